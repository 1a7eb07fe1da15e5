/*
 * Drives the Matches full view through the real home list. open signs 1005 in, prepares the
 * matching database and the language, and optionally marks the account paid. It then taps the
 * chosen card and starts the activity from the intent the home launched. Each test works on the
 * visible page fragment through small helpers for taps, dialogs and started intents, and checks
 * both the screen and the relations written into the backend store.
 */
package brinoria.matrimony_lib.Fragments

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import brinoria.matrimony_lib.Activity.Mat_Match_full_view
import brinoria.matrimony_lib.Activity.ReturningUser
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Matching_DbAdapter
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The Matches full view, opened from its list card as a user opens it; one test a job. */
@RunWith(RobolectricTestRunner::class)
class Mat_Match_full_view_fragmentTest {
    @get:Rule
    val app = AppRule()
    private val store get() = app.backend.store
    private lateinit var view: Mat_Match_full_view
    /**
     * The pager keeps several page fragments alive, and only the shown one has its menu visible,
     * so this picks the current page. It throws while no such page is attached, and the wait in
     * open absorbs that.
     */
    private val page get() = view.supportFragmentManager.fragments.filterIsInstance<Mat_Match_full_view_fragment>().first { it.isMenuVisible }

    /** 1005 signs in, the home lists the matches and the card of [id] is tapped; [ready] runs once the list shows. */
    private fun open(id: String = "1001", paid: Boolean = false, ready: () -> Unit = {}) {
        ReturningUser.login(app)
        // As the splash screen does: the matching database in place and the app language set.
        Matching_DbAdapter(ReturningUser.ctx).createDatabase()
        ReturningUser.sp.putString(ReturningUser.ctx, "what_lang", "Telugu")
        // Done before the home loads, so every screen built after it sees the paid account.
        if (paid) store.markPaid("1005")
        val home = ReturningUser.home(app)
        val list = ReturningUser.list(app, home)
        // ready runs once the list is shown but before the card is tapped, so whatever it changes
        // in the store is in place when the full view reads it.
        ready()
        var card: View? = null
        // Scrolls to the row on every round, because a card's view holder exists only once it is
        // laid out. indexOfFirst gives -1 until the profile has loaded, and no holder is found for
        // -1.
        app.until {
            val row = Mat_Matched_profile.get_match_profiles.indexOfFirst { it.id == id }
            if (row >= 0) list.scrollToPosition(row)
            card = list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById(R.id.next_page_one)
            card != null
        }
        card!!.performClick()
        // The card only asks the home to start the activity. Robolectric records that intent
        // without starting it, so the activity is built and set up here from the recorded intent.
        view = Robolectric.buildActivity(Mat_Match_full_view::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // page throws until its fragment is attached; runCatching turns that into false, so the
        // wait keeps going.
        app.until { runCatching { page.app_bar.visibility == View.VISIBLE }.getOrDefault(false) }
    }

    private fun tap(id: Int) = page.requireView().findViewById<View>(id).performClick()
    private fun dialog() = ShadowDialog.getLatestDialog()
    private fun dialogTap(id: Int) = dialog().findViewById<View>(id).performClick()
    /**
     * Clicks an AlertDialog button by its DialogInterface constant, then idles the main looper so
     * the work the click posts runs before the next check.
     */
    private fun alertTap(which: Int) {
        (dialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun started() = shadowOf(view).nextStartedActivity
    private fun text(id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun profileShowsAndTheViewIsRecorded() {
        open()
        assertEquals("Lakshmi Devi", text(R.id.pro_name))
        assertEquals("NMF1001", text(R.id.pro_profile_id))
        assertEquals(LocalDate.now().toString(), store.relation("view", "1005", "1001"))
    }

    @Test
    fun pagerLoadsMoreMatchesThenOtherCastes() {
        (1..11).forEach { n -> store.profiles["30$n"] = HashMap(store.profile("1004")!!).apply { put("id", "30$n"); put("mobile1", "90000300$n") } }
        open()
        val pager = view.findViewById<ViewPager2>(R.id.view_pager)
        // The list's first row holds the "see profiles" strip, which has no page: 11 rows, 10 pages.
        assertEquals(10, pager.adapter!!.itemCount)
        // Moving to page 8 of 10 must bring the next rows, for 13 pages in all. Moving on to page
        // 11 then brings the last two, for 15 pages.
        pager.setCurrentItem(8, false)
        app.until { pager.adapter!!.itemCount == 13 }
        pager.setCurrentItem(11, false)
        app.until { pager.adapter!!.itemCount == 15 }
        // With 16 list rows (the strip plus 15 pages), index 14 is 1002, the first of the two last
        // rows, and it carries the otherCaste title.
        assertEquals(listOf("1002", "1003"), Mat_Matched_profile.get_match_profiles.takeLast(2).map { it.id })
        assertEquals("otherCaste", Mat_Matched_profile.get_match_profiles[14].showTitle)
    }

    @Test
    fun paywallOpensThePlanPage() {
        // A daily allowance of zero makes the very first full view hit the paywall message.
        store.site.addProperty("views_per_day", 0)
        open()
        assertEquals("You have seen today's free profiles. Choose a plan to see more.", dialog().findViewById<TextView>(R.id.message).text)
        dialogTap(R.id.buttonContinue)
        assertTrue(started().getStringExtra("link")!!.contains("plan/1/index.php?userid=1005"))
    }

    @Test
    fun uploadPhotoStateOpensTheRegistrationPhotoPage() {
        // An empty photos field on 1005 brings the upload-photo dialog, whose continue button
        // opens registration at page 3.
        open { store.profile("1005")!!["photos"] = "" }
        dialogTap(R.id.buttonContinue)
        assertEquals(3, started().getIntExtra("page", 0))
    }

    @Test
    fun notVerifiedStateShowsTheMessageAndCloses() {
        open { store.profile("1005")!!["ac_status"] = "not_verify_allow" }
        assertEquals("Your photo is being verified. Please call customer care.", dialog().findViewById<TextView>(R.id.message).text)
        dialogTap(R.id.card_edit)
        assertTrue(view.isFinishing)
    }

    @Test
    fun favouriteWithANote() {
        open()
        tap(R.id.fav)
        // The favourite is sent and the list row updated first. Only then does the alert appear,
        // and its negative button leads on to the note dialog.
        app.until { Mat_Matched_profile.get_match_profiles.first { it.id == "1001" }.isfavorite == "1" }
        alertTap(DialogInterface.BUTTON_NEGATIVE)
        val notes = dialog()
        notes.findViewById<EditText>(R.id.edt_about).setText("call after 6")
        dialogTap(R.id.buttonContinue)
        app.until { !notes.isShowing }
        assertEquals("call after 6", store.relation("fav", "1005", "1001"))
    }

    @Test
    fun interestIsSentWithAPlan() {
        open(paid = true)
        tap(R.id.intrest)
        // Here it is the alert's negative button that goes ahead with sending the interest; the
        // interest button then hides.
        alertTap(DialogInterface.BUTTON_NEGATIVE)
        app.until { page.intrest.visibility == View.GONE }
        assertEquals("1", store.relation("interest", "1005", "1001"))
    }

    @Test
    fun receivedInterestIsAccepted() {
        store.setRelation("interest", "1001", "1005", "1")
        open()
        tap(R.id.line_int_accept)
        app.until { page.line_int_accept.visibility == View.GONE }
        // Accepting changes the received interest's value in the store from 1 to 2.
        assertEquals("2", store.relation("interest", "1001", "1005"))
    }

    @Test
    fun photoRequestIsSentWithAPlan() {
        store.profile("1001")!!["photo_show"] = "1"
        open(paid = true)
        tap(R.id.photo_req_btn)
        alertTap(DialogInterface.BUTTON_NEGATIVE)
        app.until { page.photo_req_btn.text == "Photo request sent" }
        assertEquals("1", store.relation("photo", "1005", "1001"))
    }

    @Test
    fun contactWithoutAPlanOffersThePlans() {
        open()
        tap(R.id.mobile_show)
        // The plan message appears only after the tap's reply, so its text is waited for rather
        // than read at once. The plan link then carries loadid=1001.
        app.until { dialog().findViewById<TextView?>(R.id.message)?.text == view.getString(R.string.choose_plan_msg) }
        dialogTap(R.id.buttonContinue)
        assertTrue(started().getStringExtra("link")!!.contains("plan/1/index.php?userid=1005&loadid=1001"))
    }

    @Test
    fun horoscopeDownloadWithoutAPlanOpensThePlanPage() {
        // A contact made today is seeded first; even so, without a plan the horoscope tap leads to
        // the plan page.
        store.setRelation("contact", "1005", "1001", LocalDate.now().toString())
        open()
        tap(R.id.horo_download)
        app.until { shadowOf(view).peekNextStartedActivity() != null }
        assertTrue(started().getStringExtra("link")!!.contains("plan/1/index.php?userid=1005&loadid=1001"))
    }

    @Test
    fun blockAndDontShowReachTheServer() {
        open()
        // Toast counts mark each reply. Block shows one toast and don't-show a second, and the
        // second carries the list-updated text.
        val toasts = ShadowToast.shownToastCount()
        tap(R.id.line_block)
        dialogTap(R.id.buttonContinue)
        app.until { ShadowToast.shownToastCount() > toasts }
        assertNotNull(store.relation("block", "1005", "1001"))
        shadowOf(view).clickMenuItem(R.id.action_dont_show)
        dialogTap(R.id.buttonContinue)
        app.until { ShadowToast.shownToastCount() > toasts + 1 }
        assertNotNull(store.relation("hide", "1005", "1001"))
        assertEquals("Profile list updated", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportOpensTheReportScreenForThisProfile() {
        open()
        tap(R.id.line_report)
        val report = started()
        assertEquals("1001", report.getStringExtra("id"))
        assertEquals("NMF1001", report.getStringExtra("pro_id"))
    }

    @Test
    fun starMatchingScoreOpensItsScreen() {
        open()
        // The score reads as a number out of 36, for example 18.5/36.
        assertTrue(text(R.id.pro_matching).matches(Regex("[0-9.]+/36")))
        tap(R.id.matching_show)
        assertEquals(text(R.id.pro_star_natchathiram), started().getStringExtra("star_str"))
    }
}
