/*
 * Routes calls from the native library to Kotlin observer objects. register hands the native side
 * a vtable of callback objects. Each entry looks up the observer by the handle it receives,
 * converts any arguments and calls the matching observer method. An exception thrown by an
 * observer is written into the call-status struct rather than thrown across the native boundary.
 * All entries share FfiConverterTypeObserver.handleMap, and the native side reaches these entries
 * only after register has passed it the vtable.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer

@Suppress("UNUSED_PARAMETER", "CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NO_REFLECTION_IN_CLASS_PATH")
internal object uniffiCallbackInterfaceObserver {
    internal fun register(lib: UniffiLib) {
        // The vtable and its callback objects are singletons held by this object, so they stay
        // reachable from Kotlin while native code keeps pointers to them.
        lib.uniffi_welverio_player_fn_init_callback_vtable_observer(vtable,)
    }
    /**
     * Entries with no payload take only the handle, the unused return pointer and the status
     * struct, because the observer methods return nothing.
     */
    internal object onComplete: UniffiCallbackInterfaceObserverMethod0 {
        override fun callback(
                `uniffiHandle`: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The lookup sits outside the try block, so anything thrown while resolving the handle
            // is not turned into a call status here.
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            try {
                    uniffiObj.onComplete(
                    )
            } catch (e: Exception) {
            // Only Exception is caught, so an Error such as OutOfMemoryError is not reported
            // through the status. On success the status is left unchanged. For example,
            // IllegalStateException("x") is sent back as the text
            // "java.lang.IllegalStateException: x".
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Same lookup-call-report pattern as onComplete, with the frame number passed through
     * FfiConverterFloat before it reaches the observer.
     */
    internal object onFrame: UniffiCallbackInterfaceObserverMethod1 {
        override fun callback(
                `uniffiHandle`: Long,
            `frameNo`: Float,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            try {
                    uniffiObj.onFrame(
                        FfiConverterFloat.lift(`frameNo`),
                    )
            } catch (e: Exception) {
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object onLoad: UniffiCallbackInterfaceObserverMethod2 {
        override fun callback(
                `uniffiHandle`: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            try {
                    uniffiObj.onLoad(
                    )
            } catch (e: Exception) {
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object onLoadError: UniffiCallbackInterfaceObserverMethod3 {
        override fun callback(
                `uniffiHandle`: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            try {
                    uniffiObj.onLoadError(
                    )
            } catch (e: Exception) {
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * The count arrives as a JVM Int but is lifted with FfiConverterUInt, so its bits are read as
     * unsigned: a native 4294967295 arrives as -1 and reaches the observer as UInt.MAX_VALUE.
     */
    internal object onLoop: UniffiCallbackInterfaceObserverMethod4 {
        override fun callback(
                `uniffiHandle`: Long,
            `loopCount`: Int,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            try {
                    uniffiObj.onLoop(
                        FfiConverterUInt.lift(`loopCount`),
                    )
            } catch (e: Exception) {
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object onPause: UniffiCallbackInterfaceObserverMethod5 {
        override fun callback(
                `uniffiHandle`: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            try {
                    uniffiObj.onPause(
                    )
            } catch (e: Exception) {
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object onPlay: UniffiCallbackInterfaceObserverMethod6 {
        override fun callback(
                `uniffiHandle`: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            try {
                    uniffiObj.onPlay(
                    )
            } catch (e: Exception) {
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Has the same shape as onFrame, taking a Float frame number, but calls onRender instead.
     */
    internal object onRender: UniffiCallbackInterfaceObserverMethod7 {
        override fun callback(
                `uniffiHandle`: Long,
            `frameNo`: Float,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            try {
                    uniffiObj.onRender(
                        FfiConverterFloat.lift(`frameNo`),
                    )
            } catch (e: Exception) {
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object onStop: UniffiCallbackInterfaceObserverMethod8 {
        override fun callback(
                `uniffiHandle`: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            try {
                    uniffiObj.onStop(
                    )
            } catch (e: Exception) {
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Called when the native side releases its reference. After removal, a later call with the
     * same handle cannot find the observer in the map.
     */
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeObserver.handleMap.remove(handle)
        }
    }

    /**
     * Positional arguments, so the order must match the struct's fields: onComplete through onStop
     * follow the Method0 to Method8 numbering of their interfaces, and uniffiFree comes last.
     */
    internal var vtable = UniffiVTableCallbackInterfaceObserver.UniffiByValue(
        onComplete,
        onFrame,
        onLoad,
        onLoadError,
        onLoop,
        onPause,
        onPlay,
        onRender,
        onStop,
        uniffiFree,
    )
}
