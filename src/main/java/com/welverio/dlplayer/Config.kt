package com.welverio.dlplayer

/**
 * How a player plays: its range is `segment` when that holds a start and an end frame, else the
 * marker named by `marker`, else the whole animation. `stateMachineId`, when not empty, names the
 * state machine that starts once an archive is loaded.
 */
data class Config (
    var autoplay: Boolean,
    var loopAnimation: Boolean,
    var mode: Mode,
    var speed: Float,
    var useFrameInterpolation: Boolean,
    var segment: List<Float>,
    var backgroundColor: UInt,
    var layout: Layout,
    var marker: String,
    var themeId: String,
    var stateMachineId: String,
)
