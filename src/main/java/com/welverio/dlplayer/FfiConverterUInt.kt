/*
 * Example: 4294967295u lowers to -1 and lifts back to 4294967295u, so values above Int.MAX_VALUE
 * come through both ways unchanged.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

/**
 * A UInt crosses as the Int with the same 32 bits.
 */
public object FfiConverterUInt: FfiConverter<UInt, Int> {
    override fun lift(value: Int) = value.toUInt()

    override fun read(buf: ByteBuffer) = lift(buf.getInt())

    override fun lower(value: UInt) = value.toInt()

    override fun allocationSize(value: UInt) = 4UL

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}
