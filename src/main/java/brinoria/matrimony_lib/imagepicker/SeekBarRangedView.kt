/*
 * Maps selectedMin and selectedMax to x positions along a track inset by one thumb radius at each
 * end. Both stay inside min..max, and selectedMin never goes above selectedMax. A touch picks one
 * thumb into dragging; each move turns x back into a clamped value, redraws and reports
 * onChanging. Release clears dragging and reports onChanged, and onDraw reads dragging to show the
 * pressed thumb.
 */
package brinoria.matrimony_lib.imagepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import brinoria.matrimony_lib.R

/**
 * A bar with two thumbs picking a range between min and max (the partner age range). While a thumb is
 * dragged the callback gets onChanging with both values, and onChanged when it is let go.
 */
class SeekBarRangedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    interface SeekBarRangedChangeCallback {
        fun onChanging(minValue: Float, maxValue: Float)

        fun onChanged(minValue: Float, maxValue: Float)
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rounded: Boolean
    private val thumbNormal: Drawable?
    private val thumbPressed: Drawable?
    private val thumbRadius = 12 * resources.displayMetrics.density
    private val min: Float
    private val max: Float
    private var selectedMin: Float
    private var selectedMax: Float
    private var dragging = 0 // 0 none, 1 the min thumb, 2 the max thumb
    private var callback: SeekBarRangedChangeCallback? = null

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarRangedView, defStyleAttr, 0)
        min = a.getFloat(R.styleable.SeekBarRangedView_min, 0f)
        max = a.getFloat(R.styleable.SeekBarRangedView_max, 100f)
        // Start values are clamped in order, selectedMin into min..max and then selectedMax into
        // selectedMin..max. An inconsistent XML pair therefore still gives min <= selectedMin <=
        // selectedMax <= max.
        selectedMin = a.getFloat(R.styleable.SeekBarRangedView_currentMin, min).coerceIn(min, max)
        selectedMax = a.getFloat(R.styleable.SeekBarRangedView_currentMax, max).coerceIn(selectedMin, max)
        backgroundPaint.color = a.getColor(R.styleable.SeekBarRangedView_backgroundColor, Color.LTGRAY)
        backgroundPaint.strokeWidth = a.getDimension(R.styleable.SeekBarRangedView_backgroundHeight, 2 * density)
        progressPaint.color = a.getColor(R.styleable.SeekBarRangedView_progressColor, Color.BLUE)
        progressPaint.strokeWidth = a.getDimension(R.styleable.SeekBarRangedView_progressHeight, 4 * density)
        rounded = a.getBoolean(R.styleable.SeekBarRangedView_rounded, false)
        // Drawable fallback chain: pressed falls back to normal, and normal falls back to
        // thumbsResource. An id of 0 leaves the thumb null, and drawThumb paints a circle instead.
        val thumbs = a.getResourceId(R.styleable.SeekBarRangedView_thumbsResource, 0)
        val normal = a.getResourceId(R.styleable.SeekBarRangedView_thumbNormalResource, thumbs)
        val pressed = a.getResourceId(R.styleable.SeekBarRangedView_thumbPressedResource, normal)
        thumbNormal = if (normal != 0) ContextCompat.getDrawable(context, normal) else null
        thumbPressed = if (pressed != 0) ContextCompat.getDrawable(context, pressed) else null
        a.recycle()
        if (rounded) {
            backgroundPaint.strokeCap = Paint.Cap.ROUND
            progressPaint.strokeCap = Paint.Cap.ROUND
        }
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setActionCallback(callback: SeekBarRangedChangeCallback) {
        this.callback = callback
    }

    /**
     * Example: width 300, thumbRadius 36 (density 3), min 18, max 60. Value 39 sits at 36 + 228 *
     * 21 / 42 = 150. valueOf is the inverse, clamped to min..max, so touches past either end snap
     * to it.
     */
    private fun xOf(value: Float) = thumbRadius + (width - 2 * thumbRadius) * (value - min) / (max - min)

    private fun valueOf(x: Float) = (min + (x - thumbRadius) / (width - 2 * thumbRadius) * (max - min)).coerceIn(min, max)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height defaults to one thumb diameter so thumbs are not cut off; width takes what the
        // parent offers.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((2 * thumbRadius).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        // Drawing in this order puts the progress over the track and both thumbs over everything.
        canvas.drawLine(thumbRadius, y, width - thumbRadius, y, backgroundPaint)
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, progressPaint)
        drawThumb(canvas, xOf(selectedMin), y, dragging == 1)
        drawThumb(canvas, xOf(selectedMax), y, dragging == 2)
    }

    private fun drawThumb(canvas: Canvas, x: Float, y: Float, pressed: Boolean) {
        val thumb = if (pressed) thumbPressed else thumbNormal
        if (thumb == null) {
            // Without a drawable the thumb is a progressPaint circle, drawn at 80% size when not
            // pressed.
            canvas.drawCircle(x, y, if (pressed) thumbRadius else thumbRadius * 0.8f, progressPaint)
        } else {
            thumb.setBounds((x - thumbRadius).toInt(), (y - thumbRadius).toInt(), (x + thumbRadius).toInt(), (y + thumbRadius).toInt())
            thumb.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            // Example: with both thumbs at x 150, a touch at 160 takes the max thumb, so a
            // collapsed range can still widen to the right. A touch at 140 takes the min thumb.
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; when both sit together, a touch right of them takes the max one.
                dragging = if (Math.abs(event.x - xOf(selectedMin)) <= Math.abs(event.x - xOf(selectedMax)) && !(selectedMin == selectedMax && event.x > xOf(selectedMax))) 1 else 2
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                move(event.x)
            }
            MotionEvent.ACTION_MOVE -> if (dragging != 0) move(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging != 0) {
                dragging = 0
                invalidate()
                callback?.onChanged(selectedMin, selectedMax)
            }
        }
        // Every event is consumed while enabled, so the view keeps receiving the MOVE and UP of
        // the gesture.
        return true
    }

    private fun move(x: Float) {
        // Each thumb stops at the other, so the two never cross.
        if (dragging == 1) selectedMin = valueOf(x).coerceAtMost(selectedMax) else selectedMax = valueOf(x).coerceAtLeast(selectedMin)
        invalidate()
        callback?.onChanging(selectedMin, selectedMax)
    }
}
