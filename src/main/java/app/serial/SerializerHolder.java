/*
 * Returns the shared ModelSerializer instance as this holder's KSerializer.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {

    @NotNull
    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
