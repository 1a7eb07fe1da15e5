/*
 * Runs one step of a profile form: food, education, occupation, employment, income, family,
 * sibling, hobby and work-location fields, plus an optional government proof image. Tapping a
 * field reaches onClick, which stores the tapped view in view_view and calls assign_data_array to
 * fetch that field's choices from the server into a drawer list. The list's item click listener
 * then writes the chosen text and id tag back to whichever field view_view names. Views, selected
 * id lists and status values live in the companion object, so every instance and the upload thread
 * share them. onCreateView opens the local "matrimony" database before inisiation restores saved
 * rows from profile_three and profile_extra, and phots_down then shows any server proof image. The
 * continue button goes through click_fun and upload, which posts a multipart form on a background
 * thread and, on a "success" reply, rewrites the local tables through data_in and moves the pager
 * forward.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import java.util.Locale
import brinoria.matrimony_lib.R
import android.annotation.SuppressLint
import android.widget.Toast
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import toasty.Toasty
import android.view.inputmethod.InputMethodManager
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_Utils.createDataAdapter
import brinoria.matrimony_lib.Mat_Utils.createSpinAdapter
import brinoria.matrimony_lib.Mat_Utils.hideKeyboardFrom
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Mat_Utils.lang_code
import brinoria.matrimony_lib.Mat_Utils.progressDismiss
import brinoria.matrimony_lib.Mat_Utils.showProgressDialog
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.Network.Mat_ServerInstance.retrofit_master
import retrofit2.Callback
import retrofit2.Response
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.squareup.picasso.Picasso
import java.io.File
import brinoria.matrimony_lib.Activity.Mat_My_Profile
import brinoria.matrimony_lib.Model.Mat_Get_My_Profile
import brinoria.matrimony_lib.imagepicker.ImagePicker
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.net.URL
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New.Companion.currentStep
import brinoria.matrimony_lib.Activity.Mat_Registration_New.Companion.previous
import brinoria.matrimony_lib.Activity.Mat_Registration_New.Companion.viewPager
import org.json.JSONArray
import org.json.JSONException
import unnamed.Mat_Multipart

/**
 * Implements View.OnClickListener so every picker field registered in inisiation routes its tap to
 * onClick, which tells the fields apart by comparing the tapped view with step_view's children.
 */
class Mat_Step_three_fragment : Fragment(), View.OnClickListener {
    lateinit var first: RelativeLayout
    /**
     * Ids parallel to the rows currently shown in listView, so temp_id[i] is the id of row i. It
     * is rebuilt on every fetch and on every search keystroke, and item clicks map a row position
     * to an id through it.
     */
    var temp_id = ArrayList<Int>()
    /**
     * Ids from the last fetch, parallel to data_list and never filtered. The in-memory search
     * copies matching entries from here into temp_id, and the father, mother and sibling branches
     * of the item click listener read their id from here by row position.
     */
    var crt_id = ArrayList<Int>()
    // Picks a government document image, shows it and stores a copy
    private var mLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data!!
            val uri = data.data
            if (uri != null) {
                // Showing close_govt right away matters because the img_govt click listener only
                // opens the picker while close_govt is hidden, so a second tap cannot start
                // another pick until the image is removed.
                img_govt.setImageURI(uri)
                close_govt.visibility = View.VISIBLE
                // The image is saved under the "Brinoria_Matrimony/Govt" folder with the
                // "img_path_govt" key; requireContext() throws if the fragment has been detached
                // by the time the result is delivered.
                Mat_Utils.img_save(
                    uri,
                    "Brinoria_Matrimony/Govt",
                    "img_path_govt",
                    requireContext()
                )
            }
        }
    }
    /**
     * One drawer list is reused for every field; its adapter and choice mode are replaced on each
     * fetch and on each search keystroke.
     */
    lateinit var listView: ListView
    /**
     * The field view last tapped. The item click listener, the search watcher and the two
     * free-text send buttons compare it with step_view's children to decide which field receives
     * the value, so it must be set by onClick before the drawer list is used.
     */
    var view_view: View? = null
    private var step_view: View? = null
    /**
     * Display strings from the last fetch, in the same order as crt_id. The hobby branch of the
     * item click listener also indexes it by hobby id.
     */
    lateinit var data_list: ArrayList<String>
    /**
     * The adapter now attached to listView. The search watcher swaps it for a filtered one, and
     * the item click listener reads row text and row id from whichever adapter is current.
     */
    lateinit var data_adapter: ArrayAdapter<String>

    /**
     * Everything in here is shared by all instances and by the upload thread and Handler. The
     * lateinit view fields are rebound by inisiation each time the fragment's view is created, so
     * they point at the newest layout.
     */
    companion object {
        // edit, via and extra_filed are copied from the fragment arguments in onCreate and again
        // in onCreateView; edit "yes" selects edit-mode paths, via "edit_ok" sends step "edit",
        // and extra_filed "show" reveals the extra rows.
        private var edit: String? = ""
        private var via: String? = ""
        private var extra_filed: String? = ""
        // Opened in onCreateView; every method that reads or writes the local tables dereferences
        // it with !!, so they can only run after the view has been created.
        var mydatabase: SQLiteDatabase? = null
        // Set from the upload reply in the Handler, or cleared to null when the upload thread
        // catches an exception; when the reply is empty and parses without error it keeps its
        // previous value.
        var status: String? = null
        private var message: String? = null
        // Raw reply text of the upload, expected to be a JSON array; the Handler parses it after
        // the upload thread has finished.
        var result_result: String? = null
        var load: Int = 0
        // Ids of the checked hobbies. The item click listener adds and removes ids, inisiation
        // reloads them from hobby_id, and the list's string form such as "[2, 5]" is what gets
        // stored locally and sent to the server.
        var hod_inter: ArrayList<Int> = ArrayList()
        // Ids of the checked education entries, kept the same way as hod_inter. Its string form is
        // stored as education_id and sent as the qualification field, and remove_array turns it
        // into an SQL IN list.
        var hod_edu: ArrayList<Int> = ArrayList()
        // Server image addresses queued for deletion. delete_img adds close_govt's tag here in
        // edit mode when no locally picked image is stored, and upload joins the entries into
        // tyemp_govt.
        var img_path_govt = ArrayList<String>()
            get() = field
        // Comma-joined form of img_path_govt with spaces removed, sent as delete_govt_proof; for
        // example a list holding two addresses a and b becomes "a,b".
        var tyemp_govt = ""
        lateinit var occupation_remarks: EditText
        lateinit var occupation: TextView
        lateinit var work_main: LinearLayout
        lateinit var occupation_main: LinearLayout
        lateinit var employed: TextView
        lateinit var txt_send: TextView
        lateinit var line_show_extra: LinearLayout
        lateinit var line_show_extra_one: LinearLayout
        lateinit var edt_work_state: EditText
        lateinit var edt_work_city: EditText
        lateinit var con: TextView
        lateinit var work_country: TextView
        lateinit var work_state: TextView
        lateinit var work_city: TextView
        lateinit var anual_main: LinearLayout
        lateinit var drawer: DrawerLayout
        lateinit var search_bar: EditText
        lateinit var line_extra: LinearLayout
        lateinit var annual_income: TextView
        lateinit var nav_title: TextView
        lateinit var extra_data1: EditText
        lateinit var extra_data: EditText
        lateinit var line_govt: LinearLayout
        lateinit var mother_status: TextView
        lateinit var mother_name: EditText
        lateinit var father_status: TextView
        lateinit var father_name: EditText
        lateinit var txt_send1: TextView
           lateinit var sister_married: TextView
        lateinit var no_match: LinearLayout
        lateinit var sister_unmarried: TextView
        lateinit var brother_married: TextView
        lateinit var drinking_habit: TextView
        lateinit var family_status: TextView
        lateinit var family_type: TextView
               lateinit var hobby_interests: TextView
        lateinit var smoking_habit: TextView
        lateinit var brother_unmarried: TextView
        lateinit var education: TextView
        lateinit var skip: TextView
        lateinit var img_govt: ImageView
        lateinit var close_govt: TextView
        lateinit var family_value: TextView
        lateinit var eating_habit: TextView
        lateinit var sp: Mat_SharedPreference

        fun getMessage(): String? = message

        fun setMessage(s: String?) {
            message = s
        }

        // Packs the three strings into the arguments Bundle. onCreate and onCreateView read them
        // back with requireArguments, which throws when a fragment has no arguments, so instances
        // need to be created through this factory.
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
            // Requires at least two characters, otherwise substring throws. For example "[4, 9]"
            // becomes "4,9", while "[]" becomes an empty string, which leaves the education query
            // with an empty IN list.
            val result = remove_strs.substring(1, remove_strs.length - 1)
            return result.replace(" ", "")
        }
    }

    /**
     * Copies the launch arguments into the companion's edit, via and extra_filed before any view
     * code reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments

        edit = requireArguments().getString("edit")
        via = requireArguments().getString("via")
        extra_filed = requireArguments().getString("extra_filed")
    }

    // Holds the form's static views and the handling of the selection list: item clicks fill the
    // chosen field, and the search box filters the list and restores the checked items.

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments
        edit = requireArguments().getString("edit")
        extra_filed = requireArguments().getString("extra_filed")
        Mat_Utils.local_lang(requireContext())
        step_view = inflater.inflate(R.layout.mat_profile_three, container, false)
        // Must run before inisiation and phots_down, because inisiation immediately queries
        // profile_three and profile_extra through mydatabase.
        mydatabase = requireActivity().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)

        // sp has to exist before inisiation, which reads what_lang, user_id and img_path_govt;
        // phots_down comes after because it writes into img_govt and close_govt, which inisiation
        // binds.
        sp = Mat_SharedPreference()
        inisiation()
        phots_down()

        // Handles a row tap in the drawer list: the hobby and education branches treat the list as
        // multi-choice and rebuild the field text from the checked ids, while every other branch
        // takes the single tapped row and closes the drawer.
        listView.setOnItemClickListener { parent, view, position, id ->
            if (view_view == step_view!!.findViewById(R.id.hobby_interest)) {
                val sb = StringBuilder()
                var v = ""
                // checkedItemPositions holds an entry for each row position whose state has been
                // set, with false for rows that were unchecked. Each position is mapped to an id
                // through temp_id, so selections made under a search filter still land on the
                // right id.
                val checked = listView.checkedItemPositions
                val count = checked.size()
                for (i in 0 until count) {
                    if (checked[checked.keyAt(i)]) {
                        // The contains check keeps an id from being added twice when the same row
                        // is reported checked on later taps.
                        if (!hod_inter.contains(temp_id[checked.keyAt(i)])) hod_inter.add(temp_id[checked.keyAt(i)])
                    } else {
                        hod_inter.remove(temp_id[checked.keyAt(i)])
                    }
                }

                // Treats each hobby id as a one-based index into data_list. For example, hod_inter
                // [2, 5] gives data_list[1] and data_list[4], joined in list order rather than tap
                // order.
                for (i in 0..data_list.size) {
                    if (hod_inter.contains(i)) {
                        sb.append(v)
                        // The separator starts empty and becomes ", " after the first entry, so
                        // the text never begins with a comma.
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
                // Education names come from the local education table, which assign_data_array
                // fills when it fetches "qualification". The names appear in the order the query
                // returns them, not in the order they were checked.
                val hob = mydatabase!!.rawQuery("select education from education where ed_id IN(" + remove_array(hod_edu.toString()) + ")", null)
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
                    // ArrayAdapter's getItemId returns the row position, so this reads temp_id at
                    // the tapped position, the id that matches the row text even when the list is
                    // filtered.
                    eating_habit.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.occupation)) {
                    occupation.text = data_adapter.getItem(position)
                    occupation.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view == step_view!!.findViewById(R.id.employed)) {
                    employed.text = data_adapter.getItem(position)
                    employed.tag = temp_id[data_adapter.getItemId(position).toInt()]
                    // An employed tag of "6" hides the income, occupation, work-location and
                    // government proof sections and blanks their text and tags, so empty values
                    // are what get saved and uploaded. It also clears the stored government image
                    // path.
                    if (employed!!.tag.toString() == "6") {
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
                        // Only tag "1" reveals the government proof section; every other non-"6"
                        // value hides it but keeps income, occupation and work location visible.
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
                    // The parent and sibling fields take their id from crt_id at the tapped
                    // position rather than from temp_id; their drawer opens with the search bar
                    // hidden.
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
                    // A country tag of "1" switches state and city to picker text views; any other
                    // country switches them to free-text boxes. In both cases the typed and picked
                    // state and city values are cleared.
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
                    // States tagged "1", "3" or "30" use the city picker; any other state uses the
                    // free-text city box. The city is cleared in both cases because it belonged to
                    // the previous state.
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
            // Runs after every row tap, including multi-choice taps that leave the drawer open.
            Mat_Utils.hideKeyboardFrom(requireContext(), listView)
        }
        // Filters the drawer list as the user types. Education is searched in SQLite, and every
        // other list is filtered in memory from data_list and crt_id.
        search_bar.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                var arr: MutableList<String> = ArrayList()
                if (view_view == step_view!!.findViewById(R.id.education)){
                    var str: String? = "" + cs
                    // Dashes, plus signs, carets, colons, commas and quotes are stripped before
                    // the text goes inside the quoted LIKE pattern, so a typed quote cannot end
                    // the literal.
                    str = str!!.replace("[-+^:,']".toRegex(), "")

                    // Matches against education_key and education joined together, so the search
                    // can hit either column. temp_id is rebuilt from ed_id only when at least one
                    // row matches.
                    val cursor =  mydatabase!!.rawQuery("select * from education where education_key||education like '%$str%' ", null)
                    if (cursor.count != 0) {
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
                    // In-memory filtering is a case-insensitive substring match. For example,
                    // typing "veg" over ["Veg", "Non Veg", "Egg"] keeps the first two rows, and
                    // temp_id receives their crt_id entries in the same order.
                    arr.clear()
                    temp_id.clear()

                    for (i in 0 until data_list.size) {
                        if ((data_list[i] as String).uppercase(Locale.getDefault()).contains(cs.toString().uppercase(Locale.getDefault()))) {
                            arr.add(data_list[i])
                            temp_id.add(crt_id[i])
                        }
                    }
                }

                // Hobby and education get the multi-choice adapter from createDataAdapter; the
                // other fields get createSpinOneAdapter. An empty result hides the list and shows
                // no_match instead.
                if (arr.size != 0) {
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
                    line_extra.visibility = View.GONE
                } else {

                    listView.visibility = View.GONE
                    no_match.visibility = View.VISIBLE
                    line_extra.visibility = View.GONE

                }
                // A new adapter drops the checked states, so each row whose temp_id is in
                // hod_inter, or in hod_edu for education, is checked again. For example, with
                // temp_id [4, 7, 9] and hod_inter [9], only row 2 is checked.
                if (view_view == step_view!!.findViewById(R.id.hobby_interest)) {
                    for (i in temp_id.indices) {
                        for (j in hod_inter.indices) {
                            if (hod_inter[j] == temp_id[i]) {
                                listView.setItemChecked(i, true)
                            }
                        }
                    }
                }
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

    /**
     * Binds every view into the companion fields, sets up the extra rows and the click listeners,
     * then restores saved values from profile_three and profile_extra for the stored user_id.
     */
    @SuppressLint("SetTextI18n")
    private fun inisiation() {
        anual_main = step_view!!.findViewById(R.id.anual_main)
        work_main = step_view!!.findViewById(R.id.main_work_location)
        occupation_main = step_view!!.findViewById(R.id.occupation_main)
        drawer = step_view!!.findViewById(R.id.drawer_layout)
        // With the drawer locked closed the user cannot swipe it open; only the openDrawer calls
        // in assign_data_array and the send buttons open it.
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
        // When what_lang is empty, the extra rows depend on extra_filed being "show"; "Telugu"
        // always shows them, and any other value leaves their layout default.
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
        // Lets the user type an education or occupation that is missing from the list. The
        // stripped text goes into both the field text and its tag, so the id slot then carries
        // text. Because the drawer is open at that point, the toggle closes it.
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
        // Same as txt_send but without stripping characters, using the second input box; the tag
        // is set to the box's text content.
        txt_send1.setOnClickListener {
            if (extra_data1.text.length != 0) {
                if (view_view == step_view!!.findViewById<TextView>(R.id.education)) {
                    education.text = extra_data1.text
                    education.tag = extra_data1.text
                } else if (view_view == step_view!!.findViewById<TextView>(R.id.occupation)) {
                    occupation.text = extra_data1.text
                    occupation.tag = extra_data1.text
                }
                if (drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.closeDrawer(GravityCompat.END)
                } else {
                    drawer.openDrawer(GravityCompat.END)
                }
            }
        }
        // Picking is only offered while no image is shown, which close_govt's visibility signals.
        img_govt.setOnClickListener {
            if (close_govt.visibility != View.VISIBLE) {
                image_pick()
            }
        }
        // Removal needs a network connection even though delete_img itself makes no call; value 1
        // selects the government proof image.
        close_govt.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                delete_img(1, requireActivity())
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // Created before any fetch so the item click listener and search watcher have a list to
        // read before the first response arrives.
        data_list = ArrayList()
        // Each picker field sends its tap to onClick, which chooses the action name passed to
        // assign_data_array.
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

        // Loads the saved row with a bound user_id parameter; when no row exists the fields keep
        // their layout defaults.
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

            // Education ids are parsed only when some education text is saved. Ids are appended to
            // hod_edu without clearing it first, unlike hod_inter below.
            if (education.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                // education_id may be stored as a bracketed list, e.g. "[1, 2]"
                val educations = if (cur.getString(cur.getColumnIndexOrThrow("education_id"))
                        .contains("[")
                ) {
                    cur.getString(cur.getColumnIndexOrThrow("education_id"))
                        .substring(1, cur.getString(cur.getColumnIndexOrThrow("education_id")).length - 1)
                        .replace(" ", "")

                } else cur.getString(cur.getColumnIndexOrThrow("education_id"))
                // Splits on commas and skips empty pieces, so an empty stored value adds nothing.
                // For example "3,12" adds 3 and 12.
                for (id in educations.replace(" ", "").split(",".toRegex()).toTypedArray()) {
                    if (id.isNotEmpty()) hod_edu.add(id.toInt())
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
            // Applies the same employed rules as the item click listener, so a restored "6" hides
            // and blanks the dependent sections exactly as a fresh choice would.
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
                    // The remove button shows only when a locally picked government image path is
                    // stored; a server image is handled by phots_down.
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
            // hod_inter is cleared and refilled. hobby_id must be bracketed because the first and
            // last characters are always cut, and every piece must be a number because toInt
            // throws otherwise. For example "[2, 5]" yields 2 and 5.
            hod_inter.clear()
            if (hobby_interests.text.toString().isNotEmpty()) {
                for (id in curs.getString(curs.getColumnIndexOrThrow("hobby_id"))
                    .substring(1, curs.getString(curs.getColumnIndexOrThrow("hobby_id")).length - 1)
                    .replace(" ", "").split(",".toRegex()).toTypedArray()) {
                    hod_inter.add(id.toInt())
                }
            }
            work_country.tag = curs.getString(curs.getColumnIndexOrThrow("work_country_id"))
            work_country.text = curs.getString(curs.getColumnIndexOrThrow("work_country"))
            // A saved country with tag "1" restores the state picker and, for states tagged "1",
            // "3" or "30", the city picker; other states restore the typed city. Any other country
            // restores both typed boxes.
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
                    // Null tags here make data_in and local_data_save read state and city from the
                    // free-text boxes.
                    work_city.tag = null
                    work_state.tag = null
                    edt_work_state.setText(curs.getString(curs.getColumnIndexOrThrow("work_state")))
                    edt_work_city.setText(curs.getString(curs.getColumnIndexOrThrow("work_city")))
                }
            } else {
                // With no saved country, the picker text views are shown and the free-text boxes
                // hidden, the same layout a country tag of "1" gives.
                edt_work_city.visibility = View.GONE
                edt_work_state.visibility = View.GONE
                work_city.visibility = View.VISIBLE
                work_state.visibility = View.VISIBLE

            }
        }
        curs.close()
        // Continue requires a network connection before click_fun runs; without one, only a toast
        // appears.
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
        // Moves the pager back one page, and decrements currentStep only while it is above zero.
        skip.setOnClickListener {
            if (Mat_Registration_New.currentStep > 0) {
                Mat_Registration_New.currentStep--
            }
            Mat_Registration_New.viewPager.currentItem =
                Mat_Registration_New.viewPager.currentItem - 1
        }

    }

    // Click handling for the step-three fields, the network call that loads the choice lists,
    // and the check of the education text before saving.

    fun click_fun(context: Context, edit: String?, v: View?) {

        // Hides the keyboard using the tapped view's window token; v must be non-null here.
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v!!.windowToken, 0)

        // Trim leading and trailing whitespace from the selected education text
        val en: CharSequence = education.getText().toString()
        // st walks forward past characters at or below a space until it meets the first visible
        // one, then chk flips and et walks backward. For example "  BSc " ends with st=2 and et=4,
        // giving "BSc".
        var st = 0
        var et = en.length - 1
        var chk = false

        while (st <= et) { val m: Boolean = en[if (!chk) st else et] <= ' '

            if (!chk) {
                if (!m)
                {
                    chk = true
                }
                else
                {
                    st++
                }
            }
            else
            {
                if (!m)
                {
                    break
                }
                et--
            }
        }

        // For text that is entirely blank, st passes et, so the result is subSequence(st, st), an
        // empty string, and the education check below fails.
        val edu = en.subSequence(st, et + 1).toString()

        // Education is the only field this step requires before saving.
        if (edu != "")
        {
            // Outside edit mode the form is saved locally before the upload; in every mode data_in
            // saves it again after a successful reply.
            if (edit != "yes")
            {
                local_data_save(context)
            }
            upload()
        }
        else
        {
            Toasty.normal(requireContext(), R.string.select_education, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the choices for one action name and loads them into the drawer list. It clears the
     * old lists, posts the request, stores rows and ids, picks the single- or multi-choice
     * adapter, restores checks and toggles the drawer.
     */
    fun assign_data_array(name: String)
    {
        if (isNetworkAvailable(requireContext()))
        {
            // Casts the context to Activity, so the fragment's host must be an Activity.
            showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
            // The tapped field is disabled until onResponse or onFailure runs, so repeated taps
            // cannot start overlapping requests.
            view_view!!.isClickable = false
            // Cleared before the request so a reply that is empty or not "success" leaves an empty
            // list rather than the previous field's rows.
            data_list.clear()
            temp_id.clear()
            crt_id.clear()
            extra_data.setText("")
            extra_data1.setText("")

            retrofit_master!!.create(Get_Details_Api::class.java)
                .getFiled(
                    16, lang_code, HashMap<String, String>().also {

                        it["action"] = "$name"
                        it["user_id"] = "${sp.getString(requireContext(), "user_id")}"

                        // State requests carry the picked country's tag and city requests the
                        // picked state's tag; onClick only allows these after the country or state
                        // text is set.
                        if (name == "state") it["countryid"] = "${work_country.tag}"
                        if (name == "city") it["stateid"] = "${work_state.tag}"

                    }
                )
                .enqueue(object : Callback<List<Mat_Get_Filed_Values>> {
                    override fun onResponse(
                        call: retrofit2.Call<List<Mat_Get_Filed_Values>>,
                        response: Response<List<Mat_Get_Filed_Values>>) {
                        val data_data = response.body()

                        // The whole reply is accepted only when it is non-empty and its first
                        // element's status is "success"; otherwise the drawer still opens with an
                        // empty list.
                        if (data_data != null &&
                            data_data.isNotEmpty() &&
                            data_data[0].status == "success")
                        {

                            // The education table is emptied on every successful fetch but
                            // refilled only for "qualification", so after any other list loads,
                            // the education lookups in the item click listener and search find no
                            // rows until education is fetched again.
                            mydatabase!!.execSQL("delete from education")

                            for (i in data_data.indices)
                            {
                                data_list.add(data_data[i].display!!)
                                // crt_id and temp_id receive the same ids in the same order as
                                // data_list, so all three stay parallel until a search narrows
                                // temp_id.
                                crt_id.add(data_data[i].id)
                                temp_id.add(data_data[i].id)
                                if (name == "qualification")
                                {
                                    // Stores id, display name and the result value as
                                    // education_key, the two text columns the education search
                                    // matches against.
                                    mydatabase!!.execSQL(
                                        "INSERT INTO education(ed_id,education,education_key) values(?,?,?);",
                                        arrayOf<Any?>(
                                            "${data_data[i].id}",
                                            "${data_data[i].display}",
                                            "${data_data[i].result}"))
                                }
                            }
                        }
                        progressDismiss()

                        // Only hobby and qualification switch the list to multiple choice; the
                        // other names get createSpinAdapter.
                        if (name == "hobby" || name == "qualification")
                        {
                            data_adapter =
                                createDataAdapter(
                                    requireContext(),
                                    data_list as List<String>)
                            listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                        }
                        else
                        {
                            data_adapter = createSpinAdapter(requireContext(), data_list)
                        }
                        first.visibility = View.VISIBLE
                        listView.adapter = data_adapter
                        listView.visibility = View.VISIBLE
                        no_match.visibility = View.GONE
                        line_extra.visibility = View.GONE
                        // Clears any leftover search text from the previous field so the new list
                        // starts unfiltered.
                        search_bar.setText("")

                        // Re-checks rows for ids already selected, for example ids restored by
                        // inisiation, so the drawer opens showing the saved choices.
                        if (name == "hobby" && hod_inter.isNotEmpty())
                        {
                            for (i in temp_id.indices)
                            {
                                for (j in hod_inter.indices)
                                {
                                    if (hod_inter[j] == temp_id[i])
                                        listView.setItemChecked(i, true)
                                }
                            }
                        }

                        if (name == "qualification" && hod_edu.isNotEmpty())
                        {
                            for (i in temp_id.indices)
                            {
                                for (j in hod_edu.indices)
                                {
                                    if (hod_edu[j] == temp_id[i])
                                        listView.setItemChecked(i,true)
                                }
                            }
                        }

                        // Opens the drawer when it is closed and closes it when it is already
                        // open.
                        if (drawer.isDrawerOpen(GravityCompat.END))
                        {
                            drawer.closeDrawer(GravityCompat.END)
                        }
                        else
                        {
                            drawer.openDrawer(GravityCompat.END)
                        }

                        // Re-enabled only after the list is in place, matching the disable before
                        // the request.
                        view_view!!.isClickable = true
                    }

                    // On a failed request the progress dialog is dismissed, a toast is shown and
                    // the field is re-enabled; the drawer stays as it was.
                    override fun onFailure(call: retrofit2.Call<List<Mat_Get_Filed_Values>>, t: Throwable) {
                        progressDismiss()
                        Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                        view_view!!.isClickable = true
                    }
                })
        }
        else
        {
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Records the tapped view for the list listeners, then maps it by identity to an action name,
     * a drawer title and search bar visibility. Long lists such as education, occupation, income,
     * hobby and locations get the search bar.
     */
    override fun onClick(view: View) {

        view_view = view
        hideKeyboardFrom(requireContext(), view_view!!)

        if (view === step_view!!.findViewById<View>(R.id.eating_habits))
        {
            assign_data_array("eating_habits")
            nav_title.setText(R.string.eating_habit)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.education))
        {
            assign_data_array("qualification")
            nav_title.setText(R.string.education)
            search_bar.visibility = View.VISIBLE
        }
        else if (view === step_view!!.findViewById<View>(R.id.occupation))
        {
            assign_data_array("occupation")
            nav_title.setText(R.string.occupation)
            search_bar.visibility = View.VISIBLE
        }
        else if (view === step_view!!.findViewById<View>(R.id.employed))
        {
            assign_data_array("employed_in")
            nav_title.setText(R.string.employed)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.annual_income))
        {
            assign_data_array("annual_income")
            nav_title.setText(R.string.annual_income)
            search_bar.visibility = View.VISIBLE
        }
        else if (view === step_view!!.findViewById<View>(R.id.family_status))
        {
            assign_data_array("family_status")
            nav_title.setText(R.string.family_status)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.family_type))
        {
            assign_data_array("family_type")
            nav_title.setText(R.string.family_type)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.family_value))
        {
            assign_data_array("family_value")
            nav_title.setText(R.string.family_value)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.father_status))
        {
            assign_data_array("father_status")
            nav_title.setText(R.string.father_status)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.mother_status))
        {
            assign_data_array("mother_status")
            nav_title.setText(R.string.mothet_status)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.broter_married))
        {
            assign_data_array("married_brothers")
            nav_title.setText(R.string.married_brother)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.brother_unmarried))
        {
            assign_data_array("unmarried_brothers")
            nav_title.setText(R.string.un_married_brother)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.sister_married))
        {
            assign_data_array("married_sisters")
            nav_title.setText(R.string.married_sister)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.sister_unmarried))
        {
            assign_data_array("unmarried_sisters")
            nav_title.setText(R.string.un_married_sister)
            search_bar.visibility = View.GONE
        }
        else if (view === step_view!!.findViewById<View>(R.id.hobby_interest))
        {
            assign_data_array("hobby")
            nav_title.setText(R.string.hobby)
            search_bar.visibility = View.VISIBLE
        }
        else if (view === step_view!!.findViewById<View>(R.id.work_country))
        {
            assign_data_array("country")
            nav_title.setText(R.string.country)
            search_bar.visibility = View.VISIBLE
        }
        else if (view === step_view!!.findViewById<View>(R.id.work_state))
        {
            // State needs a chosen country because assign_data_array sends work_country's tag as
            // countryid; the search bar is shown even when the toast blocks the fetch.
            if (work_country.text.isNotEmpty())
            {
                assign_data_array("state")
                nav_title.setText(R.string.state)
            }
            else
            {
                Toasty.normal(requireActivity(), "Please Select Country").show()
            }
            search_bar.visibility = View.VISIBLE
        }
        else if (view === step_view!!.findViewById<View>(R.id.work_city))
        {
            // City needs a picked state because its tag goes out as stateid; a state typed into
            // the free-text box leaves work_state empty, so this branch only toasts.
            if (work_state.text.isNotEmpty())
            {
                assign_data_array("city")
                nav_title.setText(R.string.city)
            }
            else
            {
                Toasty.normal(requireActivity(), "Please Select State").show()
            }
            search_bar.visibility = View.VISIBLE
        }
    }

    fun data_in(context: Context)                                    //  to insert the collected data of step three fragment data to sql lite table profile_three
    {

        val work_state_name:String
        val work_city_name:String

        // Chooses where state and city names come from. A non-empty state tag uses the picker text
        // for state, and for tags "1", "3" or "30" also for city; otherwise the typed city is
        // used. A null or empty tag uses both typed boxes. For example tag "30" reads work_city.
        if(work_state.tag!=null) {

            if(work_state.tag.toString().isNotEmpty())
            {

                // The same character class is stripped from every location name before it is
                // concatenated into the SQL text.
                work_state_name = Regex("[-+^:,\']").replace(work_state.text.toString(),"")

                if(work_state.tag.toString()=="1"||work_state.tag.toString()=="3"||work_state.tag.toString()=="30")
                {

                    work_city_name = Regex("[-+^:,\']").replace(work_city.text.toString(),"")

                }
                else
                {

                    work_city_name = Regex("[-+^:,\']").replace(edt_work_city.text.toString(),"")

                }
            }
            else
            {

                work_state_name = Regex("[-+^:,\']").replace(edt_work_state.text.toString(),"")
                work_city_name = Regex("[-+^:,\']").replace(edt_work_city.text.toString(),"")

            }
        }
        else
        {

            work_state_name = Regex("[-+^:,\']").replace(edt_work_state.text.toString(),"")
            work_city_name = Regex("[-+^:,\']").replace(edt_work_city.text.toString(),"")

        }


        // The user_id is concatenated into the query; use closes the cursor when the block ends.
        mydatabase!!.rawQuery("select * from profile_three where userid='" + sp.getString(context, "user_id") + "'", null).use {
            var id: String? = null
            // With no row for this user a full row is inserted; otherwise the existing row is
            // updated column by column.
            if (it.count == 0) {
                                                                            //  insert data in sqlite table

                it.moveToFirst()

                // Text values pass through sq so quotes are doubled, names and remarks lose digits
                // and punctuation, drinking and smoking are written as empty strings, and
                // education_id receives hod_edu's string form such as "[3, 7]". Tags are
                // concatenated directly, so a null tag becomes the word null.
                id = "INSERT INTO profile_three(" +
                        "userid," +
                        "eating_habit," +
                        "drinking_habit," +
                        "smoking_habit," +

                        "education," +
                        "occupation," +
                        "employed," +
                        "annual_income," +
                        "family_status," +
                        "family_type," +
                        "family_value," +
                        "father_name," +
                        "father_status," +
                        "mother_name," +
                        "mother_status," +
                        "married_brothers," +
                        "unmarried_brothers," +
                        "married_sisters," +
                        "unmarried_sisters ," +
                        "eating_habit_id," +
                        "smoking_habit_id," +
                        "drinking_habit_id," +
                        "education_id," +
                        "occupation_id," +
                        "employed_id," +
                        "annual_income_id," +
                        "family_status_id ," +
                        "family_type_id," +
                        "family_value_id," +
                        "father_status_id," +
                        "mother_status_id," +
                        "married_brothers_id," +
                        "unmarried_brothers_id," +
                        "married_sisters_id," +
                        "unmarried_sisters_id," +
                        "occupation_remark) " +
                        "values (" +
                        "'" + sp.getString(context, "user_id") + "'," +
                        "'" + sq(eating_habit.text) + "'," +
                        "''," +
                        "''," +

                        "'" + sq(education.text) + "'," +
                        "'" + sq(occupation.text) + "'," +
                        "'" + sq(employed.text) + "'," +
                        "'" + sq(annual_income.text) + "'," +
                        "'" + sq(family_status.text) + "'," +
                        "'" + sq(family_type.text) + "'," +
                        "'" + sq(family_value.text) + "'," +
                        "'" + Regex("[-+^:,\'0-9]").replace(father_name.text.toString(), "") + "'," +
                        "'" + sq(father_status.text) + "'," +
                        "'" + Regex("[-+^:,\'0-9]").replace(mother_name.text.toString(), "") + "'," +
                        "'" + sq(mother_status.text) + "'," +
                        "'" + sq(brother_married.text) + "'," +
                        "'" + sq(brother_unmarried.text) + "'," +
                        "'" + sq(sister_married.text) + "'," +
                        "'" + sq(sister_unmarried.text) + "'," +
                        "'" + eating_habit.tag + "'," +
                        "''," +
                        "''," +
                        "'" + hod_edu + "'," +
                        "'" + sq(occupation.tag) + "'," +
                        "'" + employed.tag + "'," +
                        "'" + annual_income.tag + "'," +
                        "'" + family_status.tag + "'," +
                        "'" + family_type.tag + "'," +
                        "'" + family_value.tag + "'," +
                        "'" + father_status.tag + "'," +
                        "'" + mother_status.tag + "'," +
                        "'" + brother_married.tag + "'," +
                        "'" + brother_unmarried.tag + "'," +
                        "'" + sister_married.tag + "'," +
                        "'" + sister_unmarried.tag + "'," +
                        "'" + Regex("[-+^:,\'0-9]").replace(occupation_remarks.text.toString(), "") + "');"

                mydatabase!!.execSQL(id)

            } else {
                                                                        //  update data  in sqlite table

                id = "Update profile_three set " +
                        "eating_habit='" + sq(eating_habit.text) + "'," +
                        "drinking_habit='" + "" + "'," +
                        "smoking_habit='" + "" + "'," +
                        "education='" + sq(education.text) + "'," +
                        "occupation='" + sq(occupation.text) + "'," +
                        "employed='" + sq(employed.text) + "'," +
                        "annual_income='" + sq(annual_income.text) + "'," +
                        "family_status='" + sq(family_status.text) + "'," +
                        "family_type='" + sq(family_type.text) + "'," +
                        "family_value='" + sq(family_value.text) + "'," +
                        "father_name='" + Regex("[-+^:,\'0-9]").replace(father_name.text.toString(), "") + "'," +
                        "father_status='" + sq(father_status.text) + "'," +
                        "mother_name='" + Regex("[-+^:,\'0-9]").replace(mother_name.text.toString(), "") + "'," +
                        "mother_status='" + sq(mother_status.text) + "'," +
                        "married_brothers='" + sq(brother_married.text) + "'," +
                        "unmarried_brothers='" + sq(brother_unmarried.text) + "'," +
                        "married_sisters='" + sq(sister_married.text) + "'," +
                        "unmarried_sisters='" + sq(sister_unmarried.text) + "'," +

                        "eating_habit_id='" + eating_habit.tag + "'," +
                        "drinking_habit_id='" + "" + "'," +
                        "smoking_habit_id='" + "" + "'," +
                        "education_id='" + hod_edu + "'," +
                        "occupation_id='" + sq(occupation.tag) + "'," +
                        "employed_id='" + employed.tag + "'," +
                        "annual_income_id='" + annual_income.tag + "'," +
                        "family_status_id='" + family_status.tag + "'," +
                        "family_type_id='" + family_type.tag + "'," +
                        "family_value_id='" + family_value.tag + "'," +
                        "father_status_id='" + father_status.tag + "'," +
                        "mother_status_id='" + mother_status.tag + "'," +
                        "married_brothers_id='" + brother_married.tag + "'," +
                        "unmarried_brothers_id='" + brother_unmarried.tag + "'," +
                        "married_sisters_id='" + sister_married.tag + "'," +
                        "unmarried_sisters_id='" + sister_unmarried.tag + "'," +

                        "occupation_remark='" + Regex("[-+^:,\'0-9]").replace(occupation_remarks.text.toString(), "") + "'" +
                        " where userid='" + sp.getString(context, "user_id") + "' "
                // Writes the same column set as the insert, keyed by the concatenated user_id.
                mydatabase!!.execSQL(id)
            }
        }

        //  insert data into extra table

        mydatabase!!.rawQuery("select * from profile_extra where userid='" + sp.getString(context, "user_id") + "'", null).use {
            var id: String? = null
            // Hobby ids are stored as hod_inter's bracketed string form, the shape inisiation
            // expects when it strips the first and last characters back off.
            if (it.count == 0) {

                id = "INSERT INTO profile_extra(" +
                        "userid," +
                        "hobby," +
                        "hobby_id," +
                        "work_country," +
                        "work_state," +
                        "work_city," +
                        "work_country_id," +
                        "work_state_id," +
                        "work_city_id) " +
                        "values (" +
                        "'" + sp.getString(context, "user_id") + "'," +
                        "'" + sq(hobby_interests.text) + "'," +
                        "'" + hod_inter + "'," +
                        "'" + sq(work_country.text) + "'," +
                        "'" + work_state_name + "'," +
                        "'" + work_city_name + "'," +
                        "'" + work_country.tag + "'," +
                        "'" + work_state.tag + "'," +
                        "'" + work_city.tag + "');"

                mydatabase!!.execSQL(id)

            } else {

                //  update data

                id = "Update profile_extra set " +
                        "hobby='" + sq(hobby_interests.text) + "' ," +
                        "hobby_id='" + hod_inter + "'," +
                        "work_country='" + sq(work_country.text) + "'," +
                        "work_state='" + work_state_name + "'," +
                        "work_city='" + work_city_name + "'," +
                        "work_country_id='" + work_country.tag + "' " +
                        ",work_state_id='" + work_state.tag + "' " +
                        ",work_city_id='" + work_city.tag + "'where userid='" + sp.getString(context, "user_id") + "'"
                // The work location ids are updated together with their names, so state and city
                // stay consistent with the chosen country.
                mydatabase!!.execSQL(id)
            }
        }

        // register_one is set to "yes" only outside edit mode.
        if (edit != "yes") {
            sp.putString(context, "register_one", "yes")
        }
    }

    /**
     * Touching outside the dialog does not dismiss it; each option launches its intent before
     * closing the dialog.
     */
    fun image_pick()                                  //IMAGE PICKER WINDOW WITH GALLERY AND CAMERA
    {
        val dialoglog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialoglog.setContentView(R.layout.mat_choose_image)
        dialoglog.setCanceledOnTouchOutside(false)
        val line_camera = dialoglog.findViewById<View>(R.id.line_camera) as LinearLayout
        val line_gallery = dialoglog.findViewById<View>(R.id.line_gallery) as LinearLayout


        line_camera.setOnClickListener {
            cameraIntent();
            dialoglog.dismiss()
        }
        line_gallery.setOnClickListener {
            galleryIntent()
            dialoglog.dismiss()
        }
        dialoglog.show()
    }

    /**
     * The picker's result comes back through mLauncher, which shows the image and saves a copy in
     * the Govt folder.
     */
    private fun galleryIntent()                           // GALLERY INTENT
    {
        mLauncher.launch(ImagePicker.with(requireActivity()).crop(3f, 4f).galleryOnly().crop().crop().galleryOnly().
        createIntent())
    }

    /**
     * Uses the same 3 by 4 crop and the same result path as the gallery option.
     */
    private fun cameraIntent()                                //  CAMERA INTENT
    {
        mLauncher.launch(ImagePicker.with(requireActivity()).crop(3f, 4f).cameraOnly().
        createIntent())
    }

    /**
     * Asks for confirmation, then resets img_govt and hides close_govt. In edit mode a stored
     * local path is deleted and cleared; with no local path, the server address in close_govt's
     * tag is queued in img_path_govt for upload to send. Outside edit mode the stored path is
     * simply deleted and cleared.
     */
    fun delete_img(value:Int,context:Context)                //  DELETE IMAGE
    {
        val dia = AlertDialog.Builder(context)
        dia.setTitle(R.string.app_name_tamil)
        dia.setMessage(R.string.delete_this_photo)
        dia.setPositiveButton(resources.getString(R.string.yes)) { dialog, which ->
            if (edit == "yes")  // When page is edit mode
            {
                if (value == 1) {
                    img_govt.setImageResource(R.drawable.mat_pick_img)
                    close_govt.visibility = View.GONE
                    if (sp.getString(context, "img_path_govt") != "") {
                        sp.getString(context, "img_path_govt")?.let { File(it).delete() }
                        sp.putString(context, "img_path_govt", "")
                    }   else if (close_govt.tag != null) {
                        // close_govt's tag holds the server address that phots_down set, so
                        // queuing it here is how a server image is marked for deletion.
                        img_path_govt.add(close_govt.tag.toString())
                    }
                }
            } else {                                              // When page is normal fresh mode
                if (value == 1) {
                    img_govt.setImageResource(R.drawable.mat_pick_img)
                    close_govt.visibility = View.GONE
                    sp.getString(context, "img_path_govt")?.let { File(it).delete() }
                    sp.putString(context, "img_path_govt", "")
                }
            }
        }

        dia.setNegativeButton(resources.getString(R.string.no)){dialog, which -> }
        dia.create().show()
    }

    /**
     * Reads the profile list from Mat_My_Profile unless edit is "no", otherwise from
     * Mat_Registration_New. Only the first government proof entry is displayed, and only when its
     * imgstatus is "yes"; its address goes into close_govt's tag for delete_img.
     */
    private fun phots_down() {                     //     PHOTOS DOWNLOAD PROCESS

                                   //      POPULATING PHOTOS download
        val list: List<Mat_Get_My_Profile>?
        list = if(edit!="no") Mat_My_Profile.list
        else Mat_Registration_New.list
        if (list != null)
        {
            // Requires the list to hold at least one profile with a non-null govtProof whenever
            // the list itself is non-null.
            for (i in 0 until list[0].govtProof!!.size) {
                if(list[0].govtProof!![i].imgstatus=="yes") {
                    if (list[0].govtProof!![i].imgstatus == "yes") {
                        if (i == 0) {

                            if (list[0].govtProof!![i].imgstatus == "yes") {
                                Picasso.get().load(list[0].govtProof!![i].img).into(img_govt)
                                close_govt.visibility = View.VISIBLE
                                close_govt.tag=list[0].govtProof!![i].img
                            } else
                                img_govt.setImageResource(R.drawable.mat_pick_img)
                        }
                    } else img_govt.setImageResource(R.drawable.mat_pick_img)
                }
            }
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private fun sq(v: Any?): String = v.toString().replace("'", "''")

    /**
     * Disables continue, builds the deletion list, shows progress and posts the form on a
     * background thread; the Handler then reads the reply on the UI thread and re-enables
     * continue.
     */
    private fun upload(){
        con.isClickable = false
        if (img_path_govt.size != 0) {
            // The list's string form is trimmed of its brackets and spaces, turning ["a", "b"]
            // into "a,b".
            tyemp_govt="$img_path_govt"
            tyemp_govt = tyemp_govt.substring(1, tyemp_govt.length -1)
            tyemp_govt = tyemp_govt.replace(" ","")
        }

        Mat_Utils.showProgressDialog(requireContext() as Activity, "Uploading wait for few minutes... ", false);
        // Handles the server response on the UI thread once the upload thread finishes
        @SuppressLint("HandlerLeak") val soc = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                requireActivity().runOnUiThread {
                    try {
                        // Each element of the reply array overwrites status, message and
                        // educationGroupId, so the last element wins. A JSON error is swallowed
                        // and leaves status at whatever it held before.
                        if (result_result!=null&&result_result!="") {
                            val `object` = JSONArray(result_result)
                            for (i in 0 until `object`.length()) {
                                val o = `object`.getJSONObject(i)
                                status = o.getString("status")
                                message = o.getString("message")
                                sp.putString(requireContext(),"educationGroupId", o.getString("education_group_id"))
                            }
                        }

                    } catch (e: JSONException) {
                    }
                    // A "success" reply updates the progress preferences, deletes the uploaded
                    // Govt files, rewrites the local tables through data_in, clears the image path
                    // and advances the pager and currentStep.
                    if (status != null && status == "success") {
                        sp.putString(requireContext(),"action", "step-4")

                        sp.putInt(requireContext(),"load", 0)

                        sp.putString(requireContext(),"profile_reload", "yes")

                        sp.putString(requireContext(),"reg_step", "3")

                        //del
                        val dir = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Govt")

                        // Empties the Govt folder so those images are not attached again on a
                        // later upload.
                        if (dir.isDirectory) {
                            val children = dir.list()
                            if(children!=null){
                                for (i in children.indices) {
                                    File(dir, children[i]).delete()
                                }
                            }

                        }
                        data_in(requireContext())
                        sp.putString(requireContext(),"img_path_govt", "")
                        Mat_Utils.progressDismiss()
                        previous!!.visibility = View.VISIBLE
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1)
                        currentStep++
                        Mat_Step_four_fragment().also {
                            // about and show_hide_district are called on a newly created
                            // Mat_Step_four_fragment instance.
                            it.about(requireContext())
                            it.show_hide_district()
                        }

                    } else if (status != null && status == "failed") {
                        // A "failed" reply shows the server message, which must be present because
                        // of the !!.
                        Mat_Utils.progressDismiss()
                        Toasty.normal(requireContext(),message!!).show()
                    } else
                        Mat_Utils.progressDismiss()
                    // Runs after every branch, so continue becomes clickable again whether the
                    // reply succeeded, failed or could not be read.
                    con.setClickable(true)
                }


            }
        }
        object : Thread() {
            override fun run() {
                // The endpoint is URL_MAIN with app_via, the stored v_code and lib_v_code=16 added
                // as query parameters.
                val v_code = Mat_Utils.URL_MAIN + "?app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&v_code=" + sp.getString(requireContext(),"v_code") + "&lib_v_code=16"
                try {
                    val multipart = Mat_Multipart(URL(v_code))
                    multipart.addFormField("action", "register")
                    multipart.addFormField("user_id", "" + sp.getString(requireContext(),"user_id"))

                    // Picked fields send their tags as ids, and education and hobby send the
                    // bracketed list strings; drinking and smoking are sent empty.
                    multipart.addFormField("secondary[eating_habits]", "" + eating_habit.tag)
                    multipart.addFormField("secondary[drinking_habits]", "")
                    multipart.addFormField("secondary[smoking_habits]", "")
                    multipart.addFormField("secondary[qualification]", "" + hod_edu)
                    multipart.addFormField("secondary[occupation]", "" + occupation.tag)
                    multipart.addFormField("secondary[employed_in]", "" + employed.tag)
                    multipart.addFormField("secondary[annual_income]", "" + annual_income.tag)
                    multipart.addFormField("secondary[family_status]", "" + family_status.tag)
                    multipart.addFormField("secondary[family_type]", "" + family_type.tag)
                    multipart.addFormField("secondary[family_value]", "" + family_value.tag)
                    multipart.addFormField("secondary[father_name]", "" + father_name.text.toString().trim().replace( Regex("[-+^:,'0-9]"),""))
                    multipart.addFormField("secondary[father_status]", "" + father_status.tag)
                    multipart.addFormField("secondary[mother_name]", "" + mother_name.text.toString().replace( Regex("[-+^:,'0-9]"),""))
                    multipart.addFormField("secondary[occupation_remark]", "" + occupation_remarks.text.toString().replace( Regex("[-+^:,'0-9]"),""))
                    multipart.addFormField("secondary[mother_status]", "" + mother_status.tag)
                    multipart.addFormField("secondary[married_brothers]", "" + brother_married.tag)
                    multipart.addFormField("secondary[unmarried_brothers]", "" + brother_unmarried.tag)
                    multipart.addFormField("secondary[married_sisters]", "" + sister_married.tag)
                    multipart.addFormField("secondary[unmarried_sisters]", "" + sister_unmarried.tag)
                    multipart.addFormField("secondary[hobby]", "" + hod_inter)

                    multipart.addFormField("secondary[work_country]", "" + work_country.tag)

                    // A picked state sends its tag, then the city tag for states "1", "3" or "30"
                    // or the typed city otherwise. With no picked state, both the state and the
                    // city are sent as stripped typed text.
                    if (work_state.length() != 0){
                        multipart.addFormField("secondary[work_state]", "" + work_state.tag)
                        if (work_state.tag.toString() != "1" && work_state.tag.toString() != "3" && work_state.tag.toString() != "30")
                            multipart.addFormField("secondary[work_city]", "" + edt_work_city.text.toString().replace(Regex("[-+^:,']"),""))
                        else
                            multipart.addFormField("secondary[work_city]", "" + work_city.tag)
                    }
                    else{
                        multipart.addFormField("secondary[work_state]","" + edt_work_state.text.toString().replace(Regex("[-+^:,']"),""))
                        multipart.addFormField("secondary[work_city]","${edt_work_city.text.toString().replace(Regex("[-+^:,']"),"")}")
                    }

                    // app_via and v_code are also required as primary fields; either being null
                    // throws, which the catch turns into a cleared status.
                    multipart.addFormField("primary[app_via]", Mat_Utils.getOtherAppContentFromMetaData(requireContext())!!)
                    multipart.addFormField("primary[v_code]", sp.getString(requireContext(),"v_code")!!)

                    // The date of birth is assembled as year-month-date from the text of the step
                    // one fragment's shared views.
                    multipart.addFormField("primary[dob]", "" + Mat_Step_one_fragment.Companion.year.text + "-" + Mat_Step_one_fragment.Companion.month.text + "-" + Mat_Step_one_fragment.Companion.date.text)

                    multipart.addFormField("delete_govt_proof", "" + tyemp_govt)

                    // via "edit_ok" marks the request as an edit; any other value sends step "3".
                    if (via == "edit_ok")
                        multipart.addFormField("step", "edit")
                    else
                        multipart.addFormField("step", "3")

                    multipart.addFormField("vcode",""+sp.getString(requireContext(),"version"))

                    // edit_complete is sent only when the first fragment in
                    // Mat_Match_List_New.get_fragments has acStatus "active".
                    if (Mat_Match_List_New.get_fragments[0].acStatus != null && Mat_Match_List_New.get_fragments[0].acStatus == "active") {
                        multipart.addFormField("edit_complete", "1")
                    }

                    //govt file
                    val dir = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Govt/")
                    // Creating the folder first lets list() return an array even before any image
                    // has been saved.
                    dir.mkdirs()
                    val children = dir.list()
                    // Every file in the Govt folder is attached as govt_proof[b], numbered in
                    // listing order.
                    if (children!=null&&children.size > 0) {
                        for (b in children.indices) {
                            val profileFile = File(dir, children[b])
                            multipart.addFilePart("govt_proof[" + b + "]", profileFile, "profile", "image")
                        }

                    }

                    // The listener keeps the reply in result_result, handled after this thread ends.
                    multipart.upload(ThreeUploadListener())
                } catch (e: Exception) {
                    // Any exception while building or sending clears status and result_result, so
                    // the Handler takes the plain dismiss branch.
                    status = null
                    result_result = null
                }

                // Sent after the try block in every case, so the Handler always runs and
                // re-enables continue.
                soc.sendEmptyMessage(0)
            }
        }.start()
    }

    // Saves the step-three form values into the local profile_three and profile_extra tables
    private fun local_data_save(context: Context) {
        // Uses the same source rules as data_in: picker text for a non-empty state tag, with the
        // picked city only for state tags "1", "3" or "30", and typed boxes otherwise.
        val work_state_text: String
        val work_city_text: String
        if (work_state.tag != null) {
            if (work_state.tag.toString().isNotEmpty()) {
                work_state_text = "" + work_state.text.toString().replace("[-+^:,']".toRegex(), "")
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

        // Same existence check as data_in, but user_id is bound as a parameter.
        val cursor = mydatabase!!.rawQuery("select * from profile_three where userid=?", arrayOf(sp.getString(context, "user_id").toString()))
        if (cursor.count == 0) {
            cursor.moveToFirst()

            // Values are passed as bound arguments, so quotes need no doubling here. Drinking and
            // smoking columns are fixed to '', and a null tag becomes the text null through
            // toString.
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
            // Updates the same columns as the insert for this user_id.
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

        cursor.close()

        // Hobby and work location go to profile_extra, with hobby_id as hod_inter's bracketed
        // string form.
        val cursor1 = mydatabase!!.rawQuery("select * from profile_extra where userid=?", arrayOf(sp.getString(context, "user_id").toString()))
        if (cursor1.count == 0) {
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
}
