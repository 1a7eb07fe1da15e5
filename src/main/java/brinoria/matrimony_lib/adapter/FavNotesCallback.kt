/*
 * Applies a saved favorite note once the server replies. On "already fav" it writes the note text
 * into the extra-profile list at position. It then copies the note and the favorite flag onto
 * every matched profile with that id, refreshes both adapters and closes the dialog. Any other
 * status shows a generic toast instead.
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

internal class FavNotesCallback(
    private val position: Int,
    private val gens: TextInputEditText,
    private val confirms: Dialog
) : CustomCallback {

    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "already fav") {
            Mat_Extra_profile.get_extra_profiles[position].favNotes = gens.text.toString()
            Mat_Extra_profile.adapter.notifyDataChanged()

            // Matching is by id, so every duplicate entry in the matched list is updated, and
            // entries with null ids are skipped.
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                if (Mat_Matched_profile.get_match_profiles[i].id != null && Mat_Matched_profile.get_match_profiles[i].id == Mat_Extra_profile.get_extra_profiles[position].id) {
                    Mat_Matched_profile.get_match_profiles[i].isfavorite = "1"
                    Mat_Matched_profile.get_match_profiles[i].favNotes = gens.text.toString()
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
            confirms.dismiss()

        } else {
            Toasty.normal(Mat_Extra_Adapter.context, R.string.some_think).show()
        }
    }
}
