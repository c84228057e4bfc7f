/*
 * Each converter has two forms: lift and lower for a value passed directly as a native argument,
 * and read and write for one inside bytes; the default methods below wrap the byte form in a
 * native buffer.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

/**
 * Moves a Kotlin value across the FFI: lower and lift convert it to and from the type that a native
 * call takes or gives; write and read put it into and take it out of a buffer's bytes, and
 * allocationSize bounds what write needs.
 */
public interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)

    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            val buf = rbuf.asByteBuffer()!!
            write(value, buf)
            // len is set to the bytes actually written, because allocationSize is only an upper
            // bound.
            rbuf.len = buf.position().toLong()
            return rbuf
        } catch (e: Throwable) {
            // Frees the buffer before rethrowing, so a failed write does not leak native memory.
            RustBuffer.free(rbuf)
            throw e
        }
    }

    // The buffer is freed even when reading it throws.
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        try {
            return read(rbuf.asByteBuffer()!!)
        } finally {
            RustBuffer.free(rbuf)
        }
    }
}
