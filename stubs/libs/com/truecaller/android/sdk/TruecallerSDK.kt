/*
 * Stand-in for the Truecaller SDK's entry point (com.truecaller.android.sdk), which no registry serves.
 * Sign-in is not rebuilt: the Truecaller app is never on this device, so the SDK is never usable and
 * shares no profile; Mat_Mobile_Number then hides its Truecaller button and signs in by number and OTP.
 */
package com.truecaller.android.sdk

import android.app.Activity

class TruecallerSDK private constructor(val scope: TruecallerSdkScope) {

    /** True only when the Truecaller app is installed and signed in: never here. */
    val isUsable: Boolean
        get() = false

    /** Would open Truecaller's consent screen; there is none, so nothing reaches the callback. */
    fun getUserProfile(activity: Activity) {}

    companion object {
        private var instance: TruecallerSDK? = null

        fun init(scope: TruecallerSdkScope) {
            instance = TruecallerSDK(scope)
        }

        fun getInstance(): TruecallerSDK = instance!!
    }
}
