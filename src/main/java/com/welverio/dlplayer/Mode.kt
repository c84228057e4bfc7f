/*
 * Held in Config.mode and sent across as its ordinal plus one.
 */
package com.welverio.dlplayer

/**
 * The direction of a cycle: BOUNCE runs start to end and back, REVERSE_BOUNCE end to start and back.
 */
enum class Mode {
    FORWARD,
    REVERSE,
    BOUNCE,
    REVERSE_BOUNCE,
}
