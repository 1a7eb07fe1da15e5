/*
 * Handles the pay-offer claim reply in the match full view, reading only value[0]. On "success" it
 * hands over to the fragment's delete_account with an empty argument. "already_claimed" shows the
 * server's message, and any other status, null included, shows the generic text.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * The dialog is dismissed before the status is checked, so it closes whatever the server returns.
 */
internal class MatchPayOfferCallback(private val confirm: Dialog, private val fragment: Mat_Match_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        confirm.dismiss()
        if (value[0].status == "success")
            fragment.delete_account("")
        else if (value[0].status == "already_claimed")
            // For "already_claimed" the server message is shown as is; a null message throws here.
            Toasty.normal(fragment.requireContext(), value[0].message!!).show()
        else
            Toasty.normal(fragment.requireContext(), fragment.resources.getString(R.string.some_think)).show()
    }
}
