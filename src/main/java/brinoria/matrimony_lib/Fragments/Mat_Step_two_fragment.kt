/*
 * Runs the second step of a registration form, where each picker field opens a right-side drawer
 * list fetched from the server. A chosen row puts its label in the field's text and its server id
 * in the field's tag, and a search box filters the list. All pickers share one drawer list, so
 * onClick records the tapped field in view_view, and assign_data_array, the text watcher and the
 * item-click listener all branch on that field. Continue runs click_fun, which validates the form
 * and saves it to the local SQLite tables profile_two and district unless editing; upload then
 * posts a multipart form on a worker thread, and a handler reads the reply, saves again and moves
 * the registration pager on. At creation, inisiation binds the widgets into shared companion
 * fields, shows or hides sections by language and religion, and refills the form from the saved
 * rows.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import java.net.URL
import java.util.Locale

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import org.json.JSONArray
import org.json.JSONException

import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response

import toasty.Toasty

import unnamed.Mat_Multipart

/**
 * Serves as the fragment and as the click listener for every picker field. Widgets and most state
 * live in the companion object, so every instance shares them and each new inflate replaces them.
 */
class Mat_Step_two_fragment : Fragment(), View.OnClickListener {

    /**
     * Panel around the drawer list, made visible each time assign_data_array receives a reply.
     */
    lateinit var first: RelativeLayout
    lateinit var listView: ListView
    /**
     * Labels of the list last fetched, never filtered; crt_id holds their server ids at the same
     * indexes, and the search filter reads both.
     */
    lateinit var data_list: ArrayList<String>
    lateinit var data_adapter: ArrayAdapter<String>
    lateinit var no_match: LinearLayout
    lateinit var line_extra: LinearLayout
    /**
     * Field the user last tapped. The drawer list, its search filter and the row click handler
     * compare it by identity with views found in step_view to decide which field they are filling.
     */
    var view_view: View? = null
    /**
     * Server ids of the rows currently shown, index for index, so a row's position picks its id.
     * assign_data_array fills it with the whole list and the search filter rebuilds it from
     * crt_id; a row's item id is used as an index into it.
     */
    var temp_id = ArrayList<Int>()
    /**
     * Ids of the full fetched list, parallel to data_list. Only assign_data_array fills it, so it
     * stays complete while temp_id shrinks under a search.
     */
    var crt_id = ArrayList<Int>()

    /**
     * Static holder for the widgets and shared flags; upload, local_data_save and data_in read the
     * form through these fields, and Mat_Step_one_fragment's date fields are read the same way
     * from upload.
     */
    companion object {
        lateinit var sp: Mat_SharedPreference
        lateinit var nav_title: TextView
        lateinit var nav_title_one: TextView
        lateinit var search_bar: EditText
        lateinit var height: TextView
        lateinit var weight: TextView
        lateinit var body_type: TextView
        lateinit var complexion: TextView
        lateinit var any_disability: TextView
        lateinit var rasi: TextView
        lateinit var natchathiram: TextView
        lateinit var having_dhosam: TextView
        lateinit var dhosam: TextView
        lateinit var country: TextView
        lateinit var state: TextView
        lateinit var city: TextView
        lateinit var district: TextView
        lateinit var drawer: DrawerLayout
        lateinit var edt_district: EditText
        lateinit var sub_caste: EditText
        lateinit var dosham_remark: EditText
        lateinit var gothram: EditText
        lateinit var edt_city: EditText
        // Ids chosen in the multi-select dosham list. They survive searches and re-fetches so
        // those rows can be checked again, and they are saved to the dhosam_id column and uploaded
        // as the list's text, such as "[3, 7]". Any having_dhosam choice other than tag 2 clears
        // them.
        var active = ArrayList<Int>()
        lateinit var liner_having_dosam: LinearLayout
        lateinit var con: TextView
        // Opened in onCreateView on the "matrimony" database; every local read and write in this
        // class goes through it, so it must be set before inisiation or a save runs.
        var mydatabase: SQLiteDatabase? = null
        lateinit var edt_state: EditText
        var load = 0
        // status and message take the values of the last object in the upload reply; upload resets
        // both to null first, so a previous reply can't decide the next result.
        var status: String? = null
        var message: String? = null
        // Raw upload reply that the handler in upload parses as a JSON array; upload sets it to
        // null before each request.
        var result_result: String? = null
        // Launch flags copied from the arguments bundle. edit "yes" skips the local save in
        // click_fun and the register_one flag in data_in, via "edit_ok" sends step "edit", and
        // extra_filed "show" reveals body type and complexion when no language is saved.
        var edit: String? = ""
        var via: String? = ""
        var extra_filed: String? = ""
        lateinit var line_having: LinearLayout
        lateinit var line_sub_caste: LinearLayout
        lateinit var line_gothram: LinearLayout
        lateinit var line_zodic: LinearLayout
        lateinit var line_star: LinearLayout
        lateinit var txt_horo: TextView

        lateinit var txt_state: TextView
        lateinit var txt_district: TextView
        lateinit var txt_city: TextView

        lateinit var skip: TextView
        lateinit var line_body_type: LinearLayout
        lateinit var line_complexion: LinearLayout


        // Stores the three flags in the arguments bundle, which onCreate and onCreateView copy
        // back into the companion. A fragment made without this bundle throws in requireArguments.
        fun newInstance(edit: String?, via: String?, extra_filed: String?): Mat_Step_two_fragment {
            val fragment = Mat_Step_two_fragment()
            val bun = Bundle()
            bun.putString("edit", edit)
            bun.putString("via", via)
            bun.putString("extra_filed", extra_filed)
            fragment.setArguments(bun)
            return fragment
        }

        // Writes the whole form into profile_two and district for the saved user_id, inserting
        // when no row exists and updating when one does. click_fun calls it before upload unless
        // edit is "yes". Location text comes from the list pickers or the typed boxes according to
        // the state tag.
        private fun local_data_save(context: Context) {

            var get_state = ""
            var get_city: String
            var get_dist = ""

            // State is read from the picker only when its tag is set and non-empty. A null or
            // empty tag means the location was typed, so state, city and district are all read
            // from the edit boxes.
            if (state.tag != null) {
                if (state.tag.toString().length != 0) {
                    val state_data = state.text.toString()
                    // The pattern removes - + ^ : , and ' characters, so "Tamil-Nadu, IN" is saved
                    // as "TamilNadu IN".
                    get_state = "" + state_data.replace("[-+^:,']".toRegex(), "")
                    // Inside the picker branch, city comes from the list picker only for state
                    // tags 1, 3 and 30 and from the typed box otherwise, which is the same rule
                    // onClick uses to show one or the other.
                    if (state.tag.toString() == "1" || state.tag.toString() == "3" || state.tag.toString() == "30") {
                        val city_data = city.text.toString()
                        get_city = "" + city_data.replace("[-+^:,']".toRegex(), "")
                    } else {
                        val city_data = edt_city.text.toString()
                        get_city = "" + city_data.replace("[-+^:,']".toRegex(), "")
                    }
                    val dist_data = district.text.toString()
                    get_dist = "" + dist_data.replace("[-+^:,']".toRegex(), "")

                } else {
                    val state_data = edt_state.text.toString()
                    get_state = "" + state_data.replace("[-+^:,']".toRegex(), "")
                    val city_data = edt_city.text.toString()
                    get_city = "" + city_data.replace("[-+^:,']".toRegex(), "")
                    val dist_data = edt_district.text.toString()
                    get_dist = "" + dist_data.replace("[-+^:,']".toRegex(), "")
                }
            } else {
                val state_data = edt_state.text.toString()
                get_state = "" + state_data.replace("[-+^:,']".toRegex(), "")
                val city_data = edt_city.text.toString()
                get_city = "" + city_data.replace("[-+^:,']".toRegex(), "")
                val dist_data = edt_district.text.toString()
                get_dist = "" + dist_data.replace("[-+^:,']".toRegex(), "")
            }

            // The cursor is only counted to choose between insert and update; none of its columns
            // are read.
            val cur1 = mydatabase!!.rawQuery(
                "select * from profile_two where userid=?",
                arrayOf("" + sp.getString(context, "user_id"))
            )
            if (cur1.count == 0) {
                cur1.moveToFirst()
                val user_id = sp.getString(context, "user_id")
                val subcast =
                    "" + sub_caste.text.toString().replace("[-+^:,']".toRegex(), "")
                // The gothram pattern also removes the digits 0-9, so "Kashyap-12" is stored as
                // "Kashyap".
                val goth = "" + gothram.text.toString().replace("[-+^:,'0-9]".toRegex(), "")
                val height = "" + Mat_Step_two_fragment.height.text
                val weight = "" + Mat_Step_two_fragment.weight.text
                val body_type = "" + Mat_Step_two_fragment.body_type.text
                val complex = "" + complexion.text
                val disable = "" + any_disability.text
                val rasi = "" + Mat_Step_two_fragment.rasi.text
                val star = "" + natchathiram.text
                val dosham = "" + having_dhosam.text
                val dosham_get = "" + Mat_Step_two_fragment.dhosam.text
                val country = "" + Mat_Step_two_fragment.country.text
                // Ids are taken from the view tags and bound with "" +, so an Int tag is stored as
                // its digits and a null tag as the text "null".
                val height_id = Mat_Step_two_fragment.height.tag
                val weight_id = Mat_Step_two_fragment.weight.tag
                val body_type_id = Mat_Step_two_fragment.body_type.tag
                val complex_id = complexion.tag
                val disable_id = any_disability.tag
                val rasi_id = Mat_Step_two_fragment.rasi.tag
                val star_id = natchathiram.tag
                val dosham_id = having_dhosam.tag
                val country_id = Mat_Step_two_fragment.country.tag
                val state_id = state.tag
                val city_id = city.tag
                val dor: String =
                    "" + Mat_Step_two_fragment.dosham_remark.text.toString()
                        .replace("[-+^:,']".toRegex(), "")

                // Values bind by position: having_dhosam's tag fills having_dhosam_id, and the
                // text of active fills dhosam_id, the bracketed form that inisiation parses back
                // into active.
                mydatabase!!.execSQL(
                    "INSERT INTO profile_two(userid,sub_caste,gothram,height,weight,body_type,complexion,any_disability,rasi,natchathiram,having_dhosam,dhosam,country,state,city,height_id,weight_id,body_type_id,complexion_id,any_disability_id,rasi_id,natchathiram_id,having_dhosam_id,dhosam_id,country_id,state_id,city_id,dosham_remark) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                    arrayOf<Any?>(
                        "" + user_id, subcast, goth, height,
                        weight, body_type, complex, disable, rasi, star, dosham, dosham_get, country, get_state, get_city, "" + height_id, "" + weight_id, "" + body_type_id, "" + complex_id, "" + disable_id, "" + rasi_id, "" + star_id, "" + dosham_id, "" + active, "" + country_id, "" + state_id, "" + city_id, dor
                    )
                )
            } else {
                val dor: String =
                    "" + Mat_Step_two_fragment.dosham_remark.text.toString()
                        .replace("[-+^:,']".toRegex(), "")
                val sub_sat_id =
                    "" + sub_caste.text.toString().replace("[-+^:,']".toRegex(), "")
                val sub_goth =
                    "" + gothram.text.toString().replace("[-+^:,'0-9]".toRegex(), "")
                val height = "" + Mat_Step_two_fragment.height.text
                val weight = "" + Mat_Step_two_fragment.weight.text
                val body_type = "" + Mat_Step_two_fragment.body_type.text
                val complex = "" + complexion.text
                val disable = "" + any_disability.text
                val rasi = "" + Mat_Step_two_fragment.rasi.text
                val star = "" + natchathiram.text
                val dosham = "" + having_dhosam.text
                val dosham_get = "" + Mat_Step_two_fragment.dhosam.text
                val country = "" + Mat_Step_two_fragment.country.text
                val height_id = Mat_Step_two_fragment.height.tag
                val weight_id = Mat_Step_two_fragment.weight.tag
                val body_type_id = Mat_Step_two_fragment.body_type.tag
                val complex_id = complexion.tag
                val disable_id = any_disability.tag
                val rasi_id = Mat_Step_two_fragment.rasi.tag
                val star_id = natchathiram.tag
                val dosham_id = having_dhosam.tag
                val country_id = Mat_Step_two_fragment.country.tag
                val state_id = state.tag
                val city_id = city.tag

                // Same values as the insert, with dosham_remark moved first to match the column
                // order of the statement, and user_id last for the where clause.
                mydatabase!!.execSQL(
                    "Update profile_two set dosham_remark=?,sub_caste=?,gothram=?,height=?,weight=?,body_type=?,complexion=?,any_disability=?,rasi=?,natchathiram=?,having_dhosam=?,dhosam=?,country=?,state=?,city=?,height_id=?,weight_id=?,body_type_id=?,complexion_id=?,any_disability_id=?,rasi_id=?,natchathiram_id=?,having_dhosam_id=?,dhosam_id=?,country_id=?,state_id=?,city_id=? where userid=?",
                    arrayOf<Any?>(
                        dor, sub_sat_id, sub_goth, height, weight, body_type, complex, disable, rasi, star, dosham, dosham_get, country, get_state, get_city, "" + height_id, "" + weight_id, "" + body_type_id, "" + complex_id, "" + disable_id, "" + rasi_id, "" + star_id, "" + dosham_id, "" + active, "" + country_id, "" + state_id, "" + city_id,
                        "" + sp.getString(context, "user_id")
                    )
                )
            }
            cur1.close()

            // The district is kept in its own table, and inisiation reads it back separately.
            // district_id is stored from the picker tag even when the name was taken from the
            // typed box.
            val cur3 = mydatabase!!.rawQuery(
                "select * from district where userid=?",
                arrayOf("" + sp.getString(context, "user_id"))
            )
            if (cur3.count == 0) {
                cur3.moveToFirst()
                mydatabase!!.execSQL(
                    "INSERT INTO district(userid,district,district_id) values (?,?,?);",
                    arrayOf<Any?>("" + sp.getString(context, "user_id"), get_dist, "" + district.tag)
                )
            } else {
                mydatabase!!.execSQL(
                    "Update district set userid=?,district=?,district_id=?;",
                    arrayOf<Any?>("" + sp.getString(context, "user_id"), get_dist, "" + district.tag)
                )
            }
            cur3.close()

        }


    }

    private lateinit var step_view: View

    /**
     * Copies the bundle flags into the companion. onCreateView repeats the copy, so the shared
     * values belong to this instance when its view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
        edit = requireArguments().getString("edit")
        via = requireArguments().getString("via")
        extra_filed = requireArguments().getString("extra_filed")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments
        edit = requireArguments().getString("edit")
        via = requireArguments().getString("via")
        extra_filed = requireArguments().getString("extra_filed")


        // The layout holds the form and the drawer; inisiation looks up every widget inside this
        // view.
        step_view = inflater.inflate(R.layout.mat_profile_two, container, false)

        // The database and preferences must exist before inisiation, which queries profile,
        // profile_two and district using the saved user_id.
        mydatabase = requireActivity().openOrCreateDatabase(
            "matrimony",
            Context.MODE_PRIVATE,
            null
        )
        sp = Mat_SharedPreference()
        Mat_Utils.local_lang(requireContext())
        inisiation()
        // data_list is created only after inisiation has run; assign_data_array clears it and
        // refills it on each fetch.
        data_list = ArrayList<String>()
        // Every picker goes to onClick, which records the field and fetches its list.
        height.setOnClickListener(this)
        weight.setOnClickListener(this)
        body_type.setOnClickListener(this)
        complexion.setOnClickListener(this)
        any_disability.setOnClickListener(this)
        rasi.setOnClickListener(this)
        natchathiram.setOnClickListener(this)
        having_dhosam.setOnClickListener(this)
        dhosam.setOnClickListener(this)
        country.setOnClickListener(this)
        state.setOnClickListener(this)
        city.setOnClickListener(this)
        district.setOnClickListener(this)

        // Handles a tap in the shared drawer list. For the dosham field the drawer stays open and
        // the selection is rebuilt from all checked rows. For any other field the tapped row fills
        // that field's text and tag, clears the fields that depend on it, and closes the drawer.
        listView.setOnItemClickListener { parent, view1, position, id ->
            if (view_view === step_view.findViewById<View>(R.id.dhosam)) {
                val founded_string = StringBuilder()
                var seperator = ""
                // checkedItemPositions has entries for the rows that were toggled: true entries
                // add their id to active once, false ones remove it. Example: labels [A, B, C],
                // temp_id [4, 5, 6], with rows 0 and 2 checked, gives active [4, 6] and the text
                // "A, C".
                val checkedItemPositions = listView.checkedItemPositions
                val itemCount = checkedItemPositions.size()

                for (i in 0 until itemCount) {
                    val item = checkedItemPositions.keyAt(i)
                    if (checkedItemPositions[item]) {
                        if (!active.contains(temp_id[item])) active.add(temp_id[item])
                        founded_string.append(seperator).append(data_list[item])
                        seperator = ", "
                    } else {
                        active.remove(temp_id[item])
                    }
                }
                dhosam.text = founded_string
            } else {
                if (view_view === step_view.findViewById<View>(R.id.height)) {
                    height.text = data_adapter.getItem(position)
                    // The tag stores the server id from temp_id rather than the label, and upload
                    // sends that id.
                    height.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view === step_view.findViewById<View>(R.id.weight)) {
                    weight.text = data_adapter.getItem(position)
                    weight.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view === step_view.findViewById<View>(R.id.body_type)) {
                    body_type.text = data_adapter.getItem(position)
                    body_type.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view === step_view.findViewById<View>(R.id.complexion)) {
                    complexion.text = data_adapter.getItem(position)
                    complexion.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view === step_view.findViewById<View>(R.id.any_disability)) {
                    any_disability.text = data_adapter.getItem(position)
                    any_disability.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view === step_view.findViewById<View>(R.id.rasi)) {
                    // Changing the zodiac empties the star, because the star list is fetched with
                    // the zodiac tag as rassid.
                    rasi.text = data_adapter.getItem(position)
                    rasi.tag = temp_id[data_adapter.getItemId(position).toInt()]
                    natchathiram.text = ""
                    natchathiram.tag = ""
                } else if (view_view === step_view.findViewById<View>(R.id.natchathiram)) {
                    natchathiram.text = data_adapter.getItem(position)
                    natchathiram.tag = temp_id[data_adapter.getItemId(position).toInt()]
                } else if (view_view === step_view.findViewById<View>(R.id.having_dhosam)) {
                    having_dhosam.text = data_adapter.getItem(position)
                    having_dhosam.tag = temp_id[data_adapter.getItemId(position).toInt()]
                    // Only tag 2 shows the dosham row. Any other choice hides it, empties dhosam
                    // and drops every id in active, so neither the save nor the upload carries
                    // stale doshams.
                    if (having_dhosam.tag.toString() == "2") {
                        liner_having_dosam.visibility = View.VISIBLE
                    } else {
                        liner_having_dosam.visibility = View.GONE
                        dhosam.text = ""
                        dhosam.tag = ""
                        active.clear()
                    }
                } else if (view_view === step_view.findViewById<View>(R.id.country)) {
                    country.text = data_adapter.getItem(position)
                    country.tag = temp_id[data_adapter.getItemId(position).toInt()]
                    // Country tag 1 switches the location to list pickers with the pro_ labels.
                    // Any other country switches to typed boxes with the txt_ labels and empties
                    // the pickers, nulling their tags. With a null state tag, local_data_save
                    // reads the typed boxes, and with an empty state text, upload does the same.
                    if (country.tag.toString() == "1") {
                        txt_state.text = resources.getString(R.string.pro_state_living)
                        txt_district.text = resources.getString(R.string.pro_district_living)
                        txt_city.text = resources.getString(R.string.pro_city_living)
                        edt_state.visibility = View.GONE
                        edt_city.visibility = View.GONE
                        edt_district.visibility = View.GONE
                        edt_city.setText("")
                        edt_state.setText("")
                        edt_district.setText("")
                        state.visibility = View.VISIBLE
                        city.visibility = View.VISIBLE
                        district.visibility = View.VISIBLE
                    } else {
                        txt_state.text = resources.getString(R.string.txt_state_living)
                        txt_district.text = resources.getString(R.string.txt_district_living)
                        txt_city.text = resources.getString(R.string.txt_city_living)
                        edt_state.visibility = View.VISIBLE
                        edt_city.visibility = View.VISIBLE
                        edt_district.visibility = View.VISIBLE
                        state.visibility = View.GONE
                        city.visibility = View.GONE
                        district.visibility = View.GONE
                        city.text = ""
                        state.text = ""
                        district.text = ""
                        city.tag = null
                        state.tag = null
                        district.tag = null
                        edt_city.setText("")
                        edt_state.setText("")
                        edt_district.setText("")
                        (Mat_Step_four_fragment()).show_hide_district()
                    }
                } else if (view_view === step_view.findViewById<View>(R.id.state)) {
                    // A new state makes the district and city below it invalid, so both are
                    // emptied and their tags nulled. Outside the list-city states the typed city
                    // box replaces the city picker, and the typed district and city are cleared.
                    state.text = data_adapter.getItem(position)
                    state.tag = temp_id[data_adapter.getItemId(position).toInt()]
                    // States 1, 3 and 30 pick the city from the list; others take a typed city
                    if (state.tag.toString() == "1" || state.tag.toString() == "3" || state.tag.toString() == "30") {
                        edt_city.setText("")
                        edt_city.visibility = View.GONE
                        city.visibility = View.VISIBLE
                    } else {
                        city.visibility = View.GONE
                        edt_city.visibility = View.VISIBLE
                        edt_district.setText("")
                        edt_city.setText("")
                    }
                    (Mat_Step_four_fragment()).district_remove()
                    city.text = ""
                    city.tag = null
                    district.text = ""
                    district.tag = null
                } else if (view_view === step_view.findViewById<View>(R.id.district)) {
                    // A new district empties the city, because the city list is fetched with
                    // district.tag as distid.
                    district.text = data_adapter.getItem(position)
                    district.tag = temp_id[data_adapter.getItemId(position).toInt()]
                    city.text = ""
                    city.tag = null
                } else if (view_view === step_view.findViewById<View>(R.id.city)) {
                    city.text = data_adapter.getItem(position)
                    city.tag = temp_id[data_adapter.getItemId(position).toInt()]
                }
                // Single-choice fields close the drawer after one pick; the dosham branch leaves
                // it open so more rows can be toggled.
                drawer.closeDrawer(GravityCompat.END)
            }
            // Setting the search text to empty runs the watcher with an empty query, which
            // rebuilds the shown list and temp_id from the full list.
            search_bar.setText("")
            Mat_Utils.hideKeyboardFrom(requireContext(), listView)
        }


        // Filters the fetched list by a case-insensitive substring match in the default locale,
        // rebuilding temp_id alongside so positions keep matching ids. Example: labels [Red,
        // Green, Reddish] with ids [5, 7, 9] and the query "red" show [Red, Reddish] and set
        // temp_id to [5, 9].
        search_bar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val temp_list = ArrayList<String>()
                temp_list.clear()
                temp_id.clear()
                for (i in data_list.indices) {
                    if (data_list[i].uppercase(Locale.getDefault())
                            .contains(s.toString().uppercase(Locale.getDefault()))
                    ) {
                        temp_list.add(data_list[i])
                        temp_id.add(crt_id[i])
                    }
                }
                // When nothing matches, the previous adapter is left in place, but the list is
                // hidden and the no_match panel is shown.
                if (temp_list.size != 0) {
                    // The dosham list keeps the multi-choice adapter; all other fields use the
                    // single-line spinner adapter.
                    data_adapter = if (view_view === step_view.findViewById<View>(R.id.dhosam)) {
                        Mat_Utils.createDataAdapter(requireContext(), temp_list)
                    } else {
                        Mat_Utils.createSpinOneAdapter(requireContext(), temp_list)
                    }
                    listView.adapter = data_adapter
                    listView.visibility = View.VISIBLE
                    no_match.visibility = View.GONE
                } else {
                    listView.visibility = View.GONE
                    no_match.visibility = View.VISIBLE
                }
                line_extra.visibility = View.GONE
                // A new adapter has no check marks, so every row whose id is in active is checked
                // again at its new position.
                if (view_view === step_view.findViewById<View>(R.id.dhosam)) {
                    for (i in temp_id.indices) {
                        for (j in active.indices) {
                            if (active[j] == temp_id[i]) {
                                listView.setItemChecked(i, true)
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        return step_view
    }

    /**
     * Validates the step, saves it locally unless edit is "yes", then starts the upload. Each
     * check shows one toast and returns at the first problem, so nothing is saved or sent. v must
     * not be null because its window token is used to hide the keyboard; the continue button
     * passes itself.
     */
    fun click_fun(context: Context, edit: String?, v: View?) {

        val imm = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v!!.windowToken, 0)

        // A dosham choice is required only when having_dhosam carries tag 2.
        if (having_dhosam.tag != null) {
            if (having_dhosam.tag.toString() == "2") {
                if (dhosam.length() == 0) {
                    Toasty.normal(context, R.string.sel_dhosam).show()
                    return
                }
            }
        }

        val cn_data =
            country.text.toString().trim { it <= ' ' }
        if (cn_data.length == 0) {
            Toasty.normal(context, R.string.sel_country).show()
            return
        }

        // State, district and city are required only for country tag 1; for any other country the
        // typed location may be left empty. The city check reads the picker or the typed box by
        // the same state-tag rule used everywhere else.
        if (country.tag.toString() == "1") {
            val state_data =
                state.text.toString().trim { it <= ' ' }
            if (state_data.length == 0) {
                Toasty.normal(context, R.string.sel_state).show()
                return
            }

            val district_data =
                district.text.toString().trim { it <= ' ' }

            if (district_data.length == 0) {
                Toasty.normal(context, R.string.sel_dist).show()
                return
            }

            if (state.tag.toString() == "1" || state.tag.toString() == "3" || state.tag.toString() == "30") {
                val city_data =
                    city.text.toString().trim { it <= ' ' }

                if (city_data.length == 0) {
                    Toasty.normal(context, R.string.sel_city).show()
                    return
                }
            } else {
                val city_data =
                    edt_city.text.toString().trim { it <= ' ' }

                if (city_data.length == 0) {
                    Toasty.normal(context, R.string.sel_city).show()
                    return
                }
            }
        }

        // Both paths upload; after a success reply, data_in writes the same local tables again, in
        // edit mode as well.
        if (edit != "yes") {
            local_data_save(context)
        }
        upload()
    }

    /**
     * Binds every widget into the companion fields, sets which sections are visible, then refills
     * the form from the local database and wires the continue and skip buttons. step_view,
     * mydatabase and sp must be set before this runs.
     */
    private fun inisiation() {
        drawer = step_view.findViewById<View>(R.id.drawer_layout) as DrawerLayout
        // Locked closed so the user can't swipe the drawer open; assign_data_array still opens and
        // closes it from code.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        first = step_view.findViewById<View>(R.id.first) as RelativeLayout
        nav_title = step_view.findViewById<View>(R.id.nav_titile) as TextView
        nav_title_one = step_view.findViewById<View>(R.id.nav_titile_one) as TextView
        con = step_view.findViewById<View>(R.id.buttonContinue) as TextView
        listView = step_view.findViewById<View>(R.id.list) as ListView
        search_bar = step_view.findViewById<View>(R.id.search_bar) as EditText

        height = step_view.findViewById<View>(R.id.height) as TextView
        weight = step_view.findViewById<View>(R.id.weight) as TextView
        body_type = step_view.findViewById<View>(R.id.body_type) as TextView
        complexion = step_view.findViewById<View>(R.id.complexion) as TextView
        any_disability = step_view.findViewById<View>(R.id.any_disability) as TextView
        rasi = step_view.findViewById<View>(R.id.rasi) as TextView
        natchathiram = step_view.findViewById<View>(R.id.natchathiram) as TextView
        having_dhosam = step_view.findViewById<View>(R.id.having_dhosam) as TextView
        dhosam = step_view.findViewById<View>(R.id.dhosam) as TextView
        country = step_view.findViewById<View>(R.id.country) as TextView
        state = step_view.findViewById<View>(R.id.state) as TextView
        city = step_view.findViewById<View>(R.id.city) as TextView
        district = step_view.findViewById<View>(R.id.district) as TextView
        edt_district = step_view.findViewById<View>(R.id.edt_district) as EditText
        sub_caste = step_view.findViewById<View>(R.id.sub_caste) as EditText
        dosham_remark = step_view.findViewById<View>(R.id.dosham_remark) as EditText
        gothram = step_view.findViewById<View>(R.id.gothram) as EditText
        edt_city = step_view.findViewById<View>(R.id.edt_city) as EditText
        edt_state = step_view.findViewById<View>(R.id.edt_state) as EditText
        liner_having_dosam = step_view.findViewById<View>(R.id.liner_having_dosam) as LinearLayout
        line_having = step_view.findViewById<View>(R.id.line_having) as LinearLayout
        line_sub_caste = step_view.findViewById<View>(R.id.line_sub_caste) as LinearLayout
        line_gothram = step_view.findViewById<View>(R.id.line_gothram) as LinearLayout
        line_zodic = step_view.findViewById<View>(R.id.line_zodic) as LinearLayout
        line_star = step_view.findViewById<View>(R.id.line_star) as LinearLayout
        txt_horo = step_view.findViewById<View>(R.id.txt_horo) as TextView

        txt_state = step_view.findViewById<View>(R.id.txt_state) as TextView
        txt_district = step_view.findViewById<View>(R.id.txt_district) as TextView
        txt_city = step_view.findViewById<View>(R.id.txt_city) as TextView

        // The dosham row starts hidden; the restore below shows it only when the saved
        // having_dhosam tag is 2.
        liner_having_dosam.visibility = View.GONE


        skip = step_view.findViewById<View>(R.id.skip) as TextView
        no_match = step_view.findViewById<View>(R.id.no_match) as LinearLayout
        line_extra = step_view.findViewById<View>(R.id.line_extra) as LinearLayout
        line_body_type = step_view.findViewById<View>(R.id.line_body_type) as LinearLayout
        line_complexion = step_view.findViewById<View>(R.id.line_complexion) as LinearLayout

        // With no saved language, body type and complexion show only when extra_filed is "show".
        // For "Telugu" they always show, and for any other language they keep the visibility set
        // in the layout.
        if (sp.getString(requireContext(), "what_lang") == "") {
            if (extra_filed == "show") {
                line_body_type.visibility = View.VISIBLE
                line_complexion.visibility = View.VISIBLE
            } else {
                line_body_type.visibility = View.GONE
                line_complexion.visibility = View.GONE
            }
        } else {
            if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                line_body_type.visibility = View.VISIBLE
                line_complexion.visibility = View.VISIBLE
            }
        }

        // Reads religion_id from the saved profile row. Any value other than "1" hides the
        // horoscope sections; with no profile row they keep the layout's visibility.
        val cur2 = mydatabase!!.rawQuery(
            "select * from profile where userid=?",
            arrayOf("" + sp.getString(requireContext(), "user_id"))
        )

        if (cur2.count != 0) {
            cur2.moveToFirst()
            val re_id = cur2.getString(cur2.getColumnIndexOrThrow("religion_id"))
            if (re_id != "1") {
                txt_horo.visibility = View.GONE
                line_sub_caste.visibility = View.GONE
                line_gothram.visibility = View.GONE
                liner_having_dosam.visibility = View.GONE
                line_zodic.visibility = View.GONE
                line_star.visibility = View.GONE
                line_having.visibility = View.GONE
            } else {
                txt_horo.visibility = View.VISIBLE
                line_sub_caste.visibility = View.VISIBLE
                line_gothram.visibility = View.VISIBLE
                line_zodic.visibility = View.VISIBLE
                line_star.visibility = View.VISIBLE
                line_having.visibility = View.VISIBLE
            }

        }
        cur2.close()

        // Restores a saved profile_two row, if there is one. Labels go back into the texts and ids
        // into the tags, so a restored choice uploads the same ids as a fresh pick.
        val cur1 = mydatabase!!.rawQuery(
            "select * from profile_two where userid=?",
            arrayOf("" + sp.getString(requireContext(), "user_id"))
        )
        if (cur1.count != 0) {
            cur1.moveToFirst()
            dosham_remark.setText(cur1.getString(cur1.getColumnIndexOrThrow("dosham_remark")))
            sub_caste.setText(cur1.getString(cur1.getColumnIndexOrThrow("sub_caste")))
            gothram.setText(cur1.getString(cur1.getColumnIndexOrThrow("gothram")))
            height.text = cur1.getString(cur1.getColumnIndexOrThrow("height"))
            weight.text = cur1.getString(cur1.getColumnIndexOrThrow("weight"))
            body_type.text = cur1.getString(cur1.getColumnIndexOrThrow("body_type"))
            complexion.text = cur1.getString(cur1.getColumnIndexOrThrow("complexion"))
            any_disability.text = cur1.getString(cur1.getColumnIndexOrThrow("any_disability"))
            rasi.text = cur1.getString(cur1.getColumnIndexOrThrow("rasi"))
            natchathiram.text = cur1.getString(cur1.getColumnIndexOrThrow("natchathiram"))
            having_dhosam.text = cur1.getString(cur1.getColumnIndexOrThrow("having_dhosam"))
            dhosam.text = cur1.getString(cur1.getColumnIndexOrThrow("dhosam"))
            country.text = cur1.getString(cur1.getColumnIndexOrThrow("country"))
            height.tag = cur1.getString(cur1.getColumnIndexOrThrow("height_id"))
            weight.tag = cur1.getString(cur1.getColumnIndexOrThrow("weight_id"))
            body_type.tag = cur1.getString(cur1.getColumnIndexOrThrow("body_type_id"))
            complexion.tag = cur1.getString(cur1.getColumnIndexOrThrow("complexion_id"))
            any_disability.tag = cur1.getString(cur1.getColumnIndexOrThrow("any_disability_id"))
            rasi.tag = cur1.getString(cur1.getColumnIndexOrThrow("rasi_id"))
            natchathiram.tag = cur1.getString(cur1.getColumnIndexOrThrow("natchathiram_id"))
            having_dhosam.tag = cur1.getString(cur1.getColumnIndexOrThrow("having_dhosam_id"))
            // An empty having_dhosam leaves the dosham row hidden and active unchanged.
            if (having_dhosam.text == "") {
                liner_having_dosam.visibility = View.GONE
            } else {
                if (having_dhosam.tag.toString() == "2") {
                    liner_having_dosam.visibility = View.VISIBLE
                    // dhosam_id is stored as a list string such as "[1, 2]"
                    val uncleanString = cur1.getString(cur1.getColumnIndexOrThrow("dhosam_id"))
                    // The brackets are cut off and spaces removed: "[3, 7]" becomes "3,7", which
                    // splits into 3 and 7, each added to active once. "[]" becomes empty and adds
                    // nothing. A part that is not a number makes toInt throw.
                    val `as` =
                        uncleanString.substring(1, cur1
                            .getString(cur1.getColumnIndexOrThrow("dhosam_id")).length - 1)
                    val s = `as`.replace(" ", "")

                    if (s.trim { it <= ' ' }.isNotEmpty()) {
                        val arr_ID = s.split(",".toRegex()).toTypedArray()
                        if (arr_ID.isNotEmpty()) {
                            for (n in arr_ID.indices) {
                                if (!active.contains(arr_ID[n].toInt())) active.add(arr_ID[n].toInt())
                            }
                        }
                    }
                } else {
                    liner_having_dosam.visibility = View.GONE
                    dhosam.text = ""
                    dhosam.tag = ""
                    active.clear()
                }
            }

            // The country tag is restored before the branch below, because that branch reads it to
            // choose between pickers and typed boxes.
            country.tag = cur1.getString(cur1.getColumnIndexOrThrow("country_id"))

            // With no saved country, the list pickers and pro_ labels are shown, the same layout
            // as country tag 1.
            if (country.text.toString().isEmpty()) {
                edt_city.visibility = View.GONE
                edt_state.visibility = View.GONE
                edt_district.visibility = View.GONE
                city.visibility = View.VISIBLE
                state.visibility = View.VISIBLE
                district.visibility = View.VISIBLE
                txt_state.text = resources.getString(R.string.pro_state_living)
                txt_district.text = resources.getString(R.string.pro_district_living)
                txt_city.text = resources.getString(R.string.pro_city_living)
            } else {
                if (country.tag.toString() == "1") {
                    txt_state.text = resources.getString(R.string.pro_state_living)
                    txt_district.text = resources.getString(R.string.pro_district_living)
                    txt_city.text = resources.getString(R.string.pro_city_living)
                    edt_city.setText("")
                    edt_district.visibility = View.GONE
                    edt_state.visibility = View.GONE
                    edt_state.setText("")
                    edt_district.setText("")
                    state.visibility = View.VISIBLE
                    district.visibility = View.VISIBLE

                    // State text and tag come from the row, and the state tag then decides how
                    // city is restored.
                    state.text = cur1.getString(cur1.getColumnIndexOrThrow("state"))
                    state.tag = cur1.getString(cur1.getColumnIndexOrThrow("state_id"))

                    // For the list-city states, city text and tag come from the city and city_id
                    // columns. Otherwise the saved city text goes into the typed box and city's
                    // tag is set to empty.
                    if (state.tag.toString() == "1" || state.tag.toString() == "3" || state.tag.toString() == "30") {
                        city.text = cur1.getString(cur1.getColumnIndexOrThrow("city"))
                        city.visibility = View.VISIBLE
                        edt_city.visibility = View.GONE
                        city.tag = cur1.getString(cur1.getColumnIndexOrThrow("city_id"))
                    } else {
                        city.visibility = View.GONE
                        edt_city.visibility = View.VISIBLE
                        edt_city.setText(cur1.getString(cur1.getColumnIndexOrThrow("city")))
                        city.tag = ""
                    }

                    // The district name and id are read from the separate district table, since
                    // profile_two has no district column.
                    val cur3 = mydatabase!!.rawQuery(
                        "select * from district where userid=?",
                        arrayOf("" + sp.getString(requireContext(), "user_id"))
                    )
                    if (cur3.count != 0) {
                        cur3.moveToFirst()
                        district.text = cur3.getString(cur3.getColumnIndexOrThrow("district"))
                        district.tag = cur3.getString(cur3.getColumnIndexOrThrow("district_id"))
                    }
                    cur3.close()
                } else {
                    // Other countries restore into the typed boxes. The picker tags are nulled so
                    // local_data_save reads the typed branch, and the typed district comes from
                    // the district table.
                    txt_state.text = resources.getString(R.string.txt_state_living)
                    txt_district.text = resources.getString(R.string.txt_district_living)
                    txt_city.text = resources.getString(R.string.txt_city_living)
                    city.visibility = View.GONE
                    edt_city.visibility = View.VISIBLE
                    edt_state.visibility = View.VISIBLE
                    edt_district.visibility = View.VISIBLE
                    state.visibility = View.GONE
                    district.visibility = View.GONE
                    city.text = ""
                    state.text = ""
                    district.text = ""
                    city.tag = null
                    state.tag = null
                    district.tag = null
                    edt_state.setText(cur1.getString(cur1.getColumnIndexOrThrow("state")))
                    edt_city.setText(cur1.getString(cur1.getColumnIndexOrThrow("city")))

                    val cur3 = mydatabase!!.rawQuery(
                        "select * from district where userid=?",
                        arrayOf("" + sp.getString(requireContext(), "user_id"))
                    )
                    if (cur3.count != 0) {
                        cur3.moveToFirst()
                        edt_district.setText(cur3.getString(cur3.getColumnIndexOrThrow("district")))

                    }
                    cur3.close()
                }
            }

        }
        cur1.close()
        // Connectivity is checked before anything else; without a network nothing is validated,
        // saved or sent.
        con.setOnClickListener { v: View? ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                click_fun(requireActivity(), edit, v)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // Moves the pager back one page and lowers currentStep by one, never below 0.
        skip.setOnClickListener {
            if (Mat_Registration_New.currentStep > 0) {
                Mat_Registration_New.currentStep--
            }
            Mat_Registration_New.viewPager.currentItem = Mat_Registration_New.viewPager.currentItem - 1
        }
    }


    /**
     * Fetches the option list for one field and shows it in the drawer. name is sent as the
     * action; star, state, district and city also send the parent field's tag, so the parent must
     * be chosen first, which onClick checks by its text. The tapped field stops taking clicks
     * until onResponse or onFailure runs.
     */
    fun assign_data_array(name: String) {
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
            view_view!!.isClickable = false
            // All three lists are emptied before the call, so a reply that is not a success leaves
            // the drawer with an empty list.
            data_list.clear()
            temp_id.clear()
            crt_id.clear()
            val rf = Mat_ServerInstance.retrofit_master!!
            val apis = rf.create(
                Get_Details_Api::class.java
            )
            val map = HashMap<String, String>()
            map["action"] = "" + name
            map["user_id"] = "" + sp.getString(requireContext(), "user_id")
            // Example: name "city" sends action=city, user_id, stateid from state.tag and distid
            // from district.tag; a null tag is sent as "null".
            if (name == "star") {
                map["rassid"] = "" + rasi.tag
            }
            if (name == "state") {
                map["countryid"] = "" + country.tag
            }
            if (name == "city") {
                map["stateid"] = "" + state.tag
                map["distid"] = "" + district.tag
            }
            if (name == "district") {
                map["stateid"] = "" + state.tag
            }

            val call = apis.getFiled(16, Mat_Utils.lang_code, map)
            call.enqueue(object : Callback<List<Mat_Get_Filed_Values>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Filed_Values>>,
                    response: Response<List<Mat_Get_Filed_Values>>
                ) {
                    val jsonResponses = response.body()
                    if (jsonResponses != null) {
                        if (jsonResponses.size != 0) {
                            // Only the first element's status is checked. On success, each element
                            // adds its display label and id, in step, to data_list, crt_id and
                            // temp_id.
                            if (jsonResponses[0]!!.status == "success") {
                                for (i in jsonResponses.indices) {

                                    data_list.add(jsonResponses[i]!!.display!!)
                                    crt_id.add(jsonResponses[i]!!.id)
                                    temp_id.add(jsonResponses[i]!!.id)

                                }
                            }
                        }
                    }
                    Mat_Utils.progressDismiss()
                    // The dosham list switches the ListView to multiple choice before its adapter
                    // is set.
                    data_adapter = if (name == "dosham") {
                        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                        Mat_Utils.createDataAdapter(requireContext(), data_list)
                    } else {
                        Mat_Utils.createSpinAdapter(requireContext(), data_list)
                    }
                    first.visibility = View.VISIBLE
                    listView.adapter = data_adapter
                    listView.visibility = View.VISIBLE
                    no_match.visibility = View.GONE
                    line_extra.visibility = View.GONE
                    search_bar.setText("")
                    // Ids saved in active are checked again, so an earlier dosham selection shows
                    // when the list is reopened.
                    if (name == "dosham" && active.size != 0) {
                        for (i in temp_id.indices) {
                            for (j in active.indices) {
                                if (active[j] == temp_id[i]) {
                                    listView.setItemChecked(i, true)
                                }
                            }
                        }
                    }
                    // The drawer is toggled, so a reply that arrives while it is open closes it
                    // rather than showing the new list.
                    if (drawer.isDrawerOpen(GravityCompat.END)) {
                        drawer.closeDrawer(GravityCompat.END)
                    } else {
                        drawer.openDrawer(GravityCompat.END)
                    }
                    view_view!!.isClickable = true
                }

                // A failed call shows a generic toast and makes the field clickable again; the
                // drawer is not opened.
                override fun onFailure(call: Call<List<Mat_Get_Filed_Values>>, t: Throwable) {
                    Mat_Utils.progressDismiss()
                    Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                    view_view!!.isClickable = true

                }
            })
        } else {
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Records the tapped field, hides the keyboard, fetches its list and sets the drawer title.
     * Star, state, district and city show a toast instead of fetching while their parent's text is
     * empty. The search bar shows for height, weight, zodiac, country, state, district and city,
     * even when the fetch was refused.
     */
    override fun onClick(view: View) {
        view_view = view
        Mat_Utils.hideKeyboardFrom(requireContext(), view_view!!)
        if (view === step_view.findViewById<View>(R.id.height)) {

            assign_data_array("height")
            nav_title.setText(R.string.height)
            search_bar.visibility = View.VISIBLE

        } else if (view === step_view.findViewById<View>(R.id.weight)) {
            assign_data_array("weight")
            nav_title.setText(R.string.weight)
            search_bar.visibility = View.VISIBLE

        } else if (view === step_view.findViewById<View>(R.id.body_type)) {
            assign_data_array("body_type")
            nav_title.setText(R.string.body_type)
            search_bar.visibility = View.GONE
        } else if (view === step_view.findViewById<View>(R.id.complexion)) {
            assign_data_array("complexion")
            nav_title.setText(R.string.complexion)
            search_bar.visibility = View.GONE
        } else if (view === step_view.findViewById<View>(R.id.any_disability)) {
            assign_data_array("disability")
            nav_title.setText(R.string.disability)
            search_bar.visibility = View.GONE
        } else if (view === step_view.findViewById<View>(R.id.rasi)) {
            assign_data_array("rasi")
            nav_title.setText(R.string.zodic)
            search_bar.visibility = View.VISIBLE
        } else if (view === step_view.findViewById<View>(R.id.natchathiram)) {
            if (rasi.length() != 0) {
                assign_data_array("star")
                nav_title.setText(R.string.star)
            } else {
                Toasty.normal(requireContext(), R.string.sel_star).show()
            }
            search_bar.visibility = View.GONE
        } else if (view === step_view.findViewById<View>(R.id.having_dhosam)) {
            assign_data_array("having_dosham")
            nav_title.setText(R.string.having_dhosam)
            search_bar.visibility = View.GONE
        } else if (view === step_view.findViewById<View>(R.id.dhosam)) {
            assign_data_array("dosham")
            nav_title.setText(R.string.dhosam)
            search_bar.visibility = View.GONE
        } else if (view === step_view.findViewById<View>(R.id.country)) {
            assign_data_array("country")
            nav_title.setText(R.string.country)
            search_bar.visibility = View.VISIBLE
        } else if (view === step_view.findViewById<View>(R.id.state)) {
            if (country.length() != 0) {
                assign_data_array("state")
                nav_title.setText(R.string.state)
            } else {
                Toasty.normal(requireContext(), R.string.sel_country).show()
            }
            search_bar.visibility = View.VISIBLE
        } else if (view === step_view.findViewById<View>(R.id.district)) {
            if (state.length() != 0) {
                assign_data_array("district")
                nav_title.setText(R.string.district)
            } else {
                Toasty.normal(requireContext(), R.string.sel_state).show()
            }
            search_bar.visibility = View.VISIBLE
        } else if (view === step_view.findViewById<View>(R.id.city)) {
            if (district.length() != 0) {
                assign_data_array("city")
                nav_title.setText(R.string.city)
            } else {
                Toasty.normal(requireContext(), R.string.sel_dist).show()
            }
            search_bar.visibility = View.VISIBLE
        }
    }


    // Upload step two data to server
    private fun upload() {
        // The continue button is disabled and the previous reply cleared before the worker starts;
        // each branch of the reply handler makes the button clickable again.
        con.isClickable = false
        status = null
        message = null
        result_result = null
        Mat_Utils.showProgressDialog(requireContext() as Activity, "Uploading wait for few minutes... ", false)
        // Bound to the looper of the calling thread, the main thread when reached through the
        // continue button. The worker sends it one message after the request finishes or throws.
        val uiHandler: Handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                val r = Runnable {
                    try {
                        // An empty or missing reply leaves status and message unset. Parse
                        // errors are ignored the same way.
                        if (result_result != null && result_result != "") {
                            val jsonarray = JSONArray(result_result)
                            // If the reply holds several objects, the status and message of the
                            // last one are used.
                            for (i in 0 until jsonarray.length()) {
                                val jsonobject = jsonarray.getJSONObject(i)
                                status = jsonobject.getString("status")
                                message = jsonobject.getString("message")
                            }
                        }
                    } catch (e: JSONException) {
                    }

                    when {
                        // On success, progress is recorded in preferences, data_in rewrites the
                        // local tables, the previous button is shown, and both the pager page and
                        // currentStep move forward by one.
                        status != null && status == "success" -> {
                            sp.putString(requireContext(), "action", "step-3")
                            sp.putInt(requireContext(), "load", 0)
                            sp.putString(requireContext(), "profile_reload", "yes")
                            sp.putString(requireContext(), "reg_step", "2")
                            data_in(requireContext())
                            Mat_Utils.progressDismiss()
                            Mat_Registration_New.previous!!.visibility = View.VISIBLE
                            Mat_Registration_New.viewPager.setCurrentItem(Mat_Registration_New.viewPager.currentItem + 1)
                            Mat_Registration_New.currentStep++
                        }
                        // A "failed" reply shows the server's message; any other outcome only
                        // closes the dialog.
                        status != null && status == "failed" -> {
                            Mat_Utils.progressDismiss()
                            Toasty.normal(requireContext(), message!!).show()
                        }
                        else -> Mat_Utils.progressDismiss()
                    }
                    con.isClickable = true
                }
                // Posts the parsing and UI work to the main thread through the activity.
                requireActivity().runOnUiThread(r)
            }
        }
        // Builds and sends the request off the main thread. Any exception, including one from
        // reading preferences, is caught, and the handler is signalled afterwards anyway, so the
        // progress dialog always closes.
        object : Thread() {
            override fun run() {
                val serverUrl = "" + Mat_Utils.URL_MAIN
                val app_via = Mat_Utils.getOtherAppContentFromMetaData(requireContext())
                val vcode = sp.getString(requireContext(), "v_code")
                // The query string carries app_via, v_code and the mat_lang preference as langID,
                // plus a fixed lib_v_code.
                val your_url =
                    serverUrl + "?app_via=" + app_via + "&v_code=" + vcode + "&langID=" + sp.getString(
                        requireContext(),
                        "mat_lang"
                    ) + "&lib_v_code=16"
                try {
                    val multipart = Mat_Multipart(URL(your_url))
                    multipart.addFormField("action", "register")
                    multipart.addFormField(
                        "user_id",
                        "" + sp.getString(requireContext(), "user_id")
                    )
                    // Typed text is trimmed and then stripped of - + ^ : , and '; gothram also
                    // loses its digits, matching what the local save stores.
                    val subcast =
                        "" + sub_caste.text.toString().trim { it <= ' ' }.replace("[-+^:,']".toRegex(), "")
                    multipart.addFormField("secondary[sub_caste]", subcast)
                    val remark =
                        "" + dosham_remark.text.toString().trim { it <= ' ' }.replace(
                            "[-+^:,']".toRegex(),
                            ""
                        )
                    multipart.addFormField("secondary[dosham_remark]", remark)
                    val goth = "" + gothram.text.toString().trim { it <= ' ' }.replace(
                        "[-+^:,'0-9]".toRegex(),
                        ""
                    )
                    multipart.addFormField("secondary[gothram]", goth)
                    // Picker fields send their id tags, not their labels.
                    multipart.addFormField("secondary[height]", "" + height.tag)
                    multipart.addFormField("secondary[weight]", "" + weight.tag)
                    multipart.addFormField("secondary[body_type]", "" + body_type.tag)
                    multipart.addFormField("secondary[complexion]", "" + complexion.tag)
                    multipart.addFormField("secondary[disability]", "" + any_disability.tag)
                    multipart.addFormField("secondary[rasi]", "" + rasi.tag)
                    multipart.addFormField("secondary[star]", "" + natchathiram.tag)
                    multipart.addFormField("secondary[having_dosham]", "" + having_dhosam.tag)
                    // The dosham ids are sent as the list's text, for example "[3, 7]", or "[]"
                    // when none are chosen.
                    multipart.addFormField("secondary[dosham]", "" + active)
                    multipart.addFormField("secondary[country]", "" + country.tag)

                    val api_via = Mat_Utils.getOtherAppContentFromMetaData(requireContext())
                    // app_via and v_code are asserted non-null. If either is null, the throw is
                    // caught below and nothing is sent.
                    multipart.addFormField("primary[app_via]", api_via!!)
                    val v_code = sp.getString(requireContext(), "v_code")
                    multipart.addFormField("primary[v_code]", v_code!!)
                    val y = "" + Mat_Step_one_fragment.year.text
                    val m = "" + Mat_Step_one_fragment.month.text
                    val d = "" + Mat_Step_one_fragment.date.text
                    // Date of birth is joined from the step-one fields as year-month-day with no
                    // padding: "1995", "4" and "12" give "1995-4-12".
                    multipart.addFormField("primary[dob]", "$y-$m-$d")

                    // A state with text means the pickers were used, so the state tag, the city
                    // tag or typed city by the state-tag rule, and the district tag are sent. With
                    // an empty state, all three come from the typed boxes.
                    if (Mat_Step_two_fragment.state.length() != 0) {
                        multipart.addFormField("secondary[state]", "" + Mat_Step_two_fragment.state.tag)
                        if (Mat_Step_two_fragment.state.tag.toString() == "1" || Mat_Step_two_fragment.state.tag.toString() == "3" || Mat_Step_two_fragment.state.tag.toString() == "30") {
                            multipart.addFormField("secondary[city]", "" + city.tag)
                        } else {
                            multipart.addFormField(
                                "secondary[city]",
                                "" + edt_city.text.toString()
                                    .replace("[-+^:,']".toRegex(), "")
                            )
                        }
                        multipart.addFormField("secondary[district]", "" + district.tag)
                    } else {
                        multipart.addFormField(
                            "secondary[state]",
                            "" + edt_state.text.toString()
                                .replace("[-+^:,']".toRegex(), "")
                        )
                        multipart.addFormField(
                            "secondary[city]", "" + edt_city.text.toString()
                                .replace("[-+^:,']".toRegex(), "")
                        )
                        multipart.addFormField(
                            "secondary[district]",
                            "" + edt_district.text.toString()
                                .replace("[-+^:,']".toRegex(), "")
                        )


                    }
                    // via "edit_ok" sends step "edit"; anything else, null included, sends step
                    // "2".
                    if (via == "edit_ok") {
                        multipart.addFormField("step", "edit")
                    } else {
                        multipart.addFormField("step", "2")
                    }
                    multipart.addFormField("vcode", "" + sp.getString(requireContext(), "version"))

                    // edit_complete is added only when the first fragment in
                    // Mat_Match_List_New.get_fragments has acStatus "active".
                    if (Mat_Match_List_New.get_fragments[0]!!.acStatus != null && Mat_Match_List_New.get_fragments[0]!!.acStatus == "active") {
                        multipart.addFormField("edit_complete", "" + 1)
                    }

                    // The handler is signalled after this call returns or throws.
                    multipart.upload(TwoUploadListener())
                } catch (ex: Exception) {
                }
                uiHandler.sendEmptyMessage(0)
            }
        }.start()

    }

    /**
     * Runs after a success reply. It writes the same profile_two and district rows as
     * local_data_save, from the same widgets and by the same rules, and sets register_one to "yes"
     * unless edit is "yes". It runs in edit mode too, so the local copy follows each successful
     * upload.
     */
    private fun data_in(context: Context) {
        var get_state = ""
        var get_city: String
        var get_dist = ""

        // Same location rule as local_data_save: a non-empty state tag reads the pickers,
        // otherwise all three typed boxes are read.
        if (state.tag != null) {
            if (state.tag.toString().length != 0) {
                val state_data = state.text.toString()
                get_state = "" + state_data.replace("[-+^:,']".toRegex(), "")
                if (state.tag.toString() == "1" || state.tag.toString() == "3" || state.tag.toString() == "30") {
                    val city_data = city.text.toString()
                    get_city = "" + city_data.replace("[-+^:,']".toRegex(), "")
                } else {
                    val city_data = edt_city.text.toString()
                    get_city = "" + city_data.replace("[-+^:,']".toRegex(), "")
                }
                val dist_data = district.text.toString()
                get_dist = "" + dist_data.replace("[-+^:,']".toRegex(), "")

            } else {
                val state_data = edt_state.text.toString()
                get_state = "" + state_data.replace("[-+^:,']".toRegex(), "")
                val city_data = edt_city.text.toString()
                get_city = "" + city_data.replace("[-+^:,']".toRegex(), "")
                val dist_data = edt_district.text.toString()
                get_dist = "" + dist_data.replace("[-+^:,']".toRegex(), "")
            }
        } else {
            val state_data = edt_state.text.toString()
            get_state = "" + state_data.replace("[-+^:,']".toRegex(), "")
            val city_data = edt_city.text.toString()
            get_city = "" + city_data.replace("[-+^:,']".toRegex(), "")
            val dist_data = edt_district.text.toString()
            get_dist = "" + dist_data.replace("[-+^:,']".toRegex(), "")
        }

        val cur1 = mydatabase!!.rawQuery(
            "select * from profile_two where userid=?",
            arrayOf("" + sp.getString(context, "user_id"))
        )
        if (cur1.count == 0) {
            cur1.moveToFirst()
            val user_id = sp.getString(context, "user_id")
            val subcast =
                "" + sub_caste.text.toString().replace("[-+^:,']".toRegex(), "")
            val goth = "" + gothram.text.toString().replace("[-+^:,'0-9]".toRegex(), "")
            val height = "" + Mat_Step_two_fragment.height.text
            val weight = "" + Mat_Step_two_fragment.weight.text
            val body_type = "" + Mat_Step_two_fragment.body_type.text
            val complex = "" + complexion.text
            val disable = "" + any_disability.text
            val rasi = "" + Mat_Step_two_fragment.rasi.text
            val star = "" + natchathiram.text
            val dosham = "" + having_dhosam.text
            val dosham_get = "" + Mat_Step_two_fragment.dhosam.text
            val country = "" + Mat_Step_two_fragment.country.text
            val height_id = Mat_Step_two_fragment.height.tag
            val weight_id = Mat_Step_two_fragment.weight.tag
            val body_type_id = Mat_Step_two_fragment.body_type.tag
            val complex_id = complexion.tag
            val disable_id = any_disability.tag
            val rasi_id = Mat_Step_two_fragment.rasi.tag
            val star_id = natchathiram.tag
            val dosham_id = having_dhosam.tag
            val country_id = Mat_Step_two_fragment.country.tag
            val state_id = state.tag
            val city_id = city.tag
            val dor: String =
                "" + dosham_remark.text.toString().replace("[-+^:,']".toRegex(), "")

            // Binds by position as in local_data_save, so the text of active lands in dhosam_id in
            // the bracketed form inisiation parses.
            mydatabase!!.execSQL(
                "INSERT INTO profile_two(userid,sub_caste,gothram,height,weight,body_type,complexion,any_disability,rasi,natchathiram,having_dhosam,dhosam,country,state,city,height_id,weight_id,body_type_id,complexion_id,any_disability_id,rasi_id,natchathiram_id,having_dhosam_id,dhosam_id,country_id,state_id,city_id,dosham_remark) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                arrayOf<Any?>(
                    "" + user_id, subcast, goth, height,
                    weight, body_type, complex, disable, rasi, star, dosham, dosham_get, country, get_state, get_city, "" + height_id, "" + weight_id, "" + body_type_id, "" + complex_id, "" + disable_id, "" + rasi_id, "" + star_id, "" + dosham_id, "" + active, "" + country_id, "" + state_id, "" + city_id, dor
                )
            )
        } else {
            val dor: String =
                "" + dosham_remark.text.toString().replace("[-+^:,']".toRegex(), "")
            val sub_sat_id =
                "" + sub_caste.text.toString().replace("[-+^:,']".toRegex(), "")
            val sub_goth =
                "" + gothram.text.toString().replace("[-+^:,'0-9]".toRegex(), "")
            val height = "" + Mat_Step_two_fragment.height.text
            val weight = "" + Mat_Step_two_fragment.weight.text
            val body_type = "" + Mat_Step_two_fragment.body_type.text
            val complex = "" + complexion.text
            val disable = "" + any_disability.text
            val rasi = "" + Mat_Step_two_fragment.rasi.text
            val star = "" + natchathiram.text
            val dosham = "" + having_dhosam.text
            val dosham_get = "" + Mat_Step_two_fragment.dhosam.text
            val country = "" + Mat_Step_two_fragment.country.text
            val height_id = Mat_Step_two_fragment.height.tag
            val weight_id = Mat_Step_two_fragment.weight.tag
            val body_type_id = Mat_Step_two_fragment.body_type.tag
            val complex_id = complexion.tag
            val disable_id = any_disability.tag
            val rasi_id = Mat_Step_two_fragment.rasi.tag
            val star_id = natchathiram.tag
            val dosham_id = having_dhosam.tag
            val country_id = Mat_Step_two_fragment.country.tag
            val state_id = state.tag
            val city_id = city.tag

            mydatabase!!.execSQL(
                "Update profile_two set dosham_remark=?,sub_caste=?,gothram=?,height=?,weight=?,body_type=?,complexion=?,any_disability=?,rasi=?,natchathiram=?,having_dhosam=?,dhosam=?,country=?,state=?,city=?,height_id=?,weight_id=?,body_type_id=?,complexion_id=?,any_disability_id=?,rasi_id=?,natchathiram_id=?,having_dhosam_id=?,dhosam_id=?,country_id=?,state_id=?,city_id=? where userid=?",
                arrayOf<Any?>(
                    dor, sub_sat_id, sub_goth, height, weight, body_type, complex, disable, rasi, star, dosham, dosham_get, country, get_state, get_city, "" + height_id, "" + weight_id, "" + body_type_id, "" + complex_id, "" + disable_id, "" + rasi_id, "" + star_id, "" + dosham_id, "" + active, "" + country_id, "" + state_id, "" + city_id,
                    "" + sp.getString(context, "user_id")
                )
            )
        }
        cur1.close()

        // Inserts the district row when none exists for the user, and otherwise updates it with
        // the name and the picker's district tag.
        val cur3 = mydatabase!!.rawQuery(
            "select * from district where userid=?",
            arrayOf("" + sp.getString(context, "user_id"))
        )
        if (cur3.count == 0) {
            cur3.moveToFirst()
            mydatabase!!.execSQL(
                "INSERT INTO district(userid,district,district_id) values (?,?,?);",
                arrayOf<Any?>("" + sp.getString(context, "user_id"), get_dist, "" + district.tag)
            )
        } else {
            mydatabase!!.execSQL(
                "Update district set userid=?,district=?,district_id=?;",
                arrayOf<Any?>("" + sp.getString(context, "user_id"), get_dist, "" + district.tag)
            )
        }
        cur3.close()
        // The register_one flag is set only outside edit mode, after both tables have been
        // written.
        if (edit != "yes")
            sp.putString(context, "register_one", "yes")

    }
}
