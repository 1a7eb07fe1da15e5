package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import java.util.Locale
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

// Holds the form's static views and the handling of the selection list: item clicks fill the
// chosen field, and the search box filters the list and restores the checked items.
class Mat_Step_three_fragment : Fragment(), View.OnClickListener {
    private var step_view: View? = null
    var view_view: View? = null
    var temp_id = ArrayList<Int>()
    var crt_id = ArrayList<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments
        edit = requireArguments().getString("edit")
        extra_filed = requireArguments().getString("extra_filed")
        Mat_Utils.local_lang(requireContext())
        step_view = inflater.inflate(R.layout.mat_profile_three, container, false)
        mydatabase = requireActivity().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)

        sp = Mat_SharedPreference()
        inisiation()
        phots_down()

        listView.setOnItemClickListener { parent, view, position, id ->
            if (view_view == step_view!!.findViewById(R.id.hobby_interest)) {
                val sb = StringBuilder()
                var v = ""
                // checkedItemPositions maps row positions to checked state, and temp_id translates
                // each row back to its id, so temp_id must hold the ids of the rows currently
                // shown or the wrong id is added or removed.
                val checked = listView.checkedItemPositions
                val count = checked.size()
                for (i in 0 until count) {
                    if (checked[checked.keyAt(i)]) {
                        // The contains check keeps hod_inter free of duplicates when a row stays
                        // checked across several clicks or after a search restores it.
                        if (!hod_inter.contains(temp_id[checked.keyAt(i)])) hod_inter.add(temp_id[checked.keyAt(i)])
                    } else {
                        // Unchecked rows are dropped from the selection; ids outside the visible
                        // filtered list are left untouched, so choices survive a narrowing search.
                        hod_inter.remove(temp_id[checked.keyAt(i)])
                    }
                }

                // The range runs one past data_list's last index because hobby ids here are taken
                // as 1-based positions in data_list, so id i is shown as data_list[i - 1]; id 0 is
                // never matched. The text follows data_list order, not the order of ticking.
                for (i in 0..data_list.size) {
                    if (hod_inter.contains(i)) {
                        sb.append(v)
                        v = ", "
                        sb.append(data_list[i - 1])
                    }
                }
                hobby_interests.text = sb
            } else if (view_view == step_view!!.findViewById(R.id.education)) {
                val sb = StringBuilder()
                var v = ""
                val checked = listView.checkedItemPositions
                val count = checked.size()
                for (i in 0 until count) {
                    if (checked[checked.keyAt(i)]) {
                        if (!hod_edu.contains(temp_id[checked.keyAt(i)])) hod_edu.add(temp_id[checked.keyAt(i)])
                    } else {
                        hod_edu.remove(temp_id[checked.keyAt(i)])
                    }
                }
                // The selected ids are sent to the education table, and the labels come back in
                // the row order SQLite returns, not the order they were picked.
                val hob = mydatabase!!.rawQuery("select education from education where ed_id IN(" + remove_array(hod_edu.toString()) + ")", null)
                // An empty cursor leaves sb empty, so clearing every choice blanks the field.
                if (hob.count != 0) {
                    hob.moveToFirst()
                    while (true) {
                        sb.append(v)
                        v = ", "
                        sb.append(hob.getString(hob.getColumnIndexOrThrow("education")))
                        hob.moveToNext()
                        if (hob.isAfterLast) {
                            break
                        }
                    }
                }
                hob.close()
                education.text = sb
            } else {
                if (view_view == step_view!!.findViewById(R.id.eating_habits)) {
                    eating_habit.text = data_adapter.getItem(position)
                    // getItemId gives the row index within the current adapter, and temp_id maps
                    // it to the stored id, so a filtered list still yields the real id.
                    eating_habit.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.occupation)) {
                    occupation.text = data_adapter.getItem(position)
                    occupation.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.employed)) {
                    employed.text = data_adapter.getItem(position)
                    employed.tag = temp_id[data_adapter.getItemId(position).toInt()]
                    // Tag "6" hides the income, occupation, work-location and govt sections and
                    // blanks their text, tags and the stored govt image path, so no stale values
                    // remain for a hidden section.
                    if (employed!!.tag.toString() == "6") {
                        anual_main.visibility = View.GONE
                        annual_income.text = ""
                        annual_income.tag = ""
                        occupation_main.visibility = View.GONE
                        occupation.text = ""
                        occupation.tag = ""
                        occupation_remarks.text = ""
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
                        // Only tag "1" shows the govt block; every other employed value keeps it
                        // hidden.
                        if (employed!!.tag.toString() == "1") {
                            line_govt.visibility = View.VISIBLE
                        } else {
                            line_govt.visibility = View.GONE
                        }
                        anual_main.visibility = View.VISIBLE
                        occupation_main.visibility = View.VISIBLE
                        work_main.visibility = View.VISIBLE
                    }
                } else if (view_view == step_view!!.findViewById(R.id.annual_income)) {
                    annual_income.text = data_adapter.getItem(position)
                    annual_income.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.family_status)) {
                    family_status.text = data_adapter.getItem(position)
                    family_status.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.family_type)) {
                    family_type.text = data_adapter.getItem(position)
                    family_type.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.family_value)) {
                    family_value.text = data_adapter.getItem(position)
                    family_value.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.father_status)) {
                    father_status.text = data_adapter.getItem(position)
                    // These family-count fields read from crt_id rather than temp_id, so crt_id
                    // must hold the ids of the list that is open when one of them is picked.
                    father_status.tag = crt_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.mother_status)) {
                    mother_status.text = data_adapter.getItem(position)
                    mother_status.tag = crt_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.broter_married)) {
                    brother_married.text = data_adapter.getItem(position)
                    brother_married.tag = crt_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.brother_unmarried)) {
                    brother_unmarried.text = data_adapter.getItem(position)
                    brother_unmarried.tag = crt_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.sister_married)) {
                    sister_married.text = data_adapter.getItem(position)
                    sister_married.tag = crt_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.sister_unmarried)) {
                    sister_unmarried.text = data_adapter.getItem(position)
                    sister_unmarried.tag = crt_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.work_country)) {
                    work_country.text = data_adapter.getItem(position)
                    work_country.tag = temp_id[data_adapter.getItemId(position).toInt()]
                    // Country tag "1" uses the pick lists for state and city; any other country
                    // switches to free-text fields and clears both the picked and typed values.
                    if (work_country!!.tag.toString() == "1") {
                        edt_work_city.visibility = View.GONE
                        edt_work_state.visibility = View.GONE
                        edt_work_city.setText("")
                        edt_work_state.setText("")
                        work_city.visibility = View.VISIBLE
                        work_state.visibility = View.VISIBLE
                    } else {
                        edt_work_city.visibility = View.VISIBLE
                        edt_work_state.visibility = View.VISIBLE
                        work_city.visibility = View.GONE
                        work_state.visibility = View.GONE
                        edt_work_city.setText("")
                        edt_work_state.setText("")
                        work_city.text = ""
                        work_state.text = ""
                        work_city.tag = ""
                        work_state.tag = ""
                    }
                } else if (view_view == step_view!!.findViewById(R.id.work_state)) {
                    work_state.text = data_adapter.getItem(position)
                    work_state.tag = temp_id[data_adapter.getItemId(position).toInt()]
                    // Only state tags "1", "3" and "30" offer a city pick list; others need the
                    // typed city. The city is cleared either way, since a city from the previous
                    // state no longer applies.
                    if (work_state!!.tag.toString() == "1" || work_state!!.tag.toString() == "3" || work_state!!.tag.toString() == "30") {
                        edt_work_city.visibility = View.GONE
                        work_city.visibility = View.VISIBLE
                    } else {
                        edt_work_city.visibility = View.VISIBLE
                        work_city.visibility = View.GONE
                    }
                    work_city.text = ""
                    edt_work_city.setText("")
                    work_city.tag = ""
                } else if (view_view == step_view!!.findViewById(R.id.work_city)) {
                    work_city.text = data_adapter.getItem(position)
                    work_city.tag = temp_id[data_adapter.getItemId(position).toInt()]
                }

                // Single-choice lists close the drawer; multi-choice lists stay open
                drawer.closeDrawer(GravityCompat.END)
            }
            // The keyboard is hidden after every pick, including multi-choice ones that leave the
            // drawer open.
            Mat_Utils.hideKeyboardFrom(requireContext(), listView)
        }
        search_bar.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                var arr: MutableList<Any> = ArrayList()
                if (view_view == step_view!!.findViewById(R.id.education)){
                    var str: String? = "" + cs
                    // These characters are stripped before the text goes into the LIKE pattern so
                    // they do not reach the SQL string.
                    str = str!!.replace("[-+^:,']".toRegex(), "")

                    // The search matches against education_key and education joined together, so
                    // text spanning the end of the key and the start of the label also matches.
                    val cursor =  mydatabase!!.rawQuery("select * from education where education_key||education like '%$str%' ", null)
                    if (cursor.count != 0) {
                        // temp_id is replaced only when rows are found; with no match it keeps the
                        // previous ids while the list is hidden.
                        temp_id.clear()
                        cursor.moveToFirst()
                        while (true) {
                            arr.add(cursor.getString(cursor.getColumnIndexOrThrow("education")))
                            temp_id.add(cursor.getInt(cursor.getColumnIndexOrThrow("ed_id")))
                            cursor.moveToNext()
                            if (cursor.isAfterLast) {
                                break
                            }
                        }
                    }
                    cursor.close()
                }else{
                    arr.clear()
                    temp_id.clear()

                    for (i in 0 until data_list.size) {
                        // Matching ignores case using the device locale, and each kept row carries
                        // its crt_id so temp_id stays aligned with arr by index.
                        if ((data_list[i] as String).uppercase(Locale.getDefault()).contains(cs.toString().uppercase(Locale.getDefault()))) {
                            arr.add(data_list[i])
                            temp_id.add(crt_id[i])
                        }
                    }
                }

                if (arr.size != 0) {
                    // Hobby and education lists use the multi-choice adapter; all other lists use
                    // the single-choice one.
                    data_adapter = if (view_view == step_view!!.findViewById(R.id.hobby_interest) || view_view ==
                            step_view!!.findViewById(R.id.education)
                    ) {
                        Mat_Utils.createDataAdapter(requireContext(), arr)
                    } else {
                        Mat_Utils.createSpinOneAdapter(requireContext(), arr)
                    }
                    listView.adapter = data_adapter
                    listView.visibility = View.VISIBLE
                    no_match.visibility = View.GONE
                    // line_extra is hidden whether or not anything matched.
                    line_extra.visibility = View.GONE
                } else {

                    listView.visibility = View.GONE
                    no_match.visibility = View.VISIBLE
                    line_extra.visibility = View.GONE

                }
                // A new adapter loses the check marks, so the stored hobby ids are re-checked at
                // the rows whose temp_id matches.
                if (view_view == step_view!!.findViewById(R.id.hobby_interest)) {
                    for (i in temp_id.indices) {
                        for (j in hod_inter.indices) {
                            if (hod_inter[j] == temp_id[i]) {
                                listView.setItemChecked(i, true)
                            }
                        }
                    }
                }
                // Education check marks are restored the same way from hod_edu, so a choice made
                // before searching still shows as ticked.
                if (view_view == step_view!!.findViewById(R.id.education)) {
                    for (i in temp_id.indices) {
                        for (j in hod_edu.indices) {
                            if (hod_edu[j] == temp_id[i]) {
                                listView.setItemChecked(i, true)
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(arg0: Editable) {
            }
        })

        return step_view!!
    }

    companion object {
        private var edit: String? = ""
        var mydatabase: SQLiteDatabase? = null
        lateinit var annual_income: TextView
        lateinit var occupation: TextView
        lateinit var employed: TextView
        lateinit var family_status: TextView
        lateinit var family_type: TextView
        lateinit var family_value:TextView
        lateinit var work_country:TextView
        lateinit var work_state:TextView
        lateinit var work_city:TextView
        lateinit var education:TextView
        lateinit var father_status:TextView
        lateinit var brother_unmarried:TextView
        lateinit var sister_unmarried:TextView
        /**
         * hod_inter and hod_edu live in the companion object, so the selected ids outlast this
         * fragment's view and are shared by every instance.
         */
        var hod_inter = java.util.ArrayList<Int>()
        var hod_edu = java.util.ArrayList<Int>()


        lateinit var sp : Mat_SharedPreference
        lateinit var mother_status:TextView
        lateinit var sister_married:TextView
        private var extra_filed: String? = ""
    }
}
