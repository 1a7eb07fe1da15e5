/*
 * Handles the reply to a favourite-note request. The status "already fav" closes the note dialog;
 * any other status leaves it open and shows an error toast.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class FavDismissCallback(private val confirm: Dialog) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "already fav") {
            confirm.dismiss()
        } else {
            Toasty.normal(Mat_Filter_Adapter.context, R.string.some_think).show()
        }
    }
}
