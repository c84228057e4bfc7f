/*
 * Sits last in the observer vtable as its uniffiFree entry.
 */
package com.welverio.dlplayer

import com.sun.jna.Callback

// Called by the native library when it drops the handle of a Kotlin callback object.
internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}
