/*
 * Tests home page 1, a stack of photo cards backed by Mat_Photo_profile's static list. The top
 * card must show the first listed profile and favourite its photo into the pfav relation. Swiping
 * left must bring each profile to the top once before the end card.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import brinoria.matrimony_lib.Activity.ReturningUser
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Mat_Photo_profileTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun photoCardsShowTheMatchesAndFavouriteThePhoto() {
        ReturningUser.login(app)
        val home = ReturningUser.home(app)
        home.findViewById<ViewPager2>(R.id.home_pager).setCurrentItem(1, false)
        var top: View? = null
        app.until {
            val stack = home.findViewById<ViewGroup?>(R.id.mainContainer)
            // The stack's last child is drawn on top, so it is the card on show.
            top = stack?.getChildAt(stack.childCount - 1)
            top?.findViewById<TextView>(R.id.main_name)?.text?.isNotEmpty() == true
        }
        val shown = Mat_Photo_profile.get_see_profiles[0]
        assertEquals(shown.viewName, top!!.findViewById<TextView>(R.id.main_name).text.toString())
        top!!.findViewById<View>(R.id.favirotes).performClick()
        app.until { shown.pho_fav == "1" }
        assertNotNull(app.backend.store.relation("pfav", "1005", shown.id!!))
    }

    @Test
    fun everyPhotoProfileComesToTheTopOnceBeforeTheEndCard() {
        ReturningUser.login(app)
        ReturningUser.home(app).findViewById<ViewPager2>(R.id.home_pager).setCurrentItem(1, false)
        app.until { Mat_Photo_profile.get_see_profiles.isNotEmpty() }
        val tops = ArrayList<String>()
        // Stops at the first row whose type is not profile, which is the end card. The cap of 5
        // stops a list that never ends from looping forever.
        while (Mat_Photo_profile.get_see_profiles[0].type == "profile" && tops.size < 5) {
            val top = Mat_Photo_profile.get_see_profiles[0]
            tops += top.id!!
            Mat_Photo_profile.adapter.swipeLeft()
            // Waits until the head of the list is a different object, compared by identity.
            app.until { Mat_Photo_profile.get_see_profiles.firstOrNull().let { it != null && it !== top } }
        }
        // 1001, 1002 and 1003 each reach the top exactly once, in that order.
        assertEquals(listOf("1001", "1002", "1003"), tops)
    }
}
