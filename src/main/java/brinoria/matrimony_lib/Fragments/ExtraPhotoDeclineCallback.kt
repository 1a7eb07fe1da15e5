/*
 * Handles the decline reply to a photo request in the Extra full view, reading only value[0]. On
 * "success" the button's animation is stopped and removed before its text changes to the declined
 * state, and then deny_msg is toasted. Any other status, or none, shows the generic text and
 * leaves the button unchanged.
 */
package brinoria.matrimony_lib.Fragments

import android.widget.Toast
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class ExtraPhotoDeclineCallback(
    private val fragment: Mat_Extra_full_view_fragment,
) : CustomCallback {
    /**
     * On success, stops the request button's animation and shows the declined state.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            // getAnimation() returns null when no animation is attached, and this call then
            // throws.
            fragment.photo_req_btn.getAnimation().cancel()
            fragment.photo_req_btn.clearAnimation()
            // The literal text here is not taken from string resources.
            fragment.photo_req_btn.setText("Photo request declined")
            Toasty.normal(fragment.requireContext(), R.string.deny_msg, Toast.LENGTH_SHORT).show()
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
    }
}
