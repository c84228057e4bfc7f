/*
 * The fitting choices; each Layout holds exactly one in fit.
 */
package com.welverio.dlplayer

enum class Fit {
    CONTAIN,
    FILL,
    COVER,
    FIT_WIDTH,
    FIT_HEIGHT,
    NONE,
}
