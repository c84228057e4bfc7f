/*
 * A callback with one string; onCustomEvent and onError both have this shape, with the message
 * arriving as a RustBuffer.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceStateMachineObserverMethod1 : Callback {
    fun callback(
        uniffiHandle: Long,
        message: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
