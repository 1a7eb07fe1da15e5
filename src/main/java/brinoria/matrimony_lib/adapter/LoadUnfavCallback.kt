/*
 * Undoes a favourite on a loaded-profile row when the server confirms. The heart and label go back
 * to the unfavourited look, the entry in Mat_Load_profile.get_see_profiles loses its flag and its
 * note, and its adapter is redrawn. Matched-profile entries that share the id lose their flag as
 * well.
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
 * position must still index the same entry in get_see_profiles when the reply arrives, since the
 * list is read again here.
 */
internal class LoadUnfavCallback(private val holder: Mat_Load_Adapter.MovieHolder, private val position: Int) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only "success" reverts the heart icon and label. Any other status leaves the UI as it
        // was and shows a toast.
        if ((value[0].status == "success")) {
            holder.favirates!!.setBackgroundResource(R.drawable.mat_ic_heart)
            holder.txt_favorite!!.setText(R.string.favorite)
            // The toasts use Mat_Load_Adapter's shared context, which must be set before the reply
            // arrives.
            Toasty.normal(Mat_Load_Adapter.context, R.string.unfav_success, Toast.LENGTH_SHORT).show()
            Mat_Load_profile.get_see_profiles!![position]!!.isfavorite = "0"
            // The note is cleared along with the flag, so an unfavourited profile shows no
            // leftover note.
            Mat_Load_profile.get_see_profiles!![position]!!.favNotes = ""
            // The loaded list is redrawn before the matched list is scanned.
            Mat_Load_profile.adapter!!.notifyDataChanged()
            // Matched-list entries sharing the id are unflagged too. Their favNotes are left
            // untouched here.
            for (ls in 0 until Mat_Matched_profile.get_match_profiles!!.size) {
                if (Mat_Matched_profile.get_match_profiles!![ls]!!.id != null && ((Mat_Matched_profile.get_match_profiles!![ls]!!.id == Mat_Load_profile.get_see_profiles!![position]!!.id))) {
                    Mat_Matched_profile.get_match_profiles!![ls]!!.isfavorite = "0"
                    Mat_Matched_profile.adapter!!.notifyDataChanged()
                }
            }
        } else {
            // On failure, nothing in either list changes.
            Toasty.normal(Mat_Load_Adapter.context, R.string.some_think).show()
        }
        // Both tap targets are re-enabled after either outcome, so the control never stays locked.
        holder.favirates!!.setClickable(true)
        holder.line_favirotes!!.setClickable(true)
    }
}
