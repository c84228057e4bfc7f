/*
 * Works in both directions: the library calls Kotlin implementations through a handle, and
 * UniffiLib declares a native method for each callback, which takes the observer's pointer.
 */
package com.welverio.dlplayer

/**
 * Told of what a player's state machine does: its start and stop, the states it enters and leaves,
 * the inputs that actions set or fire, custom events and errors.
 */
public interface StateMachineObserver {
    fun onBooleanInputValueChange(inputName: String, oldValue: Boolean, newValue: Boolean)

    fun onCustomEvent(message: String)

    fun onError(message: String)

    fun onInputFired(inputName: String)

    fun onNumericInputValueChange(inputName: String, oldValue: Float, newValue: Float)

    fun onStart()

    fun onStateEntered(enteringState: String)

    fun onStateExit(leavingState: String)

    fun onStop()

    fun onStringInputValueChange(inputName: String, oldValue: String, newValue: String)

    fun onTransition(previousState: String, newState: String)
}
