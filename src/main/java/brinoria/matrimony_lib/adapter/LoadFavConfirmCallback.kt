/*
 * Closes the note dialog once the server reports the profile as already a favourite. Any other
 * reply keeps the dialog open and shows the generic error toast, using Mat_Load_Adapter's shared
 * context.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

class LoadFavConfirmCallback(private val confirm: Dialog) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first status in the reply is read. "already fav" counts as success here, and an
        // empty list would throw.
        if ((value[0].status == "already fav")) {
            confirm.dismiss()
        } else {
            Toasty.normal(Mat_Load_Adapter.context, R.string.some_think).show()
        }
    }
}
