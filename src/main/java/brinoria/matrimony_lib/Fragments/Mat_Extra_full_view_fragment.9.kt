package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import kotlin.text.Regex
import kotlin.text.split
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

class Mat_Extra_full_view_fragment : Fragment() {

    private lateinit var pro_matching: TextView

    lateinit var sp: Mat_SharedPreference

    // Shows the porutham (star matching) score between the given rasi/star and the user's own.
    fun porutham_check(rasis: String, stars: String) {

        // requireContext throws once the fragment is detached; returning here keeps the later view
        // and database work from running without a context.
        try {
            requireContext()
        } catch (ignore: Exception) {
            return
        }

        var rasi: String
        var star: String
        var gender: String
        // Gender decides which side of the pair is which. An empty profile leaves gender "", and
        // no score is shown.
        val cursor = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cursor.count != 0) {
            cursor.moveToFirst()
            gender = cursor.getString(cursor.getColumnIndexOrThrow("gender_id"))
        } else {
            gender = ""
        }
        cursor.close()

        val cursor1 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cursor1.count != 0) {
            cursor1.moveToFirst()
            rasi = cursor1.getString(cursor1.getColumnIndexOrThrow("rasi_id"))
            star = cursor1.getString(cursor1.getColumnIndexOrThrow("natchathiram_id"))
        } else {
            rasi = ""
            star = ""
        }
        cursor1.close()

        // The user's rasi id is resolved to its Tamil name because rasi_star is matched on names,
        // not ids.
        val qry = db.getQry("SELECT * FROM rasi WHERE id = '$rasi' ")!!
        var rasi_s: String
        var star_s: String
        if (qry.count != 0) {
            qry.moveToFirst()
            rasi_s = qry.getString(qry.getColumnIndexOrThrow("tamil"))
        } else {
            rasi_s = ""
        }
        val qry1 = db.getQry("SELECT * FROM star WHERE id = '$star' ")!!

        if (qry1.count != 0) {
            qry1.moveToFirst()
            star_s = qry1.getString(qry1.getColumnIndexOrThrow("tamil"))
        } else {
            star_s = ""
        }


        // Both sides must have more than one non-blank character before any matching is tried;
        // otherwise the score layout is hidden.
        if (rasis.trim { it <= ' ' }.length > 1 && rasi_s.trim { it <= ' ' }.length > 1) {

            if (stars.trim { it <= ' ' }.length > 1 && star_s.trim { it <= ' ' }.length > 1) {

                matching_lay.visibility = View.VISIBLE

                // Values are of the form "<id> - <name>"; quotes are doubled for the SQL literal
                val rasi_name = rasis.split(Regex(" - ")).toTypedArray()[1].replace("'", "''")
                val star_name = stars.split(Regex(" - ")).toTypedArray()[1].replace("'", "''")

                var qry2: Cursor? = null

                // Gender "1" puts the viewed profile's rasi/star first and the user's second; "2"
                // reverses this. Any other gender leaves qry2 null and hides the layout.
                if (gender == "1") {
                    qry2 = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '$rasi_name' AND p.star = '$star_name' AND p1.rasi = '$rasi_s' AND p1.star = '$star_s'")
                } else if (gender == "2") {
                    qry2 = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '$rasi_s' AND p.star = '$star_s' AND p1.rasi = '$rasi_name' AND p1.star = '$star_name'")
                }

                if (qry2 != null) {
                    if (qry2.count != 0) {
                        qry2.moveToFirst()
                        // The pair key is "<id1>.<id2>", with the groom's row as id1 and the
                        // bride's as id2, so swapping the order finds a different or no porutham
                        // row.
                        val nid = qry2.getString(qry2.getColumnIndexOrThrow("id1")) + "." + qry2.getString(qry2.getColumnIndexOrThrow("id2"))
                        val qry3 = db.getQry("select  mark,title from porutham where nid = '$nid'")!!
                        // When no porutham row matches, the layout stays visible with whatever
                        // text pro_matching already held.
                        if (qry3.count != 0) {
                            qry3.moveToFirst()
                            // Prefixing "" turns a null column value into the text "null", which
                            // fails the digit parse in the loop below.
                            val mark = "" + qry3.getString(1)
                            var total = 0
                            // Each character of mark must be a single digit; a non-digit character
                            // throws NumberFormatException. For mark "1011011101" the total is 7,
                            // shown as "7/12".
                            for (element in mark) {
                                total += element.toString().toInt()
                            }
                            pro_matching.text = "$total/12"
                        }
                    } else {
                        matching_lay.visibility = View.GONE
                    }
                } else {
                    matching_lay.visibility = View.GONE
                }

            } else {
                matching_lay.visibility = View.GONE
            }

        } else {
            matching_lay.visibility = View.GONE
        }


    }

    /**
     * Same flow as porutham_check, but names come from the telugu columns. The score is read
     * already totalled from porutham_telugu instead of being summed from digits.
     */
    fun porutham_check_telugu(rasis: String?, stars: String?) {

        try {
            requireContext()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }


        var rasi: String
        var star: String
        var gender: String
        val cursor = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cursor.count != 0) {
            cursor.moveToFirst()
            gender = cursor.getString(cursor.getColumnIndexOrThrow("gender_id"))
        } else {
            gender = ""
        }
        cursor.close()

        val cursor1 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cursor1.count != 0) {
            cursor1.moveToFirst()
            rasi = cursor1.getString(cursor1.getColumnIndexOrThrow("rasi_id"))
            star = cursor1.getString(cursor1.getColumnIndexOrThrow("natchathiram_id"))
        } else {
            rasi = ""
            star = ""
        }
        cursor1.close()

        val qry = db.getQry("SELECT * FROM rasi WHERE id = '$rasi' ")!!
        var rasi_s: String
        var star_s: String
        if (qry.count != 0) {
            qry.moveToFirst()
            // The !! throws if the telugu column is null for this rasi.
            rasi_s = qry.getString(qry.getColumnIndexOrThrow("telugu"))!!
        } else {
            rasi_s = ""
        }
        val qry1 = db.getQry("SELECT * FROM star WHERE id = '$star' ")!!

        if (qry1.count != 0) {
            qry1.moveToFirst()
            star_s = qry1.getString(qry1.getColumnIndexOrThrow("telugu"))!!
        } else {
            star_s = ""
        }


        // The !! makes a null rasis or stars throw here instead of hiding the layout.
        if (rasis!!.trim { it <= ' ' }.length > 1 && rasi_s.trim { it <= ' ' }.length > 1) {

            if (stars!!.trim { it <= ' ' }.length > 1 && star_s.trim { it <= ' ' }.length > 1) {

                matching_lay.visibility = View.VISIBLE

                // Values are of the form "<id> - <name>"; quotes are doubled for the SQL literal
                val rasi_name = rasis.split(" - ").toTypedArray()[1].replace("'", "''")
                val star_name = stars.split(" - ").toTypedArray()[1].replace("'", "''")

                var qry2: Cursor? = null

                if (gender == "1") {
                    qry2 = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = '$rasi_name' AND p.telugu_star = '$star_name' AND p1.telugu_rasi = '$rasi_s' AND p1.telugu_star = '$star_s'")
                } else if (gender == "2") {
                    qry2 = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = '$rasi_s' AND p.telugu_star = '$star_s' AND p1.telugu_rasi = '$rasi_name' AND p1.telugu_star = '$star_name'")
                }

                if (qry2 != null) {
                    if (qry2.count != 0) {
                        qry2.moveToFirst()
                        val nid = qry2.getString(qry2.getColumnIndexOrThrow("id1")) + "." + qry2.getString(qry2.getColumnIndexOrThrow("id2"))
                        // When no row matches, pro_matching keeps its earlier text while the
                        // layout stays visible.
                        val qry3 = db.getQry("select value from porutham_telugu where nid = '$nid'")!!
                        if (qry3.count != 0) {
                            qry3.moveToFirst()
                            // The stored value is shown as is, with no "/12" suffix added.
                            val total = "" + qry3.getString(qry3.getColumnIndexOrThrow("value"))
                            pro_matching.text = total.toString()
                        }
                    } else {
                        matching_lay.visibility = View.GONE
                    }
                } else {
                    matching_lay.visibility = View.GONE
                }

            } else {
                matching_lay.visibility = View.GONE
            }

        } else {
            matching_lay.visibility = View.GONE
        }


    }

    fun dia_log_photo_not(msg: String) {
        // The dialog cannot be dismissed by back or outside touch; its only exits are its two
        // buttons.
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.mat_in_active)
        val message = dialog.findViewById<TextView>(R.id.message)
        val ok = dialog.findViewById<TextView>(R.id.buttonContinue)
        val title = dialog.findViewById<TextView>(R.id.note_title)
        val cancel = dialog.findViewById<CardView>(R.id.card_edit)
        title.text = resources.getString(R.string.alert)
        message.text = msg

        // Cancel finishes the whole host activity, not just the dialog.
        cancel.setOnClickListener {
            requireActivity().finish()
        }
        ok.setOnClickListener {
            // The number comes from the first fragment held by Mat_Match_List_New. The !! throws
            // if customerCare is null. The dialog stays open after the call starts.
            Mat_Utils.call_number(Mat_Match_List_New.get_fragments[0].customerCare!!, requireContext())
        }


        dialog.show()
    }

    fun dia_log_photo(msg: String) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_female_random)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val img = dialog.findViewById<ImageView>(R.id.img_view)
        val message = dialog.findViewById<TextView>(R.id.message)
        val ok = dialog.findViewById<TextView>(R.id.buttonContinue)
        val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)
        cancel.setOnClickListener {
            requireActivity().finish()
        }
        img.visibility = View.GONE
        message.text = msg
        ok.setOnClickListener {
            // The flag is stored before the edit screen is started, so it is set even if the user
            // backs out of that screen.
            sp.putString(requireContext(), "upload_photo", "yes")
            val intent = Intent(requireContext(), Mat_Registration_New::class.java)
            intent.putExtra("via", "edit_ok")
            intent.putExtra("edit", "yes")
            // Opens registration in edit mode at page 3, without full view and with empty
            // load_data. The dialog is not dismissed here.
            intent.putExtra("page", 3)
            intent.putExtra("full_view", "no")
            intent.putExtra("load_data", "")
            startActivity(intent)
        }
        dialog.show()
    }


}
