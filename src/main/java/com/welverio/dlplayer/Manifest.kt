package com.welverio.dlplayer

/**
 * The contents list of an archive.
 */
data class Manifest (
    var version: String?,
    var generator: String?,
    var initial: ManifestInitial?,
    var animations: List<ManifestAnimation>,
    var themes: List<ManifestTheme>?,
    var stateMachines: List<ManifestStateMachine>?,
)
