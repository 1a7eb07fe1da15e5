/*
 * Stand-in for the PhotoView library's view (com.github.chrisbanes.photoview), which no registry serves.
 * The app only places it in the layout mat_slidingimages_layout_mat and never calls its zoom, so it is a
 * plain ImageView here.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A plain image view: no zoom, unlike PhotoView.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr)
