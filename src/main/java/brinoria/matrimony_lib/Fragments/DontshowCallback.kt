/*
 * Same path as the block reply, but for don't show: only value[0] is read, and a status other than
 * "success" shows the generic toast without setting the flags. On success, profile_reload and
 * profile_reload_one are both set to "yes" in the shared preference file. The lists learn of the
 * change only through those keys.
 */
package brinoria.matrimony_lib.Fragments

import androidx.fragment.app.Fragment

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * The reply to don't show (dont_show_profile) from a full view: shows the server's message, and on success
 * asks the profile lists to reload so the hidden profile drops out of them.
 */
class DontshowCallback(private val fragment: Fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            Toasty.normal(fragment.requireContext(), "" + value[0].message).show()
            Mat_SharedPreference().putString(fragment.requireContext(), "profile_reload", "yes")
            Mat_SharedPreference().putString(fragment.requireContext(), "profile_reload_one", "yes")
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
    }
}
