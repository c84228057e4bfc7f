/*
 * Lets an owner release native memory without knowing the concrete type.
 */
package com.welverio.dlplayer

/**
 * An object that holds a native one, which destroy() releases.
 */
interface Disposable {
    fun destroy()
}
