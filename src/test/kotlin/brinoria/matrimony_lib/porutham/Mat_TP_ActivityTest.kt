/*
 * Follows the bride-and-groom matching path through three activities. Each one is built from the
 * intent the previous one started: Mat_TP_Activity, then Mat_porutham, then Mat_mellum_viparam.
 * The entry screen writes its choices to Mat_SharedPreference before it starts the result screen,
 * and the result and details screens show the same score.
 */
package brinoria.matrimony_lib.porutham

import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DbAdapter
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Mat_TP_ActivityTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * A single preference helper is shared by the assertions on what the entry screen saved.
     */
    private val sp = Mat_SharedPreference()

    /** The entry screen copies the bundled matching database in place. */
    @Before
    fun copyDatabase() = Matching_DbAdapter(ctx).createDatabase()

    /**
     * Reads a TextView's text as a String, so it can be compared with plain strings.
     */
    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun brideAndGroomGiveTheirPoruthamScoreAndDetails() {
        val tp = Robolectric.buildActivity(Mat_TP_Activity::class.java).setup().get()
        tp.findViewById<EditText>(R.id.namee).setText("Lakshmi")
        tp.findViewById<EditText>(R.id.namee1).setText("Ravi")
        tp.findViewById<Spinner>(R.id.ladi_star).setSelection(1)
        tp.findViewById<Spinner>(R.id.gen_star).setSelection(2)
        // Next saves the names and stars and then starts the result screen, so the preferences can
        // be checked before that screen is built.
        tp.findViewById<TextView>(R.id.nextbutt1).performClick()
        assertEquals("1.2", sp.getString(ctx, "porutham"))
        assertEquals("Mesham", sp.getString(ctx, "ladi_rasi"))
        assertEquals("Bharani", sp.getString(ctx, "gen_star"))

        val result = Robolectric.buildActivity(Mat_porutham::class.java, shadowOf(tp).nextStartedActivity).setup().get()
        assertEquals("Lakshmi", text(result, R.id.ladi_name))
        // The bride's rasi and star are shown together, joined by " - ".
        assertEquals("Mesham - Ashwini", text(result, R.id.ladi_satr))
        assertEquals("8/12", text(result, R.id.mark))
        assertEquals("Good", text(result, R.id.value))
        result.findViewById<TextView>(R.id.but_ok).performClick()

        val details = Robolectric.buildActivity(Mat_mellum_viparam::class.java, shadowOf(result).nextStartedActivity).setup().get()
        val list = details.findViewById<ListView>(R.id.list)
        // The details list has one row per porutham, 12 in all. This matches the denominator in
        // "8/12".
        assertEquals(12, list.adapter.count)
        assertEquals("Dina Porutham", list.adapter.getItem(0))
        assertEquals("8/12", text(details, R.id.mark))
    }
}
