/*
 * Matches onNumericInputValueChange: the name comes in a RustBuffer, and the old and new values
 * are plain Floats passed directly.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceStateMachineObserverMethod4 : Callback {
    fun callback(
        uniffiHandle: Long,
        inputName: RustBuffer.ByValue,
        oldValue: Float,
        newValue: Float,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
