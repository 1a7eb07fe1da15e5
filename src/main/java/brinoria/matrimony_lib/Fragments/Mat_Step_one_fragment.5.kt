package brinoria.matrimony_lib.Fragments

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import toasty.Toasty

class Mat_Step_one_fragment : Fragment(), View.OnClickListener {
    private lateinit var step_view: View

    lateinit var first: RelativeLayout
    lateinit var second: RelativeLayout

    companion object {
        private var drawer: DrawerLayout? = null
        private var edit = ""
        private var mydatabase: SQLiteDatabase? = null

        lateinit var profile: TextView
        lateinit var date: TextView
        lateinit var month: TextView
        lateinit var year: TextView
        lateinit var mother: TextView
        lateinit var religin: TextView
        lateinit var caste: TextView
        lateinit var name: EditText
        lateinit var email: TextView
        lateinit var mobile: TextView
        lateinit var gender: TextView
        lateinit var marital_status: TextView
        lateinit var no_match: LinearLayout
        lateinit var line_extra: LinearLayout
        lateinit var txt_chane_name: TextView
        lateinit var line_is_child: LinearLayout
        lateinit var line_child_details: LinearLayout

        lateinit var creator_name: EditText
        private var search_bar: EditText? = null

        lateinit var line_division: LinearLayout
        lateinit var division: TextView

        lateinit var is_child: TextView
        lateinit var child_details: TextView
    }

    private fun pref_data_insert(cont: Context, table: String) {
        mydatabase!!.rawQuery("select * from $table", null).use { cursor ->
            val contentValues = ContentValues()
            contentValues.put("having_dosham_name", requireActivity().resources.getString(R.string.does_not_matter))
            contentValues.put("having_dosham_id", "")
            contentValues.put("qualification_grouping_name", requireActivity().resources.getString(R.string.any))
            contentValues.put("marital_status_name", this.resources.getString(R.string.does_not_matter))
            contentValues.put("marital_status_id", "")
            contentValues.put("qualification_grouping_id", "")
            contentValues.put("employed_in_name", requireActivity().resources.getString(R.string.any))
            contentValues.put("employed_in_id", "")

            contentValues.put("country_name", "Any")
            contentValues.put("country_id", "")
            contentValues.put("state_name", "Any")
            contentValues.put("state_id", "")
            contentValues.put("district_name", "Any")
            contentValues.put("district_id", "")
            contentValues.put("dosham_name", "Any")
            contentValues.put("dosham_id", "")
            if (cursor.count == 0) {
                contentValues.put("ID", sp.getString(cont, "user_id"))
                mydatabase!!.insert(table, null, contentValues)
            } else {
                mydatabase!!.update(table, contentValues, "ID =" + sp.getString(cont, "user_id"), null)
            }
        }
    }

    private fun inisiation() {
        drawer = step_view.findViewById(R.id.drawer_layout)
        drawer!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        first = step_view.findViewById(R.id.first)
        second = step_view.findViewById(R.id.second)

        listView = step_view.findViewById(R.id.list)

        search_bar = step_view.findViewById(R.id.search_bar)
        profile = step_view.findViewById(R.id.profile)
        date = step_view.findViewById(R.id.date)
        month = step_view.findViewById(R.id.month)
        year = step_view.findViewById(R.id.year)
        mother = step_view.findViewById(R.id.mother)
        religin = step_view.findViewById(R.id.religin)

        division = step_view.findViewById(R.id.division)
        line_division = step_view.findViewById(R.id.line_division)

        caste = step_view.findViewById(R.id.caste)
        name = step_view.findViewById(R.id.name)
        email = step_view.findViewById(R.id.email)
        mobile = step_view.findViewById(R.id.mobile)
        con = step_view.findViewById(R.id.buttonContinue)
        gender = step_view.findViewById(R.id.gender)
        marital_status = step_view.findViewById(R.id.marital_status)

        no_match = step_view.findViewById(R.id.no_match)
        line_extra = step_view.findViewById(R.id.line_extra)

        line_is_child = step_view.findViewById(R.id.line_is_child)
        line_child_details = step_view.findViewById(R.id.line_child_details)
        txt_chane_name = step_view.findViewById(R.id.txt_chane_name)

        creator_name = step_view.findViewById(R.id.creator_name)
        alter_mobile = step_view.findViewById(R.id.alter_number)
        nav_title = step_view.findViewById(R.id.nav_titile)

        is_child = step_view.findViewById(R.id.is_child)
        child_details = step_view.findViewById(R.id.child_details)

        val cursor = mydatabase!!.rawQuery(
            "select * from profile where userid='" + sp.getString(
                requireContext(),
                "user_id"
            ) + "'", null
        )
        if (cursor.count != 0) {
            cursor.moveToFirst()
            profile.text = cursor.getString(cursor.getColumnIndexOrThrow("profile"))
            name.setText(cursor.getString(cursor.getColumnIndexOrThrow("name")))
            gender.text = cursor.getString(cursor.getColumnIndexOrThrow("gender"))
            date.text = cursor.getString(cursor.getColumnIndexOrThrow("date"))
            month.text = cursor.getString(cursor.getColumnIndexOrThrow("month"))
            year.text = cursor.getString(cursor.getColumnIndexOrThrow("year"))
            mobile.text = cursor.getString(cursor.getColumnIndexOrThrow("mobile"))
            marital_status.text = cursor.getString(cursor.getColumnIndexOrThrow("marital_status"))
            mother.text = cursor.getString(cursor.getColumnIndexOrThrow("mother_tongue"))
            religin.text = cursor.getString(cursor.getColumnIndexOrThrow("religion"))
            caste.text = cursor.getString(cursor.getColumnIndexOrThrow("caste"))
            profile.tag = cursor.getString(cursor.getColumnIndexOrThrow("profile_id"))
            gender.tag = cursor.getString(cursor.getColumnIndexOrThrow("gender_id"))
            marital_status.tag = cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id"))
            mother.tag = cursor.getString(cursor.getColumnIndexOrThrow("mother_tongue_id"))
            caste.tag = cursor.getString(cursor.getColumnIndexOrThrow("caste_id"))
            religin.tag = cursor.getString(cursor.getColumnIndexOrThrow("religion_id"))

            alter_mobile.setText(cursor.getString(cursor.getColumnIndexOrThrow("mobile2")))

            // The name label depends on whom the profile is created for
            if (profile.tag.toString() == "1") {
                txt_chane_name.setText(R.string.enathu_peyar)
            } else if (profile.tag.toString() == "2") {
                txt_chane_name.setText(R.string.magan_peyer)
            } else if (profile.tag.toString() == "3") {
                txt_chane_name.setText(R.string.magal_peyer)
            } else if (profile.tag.toString() == "4") {
                txt_chane_name.setText(R.string.sakotharan_peyer)
            } else if (profile.tag.toString() == "5") {
                txt_chane_name.setText(R.string.sakotharari_peyer)
            } else if (profile.tag.toString() == "6") {
                txt_chane_name.setText(R.string.uravinar_peyer)
            } else if (profile.tag.toString() == "7") {
                txt_chane_name.setText(R.string.nanbar_peyer)
            } else if (profile.tag.toString() == "12") {
                txt_chane_name.setText(R.string.neighbour_peyer)
            }
            if (marital_status.tag.toString() != "1") {
                line_child_details.visibility = View.VISIBLE
                line_is_child.visibility = View.VISIBLE
            }
            if (religin.tag.toString() == "18") {
                line_division.visibility = View.VISIBLE
                val res = mydatabase!!.rawQuery(
                    "select * from profile_division where userid='" + sp.getString(requireContext(), "user_id") + "'",
                    null
                )
                if (res.count != 0) {
                    res.moveToFirst()
                    division.text = res.getString(res.getColumnIndexOrThrow("division"))
                    division.tag = res.getString(res.getColumnIndexOrThrow("division_id"))
                }
                res.close()
            } else {
                line_division.visibility = View.GONE
            }
        }
        cursor.close()

        val extra = mydatabase!!.rawQuery(
            "select * from profile_extra where userid='" + sp.getString(
                requireContext(),
                "user_id"
            ) + "'", null
        )
        if (extra.count != 0) {
            extra.moveToFirst()
            creator_name.setText(extra.getString(extra.getColumnIndexOrThrow("creator_name")))
        }
        extra.close()

        val other = mydatabase!!.rawQuery(
            "select * from profile_other where userid='" + sp.getString(
                requireContext(),
                "user_id"
            ) + "'", null
        )
        if (other.count != 0) {
            other.moveToFirst()

            if(marital_status.tag.toString() == "1"){
                line_child_details.visibility = View.GONE
                line_is_child.visibility = View.GONE
            }else{
                line_is_child.visibility = View.VISIBLE
                is_child.text = other.getString(other.getColumnIndexOrThrow("is_child"))
                is_child.tag = other.getString(other.getColumnIndexOrThrow("is_child_id"))

                if(is_child.tag.toString() == "1"){
                    line_child_details.visibility = View.VISIBLE
                    child_details.text = other.getString(other.getColumnIndexOrThrow("child_details"))
                }else{
                    line_child_details.visibility = View.GONE
                }
            }
        }
        other.close()

        creator_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        con.setOnClickListener { view ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                click_function(requireContext(), edit, view)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
