/*
 * A nullable Manifest crosses as one tag byte, 0 when null, or else 1 followed by
 * FfiConverterTypeManifest's encoding of the Manifest.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeManifest: FfiConverterRustBuffer<Manifest?> {
    override fun read(buf: ByteBuffer): Manifest? {
        // A null is read back after consuming only the tag, so later fields in the same buffer
        // start right after it.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeManifest.read(buf)
    }

    override fun allocationSize(value: Manifest?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeManifest.allocationSize(value)
        }
    }

    override fun write(value: Manifest?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeManifest.write(value, buf)
        }
    }
}
