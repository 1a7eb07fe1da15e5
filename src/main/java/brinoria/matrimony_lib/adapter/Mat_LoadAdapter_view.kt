/*
 * Supplies ViewPager2 with one full-view fragment per entry of Mat_Load_profile.get_see_profiles,
 * passing only the page position, so the page count follows that shared list.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import brinoria.matrimony_lib.Fragments.Mat_Load_full_view_fragment
import brinoria.matrimony_lib.Fragments.Mat_Load_profile

class Mat_LoadAdapter_view(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    var context: Context = fa
    override fun createFragment(position: Int): Fragment {

        return Mat_Load_full_view_fragment.Companion.newInstance(position)
    }

    override fun getItemCount(): Int {
        return Mat_Load_profile.get_see_profiles.size
    }

    /**
     * Forces a full rebind of the pages after the shared list changes.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
    }
}
