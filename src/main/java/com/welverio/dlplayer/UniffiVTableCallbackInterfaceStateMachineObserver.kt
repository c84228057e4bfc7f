/*
 * Lays out, as a JNA Structure, the table of function pointers through which the native library
 * calls a StateMachineObserver written in Kotlin. Structure.FieldOrder fixes the memory order of
 * the fields, and JNA matches its names against the public fields, which is why each is a
 * @JvmField var. Renaming a field without changing its name in the annotation breaks the layout.
 * Every field but uniffiFree is one observer callback, and they are in the alphabetical order of
 * their names. The class is open so that UniffiByValue can reuse the layout.
 */
package com.welverio.dlplayer

import com.sun.jna.Structure

/**
 * The callbacks that the native library calls by position; uniffiFree stays last. Passed to the
 * library by reference, so the instance must stay reachable for as long as the library uses it.
 */
@Structure.FieldOrder("onBooleanInputValueChange", "onCustomEvent", "onError", "onInputFired", "onNumericInputValueChange", "onStart", "onStateEntered", "onStateExit", "onStop", "onStringInputValueChange", "onTransition", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceStateMachineObserver(
    @JvmField var onBooleanInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod0,
    @JvmField var onCustomEvent: UniffiCallbackInterfaceStateMachineObserverMethod1,
    @JvmField var onError: UniffiCallbackInterfaceStateMachineObserverMethod2,
    @JvmField var onInputFired: UniffiCallbackInterfaceStateMachineObserverMethod3,
    @JvmField var onNumericInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod4,
    @JvmField var onStart: UniffiCallbackInterfaceStateMachineObserverMethod5,
    @JvmField var onStateEntered: UniffiCallbackInterfaceStateMachineObserverMethod6,
    @JvmField var onStateExit: UniffiCallbackInterfaceStateMachineObserverMethod7,
    @JvmField var onStop: UniffiCallbackInterfaceStateMachineObserverMethod8,
    @JvmField var onStringInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod9,
    @JvmField var onTransition: UniffiCallbackInterfaceStateMachineObserverMethod10,
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree,
) : Structure() {
    /**
     * Same fields in the same order, but marked Structure.ByValue, so JNA copies the whole table
     * where it is passed or returned by value instead of passing its address; every argument goes
     * straight to the parent constructor.
     */
    class UniffiByValue(
        onBooleanInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod0,
        onCustomEvent: UniffiCallbackInterfaceStateMachineObserverMethod1,
        onError: UniffiCallbackInterfaceStateMachineObserverMethod2,
        onInputFired: UniffiCallbackInterfaceStateMachineObserverMethod3,
        onNumericInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod4,
        onStart: UniffiCallbackInterfaceStateMachineObserverMethod5,
        onStateEntered: UniffiCallbackInterfaceStateMachineObserverMethod6,
        onStateExit: UniffiCallbackInterfaceStateMachineObserverMethod7,
        onStop: UniffiCallbackInterfaceStateMachineObserverMethod8,
        onStringInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod9,
        onTransition: UniffiCallbackInterfaceStateMachineObserverMethod10,
        uniffiFree: UniffiCallbackInterfaceFree,
    ) : UniffiVTableCallbackInterfaceStateMachineObserver(onBooleanInputValueChange, onCustomEvent, onError, onInputFired, onNumericInputValueChange, onStart, onStateEntered, onStateExit, onStop, onStringInputValueChange, onTransition, uniffiFree), Structure.ByValue
}
