/*
 * Supplies a ViewPager2 with one full-view fragment per entry in the shared
 * Mat_Anto_profile.get_anto_profiles list, creating each fragment from its position alone.
 */
package brinoria.matrimony_lib.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import brinoria.matrimony_lib.Fragments.Mat_Anto_full_view_fragment
import brinoria.matrimony_lib.Fragments.Mat_Anto_profile

class Mat_AntoAdapter_view(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    var context: Context = fa

    override fun createFragment(position: Int): Fragment {
        return Mat_Anto_full_view_fragment.newInstance(position)    }

    override fun getItemCount(): Int {
        return Mat_Anto_profile.get_anto_profiles.size
    }

    /**
     * Call after that list changes so every page is rebuilt; the page count is read from the list
     * on each call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() {
        notifyDataSetChanged()
    }
}
