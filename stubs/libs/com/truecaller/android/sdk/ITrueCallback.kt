/*
 * Stand-in for the Truecaller SDK's callback (com.truecaller.android.sdk), which no registry serves.
 * Sign-in is not rebuilt: nothing here ever calls it, so no one is signed in through Truecaller.
 */
package com.truecaller.android.sdk

interface ITrueCallback {
    fun onSuccessProfileShared(trueProfile: TrueProfile)

    fun onFailureProfileShared(trueError: TrueError)

    fun onVerificationRequired(trueError: TrueError?)
}
