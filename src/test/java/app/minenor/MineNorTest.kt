/*
 * Robolectric tests for the native ad containers of MainActivity, ButtonActivity and other
 * screens, and for what SwitchingAnimatorListener does when an animation ends. launch sets up an
 * activity and drains the main looper, so posted ad work is done before any assertion.
 * MineNor.enabled and MaxNativeAdLoader.loadError are shared static switches that the tests
 * change, and reset restores them after each test.
 */
package app.minenor

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Looper
import android.view.*
import android.widget.*
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.textfield.*
import com.translate.translator.language.translatorapp.Activites.*
import com.translate.translator.language.translatorapp.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineNorTest {
    @After
    fun reset() {
        MineNor.enabled = true
        MaxNativeAdLoader.loadError = null
    }

    private fun launch(type: Class<out Activity>): Activity =
        Robolectric.buildActivity(type).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun Activity.ad() = requireViewById<ViewGroup>(R.id.nativeAdContainer)

    @Test
    fun onlyMainActivityResumeLoadsExitAdOnceShownOnFirstBack() {
        // DictionaryActivity is launched first; only the MainActivity launched after it must hold
        // the loaded ad.
        launch(DictionaryActivity::class.java)
        val main = launch(MainActivity::class.java)
        assertEquals("Translator Pro", main.ad().getChildAt(0).requireViewById<TextView>(R.id.title_text_view).text)
        // A second MainActivity finds its container empty, so the ad is loaded only once.
        assertEquals(0, launch(MainActivity::class.java).ad().childCount)
        // The exit ad stays hidden until the first back press shows it.
        assertEquals(View.GONE, main.ad().visibility)
        main.onBackPressed()
        assertEquals(View.VISIBLE, main.ad().visibility)
    }

    @Test
    fun disabledExitAdsUnregisterTheResumeCallback() {
        // Turning ads off during the first launch must drop the resume callback, so re-enabling
        // them before the next launch still loads nothing.
        MineNor.enabled = false
        launch(MainActivity::class.java)
        MineNor.enabled = true
        assertEquals(0, launch(MainActivity::class.java).ad().childCount)
    }

    @Test
    fun closingButtonActivityAdPanelClearsAdAndRequestsNewOneWhoseFailureIsLogged() {
        val activity = launch(ButtonActivity::class.java)
        assertEquals(1, activity.ad().childCount)
        // Set before the close click so that the replacement request fails with this error.
        MaxNativeAdLoader.loadError = MaxError(204, "No fill")
        activity.requireViewById<View>(R.id.close_ad).performClick()
        // Advances the looper by a second so delayed work posted after the click also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, activity.ad().childCount)
        // The emptied container keeps a minimum height of 250 while the panel is hidden and the
        // placeholder is shown.
        assertEquals(250, activity.ad().minimumHeight)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.ad_panel).visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.ad_location).visibility)
        assertEquals(listOf("AppLovin exit ad failed to load. Error: java.lang.Exception: 204: No fill"),
            ShadowLog.getLogsForTag("MineNor").map { it.msg })
    }

    @Test
    fun switchingAnimatorListenerEndHidesGroupClearsBarAnimatorOrHidesEndIcon() {
        val group = FrameLayout(getApplication())
        val bar = BottomAppBar(getApplication(), null).apply { b0 = ValueAnimator() }
        val field = a_2(TextInputLayout(getApplication(), null))
        // The index becomes the kind: 0 for the group, 1 for the bar and 2 for the field wrapper.
        listOf(group, bar, field).forEachIndexed { kind, target -> SwitchingAnimatorListener(target, kind).onAnimationEnd(ValueAnimator()) }
        assertEquals(View.GONE, group.visibility)
        assertNull(bar.b0)
        assertEquals(View.GONE, field.a.endIconView.visibility)
    }
}
