/*
 * Tests the Matches tab's list. With eleven extra copies of 1001, the list pages on as it is
 * scrolled and ends with the other-caste profiles. The sort dialog then replaces the list with a
 * sorted first page. An account whose status bars matches gets the server's message instead.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.TextView
import brinoria.matrimony_lib.Activity.ReturningUser
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Mat_Matched_profileTest {
    @get:Rule
    val app = AppRule()

    private fun ids() = Mat_Matched_profile.get_match_profiles.mapNotNull { it.id }

    @Test
    fun matchesPageOnThenContinueWithOtherCastesAndSort() {
        val store = app.backend.store
        // Each copy differs in id, mobile number and birth year: 301 is born in 1981 and 3011 in
        // 1991, so the copies fall in a strict order.
        for (i in 1..11) store.profiles["30$i"] = HashMap(store.profile("1001")!! + mapOf("id" to "30$i", "mobile1" to "80000000$i", "dob" to "19${80 + i}-01-01"))
        ReturningUser.login(app)
        val list = ReturningUser.list(app, ReturningUser.home(app))
        ReturningUser.scroll(app, list) { "1003" in ids() }
        // The 11 copies plus four of the seeded profiles make 15 rows once the list is scrolled to
        // its end.
        assertEquals(15, ids().size)
        assertEquals(setOf("1002", "1003"), ids().takeLast(2).toSet())
        assertEquals("otherCaste", Mat_Matched_profile.get_match_profiles.first { it.id in setOf("1002", "1003") }.showTitle)

        list.rootView.findViewById<View>(R.id.sorting).performClick()
        // The sort dialog's options carry plain view ids, and the option with id 3 is the one
        // picked.
        app.until { ShadowDialog.getLatestDialog()?.findViewById<View>(3)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<TextView>(3).performClick()
        // The sorted first page replaces the list (the list, scrolled to its end, then pages on).
        app.until { ids().firstOrNull() == "301" }
    }

    @Test
    fun accountsThatCannotSeeMatchesGetTheServersMessage() {
        app.backend.store.profile("1005")!!["ac_status"] = "not_verify"
        ReturningUser.login(app)
        ReturningUser.home(app)
        // The tab's views are static: wait for this home's own (shown) ones to carry the server's message.
        val message = "Your profile is under verification. You can see matches once it is verified."
        app.until { runCatching { Mat_Matched_profile.no_data_found.isShown && Mat_Matched_profile.resend.text.toString() == message }.getOrDefault(false) }
    }
}
