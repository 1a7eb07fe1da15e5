/*
 * A manual start command, kept out of the normal suite by its name. It points the app at the local
 * backend replacement, walks from the launcher into the library's first screen, and saves that
 * screen as a PNG.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import brinoria.matrimony_lib.Activity.Mat_Matrimony
import brinoria.matrimony_lib.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command, left out of the default suite by its name: `mvn -B -o test -Dtest=AppStart [-Dport=N]`.
 * Starts the backend replacement (on port N when given), opens the launcher under Robolectric, runs the
 * looper until the library's first screen shows, and saves that screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /**
     * Kotlin runs init blocks and property initializers in source order, so this property is set
     * before AppRule is built.
     */
    init {
        System.getProperty("port")?.let { System.setProperty("matrimony.server", "http://127.0.0.1:$it/") }
    }

    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Sets the device id that the launcher reads, because Robolectric leaves it unset.
        deviceId()
        val main = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        // visible() attaches and lays out the window. Without it the decor view would have zero
        // size, and Bitmap.createBitmap rejects a zero width.
        val screen = Robolectric.buildActivity(Mat_Matrimony::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        // Waits until the second loading section is shown, which marks the first screen as ready.
        app.until { screen.findViewById<View>(brinoria.matrimony_lib.R.id.line_load_two).visibility == View.VISIBLE }

        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The quality argument is ignored for PNG, which is lossless. mkdirs creates target/ when
        // it is missing.
        File("target/start.png").apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("backend at ${app.backend.url}; first screen ${screen.javaClass.simpleName} saved to target/start.png")
    }
}
