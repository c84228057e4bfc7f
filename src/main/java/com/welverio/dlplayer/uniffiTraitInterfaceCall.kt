/*
 * Works the other way from uniffiRustCall: native code calls Kotlin here, and a failure goes into
 * the status instead of being thrown across the boundary.
 */
package com.welverio.dlplayer

/**
 * Runs a Kotlin callback for the native library. An Exception from it goes back through the call
 * status as an unexpected error, with its toString() text as the message.
 */
internal inline fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    try {
        writeReturn(makeCall())
    } catch (e: Exception) {
        callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        callStatus.error_buf = FfiConverterString.lower(e.toString())
    }
}
