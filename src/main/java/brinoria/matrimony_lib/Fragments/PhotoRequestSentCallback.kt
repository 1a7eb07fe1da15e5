/*
 * Shows the outcome of sending a photo request. A "success" status in the first list element
 * relabels the fragment's photo request button and shows a short toast; anything else shows a
 * generic toast.
 */
package brinoria.matrimony_lib.Fragments

import android.widget.Toast
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class PhotoRequestSentCallback(private val fragment: Mat_Match_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // The button text changes only on success, so a failed request leaves its label as it was.
        if (value[0].status == "success") {
            fragment.photo_req_btn.text = "Photo request sent"
            Toasty.normal(fragment.requireContext(), R.string.request_success, Toast.LENGTH_SHORT).show()
        } else Toasty.normal(fragment.requireContext(), R.string.some_think).show()
    }
}
