/*
 * Native code sends state machine events to Kotlin observers through the function objects below,
 * and each call names its observer only by a handle. Each callback first resolves the handle to
 * its observer in FfiConverterTypeStateMachineObserver.handleMap. It then builds a lambda that
 * lifts the raw arguments (RustBuffer strings, Byte flags, Floats) into Kotlin values and calls
 * the matching observer method. That lambda is handed to uniffiTraitInterfaceCall together with
 * uniffiCallStatus, which reports the outcome back to native code. register gives the assembled
 * vtable to the library, and uniffiFree drops a handle's entry once native code releases it.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer

// Callback vtable through which Rust invokes registered StateMachineObserver implementations.
internal object uniffiCallbackInterfaceStateMachineObserver {
    /**
     * The old and new boolean values arrive as Bytes, and FfiConverterBoolean turns them back into
     * Booleans before the observer sees them. inputName arrives as a RustBuffer holding the
     * input's name as a string.
     */
    internal object onBooleanInputValueChange : UniffiCallbackInterfaceStateMachineObserverMethod0 {
        override fun callback(
            uniffiHandle: Long,
            inputName: RustBuffer.ByValue,
            oldValue: Byte,
            newValue: Byte,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The handle is resolved before the lambda is built, so one observer object serves the
            // whole call. Each callback here depends on the handle still being present in
            // handleMap, meaning uniffiFree has not yet removed it.
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            // The lifting happens inside the lambda, so argument conversion runs when
            // uniffiTraitInterfaceCall runs makeCall, not earlier.
            val makeCall = {
                uniffiObj.onBooleanInputValueChange(
                    FfiConverterString.lift(inputName),
                    FfiConverterBoolean.lift(oldValue),
                    FfiConverterBoolean.lift(newValue),
                )
            }
            // Every observer method here returns Unit, so this return writer takes the Unit and
            // writes nothing.
            val writeReturn = { _: Unit -> }
            // Passes both lambdas and the call status to the shared helper, which is where the
            // observer call actually runs.
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    /**
     * Carries a single message string and follows the same lookup, lift and call steps as
     * onBooleanInputValueChange.
     */
    internal object onCustomEvent : UniffiCallbackInterfaceStateMachineObserverMethod1 {
        override fun callback(
            uniffiHandle: Long,
            message: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { uniffiObj.onCustomEvent(FfiConverterString.lift(message)) }
            val writeReturn = { _: Unit -> }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    /**
     * The error text arrives only as a string and is passed to the observer's onError as a plain
     * String, so reporting an error here is an ordinary callback, not an exception on the Kotlin
     * side.
     */
    internal object onError : UniffiCallbackInterfaceStateMachineObserverMethod2 {
        override fun callback(
            uniffiHandle: Long,
            message: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { uniffiObj.onError(FfiConverterString.lift(message)) }
            val writeReturn = { _: Unit -> }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    /**
     * Only the input's name is delivered, and no value comes with a fired input.
     */
    internal object onInputFired : UniffiCallbackInterfaceStateMachineObserverMethod3 {
        override fun callback(
            uniffiHandle: Long,
            inputName: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { uniffiObj.onInputFired(FfiConverterString.lift(inputName)) }
            val writeReturn = { _: Unit -> }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    /**
     * Numeric values arrive directly as Float and each passes through FfiConverterFloat.lift
     * before the observer call.
     */
    internal object onNumericInputValueChange : UniffiCallbackInterfaceStateMachineObserverMethod4 {
        override fun callback(
            uniffiHandle: Long,
            inputName: RustBuffer.ByValue,
            oldValue: Float,
            newValue: Float,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                uniffiObj.onNumericInputValueChange(
                    FfiConverterString.lift(inputName),
                    FfiConverterFloat.lift(oldValue),
                    FfiConverterFloat.lift(newValue),
                )
            }
            val writeReturn = { _: Unit -> }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    /**
     * Start and stop carry no payload, so the observer is looked up by handle and called with no
     * arguments.
     */
    internal object onStart : UniffiCallbackInterfaceStateMachineObserverMethod5 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { uniffiObj.onStart() }
            val writeReturn = { _: Unit -> }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    /**
     * enteringState names the state that was just entered, and onStateExit below receives
     * leavingState in the same way.
     */
    internal object onStateEntered : UniffiCallbackInterfaceStateMachineObserverMethod6 {
        override fun callback(
            uniffiHandle: Long,
            enteringState: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { uniffiObj.onStateEntered(FfiConverterString.lift(enteringState)) }
            val writeReturn = { _: Unit -> }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    internal object onStateExit : UniffiCallbackInterfaceStateMachineObserverMethod7 {
        override fun callback(
            uniffiHandle: Long,
            leavingState: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { uniffiObj.onStateExit(FfiConverterString.lift(leavingState)) }
            val writeReturn = { _: Unit -> }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    internal object onStop : UniffiCallbackInterfaceStateMachineObserverMethod8 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { uniffiObj.onStop() }
            val writeReturn = { _: Unit -> }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    /**
     * All three arguments are RustBuffers, and each is lifted into its own String. The first value
     * buffer becomes oldValue and the second becomes newValue.
     */
    internal object onStringInputValueChange : UniffiCallbackInterfaceStateMachineObserverMethod9 {
        override fun callback(
            uniffiHandle: Long,
            inputName: RustBuffer.ByValue,
            oldValue: RustBuffer.ByValue,
            newValue: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                uniffiObj.onStringInputValueChange(
                    FfiConverterString.lift(inputName),
                    FfiConverterString.lift(oldValue),
                    FfiConverterString.lift(newValue),
                )
            }
            val writeReturn = { _: Unit -> }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    /**
     * previousState and newState are lifted in argument order, so a transition from state A to
     * state B reaches the observer as onTransition("A", "B").
     */
    internal object onTransition : UniffiCallbackInterfaceStateMachineObserverMethod10 {
        override fun callback(
            uniffiHandle: Long,
            previousState: RustBuffer.ByValue,
            newState: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                uniffiObj.onTransition(
                    FfiConverterString.lift(previousState),
                    FfiConverterString.lift(newState),
                )
            }
            val writeReturn = { _: Unit -> }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }

    /**
     * Native code calls this when it no longer needs an observer handle. After the entry is
     * removed, no further callback may arrive with that handle.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeStateMachineObserver.handleMap.remove(handle)
        }
    }

    /**
     * The constructor takes its arguments by position, so their order must pair with the Method0
     * through Method10 interface types declared on the objects above, followed by the free
     * callback. Reordering them would send events to the wrong observer method.
     */
    internal var vtable =
        UniffiVTableCallbackInterfaceStateMachineObserver.UniffiByValue(
            onBooleanInputValueChange,
            onCustomEvent,
            onError,
            onInputFired,
            onNumericInputValueChange,
            onStart,
            onStateEntered,
            onStateExit,
            onStop,
            onStringInputValueChange,
            onTransition,
            uniffiFree,
        )

    /**
     * This must run before native code can invoke any of these callbacks, because it is what gives
     * the library the vtable.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_welverio_player_fn_init_callback_vtable_statemachineobserver(
            vtable,
        )
    }
}
