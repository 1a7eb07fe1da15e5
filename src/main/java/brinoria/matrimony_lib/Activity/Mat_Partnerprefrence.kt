/*
 * Lets the user whose user_id is stored in Mat_SharedPreference view and edit partner preferences.
 * Each preference is kept in a TextView: its text is the shown label and its tag holds the chosen
 * ids. On start the activity binds its views, then data_load fills them from the local SQLite
 * table partnerTable and from the profile row's religion_id, creating a default row through
 * filter_data_insert when none exists. Tapping a preference stores that view in view_view and
 * calls assign_data_array, which fetches the options with Retrofit, rebuilds the parallel lists
 * with a sentinel id 0 at index 0, and opens the right-hand drawer. Checks in listView1 are
 * tracked in active and written back to the tapped view by data_set, and the save button sends the
 * tags to the server through send_server_prefrence.
 */
package brinoria.matrimony_lib.Activity

import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.SparseBooleanArray
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.GetFiled
import brinoria.matrimony_lib.Model.Save_Moudule
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imagepicker.SeekBarRangedView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * Each preference TextView is registered with this activity as its click listener in inzilation,
 * so onClick receives the taps on every preference field.
 */
@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
class Mat_Partnerprefrence : AppCompatActivity(), View.OnClickListener
{
    // Set to the action name passed to assign_data_array each time a list request starts.
    lateinit var user_select: String

    // Ids of the rows currently shown in listView1 or listView, index for index. After a search
    // filter, row i of the adapter has id temp_id[i], so the click handlers translate positions
    // through this list rather than crt_id.
    var temp_id = ArrayList<Int>()
    // Ids checked for the field being edited. Id 0 is the Any or Doesn`t Matter sentinel and
    // stands for every option. data_set stores this list's toString, for example "[4, 9]", as the
    // field's tag.
    var active = ArrayList<Int>()
    // Full unfiltered id list for the current drawer list, parallel to data_list. The search
    // filters read from it so that temp_id can be rebuilt on each keystroke.
    var crt_id = ArrayList<Int>()
    // Age range bar. Its callback is attached in data_load only once a partnerTable row exists.
    var seekBarRangedView: SeekBarRangedView? = null
    lateinit var geg_gen: String
    lateinit var marital_status_txt: TextView
    lateinit var disability_txt: TextView
    lateinit var education_txt: TextView
    lateinit var employed_txt: TextView
    lateinit var pre_country: TextView
    lateinit var pre_state: TextView
    lateinit var pre_district: TextView

    // Labels of the current drawer list. Index 0 holds the sentinel label added in
    // assign_data_array.
    lateinit var data_list: ArrayList<String>
    // Same ids as crt_id but as strings, used with indexOf to find the label for an id when
    // building the comma-joined text.
    lateinit var data_id: ArrayList<String>
    lateinit var search_bar: EditText
    lateinit var search_bar1: EditText
    lateinit var no_match: LinearLayout
    lateinit var no_match1: LinearLayout
    lateinit var txt_done: TextView
    // Supplies user_id for the database queries and requests, and v_code for the response key
    // check and the save request.
    var sp: Mat_SharedPreference? = null
    lateinit var navi_title: TextView
    var val_val = 0
    // Last label built by data_set from the checked ids, or its Any or Doesn`t Matter fallback
    // when nothing was checked.
    lateinit var value_value: String
    // Local SQLite table holding one preference row per user, keyed by ID.
    var table = "partnerTable"
    // Read from the intent extras. The value "edit" stops back and home navigation from calling
    // finish on Mat_Registration_New.close_class. Being lateinit, it must be set from the extras
    // before onKeyDown or onOptionsItemSelected reads it.
    lateinit var via: String
    // Read from the intent extras. The value "no" hides the skip button in inzilation.
    lateinit var show: String
    lateinit var from_clm: String
    lateinit var to_clmn: String
    lateinit var from_id_clm: String
    lateinit var to_id_clm: String
    lateinit var main_json_name: String
    lateinit var from_spinner: Spinner
    lateinit var to_spinner: Spinner
    lateinit var line_district: LinearLayout
    lateinit var line_state: LinearLayout
    lateinit var line_dhosam: LinearLayout
    lateinit var line_extra: LinearLayout
    lateinit var line_extra1: LinearLayout
    lateinit var line_doham_one: LinearLayout
    lateinit var pre_dhosam: TextView
    lateinit var having_dosam_txt: TextView
    lateinit var drawer: DrawerLayout
    lateinit var listView: ListView
    lateinit var adapter_spin: ArrayAdapter<String>
    // Adapter on listView or listView1. It is replaced by each search keystroke and each list
    // response, so click positions refer to the list set last.
    lateinit var data_adapter: ArrayAdapter<String>
    lateinit var listView1: ListView
    lateinit var skip: TextView
    lateinit var ok_filter: TextView
    lateinit var age_txt: TextView
    lateinit var age_to: TextView
    lateinit var first: RelativeLayout
    lateinit var second: RelativeLayout
    lateinit var navi_title_one: TextView
    lateinit var navi_title_two: TextView
    lateinit var third: RelativeLayout
    // Handle to the private "matrimony" database opened in onCreate. send_server_prefrence opens
    // its own local handle instead.
    var mydatabase: SQLiteDatabase? = null
    lateinit var toolbar: Toolbar
    // The preference view tapped last. onClick sets it before any request so that the response
    // handler, the list click handler and data_set know which field to fill.
    lateinit var view_view:View

    // Setup order matters. Extras are read before inzilation because inzilation checks show.
    // inzilation binds the views before data_load writes into them and before the listeners below
    // are attached.
    protected override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_partner)
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = resources.getString(R.string.partner_pref)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Opens or creates the app's private "matrimony" database, from which partnerTable and
        // profile are read.
        mydatabase = openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        sp = Mat_SharedPreference()
        val extras = intent.extras
        if (extras != null)
        {
            // A missing key gives the text "null" from toString. That is neither "edit" nor "no",
            // so the non-edit navigation runs and the skip button stays visible.
            via = extras.getString("via").toString()
            show = extras.getString("show").toString()
        }
        inzilation()
        data_load()
        // Taps on listView only close the drawer, clear its search text and hide the keyboard; no
        // selection is stored from this list.
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            drawer.closeDrawer(GravityCompat.END)
            search_bar.setText("")
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(listView.windowToken, 0)
        }
        // Filters the drawer list by the search text. Matching is a case-insensitive substring
        // test in the default locale, and temp_id is rebuilt alongside so the new adapter's
        // positions map to the right ids.
        search_bar.addTextChangedListener(object : TextWatcher
        {
            override fun afterTextChanged(arg0: Editable)
            {}

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int)
            {}

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int)
            {
                var temp = ArrayList<String>()
                temp.clear()
                temp_id.clear()
                var i = 0
                val length = data_list.size
                while (i < length)
                {
                    // Example: with data_list ["Any", "Alpha", "Beta"] and crt_id [0, 3, 8],
                    // typing "al" keeps only "Alpha", giving temp ["Alpha"] and temp_id [3]. An
                    // empty query matches every row and restores the full list.
                    if (data_list[i].uppercase(Locale.getDefault()).contains(cs.toString().uppercase(Locale.getDefault())))
                    {
                        temp.add(data_list[i])
                        temp_id.add(crt_id[i])
                    }
                    i++
                }
                // With no match the list is hidden and the no_match view is shown instead; temp_id
                // is then empty.
                if (temp.size != 0)
                {
                    data_adapter = ArrayAdapter(this@Mat_Partnerprefrence, android.R.layout.simple_spinner_dropdown_item, temp)
                    listView.adapter = data_adapter
                    listView.visibility = View.VISIBLE
                    no_match.visibility = View.GONE
                } else
                {
                    listView.visibility = View.GONE
                    no_match.visibility = View.VISIBLE
                }
                // line_extra is hidden whenever the filter runs, whether or not anything matched.
                line_extra.visibility = View.GONE
            }
        })
        // Handles picks in the drawer list. Country and state are single choices that write
        // straight into their views. Every other field is multi-choice: its checks are merged into
        // active, and the joined label is passed to data_set.
        listView1.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View?, position: Int, id: Long ->
            var temp = StringBuilder()
            var str = ""
            val mChecked = SparseBooleanArray()
            mChecked.clear()
            // findViewById returns the view bound to pre_country in inzilation, so this identity
            // test holds while the country field is being edited.
            if (view_view === findViewById<View>(R.id.pref_country))
            {
                pre_country.text = data_adapter.getItem(position)
                // ArrayAdapter.getItemId returns the position itself, so this is
                // temp_id[position], the id of the tapped row in the filtered list.
                pre_country.tag = temp_id[data_adapter.getItemId(position).toInt()]

                // Ids 0 (the Any sentinel) and 1 show the state and district rows; any other
                // country hides them.
                if (pre_country.tag.toString() == "0" || pre_country.tag.toString() == "1")
                {
                    line_state.visibility = View.VISIBLE
                    line_district.visibility = View.VISIBLE
                } else
                {
                    line_state.visibility = View.GONE
                    line_district.visibility = View.GONE
                }
                // A new country invalidates the earlier sub-choices, so state and district go back
                // to the Any label with an empty tag.
                pre_state.text = resources.getString(R.string.any)
                pre_state.tag = ""
                pre_district.text = resources.getString(R.string.any)
                pre_district.tag = ""
                drawer.closeDrawer(GravityCompat.END)
            } else
            {
                if (view_view === findViewById<View>(R.id.pre_state))
                {
                    pre_state.text = data_adapter.getItem(position)
                    pre_state.tag = temp_id[data_adapter.getItemId(position).toInt()]
                    // Choosing the sentinel row stores the Any label and an empty tag rather than
                    // id 0, matching how the other fields record Any.
                    if (pre_state.tag.toString() == "0")
                    {
                        pre_state.text = resources.getString(R.string.any)
                        pre_state.tag = ""
                    }
                    // Changing state resets district, since assign_data_array requests districts
                    // for the chosen state.
                    pre_district.text = resources.getString(R.string.any)
                    pre_district.tag = ""
                    drawer.closeDrawer(GravityCompat.END)
                } else
                {
                    // This label test decides whether the tapped row is the sentinel. It must
                    // match exactly the literals that assign_data_array puts at index 0, including
                    // the backtick in Doesn`t Matter.
                    if (listView1.getItemAtPosition(position).toString() != "Any" && listView1.getItemAtPosition(position).toString() != "Doesn`t Matter")
                    {
                        // The first pass counts how many rows are checked, so the second pass can
                        // tell when every real option is chosen.
                        val checkedItemPositions = listView1.checkedItemPositions
                        var check_size = 0
                        for (i2 in 0 until checkedItemPositions.size())
                        {
                            val item = checkedItemPositions.keyAt(i2)
                            if (checkedItemPositions[item])
                            {
                                check_size++
                            }
                        }
                        // The second pass walks every key in the check array. Checked rows add
                        // their id to active if it is not already there. Unchecked rows remove
                        // their id and clear the sentinel.
                        for (i in 0 until checkedItemPositions.size())
                        {
                            val item = checkedItemPositions.keyAt(i)
                            if (checkedItemPositions[item])
                            {
                                if (!active.contains(temp_id[item]))
                                {
                                    active.add(temp_id[item])
                                    // data_id holds the sentinel plus the real options, so its
                                    // size minus one is the number of real options. Example:
                                    // data_id ["0", "4", "6", "9"] with three checked rows gives 3
                                    // == 3, so the sentinel row is checked too and 0 joins active.
                                    if (data_id.size - 1 == check_size)
                                    {
                                        if (listView1.getItemAtPosition(0).toString() == "Any" || listView1.getItemAtPosition(0).toString() == "Doesn`t Matter")
                                        {
                                            listView1.setItemChecked(0, true)
                                            active.add(0)
                                        }
                                    }
                                }
                            } else
                            {
                                if (temp_id.size > i)
                                {
                                    active.remove(temp_id[item])
                                }
                                // Unchecking a real option means not everything is chosen, so the
                                // sentinel row is unchecked.
                                if (listView1.getItemAtPosition(0).toString() == "Any" || listView1.getItemAtPosition(0).toString() == "Doesn`t Matter")
                                {
                                    listView1.setItemChecked(0, false)
                                }
                                // Finds the position of id 0 in active and removes it by index;
                                // the last match found is the one removed.
                                var temp = false
                                var temp_no: Int? = 0
                                for (i3 in active.indices)
                                {
                                    if (active[i3] == 0)
                                    {
                                        temp_no = i3
                                        temp = true
                                    }
                                }
                                if (temp)
                                {
                                    active.removeAt(temp_no!!)
                                }
                            }
                        }
                    } else
                    {
                        // When the sentinel row is tapped, active is rebuilt from scratch, so the
                        // tap selects or clears all options together.
                        val checkedItemPositions = listView1.checkedItemPositions
                        val item = checkedItemPositions.keyAt(position)
                        active.clear()

                        // If the sentinel ends up checked, every id in crt_id, 0 included, goes
                        // into active and its row is checked. Otherwise all rows are unchecked and
                        // active stays empty.
                        if (checkedItemPositions[item])
                        {
                            for (i in crt_id.indices)
                            {
                                active.add(crt_id[i])
                                listView1.setItemChecked(i, true)
                            }
                        } else
                        {
                            for (i in crt_id.indices)
                            {
                                active.remove(crt_id[i])
                                listView1.setItemChecked(i, false)
                            }
                        }
                    }

                    // Joins the labels of the ids in active, in the order they were added, with ",
                    // " between them. str starts empty, so there is no leading separator. Example:
                    // active [4, 9], data_id ["0", "4", "6", "9"] and data_list ["Any", "A", "B",
                    // "C"] give "A, C". Ids missing from data_id are skipped.
                    run {
                        var i = 0
                        while (i < active.size)
                        {

                            if (data_id.contains("" + active[i]))
                            {
                                temp.append(str)
                                    .append(data_list[data_id.indexOf("" + active[i])])
                                str = ", "
                            }
                            i++
                        }
                    }

                    // data_set decides from active and the built text what the edited view shows
                    // and which tag it keeps.
                    data_set(temp)
                }
            }
        }
        // Filters listView1 the same way as search_bar does. It must also restore the check marks,
        // because a new adapter starts with no rows checked.
        search_bar1.addTextChangedListener(object : TextWatcher
        {
            override fun afterTextChanged(arg0: Editable)
            {}

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int)
            {}

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int)
            {
                var temp = ArrayList<String>()
                temp.clear()
                temp_id.clear()
                var i = 0
                val length = data_list.size
                while (i < length)
                {
                    if (data_list[i].uppercase(Locale.getDefault()).contains(cs.toString().uppercase(Locale.getDefault())))
                    {
                        temp.add(data_list[i])
                        temp_id.add(crt_id[i])
                    }
                    i++
                }
                if (temp.size != 0)
                {
                    // Country and state lists keep single choice. Every other field uses the
                    // multiple-choice row layout and choice mode.
                    if (view_view === findViewById<View>(R.id.pref_country) || view_view === findViewById<View>(R.id.pre_state))
                    {
                        data_adapter = ArrayAdapter(this@Mat_Partnerprefrence, android.R.layout.simple_spinner_dropdown_item, temp)
                        listView1.choiceMode = ListView.CHOICE_MODE_SINGLE
                    } else
                    {
                        data_adapter = ArrayAdapter(this@Mat_Partnerprefrence, android.R.layout.simple_list_item_multiple_choice, temp)
                        listView1.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                    }
                    listView1.adapter = data_adapter
                    listView1.visibility = View.VISIBLE

                    no_match1.visibility = View.GONE
                } else
                {
                    listView1.visibility = View.GONE
                    no_match1.visibility = View.VISIBLE
                }
                line_extra1.visibility = View.GONE
                if (view_view !== findViewById<View>(R.id.pref_country) || view_view !== findViewById<View>(R.id.pre_state))
                {
                    // Re-checks each filtered row whose id is already in active, going through the
                    // new temp_id so the filtered positions line up.
                    for (i2 in temp_id.indices)
                    {
                        if (active.contains(temp_id[i2]))
                        {
                            listView1.setItemChecked(i2, true)
                        }
                    }
                    // When active holds as many ids as there are real options, the sentinel row is
                    // checked too and 0 is added to active. Example: data_id of size 4 with active
                    // [4, 6, 9] gives 3 == 3.
                    if (data_id.size - 1 == active.size)
                    {
                        if (listView1.getItemAtPosition(0).toString() == "Any" || listView1.getItemAtPosition(0).toString() == "Doesn`t Matter")
                        {
                            listView1.setItemChecked(0, true)
                            active.add(0)
                        }
                    }
                }
            }
        })
    }

    // Writes the result of a multi-choice pick into the view in view_view. An empty label falls
    // back to Doesn`t Matter or Any. If active holds the sentinel 0, the view shows the resource
    // string with an empty tag; otherwise it shows the joined label, with active's list text, such
    // as "[4, 9]", as its tag.
    private fun data_set(temp: StringBuilder)
    {

        // Copies the builder's text. The later appends to temp change only the caller's builder,
        // which is not read again.
        value_value = "" + temp
        // The when matches view_view against each bound view, so only the branch of the field
        // being edited runs; a view not listed here is left unchanged.
        when (view_view)
        {
            marital_status_txt ->
            {
                if (value_value == "")
                {
                    temp.append("Doesn`t Matter")
                    value_value = "Doesn`t Matter"
                }
                if (active.contains(0))
                {
                    marital_status_txt.text = resources.getString(R.string.does_not_matter)
                    marital_status_txt.tag = ""
                } else
                {
                    marital_status_txt.text = value_value
                    marital_status_txt.tag = "" + active
                }
            }
            disability_txt ->
            {
                if (value_value == "")
                {
                    temp.append("Doesn`t Matter")
                    value_value = "Doesn`t Matter"
                }
                if (active.contains(0))
                {
                    disability_txt.text = resources.getString(R.string.does_not_matter)
                    disability_txt.tag = ""
                } else
                {
                    disability_txt.text = value_value
                    disability_txt.tag = "" + active
                }
            }
            // Besides the usual update, any change to having dosham resets the dosham detail to
            // Any, so a detail chosen for an earlier answer is not kept.
            having_dosam_txt ->
            {
                if (value_value == "")
                {
                    temp.append("Doesn`t Matter")
                    value_value = "Doesn`t Matter"
                }
                if (active.contains(0))
                {

                    having_dosam_txt.text =
                        resources.getString(R.string.does_not_matter)
                    having_dosam_txt.tag = ""
                } else
                {
                    having_dosam_txt.text = value_value
                    having_dosam_txt.tag = "" + active
                }

                pre_dhosam.text = resources.getString(R.string.any)
                pre_dhosam.tag = ""

                // The dosham detail row is shown when the having-dosham tag text contains "2", as
                // in the tags "[2]" or "[1, 2]".
                if (having_dosam_txt.tag.toString().contains("2") || having_dosam_txt.tag.toString().contains(" 2"))
                {
                    line_doham_one.visibility = View.VISIBLE
                } else
                {
                    line_doham_one.visibility = View.GONE
                }
            }
            pre_dhosam ->
            {
                if (value_value == "")
                {
                    temp.append("Any")
                    value_value = "Any"
                }
                if (active.contains(0))
                {
                    pre_dhosam.text = resources.getString(R.string.any)
                    pre_dhosam.tag = ""
                } else
                {
                    pre_dhosam.text = value_value
                    pre_dhosam.tag = "" + active
                }
            }
            education_txt ->
            {
                if (value_value == "")
                {
                    temp.append("Any")
                    value_value = "Any"
                }
                if (active.contains(0))
                {
                    education_txt.text = resources.getString(R.string.any)
                    education_txt.tag = ""
                } else
                {
                    education_txt.text = value_value
                    education_txt.tag = "" + active
                }
            }
            employed_txt ->
            {
                if (value_value == "")
                {
                    temp.append("Any")
                    value_value = "Any"
                }
                if (active.contains(0))
                {
                    employed_txt.text = resources.getString(R.string.any)
                    employed_txt.tag = ""
                } else
                {
                    employed_txt.text = value_value
                    employed_txt.tag = "" + active
                }
            }
            // The country branch also checks the joined label. If it mentions India in either
            // listed spelling or is Any, the state and district rows are shown and reset to Any.
            // Otherwise those rows are hidden and their tags are left as they were.
            pre_country ->
            {
                if (value_value == "")
                {
                    temp.append("Any")
                    value_value = "Any"
                }
                if (active.contains(0))
                {
                    pre_country.text = resources.getString(R.string.any)
                    pre_country.tag = ""
                } else
                {
                    pre_country.text = value_value
                    pre_country.tag = "" + active
                }
                if (value_value.contains(" இந்தியா") || value_value.contains("இந்தியா") || value_value.contains(" India") || value_value.contains("India") || value_value.contains("Any"))
                {
                    line_district.visibility = View.VISIBLE
                    line_state.visibility = View.VISIBLE
                    pre_state.text = resources.getString(R.string.any)
                    pre_state.tag = ""
                    pre_district.text = resources.getString(R.string.any)
                    pre_district.tag = ""
                } else
                {
                    line_district.visibility = View.GONE
                    line_state.visibility = View.GONE
                }
            }
            // Picking the state sentinel also resets district, matching the single-choice state
            // handler.
            pre_state ->
            {
                if (value_value == "")
                {
                    temp.append("Any")
                    value_value = "Any"
                }
                if (active.contains(0))
                {
                    pre_state.text = resources.getString(R.string.any)
                    pre_state.tag = ""
                    pre_district.text = resources.getString(R.string.any)
                    pre_district.tag = ""
                } else
                {
                    pre_state.text = value_value
                    pre_state.tag = "" + active
                }
            }
            pre_district ->
            {
                if (value_value == "")
                {
                    temp.append("Any")
                    value_value = "Any"
                }
                if (active.contains(0))
                {
                    pre_district.text = resources.getString(R.string.any)
                    pre_district.tag = ""
                } else
                {
                    pre_district.text = value_value
                    pre_district.tag = "" + active
                }
            }
        }
    }

    // Fills the preference views from this user's partnerTable row. If the row is missing,
    // filter_data_insert writes a default row and calls data_load again, and that nested call
    // finds the row and fills the views. The age bar callback is set only on the path where a row
    // exists.
    private fun data_load()
    {
        val cont: Context = this
        // Selects the row whose ID equals the user_id string from shared preferences.
        var c = mydatabase!!.rawQuery("select * from " + table + " where ID='" + sp!!.getString(cont, "user_id") + "'", null)
        println("value------ " + c.count)
        if (c.count != 0)
        {
            c.moveToFirst()

            // Each id column follows the same rule. An empty string means no preference and shows
            // the Any or does-not-matter resource with an empty tag. Otherwise the stored name
            // goes to the text and the stored id string goes to the tag as it is.
            if (c.getString(c.getColumnIndexOrThrow("qualification_grouping_id")) == "")
            {
                education_txt.text = resources.getString(R.string.any)
                education_txt.tag = ""
            } else
            {
                education_txt.text = c.getString(c.getColumnIndexOrThrow("qualification_grouping_name"))
                education_txt.tag = c.getString(c.getColumnIndexOrThrow("qualification_grouping_id"))
            }
            if (c.getString(c.getColumnIndexOrThrow("employed_in_id")) == "")
            {
                employed_txt.text = resources.getString(R.string.any)
                employed_txt.tag = ""
            } else
            {
                employed_txt.text = c.getString(c.getColumnIndexOrThrow("employed_in_name"))
                employed_txt.tag = c.getString(c.getColumnIndexOrThrow("employed_in_id"))
            }
            if (c.getString(c.getColumnIndexOrThrow("marital_status_id")) == "")
            {
                marital_status_txt.text = resources.getString(R.string.does_not_matter)
                marital_status_txt.tag = ""
            } else
            {
                marital_status_txt.text = c.getString(c.getColumnIndexOrThrow("marital_status_name"))
                marital_status_txt.tag = c.getString(c.getColumnIndexOrThrow("marital_status_id"))
            }

            // Dosham preferences only apply to profiles with religion_id 1
            val c1 = mydatabase!!.rawQuery("select * from profile where userid='" + sp!!.getString(cont, "user_id") + "'", null)
            // With no profile row, the dosham views keep their layout visibility and text
            // unchanged.
            if (c1.count != 0)
            {
                c1.moveToFirst()
                // Only religion_id "1" shows the dosham section; any other value hides it.
                if (c1.getString( c1.getColumnIndexOrThrow("religion_id")) == "1")
                {
                    if (c.getString( c.getColumnIndexOrThrow("having_dosham_id")) == "")
                    {

                        having_dosam_txt.text = resources.getString(R.string.does_not_matter)
                        having_dosam_txt.tag = ""
                    } else
                    {
                        having_dosam_txt.text = c.getString( c.getColumnIndexOrThrow("having_dosham_name"))
                        having_dosam_txt.tag = c.getString( c.getColumnIndexOrThrow("having_dosham_id"))
                    }
                    line_dhosam.visibility = View.VISIBLE
                    // The detail row depends on having_dosham_id containing "2", the same rule
                    // data_set applies. A null column skips straight to hiding the row.
                    if (c.getString( c.getColumnIndexOrThrow("having_dosham_id")) != null && (c.getString( c.getColumnIndexOrThrow("having_dosham_id")).contains("2") || c.getString( c.getColumnIndexOrThrow("having_dosham_id")).contains(" 2")))
                    {
                        line_doham_one.visibility = View.VISIBLE
                        if (c.getString( c.getColumnIndexOrThrow("dosham_id")) != null && c.getString( c.getColumnIndexOrThrow("dosham_id")) == "")
                        {
                            pre_dhosam.text = resources.getString(R.string.any)
                            pre_dhosam.tag = ""
                        } else
                        {
                            pre_dhosam.text = c.getString( c.getColumnIndexOrThrow("dosham_name"))
                            pre_dhosam.tag = c.getString( c.getColumnIndexOrThrow("dosham_id"))
                        }
                    } else
                    {
                        line_doham_one.visibility = View.GONE
                    }
                } else
                {
                    line_dhosam.visibility = View.GONE
                }
            }
            c1.close()

            // An empty or "0" country id means Any, and with Any the state and district rows stay
            // visible.
            if (c.getString( c.getColumnIndexOrThrow("country_id")) != null && c.getString( c.getColumnIndexOrThrow("country_id")) == "" || c.getString( c.getColumnIndexOrThrow("country_id")) == "0")
            {
                pre_country.text = resources.getString(R.string.any)
                pre_country.tag = ""
                line_district.visibility = View.VISIBLE
                line_state.visibility = View.VISIBLE
            } else
            {
                pre_country.text = c.getString( c.getColumnIndexOrThrow("country_name"))
                pre_country.tag = c.getString( c.getColumnIndexOrThrow("country_id"))
                // For a stored country, the rows are visible only for the ids "0" or "1" or an
                // empty id, matching the ids the list click handler uses.
                if (pre_country.tag != null && (pre_country.tag.toString() == "0" || pre_country.tag.toString() == "1" || pre_country.tag.toString() == ""))
                {
                    line_district.visibility = View.VISIBLE
                    line_state.visibility = View.VISIBLE
                } else
                {
                    line_district.visibility = View.GONE
                    line_state.visibility = View.GONE
                }
            }

            // State follows the same rule as country: an empty or "0" id shows Any with an empty
            // tag.
            if (c.getString( c.getColumnIndexOrThrow("state_id")) != null && c.getString( c.getColumnIndexOrThrow("state_id")) == "" || c.getString( c.getColumnIndexOrThrow("state_id")) == "0")
            {
                pre_state.text = resources.getString(R.string.any)
                pre_state.tag = ""
            } else
            {
                pre_state.text = c.getString( c.getColumnIndexOrThrow("state_name"))
                pre_state.tag = c.getString( c.getColumnIndexOrThrow("state_id"))
            }

            if (c.getString( c.getColumnIndexOrThrow("district_id")) == "")
            {
                pre_district.text = resources.getString(R.string.any)
                pre_district.tag = ""
            } else
            {
                pre_district.text = c.getString( c.getColumnIndexOrThrow("district_name"))
                pre_district.tag = c.getString( c.getColumnIndexOrThrow("district_id"))
            }

            // The bar's colour comes from the colorPrimary_matri resource, which ContextCompat
            // resolves for the running API level.
            seekBarRangedView!!.setProgressColor(ContextCompat.getColor(cont, R.color.colorPrimary_matri))
            // The live drag and the final value both update the same two labels, so the shown ages
            // follow the thumbs while they move.
            seekBarRangedView!!.setActionCallback(object : SeekBarRangedView.SeekBarRangedChangeCallback
            {
                override fun onChanging(minValue: Float, maxValue: Float)
                {
                    updateLayout(minValue, maxValue)
                }

                override fun onChanged(minValue: Float, maxValue: Float)
                {
                    updateLayout(minValue, maxValue)
                }

                private fun updateLayout(minValue: Float, maxValue: Float)
                {
                    // "%2.0f" rounds to a whole number padded to width two: 23.6f shows "24" and
                    // 5.0f shows " 5".
                    age_txt.text = String.format(Locale.getDefault(), "%2.0f", minValue)
                    age_to.text = String.format(Locale.getDefault(), "%2.0f", maxValue)
                }
            })
        } else
        {
            println("value------ 22")
            // With no row yet, a default row is inserted, which in turn reloads the views through
            // data_load.
            filter_data_insert(cont)
        }
        c.close()
    }

    // Binds every view the activity uses and wires its click handlers. It must run before
    // data_load and before the listeners in onCreate touch these fields.
    private fun inzilation()
    {
        line_dhosam = findViewById(R.id.line_dhosam)
        seekBarRangedView = findViewById(R.id.range_bar)

        txt_done = findViewById(R.id.txt_done)
        ok_filter = findViewById(R.id.ok_filter)


        // The parallel lists are created empty here, so a search before any list request finds
        // nothing to match.
        data_list = ArrayList()
        data_id = ArrayList()

        drawer = findViewById(R.id.drawer_layout)
        // While locked closed, the drawer cannot be swiped open. It opens only through openDrawer,
        // which txt_done and a successful list response call.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        first = findViewById(R.id.first)
        second = findViewById(R.id.second)
        navi_title = findViewById(R.id.nav_titile)
        navi_title_one = findViewById(R.id.nav_titile_one)
        navi_title_two = findViewById(R.id.nav_titile_two)

        third = findViewById(R.id.third)

        listView = findViewById(R.id.list)
        listView1 = findViewById(R.id.list1)


        search_bar = findViewById(R.id.search_bar)
        search_bar1 = findViewById(R.id.search_bar1)


        from_spinner = findViewById(R.id.from_spinner)
        to_spinner = findViewById(R.id.to_spinner)

        pre_country = findViewById(R.id.pref_country)
        pre_state = findViewById(R.id.pre_state)
        pre_district = findViewById(R.id.pre_district)
        pre_dhosam = findViewById(R.id.dosam_txt)
        line_district = findViewById(R.id.line_district)
        line_state = findViewById(R.id.line_state)

        line_doham_one = findViewById(R.id.line_doham_one)
        skip = findViewById(R.id.skip)
        age_txt = findViewById(R.id.age_from)
        age_to = findViewById(R.id.age_to)
        disability_txt = findViewById(R.id.disability_txt)
        marital_status_txt = findViewById(R.id.marital_status_txt)
        having_dosam_txt = findViewById(R.id.having_dosam_txt)
        education_txt = findViewById(R.id.education_txt)
        employed_txt = findViewById(R.id.employed_txt)
        no_match = findViewById(R.id.no_match)
        no_match1 = findViewById(R.id.no_match1)
        line_extra = findViewById(R.id.line_extra)
        line_extra1 = findViewById(R.id.line_extra1)

        marital_status_txt.setOnClickListener(this)
        disability_txt.setOnClickListener(this)
        education_txt.setOnClickListener(this)
        employed_txt.setOnClickListener(this)
        having_dosam_txt.setOnClickListener(this)
        pre_country.setOnClickListener(this)
        pre_state.setOnClickListener(this)
        pre_district.setOnClickListener(this)
        pre_dhosam.setOnClickListener(this)

        // Save sends the current tags to the server with the close flag "yes"; the reset path
        // sends "no".
        ok_filter.text = resources.getString(R.string.save)
        ok_filter.setOnClickListener {
            send_server_prefrence("yes")
        }
        txt_done.setOnClickListener {
            if (drawer.isDrawerOpen(GravityCompat.END))
            {
                drawer.closeDrawer(GravityCompat.END)
            } else
            {
                drawer.openDrawer(GravityCompat.END)
            }
        }

        // show must already be set from the extras, since this reads the lateinit field.
        if (show == "no")
        {
            skip.visibility = View.GONE
        }
        skip.setOnClickListener {
            skip_dia()
        }
    }

    // Stores the tapped view first, then requests its option list. The second argument picks the
    // sentinel label: 1 gives Doesn`t Matter and 0 gives Any.
    override fun onClick(view: View)
    {
        view_view = view
        if (view === marital_status_txt)
        {
            assign_data_array("marital_status", 1, "marital_status_id")
            navi_title_one.setText(R.string.maritial_status)
        } else if (view === disability_txt)
        {
            assign_data_array("disability", 1, "disability_id")
            navi_title_one.setText(R.string.disability)
        } else if (view === education_txt)
        {
            assign_data_array("qualification_grouping", 0, "qualification_grouping_id")
            navi_title_one.setText(R.string.education)
        } else if (view === employed_txt)
        {
            assign_data_array("employed_in", 0, "employed_in_id")
            navi_title_one.setText(R.string.employed)
        } else if (view === having_dosam_txt)
        {
            assign_data_array("having_dosham_filter", 1, "having_dosham_id")
            navi_title_one.setText(R.string.dhosam)
        } else if (view === pre_country)
        {
            assign_data_array("country", 0, "country_id")
            navi_title_one.setText(R.string.country)
        } else if (view === pre_state)
        {
            assign_data_array("state", 0, "state_id")
            navi_title_one.setText(R.string.state)
        } else if (view === pre_district)
        {
            // The district request uses the action "district", and its stateid comes from the
            // current state tag.
            assign_data_array("district", 0, "city_id")
            navi_title_one.setText(R.string.district)
        } else if (view == pre_dhosam)
        {
            assign_data_array("dosham", 0, "dosham_id")
            navi_title_one.setText(R.string.dhosam)
            // The dosham list also hides search_bar.
            search_bar.visibility = View.GONE
        }
    }

    // Requests the options for one preference field from the server and opens them in the drawer
    // with the field's current choices checked. name is sent as the action. val picks the sentinel
    // row at index 0: 0 adds Any, 1 adds Doesn`t Matter, and other values add no sentinel.
    fun assign_data_array(name: String, `val`: Int, column_name: String?)
    {
        val cont: Context = this
        // Without a network connection, only a toast is shown and no state is changed.
        if (Mat_Utils.isNetworkAvailable(cont))
        {
            // The user cannot cancel the dialog. It is dismissed in each response path and in
            // onFailure.
            val pro = ProgressDialog(cont)
            pro.setCancelable(false)
            pro.setMessage(resources.getString(R.string.loading))
            pro.show()
            // The tapped field stays unclickable until the response or a failure re-enables it,
            // which prevents a second request for the same field while one is pending.
            view_view.isClickable = false
            user_select = name
            // The parallel lists and active are cleared together so that index i means the same
            // row in each. The sentinel then takes index 0 and the server rows start at 1.
            data_list.clear()
            data_id.clear()
            temp_id.clear()
            crt_id.clear()
            active.clear()
            when (`val`)
            {
                0 ->
                {
                    data_list.add("Any")
                    temp_id.add(0)
                    crt_id.add(0)
                    data_id.add("0")
                }
                1 ->
                {
                    data_list.add("Doesn`t Matter")
                    temp_id.add(0)
                    crt_id.add(0)
                    data_id.add("0")
                }
            }
            val retrofit = Mat_ServerInstance.retrofit_master
            val getDetailsApi = retrofit!!.create(Get_Details_Api::class.java!!)
            val maps: MutableMap<String, String> = HashMap()
            maps["action"] = "" + name
            maps["user_id"] = "" + sp!!.getString(cont, "user_id")

            // Districts are requested for the chosen state. A list tag such as "[3, 7]" is sent as
            // "3,7", a plain tag is sent as it is, and a null tag is sent as an empty string.
            if (name == "district")
            {
                if (pre_state.tag != null)
                {
                    if (pre_state.tag.toString().contains("["))
                    {
                        maps["stateid"] = "" + remove_array(pre_state.tag.toString())
                    } else
                    {
                        maps["stateid"] = "" + pre_state.tag
                    }
                } else
                {
                    maps["stateid"] = ""
                }
            }

            // The call is cast to Call<Any?> so the body can be cast to GetFiled below; the
            // class's UNCHECKED_CAST suppression covers this.
            val result: Call<Any?> = getDetailsApi.getFiled_Prefrence(10, Mat_Utils.lang_code, maps) as Call<Any?>
            result.enqueue(object : Callback<Any?>
            {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>)
                {
                    var sparseBooleanArray: SparseBooleanArray
                    val getFiled = response.body() as GetFiled?

                    if (getFiled == null)
                    {
                        // A missing body is handled like a failure: a toast, then dismiss and
                        // re-enable, then stop.
                        Toasty.normal(this@Mat_Partnerprefrence, R.string.server_toast).show()
                        pro.dismiss()
                        view_view.isClickable = true
                        return
                    }
                    // The list is used only when the response key equals the stored v_code,
                    // ignoring case. On a mismatch nothing is shown, and the dialog is still
                    // dismissed below.
                    if (getFiled.getKey() != null && getFiled.getKey().equals(sp!!.getString(this@Mat_Partnerprefrence, "v_code"), ignoreCase = true))
                    {
                        // An error code other than "0" shows the server's message instead of the
                        // list.
                        if (!getFiled.getErrorCode().equals("0"))
                        {
                            Toasty.normal(this@Mat_Partnerprefrence, getFiled.getErrorMessage(), 0).show()
                        } else
                        {
                            // Marital status and disability use single choice, and all other lists
                            // use multiple choice. Each branch keeps a reference to listView1's
                            // checked positions for the restore step below.
                            if (name != "marital_status" && name != "disability")
                            {
                                listView1.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                                sparseBooleanArray = listView1.checkedItemPositions
                            } else
                            {
                                listView1.choiceMode = ListView.CHOICE_MODE_SINGLE
                                if (name == "marital_status" && !marital_status_txt.tag.toString().equals("", ignoreCase = true))
                                    sparseBooleanArray =
                                        listView1.checkedItemPositions
                                else if (name == "disability" && !disability_txt.tag.toString().equals("", ignoreCase = true))
                                    sparseBooleanArray =
                                        listView1.checkedItemPositions
                                else
                                    sparseBooleanArray = listView1.checkedItemPositions
                            }
                            // pre_dhosam becomes clickable when having dosham is being edited and
                            // its tag contains "2". It becomes unclickable when having dosham is
                            // edited without that id.
                            if (view_view === having_dosam_txt && having_dosam_txt.tag.toString() != "" && having_dosam_txt.tag.toString().contains("2") || having_dosam_txt.tag
                                    .toString()
                                    .contains(" 2")
                            )
                            {
                                pre_dhosam.isClickable = true
                            } else if (view_view === having_dosam_txt)
                            {
                                pre_dhosam.isClickable = false
                            }
                            // Editing the country enables the state field.
                            if (view_view === pre_country)
                            {
                                pre_state.isClickable = true
                            }

                            // Seeds active from the field's current tag so its earlier choices
                            // come back checked. Example: the tag "[3, 5]" becomes "3,5" through
                            // remove_array and then ids 3 and 5. An empty tag seeds nothing, and
                            // parts that are not whole numbers make toInt throw.
                            if (view_view === education_txt &&
                                education_txt.tag.toString() != "" &&
                                (education_txt.tag.toString().contains("[")))
                            {
                                for (str in remove_array(education_txt.tag.toString()).split(",")
                                    .filter { it.isNotEmpty() }.toTypedArray())
                                {
                                    active.add(str.toInt())
                                }
                            } else if (view_view === employed_txt && employed_txt.tag.toString() != "" && (
                                    employed_txt
                                        .tag
                                        .toString()
                                        .contains("[")))
                            {
                                for (str in remove_array(employed_txt.tag.toString()).split(",").filter { it.isNotEmpty() }.toTypedArray())
                                    active.add(str.toInt())
                            } else if (view_view === marital_status_txt && marital_status_txt.tag.toString() != "" && !marital_status_txt.tag.toString().contains("0"))
                            {
                                // Marital status and disability tags may also hold a single id
                                // without brackets, which is added directly. A tag containing "0"
                                // seeds nothing.
                                if (marital_status_txt.tag.toString().contains("["))
                                {
                                    for (str in remove_array(marital_status_txt.tag.toString()).split(",").filter { it.isNotEmpty() }.toTypedArray())
                                        active.add(str.toInt())
                                } else
                                    active.add(marital_status_txt.tag.toString().toInt())
                            } else if (view_view === disability_txt && disability_txt.tag.toString() != "" && !disability_txt.tag.toString().contains("0"))
                            {
                                if (disability_txt.tag.toString().contains("["))
                                {
                                    for (str in remove_array(disability_txt.tag.toString()).split(",").filter { it.isNotEmpty() }.toTypedArray())
                                        active.add(str.toInt())
                                } else
                                    active.add(disability_txt.tag.toString().toInt())
                            } else if (view_view === pre_dhosam && pre_dhosam.tag.toString() != "" && (pre_dhosam.tag.toString().contains("[")))
                            {
                                for (str in remove_array(pre_dhosam.tag.toString()).split(",").filter { it.isNotEmpty() }.toTypedArray())
                                    active.add(str.toInt())
                            } else if (view_view === having_dosam_txt && having_dosam_txt.tag.toString() != "" && (having_dosam_txt.tag.toString().contains("[")))
                            {
                                for (str in remove_array(having_dosam_txt.tag.toString()).split(",").filter { it.isNotEmpty() }.toTypedArray())
                                    active.add(str.toInt())
                            } else if (view_view === pre_country && pre_country.tag.toString() != "" && (pre_country.tag.toString().contains("[")))
                            {
                                for (str in remove_array(pre_country.tag.toString()).split(",").filter { it.isNotEmpty() }.toTypedArray())
                                    active.add(str.toInt())
                            } else if (view_view === pre_state && pre_state.tag.toString() != "" && pre_state.tag.toString().contains("["))
                            {
                                for (str in remove_array(pre_state.tag.toString()).split(",").filter { it.isNotEmpty() }.toTypedArray())
                                    active.add(str.toInt())
                            } else if (view_view === pre_district && pre_district.tag.toString() != "" && pre_district.tag.toString().contains("["))
                            {
                                for (str in remove_array(pre_district.tag.toString()).split(",").filter { it.isNotEmpty() }.toTypedArray())
                                    active.add(str.toInt())
                            }
                            // The title from the response is shown above the list.
                            navi_title.text = getFiled.getTitle()
                            // Server rows are appended after the sentinel, keeping the four lists
                            // in step. Each value must parse as an integer, or Integer.valueOf
                            // throws.
                            for (data_set in getFiled.getData())
                            {
                                data_list.add(data_set.getTxt())
                                temp_id.add(Integer.valueOf(data_set.getValue()))
                                crt_id.add(Integer.valueOf(data_set.getValue()))
                                data_id.add("" + data_set.getValue())
                            }
                            // Every list here uses the multiple-choice row layout, while the
                            // choice mode set above decides how many rows can be checked.
                            data_adapter = ArrayAdapter(this@Mat_Partnerprefrence, android.R.layout.simple_list_item_multiple_choice, data_list)
                            listView1.adapter = data_adapter
                            // Restores the check marks: each row whose id is in active is checked
                            // at its position in temp_id.
                            if (!active.isEmpty())
                            {
                                for (counter in temp_id.indices)
                                {
                                    if (active.contains(temp_id[counter]))
                                    {
                                        listView1.setItemChecked(counter, true)
                                    }
                                }
                                // When every real option is chosen, the sentinel row is checked
                                // too. Example: data_id ["0", "2", "5"] (size 3) with active [2,
                                // 5] gives 2 == 2.
                                if (data_id.size - 1 == active.size)
                                {
                                    listView1.setItemChecked(0, true)
                                } else if (view_view === education_txt || view_view === employed_txt)
                                {

                                    // Education and employment also re-check the positions held in
                                    // the check array referenced above.
                                    for (i in 0 until sparseBooleanArray.size())
                                    {
                                        listView1.setItemChecked(Integer.valueOf(sparseBooleanArray.keyAt(i)), true)
                                    }
                                    // A partial selection is kept in active without the
                                    // sentinel id.
                                    if (active.size == 0)
                                    {
                                        if (view_view === education_txt)
                                        {
                                            listView1.setItemChecked(0, true)
                                        }
                                    }
                                } else if (view_view === having_dosam_txt || view_view === pre_dhosam || view_view === pre_country || view_view === pre_state || view_view === pre_district)
                                {

                                    // The dosham, country, state and district lists re-check the
                                    // same way.
                                    for (i in 0 until sparseBooleanArray.size())
                                    {
                                        listView1.setItemChecked(Integer.valueOf(sparseBooleanArray.keyAt(i)), true)
                                    }
                                } else if (view_view === marital_status_txt || view_view === disability_txt)
                                {
                                    // In this restore step, the single-choice lists check the
                                    // sentinel only while the field's tag is empty, that is while
                                    // it shows Doesn`t Matter.
                                    if (view_view === marital_status_txt && !marital_status_txt.tag.toString().equals("", ignoreCase = true))
                                    {
                                        listView1.setItemChecked(0, false)
                                    } else if (view_view === disability_txt && !disability_txt.tag.toString().equals("", ignoreCase = true))
                                    {
                                        listView1.setItemChecked(0, false)
                                    } else
                                    {
                                        listView1.setItemChecked(0, true)
                                    }
                                }
                            }
                            // Closing before opening makes the drawer show the new list whether or
                            // not it was already open.
                            drawer.closeDrawer(GravityCompat.END)

                            drawer.openDrawer(GravityCompat.END)
                        }
                    }
                    // Reached after a success, an error code or a key mismatch, so in each of
                    // these cases the dialog is dismissed and the field becomes clickable again.
                    pro.dismiss()
                    view_view.isClickable = true
                }

                // Network or parse failures log the throwable, show a toast, dismiss the dialog
                // and re-enable the field.
                override fun onFailure(call: Call<Any?>, t: Throwable)
                {
                    Log.v("onFailure", " == " + t.toString())
                    Toasty.normal(this@Mat_Partnerprefrence, R.string.server_toast).show()
                    pro.dismiss()
                    view_view.isClickable = true
                }
            })
        } else
        {
            Toasty.normal(cont, R.string.internet_toast).show()
        }
    }

    // Back is handled in layers, one per press: first clear search_bar, then search_bar1, then
    // close the drawer, and only then leave. Returning true consumes the key, so the default back
    // handling does not also run.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (search_bar.length() != 0)
            {
                search_bar.setText("")
            } else if (search_bar1.length() != 0)
            {
                search_bar1.setText("")
            } else if (drawer.isDrawerOpen(GravityCompat.END))
            {
                drawer.closeDrawer(GravityCompat.END)
            } else
            {

                // Outside the edit flow, leaving also finishes Mat_Registration_New.close_class
                // before this activity.
                if (via != "edit")
                {
                    Mat_Registration_New.close_class!!.finish()
                }
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // The up button leaves the same way as back does when nothing is open. The action_edit item
    // opens the reset confirmation. The result of super is returned for every item.
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            android.R.id.home ->
            {
                if (via != "edit")
                {
                    Mat_Registration_New.close_class!!.finish()
                }
                finish()
            }
        }
        if (item.itemId == R.id.action_edit)
        {
            reset_dia()
        }
        return super.onOptionsItemSelected(item)
    }

    // Inflates R.menu.filter into the toolbar; returning true makes the menu show.
    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        val inflater = menuInflater
        inflater.inflate(R.menu.filter, menu)
        return true
    }

    // Resets the user's row to defaults, with every id column empty and every name set to an Any
    // or does-not-matter label. An existing row is updated, announced with a toast and sent to the
    // server with the close flag "no". A missing row is inserted under the user's ID. Both paths
    // reload the views through data_load.
    private fun filter_data_insert(cont: Context)
    {
        // use closes the cursor when the block ends; only its count is read.
        mydatabase!!.rawQuery("select * from " + table + " where ID='" + sp!!.getString(this@Mat_Partnerprefrence, "user_id") + "'", null).use { c ->

            val cv = ContentValues()
            // The marital status, having dosham, education and employment names come from string
            // resources, while the country, state, district and dosham names are the literal
            // "Any".
            cv.put("marital_status_name", resources.getString(R.string.does_not_matter))
            cv.put("marital_status_id", "")
            cv.put("having_dosham_name", resources.getString(R.string.does_not_matter))
            cv.put("having_dosham_id", "")
            cv.put("qualification_grouping_name", resources.getString(R.string.any))
            cv.put("qualification_grouping_id", "")
            cv.put("employed_in_name", resources.getString(R.string.any))
            cv.put("employed_in_id", "")
            cv.put("country_name", "Any")
            cv.put("country_id", "")
            cv.put("state_name", "Any")
            cv.put("state_id", "")
            cv.put("district_name", "Any")
            cv.put("district_id", "")
            cv.put("dosham_name", "Any")
            cv.put("dosham_id", "")
            // For an existing row: update it, refresh the views and push the reset to the server.
            if (c.count != 0)
            {

                println("value------ 33")
                mydatabase!!.update("" + table, cv, "ID =" + sp!!.getString(cont, "user_id"), null)
                data_load()
                Toasty.normal(this@Mat_Partnerprefrence, resources.getString(R.string.partner_success), 0).show()
                // After the reset, load is set to 0 and profile_reload_main to "yes" in shared
                // preferences.
                sp!!.putInt(this@Mat_Partnerprefrence, "load", 0)
                sp!!.putString(this@Mat_Partnerprefrence, "profile_reload_main", "yes")
                send_server_prefrence("no")


            } else
            {
                println("value------ 44")
                // The key column ID is set only for the insert; the update matches the existing
                // row by ID instead.
                cv.put("ID", sp!!.getString(cont, "user_id"))
                mydatabase!!.insert(table, null, cv)
                data_load()

            }



            // After either path, if the first entry in Mat_Match_List_New.get_fragments has
            // acStatus "active", Mat_Match_List_New.shoe_partner is called with this activity.
            if (Mat_Match_List_New.get_fragments.size > 0)
            {
                if (Mat_Match_List_New.get_fragments.get(0).acStatus != null && Mat_Match_List_New.get_fragments.get(0).acStatus == "active")
                {
                    Mat_Match_List_New.shoe_partner(this@Mat_Partnerprefrence)
                }
            }
        }
    }

    // Sends the preferences shown in the views to the server, building the map from the views'
    // tags rather than from partnerTable. close is "yes" from the save button and "no" after a
    // reset.
    fun send_server_prefrence(close: String)
    {
        val cont: Context = this
        // Offline, only a toast is shown and nothing is sent.
        if (Mat_Utils.isNetworkAvailable(cont))
        {
            val pro = ProgressDialog(cont)
            pro.setCancelable(false)
            pro.setMessage(resources.getString(R.string.loading))
            pro.show()
            // Uses Mat_ServerInstance.serverInstance here, while the option lists come from
            // retrofit_master.
            val retrofit = Mat_ServerInstance.serverInstance
            val getDetailsApi = retrofit!!.create(Get_Details_Api::class.java!!)
            val maps: MutableMap<String, String> = HashMap()
            // A local handle that shadows the mydatabase field; it is the one handed to the
            // callback below.
            val mydatabase = openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
            val c = mydatabase.rawQuery("select * from partnerTable where ID='" + sp!!.getString(cont, "user_id") + "'", null)
            c.moveToFirst()

            maps["action"] = "GetListView"

            maps["fragment_position"] = "1"

            // Dosham keys are sent only for profiles whose religion_id is "1", the same rule that
            // controls the dosham section's visibility in data_load.
            val c1 = mydatabase.rawQuery("select * from profile where userid='" + sp!!.getString(cont, "user_id") + "'", null)
            if (c1.count != 0)
            {
                c1.moveToFirst()
                if (c1.getString( c1.getColumnIndexOrThrow("religion_id")) == "1")
                {
                    // Each tag below is encoded the same way. An empty tag stays empty, list text
                    // such as "[2, 4]" becomes "2,4", and any other tag is sent as it is.
                    if (having_dosam_txt.tag
                            .toString() == ""
                    )
                    {
                        maps["secondary[having_dosham]"] = ""
                    } else
                    {
                        if (having_dosam_txt.tag.toString().contains("["))
                        {
                            maps["secondary[having_dosham]"] = remove_array(having_dosam_txt.tag.toString())
                        } else
                        {
                            maps["secondary[having_dosham]"] = having_dosam_txt
                                .tag
                                .toString()
                        }
                    }



                    // The dosham detail is sent only when the having-dosham tag contains "2";
                    // otherwise the key is left out of the map.
                    if (having_dosam_txt.tag.toString().contains("2") || having_dosam_txt.tag.toString().contains(" 2"))
                    {
                        if (pre_dhosam.tag.toString() == "")
                        {
                            maps["secondary[dosham]"] = ""

                        } else
                        {
                            if (pre_dhosam.tag.toString().contains("["))
                            {
                                maps["secondary[dosham]"] = remove_array(pre_dhosam.tag.toString())
                            } else
                            {
                                maps["secondary[dosham]"] = pre_dhosam.tag
                                    .toString()
                            }
                        }
                    }
                }
            }
            c1.close()

            // Marital status is the one preference sent under primary; the others go under
            // secondary.
            if (marital_status_txt.tag.toString() == "")
            {
                maps["primary[marital_status]"] = ""
            } else
            {
                if (marital_status_txt.tag.toString().contains("["))
                {
                    maps["primary[marital_status]"] = remove_array(marital_status_txt.tag.toString())
                } else
                {
                    maps["primary[marital_status]"] = marital_status_txt.tag.toString()
                }
            }



            if (education_txt.tag.toString() == "")
            {
                maps["secondary[qualification_grouping]"] = ""
            } else
            {
                if (education_txt.tag.toString().contains("["))
                {
                    maps["secondary[qualification_grouping]"] = remove_array(education_txt.tag.toString())
                } else
                {
                    maps["secondary[qualification_grouping]"] = education_txt.tag.toString()
                }
            }
            if (employed_txt.tag.toString() == "")
            {
                maps["secondary[employed_in]"] = ""
            } else
            {
                if (employed_txt.tag.toString().contains("["))
                {
                    maps["secondary[employed_in]"] = remove_array(employed_txt.tag.toString())
                } else
                {
                    maps["secondary[employed_in]"] = employed_txt.tag.toString()
                }
            }


            if (pre_country.tag.toString() == "")
            {
                maps["secondary[country]"] = ""
            } else
            {
                if (pre_country.tag.toString().contains("["))
                {
                    maps["secondary[country]"] = remove_array(pre_country.tag.toString())
                } else
                {
                    maps["secondary[country]"] = pre_country.tag.toString()
                }
            }
            // State and district are sent only when the country label mentions India in either
            // listed spelling, is empty or is "Any"; otherwise both keys are left out. The label
            // text decides this, not the tag. Example: the label "Any" with empty state and
            // district tags sends both as "".
            if (pre_country.text.toString().contains("India") || pre_country.text.toString().contains(" India") || pre_country.text.toString() == "" || pre_country
                    .text
                    .toString() == "Any" || pre_country.text.toString() == "இந்தியா" || (pre_country.text.toString() == " இந்தியா")
            )
            {
                if (pre_state.tag.toString() == "")
                {
                    maps["secondary[state]"] = ""
                } else
                {
                    if (pre_state.tag.toString().contains("["))
                    {
                        maps["secondary[state]"] = remove_array(pre_state.tag.toString())
                    } else
                    {
                        maps["secondary[state]"] = pre_state.tag.toString()
                    }
                }
                if (pre_district.tag.toString() == "")
                {
                    maps["secondary[district]"] = ""

                } else
                {
                    if (pre_district.tag.toString().contains("["))
                    {
                        maps["secondary[district]"] = remove_array(pre_district.tag.toString())
                    } else
                    {
                        maps["secondary[district]"] = pre_district.tag.toString()
                    }
                }
            }
            c.close()
            // user_id and add_filter "1" are added last. The v_code and the app's metadata value
            // travel as separate arguments of verify_email.
            maps["user_id"] = "" + sp!!.getString(cont, "user_id")
            maps["add_filter"] = "1"
            val result: Call<Any> = getDetailsApi.verify_email(10, Mat_Utils.lang_code, sp!!.getString(cont, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(cont), maps) as Call<Any>
            // SendServerPrefrenceCallback handles the response and is given the open progress
            // dialog, this activity, the local database handle and the close flag.
            result.enqueue(SendServerPrefrenceCallback(pro, this, mydatabase, close))
        } else
        {
            Toasty.normal(cont, R.string.internet_toast, 0).show()
        }
    }


    // Asks before resetting. The button labelled yes runs filter_data_insert, and the button
    // labelled no does nothing.
    fun reset_dia()
    {
        val builder = AlertDialog.Builder(this@Mat_Partnerprefrence)
        builder.setTitle(R.string.app_name_tamil)
        builder.setMessage(resources.getString(R.string.reset_msg))

        builder.setPositiveButton(resources.getString(R.string.no)) { dialog, id -> }
        builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, id ->
            filter_data_insert(
                this@Mat_Partnerprefrence
            )
        }
        builder.create().show()
    }

    // Shown by the skip button. Its OK button only finishes this activity, leaving partnerTable as
    // it was.
    private fun skip_dia()
    {
        val builder = AlertDialog.Builder(this@Mat_Partnerprefrence)
        builder.setTitle(R.string.app_name_tamil)
        builder.setMessage(resources.getString(R.string.skip_msg))
        builder.setPositiveButton(resources.getString(R.string.ok)) { dialog, id -> finish() }
        builder.create().show()
    }

    // remove_array sits in the companion so it can be called without an instance.
    companion object
    {
        // Turns a list tag like "[1, 2, 3]" into "1,2,3"
        fun remove_array(remove_str: String): String
        {
            // Only the first and last characters are dropped, without checking that they are
            // brackets, so callers pass it only tags containing "[". A string shorter than two
            // characters throws. Example: "[12, 5]" gives "12,5".
            val removed = remove_str.substring(1, remove_str.length - 1)
            return removed.replace(" ", "")
        }
    }
}
