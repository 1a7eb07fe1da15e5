/*
 * Handles the server reply to saving a favourite note. When the first result's status is "already
 * fav", it stores the typed note on the match at the position, refreshes the adapter and closes
 * the note dialog; any other status shows an error toast.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.context
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.match_list
import toasty.Toasty

class FavNoteSaveCallback(
    private val position: Int,
    private val gens: TextInputEditText,
    private val adapter: Mat_Match_Adapter,
    private val confirms: Dialog,
) : CustomCallback {
    override fun onSucess(value: MutableList<Mat_Delete_Report_Verify>) {
        // The reply list must hold at least one item, or value[0] throws.
        if (value[0].status.equals("already fav")) {
            match_list[position].setFavNotes(gens.text.toString())
            adapter.notifyDataSetChanged()
            confirms.dismiss()
        } else {
            Toasty.normal(context!!, R.string.some_think).show()
        }
    }

}
