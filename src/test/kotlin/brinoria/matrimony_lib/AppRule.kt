package brinoria.matrimony_lib

import android.os.Looper
import backend.Backend
import com.squareup.picasso.PicassoProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        val port = System.getProperty("matrimony.server")?.let { URI(it).port } ?: 0
        backend = Backend.start(port)
        System.setProperty("matrimony.server", backend.url)
        Robolectric.setupContentProvider(PicassoProvider::class.java,
            "brinoria.telugu.matrimony.marriage.vivaha.matching.com.squareup.picasso")
        // no browser with custom tabs here, as on a device without one
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    override fun after() = backend.stop()

    /** Runs the main looper (network replies arrive on it) until [done] holds; fails after [seconds]. */
    fun until(seconds: Long = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
