/*
 * Updates the full-view fragment after a photo request. A "success" status in the first list
 * element changes the button text and shows a confirmation toast, and any other status shows a
 * generic error toast.
 */
package brinoria.matrimony_lib.Fragments

import android.widget.Toast
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class PhotoRequestCallback(
    private val fragment: Mat_Extra_full_view_fragment,
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            fragment.photo_req_btn.setText("Photo request sent")
            Toasty.normal(fragment.requireContext(), R.string.request_success, Toast.LENGTH_SHORT).show()
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
    }
}
