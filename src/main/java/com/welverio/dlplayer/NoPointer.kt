package com.welverio.dlplayer

/**
 * Passed to an object's constructor in place of a native pointer, for an object with no native side.
 */
object NoPointer
