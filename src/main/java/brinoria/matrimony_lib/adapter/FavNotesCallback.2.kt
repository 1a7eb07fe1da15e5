/*
 * Handles the server reply after a favourite note is saved from the loaded-profiles list. On an
 * "already fav" status it writes the entered note into the profile at that position and refreshes
 * that list. It then copies the favourite flag and the note to any matched profile with the same
 * id, and closes the note dialog. Any other status shows a generic toast and leaves the dialog
 * open.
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

internal class FavNotesCallback(private val position: Int, private val gens: TextInputEditText?, private val confirms: Dialog?) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if ((value[0].status == "already fav")) {
            Mat_Load_profile.get_see_profiles!![position]!!.favNotes = gens!!.text.toString()
            Mat_Load_profile.adapter!!.notifyDataChanged()
            // Matching is by id, so every matched entry sharing it is updated and each match
            // triggers a refresh; entries with a null id are skipped.
            for (ls in 0 until Mat_Matched_profile.get_match_profiles!!.size) {
                if (Mat_Matched_profile.get_match_profiles!![ls]!!.id != null && ((Mat_Matched_profile.get_match_profiles!![ls]!!.id == Mat_Load_profile.get_see_profiles!![position]!!.id))) {
                    Mat_Matched_profile.get_match_profiles!![ls]!!.isfavorite = "1"
                    Mat_Matched_profile.get_match_profiles!![ls]!!.favNotes = gens.text.toString()
                    Mat_Matched_profile.adapter!!.notifyDataChanged()
                }
            }
            confirms!!.dismiss()
        } else {
            Toasty.normal(Mat_Load_Adapter.context, R.string.some_think).show()
        }
    }
}
