/*
 * Handles the server's reply to removing the favourite on the profile at the fragment's pos. On
 * "success" it restores the empty heart and label and sets the tag to "0". It clears the favourite
 * flag and note in the filter entry and in every matched entry with the same id, hides the notes
 * views and empties note_message. Otherwise it shows a toast.
 */
package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import android.view.View
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

class UnfavCallback(
    private val fragment: Mat_Filter_full_view_fragment
) : CustomCallback {
    @SuppressLint("SetTextI18n")
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // A null status counts as failure, leaving every list, view and field unchanged.
        if (value[0].status?.equals("success") == true) {
            fragment.fav.setBackgroundResource(R.drawable.mat_ic_heart)
            Toasty.normal(
                fragment.requireContext(),
                R.string.unfav_success,
                0
            ).show()
            Mat_Match_List_New.get_filter_profiles[fragment.pos].isfavorite = "0"
            // The note is dropped together with the flag, in line with hiding the notes views
            // below.
            Mat_Match_List_New.get_filter_profiles[fragment.pos].favNotes = ""
            Mat_Filter_profile.adapter.notifyDataChanged()
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                if (Mat_Matched_profile.get_match_profiles[i].id == Mat_Match_List_New.get_filter_profiles[fragment.pos].id) {
                    Mat_Matched_profile.get_match_profiles[i].isfavorite = "0"
                    Mat_Matched_profile.get_match_profiles[i].favNotes = ""
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
            fragment.txt_favorite.setText(R.string.favorite)
            fragment.fav.tag = "0"
            fragment.notes.visibility = View.GONE
            fragment.notes_view.visibility = View.GONE
            fragment.note_message = ""

        } else {
            Toasty.normal(
                fragment.requireContext(),
                R.string.some_think
            ).show()
        }
        // Runs on both outcomes, so the buttons become clickable again.
        fragment.fav.isClickable = true
        fragment.line_fav.isClickable = true
    }
}
