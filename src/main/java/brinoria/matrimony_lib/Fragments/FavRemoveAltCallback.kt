/*
 * Handles the server reply to removing a profile from favorites. A "success" status resets the
 * fragment's favorite controls and note views, and clears the favorite fields of the shared match
 * list entry at the fragment's pos. Any other status only shows a generic toast.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.Toast
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.adapter
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.get_match_profiles
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class FavRemoveAltCallback(private val fragment: Mat_Match_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first element's status is read, so an empty list throws.
        if (value[0].status == "success") {

            fragment.fav.setBackgroundResource(R.drawable.mat_ic_heart)
            Toasty.normal(fragment.requireContext(), R.string.unfav_success, Toast.LENGTH_SHORT).show()
            // Updating the shared list and then notifying the shared adapter keeps the
            // matched-profile list in step with this view.
            get_match_profiles[fragment.pos].isfavorite = "0"
            get_match_profiles[fragment.pos].favNotes = ""
            adapter.notifyDataChanged()
            fragment.fav.setTag("0")
            fragment.txt_favorite.setText(R.string.favorite)
            fragment.notes.visibility = View.GONE
            fragment.notes_view.visibility = View.GONE
            fragment.note_message = ""
        } else Toasty.normal(fragment.requireContext(), R.string.some_think).show()

        // Runs whatever the status, so the heart and its row can be tapped again after a failed
        // reply too.
        fragment.fav.isClickable = true
        fragment.line_fav.isClickable = true
    }
}
