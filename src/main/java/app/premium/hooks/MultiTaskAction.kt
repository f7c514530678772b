/*
 * Runs one of three actions chosen by kind, casting target and arg to that action's types. Kind 0
 * starts o.g for an activity with its theme, then records the rating and continues through
 * proceedAfterRate, returning Unit at once. Kind 1 returns the result of the holder's condition
 * check. Any other kind records a purchase status as a user property and returns Unit.
 */
package app.premium.hooks

import app.util.DataUtils
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.h_2
import condition.ConditionHolder
import input.CheckInput
import purchase.PurchaseAnalytics

class MultiTaskAction(
    private val kind: Int,
    private val target: Any,
    private val arg: Any
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val helper = target as PremiumActivityHooks
            val premiumHelper = PremiumHelper.getInstance()
            val activity = arg as AppCompatActivity
            premiumHelper.o.g(
                activity,
                DataUtils.getThemeResId(activity)
            ) { result: h_2.c_2 ->
                helper.rated = result != h_2.c_2.NONE
                helper.proceedAfterRate(activity)
            }
            // Returned before the result callback runs; the rating outcome reaches helper only
            // through the lambda.
            Unit
        }

        1 -> {
            val helper = target as ConditionHolder
            val data = arg as CheckInput
            // The check's value is this invocation's result.
            helper.condition.check(data)
        }

        else -> {
            val status = arg as String
            (target as PurchaseAnalytics).setUserProperty(status, "user_status")
            Unit
        }
    }
}
