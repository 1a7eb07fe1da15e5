/*
 * Plugs the Anto tab's list into the shared FullViewJobs tests. open fills Mat_Anto_profile's
 * static profile list with five rows and builds its adapter over that list, then starts
 * Mat_Anto_full_view at the given position.
 */
package brinoria.matrimony_lib.Fragments

import brinoria.matrimony_lib.Activity.Mat_Anto_full_view
import brinoria.matrimony_lib.adapter.Mat_Anto_Adapter
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Anto tab's full view, opened as Mat_Anto_Adapter's card opens it. */
@RunWith(RobolectricTestRunner::class)
class Mat_Anto_full_view_fragmentTest : FullViewJobs() {
    override fun open(pos: Int): Mat_Anto_full_view {
        Mat_Anto_profile.get_anto_profiles = rows("1001", "1004", "1002", "1003", "1006")
        Mat_Anto_profile.adapter = Mat_Anto_Adapter(ctx, Mat_Anto_profile.get_anto_profiles)
        return start(Mat_Anto_full_view::class.java, pos)
    }
}
