/*
 * Wraps one native player handle and counts its uses, so the handle is freed once and never while
 * a call is using it. Each player method runs inside callWithPointer, which raises callCounter,
 * gives a fresh clone of the pointer to a native function through uniffiRustCall, and lifts the
 * result with an FfiConverter. The count starts at 1 for the owner. destroy gives that up once,
 * and whichever step brings the count to 0 calls cleanable.clean(), which runs UniffiCleanAction.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * A player in the native library: it loads an archive, plays its animation by the Config and runs
 * its state machine, and tells subscribed observers what happens. Its object shape is that of
 * StateMachineObserverImpl: every call keeps the native player alive until it returns.
 */
open class WelveRioPlayer: Disposable, AutoCloseable {

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Lowers the Config, has the native library build a player, and passes the returned pointer to
     * the primary constructor; a failing status throws before any object exists.
     */
    constructor(`config`: Config) : this(
        uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_constructor_welverioplayer_new(
        FfiConverterTypeConfig.lower(`config`),_status)
})

    protected val pointer: Pointer
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Holds 1 for the owner plus 1 for each call in flight; at 0 the native player has been freed,
     * and wasDestroyed keeps destroy from giving up the owner's 1 twice.
     */
    private val callCounter = AtomicLong(1)

    /**
     * With no call in flight the count goes from 1 to 0 and the player is freed at once; with one
     * call in flight it goes from 2 to 1, and that call's finally block frees it on return.
     */
    override fun destroy() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Retries until the increment lands on the value just checked, so a concurrent destroy or
        // call can't slip in between the check and the increment. Refusing 0 keeps a freed pointer
        // away from native code, and refusing Long.MAX_VALUE keeps c + 1 from wrapping.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            // The native method takes over the cloned reference.
            return block(this.uniffiClonePointer())
        } finally {
            // Runs even if block throws, so a failing call still gives back its count.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * A nested, not inner, class that holds only the pointer, so the clean action keeps no
     * reference to the player it frees.
     */
    private class UniffiCleanAction(private val pointer: Pointer) : Runnable {
        override fun run() {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_welverio_player_fn_free_welverioplayer(pointer, status)
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_welverio_player_fn_clone_welverioplayer(pointer, status)
        }
    }

    /**
     * The methods below share this shape: callWithPointer passes the clone as it, uniffiRustCall
     * checks the status, and the converter lifts the result.
     */
    fun `config`(): Config =
        FfiConverterTypeConfig.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_config(it,_status)
}
    })

    // False, after onLoadError to every observer, when the archive or its animation can't be read.
    fun `loadArchive`(`path`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_load_archive(it,
        FfiConverterString.lower(`path`),_status)
}
    })

    // Null until an archive is loaded.
    fun `manifest`(): Manifest? =
        FfiConverterOptionalTypeManifest.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_manifest(it,_status)
}
    })

    fun `markers`(): List<Marker> =
        FfiConverterSequenceTypeMarker.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_markers(it,_status)
}
    })

    // play, pause and stop return false where nothing changes.
    fun `play`(): kotlin.Boolean =
        FfiConverterBoolean.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_play(it,_status)
}
    })

    fun `pause`(): kotlin.Boolean =
        FfiConverterBoolean.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_pause(it,_status)
}
    })

    fun `stop`(): kotlin.Boolean =
        FfiConverterBoolean.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_stop(it,_status)
}
    })

    // Moves playback on by one step of the Config's speed; false when nothing is playing.
    fun `tick`(): kotlin.Boolean =
        FfiConverterBoolean.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_tick(it,_status)
}
    })

    /**
     * The native library keeps the lowered observer; the tests show that it is released when the
     * player is destroyed.
     */
    fun `subscribe`(`observer`: Observer) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_subscribe(it,
        FfiConverterTypeObserver.lower(`observer`),_status)
}
    }

    // 1 when no state machine runs, else 0.
    fun `postEvent`(`event`: Event): kotlin.Int =
        FfiConverterInt.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_post_event(it,
        FfiConverterTypeEvent.lower(`event`),_status)
}
    })

    fun `stateMachineSubscribe`(`observer`: StateMachineObserver) =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_state_machine_subscribe(it,
        FfiConverterTypeStateMachineObserver.lower(`observer`),_status)
}
    }

    // False when no state machine ran.
    fun `stateMachineStop`(): kotlin.Boolean =
        FfiConverterBoolean.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_welverio_player_fn_method_welverioplayer_state_machine_stop(it,_status)
}
    })


    companion object

}
