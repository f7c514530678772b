package installations

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.remote.InstallationRegistry
import java.io.IOException
import java.util.UUID
import listeners.FidListener
import persistence.InstallationStore
import persistence.InstallationStore.Entry
import persistence.InstallationStore.RegistrationStatus

/** Keeps this app's installation registered and its auth token fresh. */
class InstallationsClient(
    val app: FirebaseApp,
    val store: InstallationStore,
    val utils: InstallationUtils,
    private val registry: InstallationRegistry
) {
    val fidListeners = HashSet<FidListener>()
    var cachedFid: String? = null

    /** Waiting for the next outcome of a registration or refresh; each is completed once. */
    val pendingResults = ArrayList<TaskCompletionSource<Entry>>()

    /** Registers the entry's fid, generating one if it has none; a rejected fid gives REGISTER_ERROR. */
    fun registerEntry(entry: Entry): Entry {
        // A missing fid gets a fresh random UUID, which is kept even when registration fails.
        val fid = entry.fid ?: UUID.randomUUID().toString()
        // A null refresh token means the registry rejected the fid.
        val refreshToken = remote { registry.register(fid) }
            ?: return entry.copy(fid = fid, status = RegistrationStatus.REGISTER_ERROR)
        // A successful registration goes straight on to fetch the first auth token.
        return refreshEntry(Entry(fid, RegistrationStatus.REGISTERED, refreshToken))
    }

    /** Gets a new auth token; an installation the registry doesn't know becomes NOT_GENERATED. */
    fun refreshEntry(entry: Entry): Entry {
        // A null token means the registry doesn't know the installation, so the entry is reset to
        // be generated anew.
        val token = remote { registry.generateAuthToken(entry.fid, entry.refreshToken) }
            ?: return Entry(null, RegistrationStatus.NOT_GENERATED)
        // Expiry counts from the moment the answer arrived.
        return entry.copy(authToken = token, tokenExpiresAt = System.currentTimeMillis() + InstallationRegistry.TOKEN_LIFETIME_MS)
    }

    private inline fun <T> remote(call: () -> T): T = try {
        call()
    } catch (e: IOException) {
        // IOExceptions become UNAVAILABLE, so callers can tell network failures from rejections.
        throw InstallationsException(InstallationsException.ErrorCode.UNAVAILABLE, e)
    }

    fun notifySuccess(entry: Entry) = complete { it.setResult(entry) }

    fun notifyFailure(error: Exception) = complete { it.setException(error) }

    private fun complete(action: (TaskCompletionSource<Entry>) -> Unit) {
        // The list is copied and cleared under the lock, then completed outside it. Each source is
        // completed once, and later waiters join the next round.
        val waiting = synchronized(this) { pendingResults.toList().also { pendingResults.clear() } }
        waiting.forEach(action)
    }

    companion object {
        /**
         * A lock object shared by all instances.
         */
        @JvmField val LOCK = Any()
    }
}
