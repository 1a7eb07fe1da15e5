/*
 * Robolectric tests of Mat_Mobile_Number, the phone-number sign-in screen. A new number goes to
 * Mat_Mobile_Otp with the code the backend issued, while a too-short number is refused without any
 * request. The backend's account state picks the next screen or an error dialog, and a Truecaller
 * profile signs in directly. Results are read from the started intents and the preferences.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.R
import com.truecaller.android.sdk.TrueProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Mat_Mobile_NumberTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()
    private val sp = Mat_SharedPreference()

    /** The number screen as Mat_Matrimony opens it, its tables made. */
    private fun screen(): Mat_Mobile_Number {
        // Creates the local tables first, because the screen is built here without Mat_Matrimony
        // running before it.
        Mat_Matrimony.tables_create(ctx)
        return Robolectric.buildActivity(Mat_Mobile_Number::class.java,
            Intent(ctx, Mat_Mobile_Number::class.java).putExtra("close_act", "1")).setup().get()
    }

    /** Types the number, taps continue and waits for the reply: the screen it opens, or null. */
    private fun signIn(act: Mat_Mobile_Number, mobile: String): Intent? {
        act.findViewById<EditText>(R.id.editTextPhone).setText(mobile)
        act.findViewById<View>(R.id.buttonContinue).performClick()
        // Waits on the static continue button becoming clickable again, taken as the sign that the
        // reply has been handled.
        app.until { Mat_Mobile_Number.next.isClickable }
        // nextStartedActivity also consumes the intent, so repeated sign-ins on one screen each
        // see only their own result, or null.
        return shadowOf(act).nextStartedActivity
    }

    @Test
    fun newNumberGoesToTheOtpScreenWithTheIssuedCode() {
        val otp = signIn(screen(), "9876543210")!!
        assertEquals(Mat_Mobile_Otp::class.java.name, otp.component!!.className)
        assertEquals(listOf(app.backend.store.otpFor("9876543210"), "9876543210", "new_profile", "1"),
            listOf("otp", "number", "profile", "close_act").map { otp.getStringExtra(it) })
        // The backend creates the profile on first login, and its id is saved as user_id.
        assertEquals(app.backend.store.byMobile("9876543210")!!["id"], sp.getString(ctx, "user_id"))
    }

    @Test
    fun aShortNumberIsRefusedWithoutACall() {
        val act = screen()
        act.findViewById<EditText>(R.id.editTextPhone).setText("98765")
        act.findViewById<View>(R.id.buttonContinue).performClick()
        // The refusal is local: a toast, no started screen, and no profile created for the number.
        assertEquals(ctx.getString(R.string.choose_valid_number), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(act).nextStartedActivity)
        assertNull(app.backend.store.byMobile("98765"))
    }

    @Test
    fun theLoginReplysAccountStateDecidesTheWay() {
        val store = app.backend.store
        // step "2" makes 1002 unfinished, so it yields "incomplete"; 1003, inactive, and 1004,
        // deleted, yield dialogs instead.
        store.profile("1002")!!["step"] = "2"
        store.profile("1003")!!["ac_status"] = "inactive"
        store.profile("1004")!!["is_delete"] = "1"
        val act = screen()

        assertEquals("incomplete", signIn(act, "9000000002")!!.getStringExtra("profile"))
        // An incomplete profile leaves profile_verify unset, which reads as "".
        assertEquals("", sp.getString(ctx, "profile_verify"))
        val exist = signIn(act, "9000000001")!!
        assertEquals("exist_profile", exist.getStringExtra("profile"))
        assertEquals("yes", sp.getString(ctx, "profile_verify"))
        // A complete profile also stores the user's name from the backend.
        assertEquals(store.profile("1001")!!["name"], sp.getString(ctx, "user_name"))

        for ((mobile, message) in mapOf("9000000003" to "Your account is inactive. Please contact customer care.",
                "9000000004" to "This account is deleted. Please contact customer care.")) {
            // These accounts open no screen; the message dialog is the only outcome.
            assertNull(signIn(act, mobile))
            assertEquals(message, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString())
        }
    }

    @Test
    fun aProfileSharedByTruecallerSignsInWithoutTypingTheCode() {
        val act = screen()
        // Calls the callback directly with a number in +91 form; the saved mobile_number is
        // 9000000001, without that prefix, matching profile 1001.
        SdkCallback().onSuccessProfileShared(TrueProfile("Lakshmi", "Devi", "+919000000001", "IN", "signature"))
        app.until { shadowOf(act).peekNextStartedActivity() != null }
        // Truecaller sign-in skips the OTP screen and goes straight home.
        assertEquals(Mat_Match_List_New::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertEquals(listOf("yes", "9000000001", "1001"), listOf("otp_verify", "mobile_number", "user_id").map { sp.getString(ctx, it) })
    }
}
