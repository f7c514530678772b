/*
 * One animator listener whose actions depend on an integer type: 0 hides a ViewGroup, 1 clears b0
 * on a BottomAppBar, and any other value hides an end icon through the a member of an a_2. Target
 * is cast to the class that type implies, so a mismatched pair throws ClassCastException.
 */
package app.minenor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.textfield.a_2

class SwitchingAnimatorListener internal constructor(
private var target: Any,
private var type: Int
) : AnimatorListenerAdapter () {

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                (target as ViewGroup).visibility = View.GONE
            }

            1 -> {
                (target as BottomAppBar).b0 = null
            }
            else -> {
                (target as a_2).a.setEndIconVisible(false)
            }
        }
    }

    /**
     * For type 1, start only casts the target, so a wrong target fails early; other types use the
     * adapter's default behaviour.
     */
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            1 -> {
                target as BottomAppBar
            }
            else -> {
                super.onAnimationStart(animation)
            }
        }
    }
}
