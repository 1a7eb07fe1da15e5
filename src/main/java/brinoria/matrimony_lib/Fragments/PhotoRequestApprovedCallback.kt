/*
 * Shows the outcome of approving a photo request. A "success" status in the first list element
 * relabels the fragment's photo request button and shows a short toast; any other status shows a
 * generic toast.
 */
package brinoria.matrimony_lib.Fragments

import android.widget.Toast
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class PhotoRequestApprovedCallback(private val fragment: Mat_Match_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // An empty list throws, since value[0] is read unchecked.
        if (value[0].status == "success") {
            fragment.photo_req_btn.text = "Photo request approved"
            Toasty.normal(fragment.requireContext(), R.string.accept_msg, Toast.LENGTH_SHORT).show()
        } else Toasty.normal(fragment.requireContext(), R.string.some_think).show()
    }
}
