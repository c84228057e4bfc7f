/*
 * Serializes a ManifestAnimation as id, name, initialTheme, themes and background, in that order,
 * with each field handled by its own converter and the sizes summed to match write. read passes
 * the values positionally to the constructor, so reordering the fields in only one of the three
 * methods would misalign the buffer.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeManifestAnimation: FfiConverterRustBuffer<ManifestAnimation> {
    override fun read(buf: ByteBuffer): ManifestAnimation {
        return ManifestAnimation(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ManifestAnimation) = (
            FfiConverterString.allocationSize(value.id)
            + FfiConverterOptionalString.allocationSize(value.name)
            + FfiConverterOptionalString.allocationSize(value.initialTheme)
            + FfiConverterOptionalSequenceString.allocationSize(value.themes)
            + FfiConverterOptionalString.allocationSize(value.background)
    )

    override fun write(value: ManifestAnimation, buf: ByteBuffer) {
        // id goes through the plain String converter, while the other four fields use optional
        // converters.
        FfiConverterString.write(value.id, buf)
        FfiConverterOptionalString.write(value.name, buf)
        FfiConverterOptionalString.write(value.initialTheme, buf)
        FfiConverterOptionalSequenceString.write(value.themes, buf)
        FfiConverterOptionalString.write(value.background, buf)
    }
}
