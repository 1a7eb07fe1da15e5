package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils.createDataAdapter
import brinoria.matrimony_lib.Mat_Utils.createSpinAdapter
import brinoria.matrimony_lib.Mat_Utils.hideKeyboardFrom
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Mat_Utils.lang_code
import brinoria.matrimony_lib.Mat_Utils.progressDismiss
import brinoria.matrimony_lib.Mat_Utils.showProgressDialog
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.Network.Mat_ServerInstance.retrofit_master
import brinoria.matrimony_lib.R
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

// Click handling for the step-three fields, the network call that loads the choice lists,
// and the check of the education text before saving.
class Mat_Step_three_fragment : Fragment(), View.OnClickListener
{
    lateinit var data_list: ArrayList<String>
    private var step_view: View? = null
    var temp_id = ArrayList<Int>()
    var crt_id = ArrayList<Int>()
    var view_view: View? = null

    lateinit var data_adapter: ArrayAdapter<String>

    fun click_fun(context: Context, edit: String?, v: View?) {

        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Throws if v is null; callers must pass the view that holds the window token.
        imm.hideSoftInputFromWindow(v!!.windowToken, 0)

        // Trim leading and trailing whitespace from the selected education text
        val en: CharSequence = education.getText().toString()
        var st = 0
        var et = en.length - 1
        var chk = false

        // Manual trim: st walks forward past chars <= ' ' until the first visible one, then chk
        // flips and et walks back from the end. For "  BE " st stops at 2 and et at 3, so edu
        // becomes "BE". An all-blank or empty text leaves st past et and edu is "".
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

        // subSequence end is exclusive, hence et + 1; when nothing visible was found st equals et
        // + 1 and the result is empty.
        val edu = en.subSequence(st, et + 1).toString()

        // An empty education blocks saving and only shows a toast; the local save is skipped when
        // edit is "yes", but upload runs in both cases.
        if (edu != "")
        {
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
    
    fun assign_data_array(name: String)
    {
        if (isNetworkAvailable(requireContext()))
        {
            showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
            // The clicked view is disabled until the response or failure callback re-enables it,
            // which stops a second tap from sending a parallel request that would append into the
            // same lists.
            view_view!!.isClickable = false
            // The three lists are cleared before the request, so while it is pending and after a
            // failure they stay empty and the old choices are gone.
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

                        // State and city lookups depend on the parent chosen earlier: the country
                        // or state id is read from the tag of its text view, so that tag must be
                        // set when the parent is picked.
                        if (name == "state") it["countryid"] = "${work_country.tag}"
                        if (name == "city") it["stateid"] = "${work_state.tag}"

                    }
                )
                .enqueue(object : Callback<List<Mat_Get_Filed_Values>> {
                    override fun onResponse(
                        call: retrofit2.Call<List<Mat_Get_Filed_Values>>,
                        response: Response<List<Mat_Get_Filed_Values>>) {
                        val data_data = response.body()

                        if (data_data != null &&
                            data_data.isNotEmpty() &&
                            data_data[0].status == "success")
                        {

                            // The education table is wiped on every successful response, whatever
                            // the action, but it is only refilled for "qualification"; loading any
                            // other list leaves it empty.
                            mydatabase!!.execSQL("delete from education")

                            for (i in data_data.indices)
                            {
                                // display is asserted non-null; one row with a null display throws
                                // inside the callback.
                                data_list.add(data_data[i].display!!)
                                // crt_id and temp_id receive the same ids in the same order as
                                // data_list, so index i in the list view maps to temp_id[i].
                                crt_id.add(data_data[i].id)
                                temp_id.add(data_data[i].id)
                                if (name == "qualification")
                                {
                                    mydatabase!!.execSQL(
                                        "INSERT INTO education(ed_id,education,education_key) values(?,?,?);",
                                        arrayOf<Any?>(
                                            "${data_data[i].id}",
                                            "${data_data[i].display}",
                                            "${data_data[i].result}"))
                                }
                            }
                        }
                        // Everything below runs even when the body is null, empty or not
                        // "success", so the drawer still opens, showing an empty list.
                        progressDismiss()

                        // Only hobby and qualification allow several checked rows; the other lists
                        // use the single-choice spinner adapter.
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
                        search_bar.setText("")

                        // Re-checks previously chosen hobbies by matching stored ids against
                        // temp_id; this relies on temp_id being in the same order as the adapter
                        // rows. Each pair is compared, so cost is rows times chosen ids.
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

                        // Toggles the end drawer: if it is already open, a fresh response closes
                        // it rather than showing the new list.
                        if (drawer.isDrawerOpen(GravityCompat.END))
                        {
                            drawer.closeDrawer(GravityCompat.END)
                        }
                        else
                        {
                            drawer.openDrawer(GravityCompat.END)
                        }

                        // Dereferences view_view after the call returns; it is the last view
                        // clicked, so a newer click in between re-enables that view instead.
                        view_view!!.isClickable = true
                    }

                    // On failure the lists stay cleared and the drawer is not opened.
                    override fun onFailure(call: retrofit2.Call<List<Mat_Get_Filed_Values>>, t: Throwable) {
                        progressDismiss()
                        Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                        view_view!!.isClickable = true
                    }
                })
        }
        else
        {
            // With no network nothing is cleared and no request is sent.
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    // Each branch compares the clicked view by identity with a view looked up in step_view, so
    // step_view must be set before clicks arrive; the action string passed on must match what the
    // server expects.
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
            // A state list is only requested once a country text is present; the search bar is
            // shown even when the request is refused.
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
            // Likewise a city list needs a state text first.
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

    // These views and the database live in the companion object, so they are shared by every
    // instance and outlive the fragment's view; they must be reassigned whenever the layout is
    // inflated again.
    companion object
    {
        var mydatabase: SQLiteDatabase? = null
        @SuppressLint("StaticFieldLeak")
        lateinit var family_value: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var education: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var eating_habit: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var family_type: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var family_status: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var employed: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var annual_income: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var occupation: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var work_city: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var work_state: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var work_country: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var mother_status: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var father_status: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var sister_married: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var sister_unmarried: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var brother_unmarried: TextView

        lateinit var sp: Mat_SharedPreference

    }

    lateinit var listView: ListView

}
