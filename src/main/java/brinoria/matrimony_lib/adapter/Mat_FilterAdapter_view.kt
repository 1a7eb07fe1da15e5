/*
 * Gives a ViewPager2 one full-view filter fragment per entry in the shared filtered-profile list,
 * built from its index.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Filter_full_view_fragment

class Mat_FilterAdapter_view(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    var context: Context = fa

        override fun createFragment(position: Int): Fragment {
            return Mat_Filter_full_view_fragment.newInstance(position)
        }

        override fun getItemCount(): Int {
            // The count is read live from the static list, so notifyDataChanged must follow any
            // change to that list.
            return Mat_Match_List_New.get_filter_profiles.size
        }

    fun notifyDataChanged() {
        notifyDataSetChanged()
    }
}
