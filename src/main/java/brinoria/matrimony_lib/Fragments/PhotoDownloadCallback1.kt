/*
 * Shows Mat_Step_four_fragment's complete view once Picasso finishes loading an image; load errors
 * change nothing.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import com.squareup.picasso.Callback

class PhotoDownloadCallback1 : Callback {
    override fun onSuccess() {
        Mat_Step_four_fragment.complete!!.visibility = View.VISIBLE
    }

    override fun onError(e: Exception) {
    }
}
