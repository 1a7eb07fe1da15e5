/*
 * Handles the reply after a favourite note is sent. The status "already fav" counts as saved. The
 * note goes into the shared filter profile at position and the filter adapter is refreshed. Each
 * matched profile with the same id is marked favourite and given the same note, and the dialog
 * closes. Any other status keeps the dialog open and shows an error toast.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog

import com.google.android.material.textfield.TextInputEditText

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Filter_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class FavNoteSaveCallback(private val position: Int, private val gen: TextInputEditText, private val confirm: Dialog) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "already fav") {
            Mat_Match_List_New.get_filter_profiles[position].favNotes = gen.text.toString()
            Mat_Filter_profile.adapter.notifyDataChanged()

            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                // Entries with a null id are skipped, so they never match a filter profile whose
                // id is also null.
                if (Mat_Matched_profile.get_match_profiles[i].id != null) {
                    if (Mat_Matched_profile.get_match_profiles[i].id == Mat_Match_List_New.get_filter_profiles[position].id) {
                        Mat_Matched_profile.get_match_profiles[i].isfavorite = "1"
                        Mat_Matched_profile.get_match_profiles[i].favNotes = gen.text.toString()
                        // Refreshes once per matching entry, not once after the loop.
                        Mat_Matched_profile.adapter.notifyDataChanged()
                    }
                }
            }
            confirm.dismiss()
        } else {
            Toasty.normal(Mat_Filter_Adapter.context, R.string.some_think).show()
        }
    }
}
