/*
 * Drives the report screen end to end. A signed-in user id and a customer care number are put in
 * place first. The screen is then started with empty profile extras, a reason and a text are
 * entered, and the submitted report is read back from the backend's relation store.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Model.Mat_Get_Fragments
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Mat_Report_ProfileTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()

    /** From the drawer, with no profile given: the typed id counts by its digits ("NMF1002" is 1002). */
    @Test
    fun reportIsSentWithAReasonForTheTypedId() {
        Mat_SharedPreference().putString(ctx, "user_id", "1001")
        // Set before the activity is built so the screen finds it on start. The static list
        // outlives each test in the shared sandbox, so every test sets its own.
        Mat_Match_List_New.get_fragments = listOf(Mat_Get_Fragments().apply { customerCare = "9000012345" })
        val screen = Robolectric.buildActivity(Mat_Report_Profile::class.java, Intent(ctx, Mat_Report_Profile::class.java)
            .putExtra("id", "").putExtra("name", "").putExtra("pro_id", "")).setup().get()
        val reasons = screen.findViewById<RadioGroup>(R.id.radiogroup)
        // Waits for all five reason buttons to be added. check(2) selects by view id, so the
        // button with id 2 must exist before it is called.
        app.until { reasons.childCount == 5 }
        screen.findViewById<EditText>(R.id.mat_id).setText("NMF1002")
        reasons.check(2)
        screen.findViewById<EditText>(R.id.about_your_self).setText("Number does not work")
        screen.findViewById<TextView>(R.id.buttonContinue).performClick()
        app.until { screen.isFinishing }
        // The stored value joins the checked id and the typed text: id 2 and "Number does not
        // work" give "2: Number does not work". The row is keyed by reporter 1001 and the digits
        // of the typed id.
        assertEquals("2: Number does not work", app.backend.store.relation("report", "1001", "1002"))
    }
}
