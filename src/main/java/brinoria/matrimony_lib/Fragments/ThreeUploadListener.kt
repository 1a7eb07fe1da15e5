/*
 * Saves a successful multipart upload's response text into Mat_Step_three_fragment.result_result;
 * on failure the stored value is not touched.
 */
package brinoria.matrimony_lib.Fragments

import unnamed.Mat_Multipart

class ThreeUploadListener : Mat_Multipart.OnFileUploadedListener {
    override fun onFileUploadingSuccess(response: String) {
        Mat_Step_three_fragment.result_result = response
    }

    override fun onFileUploadingFailed(responseCode: Int) {
    }
}
