/*
 * Retrofit callback for the free-plan claim. The progress dialog is hidden on both paths; a
 * non-empty body goes to customCallback, and an empty or missing body gives the generic toast. A
 * transport failure shows internet_toast instead, so a network problem and an empty server reply
 * look different to the user.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.widget.Toast

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

/**
 * The reply to a free-plan claim (getClaimOffer): hides the progress dialog that freePlanClaim showed
 * and hands the reply to the offer dialog's callback.
 */
class ClaimOfferCallback(private val customCallback: CustomCallback, private val context: Context) :
    Callback<List<Mat_Delete_Report_Verify>> {

    override fun onResponse(call: Call<List<Mat_Delete_Report_Verify>>, response: Response<List<Mat_Delete_Report_Verify>>) {
        Mat_Utils.hideProgressDialog()
        // The body is read a second time below; this non-empty check is what makes the !! hold.
        if (!response.body().isNullOrEmpty()) {
            customCallback.onSucess(response.body()!!)
        } else {
            Toasty.normal(context, R.string.some_think, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<List<Mat_Delete_Report_Verify>>, t: Throwable) {
        Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        Mat_Utils.hideProgressDialog()
    }
}
