/*
 * Moves a WelveRioPlayer across the native boundary as a pointer. lower hands out the pointer from
 * uniffiClonePointer, lift wraps a pointer in a new player, and buffer reads and writes store that
 * pointer as an 8-byte long.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeWelveRioPlayer: FfiConverter<WelveRioPlayer, Pointer> {
    override fun lower(value: WelveRioPlayer): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): WelveRioPlayer {
        return WelveRioPlayer(value)
    }

    override fun read(buf: ByteBuffer): WelveRioPlayer {
        // Pointers are stored as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: WelveRioPlayer) = 8UL

    override fun write(value: WelveRioPlayer, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
