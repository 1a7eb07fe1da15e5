/*
 * Handles the server reply after a profile is removed from the don't-show full-view pager,
 * following the same steps as the blocked-profile callback but with no success toast. On "success"
 * it removes the entry at fragment.pos from Mat_Match_List_New.get_black_profiles, refreshes the
 * Mat_Dontshow_profile adapter and the pager adapter, and stores the "profile_reload_one" flag. An
 * emptied list puts the list screen into its no-data state and finishes the activity; otherwise
 * the fragment is reloaded at a valid position.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View

import brinoria.matrimony_lib.Activity.Mat_Dontshow_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class Mat_Dontshow_full_view_fragment_BlockCallback(private val fragment: Mat_Dontshow_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if ("success" == value[0].status) {
            // The entry is removed before the adapters are notified, so both of them render the
            // shortened list.
            Mat_Match_List_New.get_black_profiles.removeAt(fragment.pos)
            Mat_Dontshow_profile.adapter.notifyDataChanged()
            Mat_Dontshow_full_view.pagerAdapter!!.notifyDataChanged()
            fragment.sp.putString(fragment.requireContext(), "profile_reload_one", "yes")
            // When the list is empty, the no-data panel replaces the list and the retry control is
            // hidden before the activity finishes.
            if (Mat_Match_List_New.get_black_profiles.size == 0) {
                Mat_Dontshow_profile.no_data_found.visibility = View.VISIBLE
                Mat_Dontshow_profile.match_list.visibility = View.GONE
                Mat_Dontshow_profile.resend.setText(R.string.no_information)
                Mat_Dontshow_profile.retry.visibility = View.INVISIBLE
                fragment.requireActivity().finish()
            } else {
                if (fragment.pos < Mat_Match_List_New.get_black_profiles.size) {
                    fragment.first_load()
                } else if (fragment.pos > Mat_Match_List_New.get_black_profiles.size) {
                    fragment.first_load()
                } else if (fragment.pos == Mat_Match_List_New.get_black_profiles.size) {
                    if (Mat_Match_List_New.get_black_profiles.size == 0) {
                        fragment.requireActivity().finish()
                    } else {
                        // Removing the last entry leaves pos one past the end; e.g. size 4 and pos
                        // 3 gives size 3, so pos becomes 2.
                        fragment.pos = fragment.pos - 1
                        fragment.first_load()
                    }
                }
            }
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
    }
}
