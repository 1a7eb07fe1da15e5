/*
 * Stand-in for the Truecaller SDK's error (com.truecaller.android.sdk), which no registry serves: the
 * error type SdkCallback logs.
 */
package com.truecaller.android.sdk

class TrueError(val errorType: Int)
