/*
 * Converts a Config to and from a byte buffer by writing its eleven fields one after another, each
 * with the converter for its type, and reading them back by position into the Config constructor.
 * allocationSize adds up the sizes of those same fields, so a caller can size the buffer before
 * write. The field order in read, write and allocationSize must stay the same, because nothing in
 * the bytes marks where one field ends.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeConfig: FfiConverterRustBuffer<Config> {
    override fun read(buf: ByteBuffer): Config {
        // The arguments are positional, so they must match both the constructor's parameter order
        // and the write sequence below: three Booleans, mode, speed, segment and backgroundColor
        // are never interleaved differently.
        return Config(
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeMode.read(buf),
            FfiConverterFloat.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceFloat.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterTypeLayout.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: Config): ULong {
        return FfiConverterBoolean.allocationSize(value.autoplay) +
            FfiConverterBoolean.allocationSize(value.loopAnimation) +
            FfiConverterTypeMode.allocationSize(value.mode) +
            FfiConverterFloat.allocationSize(value.speed) +
            FfiConverterBoolean.allocationSize(value.useFrameInterpolation) +
            FfiConverterSequenceFloat.allocationSize(value.segment) +
            FfiConverterUInt.allocationSize(value.backgroundColor) +
            FfiConverterTypeLayout.allocationSize(value.layout) +
            FfiConverterString.allocationSize(value.marker) +
            FfiConverterString.allocationSize(value.themeId) +
            FfiConverterString.allocationSize(value.stateMachineId)
    }

    override fun write(value: Config, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.autoplay, buf)
        FfiConverterBoolean.write(value.loopAnimation, buf)
        FfiConverterTypeMode.write(value.mode, buf)
        FfiConverterFloat.write(value.speed, buf)
        FfiConverterBoolean.write(value.useFrameInterpolation, buf)
        FfiConverterSequenceFloat.write(value.segment, buf)
        FfiConverterUInt.write(value.backgroundColor, buf)
        FfiConverterTypeLayout.write(value.layout, buf)
        FfiConverterString.write(value.marker, buf)
        FfiConverterString.write(value.themeId, buf)
        FfiConverterString.write(value.stateMachineId, buf)
    }
}
