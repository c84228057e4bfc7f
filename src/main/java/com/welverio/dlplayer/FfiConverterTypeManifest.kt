/*
 * Serializes a Manifest as six fields in a fixed order: version, generator, initial, animations,
 * themes and stateMachines. Each field is delegated to its own converter, which handles the
 * optional and sequence encodings, and allocationSize adds up those converters' sizes so that it
 * matches write. read hands the values positionally to the Manifest constructor, so that
 * constructor's parameter order, the order in write and the order in read must all agree.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeManifest: FfiConverterRustBuffer<Manifest> {
    override fun read(buf: ByteBuffer): Manifest {
        return Manifest(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeManifestInitial.read(buf),
            FfiConverterSequenceTypeManifestAnimation.read(buf),
            FfiConverterOptionalSequenceTypeManifestTheme.read(buf),
            FfiConverterOptionalSequenceTypeManifestStateMachine.read(buf),
        )
    }

    override fun allocationSize(value: Manifest) = (
            FfiConverterOptionalString.allocationSize(value.version)
            + FfiConverterOptionalString.allocationSize(value.generator)
            + FfiConverterOptionalTypeManifestInitial.allocationSize(value.initial)
            + FfiConverterSequenceTypeManifestAnimation.allocationSize(value.animations)
            + FfiConverterOptionalSequenceTypeManifestTheme.allocationSize(value.themes)
            + FfiConverterOptionalSequenceTypeManifestStateMachine.allocationSize(value.stateMachines)
    )

    override fun write(value: Manifest, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.version, buf)
        FfiConverterOptionalString.write(value.generator, buf)
        FfiConverterOptionalTypeManifestInitial.write(value.initial, buf)
        // animations uses a non-optional sequence converter, unlike themes and stateMachines.
        FfiConverterSequenceTypeManifestAnimation.write(value.animations, buf)
        FfiConverterOptionalSequenceTypeManifestTheme.write(value.themes, buf)
        FfiConverterOptionalSequenceTypeManifestStateMachine.write(value.stateMachines, buf)
    }
}
