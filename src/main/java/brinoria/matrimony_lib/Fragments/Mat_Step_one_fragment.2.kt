package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

class Mat_Step_one_fragment : Fragment(), View.OnClickListener {

    private lateinit var step_view: View
    lateinit var view_view: View
    val temp_id: MutableList<Int> = ArrayList()

    companion object {
        lateinit var caste: TextView
        lateinit var date: TextView
        lateinit var division: TextView
        private var drawer: DrawerLayout? = null
        lateinit var gender: TextView
        lateinit var is_child: TextView
        lateinit var marital_status: TextView
        lateinit var month: TextView
        lateinit var mother: TextView
        private var mydatabase: SQLiteDatabase? = null
        lateinit var profile: TextView
        lateinit var religin: TextView
        private var search_bar: EditText? = null
        lateinit var txt_chane_name: TextView
        lateinit var year: TextView
        private var edit: String? = ""
        private var via: String? = ""
        private var extra_filed: String? = ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNUSED_EXPRESSION") arguments
        edit = requireArguments().getString("edit")
        via = requireArguments().getString("via")
        extra_filed = requireArguments().getString("extra_filed")
        Mat_Utils.local_lang(requireContext())
        step_view = inflater.inflate(R.layout.mat_profile, container, false)
        mydatabase = requireActivity().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        sp = Mat_SharedPreference()
        inisiation()
        data_list = arrayListOf()
        mobile.text = sp.getString(requireContext(), "mobile_number")
        profile.setOnClickListener(this)
        gender.setOnClickListener(this)
        mother.setOnClickListener(this)
        caste.setOnClickListener(this)
        date.setOnClickListener(this)
        month.setOnClickListener(this)
        year.setOnClickListener(this)
        religin.setOnClickListener(this)
        division.setOnClickListener(this)
        marital_status.setOnClickListener(this)
        is_child.setOnClickListener(this)
        Mat_Step_four_fragment.dispre_inter.clear()
        Mat_Step_four_fragment.temp_id_dis.clear()
        search_bar!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                val data_list1 = arrayListOf<String>()
                data_list1.clear()
                // temp_id is rebuilt on every keystroke, so after any search it holds only the ids
                // of the rows now shown; the click handler indexes it by adapter position.
                temp_id.clear()
                for (i in 0 until data_list.size) {
                    // The match is case-insensitive under the device locale, and each hit also
                    // records its id from crt_id so the filtered rows keep their original ids.
                    if (data_list[i].uppercase(Locale.getDefault()).contains(cs.toString().uppercase(Locale.getDefault()))) {
                        data_list1.add(data_list[i])
                        temp_id.add(crt_id[i])
                    }
                }
                // An empty result hides the list and shows the no-match view instead of an empty
                // list; an empty query matches every entry.
                if (data_list1.size != 0) {
                    data_adapter = Mat_Utils.createSpinOneAdapter(requireContext(), data_list1)
                    listView.adapter = data_adapter
                    listView.visibility = View.VISIBLE
                    no_match.visibility = View.GONE
                } else {
                    listView.visibility = View.GONE
                    no_match.visibility = View.VISIBLE
                }
                line_extra.visibility = View.GONE
            }

            override fun afterTextChanged(arg0: Editable) {
            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
        })

        // The list is shared by all pickers; view_view tells which field is being filled
        listView.setOnItemClickListener { _, _, position, _ ->
            if (view_view == step_view.findViewById(R.id.profile)) {
                profile.text = data_adapter.getItem(position)
                // The tag stores the id from temp_id rather than the shown text; the later
                // branches compare tags as strings such as "1" against these ids.
                profile.tag = temp_id[data_adapter.getItemId(position).toInt()]
                name.setText("")
                // Profile ids 2 to 5 fix the gender ("1" male, "2" female) and relabel the name
                // field; ids 1, 6, 7 and 12 and any other id clear the gender so it must be
                // picked.
                if (temp_id[data_adapter.getItemId(position).toInt()].toString() == "1") {
                    txt_chane_name.setText(R.string.enathu_peyar)
                    gender.text = ""
                    gender.tag = ""
                    // For id 1 the creator's name fills the name field, because the field was just
                    // cleared above.
                    if (name.length() == 0) {
                        name.setText(creator_name.text.toString())
                    }
                } else if (temp_id[data_adapter.getItemId(position).toInt()].toString() == "2") {
                    txt_chane_name.setText(R.string.magan_peyer)
                    gender.text = resources.getString(R.string.male)
                    gender.tag = "1"
                } else if (temp_id[data_adapter.getItemId(position).toInt()].toString() == "3") {
                    txt_chane_name.setText(R.string.magal_peyer)
                    gender.text = resources.getString(R.string.female)
                    gender.tag = "2"
                } else if (temp_id[data_adapter.getItemId(position).toInt()].toString() == "4") {
                    txt_chane_name.setText(R.string.sakotharan_peyer)
                    gender.text = resources.getString(R.string.male)
                    gender.tag = "1"
                } else if (temp_id[data_adapter.getItemId(position).toInt()].toString() == "5") {
                    txt_chane_name.setText(R.string.sakotharari_peyer)
                    gender.text = resources.getString(R.string.female)
                    gender.tag = "2"
                } else if (temp_id[data_adapter.getItemId(position).toInt()].toString() == "6") {
                    txt_chane_name.setText(R.string.uravinar_peyar)
                    gender.text = ""
                    gender.tag = ""
                } else if (temp_id[data_adapter.getItemId(position).toInt()].toString() == "7") {
                    txt_chane_name.setText(R.string.nanbar_peyer)
                    gender.text = ""
                    gender.tag = ""
                }else if (temp_id[data_adapter.getItemId(position).toInt()].toString() == "12") {
                    txt_chane_name.setText(R.string.neighbour_peyer)
                    gender.text = ""
                    gender.tag = ""
                } else {
                    // Ids without their own label build the name caption from the chosen profile
                    // text followed by a shared suffix string.
                    txt_chane_name.text = profile.text.toString() + resources.getString(R.string.profile_name)
                    gender.text = ""
                    gender.tag = ""
                }
            } else if (view_view == step_view.findViewById(R.id.gender)) {
                gender.text = data_adapter.getItem(position)
                gender.tag = temp_id[data_adapter.getItemId(position).toInt()]
                // Changing gender clears the whole birth date, so day, month and year must be
                // chosen again.
                date.text = ""
                month.text = ""
                year.text = ""
            } else if (view_view == step_view.findViewById(R.id.marital_status)) {
                marital_status.text = data_adapter.getItem(position)
                marital_status.tag = temp_id[data_adapter.getItemId(position).toInt()]
                // Marital status "1" hides the children question and its details; any other status
                // shows the question. Both paths reset the answer and the details.
                if (marital_status.tag.toString() == "1") {
                    line_is_child.visibility = View.GONE
                    line_child_details.visibility = View.GONE
                    child_details.text = ""
                    is_child.text = ""
                    is_child.tag = ""
                } else {
                    line_is_child.visibility = View.VISIBLE
                    line_child_details.visibility = View.GONE
                    child_details.text = ""
                    is_child.text = ""
                    is_child.tag = ""
                }
            } else if (view_view == step_view.findViewById(R.id.is_child)) {
                is_child.text = data_adapter.getItem(position)
                is_child.tag = temp_id[data_adapter.getItemId(position).toInt()]
                // Only answer "1" opens the child-details row; the details text is cleared either
                // way.
                if (is_child.tag.toString() == "1") {
                    line_child_details.visibility = View.VISIBLE
                    child_details.text = ""
                } else {
                    line_child_details.visibility = View.GONE
                    child_details.text = ""
                }
            } else if (view_view == step_view.findViewById(R.id.mother)) {
                mother.text = data_adapter.getItem(position)
                mother.tag = temp_id[data_adapter.getItemId(position).toInt()]
            } else if (view_view == step_view.findViewById(R.id.caste)) {
                caste.text = data_adapter.getItem(position)
                caste.tag = temp_id[data_adapter.getItemId(position).toInt()]
            } else if (view_view == step_view.findViewById(R.id.date)) {
                date.text = data_adapter.getItem(position)
                date.tag = temp_id[data_adapter.getItemId(position).toInt()]
            } else if (view_view == step_view.findViewById(R.id.month)) {
                // The month entry carries a five-character suffix that is not shown in the field
                month.text = data_adapter.getItem(position)!!.substring(0, data_adapter.getItem(position)!!.length - 5)
                month.tag = temp_id[data_adapter.getItemId(position).toInt()]
            } else if (view_view == step_view.findViewById(R.id.year)) {
                year.text = data_adapter.getItem(position)
                year.tag = temp_id[data_adapter.getItemId(position).toInt()]

                // When extra_filed is "show" this step leaves the other-caste row in step four
                // untouched.
                if (extra_filed == null || extra_filed != "show") {
                    Mat_Step_four_fragment.line_other_caste.visibility = View.GONE
                    if (year.text != "") {
                        // Over 30 years of age the other-caste preference is offered
                        if (Calendar.getInstance().get(Calendar.YEAR) - data_adapter.getItem(position)!!.toInt() > 30) {
                            Mat_Step_four_fragment.line_other_caste.visibility = View.VISIBLE
                            Mat_Step_four_fragment.hod_inter.clear()
                            Mat_Step_four_fragment.caste_prefrence.text = ""
                        } else {
                            Mat_Step_four_fragment.line_other_caste.visibility = View.GONE
                        }
                    }
                }
            } else if (view_view == step_view.findViewById(R.id.division)) {
                division.text = data_adapter.getItem(position)
                division.tag = temp_id[data_adapter.getItemId(position).toInt()]
            } else if (view_view == step_view.findViewById(R.id.religin)) {
                religin.text = data_adapter.getItem(position)
                religin.tag = temp_id[data_adapter.getItemId(position).toInt()]
                // Caste depends on religion, so it is cleared on screen and in the saved profile
                // row.
                caste.text = ""
                caste.tag = ""

                // A new religion invalidates the stored caste and division
                var cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                // The update runs only when a row exists for this user, so a user with no saved
                // row is left as is.
                if (cursor.count != 0) {
                    mydatabase!!.execSQL("Update profile set caste='',caste_id='' where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                }
                cursor.close()

                cursor = mydatabase!!.rawQuery("select * from profile_division where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                if (cursor.count != 0) {
                    mydatabase!!.execSQL("Update profile_division set division='',division_id='' where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                }
                cursor.close()

                // Religion "1" keeps the horoscope fields; any other religion hides them, clears
                // their saved values and deletes the stored horoscope images. Religion "18" is the
                // only one that shows the division row.
                if (religin.tag.toString() != "1") {
                    if (religin.tag.toString() == "18") {
                        line_division.visibility = View.VISIBLE
                        division.text = ""
                        division.tag = ""
                    } else {
                        line_division.visibility = View.GONE
                        division.text = ""
                        division.tag = ""
                    }
                    Mat_Step_two_fragment.txt_horo.visibility = View.GONE
                    Mat_Step_two_fragment.line_sub_caste.visibility = View.GONE
                    Mat_Step_two_fragment.line_gothram.visibility = View.GONE
                    Mat_Step_two_fragment.liner_having_dosam.visibility = View.GONE
                    Mat_Step_two_fragment.line_zodic.visibility = View.GONE
                    Mat_Step_two_fragment.line_star.visibility = View.GONE
                    Mat_Step_two_fragment.line_having.visibility = View.GONE
                    Mat_Step_two_fragment.sub_caste.text = ""
                    Mat_Step_two_fragment.gothram.text = ""
                    Mat_Step_two_fragment.dhosam.text = ""
                    Mat_Step_two_fragment.dhosam.tag = ""
                    // The step-two selection list is emptied along with the fields, so no earlier
                    // choice survives the religion change.
                    Mat_Step_two_fragment.active.clear()
                    Mat_Step_two_fragment.rasi.text = ""
                    Mat_Step_two_fragment.rasi.tag = ""
                    Mat_Step_two_fragment.having_dhosam.text = ""
                    Mat_Step_two_fragment.having_dhosam.tag = ""

                    var cursors = mydatabase!!.rawQuery("select * from profile_two where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                    if (cursors.count != 0) {
                        mydatabase!!.execSQL("Update profile_two set sub_caste='',gothram='',rasi='',natchathiram='',having_dhosam='',dhosam='' ,rasi_id='',natchathiram_id='',having_dhosam_id='',dhosam_id='' where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                    }
                    cursors.close()

                    Mat_Step_four_fragment.line_horo_image.visibility = View.GONE
                    Mat_Step_four_fragment.txt_horo_image.visibility = View.GONE
                    val file = File(requireContext().filesDir!!.toString() + "/Brinoria_Matrimony/Horoscope")
                    // The files are deleted one by one; the folder itself is kept. A missing
                    // folder or a null listing is skipped.
                    if (file.isDirectory) {
                        val childern = file.list()
                        if (childern != null) {
                            for (i in childern) {
                                File(file, i).delete()
                            }
                        }
                    }
                } else {
                    Mat_Step_four_fragment.line_horo_image.visibility = View.VISIBLE
                    Mat_Step_four_fragment.txt_horo_image.visibility = View.VISIBLE
                    Mat_Step_two_fragment.txt_horo.visibility = View.VISIBLE
                    Mat_Step_two_fragment.line_sub_caste.visibility = View.VISIBLE
                    Mat_Step_two_fragment.line_gothram.visibility = View.VISIBLE
                    Mat_Step_two_fragment.line_zodic.visibility = View.VISIBLE
                    Mat_Step_two_fragment.line_star.visibility = View.VISIBLE
                    Mat_Step_two_fragment.line_having.visibility = View.VISIBLE
                    // Division is cleared in both branches and again in the table, so division
                    // never outlasts a religion change.
                    line_division.visibility = View.GONE
                    division.text = ""
                    division.tag = ""
                    val cursors = mydatabase!!.rawQuery("select * from profile_division where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                    if (cursors.count != 0) {
                        mydatabase!!.execSQL("Update profile_division set division='',division_id='' where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                    }
                    cursors.close()
                }

            }

            // Clearing the search re-runs the filter with an empty query before the drawer closes,
            // so the next picker opens with the full list.
            search_bar!!.setText("")
            drawer!!.closeDrawer(GravityCompat.END)
            Mat_Utils.hideKeyboardFrom(requireContext(), listView)
        }
        return step_view
    }
}
