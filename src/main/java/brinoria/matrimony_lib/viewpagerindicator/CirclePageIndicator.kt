/*
 * Draws one circle per adapter page along the chosen orientation, one radius apart, plus a filled
 * circle at currentPage plus pageOffset. setViewPager registers the view as the pager's page
 * change listener. The scroll callbacks update currentPage and pageOffset, redraw, then pass each
 * event on to the listener from setOnPageChangeListener. With snap on, the fill jumps to the
 * selected page instead of sliding.
 */
package brinoria.matrimony_lib.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import brinoria.matrimony_lib.R

/**
 * One circle per page of the ViewPager it is bound to, the current page filled. Page changes of the
 * pager are passed on to the listener set here.
 */
class CirclePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centered: Boolean
    private val snap: Boolean
    private val orientation: Int
    private var viewPager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    private var currentPage = 0
    private var pageOffset = 0f

    /**
     * The measured size depends on radius, so setting it requests a new layout.
     */
    var radius: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyleAttr, 0)
        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true)
        snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, false)
        orientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, LinearLayout.HORIZONTAL)
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3 * density)
        pagePaint.color = a.getColor(R.styleable.CirclePageIndicator_pageColor, Color.TRANSPARENT)
        strokePaint.color = a.getColor(R.styleable.CirclePageIndicator_strokeColor, Color.LTGRAY)
        strokePaint.strokeWidth = a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, density)
        fillPaint.color = a.getColor(R.styleable.CirclePageIndicator_fillColor, Color.WHITE)
        a.getDrawable(R.styleable.CirclePageIndicator_android_background)?.let { background = it }
        a.recycle()
    }

    fun setViewPager(view: ViewPager) {
        // Leaving the previous pager first means the view never listens to two pagers at once.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = view
        view.addOnPageChangeListener(this)
        currentPage = view.currentItem
        requestLayout()
        invalidate()
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.listener = listener
    }

    /**
     * With no pager or no adapter the count is 0, and onDraw paints nothing.
     */
    private fun count() = viewPager?.adapter?.count ?: 0

    override fun onDraw(canvas: Canvas) {
        val count = count()
        if (count == 0) return
        val horizontal = orientation == LinearLayout.HORIZONTAL
        val length = if (horizontal) width else height
        val start = if (horizontal) paddingLeft else paddingTop
        val across = (if (horizontal) paddingTop else paddingLeft) + radius + strokePaint.strokeWidth / 2
        // Circle centres are three radii apart, leaving one radius of space between neighbouring
        // circles.
        val step = radius * 3
        val inner = length - start - (if (horizontal) paddingRight else paddingBottom)
        // Centred example: width 100, no padding, radius 3, 3 pages gives first = 3 + (100 - 18 -
        // 6) / 2 = 41. The centres are 41, 50 and 59, around the middle at 50.
        val first = start + radius + if (centered) (inner - step * (count - 1) - 2 * radius) / 2 else strokePaint.strokeWidth / 2
        for (i in 0 until count) {
            val along = first + i * step
            if (pagePaint.alpha > 0) circle(canvas, horizontal, along, across, pagePaint)
            if (strokePaint.strokeWidth > 0) circle(canvas, horizontal, along, across, strokePaint)
        }
        // pageOffset slides the fill part way to the next page during a drag; offset 0.5 with step
        // 9 shifts it 4.5 pixels.
        val shift = (if (snap) 0f else pageOffset) * step
        circle(canvas, horizontal, first + currentPage * step + shift, across, fillPaint)
    }

    private fun circle(canvas: Canvas, horizontal: Boolean, along: Float, across: Float, paint: Paint) {
        if (horizontal) canvas.drawCircle(along, across, radius, paint) else canvas.drawCircle(across, along, radius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = count()
        // The long side is count diameters plus count - 1 radius gaps plus the stroke. Radius 3, 3
        // pages and stroke 1 give 18 + 6 + 2 = 26 pixels.
        val long = (2 * radius * count + radius * (count - 1) + 2 * strokePaint.strokeWidth).toInt()
        val short = (2 * radius + 2 * strokePaint.strokeWidth).toInt()
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(
                resolveSize(long + paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(short + paddingTop + paddingBottom, heightMeasureSpec)
            )
        } else {
            setMeasuredDimension(
                resolveSize(short + paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(long + paddingTop + paddingBottom, heightMeasureSpec)
            )
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // position is the leftmost visible page during a scroll, so currentPage plus pageOffset
        // follows the sliding fill.
        currentPage = position
        pageOffset = positionOffset
        invalidate()
        listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // Without snap, onPageScrolled already moves the fill, so only snap mode updates it here.
        if (snap) {
            currentPage = position
            invalidate()
        }
        listener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        listener?.onPageScrollStateChanged(state)
    }
}
