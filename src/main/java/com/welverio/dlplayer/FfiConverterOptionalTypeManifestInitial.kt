/*
 * Encodes a nullable ManifestInitial as a one-byte presence tag, followed by the
 * FfiConverterTypeManifestInitial encoding when a value is present; read, write and allocationSize
 * all follow that layout.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeManifestInitial: FfiConverterRustBuffer<ManifestInitial?> {
    override fun read(buf: ByteBuffer): ManifestInitial? {
        // Only a tag of 0 means absent, and any other byte is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeManifestInitial.read(buf)
    }

    override fun allocationSize(value: ManifestInitial?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeManifestInitial.allocationSize(value)
        }
    }

    override fun write(value: ManifestInitial?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeManifestInitial.write(value, buf)
        }
    }
}
