package installations

import persistence.InstallationStore

/**
 * Five minutes is 300,000 ms, so a token expiring at 12:00 is refreshed from 11:55.
 */
class InstallationUtils {
    /** True when the entry has no auth token or it expires within five minutes. */
    fun shouldRefresh(entry: InstallationStore.Entry) =
        entry.authToken == null || entry.tokenExpiresAt - 300_000 < System.currentTimeMillis()
}
