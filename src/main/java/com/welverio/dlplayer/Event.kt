/*
 * Six pointer kinds carry a position as two Floats and compare by value as data classes;
 * OnComplete and OnLoopComplete are single objects with no fields, so one instance serves every
 * use.
 */
package com.welverio.dlplayer

/**
 * What a player's state machine reacts to: pointer input at (x, y), and the end of a cycle.
 */
sealed class Event {
    data class PointerDown(val x: Float, val y: Float) : Event()

    data class PointerUp(val x: Float, val y: Float) : Event()

    data class PointerMove(val x: Float, val y: Float) : Event()

    data class PointerEnter(val x: Float, val y: Float) : Event()

    data class PointerExit(val x: Float, val y: Float) : Event()

    data class Click(val x: Float, val y: Float) : Event()

    object OnComplete : Event()

    object OnLoopComplete : Event()
}
