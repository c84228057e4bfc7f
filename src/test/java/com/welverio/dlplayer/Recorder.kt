/*
 * A test double that implements both observer interfaces, so one instance can follow a player and
 * its state machine, and tests can compare one ordered list. Each override writes its event name
 * and arguments separated by spaces: onNumericInputValueChange("progress", 0f, 0.5f) gives
 * "numeric progress 0.0 0.5", because Float text keeps the .0.
 */
package com.welverio.dlplayer

/**
 * Records each observer call as a line of text, and prints it if asked; a failing one throws after
 * recording.
 */
class Recorder(private val failing: Boolean = false, private val print: Boolean = false) : Observer, StateMachineObserver {
    /**
     * Public and mutable so that tests can read it and clear it between steps.
     */
    val calls = mutableListOf<String>()

    /**
     * Appends before it throws, so a failing call still shows in calls; the message "observer
     * failed on <line>" is what FfiTest matches.
     */
    private fun record(call: String) {
        calls += call
        if (print) println(call)
        if (failing) throw IllegalStateException("observer failed on $call")
    }

    override fun onComplete() = record("complete")
    override fun onFrame(frameNo: Float) = record("frame $frameNo")
    override fun onLoad() = record("load")
    override fun onLoadError() = record("loadError")
    override fun onLoop(loopCount: UInt) = record("loop $loopCount")
    override fun onPause() = record("pause")
    override fun onPlay() = record("play")
    override fun onRender(frameNo: Float) = record("render $frameNo")
    override fun onStop() = record("stop")
    override fun onBooleanInputValueChange(inputName: String, oldValue: Boolean, newValue: Boolean) =
        record("boolean $inputName $oldValue $newValue")
    override fun onCustomEvent(message: String) = record("custom $message")
    override fun onError(message: String) = record("error $message")
    override fun onInputFired(inputName: String) = record("fired $inputName")
    override fun onNumericInputValueChange(inputName: String, oldValue: Float, newValue: Float) =
        record("numeric $inputName $oldValue $newValue")
    override fun onStart() = record("start")
    override fun onStateEntered(enteringState: String) = record("entered $enteringState")
    override fun onStateExit(leavingState: String) = record("exit $leavingState")
    override fun onStringInputValueChange(inputName: String, oldValue: String, newValue: String) =
        record("string $inputName $oldValue $newValue")
    override fun onTransition(previousState: String, newState: String) = record("transition $previousState $newState")
}
