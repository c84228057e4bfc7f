/*
 * Each method binds by name to the native symbol of the same name. Fallible calls take a
 * UniffiRustCallStatus last for the callee to fill, and object calls take the object's pointer
 * first as ptr. Strings, structures and lists cross as RustBuffer.ByValue, while Booleans come
 * back as Bytes.
 */
package com.welverio.dlplayer

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * The native player library, welverio_player. Loading it registers both observer vtables, so the
 * library can call back into Kotlin from the first call on.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * by lazy synchronizes its first run, so concurrent first accesses load the library and
         * register the vtables only once.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // Native.load throws UnsatisfiedLinkError if the library cannot be found; the lazy
            // value then stays unset, and the next access tries again.
            Native.load("welverio_player", UniffiLib::class.java).also { lib ->
                uniffiCallbackInterfaceObserver.register(lib)
                // Both registrations finish before INSTANCE first returns, so no caller sees the
                // library any earlier.
                uniffiCallbackInterfaceStateMachineObserver.register(lib)
            }
        }

        /**
         * Created eagerly with the companion, whether or not the library has loaded.
         */
        internal val CLEANER = UniffiCleaner()
    }

    /**
     * RustBuffer.alloc and free reach these two through uniffiRustCall.
     */
    fun ffi_welverio_player_rustbuffer_alloc(size: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun ffi_welverio_player_rustbuffer_free(buf: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * Unlike the other entries, the two vtable setters take no call status.
     */
    fun uniffi_welverio_player_fn_init_callback_vtable_observer(vtable: UniffiVTableCallbackInterfaceObserver): Unit
    fun uniffi_welverio_player_fn_init_callback_vtable_statemachineobserver(vtable: UniffiVTableCallbackInterfaceStateMachineObserver): Unit
    /**
     * Each object type, statemachineobserver and welverioplayer, has a clone and a free that take
     * its native pointer; clone returns a Pointer.
     */
    fun uniffi_welverio_player_fn_clone_statemachineobserver(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_welverio_player_fn_free_statemachineobserver(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * oldValue and newValue are Bytes here, the form FfiConverterBoolean lowers a Boolean to.
     */
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_boolean_input_value_change(ptr: Pointer, inputName: RustBuffer.ByValue, oldValue: Byte, newValue: Byte, uniffi_out_err: UniffiRustCallStatus): Unit
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_custom_event(ptr: Pointer, message: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_error(ptr: Pointer, message: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_input_fired(ptr: Pointer, inputName: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * Numeric input values cross as plain Floats, with no buffer.
     */
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_numeric_input_value_change(ptr: Pointer, inputName: RustBuffer.ByValue, oldValue: Float, newValue: Float, uniffi_out_err: UniffiRustCallStatus): Unit
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_start(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Unit
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_state_entered(ptr: Pointer, enteringState: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_state_exit(ptr: Pointer, leavingState: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_stop(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * All three strings cross as separate RustBuffers.
     */
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_string_input_value_change(ptr: Pointer, inputName: RustBuffer.ByValue, oldValue: RustBuffer.ByValue, newValue: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    fun uniffi_welverio_player_fn_method_statemachineobserver_on_transition(ptr: Pointer, previousState: RustBuffer.ByValue, newState: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * config is one RustBuffer, so every Config field crosses as encoded bytes; the return value
     * is a Pointer.
     */
    fun uniffi_welverio_player_fn_constructor_welverioplayer_new(config: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_welverio_player_fn_clone_welverioplayer(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_welverio_player_fn_free_welverioplayer(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * A returned RustBuffer.ByValue holds encoded data, which liftFromRustBuffer reads and then
     * frees.
     */
    fun uniffi_welverio_player_fn_method_welverioplayer_config(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * A Byte result is a Boolean in FfiConverterBoolean's form, where any nonzero value means
     * true.
     */
    fun uniffi_welverio_player_fn_method_welverioplayer_load_archive(ptr: Pointer, path: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_welverio_player_fn_method_welverioplayer_manifest(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_welverio_player_fn_method_welverioplayer_markers(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * play, pause, stop and tick return Bytes in the same way.
     */
    fun uniffi_welverio_player_fn_method_welverioplayer_play(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_welverio_player_fn_method_welverioplayer_pause(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_welverio_player_fn_method_welverioplayer_stop(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_welverio_player_fn_method_welverioplayer_tick(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    /**
     * The observer here is a Long, the value that FfiConverterTypeObserver.lower returns.
     */
    fun uniffi_welverio_player_fn_method_welverioplayer_subscribe(ptr: Pointer, observer: Long, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * The event is one encoded RustBuffer; the result is a plain Int.
     */
    fun uniffi_welverio_player_fn_method_welverioplayer_post_event(ptr: Pointer, event: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Int
    /**
     * Here the observer is a Pointer, as FfiConverterTypeStateMachineObserver.lower gives, not a
     * Long.
     */
    fun uniffi_welverio_player_fn_method_welverioplayer_state_machine_subscribe(ptr: Pointer, observer: Pointer, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * Returns a Byte in the same Boolean form as play.
     */
    fun uniffi_welverio_player_fn_method_welverioplayer_state_machine_stop(ptr: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
}
