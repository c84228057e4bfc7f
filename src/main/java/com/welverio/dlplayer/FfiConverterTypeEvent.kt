/*
 * Converts the Event sealed type to and from a ByteBuffer as a 4-byte Int tag followed by the
 * variant's fields. read switches on the tag to pick a variant, allocationSize predicts how many
 * bytes write will emit, and write puts the tag and the fields in the order read consumes them.
 * The six pointer-style variants carry an x and a y Float, while OnComplete and OnLoopComplete
 * carry only their tag. All three methods must therefore keep the same tag numbers and field
 * order, or a buffer read back will be misparsed.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeEvent: FfiConverterRustBuffer<Event> {
    override fun read(buf: ByteBuffer): Event {
        // The tag is read first and moves the buffer position past its four bytes. Tags 1 to 6 are
        // then followed by x and y, read in that order because write emits them that way. Any tag
        // outside 1 to 8, such as 0 or 9, throws instead of picking a variant.
        return when(buf.getInt()) {
            1 -> Event.PointerDown(
                FfiConverterFloat.read(buf),
                FfiConverterFloat.read(buf),
            )
            2 -> Event.PointerUp(
                FfiConverterFloat.read(buf),
                FfiConverterFloat.read(buf),
            )
            3 -> Event.PointerMove(
                FfiConverterFloat.read(buf),
                FfiConverterFloat.read(buf),
            )
            4 -> Event.PointerEnter(
                FfiConverterFloat.read(buf),
                FfiConverterFloat.read(buf),
            )
            5 -> Event.PointerExit(
                FfiConverterFloat.read(buf),
                FfiConverterFloat.read(buf),
            )
            6 -> Event.Click(
                FfiConverterFloat.read(buf),
                FfiConverterFloat.read(buf),
            )
            // Tags 7 and 8 have no payload, so nothing more is read from the buffer for them.
            7 -> Event.OnComplete
            8 -> Event.OnLoopComplete
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: Event): ULong {
        // Each case is 4 bytes for the Int tag plus the sizes FfiConverterFloat reports for x and
        // y, so the total matches what write puts into the buffer; for example, a Click needs 4
        // bytes plus the two Float sizes.
        return when(value) {
            is Event.PointerDown -> (
                4UL
                + FfiConverterFloat.allocationSize(value.x)
                + FfiConverterFloat.allocationSize(value.y)
            )
            is Event.PointerUp -> (
                4UL
                + FfiConverterFloat.allocationSize(value.x)
                + FfiConverterFloat.allocationSize(value.y)
            )
            is Event.PointerMove -> (
                4UL
                + FfiConverterFloat.allocationSize(value.x)
                + FfiConverterFloat.allocationSize(value.y)
            )
            is Event.PointerEnter -> (
                4UL
                + FfiConverterFloat.allocationSize(value.x)
                + FfiConverterFloat.allocationSize(value.y)
            )
            is Event.PointerExit -> (
                4UL
                + FfiConverterFloat.allocationSize(value.x)
                + FfiConverterFloat.allocationSize(value.y)
            )
            is Event.Click -> (
                4UL
                + FfiConverterFloat.allocationSize(value.x)
                + FfiConverterFloat.allocationSize(value.y)
            )
            is Event.OnComplete -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is Event.OnLoopComplete -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    override fun write(value: Event, buf: ByteBuffer) {
        when(value) {
            is Event.PointerDown -> {
                // These tag values must stay equal to the ones matched in read; for example,
                // PointerDown is 1 on both sides.
                buf.putInt(1)
                FfiConverterFloat.write(value.x, buf)
                FfiConverterFloat.write(value.y, buf)
                Unit
            }
            is Event.PointerUp -> {
                buf.putInt(2)
                FfiConverterFloat.write(value.x, buf)
                FfiConverterFloat.write(value.y, buf)
                Unit
            }
            is Event.PointerMove -> {
                buf.putInt(3)
                FfiConverterFloat.write(value.x, buf)
                FfiConverterFloat.write(value.y, buf)
                Unit
            }
            is Event.PointerEnter -> {
                buf.putInt(4)
                FfiConverterFloat.write(value.x, buf)
                FfiConverterFloat.write(value.y, buf)
                Unit
            }
            is Event.PointerExit -> {
                buf.putInt(5)
                FfiConverterFloat.write(value.x, buf)
                FfiConverterFloat.write(value.y, buf)
                Unit
            }
            is Event.Click -> {
                buf.putInt(6)
                FfiConverterFloat.write(value.x, buf)
                FfiConverterFloat.write(value.y, buf)
                Unit
            }
            is Event.OnComplete -> {
                buf.putInt(7)
                Unit
            }
            is Event.OnLoopComplete -> {
                buf.putInt(8)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
