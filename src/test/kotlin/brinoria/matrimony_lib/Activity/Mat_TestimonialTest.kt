/*
 * Verifies that the testimonial screen loads into its web view the address taken from the static
 * fragments list. That list is set before the activity is built, so the screen finds the backend's
 * page at start-up.
 */
package brinoria.matrimony_lib.Activity

import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Model.Mat_Get_Fragments
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Mat_TestimonialTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun testimonialsShowTheHomeScreensLink() {
        Mat_Match_List_New.get_fragments = listOf(Mat_Get_Fragments().apply { testmonial = app.backend.url + "pages/testimonial.php" })
        val page = Robolectric.buildActivity(Mat_Testimonial::class.java).setup().get()
        assertEquals(app.backend.url + "pages/testimonial.php", shadowOf(page.webView).lastLoadedUrl)
    }
}
