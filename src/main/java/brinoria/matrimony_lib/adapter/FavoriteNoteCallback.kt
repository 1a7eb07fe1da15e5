/*
 * Handles the reply to a favorite-note request made from a dialog for the extra profile at a given
 * position. On an "already fav" status it copies the typed note into that profile and refreshes
 * its adapter. It then marks each matched profile with the same id as favorite with that note and
 * closes the dialog. Any other status only shows a generic toast and leaves the dialog open.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog

import com.google.android.material.textfield.TextInputEditText

import brinoria.matrimony_lib.Fragments.Mat_Extra_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class FavoriteNoteCallback(
    private val position: Int,
    private val gen: TextInputEditText,
    private val confirm: Dialog
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first element is read, so an empty list throws here.
        if (value[0].status == "already fav") {
            Mat_Extra_profile.get_extra_profiles[position].favNotes = gen.text.toString()
            Mat_Extra_profile.adapter.notifyDataChanged()
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                // The null check stops two id-less profiles from counting as the same person.
                if (Mat_Matched_profile.get_match_profiles[i].id != null && Mat_Matched_profile.get_match_profiles[i].id == Mat_Extra_profile.get_extra_profiles[position].id
                ) {
                    Mat_Matched_profile.get_match_profiles[i].isfavorite = "1"
                    Mat_Matched_profile.get_match_profiles[i].favNotes = gen.text.toString()
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
            confirm.dismiss()
        } else {
            Toasty.normal(Mat_Extra_Adapter.context, R.string.some_think).show()
        }
    }
}
