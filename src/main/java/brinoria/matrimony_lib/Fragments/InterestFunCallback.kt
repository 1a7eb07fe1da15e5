/*
 * Handles the reply to an interest sent from the Extra full view, reading only value[0]. On
 * success it changes the star, its tag and its label on the page. It also marks the entry at
 * fragment.pos in Mat_Extra_profile.get_extra_profiles, so the list data agrees with the page. A
 * failure only shows a toast.
 */
package brinoria.matrimony_lib.Fragments

import android.widget.Toast

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * The reply to an interest sent from the Extra full view: the star turns to the sent state that
 * first_load shows for such a profile, and the shared list entry is marked.
 */
class InterestFunCallback(private val fragment: Mat_Extra_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            fragment.intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
            fragment.intrest.tag = "1"
            fragment.txt_intrest.setText(R.string.interest_sent)
            Mat_Extra_profile.get_extra_profiles[fragment.pos].isrequest = "1"
            Toasty.normal(fragment.requireContext(), R.string.interest_sent, Toast.LENGTH_SHORT).show()
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
    }
}
