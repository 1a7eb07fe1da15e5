/*
 * Handles the reply to an unfavorite request for the extra profile at a given position. On
 * "success" it resets the row's heart icon and label and shows a confirmation toast. It also
 * clears the favorite flag and note in the extra list and clears the flag on each matched profile
 * sharing its non-null id, refreshing both adapters. Any other status only shows a generic toast.
 */
package brinoria.matrimony_lib.adapter

import android.widget.Toast

import brinoria.matrimony_lib.Fragments.Mat_Extra_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class FavoriteRemoveCallback(
    private val holder: Mat_Extra_Adapter.MovieHolder,
    private val position: Int
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            holder.txt_favorite.setText(R.string.favorite)
            Toasty.normal(
                Mat_Extra_Adapter.context,
                R.string.unfav_success,
                Toast.LENGTH_SHORT
            ).show()
            // Favorite state is a string flag, with "0" meaning not favorite; the note callback
            // sets "1".
            Mat_Extra_profile.get_extra_profiles[position].isfavorite = "0"
            Mat_Extra_profile.get_extra_profiles[position].favNotes = ""
            Mat_Extra_profile.adapter.notifyDataChanged()
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                if (Mat_Matched_profile.get_match_profiles[i].id != null && Mat_Matched_profile.get_match_profiles[i].id == Mat_Extra_profile.get_extra_profiles[position].id) {
                    Mat_Matched_profile.get_match_profiles[i].isfavorite = "0"
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
        } else {
            Toasty.normal(Mat_Extra_Adapter.context, R.string.some_think).show()
        }
        // Runs after both branches, so the favorite controls are clickable again once any reply
        // arrives.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
