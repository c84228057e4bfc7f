package com.welverio.dlplayer

// The status code with which a Kotlin callback reports an exception to the native library.
internal const val UNIFFI_CALL_UNEXPECTED_ERROR: Byte = 2
