/*
 * Processes the reply to adding a favourite. On success the icon, tag "1", label and shared list
 * entry switch to favourited, the adapter is refreshed, and main_fav receives the entry's id.
 * Otherwise an error toast is shown.
 */
package brinoria.matrimony_lib.Fragments

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import toasty.Toasty

@Suppress("DEPRECATION")
class Mat_Anto_full_view_fragment_intialize_variyable_5_4(private val fraz: Mat_Anto_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            fraz.fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            fraz.fav.tag = "1"
            fraz.txt_favorite.setText(R.string.favorite_send)
            (Mat_Anto_profile.get_anto_profiles[fraz.pos] as Mat_Get_Filter_Profiles).isfavorite = "1"
            Mat_Anto_profile.adapter.notifyDataChanged()
            fraz.main_fav((Mat_Anto_profile.get_anto_profiles[fraz.pos] as Mat_Get_Filter_Profiles).id)
        } else {
            Toasty.normal(fraz.requireContext(), R.string.some_think).show()
        }
        // This runs after both branches, so a failed request does not leave the controls disabled.
        fraz.fav.isClickable = true
        fraz.line_fav.isClickable = true
    }
}
