package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Mat_SharedPreference

class Mat_Step_one_fragment : Fragment(), View.OnClickListener {

    companion object {

        var edit: String? = ""
        var via: String? = ""
        var extra_filed: String? = ""

        /**
         * These views and the preference helper live in the companion, so one instance is shared
         * by every fragment of this class. The last assignment wins.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var sp: Mat_SharedPreference

        var mydatabase: SQLiteDatabase? = null
        var edit_status: String? = null
        var status: String? = null
        var result_result: String? = null
        var load = 0
        var drawer: DrawerLayout? = null
        var search_bar: EditText? = null
        var message: String? = null

        lateinit var mobile:TextView

        lateinit var no_match:LinearLayout
        @SuppressLint("StaticFieldLeak")
        lateinit var txt_chane_name:TextView

        /**
         * Values go through the arguments Bundle, which the framework restores when the fragment
         * is recreated. The companion fields of the same names are separate and are not filled
         * here.
         */
        fun newInstance(edit: String?, via: String?, extra_filed: String?): Mat_Step_one_fragment {
            val fragment = Mat_Step_one_fragment()
            val args = Bundle()
            args.putString("edit", edit)
            args.putString("via", via)
            args.putString("extra_filed", extra_filed)
            fragment.arguments = args
            return fragment
        }

        // Inserts or updates the entered profile data in the local profile tables.
        @SuppressLint("UseKtx")
        private fun local_data_save(cont: Context) {
            // Each table is handled the same way: look up the row for the stored user_id, insert
            // if the cursor is empty, otherwise update. The count is read before any write, so the
            // choice reflects the table state at that moment.
            val cursor = mydatabase!!.rawQuery(
                "select * from profile where userid=?",
                arrayOf(sp.getString(cont, "user_id").toString())
            )

            if (cursor.count == 0) {
                cursor.moveToFirst()
                // The column list and the array both have twenty entries in the same order. A
                // mismatch shifts every later value into the wrong column.
                mydatabase!!.execSQL(
                    "INSERT INTO profile(userid,profile,name,gender,date,month,year,mother_tongue,religion,caste,mobile,mail,marital_status,gender_id,mother_tongue_id,religion_id,caste_id,marital_status_id,profile_id,mobile2) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                    arrayOf<Any>(
                        sp.getString(cont, "user_id").toString(),
                        profile.text.toString(),
                        name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""),
                        gender.text.toString(),
                        date.text.toString(),
                        month.text.toString(),
                        year.text.toString(),
                        mother.text.toString(),
                        religin.text.toString(),
                        caste.text.toString(),
                        mobile.text.toString(),
                        email.text.toString().replace("[-+^:,'0-9]".toRegex(), ""),
                        marital_status.text.toString(),
                        gender.tag.toString(),
                        mother.tag.toString(),
                        religin.tag.toString(),
                        caste.tag.toString(),
                        marital_status.tag.toString(),
                        profile.tag.toString(),
                        alter_mobile.text.toString()
                    )
                )
            } else {
                mydatabase!!.execSQL(
                    "Update profile set profile=?,name=?,gender=?,date=?,month=?,year=?,mother_tongue=?,religion=?,caste=?,mobile=?,mail=?,marital_status=?,gender_id=?,mother_tongue_id=?,religion_id=?,caste_id=?,marital_status_id=?,profile_id=?,mobile2=? where userid=?",
                    arrayOf<Any>(
                        profile.text.toString(),
                        name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""),
                        gender.text.toString(),
                        date.text.toString(),
                        month.text.toString(),
                        year.text.toString(),
                        mother.text.toString(),
                        religin.text.toString(),
                        caste.text.toString(),
                        mobile.text.toString(),
                        email.text.toString().replace("[-+^:,'0-9]".toRegex(), ""),
                        marital_status.text.toString(),
                        gender.tag.toString(),
                        mother.tag.toString(),
                        religin.tag.toString(),
                        caste.tag.toString(),
                        marital_status.tag.toString(),
                        profile.tag.toString(),
                        alter_mobile.text.toString(),
                        sp.getString(cont, "user_id").toString()
                    )
                )
            }
            // Each cursor is closed only after its insert or update. An exception from execSQL
            // skips this close.
            cursor.close()

            val cursor1 = mydatabase!!.rawQuery(
                "select * from profile_extra where userid=?",
                arrayOf(sp.getString(cont, "user_id").toString())
            )
            if (cursor1.count == 0) {
                // Only creator_name is written on first insert, so other profile_extra columns
                // take their table defaults.
                mydatabase!!.execSQL("INSERT INTO profile_extra(userid,creator_name) values (?,?);",
                    arrayOf<Any>(
                        sp.getString(cont, "user_id").toString(),
                        creator_name.text.toString().replace("[-+^:,'0-9]".toRegex(), "")
                    ))
            } else {
                mydatabase!!.execSQL(
                    "Update profile_extra set creator_name=? where userid=?",
                    arrayOf<Any>(
                        creator_name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""),
                        sp.getString(cont, "user_id").toString()
                    )
                )
            }
            cursor1.close()

            val cursor2 = mydatabase!!.rawQuery(
                "select * from profile_other where userid=?",
                arrayOf(sp.getString(cont, "user_id").toString())
            )
            if (cursor2.count == 0) {
                mydatabase!!.execSQL(
                    "INSERT INTO profile_other(userid,is_child_id,is_child,child_details) values (?,?,?,?);",
                    arrayOf<Any>(
                        sp.getString(cont, "user_id").toString(),
                        is_child.tag.toString(),
                        is_child.text.toString(),
                        child_details.text.toString().replace("[-+^:,']".toRegex(), "")
                    )
                )
            } else {
                mydatabase!!.execSQL(
                    "Update profile_other set is_child_id=?,is_child=?,child_details=? where userid=?",
                    arrayOf<Any>(
                        is_child.tag.toString(),
                        is_child.text.toString(),
                        child_details.text.toString().replace("[-+^:,']".toRegex(), ""),
                        sp.getString(cont, "user_id").toString()
                    )
                )
            }
            cursor2.close()

            // The division row is written only when the religion tag is exactly the string "18".
            // For any other tag, an existing profile_division row is left untouched rather than
            // cleared.
            if (religin.tag.toString() == "18") {
                val cursor3 = mydatabase!!.rawQuery(
                    "select * from profile_division where userid=?",
                    arrayOf(sp.getString(cont, "user_id").toString())
                )
                if (cursor3.count == 0) {
                    mydatabase!!.execSQL(
                        "INSERT INTO profile_division(userid,division_id,division) values (?,?,?);",
                        arrayOf<Any>(
                            sp.getString(cont, "user_id").toString(),
                            division.tag.toString(),
                            division.text.toString()
                        )
                    )
                } else {
                    mydatabase!!.execSQL(
                        "Update profile_division set division_id=?,division=? where userid=?",
                        arrayOf<Any>(
                            division.tag.toString(),
                            division.text.toString(),
                            sp.getString(cont, "user_id").toString()
                        )
                    )
                }
                cursor3.close()
            }
        }

        lateinit var gender: TextView
        lateinit var date: TextView
        lateinit var month: TextView
        lateinit var year:TextView

        lateinit var is_child:TextView
        lateinit var child_details:TextView
        lateinit var marital_status:TextView
        lateinit var division:TextView
        lateinit var line_division:LinearLayout
        lateinit var caste:TextView
        lateinit var line_child_details:LinearLayout
        lateinit var line_is_child:LinearLayout
        lateinit var line_extra:LinearLayout

    }
}
