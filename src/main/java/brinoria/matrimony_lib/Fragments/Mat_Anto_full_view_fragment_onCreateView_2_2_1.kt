/*
 * Handles the reply to approving a photo request. On success the button is relabelled as approved
 * before its animation is cancelled and cleared, and then a confirmation toast appears. Otherwise
 * a generic error toast is shown.
 */
package brinoria.matrimony_lib.Fragments

import android.widget.Toast
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

@Suppress("DEPRECATION")
class Mat_Anto_full_view_fragment_onCreateView_2_2_1(private val fraz: Mat_Anto_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            fraz.photo_req_btn.setText("Photo request approved")
            fraz.photo_req_btn.animation.cancel()
            fraz.photo_req_btn.clearAnimation()
            Toasty.normal(fraz.requireContext(), R.string.accept_msg, Toast.LENGTH_SHORT).show()
        } else {
            Toasty.normal(fraz.requireContext(), R.string.some_think).show()
        }
    }
}
