/*
 * Handles the server reply to removing a favourite from a row in the Mat_Anto_profile list. On
 * "success" it restores the plain heart and label, shows a toast, resets the flag and note of
 * get_anto_profiles at position, and redraws that adapter. It also resets the flag on every
 * matched-profile entry with the same id; any other status only shows the generic error toast.
 */
package brinoria.matrimony_lib.adapter

import android.widget.Toast
import brinoria.matrimony_lib.Fragments.Mat_Anto_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/** Converts the favourite heart back to unfavourite after the API confirms the removal. */
internal class Mat_Interface(
    private val holder: Mat_Anto_Adapter.MovieHolder,
    private val position: Int,
) : CustomCallback {
    /**
     * This reverses the favourite state in both lists and clears the note, so a later re-favourite
     * starts with an empty note.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only value[0] is read, so the reply needs at least one item.
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            holder.txt_favorite.setText(R.string.favorite)
            // The toast uses Mat_Anto_Adapter's shared context, so that field must be set before
            // the reply arrives.
            Toasty.normal(Mat_Anto_Adapter.context, R.string.unfav_success, Toast.LENGTH_SHORT).show()
            Mat_Anto_profile.get_anto_profiles[position].isfavorite = "0"
            // The note is cleared only in this list; the matched-profile copy keeps its favNotes.
            Mat_Anto_profile.get_anto_profiles[position].favNotes = ""
            Mat_Anto_profile.adapter.notifyDataChanged()
            for (match in Mat_Matched_profile.get_match_profiles.indices) {
                if (Mat_Matched_profile.get_match_profiles[match].id != null &&
                    Mat_Matched_profile.get_match_profiles[match].id ==
                    Mat_Anto_profile.get_anto_profiles[position].id
                ) {
                    // Only the favourite flag is reset on the matched copy, for every entry with
                    // the same non-null id.
                    Mat_Matched_profile.get_match_profiles[match].isfavorite = "0"
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
        } else {
            // A failed reply leaves the heart, the label and both lists unchanged.
            Toasty.normal(Mat_Anto_Adapter.context, R.string.some_think).show()
        }
        // Both views are re-enabled whatever the status, which releases the lock taken before the
        // request.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
