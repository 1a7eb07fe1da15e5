/*
 * Stand-in for the Truecaller SDK's settings (com.truecaller.android.sdk), which no registry serves: the
 * builder Mat_Mobile_Number hands its callback (SdkCallback) to.
 */
package com.truecaller.android.sdk

import android.content.Context

class TruecallerSdkScope private constructor(val callback: ITrueCallback) {

    /**
     * Ignores context; lacks Truecaller's other builder options.
     */
    class Builder(context: Context, private val callback: ITrueCallback) {
        fun build() = TruecallerSdkScope(callback)
    }
}
