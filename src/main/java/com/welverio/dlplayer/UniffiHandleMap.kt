/*
 * insert takes the next counter value, so one object inserted twice holds two handles and two
 * entries, and each must be removed separately.
 */
package com.welverio.dlplayer

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Gives each Kotlin object handed to the native library a handle, by which the library's calls
 * find it until the handle is removed. Handles start at 1, so none is a null pointer.
 */
internal class UniffiHandleMap<T: Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(0)

    fun insert(obj: T): Long {
        val handle = counter.incrementAndGet()
        map[handle] = obj
        return handle
    }

    /**
     * Throws NoSuchElementException for a handle that was never issued or has already been
     * removed.
     */
    fun get(handle: Long): T = map.getValue(handle)

    fun remove(handle: Long) {
        // An unknown handle is ignored.
        map.remove(handle)
    }
}
