/*
 * Stand-in for the Toasty library (package "toasty"), which no registry serves. It keeps only what the
 * app calls: normal, success and error, each with a text or a string resource and an optional
 * duration, returning a Toast that shows the text.
 */
package toasty

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Plain toasts: no icons or colours, unlike Toasty's styled success and error.
 */
object Toasty {
    @JvmStatic
    @JvmOverloads
    fun normal(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun normal(context: Context, @StringRes message: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun success(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun success(context: Context, @StringRes message: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun error(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun error(context: Context, @StringRes message: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)
}
