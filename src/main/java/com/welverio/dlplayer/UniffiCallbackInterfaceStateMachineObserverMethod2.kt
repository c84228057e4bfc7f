/*
 * Same shape as Method1: a single message string, carried in a RustBuffer.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceStateMachineObserverMethod2 : Callback {
    fun callback(
        uniffiHandle: Long,
        message: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
