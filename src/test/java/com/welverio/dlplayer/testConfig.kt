/*
 * testConfig is the baseline that the tests vary one field at a time with copy: no autoplay or
 * looping, and forward play at speed 1.
 */
package com.welverio.dlplayer

// The archive that the build zips from sample/.
internal const val SAMPLE = "target/sample.zip"

internal val testConfig = Config(
    autoplay = false, loopAnimation = false, mode = Mode.FORWARD, speed = 1f, useFrameInterpolation = false,
    segment = listOf(), backgroundColor = 0u, layout = Layout(Fit.CONTAIN, listOf()),
    marker = "", themeId = "", stateMachineId = "",
)
