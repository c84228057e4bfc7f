/*
 * Reads and writes a Layout as its fit followed by its align float sequence, and sizes it as the
 * sum of both parts. read passes them positionally to the Layout constructor, so all three methods
 * must keep this order.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeLayout: FfiConverterRustBuffer<Layout> {
    override fun read(buf: ByteBuffer): Layout {
        return Layout(
            FfiConverterTypeFit.read(buf),
            FfiConverterSequenceFloat.read(buf),
        )
    }

    override fun allocationSize(value: Layout) = (
            FfiConverterTypeFit.allocationSize(value.fit)
            + FfiConverterSequenceFloat.allocationSize(value.align)
    )

    override fun write(value: Layout, buf: ByteBuffer) {
        FfiConverterTypeFit.write(value.fit, buf)
        FfiConverterSequenceFloat.write(value.align, buf)
    }
}
