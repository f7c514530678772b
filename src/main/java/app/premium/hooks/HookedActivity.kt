package app.premium.hooks

/** An activity whose destruction ends a visit of the app; it is told through onHooked. */
interface HookedActivity {
    /**
     * Destroying an implementer makes PremiumActivityHooks register the next visit's hooks.
     */
    fun onHooked()
}
