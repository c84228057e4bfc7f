package com.welverio.dlplayer

/**
 * The animation and the state machine that an archive starts with.
 */
data class ManifestInitial (
    var animation: String?,
    var stateMachine: String?,
)
