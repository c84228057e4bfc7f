/*
 * A ManifestTheme crosses as just its id, encoded by the string converter; its size is exactly
 * that string's size.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeManifestTheme: FfiConverterRustBuffer<ManifestTheme> {
    override fun read(buf: ByteBuffer): ManifestTheme {
        return ManifestTheme(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ManifestTheme) = (
            FfiConverterString.allocationSize(value.id)
    )

    override fun write(value: ManifestTheme, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
    }
}
