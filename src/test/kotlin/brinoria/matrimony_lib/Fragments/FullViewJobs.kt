/*
 * Shared helpers and an abstract suite of full-profile-view tests. signIn writes the preferences,
 * the local profile row and the static home state the full views read, and rows builds list
 * entries. start opens a view at a position, and page with its view and dialog helpers reaches the
 * fragment on screen and the latest dialog. Each subclass supplies open for its variant; every
 * test then drives favourites, interest, photo requests, contact, horoscope and the menu, and
 * checks the relations stored in the backend.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Matrimony
import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DbAdapter
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Fragments
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The signed-in state the entry screen and login leave: user 1005 (a groom), the app language, the local tables with his profile row, the matching DB, home's preferences and first tab row. */
fun signIn(user: String = "1005") {
    val ctx = RuntimeEnvironment.getApplication()
    Mat_SharedPreference().putString(ctx, "user_id", user)
    Mat_SharedPreference().putString(ctx, "what_lang", "Telugu")
    Mat_Matrimony.tables_create(ctx)
    Matching_DbAdapter(ctx).createDatabase()
    // Only userid is bound to the query. The other columns are literals, so every signed-in user
    // gets the same profile values.
    ctx.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null).execSQL(
        "insert into profile (userid, gender_id, year, caste, caste_id, religion_id) values (?, '1', '1994', 'Caste', '1', '1')", arrayOf(user))
    Mat_Match_List_New.sp = Mat_SharedPreference()
    // plan_available "0" leaves the viewer without a plan. paid() later sets the same first
    // element to "1".
    Mat_Match_List_New.get_fragments = listOf(Mat_Get_Fragments().apply { acStatus = "active"; plan_available = "0"; livePlan = "0" })
}

/** List rows as a list screen leaves them (only id and status are read by the full views). */
fun rows(vararg ids: String) = ids.map { Mat_Get_Filter_Profiles().apply { id = it; status = "success" } }.toMutableList()

/**
 * Starts [cls] with only the "pos" extra and takes it through setup to the resumed state.
 */
fun <T : AppCompatActivity> start(cls: Class<T>, pos: Int): T =
    Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtra("pos", pos)).setup().get()

/** The pager page on screen. */
fun page(act: AppCompatActivity): Fragment = act.supportFragmentManager.fragments.first { it.isMenuVisible && it.isResumed }

/**
 * These helpers all go through page, so they throw until a page is resumed.
 */
fun AppCompatActivity.text(id: Int): String = page(this).requireView().findViewById<TextView>(id).text.toString()
fun AppCompatActivity.click(id: Int) { page(this).requireView().findViewById<View>(id).performClick() }
fun AppCompatActivity.visible(id: Int): Boolean = page(this).requireView().findViewById<View>(id).visibility == View.VISIBLE
/**
 * The cast fails if the latest dialog is not an AlertDialog, so callers wait for the right dialog
 * first.
 */
fun alert(which: Int) { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick() }
fun dialogClick(id: Int) { ShadowDialog.getLatestDialog().findViewById<View>(id).performClick() }
fun dialogText(id: Int): String = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
/**
 * Runs only the tasks already due on the main looper. Unlike AppRule.until, it does not advance
 * the clock or wait for replies.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * The sub-jobs of a full profile view, run for each variant whose page is its own code (Anto, See,
 * Filter). The list is 1001, 1004, 1002, 1003, 1006; the viewer is 1005 and has no plan.
 */
abstract class FullViewJobs {
    @get:Rule
    val app = AppRule()
    val ctx: Context = RuntimeEnvironment.getApplication()

    /** Starts the variant's full view at pos, on the list its list screen would hold. */
    abstract fun open(pos: Int): AppCompatActivity

    @Before
    fun login() = signIn()

    // Opens the view and waits until the name field shows [name], which happens only after the
    // profile reply is applied.
    private fun shown(pos: Int, name: String) = open(pos).also { a -> app.until { a.text(R.id.pro_name) == name } }

    private fun paid() {
        // Both the backend and the client-side flag are set, so the server and the screen's own
        // plan check agree.
        app.backend.store.markPaid("1005")
        Mat_Match_List_New.get_fragments[0].plan_available = "1"
    }

    @Test
    fun showsTheProfileOpensStarMatchingAndPagesOn() {
        val a = shown(0, "Lakshmi Devi")
        // Opening the view stores a "view" relation from the viewer to the profile. Only its
        // presence is checked, not its value.
        assertTrue(app.backend.store.relation("view", "1005", "1001") != null)
        a.click(R.id.matching_show)
        val poru = shadowOf(a).nextStartedActivity
        assertEquals(Mat_Porutham_view_telugu::class.java.name, poru.component!!.className)
        // The star matching screen gets the star text exactly as the page shows it.
        assertEquals(a.text(R.id.pro_star_natchathiram), poru.getStringExtra("star_str"))
        // Moving the pager to item 1 shows the list's second entry, 1004, whose page must load on
        // its own.
        a.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        app.until { a.text(R.id.pro_name) == "Anusha" }
    }

    @Test
    fun favouriteIsAddedWithANote() {
        val a = shown(0, "Lakshmi Devi")
        a.click(R.id.fav)
        app.until { ShadowDialog.getLatestDialog() is AlertDialog }
        // The tap first shows a confirm dialog. After the negative button is pressed, idle lets
        // the note dialog appear before it is fetched.
        alert(AlertDialog.BUTTON_NEGATIVE)
        idle()
        val note = ShadowDialog.getLatestDialog()
        note.findViewById<EditText>(R.id.edt_about).setText("call after 6")
        dialogClick(R.id.buttonContinue)
        app.until { !note.isShowing }
        // The note text is stored as the value of the favourite relation.
        assertEquals("call after 6", app.backend.store.relation("fav", "1005", "1001"))
    }

    @Test
    fun interestNeedsAPlanAndIsThenSent() {
        val a = shown(0, "Lakshmi Devi")
        // Without a plan the tap shows the choose-plan dialog and sends no request.
        a.click(R.id.intrest)
        assertEquals(ctx.getString(R.string.choose_plan_msg), dialogText(R.id.message))
        paid()
        // The second tap goes through because plan_available is now "1". The button's tag turns
        // "1" once the request succeeds.
        a.click(R.id.intrest)
        alert(AlertDialog.BUTTON_NEGATIVE)
        app.until { page(a).requireView().findViewById<View>(R.id.intrest).tag == "1" }
        assertEquals("1", app.backend.store.relation("interest", "1005", "1001"))
    }

    @Test
    fun receivedInterestIsAcceptedAndAPhotoRequestSent() {
        // A pending interest from 1002 to the viewer has status "1". Accepting it is expected to
        // store "2".
        app.backend.store.setRelation("interest", "1002", "1005", "1")
        paid()
        val a = shown(2, "Sravani")
        a.click(R.id.line_int_accept)
        // The accept button is hidden once the reply is applied. Only after that does the photo
        // button read "Request to Photo".
        app.until { !a.visible(R.id.line_int_accept) }
        assertEquals("2", app.backend.store.relation("interest", "1002", "1005"))
        assertEquals("Request to Photo", a.text(R.id.photo_req_btn))
        a.click(R.id.photo_req_btn)
        alert(AlertDialog.BUTTON_NEGATIVE)
        // Either outcome ends the wait: the button is hidden, or its label has changed.
        app.until { !a.visible(R.id.photo_req_btn) || a.text(R.id.photo_req_btn) != "Request to Photo" }
        assertEquals("1", app.backend.store.relation("photo", "1005", "1002"))
    }

    @Test
    fun aPhotoRequestReceivedIsApprovedFromThePhotoRequestsTab() {
        // With Fragmentid "13" and a pending photo request from 1002, the button is labelled as an
        // approval, not a request.
        Mat_SharedPreference().putString(ctx, "Fragmentid", "13")
        app.backend.store.setRelation("photo", "1002", "1005", "1")
        val a = shown(2, "Sravani")
        assertEquals("Approve photo request", a.text(R.id.photo_req_btn))
        a.click(R.id.photo_req_btn)
        alert(AlertDialog.BUTTON_NEGATIVE)
        app.until { !a.visible(R.id.photo_req_btn) || a.text(R.id.photo_req_btn) != "Approve photo request" }
        // Approving turns the request's status from "1" to "2".
        assertEquals("2", app.backend.store.relation("photo", "1002", "1005"))
    }

    @Test
    fun contactAndHoroscopeOfferThePlanWithoutOne() {
        val a = shown(0, "Lakshmi Devi")
        // the number stays masked on screen; the photo viewer gets it for a call once a plan is taken
        assertEquals("90XXXXXX01", a.text(R.id.pro_mobile))
        a.click(R.id.full_view_image)
        assertEquals("9000000001", shadowOf(a).nextStartedActivity.getStringExtra("mob"))
        a.click(R.id.mobile_show)
        // The dialog appears only after a reply, so the test waits for its message rather than
        // reading it at once.
        app.until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text == ctx.getString(R.string.choose_plan_msg) }
        dialogClick(R.id.buttonContinue)
        // The dialog's continue button starts an activity whose "link" extra is the plan page.
        assertTrue(shadowOf(a).nextStartedActivity.getStringExtra("link")!!.contains("plan/1/index.php"))
        a.click(R.id.horo_download)
        // The horoscope tap also needs a reply before the payment screen starts, so the test waits
        // for the intent.
        app.until { shadowOf(a).peekNextStartedActivity() != null }
        val plan = shadowOf(a).nextStartedActivity
        assertEquals(Mat_Payment_Activity::class.java.name, plan.component!!.className)
        assertTrue(plan.getStringExtra("link")!!.contains("plan/1/index.php"))
    }

    @Test
    fun menuHidesBlocksAndReports() {
        val a = shown(0, "Lakshmi Devi")
        // Counting toasts from this point lets each menu step wait for its own confirmation toast.
        val toasts = ShadowToast.shownToastCount()
        shadowOf(a).clickMenuItem(R.id.action_dont_show)
        dialogClick(R.id.buttonContinue)
        app.until { ShadowToast.shownToastCount() > toasts }
        assertNotNull(app.backend.store.relation("hide", "1005", "1001"))
        shadowOf(a).clickMenuItem(R.id.action_block)
        dialogClick(R.id.buttonContinue)
        app.until { ShadowToast.shownToastCount() > toasts + 1 }
        assertNotNull(app.backend.store.relation("block", "1005", "1001"))
        shadowOf(a).clickMenuItem(R.id.action_report)
        // Report starts its screen at once, with no dialog, and passes the shown profile's id.
        val report = shadowOf(a).nextStartedActivity
        assertEquals(Mat_Report_Profile::class.java.name, report.component!!.className)
        assertEquals("1001", report.getStringExtra("id"))
    }

    @Test
    fun aViewerWithoutAPhotoIsAskedForOne() {
        // Switching to user 1007 keeps the rest of signIn's state. With this viewer the view asks
        // for a photo instead of showing the profile.
        Mat_SharedPreference().putString(ctx, "user_id", "1007")
        open(0)
        app.until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text == "Upload your photo to see full profiles" }
    }
}
