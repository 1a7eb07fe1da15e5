/*
 * Applies an add-to-favourites reply to the full-view fragment. On "success" it marks the heart
 * icon, tag and label as favourited, sets isfavorite to "1" on the shared profile at pos,
 * refreshes the adapter and passes that profile's id to main_fav. Any other status shows a generic
 * error toast.
 */
package brinoria.matrimony_lib.Fragments

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class FavAddCallback(
    private val fragment: Mat_Extra_full_view_fragment,
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            fragment.fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            fragment.fav.tag = "1"
            fragment.txt_favorite.setText(R.string.favorite_send)
            (Mat_Extra_profile.get_extra_profiles[fragment.pos] as Mat_Get_Filter_Profiles).isfavorite = "1"
            Mat_Extra_profile.adapter.notifyDataChanged()
            fragment.main_fav((Mat_Extra_profile.get_extra_profiles[fragment.pos] as Mat_Get_Filter_Profiles).id)
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
        // Re-enabled on either status, so the favourite controls become usable again after each
        // reply.
        fragment.fav.setClickable(true)
        fragment.line_fav.setClickable(true)
    }
}
