/*
 * The nullable themes list uses the same tag scheme: null costs one byte, and a list costs one
 * byte more than its sequence encoding.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeManifestTheme: FfiConverterRustBuffer<List<ManifestTheme>?> {
    override fun read(buf: ByteBuffer): List<ManifestTheme>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeManifestTheme.read(buf)
    }

    override fun allocationSize(value: List<ManifestTheme>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeManifestTheme.allocationSize(value)
        }
    }

    override fun write(value: List<ManifestTheme>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come before the list, because read decides from the tag whether
            // anything follows.
            buf.put(1)
            FfiConverterSequenceTypeManifestTheme.write(value, buf)
        }
    }
}
