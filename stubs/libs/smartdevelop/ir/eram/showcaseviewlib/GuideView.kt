/*
 * Stand-in for the showcase view library's GuideView (smartdevelop.ir.eram.showcaseviewlib), which no
 * registry serves. With the builder calls the app makes, it dims the screen around the target view,
 * shows the content text in a box beside it, and goes away on a tap outside that box.
 */
package smartdevelop.ir.eram.showcaseviewlib

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType

/**
 * Draws no pointer line or circle and no title, unlike the library's guide, which links its
 * message to the target.
 */
class GuideView private constructor(context: Context, private val target: View, contentText: String?, private val dismissType: DismissType?) :
    FrameLayout(context) {

    private val dim = Paint().apply { color = Color.argb(0xB0, 0, 0, 0) }
    private val targetRect = Rect()
    private val message = TextView(context)

    init {
        setWillNotDraw(false)
        val pad = (12 * resources.displayMetrics.density).toInt()
        message.text = contentText
        message.setTextColor(Color.BLACK)
        message.setBackgroundColor(Color.WHITE)
        message.setPadding(pad, pad, pad, pad)
        addView(message, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val at = IntArray(2)
        val here = IntArray(2)
        target.getLocationOnScreen(at)
        getLocationOnScreen(here)
        targetRect.set(at[0] - here[0], at[1] - here[1], at[0] - here[0] + target.width, at[1] - here[1] + target.height)
        // The message sits below the target, or above it when the target is in the lower half.
        (message.layoutParams as LayoutParams).topMargin =
            if (targetRect.centerY() < height / 2) targetRect.bottom else maxOf(0, targetRect.top - message.measuredHeight)
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        // Dims everything but the target.
        canvas.drawRect(0f, 0f, width.toFloat(), targetRect.top.toFloat(), dim)
        canvas.drawRect(0f, targetRect.bottom.toFloat(), width.toFloat(), height.toFloat(), dim)
        canvas.drawRect(0f, targetRect.top.toFloat(), targetRect.left.toFloat(), targetRect.bottom.toFloat(), dim)
        canvas.drawRect(targetRect.right.toFloat(), targetRect.top.toFloat(), width.toFloat(), targetRect.bottom.toFloat(), dim)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && dismissType == DismissType.outside) {
            val box = Rect()
            message.getHitRect(box)
            if (!box.contains(event.x.toInt(), event.y.toInt())) dismiss()
        }
        return true
    }

    fun show() {
        ((context as Activity).window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Takes only these three settings; the library's builder also sets a title, gravity and a
     * listener.
     */
    class Builder(private val context: Context) {
        private var targetView: View? = null
        private var contentText: String? = null
        private var dismissType: DismissType? = null

        fun setContentText(contentText: String): Builder = apply { this.contentText = contentText }

        fun setTargetView(view: View): Builder = apply { targetView = view }

        fun setDismissType(dismissType: DismissType): Builder = apply { this.dismissType = dismissType }

        fun build(): GuideView = GuideView(context, targetView!!, contentText, dismissType)
    }
}
