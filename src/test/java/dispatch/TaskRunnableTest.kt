/*
 * Exercises TaskRunnable and DispatchRunnable, which pick an action by an integer kind and apply
 * it to the objects they are given. The objects include activities, views, a media codec, font
 * loading, a job service, token fetches, one-shot providers, queued tasks and an installations
 * client. The ran helper runs a kind on its receiver and returns the receiver, so results can be
 * asserted inline. The installations tests store an Entry, add a TaskCompletionSource to the
 * client's pending results and then run kind 99, so each task settles, or stays pending, from that
 * entry and the in-memory registry.
 */
package dispatch

import android.media.*
import android.net.Uri
import android.os.Looper
import android.provider.FontsContract.FontInfo
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.emoji2.text.*
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.m.o_2
import com.applovin.exoplayer2.ui.*
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.remote.InstallationRegistry
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.*
import com.vungle.ads.internal.j_2
import com.zipoapps.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity
import components.DeferredProvider
import deferred.DeferredTask
import handlers.MapHandler
import inject.Provider
import installations.*
import listeners.FidListener
import locking.ProcessLock
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import persistence.*
import persistence.InstallationStore.*
import persistence.InstallationStore.RegistrationStatus.*
import queued.QueuedTask
import java.io.*

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val app = RuntimeEnvironment.getApplication()
    private val registry = InstallationRegistry()
    private val store = InstallationStore(app)
    private var told = 0
    // Counts FID listener calls; JUnit makes a new instance for each test, so the count starts at
    // zero every time.
    private val client = InstallationsClient(FirebaseApp(app), store, InstallationUtils(), registry)
        .apply { fidListeners += FidListener { told++ } }

    private fun <T : Any> T.ran(kind: Int) = also { TaskRunnable(it, kind).run() }

    private fun <T : ComponentActivity> start(type: Class<T>, kind: Int) = Robolectric.buildActivity(type).setup().get().ran(kind)

    // The entry is stored and the source is registered before kind 99 runs, so that run finds
    // both.
    private fun run(entry: Entry) =
        TaskCompletionSource<Entry>().also { store.writeEntry(entry); client.pendingResults += it; client.ran(99) }.task

    @Test fun activitiesFinishOrGoOnToTheLauncher() {
        val splash = start(PHSplashActivity::class.java, 2)
        // Kinds 2, 1 and 5 each finish their activity, and the splash also starts an activity
        // whose class name ends in .MainActivity.
        assertTrue(splash.isFinishing && start(PhDeleteAccountActivity::class.java, 1).isFinishing)
        assertTrue(start(ComponentActivity::class.java, 5).isFinishing)
        assertTrue(shadowOf(splash).nextStartedActivity.component!!.className.endsWith(".MainActivity"))
    }

    @Test fun groupFadesInBarIsGoneCodecStarts() {
        val group = FrameLayout(app).apply { visibility = View.INVISIBLE }.ran(4)
        // Kind 4 sets alpha to 0, makes the view visible and starts a 250 ms fade, which reaches 1
        // once the looper is idled.
        assertTrue(group.alpha == 0f && group.visibility == View.VISIBLE && group.animate().duration == 250L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1f, group.alpha)
        assertEquals(View.GONE, ContentLoadingProgressBar(app).ran(7).visibility)
        val codec = MediaCodec.createByCodecName("codec")
            .apply { configure(MediaFormat.createAudioFormat("audio/raw", 8000, 1), null, null, 0) }
        // A non-negative input buffer index after kind 11 shows that the codec was started.
        assertTrue(codec.ran(11).dequeueInputBuffer(0) >= 0)
    }

    @Test fun emojiFontFailsOrGivesMetadataOnlyToAListener() {
        val font = File(app.filesDir, "emoji").apply { writeBytes(byteArrayOf(1, 2)) }
        val outcomes = ArrayList<Any>()
        var fetched = 0
        val listener = object : l_2.b_2.Callback {
            override fun a(throwable: Throwable) { outcomes += throwable.message!! }
            override fun b(repo: n_2) { outcomes.add(repo.metadata.toList()) }
        }
        fun load(file: File, code: Int, to: l_2.b_2.Callback? = listener) =
            assertNull(l_2.b_2(app) { fetched++; FontInfo(Uri.fromFile(file), 0, null, 400, false, code) }.apply { h = to }.ran(8).h)
        load(font, 1)
        load(File("missing"), 0)
        load(font, 0)
        // With no callback the fetcher is not called, hence three fetches for four loads.
        load(font, 0, null)
        // Fetch code 1 and an unopenable file each report an error, while a good file delivers its
        // bytes as metadata.
        assertEquals(listOf("fetchFonts result is not OK. (1)", "Unable to open file.", listOf<Byte>(1, 2)), outcomes)
        assertEquals(3, fetched)
    }

    @Test fun jobFinishesTokenSettlesTaskProviderIsSetOnce() {
        val service = Robolectric.setupService(
            com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService::class.java)
        // Kind 0 marks the service's job as finished.
        DispatchRunnable(0, service, null).run()
        assertTrue(shadowOf(service).isJobFinished)
        fun fetch(messaging: FirebaseMessaging) = TaskCompletionSource<Any?>().also { DispatchRunnable(1, messaging, it).run() }.task
        // Kind 1 settles the task with the token the lambda returns, or with the exception it
        // throws.
        assertEquals("s", fetch(FirebaseMessaging("s") { it }).result)
        assertTrue(fetch(FirebaseMessaging("t") { throw IOException() }).exception is IOException)
        FirebaseMessaging.n.clear()
        val told = ArrayList<Any?>()
        val deferred = DeferredProvider<Any?> { told += it }
        val value = object : Provider<Any?> { override fun get() = 1 }
        DispatchRunnable(4, deferred, value).run()
        // Kind 4 hands the provider to the deferred listener once. A second provide throws, and
        // the listener still holds one value.
        assertEquals("provide() can be called only once.",
            assertThrows(IllegalStateException::class.java) { DispatchRunnable(4, deferred, null).run() }.message)
        assertEquals(listOf(value), told)
    }

    @Test fun smallKindsEachDoTheirOneThing() {
        val got = ArrayList<Any?>()
        androidx.activity.n_2 { got += 6 }.ran(6)
        com.applovin.exoplayer2.a.a_2 { got += 10 }.ran(10)
        com.vungle.ads.internal.util.a_2 { got += 16 }.ran(16)
        DeferredTask { got += 18 }.ran(18)
        // A cancelled DeferredTask does not run, and kind 19 runs only the first queued runnable;
        // either one would have added 0.
        DeferredTask { got += 0 }.apply { cancelled = true }.ran(18)
        QueuedTask().apply { queue += Runnable { got += 19 }; queue += Runnable { got += 0 } }.ran(19)
        val counters = e_2()
        DispatchRunnable(5, com.applovin.exoplayer2.b.g.a_2 { got += it }, counters).run()
        val size = o_2(1, 2)
        DispatchRunnable(6, com.applovin.exoplayer2.m.n_2.a_2 { got += it }, size).run()
        DispatchRunnable(7, com.monetization.ads.exo.drm.f_2.a_2(7), com.monetization.ads.exo.drm.f_2 { got += it }).run()
        val error = m0_2(1, "x")
        DispatchRunnable(8, r_2 { got += it }, error).run()
        val map = hashMapOf(1 to 2)
        MapHandler().apply { DispatchRunnable(9, this, map).run() }.destroy()
        // Kinds 5 to 8 pass their second argument to the callback.
        assertEquals(listOf(6, 10, 16, 18, 19, counters, size, 7, error), got)
        assertTrue(d_2(app).ran(12).visibility == View.GONE && f_2(app).apply { visibility = View.GONE }.ran(13).visibility == View.VISIBLE)
        assertTrue(M_2("u").ran(14).impressionLogged && j_2().ran(15).timedOut && map.isEmpty())
        // Kind 17 on the application writes the profile timestamp file into filesDir.
        assertTrue(File(app.ran(17).filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat").exists())
    }

    @Test fun entryIsRegisteredThenRefreshedOnlyNearExpiry() {
        val registered = run(Entry(null, UNREGISTERED)).result
        // Registration gives the unregistered entry a fid, stores the result and caches that fid.
        assertEquals(registered, store.readEntry())
        assertEquals(registered.fid, client.cachedFid)
        // The client's run is expected to leave the process lock free.
        ProcessLock.acquire(app)!!.release()
        val now = System.currentTimeMillis()
        // A token expiring in 301 s is left alone and the task stays pending, while at 299 s it is
        // refreshed and stored, so the cut-off lies between the two.
        assertFalse(run(registered.copy(tokenExpiresAt = now + 301_000)).isComplete)
        val refreshed = run(registered.copy(tokenExpiresAt = now + 299_000)).result
        assertEquals(refreshed, store.readEntry())
        // The listener fires once across registration and refresh.
        assertEquals(1, told)
    }

    @Test fun failuresAreNotifiedUnreachableRegistryWritesNothing() {
        registry.reachable = false
        val unreachable = Entry("f", UNREGISTERED)
        // An unreachable registry fails with InstallationsException and leaves the stored entry as
        // it was.
        assertTrue(run(unreachable).exception is InstallationsException)
        assertEquals(unreachable, store.readEntry())
        registry.reachable = true
        // A blank fid, an unknown token and a migration of an id already registered each fail too,
        // and none of them caches a fid.
        assertTrue(run(Entry(" ", UNREGISTERED)).exception is InstallationsException)
        assertTrue(run(Entry("f", REGISTERED, "unknown")).exception is IOException)
        assertTrue(run(Entry("m", ATTEMPT_MIGRATION, registry.register("m"))).exception is IOException)
        assertNull(client.cachedFid)
        // The single call comes from these failures, since this instance starts at zero.
        assertEquals(1, told)
    }
}
