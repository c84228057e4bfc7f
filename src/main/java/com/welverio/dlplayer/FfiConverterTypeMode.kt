/*
 * Sends a Mode as a four-byte Int; a value outside 1 to 4 reaches the catch and fails with a
 * RuntimeException.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeMode: FfiConverterRustBuffer<Mode> {
    override fun read(buf: ByteBuffer) = try {
        // The wire value is ordinal plus one, as for Fit.
        Mode.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Mode) = 4UL

    override fun write(value: Mode, buf: ByteBuffer) {
        // BOUNCE, ordinal 2, is written as 3.
        buf.putInt(value.ordinal + 1)
    }
}
