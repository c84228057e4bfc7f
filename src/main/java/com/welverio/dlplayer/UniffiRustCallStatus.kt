/*
 * JNA lays out code before error_buf, as FieldOrder says; a new status starts at code 0 with a
 * buffer that has no data.
 */
package com.welverio.dlplayer

import com.sun.jna.Structure

/**
 * Filled in by the callee of an FFI call: code 0 is success; any other code comes with a message in
 * error_buf, which the reader frees.
 */
@Structure.FieldOrder("code", "error_buf")
class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()
}
