/*
 * Tests the Extra and Load full views, reached as a user reaches them. A paid returning user opens
 * the home on a given tab, the card of a profile is tapped, and the recorded intent is replayed as
 * a new activity. The helpers then act on the menu-visible page. Each test checks both the labels
 * the view shows and the relation statuses stored in the backend.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import brinoria.matrimony_lib.Activity.Mat_Extra_full_view
import brinoria.matrimony_lib.Activity.Mat_Load_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.ReturningUser
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Matching_DbAdapter
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Extra and Load full views, each opened from the home tab whose list hosts it; the rules where they differ from Matches. */
@RunWith(RobolectricTestRunner::class)
class FullViewVariantsTest {
    @get:Rule
    val app = AppRule()
    private val store get() = app.backend.store
    private lateinit var view: FragmentActivity
    /**
     * Unlike page() in FullViewJobs, this takes the first menu-visible fragment without requiring
     * it to be resumed.
     */
    private val page get() = view.supportFragmentManager.fragments.first { it.isMenuVisible }

    /** Opens the home on tab [tab] as a "tab-N" action does and taps the card of [id]; the generic tabs take Extra, Load, Anto in turn. */
    private fun <A : Activity> open(tab: Int, screen: Class<A>, rows: () -> List<Mat_Get_Filter_Profiles>, id: String = "1001") {
        ReturningUser.login(app)
        Matching_DbAdapter(ReturningUser.ctx).createDatabase()
        ReturningUser.sp.putString(ReturningUser.ctx, "what_lang", "Telugu")
        store.markPaid("1005")
        // Reset because the value is static and would otherwise carry over from an earlier test.
        Mat_Match_List_New.first_time = 0
        val home = Robolectric.buildActivity(Mat_Match_List_New::class.java,
            Intent(ReturningUser.ctx, Mat_Match_List_New::class.java).putExtra("close_act", "1").putExtra("action", "tab-$tab")).setup().get()
        var card: View? = null
        app.until {
            // The tab's page is found by its "f" tag. The lookup repeats until the page, its list
            // and the card all exist.
            val list = home.supportFragmentManager.fragments.firstOrNull { it.tag == "f$tab" }?.view?.findViewById<RecyclerView>(R.id.match_list)
            // While the static list lacks [id], indexOfFirst gives -1 and no card is found, so the
            // loop keeps waiting.
            card = list?.findViewHolderForAdapterPosition(rows().indexOfFirst { it.id == id })?.itemView?.findViewById(R.id.next_page_one)
            card != null
        }
        card!!.performClick()
        // Under Robolectric the tap only records the intent, so the test checks its target and
        // builds the activity from it.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        view = Robolectric.buildActivity(screen, intent).setup().get() as FragmentActivity
        // The Extra page's app bar shows before its reply: wait for the profile itself.
        app.until { runCatching { text(R.id.pro_name) == store.profile(id)!!["name"] }.getOrDefault(false) }
    }

    private fun tap(id: Int) = page.requireView().findViewById<View>(id).performClick()
    private fun text(id: Int) = page.requireView().findViewById<TextView>(id).text.toString()
    private fun alertTap(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        // Idling lets the dialog's click handler send its request before the caller waits.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Only the Extra and Load views offer approval; the Matches view has no "Approve photo request" state. */
    @Test
    fun extraApprovesAPhotoRequestAndMarksItsOwnListOnInterest() {
        // A pending photo request from 1001 to the viewer has status "1". Approving it stores "2".
        store.setRelation("photo", "1001", "1005", "1")
        ReturningUser.sp.putString(ReturningUser.ctx, "Fragmentid", "13")
        open(2, Mat_Extra_full_view::class.java, { Mat_Extra_profile.get_extra_profiles })
        tap(R.id.photo_req_btn)
        alertTap(DialogInterface.BUTTON_NEGATIVE)
        app.until { text(R.id.photo_req_btn) == "Photo request approved" }
        assertEquals("2", store.relation("photo", "1001", "1005"))
        tap(R.id.intrest)
        alertTap(DialogInterface.BUTTON_NEGATIVE)
        app.until { text(R.id.txt_intrest) == view.getString(R.string.interest_sent) }
        assertEquals("1", store.relation("interest", "1005", "1001"))
        // The row in the Extra tab's static list is updated too: isrequest becomes "1" once the
        // interest is sent.
        assertEquals("1", Mat_Extra_profile.get_extra_profiles.first { it.id == "1001" }.isrequest)
    }

    @Test
    fun loadDeniesAReceivedInterestAndAPhotoRequest() {
        // Both relations start as pending "1". Denying each one stores "3".
        store.setRelation("interest", "1001", "1005", "1")
        store.setRelation("photo", "1001", "1005", "1")
        ReturningUser.sp.putString(ReturningUser.ctx, "Fragmentid", "13")
        open(3, Mat_Load_full_view::class.java, { Mat_Load_profile.get_see_profiles })
        tap(R.id.line_int_deny)
        app.until { text(R.id.txt_intrest) == view.getString(R.string.interested_decline) }
        assertEquals("3", store.relation("interest", "1001", "1005"))
        tap(R.id.photo_req_btn)
        // In this dialog the positive button declines, whereas the negative button approved in the
        // Extra test.
        alertTap(DialogInterface.BUTTON_POSITIVE)
        app.until { text(R.id.photo_req_btn) == "Photo request declined" }
        assertEquals("3", store.relation("photo", "1001", "1005"))
    }
}
