/*
 * Handles the reply to an unfavourite request from a Mat_Anto_Adapter card. On "success" it resets
 * the card to the empty heart and clears isfavorite and favNotes on the Mat_Anto_profile entry. It
 * then walks Mat_Matched_profile.get_match_profiles and resets isfavorite on every entry with the
 * same id. The position must still index the same profile in Mat_Anto_profile when the reply
 * arrives. Any other status only shows an error toast.
 */
package brinoria.matrimony_lib.adapter

import android.widget.Toast

import brinoria.matrimony_lib.Fragments.Mat_Anto_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * Handles the server reply to an unfavorite request for the card at position, updating the holder,
 * the shared profile list and matched profiles.
 */
class interfaceCommonDupFav_one(
    private val holder: Mat_Anto_Adapter.MovieHolder,
    private val position: Int
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first entry of the reply is read; an empty list would throw here.
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            holder.txt_favorite.setText(R.string.favorite)
            Toasty.normal(Mat_Anto_Adapter.context, R.string.unfav_success, Toast.LENGTH_SHORT).show()
            Mat_Anto_profile.get_anto_profiles[position].isfavorite = "0"
            // The note is cleared together with the favourite, so the notes row hides when this
            // list rebinds.
            Mat_Anto_profile.get_anto_profiles[position].favNotes = ""
            // The Mat_Anto_profile adapter is refreshed as well as the holder, so a later rebind
            // keeps the empty heart.
            Mat_Anto_profile.adapter.notifyDataChanged()
            // Keep the same profile in the matched list in sync
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                if (Mat_Matched_profile.get_match_profiles[i].id != null) {
                    // Matched entries with a null id are skipped, so they are never compared or
                    // changed.
                    if (Mat_Matched_profile.get_match_profiles[i].id == Mat_Anto_profile.get_anto_profiles[position].id) {
                        // Only isfavorite is reset on the matched copy; its favNotes stays as it
                        // was.
                        Mat_Matched_profile.get_match_profiles[i].isfavorite = "0"
                        // The refresh runs once per matching entry, so duplicated ids refresh the
                        // matched adapter more than once.
                        Mat_Matched_profile.adapter.notifyDataChanged()
                    }
                }
            }
        } else {
            Toasty.normal(Mat_Anto_Adapter.context, R.string.some_think).show()
        }
        // Both favorite controls are re-enabled on success and on failure alike, so the user can
        // retry.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
