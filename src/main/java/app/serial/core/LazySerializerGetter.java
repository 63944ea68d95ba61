/*
 * Deferred computation for a serial holder, chosen by kind: the child serializers, the descriptors
 * of the type-parameter serializers, or the holder combined with its nested descriptors.
 */
package app.serial.core;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazySerializerGetter implements Function0 {
    public final int kind; // 0=childSerializers, 1=typeParametersSerializers, otherwise built from the holder's descriptors
    public final SerialHolder owner;

    public LazySerializerGetter(SerialHolder holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                GeneratedSerializer generated = this.owner.generatedSerializer;
                // With no generated serializer, or a null result from it, falls back to the shared
                // empty array.
                KSerializer[] serializers = (generated != null && (serializers = generated.childSerializers()) != null) ? serializers : SerializerUtils.EMPTY_SERIALIZERS;
                return serializers;
            }
            case 1: {
                ArrayList tmp = null;
                GeneratedSerializer generated = this.owner.generatedSerializer;
                // tmp stays null when there is no generated serializer or it returns null, and
                // that null is passed on unchanged.
                KSerializer[] serializers = (generated != null && (serializers = generated.typeParametersSerializers()) != null) ? serializers : null;
                if (serializers != null) {
                    tmp = new ArrayList(serializers.length);
                    for (KSerializer serializer : serializers) {
                        tmp.add(serializer.getDescriptor());
                    }
                }
                return SerializerUtils.toDescriptorArray(tmp);
            }
            default: {
                SerialHolder holder = this.owner;
                // Reading the lazy value forces the nested descriptors to be computed on first
                // use.
                SerialDescriptor[] nested = (SerialDescriptor[]) ((Lazy) holder.lazyDescriptors).getValue();
                return SerializerUtils.withDescriptors(holder, nested);
            }
        }
    }
}
