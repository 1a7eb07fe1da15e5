/*
 * Handles the reply after a favourite note is saved. On status "already fav" it stores the field's
 * text as the note of the anto profile at position. It then marks each matched profile with the
 * same id as favourite "1" with that note, refreshes each changed list's adapter, and closes the
 * dialog. Other statuses show a generic toast and keep the dialog open.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Fragments.Mat_Anto_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/** Applies the newly saved favourite note to this adapter and matched-profile state. */
internal class FavNoteSendCallback(
    private val position: Int,
    private val gen: TextInputEditText,
    private val confirm: Dialog,
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "already fav") {
            Mat_Anto_profile.get_anto_profiles[position].favNotes =
                gen.text.toString()
            Mat_Anto_profile.adapter.notifyDataChanged()
            for (match in Mat_Matched_profile.get_match_profiles.indices) {
                // Skipping null ids stops a null anto id from matching matched profiles that also
                // lack one.
                if (Mat_Matched_profile.get_match_profiles[match].id != null &&
                    Mat_Matched_profile.get_match_profiles[match].id ==
                    Mat_Anto_profile.get_anto_profiles[position].id
                ) {
                    Mat_Matched_profile.get_match_profiles[match].isfavorite = "1"
                    Mat_Matched_profile.get_match_profiles[match].favNotes =
                        gen.text.toString()
                    // The refresh runs once for each matching entry, inside the loop.
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
            confirm.dismiss()
        } else {
            Toasty.normal(Mat_Anto_Adapter.context, R.string.some_think).show()
        }
    }
}
