/*
 * Tests the notifications list, which is built from rows saved with `Mat_Utils.mat_noti_save`.
 * Rows are listed newest first, so the second notification saved appears at index 0. A tap opens a
 * screen chosen by the saved type: a "mat" row opens the interest screen for its user_id, and an
 * "s" row opens `Mat_ST_Activity` titled with the URL-decoded "bm" text. After the refresh menu
 * item, taps mark rows for delete, and a confirmation dialog removes the marked rows.
 */
package brinoria.matrimony_lib.Activity

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Mat_Noti_FragmentTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun notificationsListOpenAndDelete() {
        Mat_SharedPreference().putString(ctx, "user_id", "1001")
        // "bm" is stored URL-encoded, so "%20" later appears as a space in the opened screen's
        // title.
        Mat_Utils.mat_noti_save(JSONObject().put("type", "s").put("title", "Offer").put("message", "<b>Half price</b>").put("bm", "Plan%20offer"), ctx)
        Mat_Utils.mat_noti_save(JSONObject().put("type", "mat").put("title", "Interest").put("message", "m").put("bm", "New interest")
            .put("user_id", "1002").put("action", "interest"), ctx)
        val list = Robolectric.buildActivity(Mat_Noti_Fragment::class.java).setup().get()
        val rows = list.findViewById<ListView>(R.id.listView1)
        // Idling the main looper runs the posted work that loads the saved rows into the adapter.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, rows.adapter.count)
        // `getView` builds a fresh row on each call, and the click listeners come with it, so
        // every click goes through the adapter's own handling.
        val row = { i: Int -> rows.adapter.getView(i, null, rows) }
        // The "mat" notification was saved last, so it comes first.
        assertEquals("New interest", row(0).findViewById<TextView>(R.id.textView1).text.toString())

        row(0).performClick()
        val profile = shadowOf(list).nextStartedActivity
        assertEquals(Mat_Intrest_Activity::class.java.name, profile.component!!.className)
        assertEquals("1002", profile.getStringExtra("user_id"))
        row(1).performClick()
        val stored = Robolectric.buildActivity(Mat_ST_Activity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals("Plan offer", stored.findViewById<TextView>(R.id.tool_titil).text.toString())
        // After the offer has been opened, the stored row that `noti_value` returns for "1" has
        // `isshow` set to 1.
        Mat_Utils.noti_value(ctx, "1").use { it.moveToFirst(); assertEquals(1, it.getInt(it.getColumnIndexOrThrow("isshow"))) }

        // Once refresh has been clicked, tapping row 1 marks it for delete instead of opening it.
        shadowOf(list).clickMenuItem(R.id.action_refresh)
        row(1).performClick()
        shadowOf(list).clickMenuItem(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the marked row is removed, so one of the two rows is left.
        assertEquals(1, rows.adapter.count)
    }

    @Test
    fun aLongPressSelectsOnlyThatRowForDelete() {
        Mat_SharedPreference().putString(ctx, "user_id", "1001")
        Mat_Utils.mat_noti_save(JSONObject().put("type", "s").put("title", "Offer").put("message", "m").put("bm", "Plan%20offer"), ctx)
        Mat_Utils.mat_noti_save(JSONObject().put("type", "s").put("title", "News").put("message", "m").put("bm", "New%20plans"), ctx)
        val list = Robolectric.buildActivity(Mat_Noti_Fragment::class.java).setup().get()
        val rows = list.findViewById<ListView>(R.id.listView1)
        shadowOf(Looper.getMainLooper()).idle()
        val row = { i: Int -> rows.adapter.getView(i, null, rows) }
        shadowOf(list).clickMenuItem(R.id.action_refresh)
        row(1).performClick()
        // The long press on row 0 replaces the earlier mark on row 1, so only row 0 is deleted.
        row(0).performLongClick()
        shadowOf(list).clickMenuItem(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rows.adapter.count)
        // The survivor is the first notification saved, with its decoded title.
        assertEquals("Plan offer", row(0).findViewById<TextView>(R.id.textView1).text.toString())
    }
}

