/*
 * A theme listed in Manifest.themes, carrying nothing but its id.
 */
package com.welverio.dlplayer

data class ManifestTheme (
    var id: String,
)
