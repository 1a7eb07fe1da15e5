/*
 * Finds layout-inflation faults in one run instead of one at a time. It inflates every XML file
 * under src/main/res/layout by resource name, then calls the static inflate(LayoutInflater) of
 * every view-binding class that exists in this build. Failures are collected rather than thrown,
 * and the final assertion compares their joined text with "", so a failed run lists every broken
 * layout and binding. It also loads four Lottie raw animations synchronously.
 */
package brinoria.matrimony_lib.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import brinoria.matrimony_lib.R
import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every layout of the app inflates in a themed activity, and every view binding finds its views in it. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    @Test
    fun everyLayoutAndBindingInflates() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() so the activity is created with it; many layouts need
        // theme attributes to inflate.
        controller.get().setTheme(R.style.Theme_MatrimonyTelugu_NoActionBar)
        val activity = controller.setup().get()
        val inflater = activity.layoutInflater
        val failures = mutableListOf<String>()

        // The path is relative, so the test must run from the module directory; if the folder is
        // missing, the !! fails.
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        for (name in layouts) {
            try {
                inflater.inflate(activity.resources.getIdentifier(name, "layout", activity.packageName), null)
            } catch (e: Exception) {
                // Inflation errors are usually wrapped, so the cause is recorded when there is
                // one.
                failures += "layout $name: ${e.cause ?: e}"
            }
        }

        // the binding classes of both databinding packages that are in this build
        val bindings = File("src/main/java").walk().filter { it.parentFile.name == "databinding" && it.name.endsWith("Binding.java") }
            .map { it.path.removePrefix("src/main/java/").removeSuffix(".java").replace('/', '.') }
            .filter { runCatching { Class.forName(it) }.isSuccess }.toList()
        for (name in bindings) {
            try {
                // invoke wraps any error from inflate in an InvocationTargetException, and the
                // catch below records its cause.
                Class.forName(name).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            } catch (e: Exception) {
                failures += "binding ${name.substringAfterLast('.')}: ${e.cause ?: e}"
            }
        }

        for (raw in listOf(R.raw.loding, R.raw.mat_pic_loading, R.raw.brinoria,
                brinoria.telugu.matrimony.marriage.vivaha.matching.R.raw.clock)) {
            assertNotNull(LottieCompositionFactory.fromRawResSync(activity, raw).value)
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
