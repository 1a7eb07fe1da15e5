/*
 * Stores the text returned by a successful multipart upload in
 * Mat_Step_four_fragment.result_result; a failed upload leaves it unchanged.
 */
package brinoria.matrimony_lib.Fragments

import unnamed.Mat_Multipart

class FourUploadListener : Mat_Multipart.OnFileUploadedListener {
    override fun onFileUploadingSuccess(response: String) {
        Mat_Step_four_fragment.result_result = response
    }

    override fun onFileUploadingFailed(responseCode: Int) {
    }
}
