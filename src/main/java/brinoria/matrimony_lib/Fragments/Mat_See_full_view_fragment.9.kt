package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.database.DatabaseUtils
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

class Mat_See_full_view_fragment : Fragment() {

    private lateinit var pro_matching: TextView
    lateinit var sp: Mat_SharedPreference

    /**
     * Computes the match score between the signed-in user (read from the local profile tables) and
     * the viewed profile, whose rasi and star arrive as "x - y" strings matched on their part
     * after " - ". The score row is hidden when either side lacks a name or the pair has no
     * rasi_star rows.
     */
    fun porutham_check(rasis: String, stars: String) {
        // requireContext throws when the fragment is not attached; returning here stops the
        // database and view work below from running on a detached fragment.
        try {
            requireContext()
        } catch (e: Exception) {
            return
        }
        val cp = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        var gender_id = ""
        if (cp.count != 0) {
            cp.moveToFirst()
            gender_id = cp.getString(cp.getColumnIndexOrThrow("gender_id"))
        }
        cp.close()
        var rasi = ""
        var nachi = ""
        val cp1 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cp1.count != 0) {
            cp1.moveToFirst()
            rasi = cp1.getString(cp1.getColumnIndexOrThrow("rasi_id"))
            nachi = cp1.getString(cp1.getColumnIndexOrThrow("natchathiram_id"))
        }
        cp1.close()
        var rasi_name = ""
        var nachi_name = ""
        val cpr = db.getQry("SELECT * FROM rasi WHERE id = '" + rasi + "' ")!!
        if (cpr.count != 0) {
            cpr.moveToFirst()
            rasi_name = cpr.getString(cpr.getColumnIndexOrThrow("tamil"))
        }

        val cpn = db.getQry("SELECT * FROM star WHERE id = '" + nachi + "' ")!!
        if (cpn.count != 0) {
            cpn.moveToFirst()
            nachi_name = cpn.getString(cpn.getColumnIndexOrThrow("tamil"))
        }

        // Each string must be longer than one character after trimming, so empty or
        // single-character names hide the row. Passing this check does not guarantee a " - "
        // separator; without one, data[1] is out of range.
        if (rasis.trim { it <= ' ' }.length > 1 && rasi_name.trim { it <= ' ' }.length > 1 && stars.trim { it <= ' ' }.length > 1 && nachi_name.trim { it <= ' ' }.length > 1) {

            matching_lay.visibility = View.VISIBLE
            val data = rasis.split(" - ".toRegex()).toTypedArray()
            val data_nachi = stars.split(" - ".toRegex()).toTypedArray()

            var fempJathi: Cursor? = null
            if (gender_id == "1") {
                // Gender "1" puts the viewed profile in p and the user in p1; gender "2" swaps
                // them, so id1 always comes from the same side of the pair. Any other gender
                // leaves the cursor null and hides the row.
                fempJathi = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = " + DatabaseUtils.sqlEscapeString(data[1]) + " AND p.star = " + DatabaseUtils.sqlEscapeString(data_nachi[1]) + " AND p1.rasi = " + DatabaseUtils.sqlEscapeString(rasi_name) + " AND p1.star = " + DatabaseUtils.sqlEscapeString(nachi_name))
            } else if (gender_id == "2") {
                fempJathi = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = " + DatabaseUtils.sqlEscapeString(rasi_name) + " AND p.star = " + DatabaseUtils.sqlEscapeString(nachi_name) + " AND p1.rasi = " + DatabaseUtils.sqlEscapeString(data[1]) + " AND p1.star = " + DatabaseUtils.sqlEscapeString(data_nachi[1]))
            }

            if (fempJathi != null) {
                if (fempJathi.count != 0) {
                    val full_location: String
                    fempJathi.moveToFirst()

                    // The porutham key is the two rasi_star ids joined by a dot, e.g. ids 14 and
                    // 203 give "14.203"; swapping the order would look up a different row.
                    full_location = fempJathi.getString(fempJathi.getColumnIndexOrThrow("id1")) + "." + fempJathi.getString(fempJathi.getColumnIndexOrThrow("id2"))

                    val cp2 = db.getQry("select  mark,title from porutham where nid = '" + full_location + "'")!!

                    if (cp2.count != 0) {
                        cp2.moveToFirst()
                        // Column 1 is title, not mark, because the select lists mark first;
                        // reordering the select changes which column is summed. A non-digit
                        // character in it makes toInt throw.
                        val test = "" + cp2.getString(1)
                        // Each digit is one porutham's points; their sum is the score out of 12
                        var count = 0
                        var i = 0
                        val test_length = test.length
                        while (i < test_length) {
                            // For example, "1011011101" gives 7, shown as "7/12".
                            count += test[i].toString().toInt()
                            i++
                        }
                        // When the key has no porutham row, the row stays visible with whatever
                        // text it already had.
                        pro_matching.text = "$count/12"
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
     * Same pairing as porutham_check, but matched on the telugu_rasi and telugu_star columns, and
     * the porutham_telugu value is shown as stored instead of being summed.
     */
    fun porutham_check_telugu(rasis: String?, stars: String?) {
        try {
            requireContext()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val cp = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        var gender_id = ""
        if (cp.count != 0) {
            cp.moveToFirst()
            gender_id = cp.getString(cp.getColumnIndexOrThrow("gender_id"))
        }
        cp.close()
        var rasi = ""
        var nachi = ""
        val cp1 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cp1.count != 0) {
            cp1.moveToFirst()
            rasi = cp1.getString(cp1.getColumnIndexOrThrow("rasi_id"))
            nachi = cp1.getString(cp1.getColumnIndexOrThrow("natchathiram_id"))
        }
        cp1.close()
        var rasi_name = ""
        var nachi_name = ""
        val cpr = db.getQry("SELECT * FROM rasi WHERE id = '" + rasi + "' ")!!
        if (cpr.count != 0) {
            cpr.moveToFirst()
            // The !! throws when the telugu column is null for this rasi id, rather than falling
            // back to an empty name.
            rasi_name = cpr.getString(cpr.getColumnIndexOrThrow("telugu"))!!
        }

        val cpn = db.getQry("SELECT * FROM star WHERE id = '" + nachi + "' ")!!
        if (cpn.count != 0) {
            cpn.moveToFirst()
            nachi_name = cpn.getString(cpn.getColumnIndexOrThrow("telugu"))!!
        }

        // rasis and stars are nullable in this signature, but the !! throws on null before any
        // visibility change.
        if (rasis!!.trim { it <= ' ' }.length > 1 && rasi_name.trim { it <= ' ' }.length > 1 && stars!!.trim { it <= ' ' }.length > 1 && nachi_name.trim { it <= ' ' }.length > 1) {
            matching_lay.visibility = View.VISIBLE
            // Here split takes a plain string, while the Tamil version compiles " - " as a regex;
            // both split on the same literal text.
            val data = rasis.split(" - ").toTypedArray()
            val data_nachi = stars.split(" - ").toTypedArray()

            var fempJathi: Cursor? = null
            if (gender_id == "1") {
                fempJathi = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = " + DatabaseUtils.sqlEscapeString(data[1]) + " AND p.telugu_star = " + DatabaseUtils.sqlEscapeString(data_nachi[1]) + " AND p1.telugu_rasi = " + DatabaseUtils.sqlEscapeString(rasi_name) + " AND p1.telugu_star = " + DatabaseUtils.sqlEscapeString(nachi_name))
            } else if (gender_id == "2") {
                fempJathi = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = " + DatabaseUtils.sqlEscapeString(rasi_name) + " AND p.telugu_star = " + DatabaseUtils.sqlEscapeString(nachi_name) + " AND p1.telugu_rasi = " + DatabaseUtils.sqlEscapeString(data[1]) + " AND p1.telugu_star = " + DatabaseUtils.sqlEscapeString(data_nachi[1]))
            }

            if (fempJathi != null) {
                if (fempJathi.count != 0) {

                    val full_location: String
                    fempJathi.moveToFirst()

                    full_location = fempJathi.getString(fempJathi.getColumnIndexOrThrow("id1")) + "." + fempJathi.getString(fempJathi.getColumnIndexOrThrow("id2"))

                    // Same "id1.id2" key format as the Tamil table, read from porutham_telugu.
                    val cp2 = db.getQry("select value from porutham_telugu where nid = '" + full_location + "'")!!

                    if (cp2.count != 0) {
                        cp2.moveToFirst()
                        val test = "" + cp2.getString(cp2.getColumnIndexOrThrow("value"))

                        pro_matching.text = test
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
        // The dialog cannot be dismissed by touching outside it or with back, so the user must
        // either leave the screen or call.
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.mat_in_active)

        val message1 = dialog.findViewById<TextView>(R.id.message)
        val message2 = dialog.findViewById<TextView>(R.id.buttonContinue)
        val matTitle = dialog.findViewById<TextView>(R.id.note_title)

        val card_edit = dialog.findViewById<View>(R.id.card_edit) as CardView

        matTitle.text = resources.getString(R.string.alert)

        message1.text = msg

        card_edit.setOnClickListener { requireActivity().finish() }

        // Uses customerCare from the first entry of Mat_Match_List_New.get_fragments; the !!
        // throws if that number was never set.
        message2.setOnClickListener { Mat_Utils.call_number(Mat_Match_List_New.get_fragments[0].customerCare!!, requireContext()) }

        dialog.show()
    }

    fun dia_log_photo(msg: String) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_female_random)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val profileImage = dialog.findViewById<ImageView>(R.id.img_view)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonEdit = dialog.findViewById<TextView>(R.id.buttonedit_one)
        buttonEdit.setOnClickListener { requireActivity().finish() }
        profileImage.visibility = View.GONE
        message.text = msg
        buttonContinue.setOnClickListener {
            // Sets upload_photo to "yes" before opening registration, and the intent opens page 3
            // in edit mode. This dialog stays open after the activity starts.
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
