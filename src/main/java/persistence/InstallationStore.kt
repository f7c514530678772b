/*
 * Keeps one Entry as five keys in the private "installations" preferences. For absent keys,
 * readEntry falls back to null strings, NOT_GENERATED and zero expiry.
 */
package persistence

import android.content.Context

/** The installation entry of this app, kept in shared preferences. */
class InstallationStore(context: Context) {
    private val prefs = context.getSharedPreferences("installations", Context.MODE_PRIVATE)

    enum class RegistrationStatus { ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR }

    data class Entry(
        val fid: String?,
        val status: RegistrationStatus,
        val refreshToken: String? = null,
        val authToken: String? = null,
        val tokenExpiresAt: Long = 0
    ) {
        fun registrationStatus() = status
    }

    /**
     * A stored status that names no enum constant makes valueOf throw IllegalArgumentException.
     */
    fun readEntry() = Entry(
        prefs.getString("fid", null),
        RegistrationStatus.valueOf(prefs.getString("status", null) ?: RegistrationStatus.NOT_GENERATED.name),
        prefs.getString("refreshToken", null),
        prefs.getString("authToken", null),
        prefs.getLong("tokenExpiresAt", 0)
    )

    fun writeEntry(entry: Entry) {
        // commit writes synchronously, so the entry is stored by the time this call returns.
        prefs.edit()
            .putString("fid", entry.fid)
            .putString("status", entry.status.name)
            .putString("refreshToken", entry.refreshToken)
            .putString("authToken", entry.authToken)
            .putLong("tokenExpiresAt", entry.tokenExpiresAt)
            .commit()
    }
}
