/* Stand-in for FirebaseMessaging: a token per sender, fetched once and then served from the store. */
package com.google.firebase.messaging

class FirebaseMessaging(private val senderId: String, private val fetchToken: (String) -> String) {
    fun a(): String = synchronized(n) { n.getOrPut(senderId) { fetchToken(senderId) } }

    companion object {
        /** Tokens by sender id. */
        @JvmField val n = HashMap<String, String>()
    }
}
