/*
 * Robolectric tests of Mat_Matrimony, the entry screen. On a first run it asks for a language,
 * restarts itself, prepares the local databases and leads on to the mobile-number screen. A user
 * already verified is sent straight to Mat_Match_List_New with the extras the host app passed. The
 * tests seed and check the same Mat_SharedPreference keys the screen reads.
 */
package brinoria.matrimony_lib.Activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Mat_MatrimonyTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()
    private val sp = Mat_SharedPreference()

    /** As MainActivity starts it. */
    private fun start(intent: Intent = Intent(ctx, Mat_Matrimony::class.java).putExtra("close_act", "1")) =
        Robolectric.buildActivity(Mat_Matrimony::class.java, intent).setup().get()

    @Test
    fun newUserPicksALanguageSeesThePagesAndContinuesToTheNumberScreen() {
        val first = start()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 of the language list is chosen; the check below shows that it stores "en".
        dialog.listView.performItemClick(null, 1, 1)
        // The choice is confirmed with the negative button; idling runs the dialog's handlers
        // before the preference is read.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("en", sp.getString(ctx, "mat_lang"))
        // After the choice, the screen finishes and starts a new instance of itself, which is
        // built from that intent next.
        assertTrue(first.isFinishing)

        val again = start(shadowOf(first).nextStartedActivity)
        // The restarted screen moves the matching database in the background and sets this flag to
        // 1 when done; the file must exist from then on.
        app.until { sp.getInt(ctx, "MATCHING_DB_MOVE_PROTHAM") == 1 }
        assertTrue(ctx.getDatabasePath("matching.db").exists())
        val db = ctx.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        // Each string names one column of one table; selecting a missing column throws, so this
        // checks every migration ran without reading any data.
        for (migrated in listOf("mobile2 from profile", "dosham_remark from profile_two", "work_city_id from profileFilterTable",
                "child_id from otherFilterTable", "main_user_id from mat_notification", "dosham_id from partnerTable")) {
            db.rawQuery("select $migrated", null).close()
        }

        // The terms page carries the chosen language as langID=en, while the privacy page takes no
        // parameter.
        for ((link, page) in mapOf(R.id.txt_term to "pages/terms.php?&langID=en", R.id.txt_privacy to "pages/privacy.php")) {
            again.findViewById<TextView>(link).performClick()
            val web = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.common_web)
            assertEquals(app.backend.url + page, shadowOf(web).lastLoadedUrl)
        }
        again.findViewById<TextView>(R.id.buttonContinue).performClick()
        assertEquals(Mat_Mobile_Number::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun verifiedUserGoesStraightHomeWithWhatTheHostPassed() {
        // A saved language plus otp_verify "yes" make this a returning, verified user.
        sp.putString(ctx, "mat_lang", "te")
        sp.putString(ctx, "otp_verify", "yes")
        val act = start(Intent(ctx, Mat_Matrimony::class.java).putExtra("close_act", "1").putExtra("go_to", "noti").putExtra("user_id", "1002"))
        app.until { shadowOf(act).peekNextStartedActivity() != null }
        val home = shadowOf(act).nextStartedActivity
        assertEquals(Mat_Match_List_New::class.java.name, home.component!!.className)
        // go_to reaches home renamed as "screen", while user_id and close_act pass through
        // unchanged.
        assertEquals(listOf("noti", "1002", "1"), listOf("screen", "user_id", "close_act").map { home.getStringExtra(it) })
    }
}
