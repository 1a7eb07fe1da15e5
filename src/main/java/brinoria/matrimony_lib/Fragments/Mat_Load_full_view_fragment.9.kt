package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

class Mat_Load_full_view_fragment : Fragment() {
    private lateinit var pro_matching: TextView
    lateinit var sp: Mat_SharedPreference

    /**
     * Compares the signed-in user's rasi and star with the viewed profile's values given as "x -
     * name" strings, and shows the porutham total. It returns early when the fragment is no longer
     * attached to a context.
     */
    fun porutham_check(rasis: String, stars: String) {
        try {
            requireContext()
        } catch (e: Exception) {
            return
        }
        var pair_id = ""
        var gender_ids = ""
        var rasi_name = ""
        var star_name = ""

        val cursor_p = mydatabase.rawQuery(
            "select * from profile where userid='" + sp.getString(
                requireContext(),
                "user_id"
            ) + "'", null
        )
        // With no profile row gender_ids stays empty, which later leads to the branch that runs no
        // pair query.
        if (cursor_p.count != 0) {
            cursor_p.moveToFirst()
            gender_ids = cursor_p.getString(cursor_p.getColumnIndexOrThrow("gender_id"))
        }
        cursor_p.close()

        val cursor_p_two = mydatabase.rawQuery(
            "select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(),"user_id") + "'",
            null
        )
        // With no profile_two row both ids stay empty, the rasi and star lookups find nothing, and
        // the length checks below hide the layout.
        if (cursor_p_two.count != 0) {
            cursor_p_two.moveToFirst()
            rasi_name = cursor_p_two.getString(cursor_p_two.getColumnIndexOrThrow("rasi_id"))
            star_name = cursor_p_two.getString(cursor_p_two.getColumnIndexOrThrow("natchathiram_id"))
        }

        cursor_p_two.close()

        var tamilrasi_name = ""
        var tamilstar_name = ""

        var qry1: Cursor? = null
        // rasi_name and star_name hold the ids read from profile_two here, and are reused below
        // for the viewed profile's names once the user's Tamil names are known.
        qry1 = db.getQry("SELECT * FROM rasi WHERE id = '$rasi_name' ")!!
        if (qry1.getCount() != 0) {
            qry1.moveToFirst()
            tamilrasi_name = qry1.getString(qry1.getColumnIndexOrThrow("tamil"))
        }
        qry1 = db.getQry("SELECT * FROM star WHERE id = '$star_name' ")!!
        if (qry1.getCount() != 0) {
            qry1.moveToFirst()
            tamilstar_name = qry1.getString(qry1.getColumnIndexOrThrow("tamil"))
        }
        // A trimmed length of 0 or 1 counts as missing, so any of the four values being blank or a
        // single character hides the matching layout and stops before the split.
        if (rasis.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (stars.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (tamilrasi_name.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (tamilstar_name.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else {
            matching_lay.visibility = View.VISIBLE
            // Only the part after the first " - " is used, so both rasis and stars must contain
            // that separator; a value without it fails on index 1 even after passing the length
            // check above.
            val rasis_arr_name = rasis.split(" - ".toRegex()).toTypedArray()
            rasi_name = rasis_arr_name[1].replace("'", "''")

            val star_arr_name = stars.split(" - ".toRegex()).toTypedArray()
            star_name = star_arr_name[1].replace("'", "''")
            // Gender "1" puts the viewed profile's rasi and star in p and the user's own in p1;
            // gender "2" swaps them, so id1 and id2 keep a fixed order for the lookup. Any other
            // gender value hides nothing and leaves the layout visible with no score.
            if (gender_ids == "1") {
                qry1 =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '" + rasi_name + "' AND p.star = '" + star_name + "' AND p1.rasi = '" + tamilrasi_name + "' AND p1.star = '" + tamilstar_name + "'")
            } else if (gender_ids == "2") {
                qry1 =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '" + tamilrasi_name + "' AND p.star = '" + tamilstar_name + "' AND p1.rasi = '" + rasi_name + "' AND p1.star = '" + star_name + "'")
            } else {
                qry1 = null
            }
            if (qry1 != null) {
                if (qry1.getCount() != 0) {
                    qry1.moveToFirst()
                    pair_id = qry1.getString(qry1.getColumnIndexOrThrow("id1"))
                    // The porutham key is the two rasi_star ids joined by a dot, for example ids
                    // 14 and 52 give "14.52"; swapping the order gives a different key.
                    pair_id = pair_id + "." + qry1.getString(qry1.getColumnIndexOrThrow("id2"))
                } else {
                    matching_lay.visibility = View.GONE
                    return
                }
                qry1 = db.getQry("select  mark,title from porutham where nid = '" + pair_id + "'")!!
                if (qry1.getCount() != 0) {
                    qry1.moveToFirst()
                    // Column 1 is mark, because the query selects mark before title.
                    var mark = qry1.getString(1)
                    mark = "" + mark
                    // Each digit of the mark is one porutham score; their sum is shown out of 12
                    var poruth = 0
                    for (i in 0 until mark.length) {
                        val s = "" + mark[i]
                        // Every character must be a digit, otherwise toInt throws; for example a
                        // mark of "101110110101" sums to 8 and shows "8/12".
                        val value = s.toInt()
                        poruth += value
                    }
                    pro_matching.setText("" + poruth + "/" + 12)
                }
            } else {
                matching_lay.visibility = View.GONE
            }
        }
    }

    /**
     * Telugu version of porutham_check. It matches on the telugu_rasi and telugu_star columns and
     * shows the stored value text as it is, without adding up digits.
     */
    fun porutham_check_telugu(rasis: String?, stars: String?) {
        try {
            requireContext()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        var pair_id = ""
        var gender_ids = ""
        var rasi_name = ""
        var star_name = ""

        val cursor_p = mydatabase.rawQuery(
            "select * from profile where userid='" + sp.getString(
                requireContext(),
                "user_id"
            ) + "'", null
        )
        if (cursor_p.count != 0) {
            cursor_p.moveToFirst()
            gender_ids = cursor_p.getString(cursor_p.getColumnIndexOrThrow("gender_id"))
        }
        cursor_p.close()

        val cursor_p_two = mydatabase.rawQuery(
            "select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(),"user_id") + "'",
            null
        )
        if (cursor_p_two.count != 0) {
            cursor_p_two.moveToFirst()
            rasi_name = cursor_p_two.getString(cursor_p_two.getColumnIndexOrThrow("rasi_id"))
            star_name = cursor_p_two.getString(cursor_p_two.getColumnIndexOrThrow("natchathiram_id"))
        }

        cursor_p_two.close()

        var tl_r_name = ""
        var tl_s_name = ""

        var qry1: Cursor? = null
        qry1 = db.getQry("SELECT * FROM rasi WHERE id = '$rasi_name' ")!!
        if (qry1.getCount() != 0) {
            qry1.moveToFirst()
            tl_r_name = qry1.getString(qry1.getColumnIndexOrThrow("telugu"))!!
        }
        qry1 = db.getQry("SELECT * FROM star WHERE id = '$star_name' ")!!
        if (qry1.getCount() != 0) {
            qry1.moveToFirst()
            tl_s_name = qry1.getString(qry1.getColumnIndexOrThrow("telugu"))!!
        }
        // rasis and stars are nullable, but the !! here throws if either is null instead of hiding
        // the layout.
        if (rasis!!.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (tl_r_name.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (stars!!.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (tl_s_name.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else {
            matching_lay.visibility = View.VISIBLE

            var rasis_arr_name = rasis.split(" - ").toTypedArray()
            rasi_name = rasis_arr_name[1].replace("'", "''")

            var star_arr_name = stars.split(" - ").toTypedArray()
            star_name = star_arr_name[1].replace("'", "''")

            if (gender_ids == "1") {
                qry1 =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = '" + rasi_name + "' AND p.telugu_star = '" + star_name + "' AND p1.telugu_rasi = '" + tl_r_name + "' AND p1.telugu_star = '" + tl_s_name+ "'")
            } else if (gender_ids == "2") {
                qry1 =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = '" + tl_r_name + "' AND p.telugu_star = '" + tl_s_name+ "' AND p1.telugu_rasi = '" + rasi_name + "' AND p1.telugu_star = '" + star_name + "'")
            } else {
                qry1 = null
            }
            if (qry1 != null) {
                if (qry1.getCount() != 0) {
                    qry1.moveToFirst()
                    pair_id = qry1.getString(qry1.getColumnIndexOrThrow("id1"))
                    pair_id = pair_id + "." + qry1.getString(qry1.getColumnIndexOrThrow("id2"))
                } else {
                    matching_lay.visibility = View.GONE
                    return
                }
                // The telugu table holds a ready-made result in value, so no digit sum is needed
                // here.
                qry1 = db.getQry("select value from porutham_telugu where nid = '$pair_id'")!!
                if (qry1.getCount() != 0) {
                    qry1.moveToFirst()
                    var mark = qry1.getString(qry1.getColumnIndexOrThrow("value"))
                    mark = "" + mark
                    pro_matching.setText(mark)
                }
            } else {
                matching_lay.visibility = View.GONE
            }
        }
    }

    /**
     * A dialog that cannot be dismissed from outside: the edit card closes the whole activity, and
     * continue calls the number taken from the first fragment in Mat_Match_List_New.get_fragments.
     */
    fun dia_log_photo_not(msg: String?) {
        val dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.mat_in_active)
        val message: TextView = dialog.findViewById(R.id.message)
        val button_continue: TextView = dialog.findViewById(R.id.buttonContinue)
        val note_title: TextView = dialog.findViewById(R.id.note_title)
        val card_edit: CardView = dialog.findViewById(R.id.card_edit)

        note_title.setText(resources.getString(R.string.alert))
        message.text = msg
        card_edit.setOnClickListener {
            requireActivity().finish()
        }
        button_continue.setOnClickListener {
            // This throws if get_fragments is empty or customerCare is null.
            Mat_Utils.call_number(
                Mat_Match_List_New.get_fragments.get(0).customerCare!!,
                requireContext()
            )
        }
        dialog.show()
    }

    /**
     * A dialog that cannot be dismissed from outside. It asks for a photo, and continue opens
     * registration in edit mode at page 3 with the "upload_photo" flag set first.
     */
    fun dia_log_photo(msg: String?) {
        val dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setContentView(R.layout.mat_female_random)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val img_view: ImageView = dialog.findViewById<View>(R.id.img_view) as ImageView
        val message: TextView = dialog.findViewById<View>(R.id.message) as TextView
        val button_continue: TextView = dialog.findViewById<View>(R.id.buttonContinue) as TextView
        val buttonedit: TextView = dialog.findViewById<View>(R.id.buttonedit_one) as TextView

        buttonedit.setOnClickListener {
            requireActivity().finish()
        }
        img_view.visibility = View.GONE
        message.text = msg
        button_continue.setOnClickListener {
            // The flag is stored before the activity starts, so it is already set when
            // Mat_Registration_New reads it.
            sp.putString(requireContext(), "upload_photo", "yes")
            val intent = Intent(requireContext(), Mat_Registration_New::class.java)
            intent.putExtra("via", "edit_ok")
            intent.putExtra("edit", "yes")
            intent.putExtra("page", 3)
            intent.putExtra("full_view", "no")
            intent.putExtra("load_data", "")
            startActivity(intent)
        }
        dialog.show()
    }

}
