/*
 * Robolectric tests of the delete-account screen, run against the test backend held by AppRule. In
 * one test, signed-in user 1001 files a delete request with a reason and then withdraws it. In the
 * other, an inactive account is turned away to customer care. @Before stores the user id and the
 * static fragment list before each test builds a fresh activity.
 */
package brinoria.matrimony_lib.Activity

import android.os.Looper
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Model.Mat_Get_Fragments
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Mat_Delete_accountsTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        Mat_SharedPreference().putString(ctx, "user_id", "1001")
        // Static state outlives a single activity, so it is reset here before any screen is built.
        Mat_Match_List_New.get_fragments = listOf(Mat_Get_Fragments().apply { customerCare = "9000012345,9000067890" })
    }

    private fun start() = Robolectric.buildActivity(Mat_Delete_accounts::class.java).setup().get()

    /** Waits for a shown AlertDialog (the progress dialog is a plain one) and presses one of its buttons. */
    private fun press(button: Int) {
        // Other dialogs can show while a request is in flight; only an AlertDialog passes the as?
        // check, so the wait ends on the real prompt.
        app.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idling the main looper runs whatever the click posted, so the next dialog or request has
        // started before the test continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deleteRequestIsMadeAndCancelled() {
        val screen = start()
        val del = screen.findViewById<TextView>(R.id.buttonContinue)
        val reasons = screen.findViewById<RadioGroup>(R.id.radiogroup)
        // The reason buttons are added asynchronously; checking one before all six exist would
        // find nothing to select.
        app.until { reasons.childCount == 6 }
        // RadioGroup.check() selects by view id, not by position in the group.
        reasons.check(3)
        del.performClick()
        val code = ShadowDialog.getLatestDialog()
        // Copies the code shown in the dialog, trimmed and with its surrounding single quotes
        // removed, into the entry field, as a user would retype it.
        code.findViewById<EditText>(R.id.edt_code).setText(code.findViewById<TextView>(R.id.txt_code).text.trim().removeSurrounding("'"))
        code.findViewById<TextView>(R.id.txt_confirm).performClick()
        // The prompt that follows confirmation is answered with its negative button; the request
        // is then saved, as the assert below shows.
        press(AlertDialog.BUTTON_NEGATIVE)
        app.until { del.text == "Cancel delete request" }
        // The chosen reason is stored as its text in the profile's delete_request field.
        assertEquals("Too many calls", app.backend.store.profile("1001")!!["delete_request"])

        // A second tap on the same button, now labelled for cancelling, goes through two prompts
        // before the request is withdrawn.
        del.performClick()
        press(AlertDialog.BUTTON_NEGATIVE)
        press(AlertDialog.BUTTON_NEGATIVE)
        app.until { del.text == "Delete request" }
        // Withdrawing removes delete_request instead of leaving an empty value.
        assertNull(app.backend.store.profile("1001")!!["delete_request"])
    }

    @Test
    fun anInactiveAccountIsNotEligibleAndIsSentToCustomerCare() {
        // Set in the backend before the screen opens, so the very first status check already sees
        // an inactive account.
        app.backend.store.profile("1001")!!["ac_status"] = "inactive"
        val screen = start()
        app.until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.buttonedit_one) != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.buttonedit_one).performClick()
        // Pressing that dialog button finishes the screen itself.
        assertTrue(screen.isFinishing)
    }
}
