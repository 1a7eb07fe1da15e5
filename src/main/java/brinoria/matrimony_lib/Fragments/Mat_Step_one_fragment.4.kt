package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.R
import java.util.Calendar

/**
 * Fragment that saves the first registration step into the local profile tables and seeds the
 * default partner filters for the current user_id.
 */
class Mat_Step_one_fragment : Fragment(), View.OnClickListener {

    companion object {
        lateinit var is_child: TextView
        private var mydatabase: SQLiteDatabase? = null
    }

    @SuppressLint("SuspiciousIndentation")
    private fun data_in(cont: Context) {

        // Each table below follows the same pattern: insert a row for this userid when none
        // exists, otherwise update that row in place.
        val cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(cont, "user_id").toString()))
        if (cursor.count == 0) {
            cursor.moveToFirst()
            // The name has hyphens, plus signs, carets, colons, commas, apostrophes and digits
            // removed, and mail is always stored as an empty string.
            mydatabase!!.execSQL("INSERT INTO profile(userid,profile,name,gender,date,month,year,mother_tongue,religion,caste,mobile,mail,marital_status,gender_id,mother_tongue_id,religion_id,caste_id,marital_status_id,profile_id,mobile2) values " + "(?,?,?,?,?,?,?,?,?,?,?,'',?,?,?,?,?,?,?,?);", arrayOf<Any?>(sp.getString(cont, "user_id").toString(), profile.text.toString(), name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""), gender.text.toString(), date.text.toString(), month.text.toString(), year.text.toString(), mother.text.toString(), religin.text.toString(), caste.text.toString(), mobile.text.toString(), marital_status.text.toString(), "" + gender.tag, "" + mother.tag, "" + religin.tag, "" + caste.tag, "" + marital_status.tag, "" + profile.tag, alter_mobile.text.toString()))
        } else {
            // The update must write the same columns as the insert, so the stored profile matches
            // whichever path ran.
            mydatabase!!.execSQL("Update profile set profile=?,name=?,gender=?,date=?,month=?,year=?,mother_tongue=?,religion=?,caste=?,mobile=?,mail='',marital_status=?,gender_id=?,mother_tongue_id=?,religion_id=?,caste_id=?,marital_status_id=?,profile_id=? ,mobile2=? where userid=?", arrayOf<Any?>(profile.text.toString(), name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""), gender.text.toString(), date.text.toString(), month.text.toString(), year.text.toString(), mother.text.toString(), religin.text.toString(), caste.text.toString(), mobile.text.toString(), marital_status.text.toString(), "" + gender.tag, "" + mother.tag, "" + religin.tag, "" + caste.tag, "" + marital_status.tag, "" + profile.tag, alter_mobile.text.toString(), sp.getString(cont, "user_id").toString()))
        }
        cursor.close()
        val cursor1 = mydatabase!!.rawQuery("select * from profile_extra where userid=?", arrayOf(sp.getString(cont, "user_id").toString()))
        if (cursor1.count == 0) {
            // The creator name is cleaned with the same pattern as the profile name.
            mydatabase!!.execSQL("INSERT INTO profile_extra(userid,creator_name) values " + "(?,?);", arrayOf<Any?>(sp.getString(cont, "user_id").toString(), creator_name.text.toString().replace("[-+^:,'0-9]".toRegex(), "")))
        } else {
            mydatabase!!.execSQL("Update profile_extra set creator_name=? where userid=?", arrayOf<Any?>(creator_name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""), sp.getString(cont, "user_id").toString()))
        }
        cursor1.close()

        val cursor2 = mydatabase!!.rawQuery("select * from profile_other where userid=?", arrayOf(sp.getString(cont, "user_id").toString()))
        if (cursor2.count == 0) {
            // The child details keep only ASCII letters and digits, so spaces and punctuation are
            // removed as well. For example, "2 kids, ages 3-5" becomes "2kidsages35".
            mydatabase!!.execSQL("INSERT INTO profile_other(userid,is_child_id,is_child,child_details) values " + "(?,?,?,?);", arrayOf<Any?>(sp.getString(cont, "user_id").toString(), "" + is_child.tag, is_child.text.toString(), child_details.text.toString().replace("[^0-9a-zA-Z]".toRegex(), "").trim()))
        } else {
            mydatabase!!.execSQL("Update profile_other set is_child_id=?,is_child=?,child_details=? where userid=?", arrayOf<Any?>("" + is_child.tag, is_child.text.toString(), child_details.text.toString().replace("[^0-9a-zA-Z]".toRegex(), "").trim(), sp.getString(cont, "user_id").toString()))
        }
        cursor2.close()
// The division is stored only for religion id 18
if (religin.tag.toString() == "18"){

        val cursor3 = mydatabase!!.rawQuery("select * from profile_division where userid=?", arrayOf(sp.getString(cont, "user_id").toString()))
        if (cursor3.count == 0) {
            division.tag.toString()

            mydatabase!!.execSQL("INSERT INTO profile_division(userid,division_id,division) values " + "(?,?,?);", arrayOf<Any?>(sp.getString(cont, "user_id").toString(), "" + division.tag, division.text.toString()))
        } else {
            division.tag.toString()
            mydatabase!!.execSQL("Update profile_division set division_id=?,division=? where userid=?", arrayOf<Any?>("" + division.tag, division.text.toString(), sp.getString(cont, "user_id").toString()))
        }
        cursor3.close()

}
        // The profile row is read again after the upsert so the filter seeding below can depend on
        // its edit_status.
        val cursor3 = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
        if (cursor3.count == 0) {
            filter_data_insert(cont, "profileFilterTable")
            filter_data_insert(cont, "otherFilterTable")
            pref_data_insert(cont, "partnerTable")
        } else {
            cursor3.moveToFirst()
            // A null edit_status seeds both filter tables and the partner preferences.
            if (cursor3.getString(cursor3.getColumnIndexOrThrow("edit_status")) == null) {
                filter_data_insert(cont, "profileFilterTable")
                filter_data_insert(cont, "otherFilterTable")
                pref_data_insert(cont, "partnerTable")

            } else if (cursor3.getString(cursor3.getColumnIndexOrThrow("edit_status")) != "no") {
                filter_data_insert(cont, "profileFilterTable")
                filter_data_insert(cont, "otherFilterTable")
            }

        }
        cursor3.close()

    }



    // Default partner age range: 9 years around the user's age, kept within 18..60
    private fun filter_data_insert(cont: Context, table: String) {
        // The whole table is checked, not just the row for this user, so the full set of defaults
        // is written only when the table is empty.
        val cursor = mydatabase!!.rawQuery("select * from $table", null)
        // use closes the cursor even if parsing the year throws.
        cursor.use { cursor ->
            if (cursor.count == 0) {
                val cv = ContentValues()
                val MID = sp.getString(cont, "user_id")
                cv.put("ID", MID)
                // The age is the current calendar year minus the entered birth year, so the
                // birthday within the year is ignored. A blank or non-numeric year makes parseInt
                // throw NumberFormatException.
                var filter_age = (Calendar.getInstance()[Calendar.YEAR] - Integer.parseInt(year.text.toString()))
                if (gender.tag.toString() == "1") {
                    val cv_age = filter_age - 9
                    // For example, age 25 gives 16, which is at most 18, so the range is 18..25.
                    // Age 35 gives 26..35.
                    if (cv_age <= 18) {
                        cv.put("age_from", "18")
                        cv.put("age_to", "" + filter_age)
                        cv.put("age_id_from", "18")
                        // The age id columns always hold the same numbers as the age columns.
                        cv.put("age_id_to", "" + filter_age)
                    } else {
                        cv.put("age_from", "" + (filter_age - 9))
                        cv.put("age_to", "" + filter_age)
                        cv.put("age_id_from", "" + (filter_age - 9))
                        cv.put("age_id_to", "" + filter_age)
                    }
                } else {
                    val cv_age = filter_age + 9
                    // For example, age 55 gives 64, so the range is 55..60. Age 30 gives 30..39.
                    if (cv_age >= 60) {
                        cv.put("age_from", "" + filter_age)
                        cv.put("age_to", "60")
                        cv.put("age_id_from", "" + filter_age)
                        cv.put("age_id_to", "60")
                    } else {
                        cv.put("age_from", "" + filter_age)
                        cv.put("age_to", "" + (filter_age + 9))
                        cv.put("age_id_from", "" + filter_age)
                        cv.put("age_id_to", "" + (filter_age + 9))
                    }
                }
                cv.put("mother_tongue", "Any")
                // Id columns hold bracketed lists, and "[0]" goes with the "Any" or "Doesn`t
                // Matter" label.
                cv.put("mother_tongue_id", "[0]")
                cv.put("caste", caste.text.toString())
                // The user's own caste is the only preference taken from the profile, wrapped as a
                // one-element list.
                cv.put("caste_id", "[" + caste.tag + "]")
                cv.put("marital_status", "Doesn`t Matter")
                cv.put("marital_status_id", "[0]")
                // The height and weight defaults span the full range, with id pairs 1..33 and
                // 1..111 matching these labels.
                cv.put("height_from", "4ft 4in / 132 cms")
                cv.put("height_to", "7ft 2in / 213 cms")
                cv.put("height_id_from", "1")
                cv.put("height_id_to", "33")
                cv.put("weight_from", "41 Kg & Below")
                cv.put("weight_to", "151 Kg")
                cv.put("weight_id_from", "1")
                cv.put("weight_id_to", "111")
                cv.put("body_type", "Doesn`t Matter")
                cv.put("body_type_id", "[0]")
                cv.put("complexion", "Doesn`t Matter")
                cv.put("complexion_id", "[0]")
                cv.put("disability", "Doesn`t Matter")
                cv.put("disability_id", "[0]")
                cv.put("rasi", "Any")
                cv.put("rasi_id", "[0]")
                cv.put("star", "Any")
                cv.put("star_id", "[0]")
                cv.put("filter_having_dosham", "Doesn`t Matter")
                cv.put("filter_having_dosham_id", "[0]")
                cv.put("dhosam_id", "Any")
                cv.put("dhosam_id", "[0]")
                cv.put("country", "Any")
                cv.put("country_id", "[0]")
                cv.put("state", "Any")
                cv.put("state_id", "[0]")
                cv.put("city", "Any")
                cv.put("city_id", "[0]")
                cv.put("eating_habits", "Doesn`t Matter")
                cv.put("eating_habits_id", "[0]")
                cv.put("drinking_habits", "Doesn`t Matter")
                cv.put("drinking_habits_id", "[0]")
                cv.put("smoking_habits", "Doesn`t Matter")
                cv.put("smoking_habits_id", "[0]")
                cv.put("qualification_grouping", "Any")
                cv.put("qualification_grouping_id", "[0]")
                cv.put("occupation", "Any")
                cv.put("occupation_id", "[0]")
                cv.put("employed_in", "Any")
                cv.put("employed_in_id", "[0]")
                cv.put("annual_income", "Doesn`t Matter")
                cv.put("annual_income_id", "[0]")
                cv.put("family_status", "Doesn`t Matter")
                cv.put("family_status_id", "[0]")
                cv.put("family_type", "Doesn`t Matter")
                cv.put("family_type_id", "[0]")
                cv.put("family_value", "Doesn`t Matter")
                cv.put("family_value_id", "[0]")
                cv.put("photo_profile", "Doesn`t Matter")
                cv.put("photo_profile_id", "[0]")
                cv.put("mother_status_id", "[0]")
                // These two labels come from resources, unlike the hard-coded "Doesn`t Matter"
                // strings above.
                cv.put("mother_status", requireContext().resources.getString(R.string.does_not_matter))
                cv.put("father_status_id", "[0]")
                cv.put("father_status", requireContext().resources.getString(R.string.does_not_matter))

                mydatabase!!.insert(table, null, cv)
            } else {
                // When rows already exist, only the age columns of the row whose ID equals user_id
                // are rewritten. All other stored preferences are kept.
                val cv = ContentValues()
                val age = Calendar.getInstance()[Calendar.YEAR] - Integer.parseInt(year.text.toString())
                if (gender.tag.toString() == "1") {
                    val cv_age = age - 9
                    if (cv_age <= 18) {
                        cv.put("age_from", "18")
                        cv.put("age_to", "" + age)
                        cv.put("age_id_from", "18")
                        cv.put("age_id_to", "" + age)
                    } else {
                        cv.put("age_from", "" + (age - 9))
                        cv.put("age_to", "" + age)
                        cv.put("age_id_from", "" + (age - 9))
                        cv.put("age_id_to", "" + age)
                    }
                } else {
                    val cv_age = age + 9
                    if (cv_age >= 60) {
                        cv.put("age_from", "" + age)
                        cv.put("age_to", "60")
                        cv.put("age_id_from", "" + age)
                        cv.put("age_id_to", "60")
                    } else {
                        cv.put("age_from", "" + age)
                        cv.put("age_to", "" + (age + 9))
                        cv.put("age_id_from", "" + age)
                        cv.put("age_id_to", "" + (age + 9))
                    }
                }
                // If no row has this ID, the update changes nothing and no row is inserted.
                mydatabase!!.update(table, cv, "ID = ?", arrayOf(sp.getString(cont, "user_id").toString()))
            }
        }
    }

}
