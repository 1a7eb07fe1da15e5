/*
 * Exercises the generic see-all list screen for three list types: blocked and hidden profiles that
 * come back through a confirm dialog, an empty favourites list, and a caste preference list whose
 * favourites and edits reach the backend. Each screen is opened as the other-services tile opens
 * it, after the returning user's login and home have filled the local tables. Rows are awaited on
 * the main looper and cards are reached through ReturningUser.card.
 */
package brinoria.matrimony_lib.Activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Fragments.Mat_See_profile
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Mat_See_all_ListTest {
    @get:Rule
    val app = AppRule()

    /** The list as the other-services tile opens it. */
    private fun open(type: String, title: String, login: Boolean = true): Mat_See_all_List {
        // With login false the caller has already signed in and opened the home, so a second home
        // is not started in the same test.
        if (login) {
            ReturningUser.login(app)
            ReturningUser.home(app)
        }
        val intent = Intent(ReturningUser.ctx, Mat_See_all_List::class.java).putExtra("type", type).putExtra("title", title)
            .putExtra("main", 0).putExtra("action", "").putExtra("load_other", "0")
        return Robolectric.buildActivity(Mat_See_all_List::class.java, intent).setup().get()
    }

    private fun rows(act: Mat_See_all_List): RecyclerView {
        val list = act.findViewById<RecyclerView>(R.id.match_list)
        // Waits until the list is on screen and has laid out at least one row. A list whose reply
        // is empty keeps this waiting until the timeout.
        app.until { list.isShown && list.childCount > 0 }
        return list
    }

    /** Taps the card's button for row [row] and answers yes. */
    private fun unhide(list: RecyclerView, row: Int) {
        ReturningUser.card(app, list, row).findViewById<View>(R.id.line_intrest).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun blockedAndDontShowProfilesComeBack() {
        val store = app.backend.store
        // Relations are keyed by kind, from-user and to-user. User 1005 is the one ReturningUser
        // logs in by default.
        store.setRelation("block", "1005", "1002", "1")
        store.setRelation("hide", "1005", "1003", "1")
        val blocked = open("7", "Blocked profiles")
        unhide(rows(blocked), 0)
        // The screen keeps its rows in the static Mat_Match_List_New.get_black_profiles. That list
        // empties once its only profile is restored.
        app.until { Mat_Match_List_New.get_black_profiles.isEmpty() }
        assertNull(store.relation("block", "1005", "1002"))

        // as after "don't show" in a full view: the list loads once
        ReturningUser.sp.putString(ReturningUser.ctx, "profile_reload_one", "yes")
        val hidden = open("24", "Don't show profiles", login = false)
        val hiddenRows = rows(hidden)
        // settle lets every pending reply land, so the list holds what a single load gives: here
        // only the hidden profile 1003.
        app.settle()
        assertEquals(listOf("1003"), Mat_Match_List_New.get_black_profiles.map { it.id })
        unhide(hiddenRows, 0)
        app.until { Mat_Match_List_New.get_black_profiles.isEmpty() }
        assertNull(store.relation("hide", "1005", "1003"))
    }

    @Test
    fun anEmptyListShowsItsEmptyView() {
        val act = open("2", "Favourites")
        app.until { act.findViewById<View>(R.id.no_data_found).isShown }
        assertEquals(act.getString(R.string.no_information), act.findViewById<TextView>(R.id.resend).text.toString())
    }

    @Test
    fun castePreferenceEditsAreSavedAndNarrowTheList() {
        ReturningUser.login(app)
        ReturningUser.home(app)
        ReturningUser.sp.putString(ReturningUser.ctx, "profile_reload_one", "yes")
        val act = open("10", "Caste preference", login = false)
        val list = rows(act)
        app.settle()
        // Sorted because the test does not depend on the reply order. Both profiles are in the
        // list before the preference is edited.
        assertEquals(listOf("1002", "1003"), Mat_See_profile.get_see_profiles.map { it.id!! }.sorted())
        val first = Mat_See_profile.get_see_profiles[0]
        // Tapping the card's favourite button changes isfavorite on the same model object held by
        // the static list, which is why the wait below reads `first`.
        ReturningUser.card(app, list, 0).findViewById<View>(R.id.favirotes).performClick()
        app.until { first.isfavorite == "1" }
        // A favourite added from a list card stores an empty note, unlike the full view, which
        // asks for one.
        assertEquals("", app.backend.store.relation("fav", "1005", first.id!!))
        // The key is "guid" joined with the intent's title, so each titled list keeps its own
        // flag.
        assertEquals("yes", ReturningUser.sp.getString(act, "guidCaste preference"))

        shadowOf(act).clickMenuItem(R.id.action_edit)
        val castes = act.findViewById<ListView>(R.id.list1)
        // crt_id holds the caste ids in list order. The row for caste 2 is therefore found by its
        // index, not by a fixed position.
        app.until { act.crt_id.contains(2) }
        val pos = act.crt_id.indexOf(2)
        castes.performItemClick(null, pos, pos.toLong())
        act.findViewById<View>(R.id.buttonContinue).performClick()
        // Saving the edit re-filters the list. After the preference is set to caste 2, only 1002
        // is left.
        app.until { Mat_See_profile.get_see_profiles.map { it.id } == listOf("1002") }
        assertEquals("2", app.backend.store.profile("1005")!!["caste_preference"])
    }
}
