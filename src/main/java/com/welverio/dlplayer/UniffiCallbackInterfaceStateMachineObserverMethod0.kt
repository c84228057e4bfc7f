/*
 * Matches onBooleanInputValueChange: the name comes in a RustBuffer, and both values come as
 * single bytes, the form FfiConverterBoolean lifts.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceStateMachineObserverMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        inputName: RustBuffer.ByValue,
        oldValue: Byte,
        newValue: Byte,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
