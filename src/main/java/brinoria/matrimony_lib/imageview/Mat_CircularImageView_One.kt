/*
 * Clips the image to the largest circle that fits after leaving room for the border stroke and the
 * shadow. The shadow circle is drawn under the image and the ring over it. While pressed with
 * civ_selector on, the selector stroke replaces the border and selectorPaint tints the image
 * inside the clip. drawableStateChanged triggers that redraw.
 */
package brinoria.matrimony_lib.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import brinoria.matrimony_lib.R

/**
 * An ImageView drawn as a circle, with the optional border, shadow and pressed-state selector of the
 * CircularImageView attrs. Picasso loads profile pictures into it like into any ImageView.
 */
class Mat_CircularImageView_One @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectorStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val clip = Path()
    private var border = false
    private var shadow = false
    private var shadowSpace = 0f
    private var selector = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyleAttr, 0)
        val density = resources.displayMetrics.density
        // civ_border defaults to whether civ_borderWidth is set, so giving only a width turns the
        // border on.
        border = a.getBoolean(R.styleable.CircularImageView_civ_border, a.hasValue(R.styleable.CircularImageView_civ_borderWidth))
        borderPaint.color = a.getColor(R.styleable.CircularImageView_civ_borderColor, Color.WHITE)
        borderPaint.strokeWidth = a.getDimension(R.styleable.CircularImageView_civ_borderWidth, 2 * density)
        selector = a.getBoolean(R.styleable.CircularImageView_civ_selector, false)
        selectorPaint.color = a.getColor(R.styleable.CircularImageView_civ_selectorColor, Color.TRANSPARENT)
        selectorStrokePaint.color = a.getColor(R.styleable.CircularImageView_civ_selectorStrokeColor, Color.BLUE)
        selectorStrokePaint.strokeWidth = a.getDimension(R.styleable.CircularImageView_civ_selectorStrokeWidth, 2 * density)
        shadow = a.getBoolean(R.styleable.CircularImageView_civ_shadow, false)
        if (shadow) {
            val radius = a.getFloat(R.styleable.CircularImageView_civ_shadowRadius, 4f)
            val dx = a.getFloat(R.styleable.CircularImageView_civ_shadowDx, 0f)
            val dy = a.getFloat(R.styleable.CircularImageView_civ_shadowDy, 2f)
            shadowPaint.setShadowLayer(radius, dx, dy, a.getColor(R.styleable.CircularImageView_civ_shadowColor, Color.BLACK))
            // shadowSpace is the inset that keeps the blurred, offset shadow inside the view.
            shadowSpace = radius + maxOf(Math.abs(dx), Math.abs(dy))
            // The view draws in a software layer, where setShadowLayer applies to shapes as well
            // as text.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val stroke = if (selector && isPressed) selectorStrokePaint else borderPaint
        val edge = if (border || (selector && isPressed)) stroke.strokeWidth else 0f
        // Example: a 100x80 view with border 6 and shadow radius 4, dy 2 gives a radius of 40 - 6
        // - 6 = 28. Nothing is drawn when the insets use up the whole half-size.
        val radius = minOf(width, height) / 2f - edge - shadowSpace
        if (radius <= 0) return
        if (shadow) canvas.drawCircle(cx, cy, radius, shadowPaint)
        clip.reset()
        clip.addCircle(cx, cy, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        if (selector && isPressed) canvas.drawCircle(cx, cy, radius, selectorPaint)
        canvas.restore()
        // The ring is centred at radius + edge / 2, so its full width lies just outside the
        // clipped image.
        if (edge > 0) canvas.drawCircle(cx, cy, radius + edge / 2, stroke)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Press changes only matter for the selector, so without it the redraw is skipped.
        if (selector) invalidate()
    }
}
