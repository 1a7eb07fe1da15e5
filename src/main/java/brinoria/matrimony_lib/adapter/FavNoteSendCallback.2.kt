/*
 * Handles the server reply to sending a favourite note. On a first status of "already fav" it
 * copies the field's text into the match at the position, rebinds the adapter and dismisses the
 * dialog. Any other status keeps the dialog open and shows an error toast.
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

class FavNoteSendCallback(
    private val position: Int,
    private val gen: TextInputEditText,
    private val adapter: Mat_Match_Adapter,
    private val confirm: Dialog,
) :
    CustomCallback {
    override fun onSucess(value: MutableList<Mat_Delete_Report_Verify>) {
        // An empty reply list throws here, since value[0] is read without a check.
        if (value[0].status.equals("already fav")) {
            match_list[position].setFavNotes(gen.text.toString())
            adapter.notifyDataSetChanged()
            confirm.dismiss()
        } else {
            Toasty.normal(context, R.string.some_think).show()
        }
    }

}
