/*
 * Signs in the returning user 1005, moves the home pager to its help page and opens the contact
 * bottom sheet. It then sends feedback from that sheet's dialog and checks that the last request
 * the backend logged carries the user id and the typed text.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import brinoria.matrimony_lib.Activity.ReturningUser
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Mat_Customer_CareTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun helpTabShowsTheContactAndTakesFeedback() {
        ReturningUser.login(app)
        val home = ReturningUser.home(app)
        // Page 5 of the home pager is the help tab, and passing false skips the scroll animation.
        home.findViewById<ViewPager2>(R.id.home_pager).setCurrentItem(5, false)
        app.until { home.findViewById<View?>(R.id.contact)?.isShown == true }
        home.findViewById<View>(R.id.contact).performClick()
        app.until { ShadowDialog.getLatestDialog() is BottomSheetDialog }

        home.findViewById<View>(R.id.feedback).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.about_your_self).setText("Very useful")
        dialog.findViewById<View>(R.id.txt_confirm).performClick()
        app.until { !dialog.isShowing }
        // The store's log keeps each request as a map of fields. The last entry must be the
        // feedback request, and its text may carry more after what was typed, hence startsWith.
        assertEquals("1005", app.backend.store.log.last()["user_id"])
        assertEquals(true, app.backend.store.log.last()["feedback"]!!.startsWith("Very useful"))
    }
}
