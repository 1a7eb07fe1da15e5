/*
 * When the dialog it is attached to is dismissed, re-enables both favorite controls of the
 * fragment.
 */
package brinoria.matrimony_lib.Fragments

import android.content.DialogInterface

class FavoriteDismissListener(private val fragment: Mat_Load_full_view_fragment) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        fragment.fav.isClickable = true
        fragment.line_fav.isClickable = true
    }

}
