/*
 * Handles the reply to a favourite note. The toast shows whatever message the server sent, even
 * when the status is not success; the generic text appears only when the message is null. In both
 * cases the note field is emptied and the dialog dismissed, so the field is blank if the same
 * dialog is shown again.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * The reply to a favourite note sent from a full view's note dialog: shows the server's message.
 */
class FavCallback(private val dialog: Dialog, private val fragment: Fragment, private val edit: TextInputEditText) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].message != null) {
            Toasty.normal(fragment.requireContext(), "" + value[0].message).show()
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
        // The field is cleared and the dialog closed only once the server callback
        // runs; with no network the dialog stays open and keeps the note.
        edit.setText("")
        dialog.dismiss()
    }
}
