/*
 * Encodes a ManifestStateMachine as its id string alone; read, write and allocationSize each defer
 * to the string converter, so a new field must be added to all three in the same order.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeManifestStateMachine: FfiConverterRustBuffer<ManifestStateMachine> {
    override fun read(buf: ByteBuffer): ManifestStateMachine {
        return ManifestStateMachine(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ManifestStateMachine) = (
            FfiConverterString.allocationSize(value.id)
    )

    override fun write(value: ManifestStateMachine, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
    }
}
