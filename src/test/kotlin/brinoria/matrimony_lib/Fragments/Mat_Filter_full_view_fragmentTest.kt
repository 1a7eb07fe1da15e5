/*
 * Plugs the filter results into the shared FullViewJobs tests. open stores five rows, copied into
 * an ArrayList, as Mat_Match_List_New's static filter list, builds Mat_Filter_profile's adapter
 * over that list and starts Mat_Filter_full_view at pos.
 */
package brinoria.matrimony_lib.Fragments

import brinoria.matrimony_lib.Activity.Mat_Filter_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.adapter.Mat_Filter_Adapter
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The filter results' full view, opened as Mat_Filter_Adapter's card opens it. */
@RunWith(RobolectricTestRunner::class)
class Mat_Filter_full_view_fragmentTest : FullViewJobs() {
    override fun open(pos: Int): Mat_Filter_full_view {
        Mat_Match_List_New.get_filter_profiles = ArrayList(rows("1001", "1004", "1002", "1003", "1006"))
        Mat_Filter_profile.adapter = Mat_Filter_Adapter(ctx, Mat_Match_List_New.get_filter_profiles)
        return start(Mat_Filter_full_view::class.java, pos)
    }
}
