/*
 * Picasso success makes Mat_Step_four_fragment.complete visible, while a failed load does nothing
 * at all.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import com.squareup.picasso.Callback

class PhotoDownloadCallback3 : Callback {
    override fun onSuccess() {
        Mat_Step_four_fragment.complete!!.visibility = View.VISIBLE
    }

    override fun onError(e: Exception) {}

}
