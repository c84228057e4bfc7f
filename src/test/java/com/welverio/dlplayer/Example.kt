/*
 * Needs the archive path as args[0]; everything runs in order on one thread, and only the load
 * result is checked.
 */
package com.welverio.dlplayer

/**
 * Loads an archive (the build zips sample/ into target/sample.zip), prints each event that the
 * observers get while one cycle plays, the manifest and the markers, then posts a Click to the
 * sample's state machine.
 */
fun main(args: Array<String>) {
    val player = WelveRioPlayer(Config(
        autoplay = false, loopAnimation = false, mode = Mode.FORWARD, speed = 1f, useFrameInterpolation = false,
        segment = listOf(), backgroundColor = 0xFFFFFFFFu, layout = Layout(Fit.CONTAIN, listOf(0.5f, 0.5f)),
        marker = "", themeId = "", stateMachineId = "toggle",
    ))
    // One Recorder serves both subscriptions, so animation and state machine events print in a
    // single stream.
    val printer = Recorder(print = true)
    player.subscribe(printer)
    player.stateMachineSubscribe(printer)
    if (!player.loadArchive(args[0])) return
    player.play()
    // tick returns false at the cycle's end because loopAnimation is off, so this loop ends.
    while (player.tick()) {}
    println("manifest: ${player.manifest()}")
    println("markers: ${player.markers()}")
    player.postEvent(Event.Click(50f, 50f))
    player.destroy()
}
