/*
 * Saves a favourite note for a loaded profile once the server accepts it. The typed text goes into
 * Mat_Load_profile.get_see_profiles at position and that adapter is redrawn. Every matched-profile
 * entry with the same id is then marked as a favourite with the same note, before the dialog
 * closes.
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

/**
 * gen and confirm are nullable in the signature but are dereferenced with !! on success, so both
 * must be non-null by then.
 */
internal class LoadFavNoteSaveCallback(private val position: Int, private val gen: TextInputEditText?, private val confirm: Dialog?) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // "already fav" is the expected reply when attaching a note to an existing favourite.
        if ((value[0].status == "already fav")) {
            Mat_Load_profile.get_see_profiles!![position]!!.favNotes = gen!!.text.toString()
            Mat_Load_profile.adapter!!.notifyDataChanged()
            for (ls in 0 until Mat_Matched_profile.get_match_profiles!!.size) {
                if (Mat_Matched_profile.get_match_profiles!![ls]!!.id != null && ((Mat_Matched_profile.get_match_profiles!![ls]!!.id == Mat_Load_profile.get_see_profiles!![position]!!.id))) {
                    // isfavorite is set to "1" on the matched copy, whatever it held before.
                    Mat_Matched_profile.get_match_profiles!![ls]!!.isfavorite = "1"
                    // The note text is read again from the field at this point rather than cached
                    // earlier.
                    Mat_Matched_profile.get_match_profiles!![ls]!!.favNotes = gen!!.text.toString()
                    Mat_Matched_profile.adapter!!.notifyDataChanged()
                }
            }
            // The dialog closes only after both lists are updated, and only on success.
            confirm!!.dismiss()
        } else {
            Toasty.normal(Mat_Load_Adapter.context, R.string.some_think).show()
        }
    }
}
