/* Stand-in for AppLovin MAX's MaxAd and MaxAdFormat: plain values of a loaded ad. */
package com.applovin.mediation

class MaxAdFormat(private val label: String) {
    fun getLabel() = label
}

open class MaxAd(
    val revenue: Double,
    private val networkName: String?,
    private val adUnitId: String,
    private val revenuePrecision: String,
    private val format: MaxAdFormat
) {
    fun getNetworkName() = networkName
    fun getAdUnitId() = adUnitId
    fun getRevenuePrecision() = revenuePrecision
    fun getFormat() = format
}
