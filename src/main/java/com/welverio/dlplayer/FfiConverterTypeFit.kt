/*
 * Encodes Fit as a 4-byte Int equal to its ordinal plus one, and read reverses this, so tag 1 is
 * the first constant and 0 throws.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeFit: FfiConverterRustBuffer<Fit> {
    override fun read(buf: ByteBuffer) = try {
        Fit.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Fit) = 4UL

    override fun write(value: Fit, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
