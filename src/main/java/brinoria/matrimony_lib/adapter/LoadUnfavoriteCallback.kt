/*
 * Reverts a favourite on a loaded-profile row once the server confirms. The heart icon and label
 * return to the plain state, and the get_see_profiles entry has its flag reset to "0" and its note
 * emptied. That adapter is then redrawn, and matched-profile entries with the same id have their
 * flag reset.
 */
package brinoria.matrimony_lib.adapter

import android.widget.Toast

import brinoria.matrimony_lib.Fragments.Mat_Load_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * Handles the server reply to removing a favorite for the row at position, updating both the
 * loaded list and any matching entry in the matched-profiles list.
 */
class LoadUnfavoriteCallback(
    private val holder: Mat_Load_Adapter.MovieHolder,
    private val position: Int
) : CustomCallback {

    /**
     * position is read again here, so the list must not have been reordered while the request was
     * out.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first reply item is read; an empty list throws here.
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            holder.txt_favorite.setText(R.string.favorite)
            Toasty.normal(Mat_Load_Adapter.context, R.string.unfav_success, Toast.LENGTH_SHORT).show()
            // The note is cleared only on the loaded entry; matched copies keep their favNotes.
            Mat_Load_profile.get_see_profiles[position].isfavorite = "0"
            Mat_Load_profile.get_see_profiles[position].favNotes = ""
            Mat_Load_profile.adapter.notifyDataChanged()

            // The same profile may also appear in the matched list; it is matched by non-null id
            // so both screens agree.
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                if (Mat_Matched_profile.get_match_profiles[i].id != null &&
                    Mat_Matched_profile.get_match_profiles[i].id ==
                    Mat_Load_profile.get_see_profiles[position].id
                ) {
                    Mat_Matched_profile.get_match_profiles[i].isfavorite = "0"
                    // Notified inside the loop, once for each entry whose id matches.
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
        } else {
            // Any other status changes neither list nor the heart; it only shows the generic error
            // toast.
            Toasty.normal(Mat_Load_Adapter.context, R.string.some_think).show()
        }

        // Runs on success and failure alike, so the heart is always clickable again after a reply.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
