package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment

class Mat_Step_three_fragment : Fragment(), View.OnClickListener {

    // Saves the step-three form values into the local profile_three and profile_extra tables
    private fun local_data_save(context: Context?) {
        val work_state_text: String
        val work_city_text: String
        // A null or empty state tag means the state came from the free-text field, so both state
        // and city are read from the edit fields.
        if (work_state.tag != null) {
            if (work_state.tag.toString().isNotEmpty()) {
                // The characters - + ^ : , and ' are removed from place names before storing. For
                // example, "Tamil-Nadu," becomes "TamilNadu".
                work_state_text = "" + work_state.text.toString().replace("[-+^:,']".toRegex(), "")
                // Only the state tags "1", "3" and "30" take the city from the city picker view.
                // Every other tagged state takes the city typed into edt_work_city.
                if (work_state.tag.toString() == "1" || work_state.tag.toString() == "3" || work_state.tag.toString() == "30")
                    work_city_text = "" + work_city.text.toString().replace("[-+^:,']".toRegex(), "")
                else
                    work_city_text = "" + edt_work_city.text.toString().replace("[-+^:,']".toRegex(), "")
            } else {
                work_state_text = "" + edt_work_state.text.toString().replace("[-+^:,']".toRegex(), "")
                work_city_text = "" + edt_work_city.text.toString().replace("[-+^:,']".toRegex(), "")
            }
        } else {
            work_state_text = "" + edt_work_state.text.toString().replace("[-+^:,']".toRegex(), "")
            work_city_text = "" + edt_work_city.text.toString().replace("[-+^:,']".toRegex(), "")
        }

        // One profile_three row per userid. An existing row is updated in place, and a missing one
        // is inserted, so repeated saves never add duplicates.
        val cursor = mydatabase!!.rawQuery("select * from profile_three where userid=?", arrayOf(sp.getString(context, "user_id").toString()))
        if (cursor.count == 0) {
            cursor.moveToFirst()

            // drinking_habit, smoking_habit and their _id columns are written as empty literals,
            // not bound values. The argument array therefore has two fewer entries than the column
            // list, and its order must follow the remaining placeholders exactly.
            mydatabase!!.execSQL("INSERT INTO profile_three(" +
                    "userid,eating_habit,drinking_habit,smoking_habit,education,occupation," +
                    "employed,annual_income,family_status,family_type,family_value,father_name,father_status," +
                    "mother_name,mother_status,married_brothers,unmarried_brothers,married_sisters,unmarried_sisters " +
                    ",eating_habit_id,smoking_habit_id,drinking_habit_id,education_id,occupation_id,employed_id" +
                    ",annual_income_id,family_status_id ,family_type_id,family_value_id,father_status_id," +
                    "mother_status_id,married_brothers_id,unmarried_brothers_id,married_sisters_id,unmarried_sisters_id" +
                    ",occupation_remark) " +
                    "values (?,?,'','',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'','',?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                arrayOf(sp.getString(context, "user_id").toString(),
                    eating_habit.text.toString(), education.text.toString(),
                    occupation.text.toString(), employed.text.toString(), annual_income.text.toString(),
                    family_status.text.toString(), family_type.text.toString(), family_value.text.toString(),
                    father_name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""), father_status.text.toString(),
                    mother_name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""), mother_status.text.toString(),
                    brother_married.text.toString(), brother_unmarried.text.toString(), sister_married.text.toString(),
                    sister_unmarried.text.toString(),
                    eating_habit.tag.toString(), hod_edu.toString(), occupation.tag.toString(), employed.tag.toString(),
                    annual_income.tag.toString(), family_status.tag.toString(), family_type.tag.toString(), family_value.tag.toString(),
                    father_status.tag.toString(), mother_status.tag.toString(), brother_married.tag.toString(), brother_unmarried.tag.toString(),
                    sister_married.tag.toString(), sister_unmarried.tag.toString(),
                    occupation_remarks.text.toString().replace("[-+^:,'0-9]".toRegex(), "")))
        } else {
            // The update also blanks the drinking and smoking columns. This keeps an updated row
            // the same as a freshly inserted one.
            mydatabase!!.execSQL("Update profile_three set " +
                    "eating_habit=?,drinking_habit=''" +
                    ",smoking_habit='',education=?" +
                    ",occupation=?" +
                    ",employed=?,annual_income=?" +
                    ",family_status=?,family_type=?" +
                    ",family_value=?,father_name=?" +
                    ",father_status=?,mother_name=?" +
                    ",mother_status=?,married_brothers=?" +
                    ",unmarried_brothers=?,married_sisters=?" +
                    ",unmarried_sisters=?" +
                    ",eating_habit_id=?,drinking_habit_id=''" +
                    ",smoking_habit_id='',education_id=?" +
                    ",occupation_id=?,employed_id=?" +
                    ",annual_income_id=?" +
                    ",family_status_id=?" +
                    ",family_type_id=?,family_value_id=?" +
                    ",father_status_id=?" +
                    ",mother_status_id=?" +
                    ",married_brothers_id=?,unmarried_brothers_id=?" +
                    ",married_sisters_id=?" +
                    ",unmarried_sisters_id=?" +
                    ",occupation_remark=? " +
                    "where userid=? ",
                arrayOf(eating_habit.text.toString(), education.text.toString(),
                    occupation.text.toString(),
                    employed.text.toString(), annual_income.text.toString(),
                    family_status.text.toString(), family_type.text.toString(),
                    family_value.text.toString(), father_name.text.toString()
                        .replace("[-+^:,'0-9]".toRegex(), ""),
                    father_status.text.toString(),
                    mother_name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""),
                    mother_status.text.toString(), brother_married.text.toString(),
                    brother_unmarried.text.toString(), sister_married.text.toString(),
                    sister_unmarried.text.toString(),
                    eating_habit.tag.toString(), hod_edu.toString(),
                    occupation.tag.toString(), employed.tag.toString(),
                    annual_income.tag.toString(),
                    family_status.tag.toString(),
                    family_type.tag.toString(), family_value.tag.toString(),
                    father_status.tag.toString(),
                    mother_status.tag.toString(),
                    brother_married.tag.toString(), brother_unmarried.tag.toString(),
                    sister_married.tag.toString(),
                    sister_unmarried.tag.toString(),
                    occupation_remarks.text.toString().replace("[-+^:,'0-9]".toRegex(), ""),
                    sp.getString(context, "user_id").toString()))
        }

        // The cursor is used only for its count, so it is closed once the insert-or-update has
        // been decided and run.
        cursor.close()

        // profile_extra follows the same rule: at most one row per userid, inserted on the first
        // save and updated after that.
        val cursor1 = mydatabase!!.rawQuery("select * from profile_extra where userid=?", arrayOf(sp.getString(context, "user_id").toString()))
        if (cursor1.count == 0) {
            // hobby_id is stored as the list's string form, for example "[4, 7]". remove_array
            // turns it back into "4,7".
            mydatabase!!.execSQL("INSERT INTO profile_extra(userid,hobby,hobby_id,work_country,work_state,work_city," +
                    "work_country_id,work_state_id,work_city_id) " +
                    "values (?,?,?,?,?,?,?,?,?);",
                arrayOf(sp.getString(context, "user_id").toString(), hobby_interests.text.toString(), hod_inter.toString(),
                    work_country.text.toString(), work_state_text, work_city_text,
                    work_country.tag.toString(), work_state.tag.toString(), work_city.tag.toString()))
        } else {
            mydatabase!!.execSQL("Update profile_extra set hobby=?" +
                    " ,hobby_id=?,work_country=?" +
                    ",work_state=?,work_city=?" +
                    ",work_country_id=?" +
                    " ,work_state_id=? ,work_city_id=?" +
                    " where userid=?",
                arrayOf(hobby_interests.text.toString(), hod_inter.toString(), work_country.text.toString(),
                    work_state_text, work_city_text,
                    work_country.tag.toString(),
                    work_state.tag.toString(), work_city.tag.toString(),
                    sp.getString(context, "user_id").toString()))
        }
        cursor1.close()
    }

    companion object {
        private var message: String? = null
        lateinit var txt_send: TextView
        lateinit var txt_send1: TextView
        var load: Int = 0
        lateinit var extra_data: EditText
        lateinit var close_govt: TextView
        var img_path_govt = ArrayList<String>()
            get() = field
        var tyemp_govt: String = ""
        lateinit var extra_data1: EditText
        /**
         * These lists are shared across every instance of the fragment. Their contents persist
         * until something clears them, and they are saved through toString().
         */
        private var hod_inter = ArrayList<Int>()
        private var hod_edu = ArrayList<Int>()
        var status: String? = null
        var result_result: String? = null

        fun getMessage(): String? = message

        fun setMessage(s: String?) {
            message = s
        }

        /**
         * Each value is stored under the key "edit", "via" or "extra_filed". A null argument is
         * stored as a null string.
         */
        fun newInstance(
            edit: String?, via: String?, extra_filed: String?
        ): Mat_Step_three_fragment {
            val result = Mat_Step_three_fragment()
            val args = Bundle()
            args.putString("edit", edit)
            args.putString("via", via)
            args.putString("extra_filed", extra_filed)
            result.arguments = args
            return result
        }

        // Strips the surrounding brackets and all spaces from a list's string form
        fun remove_array(remove_strs: String): String {
            // The input must be at least two characters long, as in a list's toString() output. A
            // shorter string makes substring throw. "[]" gives "", and "[1, 2, 3]" gives "1,2,3".
            val result = remove_strs.substring(1, remove_strs.length - 1)
            return result.replace(" ", "")
        }
    }
}
