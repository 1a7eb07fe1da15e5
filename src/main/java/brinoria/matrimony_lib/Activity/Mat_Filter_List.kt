/*
 * Shows the filtered-profile results screen: a ViewPager2 holding one Mat_Filter_profile fragment
 * below a toolbar whose title depends on the "via" extra. The window is marked secure, and the app
 * language is applied before the layout is inflated. Each resume reports "Filter Screen" to
 * Firebase Analytics through Mat_Utils.
 */
package brinoria.matrimony_lib.Activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import brinoria.matrimony_lib.Fragments.Mat_Filter_profile
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

class Mat_Filter_List : AppCompatActivity() {
     lateinit var toolbar : Toolbar
     lateinit var title_main : TextView
     lateinit var viewPager: ViewPager2
    /**
     * Null when the intent carries no extras or no "via" key; here it only chooses the title.
     */
    var via: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The locale is set before setContentView, so the inflated layout and its strings use it.
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_filter_list)
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val extras = intent.extras
        if (extras != null) {
            via = extras.getString("via")
        }
        title_main = findViewById(R.id.tool_titil)

        // Only "profileFilterTable" selects filterd_profile; any other value, null included,
        // selects filterd_profile_other.
        if (via == "profileFilterTable") {

            toolbar.setTitle(R.string.filterd_profile)
            title_main.text = resources.getText(R.string.filterd_profile)

        } else {

            toolbar.setTitle(R.string.filterd_profile_other)
            title_main.text = resources.getText(R.string.filterd_profile_other)
        }
        setSupportActionBar(toolbar)
        // supportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        viewPager = findViewById<View>(R.id.home_pager) as ViewPager2
        val adapter_main = SimpleFragmentPagerAdapter(this)
        viewPager.adapter = adapter_main
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the activity; the call still passes to super afterwards.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * There is always exactly one page, and each createFragment call builds a new
     * Mat_Filter_profile whatever the position.
     */
    private class SimpleFragmentPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {


        override fun createFragment(position: Int): Fragment {
            return Mat_Filter_profile()
        }

        override fun getItemCount(): Int {
            return 1
        }

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen logs it again.
        val instance = FirebaseAnalytics.getInstance(this)
        Mat_Utils.Fire_base_Analatics(instance, "Filter Screen")
    }
}
