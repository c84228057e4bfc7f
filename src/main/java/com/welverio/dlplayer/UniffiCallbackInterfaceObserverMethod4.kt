/*
 * Shape of the onLoop slot; loopCount arrives as an Int with the UInt's bits, for FfiConverterUInt
 * to lift.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceObserverMethod4 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `loopCount`: Int,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
