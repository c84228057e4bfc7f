/*
 * Checks the sample archive's state machines through StateMachineObserver events and postEvent
 * results. load subscribes recorder before loading, so the machine's start and first state entry
 * are caught.
 */
package com.welverio.dlplayer

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StateMachineTest {
    private val recorder = Recorder()

    private fun load(config: Config = testConfig, stateMachineId: String = "toggle") =
        WelveRioPlayer(config.copy(stateMachineId = stateMachineId)).also {
            it.stateMachineSubscribe(recorder)
            it.loadArchive(SAMPLE)
        }

    @Test
    fun loadingStartsTheConfiguredStateMachine() {
        load()
        assertEquals(listOf("start", "entered idle"), recorder.calls)
    }

    @Test
    fun aStateMachineThatTheArchiveLacksGivesOnErrorAndNoneRuns() {
        val player = load(stateMachineId = "absent")
        assertEquals(listOf("error cannot read the state machine absent"), recorder.calls)
        // postEvent returns 1 because no state machine runs.
        assertEquals(1, player.postEvent(Event.Click(0f, 0f)))
    }

    @Test
    fun postedEventsRunTheirInteractionsActions() {
        val player = load()
        recorder.calls.clear()
        assertEquals(0, player.postEvent(Event.Click(10f, 10f)))
        player.postEvent(Event.PointerEnter(1f, 1f))
        player.postEvent(Event.PointerEnter(1f, 1f))
        player.postEvent(Event.PointerDown(1f, 1f))
        player.postEvent(Event.PointerUp(1f, 1f))
        player.postEvent(Event.PointerExit(1f, 1f))
        // A second PointerEnter still reports hovered, as true to true, and an action that names
        // an undeclared input comes back through onError rather than as an exception.
        assertEquals(listOf("fired toggle", "exit idle", "transition idle active", "entered active",
            "boolean hovered false true", "boolean hovered true true",
            "numeric progress 0.0 0.5", "string label idle pressed", "custom released",
            "error SetBoolean: no Boolean input named undeclared"), recorder.calls)
    }

    @Test
    fun playbackEndPostsOnCompleteOrOnLoopComplete() {
        val once = load(testConfig.copy(autoplay = true))
        while (once.tick()) {}
        val looping = load(testConfig.copy(autoplay = true, loopAnimation = true))
        repeat(4) { looping.tick() }
        // Both players report to one recorder, so only the custom lines are compared: complete
        // comes from the one-shot player and loop from the looping one after four ticks.
        assertEquals(listOf("custom complete", "custom loop"), recorder.calls.filter { it.startsWith("custom") })
    }

    @Test
    fun stopEndsTheStateMachine() {
        val player = load()
        assertTrue(player.stateMachineStop())
        // Once the machine has stopped there is nothing left to stop, so the second call returns
        // false and reports nothing new.
        assertFalse(player.stateMachineStop())
        assertEquals("stop", recorder.calls.last())
        assertEquals(1, player.postEvent(Event.Click(0f, 0f)))
    }
}
