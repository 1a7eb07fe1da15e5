/*
 * Helpers that put the app in a logged-in state and reach the home screen's lists. login asks the
 * backend for the login reply, runs the SQL it carries against the local database, and writes the
 * preference flags and the filter and partner tables. home starts the home activity. list picks a
 * tab's list once it has rows, and row, card and scroll find rows and bring them into view. Tests
 * call login before home.
 */
package brinoria.matrimony_lib.Activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A verified returning user as the login reply leaves one (LaunchHomeCallback), the home it opens and its lists. */
object ReturningUser {
    val ctx: Context get() = RuntimeEnvironment.getApplication()
    val sp = Mat_SharedPreference()

    fun login(app: AppRule, id: String = "1005") {
        sp.putString(ctx, "mat_lang", "en")
        Mat_Matrimony.tables_create(ctx)
        // The request goes through the app's own Retrofit instance, which points at the backend
        // AppRule runs. The mobile number is looked up from the stored profile of [id], and only
        // the first reply element is used.
        val reply = Mat_ServerInstance.serverInstance.create(Get_Details_Api::class.java).getMobile_Number(16, "en", "", "", "", "",
            mapOf("action" to "login", "mobile1" to app.backend.store.profile(id)!!["mobile1"])).execute().body()!![0]
        val db = ctx.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        // Each field of the first query object is one SQL statement. They are run in this fixed
        // order on the app's "matrimony" database.
        with(reply.querys!![0]) {
            listOf(profileOne, profileTwo, profileThree, profileFour, profileExtra, district, profile_other, profile_other_one,
                profile_call_timing, profile_division).forEach { db.execSQL(it) }
        }
        // The stored id comes from the reply, not from [id]. It is whatever the backend answers
        // for that mobile number.
        sp.putString(ctx, "user_id", reply.userId)
        sp.putString(ctx, "otp_verify", "yes")
        sp.putString(ctx, "profile_verify", "yes")
        // The filter and partner tables are built last, after the reply's rows and the user id are
        // stored.
        Mat_Utils.filter_data_insert("profileFilterTable", ctx, "insert")
        Mat_Utils.filter_data_insert("otherFilterTable", ctx, "insert")
        Mat_Matrimony.partner_data_insert("partnerTable", ctx)
    }

    /** The home as Mat_Matrimony opens it, once its tabs are up. */
    fun home(app: AppRule, intent: Intent = Intent(ctx, Mat_Match_List_New::class.java).putExtra("close_act", "1"), rotation: Int = 0): Mat_Match_List_New {
        // first_time is static, so it is set on every call rather than left over from an earlier
        // test.
        Mat_Match_List_New.first_time = rotation
        val home = Robolectric.buildActivity(Mat_Match_List_New::class.java, intent).setup().get()
        // Tabs are added after start-up, so the home is returned only once at least one tab
        // exists.
        app.until { home.findViewById<TabLayout>(R.id.tabs).tabCount > 0 }
        return home
    }

    /** The list of the home's tab [tab] (the current one unless given), once it shows rows. */
    fun list(app: AppRule, home: Mat_Match_List_New, tab: Int = home.findViewById<ViewPager2>(R.id.home_pager).currentItem): RecyclerView {
        val pager = home.findViewById<ViewPager2>(R.id.home_pager)
        // Passing false switches pages without animation, so the target page is created at once.
        pager.setCurrentItem(tab, false)
        var list: RecyclerView? = null
        app.until {
            // The page is looked up by the "f" plus item-id tag the pager's adapter gives its
            // fragments. It is looked up again on each pass, since the fragment may not exist yet.
            list = home.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(tab))?.view?.findViewById(R.id.match_list)
            (list?.adapter?.itemCount ?: 0) > 0 && list!!.childCount > 0
        }
        return list!!
    }

    /** The row of profile [id] once the list's rows ([ids]) hold it. */
    fun row(app: AppRule, id: String, ids: () -> List<String?>): Int {
        app.until { id in ids() }
        // The index is read again after the wait, so it reflects the list at the moment the id is
        // found.
        return ids().indexOf(id)
    }

    /** The card of row [row] of [list], scrolled into view. */
    fun card(app: AppRule, list: RecyclerView, row: Int): View {
        list.scrollToPosition(row)
        // scrollToPosition only requests a layout. The holder exists once the looper has run that
        // layout.
        app.until { list.findViewHolderForAdapterPosition(row) != null }
        return list.findViewHolderForAdapterPosition(row)!!.itemView
    }

    /** Scrolls [list] to its end until [done] holds (each end reached asks for the next page). */
    fun scroll(app: AppRule, list: RecyclerView, done: () -> Boolean) = app.until(30) {
        // Jumping to the last row on each pass asks for the next page. itemCount grows as pages
        // arrive: with 20 rows the jump goes to row 19, then further once more rows land.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        done()
    }
}
