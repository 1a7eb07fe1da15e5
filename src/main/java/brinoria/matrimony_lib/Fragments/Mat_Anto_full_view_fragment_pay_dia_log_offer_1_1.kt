/*
 * Handles the reply to a request sent from a confirmation dialog, which is dismissed first
 * whatever the result.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

@Suppress("DEPRECATION")
class Mat_Anto_full_view_fragment_pay_dia_log_offer_1_1(private val confirm: Dialog, private val fraz: Mat_Anto_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        confirm.dismiss()
        // A success status calls fraz.delete_account with an empty string. "already_claimed" shows
        // the server's own message, and anything else shows the generic error.
        if (value[0].status == "success") {
            fraz.delete_account("")
        } else if (value[0].status == "already_claimed") {
            Toasty.normal(fraz.requireContext(), value[0].message!!).show()
        } else {
            Toasty.normal(fraz.requireContext(), fraz.resources.getString(R.string.some_think)).show()
        }
    }
}
