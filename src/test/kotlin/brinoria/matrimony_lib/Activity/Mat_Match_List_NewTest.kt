/*
 * Robolectric tests of the home screen Mat_Match_List_New for returning user 1005, set up through
 * the ReturningUser helper. They cover the tab bar, the pay banner, search by profile id, the
 * drawer's feedback and share items, and the free-plan claim dialog shown on arrival. They also
 * cover the links that notifications pass in through the action and user_id extras. Results are
 * checked against the test backend's store and against the intents home starts, which its shadow
 * hands out one at a time.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Mat_Match_List_NewTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun homeShowsTheServersTabsThePayBannerAndSearchesById() {
        ReturningUser.login(app)
        val home = ReturningUser.home(app)
        val tabs = home.findViewById<TabLayout>(R.id.tabs)
        // The server's tab titles must appear with these exact names and in this order.
        assertEquals(listOf("Matches", "Photos", "Preferred", "Interests", "More", "Help"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        ReturningUser.list(app, home)
        // Loading the list stamps today's date into match_alarm_five_day, the key that the OTP
        // tests use to limit the match reminder to once a day.
        assertEquals(Mat_Utils.getTodaysDate(), ReturningUser.sp.getString(home, "match_alarm_five_day"))

        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.lay_payment).visibility)
        home.findViewById<View>(R.id.lay_pay).performClick()
        val plan = shadowOf(home).nextStartedActivity
        assertEquals(Mat_Payment_Activity::class.java.name, plan.component!!.className)
        // The pay banner opens the same plan link as other paid actions, keyed by userid 1005.
        assertTrue(plan.getStringExtra("link")!!.startsWith(app.backend.url + "payment/plan/1/index.php?userid=1005"))

        home.findViewById<View>(R.id.search_id).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Search accepts the displayed form NMF1002, and the started profile screen gets the bare
        // id 1002.
        sheet.findViewById<EditText>(R.id.edit_id)!!.setText("NMF1002")
        sheet.findViewById<View>(R.id.ok)!!.performClick()
        val found = shadowOf(home).nextStartedActivity
        assertEquals(listOf(Mat_Intrest_Activity::class.java.name, "1002"), listOf(found.component!!.className, found.getStringExtra("user_id")))

        val pager = home.findViewById<ViewPager2>(R.id.home_pager)
        // Tabs and pager stay in step both ways: a tab tap moves the pager, and setting the
        // pager's page selects the matching tab.
        tabs.getTabAt(2)!!.view.performClick()
        assertEquals(2, pager.currentItem)
        pager.currentItem = 4
        assertEquals(4, tabs.selectedTabPosition)
    }

    @Test
    fun drawerFeedbackShareAndTheFreePlanClaim() {
        ReturningUser.login(app)
        val home = ReturningUser.home(app)
        // Right after home opens, the latest dialog is the claim offer, before any other action.
        val claim = ShadowDialog.getLatestDialog()
        assertEquals("Claim offer", claim.findViewById<TextView>(R.id.buttonContinue).text.toString())
        claim.findViewById<View>(R.id.buttonContinue).performClick()
        app.until { !claim.isShowing }
        // A claim is stored as relation "claim" from 1005 with an empty target and the value "1".
        assertEquals("1", app.backend.store.relation("claim", "1005", ""))

        // Drawer items are driven through onNavigationItemSelected directly, without opening the
        // drawer.
        home.onNavigationItemSelected(home.navigationView.menu.findItem(R.id.nav_feedback))
        val feedback = ShadowDialog.getLatestDialog()
        feedback.findViewById<EditText>(R.id.about_your_self).setText("Nice app")
        feedback.findViewById<View>(R.id.txt_confirm).performClick()
        app.until { !feedback.isShowing }
        // The sent text is the typed feedback, a blank line, then the user id, so one startsWith
        // covers both.
        assertTrue(app.backend.store.log.last()["feedback"]!!.startsWith("Nice app\n\nUser Id: 1005"))

        home.onNavigationItemSelected(home.navigationView.menu.findItem(R.id.nav_share_earn))
        app.until { shadowOf(home).peekNextStartedActivity() != null }
        // The started intent is a chooser; the share itself is its EXTRA_INTENT, whose text
        // carries the referral ref=1005.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ref=1005"))
    }

    @Test
    fun notificationLinksAreRoutedAndRequestsAnswered() {
        ReturningUser.login(app)
        // action "tab-3" selects pager page 3, and the user_id extra also opens that profile with
        // an empty via.
        val home = ReturningUser.home(app, Intent(ReturningUser.ctx, Mat_Match_List_New::class.java).putExtra("user_id", "1002").putExtra("action", "tab-3"))
        val profile = shadowOf(home).nextStartedActivity
        assertEquals(listOf(Mat_Intrest_Activity::class.java.name, "1002", ""), listOf(profile.component!!.className, profile.getStringExtra("user_id"), profile.getStringExtra("via")))
        assertEquals(3, home.findViewById<ViewPager2>(R.id.home_pager).currentItem)

        // "frag_Photo-requests_13" splits into the title "Photo requests", its dash read as a
        // space, and the type "13" passed to Mat_See_all_List.
        val frag = ReturningUser.home(app, Intent(ReturningUser.ctx, Mat_Match_List_New::class.java).putExtra("action", "frag_Photo-requests_13"))
        val list = shadowOf(frag).nextStartedActivity
        assertEquals(listOf("13", "Photo requests"), listOf(list.getStringExtra("type"), list.getStringExtra("title")))
        Robolectric.buildActivity(Mat_See_all_List::class.java, list).setup()
        // Building the list screen from that intent leaves its static load_other empty.
        assertEquals("", Mat_See_all_List.load_other)

        // A pending photo request from 1002 to 1005 with value "1"; photo_accept with "2" must
        // change it to "2".
        app.backend.store.setRelation("photo", "1002", "1005", "1")
        var status: String? = null
        Mat_Match_List_New.photo_accept(frag, "photo_request_action", "view_id", "1002", "2", object : CustomCallback {
            override fun onSucess(value: List<Mat_Delete_Report_Verify>) { status = value[0].status }
        })
        // The callback runs only after the reply arrives, so status stays null until then.
        app.until { status != null }
        assertEquals("2", app.backend.store.relation("photo", "1002", "1005"))
    }
}
