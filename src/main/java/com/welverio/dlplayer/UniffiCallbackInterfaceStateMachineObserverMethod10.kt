/*
 * Matches onTransition: the previous state name and then the new one, each in a separate
 * RustBuffer that holds an encoded string.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceStateMachineObserverMethod10 : Callback {
    fun callback(
        uniffiHandle: Long,
        previousState: RustBuffer.ByValue,
        newState: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
