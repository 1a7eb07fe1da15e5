package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import toasty.Toasty


class Mat_Step_three_fragment : Fragment(), View.OnClickListener {

    private var step_view: View? = null
    lateinit var first: RelativeLayout
    private var view_view: View? = null
    companion object {
        private var edit = ""
        private var mydatabase: SQLiteDatabase? = null
        private var extra_filed: String? = ""
        private var hod_edu = ArrayList<Int>()
        private var hod_inter = ArrayList<Int>()

        lateinit var education: TextView
        lateinit var occupation: TextView
        lateinit var employed: TextView
        lateinit var occupation_remarks: EditText
        lateinit var txt_send: TextView
        lateinit var txt_send1: TextView
        lateinit var annual_income: TextView
        lateinit var family_status: TextView
        lateinit var family_type: TextView
        lateinit var family_value: TextView
        lateinit var father_name: EditText
        lateinit var father_status: TextView
        lateinit var mother_name: EditText
        lateinit var mother_status: TextView
        lateinit var brother_unmarried: TextView
        lateinit var sister_married: TextView
        lateinit var sister_unmarried: TextView
        lateinit var skip: TextView
        lateinit var search_bar: EditText
        lateinit var anual_main: LinearLayout
        lateinit var occupation_main: LinearLayout
        lateinit var no_match: LinearLayout
        lateinit var line_extra: LinearLayout

        lateinit var work_country: TextView
        lateinit var work_state: TextView
        lateinit var work_city: TextView
        lateinit var edt_work_state: EditText
        lateinit var edt_work_city: EditText
        lateinit var img_govt: ImageView
        lateinit var close_govt: TextView
        lateinit var line_govt: LinearLayout
        lateinit var line_show_extra_one: LinearLayout
        lateinit var line_show_extra: LinearLayout
        lateinit var extra_data: EditText
        lateinit var extra_data1: EditText
    }

    @SuppressLint("SetTextI18n")
    private fun inisiation() {
        anual_main = step_view!!.findViewById(R.id.anual_main)
        work_main = step_view!!.findViewById(R.id.main_work_location)
        occupation_main = step_view!!.findViewById(R.id.occupation_main)
        drawer = step_view!!.findViewById(R.id.drawer_layout)
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        first = step_view!!.findViewById(R.id.first)
        nav_title = step_view!!.findViewById(R.id.nav_titile)
        con = step_view!!.findViewById(R.id.buttonContinue)
        listView = step_view!!.findViewById(R.id.list)
        search_bar = step_view!!.findViewById(R.id.search_bar)
        eating_habit = step_view!!.findViewById(R.id.eating_habits)
        drinking_habit = step_view!!.findViewById(R.id.drinking_habits)
        smoking_habit = step_view!!.findViewById(R.id.smoking_habits)
        education = step_view!!.findViewById(R.id.education)
        occupation = step_view!!.findViewById(R.id.occupation)
        employed = step_view!!.findViewById(R.id.employed)
        occupation_remarks = step_view!!.findViewById(R.id.occupation_remarks)
        annual_income = step_view!!.findViewById(R.id.annual_income)
        family_status = step_view!!.findViewById(R.id.family_status)
        family_type = step_view!!.findViewById(R.id.family_type)
        family_value = step_view!!.findViewById(R.id.family_value)
        father_name = step_view!!.findViewById(R.id.father_name)
        father_status = step_view!!.findViewById(R.id.father_status)
        mother_name = step_view!!.findViewById(R.id.mother_name)
        mother_status = step_view!!.findViewById(R.id.mother_status)
        brother_married = step_view!!.findViewById(R.id.broter_married)
        brother_unmarried = step_view!!.findViewById(R.id.brother_unmarried)
        sister_married = step_view!!.findViewById(R.id.sister_married)
        sister_unmarried = step_view!!.findViewById(R.id.sister_unmarried)
        skip = step_view!!.findViewById(R.id.skip)
        hobby_interests = step_view!!.findViewById(R.id.hobby_interest)
        no_match = step_view!!.findViewById(R.id.no_match)
        extra_data = step_view!!.findViewById(R.id.extra_data)
        extra_data1 = step_view!!.findViewById(R.id.extra_data1)
        txt_send = step_view!!.findViewById(R.id.txt_send)
        txt_send1 = step_view!!.findViewById(R.id.txt_send1)
        line_extra = step_view!!.findViewById(R.id.line_extra)
        work_country = step_view!!.findViewById(R.id.work_country)
        work_state = step_view!!.findViewById(R.id.work_state)
        work_city = step_view!!.findViewById(R.id.work_city)
        edt_work_city = step_view!!.findViewById(R.id.edt_work_city)
        edt_work_state = step_view!!.findViewById(R.id.edt_work_state)
        img_govt = step_view!!.findViewById(R.id.img_govt)
        close_govt = step_view!!.findViewById(R.id.close_govt)
        line_govt = step_view!!.findViewById(R.id.line_govt)
        line_show_extra_one = step_view!!.findViewById(R.id.line_show_extra_one)
        line_show_extra = step_view!!.findViewById(R.id.line_show_extra)
        if (sp.getString(requireContext(), "what_lang") == "") {
            if (extra_filed == "show") {
                line_show_extra_one.visibility = View.VISIBLE
                line_show_extra.visibility = View.VISIBLE
            } else {
                line_show_extra_one.visibility = View.GONE
                line_show_extra.visibility = View.GONE
            }

        } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
            line_show_extra_one.visibility = View.VISIBLE
            line_show_extra.visibility = View.VISIBLE
        }
        txt_send.setOnClickListener {
            if (extra_data.length() != 0) {
                if (view_view == step_view!!.findViewById<TextView>(R.id.education)) {
                    education.text = extra_data.text.toString().replace("[-+^:,']".toRegex(), "")
                    education.tag = extra_data.text.toString().replace("[-+^:,']".toRegex(), "")

                } else if (view_view == step_view!!.findViewById<TextView>(R.id.occupation)) {
                    occupation.text = extra_data.text.toString().replace("[-+^:,']".toRegex(), "")
                    occupation.tag = extra_data.text.toString().replace("[-+^:,']".toRegex(), "")
                }
                if (drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.closeDrawer(GravityCompat.END)
                } else {
                    drawer.openDrawer(GravityCompat.END)
                }
            }
        }
        txt_send1.setOnClickListener {
            if (extra_data1.text.length != 0) {
                if (view_view == step_view!!.findViewById<TextView>(R.id.education)) {
                    education.text = extra_data1.text
                    education.tag = extra_data1.text
                } else if (view_view == step_view!!.findViewById<TextView>(R.id.occupation)) {
                    occupation.text = extra_data.text
                    occupation.tag = extra_data.text
                }
                if (drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.closeDrawer(GravityCompat.END)
                } else {
                    drawer.openDrawer(GravityCompat.END)
                }
            }
        }
        img_govt.setOnClickListener {
            if (close_govt.visibility != View.VISIBLE) {
                image_pick()
            }
        }
        close_govt.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                delete_img(1, requireActivity())
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        data_list = ArrayList()
        eating_habit.setOnClickListener(this)
        hobby_interests.setOnClickListener(this)
        education.setOnClickListener(this)
        occupation.setOnClickListener(this)
        employed.setOnClickListener(this)
        annual_income.setOnClickListener(this)
        family_status.setOnClickListener(this)
        family_type.setOnClickListener(this)
        family_value.setOnClickListener(this)
        father_status.setOnClickListener(this)
        mother_status.setOnClickListener(this)
        brother_married.setOnClickListener(this)
        brother_unmarried.setOnClickListener(this)
        sister_married.setOnClickListener(this)
        sister_unmarried.setOnClickListener(this)
        work_country.setOnClickListener(this)
        work_state.setOnClickListener(this)
        work_city.setOnClickListener(this)

        val cur = mydatabase!!.rawQuery(
            "select * from profile_three where userid=?",
            arrayOf(sp.getString(requireContext(), "user_id").toString())
        )
        if (cur.count != 0) {
            cur.moveToFirst()
            eating_habit.text = cur.getString(cur.getColumnIndexOrThrow("eating_habit"))
            education.text = cur.getString(cur.getColumnIndexOrThrow("education"))
            occupation.text = cur.getString(cur.getColumnIndexOrThrow("occupation"))
            employed.text = cur.getString(cur.getColumnIndexOrThrow("employed"))
            occupation_remarks.setText(cur.getString(cur.getColumnIndexOrThrow("occupation_remark")))
            annual_income.text = cur.getString(cur.getColumnIndexOrThrow("annual_income"))
            family_status.text = cur.getString(cur.getColumnIndexOrThrow("family_status"))
            family_type.text = cur.getString(cur.getColumnIndexOrThrow("family_type"))
            family_value.text = cur.getString(cur.getColumnIndexOrThrow("family_value"))
            father_name.setText(cur.getString(cur.getColumnIndexOrThrow("father_name")))
            father_status.text = cur.getString(cur.getColumnIndexOrThrow("father_status"))
            mother_name.setText(cur.getString(cur.getColumnIndexOrThrow("mother_name")))
            mother_status.text = cur.getString(cur.getColumnIndexOrThrow("mother_status"))
            brother_married.text = cur.getString(cur.getColumnIndexOrThrow("married_brothers"))
            brother_unmarried.text = cur.getString(cur.getColumnIndexOrThrow("unmarried_brothers"))
            sister_married.text = cur.getString(cur.getColumnIndexOrThrow("married_sisters"))
            sister_unmarried.text = cur.getString(cur.getColumnIndexOrThrow("unmarried_sisters"))
            eating_habit.tag = cur.getString(cur.getColumnIndexOrThrow("eating_habit_id"))

            if (education.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                // education_id may be stored as a bracketed list, e.g. "[1, 2]"
                val educations = if (cur.getString(cur.getColumnIndexOrThrow("education_id"))
                        .contains("[")
                ) {
                    cur.getString(cur.getColumnIndexOrThrow("education_id"))
                        .substring(1, cur.getString(cur.getColumnIndexOrThrow("education_id")).length - 1)
                        .replace(" ", "")

                } else cur.getString(cur.getColumnIndexOrThrow("education_id"))
                for (id in educations.replace(" ", "").split(",".toRegex()).toTypedArray()) {
                    hod_edu.add(id.toInt())
                }

            }
            occupation.tag = cur.getString(cur.getColumnIndexOrThrow("occupation_id"))
            employed.tag = cur.getString(cur.getColumnIndexOrThrow("employed_id"))
            annual_income.tag = cur.getString(cur.getColumnIndexOrThrow("annual_income_id"))
            family_status.tag = cur.getString(cur.getColumnIndexOrThrow("family_status_id"))
            family_type.tag = cur.getString(cur.getColumnIndexOrThrow("family_type_id"))
            family_value.tag = cur.getString(cur.getColumnIndexOrThrow("family_value_id"))
            father_status.tag = cur.getString(cur.getColumnIndexOrThrow("father_status_id"))
            mother_status.tag = cur.getString(cur.getColumnIndexOrThrow("mother_status_id"))
            brother_married.tag = cur.getString(cur.getColumnIndexOrThrow("married_brothers_id"))
            brother_unmarried.tag =
                cur.getString(cur.getColumnIndexOrThrow("unmarried_brothers_id"))
            sister_married.tag = cur.getString(cur.getColumnIndexOrThrow("married_sisters_id"))
            sister_unmarried.tag = cur.getString(cur.getColumnIndexOrThrow("unmarried_sisters_id"))
            if (employed.tag.toString() == "6") {
                anual_main.visibility = View.GONE
                annual_income.text = ""
                annual_income.tag = ""
                occupation_main.visibility = View.GONE
                occupation.text = ""
                occupation.tag = ""
                occupation_remarks.setText("")
                work_main.visibility = View.GONE
                work_country.text = ""
                work_country.tag = ""
                work_state.text = ""
                work_state.tag = ""
                work_city.text = ""
                work_city.tag = ""
                edt_work_city.setText("")
                edt_work_state.setText("")
                line_govt.visibility = View.GONE
                sp.putString(requireContext(), "img_path_govt", "")
            } else {
                if (employed.tag.toString() == "1") {
                    line_govt.visibility = View.VISIBLE
                    if (sp.getString(requireContext(), "img_path_govt") != "") {
                        close_govt.visibility = View.VISIBLE
                    } else {
                        close_govt.visibility = View.GONE
                    }
                } else {
                    line_govt.visibility = View.GONE
                }
                anual_main.visibility = View.VISIBLE
                occupation_main.visibility = View.VISIBLE
                work_main.visibility = View.VISIBLE
            }
        }
        cur.close()
        val curs = mydatabase!!.rawQuery(
            "select * from profile_extra where userid=?",
            arrayOf(sp.getString(requireContext(), "user_id").toString())
        )
        if (curs.count != 0) {
            curs.moveToFirst()
            hobby_interests.text = curs.getString(curs.getColumnIndexOrThrow("hobby"))
            if (hobby_interests.text.toString().isNotEmpty()) {
                for (id in curs.getString(curs.getColumnIndexOrThrow("hobby_id"))
                    .substring(1, curs.getString(curs.getColumnIndexOrThrow("hobby_id")).length - 1)
                    .replace(" ", "").split(",".toRegex()).toTypedArray()) {
                    hod_inter.add(id.toInt())
                }
            }
            work_country.tag = curs.getString(curs.getColumnIndexOrThrow("work_country_id"))
            work_country.text = curs.getString(curs.getColumnIndexOrThrow("work_country"))
            if (work_country.text.toString() != "") {
                if (work_country.tag.toString() == "1") {
                    edt_work_state.visibility = View.GONE
                    edt_work_state.setText("")
                    work_state.visibility = View.VISIBLE
                    work_state.text = curs.getString(curs.getColumnIndexOrThrow("work_state"))
                    work_state.tag = curs.getString(curs.getColumnIndexOrThrow("work_state_id"))
                    if (work_state.tag.toString() == "1" || work_state.tag.toString() == "3" || work_state.tag.toString() == "30") {
                        work_city.text = curs.getString(curs.getColumnIndexOrThrow("work_city"))
                        work_city.visibility = View.VISIBLE
                        edt_work_city.visibility = View.GONE
                        edt_work_city.setText("")
                        work_city.tag = curs.getString(curs.getColumnIndexOrThrow("work_city_id"))
                    } else {
                        work_city.visibility = View.GONE
                        edt_work_city.visibility = View.VISIBLE
                        edt_work_city.setText(curs.getString(curs.getColumnIndexOrThrow("work_city")))
                        work_city.tag = ""
                    }
                } else {
                    edt_work_city.visibility = View.VISIBLE
                    edt_work_state.visibility = View.VISIBLE
                    work_city.visibility = View.GONE
                    work_state.visibility = View.GONE
                    work_city.text = ""
                    work_state.text = ""
                    work_city.tag = null
                    work_state.tag = null
                    edt_work_state.setText(curs.getString(curs.getColumnIndexOrThrow("work_state")))
                    edt_work_city.setText(curs.getString(curs.getColumnIndexOrThrow("work_city")))
                }
            } else {
                edt_work_city.visibility = View.GONE
                edt_work_state.visibility = View.GONE
                work_city.visibility = View.VISIBLE
                work_state.visibility = View.VISIBLE

            }
        }
        curs.close()
        con.setOnClickListener { v ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                click_fun(requireActivity(), edit, v!!)
            } else {
                Toasty.normal(
                    requireContext(),
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        skip.setOnClickListener {
            if (Mat_Registration_New.currentStep > 0) {
                Mat_Registration_New.currentStep--
            }
            Mat_Registration_New.viewPager.currentItem =
                Mat_Registration_New.viewPager.currentItem - 1
        }

    }


}
