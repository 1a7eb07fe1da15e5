/*
 * Keeps the response string of a successful multipart upload in
 * Mat_Step_two_fragment.result_result; a failed upload leaves that field as it was.
 */
package brinoria.matrimony_lib.Fragments

import unnamed.Mat_Multipart

class TwoUploadListener : Mat_Multipart.OnFileUploadedListener {
    override fun onFileUploadingSuccess(response: String) {
        Mat_Step_two_fragment.result_result = response
    }

    override fun onFileUploadingFailed(responseCode: Int) {
    }
}
