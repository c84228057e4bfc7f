/*
 * An entry in Manifest.animations; only id is never null.
 */
package com.welverio.dlplayer

data class ManifestAnimation (
    var id: String,
    var name: String?,
    var initialTheme: String?,
    var themes: List<String>?,
    var background: String?,
)
