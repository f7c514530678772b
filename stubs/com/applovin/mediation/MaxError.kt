/* Stand-in for AppLovin MAX's MaxError: why an ad failed to load. */
package com.applovin.mediation

class MaxError(val code: Int, val message: String)
