/*
 * Matches onStringInputValueChange: the name, the old value and the new value each arrive as a
 * RustBuffer, which liftFromRustBuffer reads and then frees.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceStateMachineObserverMethod9 : Callback {
    fun callback(
        uniffiHandle: Long,
        inputName: RustBuffer.ByValue,
        oldValue: RustBuffer.ByValue,
        newValue: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
