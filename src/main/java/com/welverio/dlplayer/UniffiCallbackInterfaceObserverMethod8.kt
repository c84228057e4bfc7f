/*
 * Shape of the onStop slot, the last one before uniffiFree.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceObserverMethod8 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
