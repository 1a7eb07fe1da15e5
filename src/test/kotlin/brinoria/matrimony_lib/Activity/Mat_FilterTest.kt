/*
 * Drives Mat_Filter under Robolectric against the test backend held by AppRule. Before each test
 * the user signs in and both filter tables are given their starting rows. A test opens a filter
 * screen for one table and changes a row through its pick list. It then saves and launches the
 * list screen that the save started. The ids left in Mat_Match_List_New.get_filter_profiles are
 * the answer.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.widget.ListView
import android.widget.Spinner
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Fragments.signIn
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.Period

/** A filter set on Mat_Filter (opened as the list tabs open it) changes what Mat_Filter_List shows. */
@RunWith(RobolectricTestRunner::class)
class Mat_FilterTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        signIn()
        // Both tables are seeded because the screen reads and writes the table named by its "via"
        // extra.
        Mat_Utils.filter_data_insert("profileFilterTable", ctx, "insert")
        Mat_Utils.filter_data_insert("otherFilterTable", ctx, "insert")
    }

    /**
     * The "via" extra names the table the screen edits.
     */
    private fun filter(via: String) = Robolectric.buildActivity(Mat_Filter::class.java, Intent(ctx, Mat_Filter::class.java).putExtra("via", via)).setup().get()

    /** Saves the filter and returns the ids the results screen lists. */
    private fun results(f: Mat_Filter): List<String> {
        // The list is static and outlives each screen, so it is cleared first; otherwise the wait
        // below could return the previous call's results.
        Mat_Match_List_New.get_filter_profiles.clear()
        f.findViewById<android.view.View>(R.id.ok_filter).performClick()
        // Mat_Filter only starts the list screen; the test has to build it from that intent to
        // make it load.
        Robolectric.buildActivity(Mat_Filter_List::class.java, shadowOf(f).nextStartedActivity).setup()
        app.until { Mat_Match_List_New.get_filter_profiles.isNotEmpty() }
        // Only rows with status "success" are profiles; the rest of the list is not counted.
        return Mat_Match_List_New.get_filter_profiles.filter { it.status == "success" }.map { it.id!! }
    }

    private fun open(f: Mat_Filter, row: Int) {
        f.findViewById<android.view.View>(row).performClick()
        // The pick list fills after a load, so the spinners and checks below wait for data_list.
        app.until { f.data_list.isNotEmpty() }
    }

    @Test
    fun anAgeRangeNarrowsTheResults() {
        val f = filter("profileFilterTable")
        // The ids are sorted because the order of the list is not part of the check.
        assertEquals(listOf("1001", "1004"), results(f).sorted())
        val again = filter("profileFilterTable")
        open(again, R.id.age_txt)
        // The age is worked out from a birth date at run time, so the expected range follows the
        // current date instead of a fixed number. The same age is set as both ends of the range.
        val age = Period.between(LocalDate.parse("1996-01-09"), LocalDate.now()).years.toString()
        again.findViewById<Spinner>(R.id.from_spinner).setSelection(again.data_list.indexOf(age))
        again.findViewById<Spinner>(R.id.to_spinner).setSelection(again.data_list.indexOf(age))
        again.findViewById<android.view.View>(R.id.txt_done).performClick()
        // Done saves without signalling, so the test waits until the stored row carries the new
        // lower bound.
        app.until { again.mydatabase.rawQuery("select age_to from profileFilterTable where age_from=?", arrayOf(age)).use { it.count == 1 } }
        assertEquals(listOf("1004"), results(again))
    }

    @Test
    fun aHeightRangeIsSavedByTheIdsOfItsChoices() {
        val f = filter("profileFilterTable")
        open(f, R.id.height_txt)
        // Position 2 is expected to be stored as id '3'; the untouched upper spinner is stored as
        // '33'.
        f.findViewById<Spinner>(R.id.from_spinner).setSelection(2)
        f.findViewById<android.view.View>(R.id.txt_done).performClick()
        app.until { f.mydatabase.rawQuery("select * from profileFilterTable where height_id_from='3' and height_id_to='33'", null).use { it.count == 1 } }
    }

    @Test
    fun aChosenMaritalStatusNarrowsTheResults() {
        val f = filter("profileFilterTable")
        open(f, R.id.maritial_status_txt)
        val list = f.findViewById<ListView>(R.id.list1)
        // This checks only the entry whose id is 3 and clears every other one.
        for (i in f.temp_id.indices) list.setItemChecked(i, f.temp_id[i] == 3)
        f.findViewById<android.view.View>(R.id.txt_send1).performClick()
        assertEquals("Divorced", f.findViewById<android.widget.TextView>(R.id.maritial_status_txt).text.toString())
        assertEquals(listOf("1004"), results(f))
    }

    @Test
    fun theRangesOpenWhenNoFilterRowIsStored() {
        val f = filter("profileFilterTable")
        // With no stored row, opening a range has nothing to preselect, and the test checks that
        // the third view still shows once the row becomes clickable.
        f.mydatabase.execSQL("delete from profileFilterTable")
        for (row in listOf(R.id.age_txt, R.id.height_txt)) {
            open(f, row)
            app.until { f.view_view.isClickable }
            assertEquals(android.view.View.VISIBLE, f.third.visibility)
        }
    }

    @Test
    fun theOtherTableListsOtherCastes() {
        assertEquals(listOf("1002", "1003"), results(filter("otherFilterTable")).sorted())
    }
}
