/*
 * A Marker is written as name, time, duration in that order, and read builds the Marker from the
 * same order.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeMarker: FfiConverterRustBuffer<Marker> {
    override fun read(buf: ByteBuffer): Marker {
        return Marker(
            FfiConverterString.read(buf),
            FfiConverterFloat.read(buf),
            FfiConverterFloat.read(buf),
        )
    }

    /**
     * A name that takes n bytes gives n + 8 in total, four bytes for each Float.
     */
    override fun allocationSize(value: Marker) = (
            FfiConverterString.allocationSize(value.name)
            + FfiConverterFloat.allocationSize(value.time)
            + FfiConverterFloat.allocationSize(value.duration)
    )

    override fun write(value: Marker, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterFloat.write(value.time, buf)
        FfiConverterFloat.write(value.duration, buf)
    }
}
