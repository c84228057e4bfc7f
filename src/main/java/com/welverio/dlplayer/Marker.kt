package com.welverio.dlplayer

/**
 * A named range of an animation's frames: `duration` frames from `time` on.
 */
data class Marker (
    var name: String,
    var time: Float,
    var duration: Float,
)
