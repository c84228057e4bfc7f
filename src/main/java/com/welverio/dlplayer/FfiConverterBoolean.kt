/*
 * Single arguments use lift and lower; read and write reuse them, so a byte inside a buffer
 * follows the same rule.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

/**
 * A Boolean crosses as one byte: 0 is false, any other value true.
 */
public object FfiConverterBoolean: FfiConverter<Boolean, Byte> {
    override fun lift(value: Byte) = value.toInt() != 0

    override fun read(buf: ByteBuffer) = lift(buf.get())

    override fun lower(value: Boolean): Byte = if (value) 1 else 0

    override fun allocationSize(value: Boolean) = 1UL

    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}
