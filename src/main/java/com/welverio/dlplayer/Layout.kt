/*
 * Pairs a Fit with an align list; Config carries one as layout.
 */
package com.welverio.dlplayer

data class Layout (
    var fit: Fit,
    var align: List<Float>,
)
