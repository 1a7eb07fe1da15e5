/*
 * Makes the favourite controls clickable again whenever the dialog this listener is attached to is
 * dismissed.
 */
package brinoria.matrimony_lib.Fragments

import android.content.DialogInterface

@Suppress("DEPRECATION")
class Mat_Anto_full_view_fragment_intialize_variyable_4_3(private val fraz: Mat_Anto_full_view_fragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fraz.fav.isClickable = true
        fraz.line_fav.isClickable = true
    }
}
