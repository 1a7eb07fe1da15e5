/*
 * Handles the reply to a note-save request from a Mat_Match_Adapter card. On "already fav" it
 * copies the field's current text into the shared match_list entry and closes the dialog.
 * Otherwise it shows an error toast when that adapter's context is set. The row is not refreshed
 * here.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.context
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.match_list
import toasty.Toasty

/**
 * Stores the edited note on the shared match list entry once the server reports the favourite
 * already exists, then closes the note dialog.
 */
class MatchFavNoteCallback(
    private val position: Int,
    private val gen: TextInputEditText,
    private val confirm: Dialog,
) : CustomCallback {
    /**
     * Only the first reply entry is read, so an empty list throws.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only "already fav" counts as saved here; any other status keeps the dialog open.
        if (value[0].status.equals("already fav")) {
            // The text is read when the reply arrives, so anything typed after sending is what
            // gets stored.
            match_list[position].favNotes = gen.text.toString()
            confirm.dismiss()
        } else {
            context?.let { Toasty.normal(it, R.string.some_think).show() }
        }
    }

}
