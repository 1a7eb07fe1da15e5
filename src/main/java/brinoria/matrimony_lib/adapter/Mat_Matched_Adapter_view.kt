/*
 * Pages full-profile fragments in a ViewPager2, driven by the shared get_match_profiles list.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import brinoria.matrimony_lib.Fragments.Mat_Match_full_view_fragment
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.get_match_profiles

class Mat_Matched_Adapter_view(fa: FragmentActivity) :
    FragmentStateAdapter(fa) {
    var context: Context = fa

    override fun createFragment(position: Int): Fragment {
        return if (get_match_profiles[0].childList.size >= 1) Mat_Match_full_view_fragment.newInstance(
            position + 1
        ) else Mat_Match_full_view_fragment.newInstance(position)
    }

    override fun getItemCount(): Int {
        if (get_match_profiles.size == 0) return 0
        // When the first profile has children it is left out. With 5 profiles that gives 4 pages,
        // and createFragment shifts each position by one, so page 0 shows index 1.
        return if (get_match_profiles[0].childList.size >= 1) get_match_profiles.size - 1 else get_match_profiles.size
    }

    /**
     * Refreshes every page after the shared list changes.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
    }

}
