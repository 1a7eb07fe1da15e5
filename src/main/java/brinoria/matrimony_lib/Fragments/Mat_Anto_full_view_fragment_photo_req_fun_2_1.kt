/*
 * Handles the reply to sending a photo request. A success status relabels the button to show the
 * request was sent and toasts a confirmation, while any other status shows the generic error
 * toast. Only value[0] is read.
 */
package brinoria.matrimony_lib.Fragments

import android.widget.Toast
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

@Suppress("DEPRECATION")
class Mat_Anto_full_view_fragment_photo_req_fun_2_1(private val fraz: Mat_Anto_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            fraz.photo_req_btn.setText("Photo request sent")
            Toasty.normal(fraz.requireContext(), R.string.request_success, Toast.LENGTH_SHORT).show()
        } else {
            Toasty.normal(fraz.requireContext(), R.string.some_think).show()
        }
    }
}
