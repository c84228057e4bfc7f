package com.welverio.dlplayer

/**
 * A FfiConverter which transfers its value by wrapping it into a [RustBuffer].
 */
public interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    /**
     * Both directions pass the value through a RustBuffer rather than as a primitive.
     */
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)

    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}
