/*
 * A JNA structure whose field order must match the native layout; ByValue passes it by value in
 * calls. asByteBuffer gives a view over the native bytes rather than a copy, so the view is valid
 * only until the buffer is freed.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Bytes that cross the FFI. The native library allocates and frees them; `len` counts the bytes
 * in use, `capacity` those allocated.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    /**
     * Null when nothing is allocated; asByteBuffer then returns null.
     */
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    // Big-endian, as both sides of the FFI read and write it.
    fun asByteBuffer(): ByteBuffer? =
        data?.getByteBuffer(0, len)?.also { it.order(ByteOrder.BIG_ENDIAN) }

    companion object {
        // The buffer comes back with `len` set to `size`.
        internal fun alloc(size: ULong): ByValue = uniffiRustCall() { status ->
            UniffiLib.INSTANCE.ffi_welverio_player_rustbuffer_alloc(size.toLong(), status)
        }

        internal fun free(buf: ByValue) = uniffiRustCall() { status ->
            UniffiLib.INSTANCE.ffi_welverio_player_rustbuffer_free(buf, status)
        }
    }
}
