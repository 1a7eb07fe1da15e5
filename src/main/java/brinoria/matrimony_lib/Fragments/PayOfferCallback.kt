/*
 * Closes the confirmation dialog as soon as the reply arrives, then acts on the first entry's
 * status: "success" calls the fragment's delete_account with an empty string, "already_claimed"
 * shows the server's own message, and any other status shows a generic error toast.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class PayOfferCallback(
    private val confirm: Dialog,
    private val fragment: Mat_Load_full_view_fragment
) : CustomCallback {

    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        confirm.dismiss()

        if (value[0].status == "success") {
            fragment.delete_account("")
        } else if (value[0].status == "already_claimed") {
            // The message is forced non-null, so an already_claimed reply without a message
            // throws.
            Toasty.normal(
                fragment.requireContext(),
                value[0].message!!
            ).show()
        } else {
            Toasty.normal(
                fragment.requireContext(),
                fragment.resources.getString(R.string.some_think)
            ).show()
        }
    }

}
