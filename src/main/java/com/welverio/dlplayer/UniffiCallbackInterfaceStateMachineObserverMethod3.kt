/*
 * Matches onInputFired: only the fired input's name, carried in a RustBuffer.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceStateMachineObserverMethod3 : Callback {
    fun callback(
        uniffiHandle: Long,
        inputName: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
