/*
 * Drives players over the sample archive and checks, in order, the events that a shared Recorder
 * receives. JUnit makes a new instance for each test by default, so recorder starts empty each
 * time. player() subscribes recorder before anything is loaded, so "load" is always captured.
 */
package com.welverio.dlplayer

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PlayerTest {
    private val recorder = Recorder()

    /**
     * Subscribes the class's recorder to each player it makes, so all players in one test add to
     * one list.
     */
    private fun player(config: Config = testConfig) = WelveRioPlayer(config).also { it.subscribe(recorder) }

    // The frames of a cycle played to its end.
    private fun framesOf(config: Config): List<String> {
        // Clearing first means only this cycle's frames are counted; autoplay makes loading start
        // playback, so tick has work to do.
        recorder.calls.clear()
        val player = player(config.copy(autoplay = true))
        player.loadArchive(SAMPLE)
        while (player.tick()) {}
        return recorder.calls.filter { it.startsWith("frame") }
    }

    @Test
    fun loadingGivesOnLoadOrOnLoadError() {
        val player = player()
        assertTrue(player.loadArchive(SAMPLE))
        assertFalse(player.loadArchive("target/missing.zip"))
        // The zip has the animation but no manifest, so only the missing manifest makes this load
        // fail.
        val noManifest = File.createTempFile("no-manifest", ".zip")
        ZipOutputStream(noManifest.outputStream()).use {
            it.putNextEntry(ZipEntry("animations/wave.json"))
            it.write(File("sample/animations/wave.json").readBytes())
        }
        assertFalse(player.loadArchive(noManifest.path))
        assertEquals(listOf("load", "loadError", "loadError"), recorder.calls)
    }

    @Test
    fun manifestIsNullUntilLoadedThenAsTheArchiveHasIt() {
        val player = player()
        assertNull(player.manifest())
        player.loadArchive(SAMPLE)
        assertEquals(Manifest("1", "welverio sample", ManifestInitial("wave", "toggle"),
            listOf(ManifestAnimation("wave", "Wave", "dark", listOf("dark", "light"), "#FFFFFF"),
                ManifestAnimation("spin", null, null, null, null)),
            listOf(ManifestTheme("dark"), ManifestTheme("light")), listOf(ManifestStateMachine("toggle"))),
            player.manifest())
    }

    @Test
    fun markersAreTheAnimationsOnes() {
        val player = player()
        assertEquals(listOf<Marker>(), player.markers())
        player.loadArchive(SAMPLE)
        assertEquals(listOf(Marker("intro", 1f, 2f), Marker("outro", 3f, 1f)), player.markers())
    }

    @Test
    fun playPauseStopAndTickCallTheObservers() {
        val player = player()
        // With nothing loaded, play returns false and reports nothing.
        assertFalse(player.play())
        player.loadArchive(SAMPLE)
        assertTrue(player.play())
        assertFalse(player.play())
        player.tick()
        assertTrue(player.pause())
        assertFalse(player.pause())
        // While paused, tick moves nothing; the next play resumes at frame 2.0, while after stop
        // playback starts again from 1.0.
        assertFalse(player.tick())
        player.play()
        player.tick()
        assertTrue(player.stop())
        assertFalse(player.stop())
        player.play()
        player.tick()
        assertEquals(listOf("load", "play", "frame 1.0", "render 1.0", "pause", "play", "frame 2.0", "render 2.0",
            "stop", "play", "frame 1.0", "render 1.0"), recorder.calls)
    }

    @Test
    fun aCycleCompletesOrLoops() {
        // Forward at speed 1 reports frames 1.0 to 4.0, one per tick, then complete.
        assertEquals(listOf("frame 1.0", "frame 2.0", "frame 3.0", "frame 4.0"), framesOf(testConfig))
        assertEquals("complete", recorder.calls.last())
        recorder.calls.clear()
        val looping = player(testConfig.copy(autoplay = true, loopAnimation = true))
        looping.loadArchive(SAMPLE)
        // Nine ticks cross the end twice, giving loop counts 1 and 2, and leave playback back at
        // frame 1.0.
        repeat(9) { looping.tick() }
        assertEquals(listOf("loop 1", "loop 2"), recorder.calls.filter { it.startsWith("loop") })
        assertEquals("frame 1.0", recorder.calls.filter { it.startsWith("frame") }.last())
    }

    @Test
    fun rangeAndDirectionFollowTheConfig() {
        // REVERSE runs the same frames downward, and the intro marker narrows play to 2.0 and 3.0.
        assertEquals(listOf("frame 3.0", "frame 2.0", "frame 1.0", "frame 0.0"), framesOf(testConfig.copy(mode = Mode.REVERSE)))
        assertEquals(listOf("frame 2.0", "frame 3.0"), framesOf(testConfig.copy(marker = "intro")))
        // A segment wins over a marker.
        assertEquals(listOf("frame 1.5", "frame 2.0", "frame 1.5", "frame 1.0"),
            framesOf(testConfig.copy(segment = listOf(1f, 2f), marker = "outro", mode = Mode.BOUNCE, speed = 0.5f)))
    }

    @Test
    fun anObserverThatThrowsStopsNeitherTheOthersNorPlayback() {
        val player = WelveRioPlayer(testConfig.copy(autoplay = true))
        // The throwing Recorder is subscribed first, yet recorder still gets every event from load
        // to complete.
        player.subscribe(Recorder(true))
        player.subscribe(recorder)
        player.loadArchive(SAMPLE)
        while (player.tick()) {}
        assertEquals(listOf("load", "play"), recorder.calls.take(2))
        assertEquals("complete", recorder.calls.last())
    }

    @Test
    fun destroyingAPlayerReleasesItsObservers() {
        val player = player()
        // Handles are numbered in turn, so the one that subscribe took is the next.
        val subscribed = FfiConverterTypeObserver.lower(recorder) + 1
        player.subscribe(recorder)
        assertEquals(recorder, FfiConverterTypeObserver.handleMap.get(subscribed))
        // destroy releases the observers that subscribe registered, so their handles leave
        // handleMap.
        player.destroy()
        assertThrows<NoSuchElementException> { FfiConverterTypeObserver.handleMap.get(subscribed) }
    }
}
