/*
 * The library reaches an implementation through a handle in FfiConverterTypeObserver's map, by way
 * of the observer vtable's nine slots.
 */
package com.welverio.dlplayer

/**
 * Told of a player's loading and playback. onFrame and onRender get the frame of each tick; onLoop
 * gets the number of cycles completed so far.
 */
public interface Observer {
    fun onComplete()

    fun onFrame(frameNo: Float)

    fun onLoad()

    fun onLoadError()

    fun onLoop(loopCount: UInt)

    fun onPause()

    fun onPlay()

    fun onRender(frameNo: Float)

    fun onStop()
}
