/*
 * Handles the server's reply to favouriting the profile at the fragment's pos. On "success" it
 * sets the filled heart, label and tag "1", and flags the filter entry and every matched-list
 * entry with the same id. It then refreshes both adapters and passes the id to main_fav. Otherwise
 * it shows a toast.
 */
package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

class FavSendTagCallback(
    private val fragment: Mat_Filter_full_view_fragment
) : CustomCallback {
    @SuppressLint("SetTextI18n")
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // A null status is treated like any non-success reply.
        if (value[0].status?.equals("success") == true) {
            fragment.fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            fragment.txt_favorite.setText(R.string.favorite_send)
            // The view tag holds the favourite state as a string, "1" for favourited and "0" for
            // not.
            fragment.fav.tag = "1"
            Mat_Match_List_New.get_filter_profiles[fragment.pos].isfavorite = "1"
            Mat_Filter_profile.adapter.notifyDataChanged()
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                if (Mat_Matched_profile.get_match_profiles[i].id == Mat_Match_List_New.get_filter_profiles[fragment.pos].id) {
                    Mat_Matched_profile.get_match_profiles[i].isfavorite = "1"
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
            fragment.main_fav(Mat_Match_List_New.get_filter_profiles[fragment.pos].id)
        } else {
            Toasty.normal(
                fragment.requireContext(),
                R.string.some_think
            ).show()
        }
        // Placed after the branch so both buttons become clickable again whatever the reply was.
        fragment.fav.isClickable = true
        fragment.line_fav.isClickable = true
    }
}
