/*
 * A state machine listed in Manifest.stateMachines, known only by id.
 */
package com.welverio.dlplayer

data class ManifestStateMachine (
    var id: String,
)
