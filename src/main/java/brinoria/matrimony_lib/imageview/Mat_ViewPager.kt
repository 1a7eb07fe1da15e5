package brinoria.matrimony_lib.imageview

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The image pager of the photo screens (mat_img_show, mat_img_show_dia); Mat_Image_show uses it as a
 * plain ViewPager.
 */
class Mat_ViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
