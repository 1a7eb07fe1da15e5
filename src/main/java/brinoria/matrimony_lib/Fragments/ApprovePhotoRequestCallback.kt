/*
 * Applies the reply to approving a photo request. On success the request button's text changes to
 * an approved message, its running animation is cancelled and cleared, and an acceptance toast is
 * shown; any other status shows a generic error toast.
 */
package brinoria.matrimony_lib.Fragments

import android.widget.Toast

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class ApprovePhotoRequestCallback(private val fragment: Mat_Load_full_view_fragment) :
    CustomCallback {

    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first reply entry's status is checked.
        if (value[0].status == "success") {
            fragment.photo_req_btn.text = "Photo request approved"
            fragment.photo_req_btn.animation.cancel()
            fragment.photo_req_btn.clearAnimation()
            Toasty.normal(
                fragment.requireContext(),
                R.string.accept_msg,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toasty.normal(
                fragment.requireContext(),
                R.string.some_think
            ).show()
        }
    }

}
