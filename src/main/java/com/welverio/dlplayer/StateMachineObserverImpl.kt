/*
 * Wraps a native Rust state machine observer, held through a JNA Pointer, and forwards each
 * observer callback to a matching native function. Every callback goes through callWithPointer. It
 * raises a shared atomic call counter, clones the pointer for the call and runs the native call
 * inside uniffiRustCall with a status argument. The counter starts at 1 for the owner, and destroy
 * or close gives that reference back once. Whichever decrement reaches zero runs the cleaner
 * action that frees the native object, and later calls then throw IllegalStateException.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class StateMachineObserverImpl: Disposable, AutoCloseable, StateMachineObserver
 {

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // Registering with the cleaner frees the native object once this wrapper becomes
        // unreachable, even if destroy is never called; the action holds only the pointer, not
        // this wrapper.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // Here pointer names the field just set to null, so the registered action finds nothing to
        // free when it runs.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    // A value of 1 is the owner's reference, each call in progress adds 1, and 0 means the native
    // object has been released.
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If a call is still running, the count stays above zero here; for example, with
                // one call running the count goes from 2 to 1, and that call's own decrement to 0
                // does the clean.
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero is reached only after clean has run, so the pointer must not be handed out
            // again.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Incrementing past Long.MAX_VALUE would wrap to a negative count and break the zero
            // test that decides when to free.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a freshly cloned pointer from the native side rather than the
            // stored field.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // When destroy ran while this call was in progress, this decrement is the one that
                // reaches zero and frees the object.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer only comes from the NoPointer constructor, and then there is nothing
            // to free.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_welverio_player_fn_free_statemachineobserver(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        // For an object built with NoPointer, pointer!! throws NullPointerException before any
        // native call is made.
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_welverio_player_fn_clone_statemachineobserver(pointer!!, status)
        }
    }

    // Each argument is lowered by its FfiConverter into native form, and it is the cloned pointer
    // that callWithPointer supplies.
    override fun `onBooleanInputValueChange`(`inputName`: kotlin.String, `oldValue`: kotlin.Boolean, `newValue`: kotlin.Boolean) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_boolean_input_value_change(it,
        FfiConverterString.lower(`inputName`),
        FfiConverterBoolean.lower(`oldValue`),
        FfiConverterBoolean.lower(`newValue`),_status)
}
    }

    // Forwards a free-form message; the string is lowered the same way as input names.
    override fun `onCustomEvent`(`message`: kotlin.String) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_custom_event(it,
        FfiConverterString.lower(`message`),_status)
}
    }

    override fun `onError`(`message`: kotlin.String) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_error(it,
        FfiConverterString.lower(`message`),_status)
}
    }

    override fun `onInputFired`(`inputName`: kotlin.String) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_input_fired(it,
        FfiConverterString.lower(`inputName`),_status)
}
    }

    // The old and new float values are lowered separately, so the native side receives both for
    // comparison.
    override fun `onNumericInputValueChange`(`inputName`: kotlin.String, `oldValue`: kotlin.Float, `newValue`: kotlin.Float) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_numeric_input_value_change(it,
        FfiConverterString.lower(`inputName`),
        FfiConverterFloat.lower(`oldValue`),
        FfiConverterFloat.lower(`newValue`),_status)
}
    }

    // Takes no arguments, so only the cloned pointer and status are passed.
    override fun `onStart`() =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_start(it,_status)
}
    }

    override fun `onStateEntered`(`enteringState`: kotlin.String) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_state_entered(it,
        FfiConverterString.lower(`enteringState`),_status)
}
    }

    override fun `onStateExit`(`leavingState`: kotlin.String) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_state_exit(it,
        FfiConverterString.lower(`leavingState`),_status)
}
    }

    override fun `onStop`() =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_stop(it,_status)
}
    }

    override fun `onStringInputValueChange`(`inputName`: kotlin.String, `oldValue`: kotlin.String, `newValue`: kotlin.String) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_string_input_value_change(it,
        FfiConverterString.lower(`inputName`),
        FfiConverterString.lower(`oldValue`),
        FfiConverterString.lower(`newValue`),_status)
}
    }

    // Both state names are passed in order: the previous state first, then the new one.
    override fun `onTransition`(`previousState`: kotlin.String, `newState`: kotlin.String) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_statemachineobserver_on_transition(it,
        FfiConverterString.lower(`previousState`),
        FfiConverterString.lower(`newState`),_status)
}
    }


    companion object

}
