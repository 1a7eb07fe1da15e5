/*
 * Retrofit callback that always dismisses the shared progress dialog first. It then passes
 * customCallback only a non-empty list of non-null rows, so that callback can read value[0]
 * directly. A null body, a list of nulls or a transport failure each end in the generic toast, and
 * customCallback is not called.
 */
package brinoria.matrimony_lib.Activity

import android.content.Context
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

/** Reply of photo_accept (photo / interest request accepted or declined): hands the rows to customCallback. */
class PhotoAcceptCallback(private val customCallback: CustomCallback, private val context: Context) :
    Callback<List<Mat_Delete_Report_Verify?>?> {
    override fun onResponse(call: Call<List<Mat_Delete_Report_Verify?>?>, response: Response<List<Mat_Delete_Report_Verify?>?>) {
        Mat_Utils.progressDismiss()
        val body = response.body()?.filterNotNull()
        if (body.isNullOrEmpty()) Toasty.normal(context, R.string.some_think).show()
        else customCallback.onSucess(body)
    }

    override fun onFailure(call: Call<List<Mat_Delete_Report_Verify?>?>, t: Throwable) {
        Mat_Utils.progressDismiss()
        Toasty.normal(context, R.string.some_think).show()
    }
}
