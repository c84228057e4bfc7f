/*
 * Tests the conversions across the native boundary: a Config round trip, a player handle written
 * to and read from a buffer, observer callbacks through the native library and back, and rejection
 * of malformed values.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class FfiTest {
    @Test
    fun configCrossesToTheNativePlayerAndBackUnchanged() {
        // Every field differs from testConfig and the strings hold non-ASCII characters, so a
        // dropped, swapped or badly encoded field would break equality.
        val config = Config(true, true, Mode.REVERSE_BOUNCE, 1.5f, true, listOf(2f, 8f), 0xFF336699u,
            Layout(Fit.FIT_HEIGHT, listOf(0.25f, 0.75f)), "intro ✓", "thème", "machine-ü")
        assertEquals(config, WelveRioPlayer(config).config())
    }

    @Test
    fun playerHandleCrossesTheFfi() {
        val first = WelveRioPlayer(testConfig)
        val buf = ByteBuffer.allocate(8)
        FfiConverterTypeWelveRioPlayer.write(first, buf)
        val second = FfiConverterTypeWelveRioPlayer.read(buf.flip())
        // After first is destroyed, second still reaches the native player while first refuses
        // calls with IllegalStateException.
        first.destroy()
        assertEquals(testConfig, second.config())
        assertThrows<IllegalStateException> { first.config() }
        second.destroy()
    }

    @Test
    fun stateMachineObserverCallsReachTheKotlinObserverThroughTheNativeLibrary() {
        val recorder = Recorder()
        val pointer = FfiConverterTypeStateMachineObserver.lower(recorder)
        val native = FfiConverterTypeStateMachineObserver.lift(pointer) as StateMachineObserverImpl
        native.onTransition("idle", "active")
        native.onNumericInputValueChange("progress", 0f, 0.5f)
        native.onBooleanInputValueChange("hovered", false, true)
        native.onStringInputValueChange("label", "é", "ü")
        native.onStart()
        assertEquals(listOf("transition idle active", "numeric progress 0.0 0.5", "boolean hovered false true",
            "string label é ü", "start"), recorder.calls)

        // Recorder(true) throws IllegalStateException, whose toString text travels back as the
        // status message and comes out as the RuntimeException's message.
        val failing = FfiConverterTypeStateMachineObserver.lift(FfiConverterTypeStateMachineObserver.lower(Recorder(true)))
        val e = assertThrows<RuntimeException> { failing.onError("boom") }
        assertTrue(e.message!!.contains("observer failed on error boom"))

        native.destroy()
        // Destroying the wrapper releases the handle, so the map no longer has it.
        assertThrows<NoSuchElementException> { FfiConverterTypeStateMachineObserver.handleMap.get(Pointer.nativeValue(pointer)) }
    }

    @Test
    fun malformedValuesAreRejected() {
        // A lone surrogate can't be encoded, so lowering fails before the native constructor runs.
        assertThrows<CharacterCodingException> { WelveRioPlayer(testConfig.copy(marker = "\uD800")) }
        // Each buffer holds a single big-endian Int that read takes as the variant tag, and the
        // test expects these tags to be rejected.
        assertThrows<RuntimeException> { FfiConverterTypeFit.read(ByteBuffer.wrap(byteArrayOf(0, 0, 0, 0))) }
        assertThrows<RuntimeException> { FfiConverterTypeMode.read(ByteBuffer.wrap(byteArrayOf(0, 0, 0, 5))) }
        assertThrows<RuntimeException> { FfiConverterTypeEvent.read(ByteBuffer.wrap(byteArrayOf(0, 0, 0, 9))) }
    }
}
