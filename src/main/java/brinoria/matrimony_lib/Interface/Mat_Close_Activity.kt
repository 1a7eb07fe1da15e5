/*
 * Declares one close() operation, with no arguments or result, for implementers to provide.
 */
package brinoria.matrimony_lib.Interface

interface Mat_Close_Activity {
    fun close()
}
