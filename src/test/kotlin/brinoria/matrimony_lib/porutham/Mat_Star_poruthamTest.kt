/*
 * Walks the star-matching flow. The bundled matching database is copied first, then a star is
 * chosen in Mat_Star_porutham. The list activity is built from the intent that the first screen
 * started, so it gets the same extras. The test checks the list's count and its best-first order.
 * Tapping a row stores the "porutham" preference and opens Mat_porutham.
 */
package brinoria.matrimony_lib.porutham

import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DbAdapter
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Mat_Star_poruthamTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun aStarListsItsMatchingStarsBestFirst() {
        // The activities read the matching database, so it must be in place before they are built.
        Matching_DbAdapter(ctx).createDatabase()
        val star = Robolectric.buildActivity(Mat_Star_porutham::class.java).setup().get()
        star.findViewById<Spinner>(R.id.gen_star).setSelection(1)
        // rbk1 is the radio button checked on this screen before Next is pressed.
        star.findViewById<AppCompatRadioButton>(R.id.rbk1).isChecked = true
        star.findViewById<TextView>(R.id.nextbutt1).performClick()

        val list = Robolectric.buildActivity(Mat_Star_porutham_list::class.java, shadowOf(star).nextStartedActivity).setup().get()
        val rows = list.findViewById<ListView>(R.id.list)
        // Ashwini (Mesham) as the bride: 27 of the 36 groom stars are not "No"; Thiruvonam (Magaram) matches 10 of 12.
        assertEquals(27, rows.adapter.count)
        // Position 0 holds the highest mark, because the list sorts best first.
        val first = rows.adapter.getView(0, null, rows)
        assertEquals("Magaram - Thiruvonam", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("10/12", first.findViewById<TextView>(R.id.mark).text.toString())
        first.findViewById<android.view.View>(R.id.nextbutt).performClick()
        // The tap writes the preference before it starts the next activity, so the value can be
        // read here.
        assertEquals("1.29", Mat_SharedPreference().getString(ctx, "porutham"))
        assertEquals(Mat_porutham::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }
}
