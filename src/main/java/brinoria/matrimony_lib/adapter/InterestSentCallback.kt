/*
 * Handles the reply to sending interest for a filter list profile. On "success" it sets the star
 * background on view, shows a toast and puts the interest_sent text on txt. It marks isrequest "1"
 * on the filter profile at position and on matched profiles with the same id, then refreshes both
 * adapters. Otherwise it shows an error toast. In both cases view and main become tappable again.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Filter_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class InterestSentCallback(private val view: View, private val context: Context, private val txt: View, private val position: Int, private val main: View) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            view.setBackgroundResource(R.drawable.mat_ic_fav_star)
            Toasty.normal(context, R.string.add_success, 0).show()
            (txt as TextView).text = context.resources.getString(R.string.interest_sent)
            Mat_Match_List_New.get_filter_profiles[position].isrequest = "1"
            Mat_Filter_profile.adapter.notifyDataChanged()

            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                // Null ids are skipped, so only entries with an id equal to the filter profile's
                // id are updated.
                if (Mat_Matched_profile.get_match_profiles[i].id != null) {
                    if (Mat_Matched_profile.get_match_profiles[i].id == Mat_Match_List_New.get_filter_profiles[position].id) {
                        Mat_Matched_profile.get_match_profiles[i].isrequest = "1"
                        Mat_Matched_profile.adapter.notifyDataChanged()
                    }
                }
            }
        } else {
            Toasty.normal(context, R.string.some_think).show()
        }
        view.isClickable = true
        main.isClickable = true
    }
}
