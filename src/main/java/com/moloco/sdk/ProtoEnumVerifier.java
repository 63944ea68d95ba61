/*
 * Tells protobuf whether an int is a known ServiceProvider number: it accepts the value exactly
 * when ServiceProvider.forNumber returns a constant.
 */
package com.moloco.sdk;

import com.google.protobuf.Internal;

public final class ProtoEnumVerifier implements Internal.EnumVerifier {
    public static final ProtoEnumVerifier instance = new ProtoEnumVerifier();

    @Override
    public final boolean isInRange(int i) {
        return ServiceProvider.forNumber(i) != null;
    }
}
