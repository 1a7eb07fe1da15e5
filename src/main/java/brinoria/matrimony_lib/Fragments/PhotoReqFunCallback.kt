/*
 * Handles the reply to a photo request by relabelling the fragment's photo request button on
 * "success", or otherwise toasting a generic string.
 */
package brinoria.matrimony_lib.Fragments

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class PhotoReqFunCallback(private val fragment: Mat_Filter_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first item's status decides; an empty list throws.
        if (value[0].status == "success") {
            fragment.photo_req_btn.text = "Photo request sent"
            Toasty.normal(fragment.requireContext(), R.string.request_success, 0).show()
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
    }
}
