/*
 * Wraps java.lang.ref.Cleaner, whose background thread runs the tasks; Cleanable keeps the JDK
 * type out of callers' signatures.
 */
package com.welverio.dlplayer

import java.lang.ref.Cleaner

/**
 * Runs each registered task once: when its Cleanable is cleaned, or else after its object has been
 * collected.
 */
class UniffiCleaner {
    private val cleaner = Cleaner.create()

    /**
     * cleanUpTask must not reach value, or value never becomes unreachable.
     */
    fun register(value: Any, cleanUpTask: Runnable) = Cleanable(cleaner.register(value, cleanUpTask))

    class Cleanable(private val cleanable: Cleaner.Cleanable) {
        fun clean() = cleanable.clean()
    }
}
