/*
 * Tests the partner preference screen opened for editing, with "via" set to edit and "show" set to
 * no. `matches()` reads sample bride 1001's tab 12 list through the app's own Retrofit interface,
 * so each test can compare the list before and after a save. Choosing "Government" for employment
 * and saving cuts the matches from 1005, 1006 and 1007 down to 1007, and writes the choice into
 * `partnerTable`. The second test checks that the employment picker keeps and shows its ticks
 * across reopenings, and that it opens again after being emptied.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Mat_PartnerprefrenceTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()

    /** The ids in sample bride 1001's partner-preference list (tab 12), through the app's own list call. */
    private fun matches() = Mat_ServerInstance.serverInstance.create(Get_Details_Api::class.java).getMatched_Profile(16, Mat_Utils.lang_code, "", "",
        mapOf("action" to "GetListView", "user_id" to "1001", "fragment_position" to "12")).execute().body()!!.map { it.id }

    @Test
    fun savedPreferencesChangeTheMatches() {
        Mat_Matrimony.tables_create(ctx)
        Mat_SharedPreference().putString(ctx, "user_id", "1001")
        // This is the baseline, taken before any preference is saved.
        assertEquals(listOf("1005", "1006", "1007"), matches())
        val act = Robolectric.buildActivity(Mat_Partnerprefrence::class.java, Intent(ctx, Mat_Partnerprefrence::class.java)
            .putExtra("via", "edit").putExtra("show", "no")).setup().get()
        act.findViewById<View>(R.id.employed_txt).performClick()
        val list = act.findViewById<ListView>(R.id.list1)
        // The options load asynchronously, so the test waits until the list holds more than one
        // entry.
        app.until { (list.adapter?.count ?: 0) > 1 }
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Government" }
        list.performItemClick(list.getChildAt(i), i, list.adapter.getItemId(i))
        assertEquals("Government", act.findViewById<TextView>(R.id.employed_txt).text.toString())
        act.findViewById<View>(R.id.ok_filter).performClick()
        // `ok_filter` saves the preferences and finishes the screen; the matches are asked for
        // again only after that.
        app.until { act.isFinishing }
        assertEquals(listOf("1007"), matches())
        val row = ctx.openOrCreateDatabase("matrimony", 0, null).rawQuery("select employed_in_id, count from partnerTable where ID='1001'", null)
        assertTrue(row.moveToFirst())
        // `employed_in_id` stores the chosen ids as a bracketed list, "[2]" for Government, and
        // `count` reads 1 after one picker has been set.
        assertEquals(listOf("[2]", "1"), listOf(row.getString(0), row.getString(1)))
    }

    /** Reopening a picker keeps its earlier choices, and an emptied one opens again. */
    @Test
    fun aReopenedPickerKeepsItsChoices() {
        Mat_Matrimony.tables_create(ctx)
        Mat_SharedPreference().putString(ctx, "user_id", "1001")
        val act = Robolectric.buildActivity(Mat_Partnerprefrence::class.java, Intent(ctx, Mat_Partnerprefrence::class.java)
            .putExtra("via", "edit").putExtra("show", "no")).setup().get()
        val employed = act.findViewById<TextView>(R.id.employed_txt)
        val list = act.findViewById<ListView>(R.id.list1)
        // The helper waits for the picker's options, then toggles the entry whose item equals the
        // given name.
        val tick = { name: String ->
            app.until { (list.adapter?.count ?: 0) > 1 }
            val i = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
            list.performItemClick(list.getChildAt(i), i, list.adapter.getItemId(i))
        }
        employed.performClick()
        tick("Government")
        // Clearing the adapter makes the next wait see only the list of the reopened picker, not
        // the one left over.
        list.adapter = null
        employed.performClick()
        tick("Private")
        // Two ticks are shown in the field joined by ", ", in the order they were picked.
        assertEquals("Government, Private", employed.text.toString())
        // Ticking both entries again unticks them, which leaves the picker empty.
        tick("Government")
        tick("Private")
        list.adapter = null
        employed.performClick()
        // An emptied picker still loads its options when tapped.
        app.until { (list.adapter?.count ?: 0) > 1 }
    }
}

