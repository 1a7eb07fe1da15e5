/*
 * Runs the first step of a profile registration form, covering who the profile is for, the names,
 * gender, date of birth, phone numbers, marital and child status, mother tongue, religion, caste
 * and division. Every form view is kept in the companion object, and this fragment also writes
 * directly into views owned by Mat_Step_two_fragment and Mat_Step_four_fragment. Tapping a picker
 * field goes to onClick. That method checks the stored edit_status, then fills one shared ListView
 * in an end drawer, either from the server through assign_data_array or with locally built date
 * lists. The item-click listener copies the chosen text and id tag into the field and resets any
 * fields that depend on it. The Continue button runs click_function, then upload posts a multipart
 * form on a worker thread, and its handler calls data_in to save locally and moves the
 * registration pager forward.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Mat_SharedPreference
import org.json.JSONObject
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import android.view.inputmethod.InputMethodManager
import toasty.Toasty
import android.annotation.SuppressLint
import android.content.ContentValues
import android.widget.Toast
import android.database.Cursor
import android.view.Gravity
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Model.Mat_Get_Customer_Care
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.net.URL
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import org.json.JSONArray
import org.json.JSONException
import unnamed.Mat_Multipart

/**
 * Acts as the single click listener for every picker field. It tells the fields apart by comparing
 * the tapped view against lookups in step_view, so each new picker needs both a registration in
 * onCreateView and a branch in onClick and in the item-click listener.
 */
class Mat_Step_one_fragment : Fragment(), View.OnClickListener {
    /**
     * Holds the field that was tapped last. The list's item-click listener compares it with each
     * field to decide which one receives the chosen entry, and assign_data_array makes it
     * unclickable while a request is running. It must be set before an item can be picked, which
     * holds because the drawer is locked closed and is only opened from onClick paths.
     */
    lateinit var view_view: View
    /**
     * Holds the complete label list for the picker that is open. The search filter only reads it
     * and builds a separate filtered list, so clearing the search restores every entry.
     */
    lateinit var data_list:ArrayList<String>
    /**
     * Replaced every time the list is filled or filtered. The item-click listener reads the picked
     * label and item id from this adapter, so positions always refer to what is currently shown,
     * filtered or not.
     */
    lateinit var data_adapter:ArrayAdapter<String>
    lateinit var listView: ListView
    lateinit var nav_title:TextView
    /**
     * onClick always makes this container visible and hides second before it opens any picker.
     */
    lateinit var first:RelativeLayout
    /**
     * Root view inflated in onCreateView. Every findViewById comparison in onClick and in the
     * item-click listener is made against it.
     */
    private lateinit var step_view: View
    /**
     * Ids aligned with the rows currently shown. The filter rebuilds it from crt_id so that entry
     * i matches row i of the filtered adapter, and the item-click listener reads the chosen id
     * from it.
     */
    var temp_id: MutableList<Int> = ArrayList<Int>()
    /**
     * Ids aligned with data_list, left untouched by the filter. For example, with data_list
     * ["A","B","C"], crt_id [5,7,9] and the query "b", the filter sets temp_id to [7] and shows
     * only "B".
     */
    var crt_id: MutableList<Int> = ArrayList<Int>()
    /**
     * Hidden by onClick whenever a picker opens, while first is shown.
     */
    lateinit var second: RelativeLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    // Opens the picker drawer for the tapped field; a stored profile whose
    // edit_status is "no" shows dia_log() instead.
    override fun onClick(view: View) {
        // Stored before anything else, because an asynchronous load or a later item click depends
        // on view_view pointing at this field.
        view_view = view
        first.setVisibility(View.VISIBLE)
        second.setVisibility(View.GONE)
        // Hides the soft keyboard so that it does not cover the drawer that is about to open.
        Mat_Utils.hideKeyboardFrom(requireContext(), view_view)
        // The religion, profile, caste, division, gender, date, month and year branches all look
        // up the profile row first. No row, a null edit_status or any value other than "no" lets
        // the picker open, while "no" shows the contact dialog from dia_log.
        if (view === step_view.findViewById<View>(R.id.religin)) {
            search_bar!!.visibility = View.VISIBLE
            // Looks up the user's profile row by the stored user_id. The same query is repeated in
            // each edit-locked branch, and the cursor is closed at the end of the branch.
            val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
            if (cursor.count != 0) {
                cursor.moveToFirst()
                // The null check comes first because getString returns null for a column that was
                // never set, and comparing null with "no" would also pass. Both checks lead to the
                // same action.
                if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                    assign_data_array("religion")
                    nav_title!!.setText(R.string.religion)
                } else {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                        assign_data_array("religion")
                        nav_title!!.setText(R.string.religion)
                    } else {
                        dia_log()
                    }
                }
            } else {
                assign_data_array("religion")
                nav_title!!.setText(R.string.religion)
            }
            cursor.close()
        } else if (view === step_view.findViewById<View>(R.id.profile)) {
            search_bar!!.visibility = View.GONE
            val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
            if (cursor.count != 0) {
                cursor.moveToFirst()
                if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                    assign_data_array("profile_for")
                    nav_title!!.setText(R.string.profile_create_one)
                } else {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                        assign_data_array("profile_for")
                        nav_title!!.setText(R.string.profile_create_one)
                    } else {
                        dia_log()
                    }
                }
            } else {
                assign_data_array("profile_for")
                nav_title!!.setText(R.string.profile_create_one)
            }
            cursor.close()
        } else if (view === step_view.findViewById<View>(R.id.marital_status)) {
            // Marital status, child status and mother tongue do not check edit_status, so these
            // pickers open even when the profile is locked.
            assign_data_array("marital_status")
            nav_title!!.setText(R.string.maritial_status)
            search_bar!!.visibility = View.GONE
        } else if (view === step_view.findViewById<View>(R.id.is_child)) {
            assign_data_array("is_child")
            nav_title!!.setText(R.string.child_info)
            search_bar!!.visibility = View.GONE
        } else if (view === step_view.findViewById<View>(R.id.mother)) {
            assign_data_array("mother_tongue")
            nav_title!!.setText(R.string.mother_tougue)
            search_bar!!.visibility = View.VISIBLE
        } else if (view === step_view.findViewById<View>(R.id.caste)) {
            search_bar!!.visibility = View.VISIBLE
            val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
            if (cursor.count != 0) {
                cursor.moveToFirst()
                if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                    if (religin.getText().length != 0) {
                        assign_data_array("caste")
                        nav_title!!.setText(R.string.caste)
                    } else {
                        Toasty.normal(
                                requireContext(),
                                "Select Religion"
                        ).show()
                    }
                } else {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                        if (religin.getText().length != 0) {
                            assign_data_array("caste")
                            nav_title!!.setText(R.string.caste)
                        } else {
                            Toasty.normal(
                                    requireContext(),
                                    "Select Religion"
                            ).show()
                        }
                    } else {
                        dia_log()
                    }
                }
            } else {
                if (religin.getText().length != 0) {
                    assign_data_array("caste")
                    nav_title!!.setText(R.string.caste)
                } else {
                    Toasty.normal(
                            requireContext(),
                            "Select Religion"
                    ).show()
                }
            }
            cursor.close()
        } else if (view === step_view.findViewById<View>(R.id.division)) {
            search_bar!!.visibility = View.VISIBLE
            val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
            if (cursor.count != 0) {
                cursor.moveToFirst()
                if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                    if (caste.getText().length != 0) {
                        assign_data_array("division")
                        nav_title!!.setText(R.string.division)
                    } else {
                        Toasty.normal(
                                requireContext(),
                                "Select Caste / Division").show()
                    }
                } else {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                        if (caste.getText().length != 0) {
                            assign_data_array("division")
                            nav_title!!.setText(R.string.division)
                        } else {
                            Toasty.normal(
                                    requireContext(),
                                    "Select Caste / Division").show()
                        }
                    } else {
                        dia_log()
                    }
                }
            } else {
                if (caste.getText().length != 0) {
                    assign_data_array("division")
                    nav_title!!.setText(R.string.division)
                } else {
                    Toasty.normal(
                            requireContext(),
                            "Select Caste / Division").show()
                }
            }
            cursor.close()
        } else if (view === step_view.findViewById<View>(R.id.gender)) {
            search_bar!!.visibility = View.GONE
            val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
            if (cursor.count != 0) {
                cursor.moveToFirst()
                if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                    assign_data_array("gender")
                    nav_title!!.setText(R.string.gender)
                } else {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                        assign_data_array("gender")
                        nav_title!!.setText(R.string.gender)
                    } else {
                        dia_log()
                    }
                }
            } else {
                assign_data_array("gender")
                nav_title!!.setText(R.string.gender)
            }
            cursor.close()
        } else if (view === step_view.findViewById<View>(R.id.date)) {
            if (gender.getText().length != 0) {
                search_bar!!.visibility = View.VISIBLE
                val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                        nav_title!!.setText(R.string.pro_date)
                        data_list.clear()
                        temp_id.clear()
                        crt_id.clear()
                        // Builds the days 1 to 31 with a leading zero on single digits. For
                        // example 7 becomes "07" and 12 stays "12", and the ids are the plain
                        // numbers 1 to 31.
                        for (iiii in 1..31) {
                            if (iiii.toString().length == 1) data_list.add("0$iiii") else data_list.add("" + iiii)
                            temp_id.add(iiii)
                            crt_id.add(iiii)
                        }
                        data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                        listView.adapter = data_adapter
                        search_bar!!.setText("")
                        // Toggles the end drawer, closing it if it is already open. Opening it
                        // here is the only way in, because inisiation locks the drawer closed
                        // against swipes.
                        if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                    } else {
                        if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                            nav_title!!.setText(R.string.pro_date)
                            data_list.clear()
                            temp_id.clear()
                            crt_id.clear()
                            for (iiii in 1..31) {
                                if (iiii.toString().length == 1) data_list.add("0$iiii") else data_list.add("" + iiii)
                                temp_id.add(iiii)
                                crt_id.add(iiii)
                            }
                            data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                            listView.adapter = data_adapter
                            search_bar!!.setText("")
                            if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                        } else {
                            dia_log()
                        }
                    }
                } else {
                    nav_title!!.setText(R.string.pro_date)
                    data_list.clear()
                    temp_id.clear()
                    crt_id.clear()
                    for (iiii in 1..31) {
                        if (iiii.toString().length == 1) data_list.add("0$iiii") else data_list.add("" + iiii)
                        temp_id.add(iiii)
                        crt_id.add(iiii)
                    }
                    data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                    listView.adapter = data_adapter
                    search_bar!!.setText("")
                    if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                }
                cursor.close()
            } else {
                Toasty.normal(requireContext(), "Select Gender").show()
            }
        } else if (view === step_view.findViewById<View>(R.id.month)) {
            if (gender.getText().length != 0) {
                search_bar!!.visibility = View.VISIBLE
                val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                        nav_title!!.setText(R.string.pro_month)
                        data_list.clear()
                        temp_id.clear()
                        crt_id.clear()
                        // A one-character number (1 to 9) goes through the first block and 10 to
                        // 12 through the second. Each label ends with a separator and a two-digit
                        // number, and the item-click listener cuts that suffix off before it shows
                        // the month.
                        for (iiii in 1..12) {
                            if (iiii.toString().length == 1) {
                                if (iiii == 1) data_list.add("Jan - 01")
                                if (iiii == 2) data_list.add("Feb - 02")
                                if (iiii == 3) data_list.add("Mar - 03")
                                if (iiii == 4) data_list.add("Apr - 04")
                                if (iiii == 5) data_list.add("May - 05")
                                if (iiii == 6) data_list.add("Jun - 06")
                                if (iiii == 7) data_list.add("Jul - 07")
                                if (iiii == 8) data_list.add("Aug - 08")
                                if (iiii == 9) data_list.add("Sep  - 09")
                            } else {
                                if (iiii == 10) data_list.add("Oct - 10")
                                if (iiii == 11) data_list.add("Nov - 11")
                                if (iiii == 12) data_list.add("Dec - 12")
                            }
                            temp_id.add(iiii)
                            crt_id.add(iiii)
                        }
                        data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                        listView.adapter = data_adapter
                        search_bar!!.setText("")
                        if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                    } else {
                        if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                            nav_title!!.setText(R.string.pro_month)
                            data_list.clear()
                            temp_id.clear()
                            crt_id.clear()
                            for (iiii in 1..12) {
                                if (iiii.toString().length == 1) {
                                    if (iiii == 1) data_list.add("Jan - 01")
                                    if (iiii == 2) data_list.add("Feb - 02")
                                    if (iiii == 3) data_list.add("Mar - 03")
                                    if (iiii == 4) data_list.add("Apr - 04")
                                    if (iiii == 5) data_list.add("May - 05")
                                    if (iiii == 6) data_list.add("Jun - 06")
                                    if (iiii == 7) data_list.add("Jul - 07")
                                    if (iiii == 8) data_list.add("Aug - 08")
                                    if (iiii == 9) data_list.add("Sep  - 09")
                                } else {
                                    if (iiii == 10) data_list.add("Oct - 10")
                                    if (iiii == 11) data_list.add("Nov - 11")
                                    if (iiii == 12) data_list.add("Dec - 12")
                                }
                                temp_id.add(iiii)
                                crt_id.add(iiii)
                            }
                            data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                            listView.adapter = data_adapter
                            search_bar!!.setText("")
                            if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                        } else {
                            dia_log()
                        }
                    }
                } else {
                    nav_title!!.setText(R.string.pro_month)
                    data_list.clear()
                    temp_id.clear()
                    crt_id.clear()
                    for (iiii in 1..12) {
                        if (iiii.toString().length == 1) {
                            if (iiii == 1) data_list.add("Jan - 01")
                            if (iiii == 2) data_list.add("Feb - 02")
                            if (iiii == 3) data_list.add("Mar - 03")
                            if (iiii == 4) data_list.add("Apr - 04")
                            if (iiii == 5) data_list.add("May - 05")
                            if (iiii == 6) data_list.add("Jun - 06")
                            if (iiii == 7) data_list.add("Jul - 07")
                            if (iiii == 8) data_list.add("Aug - 08")
                            if (iiii == 9) data_list.add("Sep  - 09")
                        } else {
                            if (iiii == 10) data_list.add("Oct - 10")
                            if (iiii == 11) data_list.add("Nov - 11")
                            if (iiii == 12) data_list.add("Dec - 12")
                        }
                        temp_id.add(iiii)
                        crt_id.add(iiii)
                    }
                    data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                    listView.adapter = data_adapter
                    search_bar!!.setText("")
                    if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                }
                cursor.close()
            } else {
                Toasty.normal(requireContext(), "Select Gender").show()
            }
        } else if (view === step_view.findViewById<View>(R.id.year)) {
            if (gender.getText().length != 0) {
                search_bar!!.visibility = View.VISIBLE
                val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                        nav_title!!.setText(R.string.pro_year)
                        data_list.clear()
                        temp_id.clear()
                        crt_id.clear()
                        // With current year Y, tag "1" lists Y-21 down to Y-60, which is 40
                        // entries. Any other tag lists Y-18 down to Y-60, which is 43 entries. The
                        // ids equal the years themselves.
                        val currentYear = Calendar.getInstance()[Calendar.YEAR]
                        var iiii = currentYear
                        if (gender.getTag().toString() == "1") {
                            iiii -= 21
                            val stop = currentYear - 60
                            // Since 21 and 18 are both below 60, the start is always at or above
                            // stop. The loop counts down and breaks after adding stop itself, so
                            // both ends are included.
                            if (stop <= iiii) {
                                while (true) {
                                    data_list.add(iiii.toString())
                                    temp_id.add(iiii)
                                    crt_id.add(iiii)
                                    if (iiii == stop) {
                                        break
                                    }
                                    iiii--
                                }
                            }
                        } else {
                            iiii -= 18
                            val stop = currentYear - 60
                            if (stop <= iiii) {
                                while (true) {
                                    data_list.add(iiii.toString())
                                    temp_id.add(iiii)
                                    crt_id.add(iiii)
                                    if (iiii == stop) {
                                        break
                                    }
                                    iiii--
                                }
                            }
                        }
                        data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                        listView.adapter = data_adapter
                        search_bar!!.setText("")
                        if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                    } else {
                        if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                            nav_title!!.setText(R.string.pro_year)
                            data_list.clear()
                            temp_id.clear()
                            crt_id.clear()
                            val currentYear = Calendar.getInstance()[Calendar.YEAR]
                            var iiii = currentYear
                            if (gender.getTag().toString() == "1") {
                                iiii -= 21
                                val stop = currentYear - 60
                                if (stop <= iiii) {
                                    while (true) {
                                        data_list.add(iiii.toString())
                                        temp_id.add(iiii)
                                        crt_id.add(iiii)
                                        if (iiii == stop) {
                                            break
                                        }
                                        iiii--
                                    }
                                }
                            } else {
                                iiii -= 18
                                val stop = currentYear - 60
                                if (stop <= iiii) {
                                    while (true) {
                                        data_list.add(iiii.toString())
                                        temp_id.add(iiii)
                                        crt_id.add(iiii)
                                        if (iiii == stop) {
                                            break
                                        }
                                        iiii--
                                    }
                                }
                            }
                            data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                            listView.adapter = data_adapter
                            search_bar!!.setText("")
                            if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                        } else {
                            dia_log()
                        }
                    }
                } else {
                    nav_title!!.setText(R.string.pro_year)
                    data_list.clear()
                    temp_id.clear()
                    crt_id.clear()
                    val currentYear = Calendar.getInstance()[Calendar.YEAR]
                    var iiii = currentYear
                    if (gender.getTag().toString() == "1") {
                        iiii -= 21
                        val stop = currentYear - 60
                        if (stop <= iiii) {
                            while (true) {
                                data_list.add(iiii.toString())
                                temp_id.add(iiii)
                                crt_id.add(iiii)
                                if (iiii == stop) {
                                    break
                                }
                                iiii--
                            }
                        }
                    } else {
                        iiii -= 18
                        val stop = currentYear - 60
                        if (stop <= iiii) {
                            while (true) {
                                data_list.add(iiii.toString())
                                temp_id.add(iiii)
                                crt_id.add(iiii)
                                if (iiii == stop) {
                                    break
                                }
                                iiii--
                            }
                        }
                    }
                    data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                    listView.adapter = data_adapter
                    search_bar!!.setText("")
                    if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                }
                cursor.close()
            } else {
                Toasty.normal(requireContext(), R.string.choose_gender).show()
            }
        }
    }

    fun request_division() {
        val finalJson = JSONObject()
        try {
            finalJson.put("api_type", "divisions")
            finalJson.put("caste_id", "")
            finalJson.put("page_token", "")
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Set from the upload response only when its status is "success". It is then written into
         * profile.edit_status, which onClick and data_in later read.
         */
        var edit_status: String? = null
        lateinit var  sp: Mat_SharedPreference
        /**
         * Server message shown as a toast when the upload response reports "failed".
         */
        var message: String? = null
        /**
         * Reset to null at the start of every upload, so an older response cannot decide the
         * outcome of a new one.
         */
        var status: String? = null
        lateinit var name: EditText
        lateinit var creator_name: EditText
        lateinit var alter_mobile: EditText
        lateinit var date: TextView
        lateinit var month: TextView
        lateinit var year: TextView
        lateinit var gender: TextView
        lateinit var marital_status: TextView
        lateinit var mother: TextView
        lateinit var religin: TextView
        lateinit var caste: TextView
        lateinit var email: TextView
        lateinit var mobile: TextView
        lateinit var profile: TextView
        lateinit var txt_chane_name: TextView
        lateinit var con: TextView
    //extra filed
        lateinit var is_child: TextView
        lateinit var child_details: TextView
        lateinit var division: TextView
        lateinit var no_match: LinearLayout
        lateinit var line_is_child: LinearLayout
        lateinit var line_child_details: LinearLayout
        lateinit var line_division: LinearLayout
        lateinit var line_extra: LinearLayout
        /**
         * Search field above the picker list. Any text change runs the filter installed in
         * onCreateView.
         */
        var search_bar: EditText? = null
        /**
         * Local database opened in onCreateView. Every profile table read or written in this file
         * goes through it.
         */
        var mydatabase: SQLiteDatabase? = null
        var load = 0
        /**
         * Copied from the fragment arguments in onCreateView. When it is non-null and not "yes",
         * click_function also runs local_data_save before uploading.
         */
        var edit: String? = ""
        /**
         * When it equals "edit_ok", upload sends step "edit" instead of "1".
         */
        var via: String? = ""
        /**
         * Any value other than "show", including null, makes a year pick switch the other-caste
         * line in Mat_Step_four_fragment.
         */
        var extra_filed: String? = ""
        /**
         * Raw response text written by the upload thread and parsed by the handler on the UI
         * thread. upload sets it to null before it starts.
         */
        var result_result: String? = null
        /**
         * End-side drawer that holds the shared picker list. It is bound and locked closed in
         * inisiation.
         */
        var drawer: DrawerLayout? = null

        /**
         * Returns a two-item string list rather than a fragment. A null argument becomes the text
         * "null" through toString.
         */
        fun newInstance(name: String?, mob: String?): ArrayList<String>? {
            return arrayListOf<String>(name.toString(), mob.toString())
        }

        /**
         * onCreateView reads these three values with requireArguments, so the fragment must be
         * created through this factory, or at least with an arguments bundle, or it will throw.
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
            // Each of the four tables is handled the same way: select by userid, insert when no
            // row exists, otherwise update the row with the same values.
            val cursor = mydatabase!!.rawQuery(
                "select * from profile where userid=?",
                arrayOf(sp.getString(cont, "user_id").toString())
            )

            if (cursor.count == 0) {
                cursor.moveToFirst()
                // The name and email have every '-', '+', '^', ':', ',', single quote and digit
                // removed. For example "Ra-vi 2" is stored as "Ravi ". Ids come from the view tags
                // and display texts from the views.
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
                // Same values as the insert, but with userid moved last to fill the WHERE clause.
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
            cursor.close()

            val cursor1 = mydatabase!!.rawQuery(
                "select * from profile_extra where userid=?",
                arrayOf(sp.getString(cont, "user_id").toString())
            )
            if (cursor1.count == 0) {
                // The creator name is cleaned with the same pattern as the name, so digits are
                // removed here too.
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
                // Child details drop the punctuation characters but keep digits, unlike the name
                // fields. For example "2 kids, 3 and 5" becomes "2 kids 3 and 5".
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

            // A division row is written only for religion tag "18", the same case in which the
            // division field is shown and required.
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
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNUSED_EXPRESSION") arguments
        // These three values feed the companion fields that click_function, upload and the year
        // pick read later.
        edit = requireArguments().getString("edit")
        via = requireArguments().getString("via")
        extra_filed = requireArguments().getString("extra_filed")
        Mat_Utils.local_lang(requireContext())
        // Inflated without attaching. The root becomes step_view, which all later lookups rely on.
        step_view = inflater.inflate(R.layout.mat_profile, container, false)
        // Must be opened before inisiation, because inisiation reads the profile tables straight
        // away.
        mydatabase = requireActivity().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        // Created before inisiation for the same reason, since the stored user_id keys every
        // query.
        sp = Mat_SharedPreference()
        inisiation()
        // Created after inisiation and before any picker can fill it. onClick and
        // assign_data_array clear and refill this same list.
        data_list = arrayListOf()
        // Runs after inisiation has loaded the stored profile, so the mobile number kept in shared
        // preferences replaces the one in the database row.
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
        // Clears two lists that belong to Mat_Step_four_fragment each time this view is created.
        Mat_Step_four_fragment.dispre_inter.clear()
        Mat_Step_four_fragment.temp_id_dis.clear()
        // Filters the shared picker list while the user types, for whichever picker is open.
        search_bar!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                val data_list1 = arrayListOf<String>()
                data_list1.clear()
                temp_id.clear()
                for (i in 0 until data_list.size) {
                    // Matching is a case-insensitive substring test in the default locale, so an
                    // empty query keeps every row. For example "ind" matches "Hindi". Each match
                    // carries its id over from crt_id, which keeps temp_id aligned with the new
                    // adapter.
                    if (data_list[i].uppercase(Locale.getDefault()).contains(cs.toString().uppercase(Locale.getDefault()))) {
                        data_list1.add(data_list[i])
                        temp_id.add(crt_id[i])
                    }
                }
                // With no match the list is hidden and the no_match view is shown instead. A list
                // with matches uses the other adapter builder from Mat_Utils.
                if (data_list1.size != 0) {
                    data_adapter = Mat_Utils.createSpinOneAdapter(requireContext(), data_list1)
                    listView.adapter = data_adapter
                    listView.visibility = View.VISIBLE
                    no_match.visibility = View.GONE
                } else {
                    listView.visibility = View.GONE
                    no_match.visibility = View.VISIBLE
                }
                // The extra section is hidden after every filter pass, just as it is when a list
                // is first loaded.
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
                // The profile pick sets the name label and may set the gender. Id "1" copies the
                // creator name into name, ids "2" and "4" set gender tag "1", ids "3" and "5" set
                // tag "2", and ids "6", "7", "12" or any other clear the gender.
                profile.text = data_adapter.getItem(position)
                profile.tag = temp_id[data_adapter.getItemId(position).toInt()]
                // The name is cleared first, so the length check below always passes and id "1"
                // always fills name from the creator name.
                name.setText("")
                if (temp_id[data_adapter.getItemId(position).toInt()].toString() == "1") {
                    txt_chane_name.setText(R.string.enathu_peyar)
                    gender.text = ""
                    gender.tag = ""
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
                    // Any profile id without its own label gets the chosen text followed by a
                    // fixed suffix from resources.
                    txt_chane_name.text = profile.text.toString() + resources.getString(R.string.profile_name)
                    gender.text = ""
                    gender.tag = ""
                }
            } else if (view_view == step_view.findViewById(R.id.gender)) {
                // A new gender clears the date, month and year fields, because the year range
                // offered in onClick depends on the gender tag.
                gender.text = data_adapter.getItem(position)
                gender.tag = temp_id[data_adapter.getItemId(position).toInt()]
                date.text = ""
                month.text = ""
                year.text = ""
            } else if (view_view == step_view.findViewById(R.id.marital_status)) {
                // Marital tag "1" hides both child rows, and any other tag shows only the
                // child-status row. Either way the child fields are emptied, so no stale answer
                // stays behind.
                marital_status.text = data_adapter.getItem(position)
                marital_status.tag = temp_id[data_adapter.getItemId(position).toInt()]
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
                // The child-details row appears only for child-status tag "1", and the details are
                // cleared on every pick.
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
                // The year picked is the birth year. After the extra_filed check, the age is the
                // current year minus this year, and the other-caste line stays visible only when
                // the age is over 30.
                year.text = data_adapter.getItem(position)
                year.tag = temp_id[data_adapter.getItemId(position).toInt()]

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
                // A new religion empties caste on screen and in the stored profile row, and
                // empties any stored division, because both lists depend on the religion.
                religin.text = data_adapter.getItem(position)
                religin.tag = temp_id[data_adapter.getItemId(position).toInt()]
                caste.text = ""
                caste.tag = ""

                // A new religion invalidates the stored caste and division
                var cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                if (cursor.count != 0) {
                    mydatabase!!.execSQL("Update profile set caste='',caste_id='' where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                }
                cursor.close()

                cursor = mydatabase!!.rawQuery("select * from profile_division where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                if (cursor.count != 0) {
                    mydatabase!!.execSQL("Update profile_division set division='',division_id='' where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                }
                cursor.close()

                // Religion tags other than "1" hide the step-two horoscope rows, empty their
                // values and their profile_two columns, hide the horoscope image rows in step four
                // and delete the files in the app's Horoscope folder. Tag "18" also shows the
                // division row.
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
                    Mat_Step_two_fragment.sub_caste.setText("")
                    Mat_Step_two_fragment.gothram.setText("")
                    Mat_Step_two_fragment.dhosam.text = ""
                    Mat_Step_two_fragment.dhosam.tag = ""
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
                    // Removes each entry found directly in that folder. The folder itself is kept.
                    val file = File(requireContext().filesDir!!.toString() + "/Brinoria_Matrimony/Horoscope")
                    if (file.isDirectory) {
                        val childern = file.list()
                        if (childern != null) {
                            for (i in childern) {
                                File(file, i).delete()
                            }
                        }
                    }
                } else {
                    // Tag "1" brings back every row hidden by the other branch, but the step-two
                    // values cleared by an earlier pick stay empty. It also hides the division row
                    // and clears the division.
                    Mat_Step_four_fragment.line_horo_image.visibility = View.VISIBLE
                    Mat_Step_four_fragment.txt_horo_image.visibility = View.VISIBLE
                    Mat_Step_two_fragment.txt_horo.visibility = View.VISIBLE
                    Mat_Step_two_fragment.line_sub_caste.visibility = View.VISIBLE
                    Mat_Step_two_fragment.line_gothram.visibility = View.VISIBLE
                    Mat_Step_two_fragment.line_zodic.visibility = View.VISIBLE
                    Mat_Step_two_fragment.line_star.visibility = View.VISIBLE
                    Mat_Step_two_fragment.line_having.visibility = View.VISIBLE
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

            // Runs after every pick, whichever field it was for, leaving the search empty, the
            // drawer closed and the keyboard hidden.
            search_bar!!.setText("")
            drawer!!.closeDrawer(GravityCompat.END)
            Mat_Utils.hideKeyboardFrom(requireContext(), listView)
        }
        return step_view
    }

    /**
     * This is the first step of the profile form. It checks the entered fields and either reports the
     * first problem through a toast or saves and uploads.
     */
    // Validates the form fields in order and either reports the first missing or invalid
    // value or saves and uploads the data.
    fun click_function(context: Context, edit: String?, v: View?) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            v!!.windowToken, 0
        )
        // Fields are checked from top to bottom and only the first failure is shown. Here trim
        // with `it <= ' '` also removes control characters, so a name made of blanks counts as
        // empty.
        if (!creator_name.text.toString().trim { it <= ' ' }.isEmpty()) {
            // "Not Specify" counts as empty for profile, gender, marital status, mother tongue,
            // religion and caste.
            if (profile.text.isNotEmpty() && profile.text != "Not Specify") {
                if (name.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (gender.text.isNotEmpty() && gender.text != "Not Specify") {
                        // If all three date parts are empty, one general date-of-birth toast is
                        // shown. Otherwise each part is checked in turn, and its placeholder text
                        // ("Date", "Month", "Year") is rejected.
                        if (date.text.isNotEmpty() || month.text.isNotEmpty() || year.text.isNotEmpty()) {
                            if (date.text.isNotEmpty() && date.text != "Date") {
                                if (month.text.isNotEmpty() && month.text != "Month") {
                                    if (year.text.isNotEmpty() && year.text != "Year") {
                                        // The alternate number keeps only digits, spaces and '+'
                                        // before it is compared with the main number. For example
                                        // "(9876543210)" reduces to "9876543210" and is rejected
                                        // as the same number, while "98765 43210" still differs
                                        // because of the space.
                                        if (alter_mobile.text.toString().trim { it <= ' ' }
                                                .isNotEmpty() && alter_mobile.text.toString()
                                                .replace("[^0-9 +]".toRegex(), "") == mobile.text.toString()
                                        ) {
                                            Toasty.normal(
                                                requireContext(),
                                                R.string.same_number
                                            ).show()
                                        } else {
                                            // The main number must be exactly 10 characters long.
                                            // The validation does not check what those characters
                                            // are.
                                            if (mobile.text.isNotEmpty() && mobile.text.length == 10) {
                                                if (marital_status.text.isNotEmpty() && marital_status.text != "Not Specify") {
                                                    // Marital tag "1" skips every child question and
                                                    // goes straight to mother tongue, religion, caste
                                                    // and, for religion tag "18", division.
                                                    if (marital_status.tag
                                                            .toString() == "1"
                                                    ) {
                                                        if (mother.text.isNotEmpty() && mother.text != "Not Specify") {
                                                            if (religin.text.isNotEmpty() && religin.text != "Not Specify") {
                                                                if (caste.text.isNotEmpty() && caste.text != "Not Specify") {
                                                                    if (religin.tag.toString() == "18") {
                                                                        if (division.text.isNotEmpty()) {
                                                                            // The local save runs only when edit is non-null and
                                                                            // not "yes". The upload runs in every valid case,
                                                                            // and data_in saves again if it succeeds.
                                                                            if (edit != null && edit != "yes") local_data_save(
                                                                                context
                                                                            )
                                                                            upload()
                                                                        } else {
                                                                            Toasty.normal(
                                                                                context,
                                                                                R.string.choose_division
                                                                            ).show()
                                                                        }
                                                                    } else {
                                                                        if (edit != null && edit != "yes") local_data_save(
                                                                            context
                                                                        )
                                                                        upload()
                                                                    }
                                                                } else Toasty.normal(
                                                                    context,
                                                                    R.string.choose_caste
                                                                ).show()
                                                            } else Toasty.normal(
                                                                context,
                                                                R.string.choose_religion
                                                            ).show()
                                                        } else Toasty.normal(
                                                            context,
                                                            R.string.choose_mother_tongue
                                                        ).show()
                                                    } else {
                                                        // An empty child-status field fails here. The
                                                        // comparison uses the displayed text "Yes", not the
                                                        // tag that the item-click listener and upload rely
                                                        // on.
                                                        if (is_child.text.toString() != "") {
                                                            if (is_child.text.toString() == "Yes") {
                                                                // The details count as empty unless at least one
                                                                // letter or digit remains after everything else is
                                                                // removed. For example ", ; !" fails.
                                                                if (!child_details.text.toString()
                                                                        .replace("[^0-9a-zA-Z]".toRegex(), "")
                                                                        .trim { it <= ' ' }.isEmpty()
                                                                ) {
                                                                    if (mother.text.isNotEmpty() && mother.text != "Not Specify") {
                                                                        if (religin.text.isNotEmpty() && religin.text != "Not Specify") {
                                                                            if (caste.text.isNotEmpty() && caste.text != "Not Specify") {
                                                                                if (religin.tag.toString() == "18") {
                                                                                    if (division.text.isNotEmpty()) {
                                                                                        if (edit != null && edit != "yes") local_data_save(
                                                                                            context
                                                                                        )
                                                                                        upload()
                                                                                    } else {
                                                                                        Toasty.normal(
                                                                                            context,
                                                                                            R.string.choose_division
                                                                                        ).show()
                                                                                    }
                                                                                } else {
                                                                                    if (edit != null && edit != "yes") local_data_save(
                                                                                        context
                                                                                    )
                                                                                    upload()
                                                                                }
                                                                            } else Toasty.normal(
                                                                                context,
                                                                                "Choose Caste"
                                                                            ).show()
                                                                        } else Toasty.normal(
                                                                            context,
                                                                            "Choose Religion"
                                                                        ).show()
                                                                    } else Toasty.normal(
                                                                        context,
                                                                        "Choose Mother Tongue"
                                                                    ).show()
                                                                } else Toasty.normal(
                                                                    context,
                                                                    "Enter Child Details"
                                                                ).show()
                                                            } else {
                                                                if (mother.text.isNotEmpty() && mother.text != "Not Specify") {
                                                                    if (religin.text.isNotEmpty() && religin.text != "Not Specify") {
                                                                        if (caste.text.isNotEmpty() && caste.text != "Not Specify") {
                                                                            if (religin.tag.toString() == "18") {
                                                                                if (division.text.isNotEmpty()) {
                                                                                    if (edit != null && edit != "yes") local_data_save(
                                                                                        context
                                                                                    )
                                                                                    upload()
                                                                                } else {
                                                                                    Toasty.normal(
                                                                                        context,
                                                                                        R.string.choose_division
                                                                                    ).show()
                                                                                }
                                                                            } else {
                                                                                if (edit != null && edit != "yes") local_data_save(
                                                                                    context
                                                                                )
                                                                                upload()
                                                                            }
                                                                        } else Toasty.normal(
                                                                            context,
                                                                            R.string.choose_caste
                                                                        ).show()
                                                                    } else Toasty.normal(
                                                                        context,
                                                                        R.string.choose_religion
                                                                    ).show()
                                                                } else Toasty.normal(
                                                                    context,
                                                                    R.string.choose_mother_tongue
                                                                ).show()
                                                            }
                                                        } else Toasty.normal(
                                                            context,
                                                            R.string.choose_chaild
                                                        ).show()
                                                    }
                                                } else Toasty.normal(context, R.string.choose_marital)
                                                    .show()
                                            } else Toasty.normal(
                                                context,
                                                R.string.choose_valid_number
                                            ).show()
                                        }
                                    } else Toasty.normal(context, R.string.choose_year).show()
                                } else Toasty.normal(context, R.string.choose_month).show()
                            } else Toasty.normal(context, R.string.choose_date).show()
                        } else {
                            Toasty.normal(context, R.string.choose_date_of_birth).show()
                        }
                    } else Toasty.normal(context, R.string.choose_gender).show()
                } else if (txt_chane_name.text.toString() != "எனது பெயர் *" && txt_chane_name.text.toString() != "My name is *" && txt_chane_name.text.toString() != "మీ పేరు *") {
                    if (txt_chane_name.text.toString() != "உங்கள் மகனின் பெயர் *" && txt_chane_name.text.toString() != "Your son`s name *" && txt_chane_name.text.toString() != "మీ కొడుకు పేరు *") {
                        if (txt_chane_name.text.toString() != "உங்கள் மகளின் பெயர் *" && txt_chane_name.text.toString() != "Your daughter`s name *" && txt_chane_name.text.toString() != "మీ కుమార్తె పేరు *") {
                            if (txt_chane_name.text.toString() != "உங்கள் சகோதரனின் பெயர் *" && txt_chane_name.text.toString() != "Your brother`s name *" && txt_chane_name.text.toString() != "మీ సోదరుడు పేరు *") {
                                if (txt_chane_name.text.toString() != "உங்கள் சகோதரியின் பெயர் *" && txt_chane_name.text.toString() != "Your sister`s name *" && txt_chane_name.text.toString() != "మీ సోదరి పేరు *") {
                                    if (txt_chane_name.text.toString() != "வரன் தேடும் உறவினரின் பெயர் *" && txt_chane_name.text.toString() != "Relative name *" && txt_chane_name.text.toString() != "బంధువు పేరు *") {
                                        if (txt_chane_name.text.toString() != "வரன் தேடும் நண்பரின் பெயர் *" && txt_chane_name.text.toString() != "Friend name *" && txt_chane_name.text.toString() != "స్నేహితుల పేరు *") Toasty.normal(
                                            context,
                                            R.string.enter_the_name
                                        ).show() else {
                                            Toasty.normal(
                                                context,
                                                R.string.enter_frnd
                                            ).show()
                                        }
                                    } else Toasty.normal(context, R.string.enter_relative).show()
                                } else Toasty.normal(context, R.string.enter_sakothari).show()
                            } else Toasty.normal(context, R.string.enter_sakotharan).show()
                        } else Toasty.normal(context, R.string.enter_magal).show()
                    } else Toasty.normal(context, R.string.enter_magan).show()
                } else Toasty.normal(context, R.string.enter_name).show()
            } else Toasty.normal(context, R.string.choose_creator).show()
        } else Toasty.normal(context, R.string.enter_name).show()
    }

    @SuppressLint("SuspiciousIndentation")
    private fun data_in(cont: Context) {

        // Does the same upserts as local_data_save with two differences: mail is always stored as
        // empty, and the child details keep only letters and digits. For example "2 kids, ages 3"
        // becomes "2kidsages3".
        val cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(cont, "user_id").toString()))
        if (cursor.count == 0) {
            cursor.moveToFirst()
            // Ids are built as "" + tag, so a tag that was never set is stored as the text "null".
            mydatabase!!.execSQL("INSERT INTO profile(userid,profile,name,gender,date,month,year,mother_tongue,religion,caste,mobile,mail,marital_status,gender_id,mother_tongue_id,religion_id,caste_id,marital_status_id,profile_id,mobile2) values " + "(?,?,?,?,?,?,?,?,?,?,?,'',?,?,?,?,?,?,?,?);", arrayOf<Any?>(sp.getString(cont, "user_id").toString(), profile.text.toString(), name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""), gender.text.toString(), date.text.toString(), month.text.toString(), year.text.toString(), mother.text.toString(), religin.text.toString(), caste.text.toString(), mobile.text.toString(), marital_status.text.toString(), "" + gender.tag, "" + mother.tag, "" + religin.tag, "" + caste.tag, "" + marital_status.tag, "" + profile.tag, alter_mobile.text.toString()))
        } else {
            mydatabase!!.execSQL("Update profile set profile=?,name=?,gender=?,date=?,month=?,year=?,mother_tongue=?,religion=?,caste=?,mobile=?,mail='',marital_status=?,gender_id=?,mother_tongue_id=?,religion_id=?,caste_id=?,marital_status_id=?,profile_id=? ,mobile2=? where userid=?", arrayOf<Any?>(profile.text.toString(), name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""), gender.text.toString(), date.text.toString(), month.text.toString(), year.text.toString(), mother.text.toString(), religin.text.toString(), caste.text.toString(), mobile.text.toString(), marital_status.text.toString(), "" + gender.tag, "" + mother.tag, "" + religin.tag, "" + caste.tag, "" + marital_status.tag, "" + profile.tag, alter_mobile.text.toString(), sp.getString(cont, "user_id").toString()))
        }
        cursor.close()
        val cursor1 = mydatabase!!.rawQuery("select * from profile_extra where userid=?", arrayOf(sp.getString(cont, "user_id").toString()))
        if (cursor1.count == 0) {
            mydatabase!!.execSQL("INSERT INTO profile_extra(userid,creator_name) values " + "(?,?);", arrayOf<Any?>(sp.getString(cont, "user_id").toString(), creator_name.text.toString().replace("[-+^:,'0-9]".toRegex(), "")))
        } else {
            mydatabase!!.execSQL("Update profile_extra set creator_name=? where userid=?", arrayOf<Any?>(creator_name.text.toString().replace("[-+^:,'0-9]".toRegex(), ""), sp.getString(cont, "user_id").toString()))
        }
        cursor1.close()

        val cursor2 = mydatabase!!.rawQuery("select * from profile_other where userid=?", arrayOf(sp.getString(cont, "user_id").toString()))
        if (cursor2.count == 0) {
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

            // The division id and label come from the division view, as in local_data_save.
            mydatabase!!.execSQL("INSERT INTO profile_division(userid,division_id,division) values " + "(?,?,?);", arrayOf<Any?>(sp.getString(cont, "user_id").toString(), "" + division.tag, division.text.toString()))
        } else {
            division.tag.toString()
            mydatabase!!.execSQL("Update profile_division set division_id=?,division=? where userid=?", arrayOf<Any?>("" + division.tag, division.text.toString(), sp.getString(cont, "user_id").toString()))
        }
        cursor3.close()

}
        // upload stores the server's edit_status before calling this method, so this branch sees
        // the value just received.
        val cursor3 = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
        if (cursor3.count == 0) {
            // No row or a null edit_status fills both filter tables and the partner table. Any
            // status other than "no" refreshes only the two filter tables, and "no" writes none of
            // them.
            filter_data_insert(cont, "profileFilterTable")
            filter_data_insert(cont, "otherFilterTable")
            pref_data_insert(cont, "partnerTable")
        } else {
            cursor3.moveToFirst()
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
        // The count covers the whole table, not just this user. An empty table receives a full
        // default row keyed by the user id, and otherwise only the age columns of this user's row
        // are updated.
        val cursor = mydatabase!!.rawQuery("select * from $table", null)
        cursor.use { cursor ->
            if (cursor.count == 0) {
                val cv = ContentValues()
                val MID = sp.getString(cont, "user_id")
                cv.put("ID", MID)
                // The age is the current year minus the stored birth year. parseInt throws unless
                // the year text is numeric, which click_function makes sure of by requiring a year
                // from the picker.
                var filter_age = (Calendar.getInstance()[Calendar.YEAR] - Integer.parseInt(year.text.toString()))
                // Tag "1" looks back from the user's age: age 25 gives 16, which is at most 18, so
                // the range is 18 to 25, and age 30 gives 21 to 30. Other tags look forward: age
                // 25 gives 25 to 34, and age 55 gives 64, which is at least 60, so the range is 55
                // to 60.
                if (gender.tag.toString() == "1") {
                    val cv_age = filter_age - 9
                    if (cv_age <= 18) {
                        cv.put("age_from", "18")
                        cv.put("age_to", "" + filter_age)
                        cv.put("age_id_from", "18")
                        cv.put("age_id_to", "" + filter_age)
                    } else {
                        cv.put("age_from", "" + (filter_age - 9))
                        cv.put("age_to", "" + filter_age)
                        cv.put("age_id_from", "" + (filter_age - 9))
                        cv.put("age_id_to", "" + filter_age)
                    }
                } else {
                    val cv_age = filter_age + 9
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
                // The defaults pair a display label such as "Any" with an id "[0]" written as a
                // bracketed list. Caste is the exception, pre-set to the user's own caste with its
                // tag wrapped, so tag 7 is stored as "[7]".
                cv.put("mother_tongue", "Any")
                cv.put("mother_tongue_id", "[0]")
                cv.put("caste", caste.text.toString())
                cv.put("caste_id", "[" + caste.tag + "]")
                cv.put("marital_status", "Doesn`t Matter")
                cv.put("marital_status_id", "[0]")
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
                // The two parent-status labels come from string resources, unlike the fixed
                // English labels above.
                cv.put("mother_status", requireContext().resources.getString(R.string.does_not_matter))
                cv.put("father_status_id", "[0]")
                cv.put("father_status", requireContext().resources.getString(R.string.does_not_matter))

                mydatabase!!.insert(table, null, cv)
            } else {
                val cv = ContentValues()
                // The update path writes only the eight age columns, so any other filter a user
                // has changed is left as it was.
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
                // The WHERE clause uses a bound argument for the user id.
                mydatabase!!.update(table, cv, "ID = ?", arrayOf(sp.getString(cont, "user_id").toString()))
            }
        }
    }

    private fun pref_data_insert(cont: Context, table: String) {
        // The values are built once and used for either path. The ID column is added only when the
        // table is empty, and otherwise the existing row is updated by matching ID against the
        // user id, which is joined into the clause text.
        mydatabase!!.rawQuery("select * from $table", null).use { cursor ->
            val contentValues = ContentValues()
            // The labels for dosham, qualification, marital status and employment come from
            // resources. Country, state, district and dosham use the fixed text "Any", and every
            // id is empty.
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
        // Locking the drawer closed stops swipe gestures from opening it. The code can still open
        // it, which is how onClick and assign_data_array show the list.
        drawer = step_view.findViewById(R.id.drawer_layout)
        drawer!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        first = step_view.findViewById(R.id.first)
        second = step_view.findViewById(R.id.second)

        listView = step_view.findViewById(R.id.list)

        search_bar = step_view.findViewById(R.id.search_bar)
        // These lookups fill the companion fields. They replace any views left from an earlier
        // instance, and they must run before onCreateView adds listeners to them.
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

        // Fills the form from the stored profile row, if one exists. Text and tag are restored
        // together so the id-based checks in click_function and upload keep working.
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
            // A marital tag other than "1" shows both child rows. The profile_other block below
            // corrects which rows show and fills their values.
            if (marital_status.tag.toString() != "1") {
                line_child_details.visibility = View.VISIBLE
                line_is_child.visibility = View.VISIBLE
            }
            // For religion tag "18", the division row is shown and filled from profile_division
            // when that row exists. Otherwise the row stays hidden.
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
            // Restores the creator name, which has its own table.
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

            // Applies the child-row visibility again from the restored marital tag. is_child and
            // its tag are restored only for tags other than "1", and the details only when the
            // child tag is "1".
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
        // Continue does nothing but show a toast while offline. Validation, saving and upload all
        // need a connection.
        con.setOnClickListener { view ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                click_function(requireContext(), edit, view)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Loads dropdown choices from the server into the list, and opens the
    // contact-details dialog. Members used here that are declared elsewhere in this class:
    //   val listView: ListView
    //   var data_adapter: ArrayAdapter<String>
    //   val view_view: View
    //   companion object: religin, no_match, line_extra

    fun assign_data_array(name: String) {
        // Offline, the method only shows a toast, so the drawer stays closed and the field keeps
        // its value.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {

            Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
            // The tapped field is disabled until the response or failure arrives, which blocks a
            // second request for the same field. Both callbacks enable it again.
            view_view.isClickable = false

            // The lists are cleared before the request, so an error or empty response leaves an
            // empty list instead of the previous picker's entries.
            data_list.clear()
            temp_id.clear()
            crt_id.clear()


            val rei_api = Mat_ServerInstance.retrofit_master!!.create(Get_Details_Api::class.java)
            val hashMap = HashMap<String, String>()
            hashMap["action"] = "" + name
            hashMap["user_id"] = "" + sp.getString(requireContext(), "user_id")
            // Caste and division lists are requested for the chosen religion tag, and the religion
            // list asks for every religion with all_relegion set to "1".
            if (name == "caste" || name == "division") {
                hashMap["religionid"] = "" + religin.tag
            }
            if (name == "religion") {
                hashMap["all_relegion"] = "1"
            }

            Log.e("Response", "" + hashMap)
            // getFiled is called with the same number that upload sends as lib_v_code, plus the
            // current language code, with the response expected as a list of field values.
            rei_api.getFiled(16, Mat_Utils.lang_code, hashMap).enqueue(object : Callback<List<Mat_Get_Filed_Values>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Filed_Values>>,
                    response: Response<List<Mat_Get_Filed_Values>>
                ) {

                    val details_selected = response.body()
                    if (details_selected != null) {
                        if (details_selected.size != 0) {

                            // The first element's status decides for the whole list. Any other
                            // status, an empty list or a null body loads nothing, but the drawer
                            // still toggles and shows the empty list.
                            if (details_selected[0].status == "success") {

                                for (i in details_selected.indices) {

                                    // Each option adds its display text to data_list and the same
                                    // id to both crt_id and temp_id, so all three stay aligned
                                    // from index 0.
                                    data_list.add(details_selected[i].display!!)
                                    crt_id.add(details_selected[i].id)
                                    temp_id.add(details_selected[i].id)


                                }
                            }
                        }

                    }

                    // Builds a new adapter from the list that has just been filled, and makes the
                    // list visible again in case an earlier filter hid it.
                    data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                    listView.adapter = data_adapter

                    listView.visibility = View.VISIBLE
                    no_match.visibility = View.GONE
                    line_extra.visibility = View.GONE

                    // Clears any search left over from the previous picker so the new list is not
                    // filtered by it.
                    search_bar!!.setText("")

                    // Toggle the end drawer that shows the loaded choices
                    if (drawer!!.isDrawerOpen(GravityCompat.END)) {
                        drawer!!.closeDrawer(GravityCompat.END)
                    } else {
                        drawer!!.openDrawer(GravityCompat.END)
                    }
                    view_view.isClickable = true
                    Mat_Utils.progressDismiss()

                }

                override fun onFailure(
                    call: Call<List<Mat_Get_Filed_Values>>,
                    t: Throwable
                ) {
                    // On a network failure the progress dialog closes with a generic toast, and
                    // the drawer stays as it was.
                    Mat_Utils.progressDismiss()
                    Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                    view_view.isClickable = true

                }
            })


        } else
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()


    }

    fun dia_log() {

        // Shown when a locked profile field is tapped. It fetches the contact details, using the
        // stored v_code and app metadata, before it shows the dialog.
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)


        val hashMap = HashMap<String, String>()
        hashMap["action"] = "get_contact_details_v1"
        val pro_api = Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java)
        val ge_pro = pro_api.getCustomer_Care(16, Mat_Utils.lang_code, sp.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), hashMap)
        ge_pro.enqueue(object : Callback<List<Mat_Get_Customer_Care>> {
            override fun onResponse(
                call: Call<List<Mat_Get_Customer_Care>>, response: Response<List<Mat_Get_Customer_Care>>
            ) {
                val result = response.body()
                // A null or empty body only closes the progress dialog, with no message. A status
                // other than "success" shows the generic error toast.
                if (!result.isNullOrEmpty()) {
                    if (result[0].status == "success") {
                        Mat_Utils.progressDismiss()

                        val dialog = AlertDialog.Builder(requireContext()).create()
                        dialog.setTitle(R.string.app_name_tamil)
                        dialog.setMessage(result[0].customerMsg.toString() + "")
                        // The positive button offers a call. ACTION_DIAL opens the dialer with the
                        // number filled in and does not place the call by itself.
                        dialog.setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            resources.getString(R.string.call)
                        ) { dialog2, which ->
                            // Several numbers may be given, separated by commas
                            if (result[0].customerCare!!.split("\\,".toRegex()).toTypedArray().size > 1) {
                                // With two or more numbers, a chooser lists them and the tapped
                                // entry is dialled. For example "111,222" gives two choices. A
                                // single number is dialled directly.
                                val array = result[0].customerCare!!.split("\\,".toRegex()).toTypedArray()

                                val builder = AlertDialog.Builder(requireContext())
                                builder.setTitle(R.string.choose_number).setItems(array) { dialog, which ->
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:" + array[which])
                                    startActivity(intent)
                                }
                                val dialog = builder.create()
                                dialog.show()

                            } else {

                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:" + result[0].customerCare!!.split("\\,".toRegex()).toTypedArray()[0])
                                startActivity(intent)
                            }
                            // The message dialog is dismissed once the call button has been
                            // handled, whether the chooser was shown or not.
                            dialog2.dismiss()
                        }

                        dialog.setButton(
                            DialogInterface.BUTTON_NEGATIVE,
                            resources.getString(R.string.ok)
                        )
                        { dialog2, which ->
                            dialog2.dismiss()
                        }

                        dialog.show()
                    } else {

                        Mat_Utils.progressDismiss()
                        Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()

                    }
                } else {
                    Mat_Utils.progressDismiss()
                }
            }

            override fun onFailure(call: Call<List<Mat_Get_Customer_Care>>, t: Throwable) {
                Mat_Utils.progressDismiss()
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()


            }

        })
    }

    private fun upload() {
        // Continue is disabled until the handler finishes, which blocks a second submission while
        // this one is running.
        con.isClickable = false
        // Clearing both fields makes sure that only this upload's response can decide success or
        // failure.
        result_result = null
        status = null
        Mat_Utils.showProgressDialog(requireContext() as Activity, "Uploading wait for few minutes... ", false)
        // The handler is bound to the looper of the calling thread, the main thread when Continue
        // is tapped. The worker thread reaches the UI only through the message it sends at the
        // end.
        val looper = Looper.myLooper()!!
        // Called once the upload thread has finished; applies the server response on the UI thread
        val handler: Handler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                requireActivity().runOnUiThread {
                    try {
                        // An empty or missing response skips parsing, leaving status unset for
                        // this call.
                        if (result_result != null && result_result != "") {
                            // The response is read as a JSON array. Each object overwrites status
                            // and message, so the last one decides, while edit_status is taken
                            // only from objects whose status is "success". For example
                            // [{"status":"success","edit_status":"no","message":"ok"}] gives
                            // status "success" and edit_status "no".
                            val jarray = JSONArray(result_result)
                            for (l in 0 until jarray.length()) {
                                val jo_inside = jarray.getJSONObject(l)
                                status = jo_inside.getString("status")
                                if (status == "success") {
                                    edit_status = jo_inside.getString("edit_status")
                                }
                                message = jo_inside.getString("message")
                            }
                        }
                    } catch (e: JSONException) {
                    }

                    // On success the registration step and user name are saved to preferences, and
                    // the server's edit_status goes into the profile row before data_in runs,
                    // because data_in reads it. The order must stay this way.
                    if (status != null && status == "success") {
                        sp.putInt(requireContext(), "load", 0)
                        sp.putString(requireContext(), "action", "step-2")
                        sp.putString(requireContext(), "profile_reload", "yes")
                        sp.putString(requireContext(), "user_name", name.getText().toString())
                        sp.putString(requireContext(), "reg_step", "1")
                        val cu = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                        if (cu.getCount() != 0) {
                            cu.moveToFirst()
                            mydatabase!!.execSQL("Update profile set edit_status=? where userid=?", arrayOf<Any?>(edit_status, sp.getString(requireContext(), "user_id").toString()))
                        } else {
                            mydatabase!!.execSQL("INSERT INTO profile(userid,edit_status) values (?,?);", arrayOf<Any?>(sp.getString(requireContext(), "user_id").toString(), edit_status))
                        }
                        cu.close()
                        data_in(requireContext())
                        Mat_Utils.progressDismiss()
                        // Shows the back control, then moves the registration pager and its step
                        // counter forward by one.
                        Mat_Registration_New.previous!!.visibility = View.VISIBLE
                        Mat_Registration_New.viewPager.setCurrentItem(Mat_Registration_New.viewPager.getCurrentItem() + 1)
                        Mat_Registration_New.currentStep = Mat_Registration_New.currentStep + 1
                    } else if (status != null && status == "failed") {
                        Mat_Utils.progressDismiss()
                        // The server's own message is shown for "failed". Any other outcome,
                        // including no response, shows the generic error toast.
                        Toasty.normal(requireContext(), message!!).show()
                    } else {
                        Mat_Utils.progressDismiss()
                        Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                    }
                    con.isClickable = true
                }
            }
        }
        object : Thread() {
            override fun run() {
                // The query string carries the app metadata, the stored v_code and a fixed library
                // code. The form fields below repeat some of these values.
                val url = Mat_Utils.URL_MAIN + "?app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&v_code=" + sp.getString(requireContext(), "v_code") + "&lib_v_code=16"
                try {
                    val multipart = Mat_Multipart(URL(url))
                    multipart.addFormField("action", "register")
                    multipart.addFormField("user_id", "" + sp.getString(requireContext(), "user_id"))
                    multipart.addFormField("primary[profile_for]", "" + profile.getTag())
                    // The name and creator name are cleaned of the same characters as in the local
                    // save, so what is stored and what is sent match.
                    multipart.addFormField("primary[name]", "" + Mat_Step_one_fragment.name.getText().toString().replace("[-+^:,'0-9]".toRegex(), ""))
                    multipart.addFormField("primary[gender]", "" + gender.getTag())
                    // The date of birth is joined as year-month-day from the displayed texts. The
                    // month part is the label left after the item-click listener cuts off its
                    // suffix, for example "Jan", so the day "07" gives "<year>-Jan-07".
                    multipart.addFormField("primary[dob]", year.getText().toString() + "-" + month.getText().toString() + "-" + date.getText().toString())
                    multipart.addFormField("primary[mobile1]", "" + mobile.getText())
                    multipart.addFormField("primary[caste]", "" + caste.getTag().toString().trim { it <= ' ' })
                    multipart.addFormField("primary[mother_tongue]", "" + mother.getTag())
                    multipart.addFormField("primary[marital_status]", "" + marital_status.getTag())
                    multipart.addFormField("primary[religion]", "" + religin.getTag())
                    multipart.addFormField("primary[creator_name]", "" + creator_name.getText().toString().replace("[-+^:,'0-9]".toRegex(), ""))
                    multipart.addFormField("primary[mobile2]", "" + alter_mobile.getText())
                    multipart.addFormField("primary[email]", "")
                    multipart.addFormField("primary[app_via]", Mat_Utils.getOtherAppContentFromMetaData(requireContext())!!)
                    multipart.addFormField("primary[v_code]", sp.getString(requireContext(), "v_code")!!)
                    // Child fields are sent only for marital tags other than "1". is_child is sent
                    // as its tag, and child_info only when that tag is "1", with punctuation
                    // removed and blanks trimmed.
                    if (marital_status.getTag().toString() != "1") {
                        multipart.addFormField("secondary[is_child]", is_child.getTag().toString())
                        if (is_child.getTag().toString() == "1") {
                            multipart.addFormField("secondary[child_info]", child_details.getText().toString().replace("[-+^:,']".toRegex(), "").trim { it <= ' ' })
                        } else {
                            multipart.addFormField("secondary[child_info]", "")
                        }
                    } else {
                        multipart.addFormField("secondary[is_child]", "")
                    }
                    if (via == "edit_ok") {
                        multipart.addFormField("step", "edit")
                    } else {
                        multipart.addFormField("step", "" + "1")
                    }
                    multipart.addFormField("vcode", "" + sp.getString(requireContext(), "version"))
                    // The division is sent only for religion tag "18", matching the validation and
                    // the local save.
                    if (religin.getTag().toString() == "18") {
                        multipart.addFormField("primary[division]", "" + division.getTag())
                    }
                    // When the first entry in Mat_Match_List_New.get_fragments reports an active
                    // status, edit_complete is added. An empty list adds nothing.
                    if (Mat_Match_List_New.get_fragments.firstOrNull()?.acStatus == "active") {
                        multipart.addFormField("edit_complete", "1")
                    }
                    multipart.upload(object : Mat_Multipart.OnFileUploadedListener {
                        override fun onFileUploadingSuccess(response: String) {
                            // The success callback stores the body for the handler. A failed
                            // upload or a thrown exception leaves result_result null.
                            result_result = response
                        }

                        // A failed upload leaves result_result empty, so the handler sees no
                        // response.
                        override fun onFileUploadingFailed(responseCode: Int) {
                        }
                    })
                } catch (e: Exception) {
                }
                // Sent in every case, even after an exception, so the handler always closes the
                // progress dialog and enables Continue again.
                handler.sendEmptyMessage(0)
            }
        }.start()
    }
}
