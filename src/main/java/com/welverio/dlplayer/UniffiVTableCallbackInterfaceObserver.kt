/*
 * Packs the nine Observer callbacks and uniffiFree into one JNA structure; each field's interface
 * fixes the C signature JNA builds for it. FieldOrder, the constructor and the native table must
 * agree in order: onFrame and onRender share a signature, so swapping them would still compile but
 * would route each frame to the other method.
 */
package com.welverio.dlplayer

import com.sun.jna.Structure

/**
 * The callbacks that the native library calls by position; uniffiFree stays last. Passed to the
 * library by reference, so the instance must stay reachable for as long as the library uses it.
 */
@Structure.FieldOrder("onComplete", "onFrame", "onLoad", "onLoadError", "onLoop", "onPause", "onPlay", "onRender", "onStop", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceObserver(
    @JvmField var onComplete: UniffiCallbackInterfaceObserverMethod0,
    @JvmField var onFrame: UniffiCallbackInterfaceObserverMethod1,
    @JvmField var onLoad: UniffiCallbackInterfaceObserverMethod2,
    @JvmField var onLoadError: UniffiCallbackInterfaceObserverMethod3,
    @JvmField var onLoop: UniffiCallbackInterfaceObserverMethod4,
    @JvmField var onPause: UniffiCallbackInterfaceObserverMethod5,
    @JvmField var onPlay: UniffiCallbackInterfaceObserverMethod6,
    @JvmField var onRender: UniffiCallbackInterfaceObserverMethod7,
    @JvmField var onStop: UniffiCallbackInterfaceObserverMethod8,
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree,
) : Structure() {
    /**
     * The same structure marked Structure.ByValue, for a by-value slot; its constructor passes
     * every callback straight to the parent.
     */
    class UniffiByValue(
        onComplete: UniffiCallbackInterfaceObserverMethod0,
        onFrame: UniffiCallbackInterfaceObserverMethod1,
        onLoad: UniffiCallbackInterfaceObserverMethod2,
        onLoadError: UniffiCallbackInterfaceObserverMethod3,
        onLoop: UniffiCallbackInterfaceObserverMethod4,
        onPause: UniffiCallbackInterfaceObserverMethod5,
        onPlay: UniffiCallbackInterfaceObserverMethod6,
        onRender: UniffiCallbackInterfaceObserverMethod7,
        onStop: UniffiCallbackInterfaceObserverMethod8,
        uniffiFree: UniffiCallbackInterfaceFree,
    ) : UniffiVTableCallbackInterfaceObserver(onComplete, onFrame, onLoad, onLoadError, onLoop, onPause, onPlay, onRender, onStop, uniffiFree), Structure.ByValue
}
