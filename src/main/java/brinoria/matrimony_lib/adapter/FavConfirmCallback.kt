/*
 * Handles a favourite-confirmation reply: status "already fav" closes the given dialog, and any
 * other status shows a generic toast through the adapter's shared context.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/** Dismisses the confirmation dialog once the profile is reported as already favourite. */
internal class FavConfirmCallback(private val confirm: Dialog) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first element is read, so an empty list throws here.
        if (value[0].status == "already fav") {
            confirm.dismiss()
        } else {
            Toasty.normal(Mat_Anto_Adapter.context, R.string.some_think).show()
        }
    }
}
