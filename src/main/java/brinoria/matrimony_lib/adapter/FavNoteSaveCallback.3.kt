/*
 * Handles the server reply to saving a favourite note. When the first status is "already fav", it
 * writes the typed note into the shared loaded-profile list and copies it onto each matched
 * profile with the same id, marking each as favourite. It then refreshes both adapters and closes
 * the dialog. Any other status shows a generic toast and leaves the dialog open.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog

import com.google.android.material.textfield.TextInputEditText

import brinoria.matrimony_lib.Fragments.Mat_Load_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class FavNoteSaveCallback(
    private val position: Int,
    private val noteInput: TextInputEditText,
    private val confirmDialog: Dialog
) : CustomCallback {

    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "already fav") {
            Mat_Load_profile.get_see_profiles[position].favNotes = noteInput.text.toString()
            Mat_Load_profile.adapter.notifyDataChanged()

            for (p in Mat_Matched_profile.get_match_profiles.indices) {
                // Null ids are skipped, so a profile without an id never matches, and every entry
                // sharing the id is updated.
                if (Mat_Matched_profile.get_match_profiles[p].id != null &&
                    Mat_Matched_profile.get_match_profiles[p].id ==
                    Mat_Load_profile.get_see_profiles[position].id
                ) {
                    Mat_Matched_profile.get_match_profiles[p].isfavorite = "1"
                    Mat_Matched_profile.get_match_profiles[p].favNotes = noteInput.text.toString()
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
            confirmDialog.dismiss()
        } else {
            Toasty.normal(Mat_Load_Adapter.context, R.string.some_think).show()
        }
    }
}
