/*
 * Supplies one ViewPager page per entry of IMAGES. Each page inflates the sliding-image layout and
 * loads its address into the PhotoView with Picasso. The layout it returns is the page key, which
 * destroyItem removes and isViewFromObject matches by identity.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso

import brinoria.matrimony_lib.R

/**
 * The pages of Mat_Image_show: one image address a page, shown in the page's PhotoView.
 */
class Mat_SlidingImage_Adapter(private val context: Context, private val IMAGES: ArrayList<String>) : PagerAdapter() {

    override fun getCount(): Int = IMAGES.size

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageLayout = LayoutInflater.from(context).inflate(R.layout.mat_slidingimages_layout_mat, view, false)
        val imageView = imageLayout.findViewById<PhotoView>(R.id.photo_view)
        // An empty address skips loading and leaves that page's PhotoView blank.
        if (IMAGES[position] != "") Picasso.get().load(IMAGES[position]).into(imageView)
        view.addView(imageLayout, 0)
        // ViewPager hands this layout back to destroyItem and isViewFromObject as the page's
        // object.
        return imageLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
}
