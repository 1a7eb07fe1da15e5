/*
 * Handles a favorite-note reply: if the first result's status is "already fav", it closes the
 * given dialog; any other status shows the generic toast using the adapter's shared context.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class AlreadyFavCallback(private val confirm: Dialog) : CustomCallback {

    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value.get(0).status == "already fav") {
            confirm.dismiss()
        } else {
            Toasty.normal(Mat_Extra_Adapter.context, R.string.some_think).show()
        }
    }
}
