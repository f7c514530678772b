package app.premium.hooks

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.ui.rate.h_2

class RateResultWithStats(
    private val helper: PremiumActivityHooks,
    private val activity: AppCompatActivity
) : (h_2.c_2) -> Unit {

    override fun invoke(result: h_2.c_2) {
        e_2.a_2.a().p.d.c()
        // Set before proceedAfterRate runs; any result except NONE counts as rated.
        helper.rated = result != h_2.c_2.NONE
        helper.proceedAfterRate(activity)
    }
}
