/*
 * Each lower inserts again, so one observer passed twice holds two handles; lift throws
 * NoSuchElementException for a handle that is no longer in the map.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

/**
 * An Observer crosses as its handle in handleMap. The native library calls it through
 * uniffiCallbackInterfaceObserver and frees the handle when it drops the observer.
 */
public object FfiConverterTypeObserver: FfiConverter<Observer, Long> {
    internal val handleMap = UniffiHandleMap<Observer>()

    /**
     * The object stays strongly held in handleMap until its handle is removed.
     */
    override fun lower(value: Observer) = handleMap.insert(value)

    override fun lift(value: Long) = handleMap.get(value)

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: Observer) = 8UL

    override fun write(value: Observer, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
