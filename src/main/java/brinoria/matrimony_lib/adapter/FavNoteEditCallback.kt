/*
 * Completes an edit of the favourite note on a matched profile. When the server confirms, the
 * typed text is written into Mat_Match_Adapter's shared match_list, the given adapter is redrawn,
 * and the note dialog closes.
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
 * Updates the note on a matched profile once the server replies. The status "already fav" counts
 * as success here, because the profile was already marked favourite before a note can be written.
 */
class FavNoteEditCallback(private val position: Int, private val gen: TextInputEditText, private val adapter: Mat_Match_Adapter, private val confirm: Dialog) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Any other status, "success" included, is treated as a failure: the dialog stays open and
        // an error toast is shown.
        if (value[0].status == "already fav") {
            // Stores the text typed in the dialog, not any value from the reply.
            match_list[position].favNotes = gen.text.toString()
            adapter.notifyDataSetChanged()
            confirm.dismiss()
        } else {
            Toasty.normal(context, R.string.some_think).show()
        }
    }
}
