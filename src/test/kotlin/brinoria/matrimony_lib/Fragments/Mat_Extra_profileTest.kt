/*
 * Checks the three generic list classes that the home tabs are built from. The first test signs in
 * a returning user, opens each list's tab and waits for its static profile list. It then
 * favourites one card and checks the backend's relation store. The second test shows that making a
 * second tab of a class does not change the type of a tab made earlier.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import brinoria.matrimony_lib.Activity.ReturningUser
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tab factory's three generic list classes (Extra, Load, Anto), each on a tab of its own. */
@RunWith(RobolectricTestRunner::class)
class Mat_Extra_profileTest {
    @get:Rule
    val app = AppRule()

    /** Favourites [id] from its card in [list] and waits for the card to say so. */
    private fun favourite(list: RecyclerView, rows: List<Mat_Get_Filter_Profiles>, id: String) {
        // The row is looked up by id because the card order is not fixed.
        val row = ReturningUser.row(app, id) { rows.map { it.id } }
        ReturningUser.card(app, list, row).findViewById<View>(R.id.favirotes).performClick()
        // The wait ends when the card's label reads favorite_send, which is the screen's sign that
        // the request was answered.
        app.until { ReturningUser.card(app, list, row).findViewById<TextView>(R.id.txt_favorite).text == list.context.getString(R.string.favorite_send) }
        assertEquals("", app.backend.store.relation("fav", "1005", id))
    }

    @Test
    fun theOtherListTabsShowTheirProfilesAndTheirCardsFavourite() {
        val store = app.backend.store
        // These two interests are the only profiles the interests tab is expected to list.
        store.setRelation("interest", "1002", "1005", "1")
        store.setRelation("interest", "1003", "1005", "1")
        ReturningUser.login(app)
        val home = ReturningUser.home(app)

        val preferred = ReturningUser.list(app, home, 2)
        // The list is static and filled after a load, so the test waits for its size before
        // reading the ids.
        app.until { Mat_Extra_profile.get_extra_profiles.size == 4 }
        assertEquals(setOf("1001", "1002", "1003", "1004"), Mat_Extra_profile.get_extra_profiles.map { it.id }.toSet())
        favourite(preferred, Mat_Extra_profile.get_extra_profiles, "1001")

        val interests = ReturningUser.list(app, home, 3)
        app.until { Mat_Load_profile.get_see_profiles.size == 2 }
        assertEquals(setOf("1002", "1003"), Mat_Load_profile.get_see_profiles.map { it.id }.toSet())
        favourite(interests, Mat_Load_profile.get_see_profiles, "1002")

        // This is a second home screen, built with rotation = 2, whose tab 2 the test expects to
        // fill the Anto list.
        val anto = ReturningUser.list(app, ReturningUser.home(app, rotation = 2), 2)
        app.until { Mat_Anto_profile.get_anto_profiles.size == 4 }
        favourite(anto, Mat_Anto_profile.get_anto_profiles, "1003")
    }

    /** A tab keeps its own type when another tab of its class is made after it (type 10 alone shows the filter button). */
    @Test
    fun aTabKeepsItsTypeWhenAnotherOfItsClassIsMadeAfterIt() {
        signIn()
        for (make in listOf<(String) -> Fragment>({ Mat_Extra_profile.newInstance(it, 0) }, { Mat_Load_profile.newInstance(it, 0) }, { Mat_Anto_profile.newInstance(it, 0) })) {
            val tab = make("10")
            // The second tab is never shown; it only needs to be made after the first.
            make("3")
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            assertEquals(tab.toString(), View.VISIBLE, tab.requireView().findViewById<View>(R.id.filter).visibility)
            // This lets the tab's pending work finish before the next class is tried.
            app.settle()
        }
    }
}
