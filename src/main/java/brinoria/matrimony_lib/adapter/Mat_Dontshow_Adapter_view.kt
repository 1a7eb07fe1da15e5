/*
 * Feeds a ViewPager2 one full-view fragment per page, created from the page position. The count
 * comes from the shared blocked-profiles list, so call notifyDataChanged after changing that list.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Dontshow_full_view_fragment

class Mat_Dontshow_Adapter_view(fa: FragmentActivity) :
    FragmentStateAdapter(fa) {
    var context: Context = fa
    override fun createFragment(position: Int): Fragment {
        return Mat_Dontshow_full_view_fragment.newInstance(position)
    }


    override fun getItemCount(): Int {
        return Mat_Match_List_New.get_black_profiles.size
    }

    /**
     * Triggers a full page rebuild.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
    }
}
