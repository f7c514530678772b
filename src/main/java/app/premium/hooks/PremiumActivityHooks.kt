package app.premium.hooks

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.util.DataUtils
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.util.b_2
import condition.Condition
import condition.ConditionHolder
import input.CheckInput
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import purchase.PurchaseAnalytics

/**
 * The premium helper's activity hooks; creating it registers them with app. Each visit of the app
 * starts with the rate dialog on its first activity, then the relaunch offer unless a purchase is
 * active. A visit ends when a HookedActivity is destroyed.
 */
class PremiumActivityHooks(val app: Application) {

    /** Whether the last rate dialog got an answer. */
    var rated = false

    /** Set when a full-screen ad was dismissed. */
    var dismissed = false

    private val premium = PremiumHelper.getInstance()
    private val registry = HookRegistry(app)
    /**
     * Holds only while the user has no active purchase.
     */
    private val offerCondition = ConditionHolder(Condition { !it.purchased })

    /** p.d counts runs with an answered rate dialog, so only a run's first dialog goes through it. */
    private var counted = false

    init {
        MultiTaskAction(2, PurchaseAnalytics, PurchaseAnalytics.userStatus(premium.purchased))()
        // Only the first visit is a cold start; later visits come from the destroy hook with
        // false.
        startVisit(true)
    }

    /**
     * A cold start may restore the last activity, so there a purchased user's dialog waits for a
     * fresh one.
     */
    private fun startVisit(coldStart: Boolean) {
        // Purchase status is checked first; coldStart only picks which hook is registered.
        when {
            premium.purchased && coldStart -> {
                // The Ref lets the callback reach its own b_2 registration, which exists only
                // after construction.
                val callbacks = Ref.ObjectRef<b_2>()
                callbacks.element = b_2(forward = ActivityResumeCallback(this, callbacks))
                registry.register(callbacks.element)
            }
            premium.purchased -> registry.onCreated(ActivityCreatedHook(this))
            coldStart -> registry.onCreated(ActivityCreatedRelaunch(this))
            else -> registry.onCreated(RelaunchActivityHook(this, true))
        }
        val destroyHook = ActivityDestroyHook(registry, this, true)
        registry.onDestroyed { activity, callbacks ->
            destroyHook(activity, callbacks)
            // Only a HookedActivity's destruction registers hooks for the next visit.
            if (activity is HookedActivity) startVisit(false)
        }
    }

    /** Shows the rate dialog, then goes on. */
    fun handleAppCompatActivity(activity: AppCompatActivity) {
        // Only the first call per instance opens the rate dialog; later calls go through
        // MultiTaskAction kind 0.
        if (counted) {
            MultiTaskAction(0, this, activity)()
        } else {
            // Set before the dialog opens, so a call made while it shows takes the other branch.
            counted = true
            premium.o.g(activity, DataUtils.getThemeResId(activity), RateResultWithStats(this, activity))
        }
    }

    /** A full-screen ad, then the activity's display. */
    fun proceedAfterRate(activity: Activity) =
        premium.showInterstitial(FontLoadCallback({ ActivityDisplayAction(activity) }, this))

    /** The relaunch offer if relaunch is set and no purchase is active; otherwise goes on. */
    fun showRelaunch(relaunch: Boolean, activity: Activity) {
        // The condition is checked only when relaunch is set; any result but true, null included,
        // goes on to the ad.
        if (relaunch && MultiTaskAction(1, offerCondition, CheckInput(premium.purchased))() == true) {
            activity.startActivity(Intent(activity, RelaunchPremiumActivity::class.java))
        } else {
            proceedAfterRate(activity)
        }
    }

    /** Runs block once activity is resumed. */
    fun runWhenReady(activity: AppCompatActivity, block: () -> Any) {
        // withResumed runs block at once if resumed, else waits; lifecycleScope cancels it when
        // the activity is destroyed.
        activity.lifecycleScope.launch { activity.withResumed(block) }
    }

    companion object {
        /** Set by ActivityDestroyHook when asked to. */
        @JvmStatic
        var hooksEnabled = false
    }
}
