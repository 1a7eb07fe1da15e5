/*
 * Handles the server reply to removing a favourite from an extra-profile row. On "success" it
 * restores the plain heart and label, shows a toast, and resets isfavorite to "0" with an empty
 * note in the extra-profile list. It then refreshes that adapter and resets isfavorite on
 * matched-profile entries that share the id; on any other status it only shows the generic error
 * toast.
 */
package brinoria.matrimony_lib.adapter

import android.widget.Toast
import brinoria.matrimony_lib.Fragments.Mat_Extra_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Reverses a favorite: resets the icon and label, clears the flag and note in both lists, then
 * re-enables the views.
 */
internal class ExtraUnfavoriteCallback(private val holder: Mat_Extra_Adapter.MovieHolder, private val position: Int) : CustomCallback {

    /**
     * The toasts use Mat_Extra_Adapter's shared context, not one held by this callback.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value.get(0).status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            holder.txt_favorite.setText(R.string.favorite)
            Toasty.normal(Mat_Extra_Adapter.context, R.string.unfav_success, Toast.LENGTH_SHORT).show()
            Mat_Extra_profile.get_extra_profiles[position].isfavorite = "0"
            // The note is cleared along with the flag, so it does not come back if the profile is
            // favorited again.
            Mat_Extra_profile.get_extra_profiles[position].favNotes = ""
            // The extra list is refreshed before the matched list is scanned.
            Mat_Extra_profile.adapter.notifyDataChanged()

            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                // Entries with a null id are skipped, so they never match this profile.
                if (Mat_Matched_profile.get_match_profiles[i].id != null && Mat_Matched_profile.get_match_profiles[i].id == Mat_Extra_profile.get_extra_profiles[position].id) {
                    // Only isfavorite changes on the matched copy; its favNotes are left as they
                    // are.
                    Mat_Matched_profile.get_match_profiles[i].isfavorite = "0"
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
        } else {
            Toasty.normal(Mat_Extra_Adapter.context, R.string.some_think).show()
        }
        // Both the icon and its row are re-enabled whatever the server answered.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
