/*
 * Stand-in for the Truecaller SDK's shared profile (com.truecaller.android.sdk), which no registry
 * serves: the fields SdkCallback reads. The stand-in SDK never creates one.
 */
package com.truecaller.android.sdk

/**
 * Far fewer fields than Truecaller's.
 */
class TrueProfile(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val countryCode: String,
    val signature: String
)
