package purchase

/** User properties sent with analytics events. */
object PurchaseAnalytics {
    val userProperties = mutableMapOf<String, String>()

    /**
     * Arguments come value first, then name; setting a name again replaces its earlier value.
     */
    fun setUserProperty(value: String, name: String) {
        userProperties[name] = value
    }

    fun userStatus(purchased: Boolean) = if (purchased) "premium" else "free"
}
