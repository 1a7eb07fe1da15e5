/*
 * Dismisses the confirm dialog when a server reply arrives, then branches on the first item's
 * status: "success" calls delete_account on the fragment, "already_claimed" toasts the server's
 * message, and any other status toasts a generic string.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class PayDiaLogOfferCallback(
    private val confirm: Dialog?,
    private val fragment: Mat_Filter_full_view_fragment
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Dismissing comes first, so the dialog closes whatever the status; a null dialog throws
        // here.
        confirm!!.dismiss()

        // Only value[0] is read, so an empty list throws.
        if (value[0].status == "success") {
            fragment.delete_account("")
        } else if (value[0].status == "already_claimed") {
            Toasty.normal(fragment.requireContext(), value[0].message!!).show()
        } else {
            Toasty.normal(
                fragment.requireContext(),
                fragment.resources.getString(R.string.some_think)
            ).show()
        }
    }
}
