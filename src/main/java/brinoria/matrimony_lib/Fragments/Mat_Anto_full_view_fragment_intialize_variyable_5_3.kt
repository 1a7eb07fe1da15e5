/*
 * Dismissing the attached dialog, by any means, restores clickability of both favourite views.
 */
package brinoria.matrimony_lib.Fragments

import android.content.DialogInterface

@Suppress("DEPRECATION")
class Mat_Anto_full_view_fragment_intialize_variyable_5_3(private val fraz: Mat_Anto_full_view_fragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fraz.fav.isClickable = true
        fraz.line_fav.isClickable = true
    }
}
