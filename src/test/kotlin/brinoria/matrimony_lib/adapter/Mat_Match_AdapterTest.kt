/*
 * Drives one match card in the matched-profiles list against the in-process backend that AppRule
 * supplies, and checks the backend's store after each tap. Each test logs in through
 * ReturningUser, opens the home list, finds the row for a profile id, and then reads that row's
 * card. After every change the test asks ReturningUser.card for the card again, so each assertion
 * reads the view that currently shows the row. Confirmation dialogs are answered through yes().
 * Waits use app.until, which lets the backend round trip finish before any assertion runs.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import brinoria.matrimony_lib.Activity.ReturningUser
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Mat_Match_AdapterTest {
    /**
     * A new rule per test provides the backend, its store and the until() wait that the steps
     * below depend on.
     */
    @get:Rule
    val app = AppRule()

    /**
     * Clicks the negative button of the newest AlertDialog, then idles the main looper so the work
     * that click posts runs before the caller continues.
     */
    private fun yes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cardFavouriteNoteUnfavouriteAndInterestReachTheServer() {
        val store = app.backend.store
        // Every relation below has 1005 as its sender. Marking it paid is what lets the interest
        // tap go through; the next test leaves it unpaid and gets the plan offer.
        store.markPaid("1005")
        ReturningUser.login(app)
        val list = ReturningUser.list(app, ReturningUser.home(app))
        // The lambda supplies the ids in the list's order, so the row is the position of "1001"
        // among the matched profiles.
        val row = ReturningUser.row(app, "1001") { Mat_Matched_profile.get_match_profiles.map { it.id } }
        val card = ReturningUser.card(app, list, row)
        val heart = card.findViewById<TextView>(R.id.txt_favorite)

        card.findViewById<View>(R.id.favirotes).performClick()
        app.until { heart.text == list.context.getString(R.string.favorite_send) }
        // The favourite is stored at once with an empty note, before the note dialog asks for one.
        assertEquals("", store.relation("fav", "1005", "1001"))
        yes()
        // Answering the previous dialog opens the note dialog, which is now the newest one.
        val note = ShadowDialog.getLatestDialog()
        note.findViewById<TextInputEditText>(R.id.edt_about).setText("call after 6")
        note.findViewById<View>(R.id.buttonContinue).performClick()
        // The note dialog closes only after its save has finished, so the stored note can be read
        // right after this wait.
        app.until { !note.isShowing }
        assertEquals("call after 6", store.relation("fav", "1005", "1001"))
        assertEquals(View.VISIBLE, ReturningUser.card(app, list, row).findViewById<View>(R.id.line_notes).visibility)

        ReturningUser.card(app, list, row).findViewById<View>(R.id.favirotes).performClick()
        yes()
        app.until { ReturningUser.card(app, list, row).findViewById<TextView>(R.id.txt_favorite).text == list.context.getString(R.string.favorite) }
        // Unfavouriting removes the relation entirely, so the store returns null rather than an
        // empty note.
        assertNull(store.relation("fav", "1005", "1001"))

        ReturningUser.card(app, list, row).findViewById<View>(R.id.intrest).performClick()
        yes()
        app.until { ReturningUser.card(app, list, row).findViewById<TextView>(R.id.txt_intrest).text == list.context.getString(R.string.interest_sent) }
        assertEquals("1", store.relation("interest", "1005", "1001"))
    }

    @Test
    fun interestWithoutAPlanOffersThePlansAndSendsNothing() {
        ReturningUser.login(app)
        val list = ReturningUser.list(app, ReturningUser.home(app))
        val row = ReturningUser.row(app, "1001") { Mat_Matched_profile.get_match_profiles.map { it.id } }
        ReturningUser.card(app, list, row).findViewById<View>(R.id.intrest).performClick()
        val pay = ShadowDialog.getLatestDialog()
        // Without a paid plan, the interest tap shows the choose-plan dialog instead of sending.
        assertEquals(list.context.getString(R.string.choose_plan_msg), pay.findViewById<TextView>(R.id.message).text)
        // Posted work runs first, so the null below shows that nothing was sent later either.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.backend.store.relation("interest", "1005", "1001"))
    }

    /** A declined photo request to a profile without photos leaves an empty blurred photo. */
    @Test
    fun aProfileWithoutPhotosStillShowsItsCardAfterAPhotoRequest() {
        app.backend.store.setRelation("photo", "1005", "1004", "3")
        ReturningUser.login(app)
        val list = ReturningUser.list(app, ReturningUser.home(app))
        val row = ReturningUser.row(app, "1004") { Mat_Matched_profile.get_match_profiles.map { it.id } }
        // With a photo relation already stored, the card still binds, and its lock icon stays
        // hidden.
        assertEquals(View.GONE, ReturningUser.card(app, list, row).findViewById<View>(R.id.lock_img).visibility)
    }
}
