/*
 * Serializes a ManifestInitial as two optional strings, animation then stateMachine, with
 * allocationSize summing their sizes. read passes them positionally to the constructor, so this
 * order must match in all three methods.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeManifestInitial: FfiConverterRustBuffer<ManifestInitial> {
    override fun read(buf: ByteBuffer): ManifestInitial {
        return ManifestInitial(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ManifestInitial) = (
            FfiConverterOptionalString.allocationSize(value.animation)
            + FfiConverterOptionalString.allocationSize(value.stateMachine)
    )

    override fun write(value: ManifestInitial, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.animation, buf)
        FfiConverterOptionalString.write(value.stateMachine, buf)
    }
}
