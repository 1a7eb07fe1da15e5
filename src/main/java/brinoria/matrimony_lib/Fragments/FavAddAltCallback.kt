/*
 * Applies an add-to-favourites reply to the full-view fragment. On "success" it shows the filled
 * heart, sets the tag and label to favourited, sets isfavorite to "1" on the shared profile at the
 * fragment's position, refreshes the shared adapter and passes that profile's id to main_fav. Any
 * other status shows a generic error toast.
 */
package brinoria.matrimony_lib.Fragments

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class FavAddAltCallback(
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
        // Runs on both outcomes, so the favourite controls are clickable again after every reply.
        fragment.fav.setClickable(true)
        fragment.line_fav.setClickable(true)
    }
}
