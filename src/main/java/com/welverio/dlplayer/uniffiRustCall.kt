/*
 * Every call into the native library in these files goes through this helper; any nonzero status
 * code counts as an error, and the result is then dropped.
 */
package com.welverio.dlplayer

/**
 * Makes one native call with a fresh call status. A status that reports an error is thrown as a
 * RuntimeException carrying the message that the callee left in it.
 */
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    val status = UniffiRustCallStatus()
    val result = callback(status)
    if (status.code != 0.toByte()) {
        throw RuntimeException(FfiConverterString.lift(status.error_buf))
    }
    return result
}
