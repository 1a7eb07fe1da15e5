/*
 * Handles the server reply to an interest sent from a matched-profile row. On "success" the star
 * and label switch to the sent state, a toast confirms it, and the entry in Mat_Match_Adapter's
 * shared match_list is flagged.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.match_list
import toasty.Toasty

class InterestRequestCallback(
    private val view: View,
    private val txt: View,
    private val context: Context,
    private val position: Int,
    private val main: View,
) : CustomCallback {
    /**
     * Re-enables both views on every reply, so they are only unclickable while the request is in
     * flight.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only value[0] is read. No adapter is notified in either branch, so the row shows the
        // change only through the two views passed in.
        if (value[0].status.equals("success")) {
            (view).setBackgroundResource(R.drawable.mat_ic_fav_star)
            (txt as TextView).text = context.resources.getString(R.string.interest_sent)
            // The 0 passed as the duration equals Toast.LENGTH_SHORT.
            Toasty.normal(context, R.string.add_success, 0).show()
            // Marks the profile as requested in the shared list so a rebind shows the sent state.
            match_list[position].isrequest = "1"
            view.isClickable = true
            main.isClickable = true
        } else {
            Toasty.normal(context, R.string.some_think).show();
        }
        view.isClickable = true
        main.isClickable = true
    }
}
