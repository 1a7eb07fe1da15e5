/*
 * Feeds a ViewPager2 one full-view fragment per extra profile, created from its page position. The
 * page count reads the shared list on every call, so call notifyDataChanged after changing that
 * list.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import brinoria.matrimony_lib.Fragments.Mat_Extra_full_view_fragment
import brinoria.matrimony_lib.Fragments.Mat_Extra_profile

class Mat_ExtraAdapter_view(fa: FragmentActivity) :
    FragmentStateAdapter(fa) {
    var context: Context = fa
    override fun createFragment(position: Int): Fragment {
        return Mat_Extra_full_view_fragment.newInstance(position)
    }


    override fun getItemCount(): Int {
        return Mat_Extra_profile.get_extra_profiles.size
    }

    /**
     * Triggers a full page rebuild.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
    }
}
