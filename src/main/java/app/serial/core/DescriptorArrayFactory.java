/*
 * Builds an array of size element descriptors on each invoke. Each descriptor is named serialName,
 * a dot, and the matching element name from the descriptor source, and has no nested descriptors.
 */
package app.serial.core;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

import ads.util.AdUtils;
import serialkind.ElementKind;

public final class DescriptorArrayFactory implements Function0 {
    public final int size;
    public final String serialName;
    public final DescriptorSource descriptor;

    public DescriptorArrayFactory(int size, String serialName, DescriptorSource descriptor) {
        this.size = size;
        this.serialName = serialName;
        this.descriptor = descriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int size = this.size;
        SerialDescriptor[] descriptors = new SerialDescriptor[size];
        for (int i = 0; i < size; i++) {
            // For serialName "Box" and element name "width", the name is "Box.width"; elementNames
            // must hold at least size entries.
            descriptors[i] = AdUtils.buildDescriptorWithDefaults(this.serialName + "." + this.descriptor.elementNames[i], ElementKind.INSTANCE, new SerialDescriptor[0]);
        }
        return descriptors;
    }
}
