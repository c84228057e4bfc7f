/*
 * Encodes a List<ManifestStateMachine>? with a one-byte tag in front: 0 stands alone for null,
 * while 1 is followed by the sequence converter's bytes for the list.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeManifestStateMachine: FfiConverterRustBuffer<List<ManifestStateMachine>?> {
    override fun read(buf: ByteBuffer): List<ManifestStateMachine>? {
        // The tag is read first; a null list consumes exactly one byte, which leaves the buffer at
        // the next field.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeManifestStateMachine.read(buf)
    }

    override fun allocationSize(value: List<ManifestStateMachine>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeManifestStateMachine.allocationSize(value)
        }
    }

    override fun write(value: List<ManifestStateMachine>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeManifestStateMachine.write(value, buf)
        }
    }
}
