/*
 * Stand-in for the Singular attribution SDK's install receiver (com.singular.sdk), which no registry
 * serves. Attribution is not rebuilt: the receiver accepts the install broadcast and does nothing more.
 */
package com.singular.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SingularInstallReceiver : BroadcastReceiver() {
    /**
     * Ignores it; Singular's reads the install referrer.
     */
    override fun onReceive(context: Context, intent: Intent) {
    }
}
