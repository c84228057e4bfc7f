/*
 * A Float passes unchanged as an argument and takes four bytes inside a buffer, big-endian in a
 * RustBuffer's view.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterFloat: FfiConverter<Float, Float> {
    override fun lift(value: Float) = value

    override fun read(buf: ByteBuffer) = buf.getFloat()

    override fun lower(value: Float) = value

    override fun allocationSize(value: Float) = 4UL

    override fun write(value: Float, buf: ByteBuffer) {
        buf.putFloat(value)
    }
}
