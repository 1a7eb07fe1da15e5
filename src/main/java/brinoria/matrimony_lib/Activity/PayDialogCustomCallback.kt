/*
 * Handles the claim reply from the home screen's pay dialog and reads only the first row. Both
 * "success" and "already_claimed" show the server's message; any other status, including none,
 * shows the generic some_think text.
 */
package brinoria.matrimony_lib.Activity

import android.app.Dialog
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/** Claim reply for the home's pay dialog (claim_plan): closes the dialog and tells the outcome. */
class PayDialogCustomCallback(private val dialog: Dialog, private val activity: Mat_Match_List_New) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        dialog.dismiss()
        if (value[0].status == "success" || value[0].status == "already_claimed") {
            Toasty.normal(activity, "" + value[0].message).show()
        } else {
            Toasty.normal(activity, activity.resources.getString(R.string.some_think)).show()
        }
    }
}
