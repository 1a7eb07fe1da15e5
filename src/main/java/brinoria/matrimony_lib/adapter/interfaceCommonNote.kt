/*
 * Handles the server's reply to saving a note on a favourited profile. On success it writes the
 * note text into the Mat_Anto_profile entry at position. It also writes it into every
 * Mat_Matched_profile entry with the same non-null id, refreshes both adapters and closes the note
 * dialog. Any other status shows an error toast.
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

/** Updates the selected profile after a favourite with notes has already been saved. */
internal class interfaceCommonNote(
    private val position: Int,
    private val gens: TextInputEditText,
    private val confirms: Dialog,
) : CustomCallback {
    /**
     * Only the first element of value is read, so the reply must hold at least one item.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Notes are saved against an existing favourite, so "already fav" is the success status
        // here.
        if (value[0].status == "already fav") {
            // The note is read again from the field at response time, so edits made while the
            // request is pending are the ones stored.
            Mat_Anto_profile.get_anto_profiles[position].favNotes =
                gens.text.toString()
            Mat_Anto_profile.adapter.notifyDataChanged()
            // Every matched entry is scanned instead of stopping at the first hit, so all entries
            // sharing the id get the note.
            for (match in Mat_Matched_profile.get_match_profiles.indices) {
                if (Mat_Matched_profile.get_match_profiles[match].id != null &&
                    Mat_Matched_profile.get_match_profiles[match].id ==
                    Mat_Anto_profile.get_anto_profiles[position].id
                ) {
                    // The matched copy is forced to favourite as well, since it may have missed
                    // the earlier favourite update.
                    Mat_Matched_profile.get_match_profiles[match].isfavorite = "1"
                    Mat_Matched_profile.get_match_profiles[match].favNotes =
                        gens.text.toString()
                    // The matched adapter is refreshed once for each matching entry.
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
            // The dialog is dismissed only on success, so the note stays open for another try
            // after a failure.
            confirms.dismiss()
        } else {
            Toasty.normal(Mat_Anto_Adapter.context, R.string.some_think).show()
        }
    }
}
