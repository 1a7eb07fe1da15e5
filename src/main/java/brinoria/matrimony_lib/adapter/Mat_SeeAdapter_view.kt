/*
 * Pages full-profile fragments in a ViewPager2: the page count follows
 * Mat_See_profile.get_see_profiles, and each page is a Mat_See_full_view_fragment built from its
 * position.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import brinoria.matrimony_lib.Fragments.Mat_See_full_view_fragment
import brinoria.matrimony_lib.Fragments.Mat_See_profile

class Mat_SeeAdapter_view(fa: FragmentActivity) :
    FragmentStateAdapter(fa) {
    var context: Context = fa

    override fun getItemCount(): Int {
        return Mat_See_profile.get_see_profiles.size
    }

    override fun createFragment(position: Int): Fragment {
        return Mat_See_full_view_fragment.newInstance(position)
    }

    /**
     * Call this after get_see_profiles changes so the pager reads its size again.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
    }
}
