/*
 * Matches onStateExit: the leaving state's name, in one RustBuffer.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceStateMachineObserverMethod7 : Callback {
    fun callback(
        uniffiHandle: Long,
        leavingState: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
