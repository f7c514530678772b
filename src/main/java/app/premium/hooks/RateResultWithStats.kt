/*
 * Result callback for a rating prompt. It calls p.d.c(), then sets rated to true for any result
 * other than NONE and continues with proceedAfterRate. Unlike the other rating callbacks here, it
 * makes that extra call first.
 */
package app.premium.hooks

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.h_2

class RateResultWithStats(
    private val helper: PremiumActivityHooks,
    private val activity: AppCompatActivity
) : (h_2.c_2) -> Unit {

    override fun invoke(result: h_2.c_2) {
        PremiumHelper.getInstance().p.d.c()
        helper.rated = result != h_2.c_2.NONE
        helper.proceedAfterRate(activity)
    }
}
