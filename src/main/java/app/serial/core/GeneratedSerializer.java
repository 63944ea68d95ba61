/*
 * Serializer contract that exposes child serializers and has no type-parameter serializers unless
 * overridden.
 */
package app.serial.core;

import kotlinx.serialization.KSerializer;

public interface GeneratedSerializer extends KSerializer {
    KSerializer[] childSerializers();

    default KSerializer[] typeParametersSerializers() {
        return SerializerUtils.EMPTY_SERIALIZERS;
    }
}
