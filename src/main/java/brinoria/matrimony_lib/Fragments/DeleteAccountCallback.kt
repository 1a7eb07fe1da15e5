/*
 * Handles the reply to a delete-account request: it closes the confirmation dialog, then calls the
 * fragment's delete_account on "success", or shows a toast with the server's message or a generic
 * error.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class DeleteAccountCallback(
    private val confirm: Dialog,
    private val fragment: Mat_Extra_full_view_fragment,
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Dismissed before the status check, so the dialog closes whatever the reply says.
        confirm.dismiss()
        // Only the first element decides the outcome, and an empty list throws
        // IndexOutOfBoundsException.
        if (value[0].status == "success") {
            fragment.delete_account("")
        } else if (value[0].status == "already_claimed") {
            Toasty.normal(fragment.requireContext(), value[0].message!!).show()
        } else {
            Toasty.normal(fragment.requireContext(), fragment.resources.getString(R.string.some_think)).show()
        }
    }
}
