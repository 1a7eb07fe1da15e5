/*
 * Seeds one favourite for 1005 and opens home page 4. It checks that the first tile reads
 * Favourites with a count of 1, and that tapping the tile starts Mat_See_all_List with type 2 and
 * the tile's title.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.TextView
import brinoria.matrimony_lib.Activity.Mat_See_all_List
import brinoria.matrimony_lib.Activity.ReturningUser
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Mat_Other_ServiceTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun serviceTilesOpenTheirSeeAllList() {
        // A favourite with an empty note still counts, so the tile's count is 1.
        app.backend.store.setRelation("fav", "1005", "1001", "")
        ReturningUser.login(app)
        val home = ReturningUser.home(app)
        val tiles = ReturningUser.list(app, home, 4)
        val tile = ReturningUser.card(app, tiles, 0)
        assertEquals("Favourites", tile.findViewById<TextView>(R.id.profile_name).text.toString())
        assertEquals("1", tile.findViewById<TextView>(R.id.pro_count).text.toString())
        tile.findViewById<View>(R.id.next_page_one).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Mat_See_all_List::class.java.name, opened.component!!.className)
        assertEquals(listOf("2", "Favourites"), listOf(opened.getStringExtra("type"), opened.getStringExtra("title")))
    }
}
