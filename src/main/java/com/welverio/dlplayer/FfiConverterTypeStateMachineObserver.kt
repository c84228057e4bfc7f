/*
 * The two directions differ: lower registers a Kotlin object and wraps its handle as a Pointer,
 * while lift never looks in handleMap and only wraps the pointer it receives.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A Kotlin StateMachineObserver crosses as its handle in handleMap, in a pointer's place; the native
 * library calls it through uniffiCallbackInterfaceStateMachineObserver. A native one comes back as a
 * StateMachineObserverImpl.
 */
public object FfiConverterTypeStateMachineObserver: FfiConverter<StateMachineObserver, Pointer> {
    internal val handleMap = UniffiHandleMap<StateMachineObserver>()

    override fun lower(value: StateMachineObserver) = Pointer(handleMap.insert(value))

    override fun lift(value: Pointer): StateMachineObserver = StateMachineObserverImpl(value)

    override fun read(buf: ByteBuffer) = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: StateMachineObserver) = 8UL

    override fun write(value: StateMachineObserver, buf: ByteBuffer) {
        // Stores the pointer's raw value as eight bytes, which read turns back into a Pointer.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
