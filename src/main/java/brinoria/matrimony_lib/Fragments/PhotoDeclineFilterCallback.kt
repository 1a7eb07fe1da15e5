/*
 * Handles the photo-decline reply in the Filter full view from value[0] alone. On success it
 * changes only the button text and shows deny_msg.
 */
package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * On a successful decline, the button text becomes the final status in place of an action label.
 */
class PhotoDeclineFilterCallback(
    private val fragment: Mat_Filter_full_view_fragment
) : CustomCallback {
    @SuppressLint("SetTextI18n")
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // With a null status, ?.equals yields null, and null == true is false, so the generic
        // toast runs.
        if (value[0].status?.equals("success") == true) {
            // Hardcoded English text, which is why the lint warning is suppressed.
            fragment.photo_req_btn.text = "Photo request declined"
            // A duration of 0 is the same as Toast.LENGTH_SHORT.
            Toasty.normal(fragment.requireContext(), R.string.deny_msg, 0).show()
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
    }
}
