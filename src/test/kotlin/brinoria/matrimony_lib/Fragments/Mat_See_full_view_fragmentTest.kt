/*
 * Plugs the see-all list into the shared FullViewJobs tests. open fills Mat_See_profile's static
 * list with five rows, builds its adapter with the extra argument "1" and starts Mat_See_full_view
 * at pos.
 */
package brinoria.matrimony_lib.Fragments

import brinoria.matrimony_lib.Activity.Mat_See_full_view
import brinoria.matrimony_lib.adapter.Mat_See_Adapter
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The see-all list's full view, opened as Mat_See_Adapter's card opens it. */
@RunWith(RobolectricTestRunner::class)
class Mat_See_full_view_fragmentTest : FullViewJobs() {
    override fun open(pos: Int): Mat_See_full_view {
        Mat_See_profile.get_see_profiles = rows("1001", "1004", "1002", "1003", "1006")
        Mat_See_profile.adapter = Mat_See_Adapter(ctx, Mat_See_profile.get_see_profiles, "1")
        return start(Mat_See_full_view::class.java, pos)
    }
}
