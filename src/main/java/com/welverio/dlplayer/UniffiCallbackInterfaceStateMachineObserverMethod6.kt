/*
 * Matches onStateEntered: the entered state's name arrives in one RustBuffer.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceStateMachineObserverMethod6 : Callback {
    fun callback(
        uniffiHandle: Long,
        enteringState: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
