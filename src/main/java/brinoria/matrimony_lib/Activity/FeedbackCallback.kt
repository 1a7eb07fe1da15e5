/*
 * Handles the reply to the drawer's feedback submission. Every outcome first dismisses the shared
 * progress dialog and then shows a toast; only a success status also closes the feedback dialog.
 */
package brinoria.matrimony_lib.Activity

import android.app.Dialog
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

/** Reply of appfeedback.php for the drawer's feedback dialog: closes it once the feedback is taken. */
class FeedbackCallback(private val activity: Mat_Match_List_New, private val dialog: Dialog) :
    Callback<List<Mat_Delete_Report_Verify>?> {
    override fun onResponse(call: Call<List<Mat_Delete_Report_Verify>?>, response: Response<List<Mat_Delete_Report_Verify>?>) {
        Mat_Utils.progressDismiss()
        val body = response.body()
        // Only the first row counts. On any other status the dialog stays open and shows the row's
        // message, or the generic error string when there is no row or no message.
        if (!body.isNullOrEmpty() && body[0].status == "success") {
            dialog.dismiss()
            Toasty.normal(activity, "" + body[0].message).show()
        } else if (!body.isNullOrEmpty() && body[0].message != null) {
            Toasty.normal(activity, "" + body[0].message).show()
        } else Toasty.normal(activity, R.string.some_think).show()
    }

    /**
     * A network failure leaves the feedback dialog open with the generic error, so the user can
     * send again.
     */
    override fun onFailure(call: Call<List<Mat_Delete_Report_Verify>?>, t: Throwable) {
        Mat_Utils.progressDismiss()
        Toasty.normal(activity, R.string.some_think).show()
    }
}
