/* Stand-in for the Firebase Installations backend: an in-memory registry of installations and tokens. */
package com.google.firebase.installations.remote

import java.io.IOException
import java.util.UUID

class InstallationRegistry {
    private val refreshTokens = HashMap<String, String>()

    /** False makes every call fail as a network error would. */
    @Volatile
    var reachable = true

    /** The refresh token of fid, registering it first; null when a blank fid is rejected. */
    @Synchronized
    fun register(fid: String): String? {
        if (!reachable) throw IOException("Installations backend unreachable")
        if (fid.isBlank()) return null
        return refreshTokens.getOrPut(fid) { UUID.randomUUID().toString() }
    }

    /** A new auth token, or null when fid isn't registered under refreshToken. */
    @Synchronized
    fun generateAuthToken(fid: String?, refreshToken: String?): String? {
        if (!reachable) throw IOException("Installations backend unreachable")
        return if (refreshToken != null && refreshTokens[fid] == refreshToken) UUID.randomUUID().toString() else null
    }

    companion object {
        const val TOKEN_LIFETIME_MS = 3_600_000L
    }
}
