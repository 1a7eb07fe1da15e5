/*
 * JUnit rule that gives each test its own backend and looper-driven waiting. before reads the
 * server address left by an earlier test to reuse its port, starts the backend, publishes its url
 * and registers the content provider. after drains outstanding calls and then stops the backend.
 * settle and until both pump the Robolectric main looper in 50 ms slices: settle runs until the
 * app's OkHttp dispatchers are idle, and until runs until a condition holds.
 */
package brinoria.matrimony_lib

import android.os.Looper
import backend.Backend
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import com.squareup.picasso.PicassoProvider
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.URI
import java.time.Duration

/**
 * Runs a test against a fresh backend replacement (stubs/server), with the content providers that the
 * host starts for a real app. The port stays the one the app first used, because Mat_ServerInstance
 * keeps its Retrofit for the whole run.
 */
class AppRule : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        // In the first test no property is set yet, so port 0 is passed to Backend.start. Later
        // tests reuse the port from the stored URL.
        val port = System.getProperty("matrimony.server")?.let { URI(it).port } ?: 0
        backend = Backend.start(port)
        System.setProperty("matrimony.server", backend.url)
        Robolectric.setupContentProvider(PicassoProvider::class.java,
            "brinoria.telugu.matrimony.marriage.vivaha.matching.com.squareup.picasso")
        // no browser with custom tabs here, as on a device without one
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    /**
     * Replies still on their way belong to this test (all tests share one sandbox and its statics): they are
     * handled now, not in the next test's looper. Then the backend stops.
     */
    override fun after() {
        settle()
        backend.stop()
    }

    /** Runs the main looper until no request of the app is on its way and its replies are handled. */
    fun settle() {
        // Finds every static Retrofit field of Mat_ServerInstance by reflection and takes its
        // OkHttp dispatcher. Fields that are still null, or whose call factory is not an
        // OkHttpClient, are skipped.
        val calls = Mat_ServerInstance::class.java.declaredFields.filter { it.type == Retrofit::class.java }
            .mapNotNull { f -> f.isAccessible = true; (f.get(null) as Retrofit?)?.callFactory() as? OkHttpClient }.map { it.dispatcher() }
        // Gives up after five seconds without failing. The final idle then handles anything posted
        // by the last replies.
        val end = System.currentTimeMillis() + 5000
        while (calls.any { it.runningCallsCount() > 0 } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (network replies arrive on it) until [done] holds; fails after [seconds]. */
    fun until(seconds: Long = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            // check throws an IllegalStateException with this message once the deadline has
            // passed.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A short real sleep gives OkHttp's threads time to post replies between looper
            // slices.
            Thread.sleep(10)
        }
    }
}
