/*
 * Shape of the onFrame slot; frameNo arrives as a plain Float that needs no conversion.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceObserverMethod1 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `frameNo`: Float,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
