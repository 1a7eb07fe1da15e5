/*
 * Converts between dp and pixels using the system display density, and runs brief scale animations
 * on views. Each animation plays X and Y scale together in one AnimatorSet with an accelerate
 * interpolator and starts at once, keeping no reference to the set.
 */
package brinoria.matrimony_lib.Swaip

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import android.view.animation.AccelerateInterpolator

/**
 * Multiplies by the density and truncates: at density 2.75, 20 gives 55, but 3 gives 8 because
 * 8.25 is cut down.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

// The plain forms the callers use (getPx(20), pulse(view)).
@JvmName("px") fun getPx(dp: Int): Int = dp.px

/**
 * Divides and truncates, so a round trip can lose value: at density 2.75, 10 px gives 3 dp, which
 * converts back to only 8 px.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

@JvmName("pulseView") fun pulse(view: View) = view.pulse()

fun View.pulse() {

    val set = AnimatorSet()

    val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f, 1f)
    val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f, 1f)

    set.playTogether(scaleYAnimator, scaleXAnimator)

    set.duration = 150
    set.interpolator = AccelerateInterpolator()

    set.start()
}

fun View.pulseOnlyUp() {
    val set = AnimatorSet()

    // Starts shrunk to 95% and grows back; the repeated 1f holds full size for the second half of
    // the 250 ms.
    val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.95f, 1f, 1f)
    val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.95f, 1f, 1f)

    set.playTogether(scaleYAnimator, scaleXAnimator)

    set.duration = 250
    set.interpolator = AccelerateInterpolator()

    set.start()
}

fun View.scale(size: Float) {

    val set = AnimatorSet()

    // size is a fraction added to 1, so 0.1 ends at 110%, and the view stays at that scale after
    // the animation finishes.
    val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1f + size, 1f + size)
    val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1f + size, 1f + size)

    set.playTogether(scaleYAnimator, scaleXAnimator)

    set.duration = 250
    set.interpolator = AccelerateInterpolator()

    set.start()
}
