/*
 * Reacts to the server reply for un-favoriting a profile. On "success" it clears the favorite
 * state in both the fragment's views and the shared match list entry at pos. Otherwise it shows a
 * generic error toast.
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

internal class FavRemoveCallback(private val fragment: Mat_Match_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only value[0] is checked, and an empty list throws here.
        if (value[0].status == "success") {
            fragment.fav.setBackgroundResource(R.drawable.mat_ic_heart)
            Toasty.normal(fragment.requireContext(), R.string.unfav_success, Toast.LENGTH_SHORT).show()
            get_match_profiles[fragment.pos].isfavorite = "0"
            get_match_profiles[fragment.pos].favNotes = ""
            adapter.notifyDataChanged()
            // The tag "0" mirrors the isfavorite value just written to the list entry.
            fragment.fav.setTag("0")
            fragment.txt_favorite.setText(R.string.favorite)
            fragment.notes.visibility = View.GONE
            fragment.notes_view.visibility = View.GONE
            fragment.note_message = ""
        } else Toasty.normal(fragment.requireContext(), R.string.some_think).show()

        // Both controls are re-enabled on success and on failure alike.
        fragment.fav.isClickable = true
        fragment.line_fav.isClickable = true
    }
}
