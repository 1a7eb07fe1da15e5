/*
 * Handles the server reply after a favorite note is saved from the profile list. When the status
 * is "already fav", it stores the typed note on that profile, copies it into the matching entry of
 * the matched list, refreshes both adapters and closes the dialog. Any other status shows a
 * generic toast and leaves the dialog open.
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

class FavoriteNoteSaveCallback(
    private val position: Int,
    private val gen: TextInputEditText,
    private val confirm: Dialog
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first entry's status is read, so the reply must hold at least one entry.
        if (value[0].status == "already fav") {
            Mat_Anto_profile.get_anto_profiles[position].favNotes = gen.text.toString()
            Mat_Anto_profile.adapter.notifyDataChanged()
            // Keep the same profile in the matched list in sync
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                // Entries with a null id are skipped, so they can never match the profile.
                if (Mat_Matched_profile.get_match_profiles[i].id != null) {
                    if (Mat_Matched_profile.get_match_profiles[i].id == Mat_Anto_profile.get_anto_profiles[position].id) {
                        // The mirrored entry is also marked as favorite.
                        Mat_Matched_profile.get_match_profiles[i].isfavorite = "1"
                        Mat_Matched_profile.get_match_profiles[i].favNotes = gen.text.toString()
                        Mat_Matched_profile.adapter.notifyDataChanged()
                    }
                }
            }
            confirm.dismiss()
        } else {
            Toasty.normal(Mat_Anto_Adapter.context, R.string.some_think).show()
        }
    }
}
