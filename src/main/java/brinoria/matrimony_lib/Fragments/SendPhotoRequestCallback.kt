/*
 * Applies the reply to sending a photo request: on success the request button's text becomes a
 * sent message and a success toast is shown; any other status shows a generic error toast.
 */
package brinoria.matrimony_lib.Fragments

import android.widget.Toast

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class SendPhotoRequestCallback(private val fragment: Mat_Load_full_view_fragment) : CustomCallback {

    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first reply entry is read, so an empty list would throw here.
        if (value[0].status == "success") {
            fragment.photo_req_btn.text = "Photo request sent"
            Toasty.normal(
                fragment.requireContext(),
                R.string.request_success,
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
