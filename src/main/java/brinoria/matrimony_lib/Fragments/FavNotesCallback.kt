/*
 * Applies the server's reply to saving a favourite note for the profile at the fragment's pos. A
 * status of "already fav" stores the typed text in the fragment, in the filter list and in each
 * matched-list entry with the same id, then closes the dialog. Any other status shows a toast and
 * leaves the dialog open.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

class FavNotesCallback(
    private val fragment: Mat_Filter_full_view_fragment,
    private val gens: TextInputEditText,
    private val confirm1: Dialog
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first reply entry is read, so the list must hold at least one entry; a
        // "success" status is not accepted here.
        if (value[0].status == "already fav") {
            fragment.note_message = gens.text.toString()
            fragment.notes.visibility = View.VISIBLE
            fragment.notes_view.visibility = View.VISIBLE
            Mat_Match_List_New.get_filter_profiles[fragment.pos].isfavorite = "1"
            Mat_Match_List_New.get_filter_profiles[fragment.pos].favNotes = gens.text.toString()
            Mat_Filter_profile.adapter.notifyDataChanged()
            // Matching is by id, so every matched-list entry with that id is updated, not just the
            // first.
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                if (Mat_Matched_profile.get_match_profiles[i].id == Mat_Match_List_New.get_filter_profiles[fragment.pos].id) {
                    Mat_Matched_profile.get_match_profiles[i].isfavorite = "1"
                    Mat_Matched_profile.get_match_profiles[i].favNotes =
                        gens.text.toString()
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
            confirm1.dismiss()
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
    }
}
