package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Fragments.Mat_Load_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Handles the server reply to marking a profile as favourite from the loaded-profiles list. On
 * "success" it switches the heart icon and label, flags the profile as favourite, and asks whether
 * to add a note. Choosing yes opens a note dialog whose submit button sends the note, and that
 * reply goes to LoadFavNoteSaveCallback. Any other status shows a generic toast. In both cases the
 * favourite controls become clickable again.
 */
internal class FavSuccessCallback(private val holder: Mat_Load_Adapter.MovieHolder, private val position: Int) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if ((value[0].status == "success")) {
            holder.favirates!!.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            holder.txt_favorite!!.setText(R.string.favorite_send)
            Mat_Load_profile.get_see_profiles!![position]!!.isfavorite = "1"
            val builder = AlertDialog.Builder(Mat_Load_Adapter.context)
            builder.setTitle(R.string.app_name_tamil)
            builder.setMessage(R.string.add_fav_note)

            // The positive button is labelled no and does nothing beyond closing the prompt.
            builder.setPositiveButton(Mat_Load_Adapter.context.resources.getString(R.string.no)) { _, _ -> }

            // "Yes" opens a dialog for writing a note on the favourite
            builder.setNegativeButton(Mat_Load_Adapter.context.resources.getString(R.string.yes)) { _, _ ->
                val dialog = Dialog(Mat_Load_Adapter.context)

                dialog.setContentView(R.layout.mat_fav_notes)
                // Touching outside the dialog does not discard a half-written note.
                dialog.setCanceledOnTouchOutside(false)
                val submit: TextView = dialog.findViewById(R.id.buttonContinue)
                val cancel: TextView = dialog.findViewById(R.id.buttonedit_one)
                val text: TextInputEditText = dialog.findViewById(R.id.edt_about)
                text.setHint(R.string.write_note)

                cancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
                submit.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Trimming drops every character up to and including the space, so a note
                        // made only of whitespace or control characters counts as empty and shows
                        // the enter-note toast.
                        if (text.getText().toString().trim { it <= ' ' }.length != 0) {
                            if (Mat_Utils.isNetworkAvailable(Mat_Load_Adapter.context)) {
                                // The profile id is read from match_list at the same position, and
                                // the untrimmed text is sent as the note.
                                Mat_Utils.fav_interest(Mat_Load_Adapter.context, "favorite", "fid", Mat_Load_Adapter.match_list[position]!!.id!!, text.getText().toString(), LoadFavNoteSaveCallback(position, text, dialog))
                            } else {
                                Toasty.normal(Mat_Load_Adapter.context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toasty.normal(Mat_Load_Adapter.context, R.string.enter_note, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
                dialog.show()
            }

            val alertDialog = builder.create()
            alertDialog.show()
        } else {
            Toasty.normal(Mat_Load_Adapter.context, R.string.some_think).show()
        }
        // Runs after either branch, so the controls are released even when the server reports a
        // failure.
        holder.favirates!!.setClickable(true)
        holder.line_favirotes!!.setClickable(true)
    }
}
