/*
 * Handles the server reply after a blocked profile is removed from the full-view pager. On a
 * "success" status it drops the entry at the fragment's position from the shared
 * Mat_Match_List_New.get_black_profiles list, refreshes both the list adapter and the pager
 * adapter, and stores a reload flag. If the list is then empty, it switches Mat_Blocked_profile to
 * its no-data state and closes the activity. Otherwise it reloads the fragment at a position that
 * is still inside the list. Any other status shows a generic toast.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.Toast

import brinoria.matrimony_lib.Activity.Mat_Block_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class Mat_Blocked_full_view_fragment_BlockCallback(private val fragment: Mat_Blocked_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first element's status is read, so the reply must hold at least one element.
        if ("success" == value[0].status) {
            Toasty.normal(fragment.requireContext(), R.string.pro_un_success, Toast.LENGTH_SHORT).show()
            // The entry is removed before the two adapters are notified, so they see the shortened
            // list; fragment.pos must be a valid index at this point.
            Mat_Match_List_New.get_black_profiles.removeAt(fragment.pos)
            Mat_Blocked_profile.adapter.notifyDataChanged()
            Mat_Block_full_view.pagerAdapter!!.notifyDataChanged()
            fragment.sp.putString(fragment.requireContext(), "profile_reload_one", "yes")
            if (Mat_Match_List_New.get_black_profiles.size == 0) {
                Mat_Blocked_profile.no_data_found.visibility = View.VISIBLE
                Mat_Blocked_profile.match_list.visibility = View.GONE
                Mat_Blocked_profile.resend.setText(R.string.no_information)
                Mat_Blocked_profile.retry.visibility = View.INVISIBLE
                fragment.requireActivity().finish()
            } else {
                // After removal, the entry that followed the removed one now sits at pos, so
                // reloading at the same pos shows the next profile; e.g. size 5 and pos 2 gives
                // size 4, and pos 2 now holds the former index 3.
                if (fragment.pos < Mat_Match_List_New.get_black_profiles.size) {
                    fragment.first_load()
                } else if (fragment.pos > Mat_Match_List_New.get_black_profiles.size) {
                    fragment.first_load()
                } else if (fragment.pos == Mat_Match_List_New.get_black_profiles.size) {
                    if (Mat_Match_List_New.get_black_profiles.size == 0) {
                        fragment.requireActivity().finish()
                    } else {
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
