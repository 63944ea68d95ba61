/*
 * Fills in a device message for a bid token through the protobuf-lite builder's working instance.
 * Each setter or clear method first calls copyOnWrite. It then casts that instance to
 * BidToken$ClientBidTokenComponents.Device and hands its argument to the matching static mutator
 * on that class. Every method works on the same shared instance. The default instance given to the
 * constructor must therefore be a Device, or the first setter or clear call fails with
 * ClassCastException.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DeviceBidTokenBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Passes the template message to the protobuf-lite builder base, which derives from it the
     * working instance that every method below casts to Device.
     */
    public DeviceBidTokenBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    public final void setMake(String str) {
        // copyOnWrite has to run before the mutation: if build() already handed out the current
        // instance, protobuf-lite gives the builder a fresh copy first, so the message returned
        // earlier is not altered by this edit.
        copyOnWrite();
        // The cast assumes the instance is a Device. Every method below repeats the same
        // copy-then-delegate steps, and none of them checks its argument here.
        BidToken$ClientBidTokenComponents.Device.setMake((BidToken$ClientBidTokenComponents.Device) this.instance, str);
    }

    public final void setModel(String str) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setModel((BidToken$ClientBidTokenComponents.Device) this.instance, str);
    }

    public final void setTimestamp(long j) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setTimestamp((BidToken$ClientBidTokenComponents.Device) this.instance, j);
    }

    public final void setScreenWidth(int i) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setScreenWidth((BidToken$ClientBidTokenComponents.Device) this.instance, i);
    }

    /**
     * Takes a finished Geo message rather than a builder, so the location part is assembled on its
     * own and attached in a single call.
     */
    public final void setGeo(BidToken$ClientBidTokenComponents.Geo geo) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setGeo((BidToken$ClientBidTokenComponents.Device) this.instance, geo);
    }

    public final void setScreenHeight(int i) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setScreenHeight((BidToken$ClientBidTokenComponents.Device) this.instance, i);
    }

    public final void setLanguage(String str) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setLanguage((BidToken$ClientBidTokenComponents.Device) this.instance, str);
    }

    public final void setLimitAdTracking(boolean z) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setLimitAdTracking((BidToken$ClientBidTokenComponents.Device) this.instance, z);
    }

    public final void setIfa(String str) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setIfa((BidToken$ClientBidTokenComponents.Device) this.instance, str);
    }

    /**
     * Resets the OS version through Device's own clear method. This is the way to undo an earlier
     * setOsVersion without supplying a replacement string.
     */
    public final void clearOsVersion() {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.clearOsVersion((BidToken$ClientBidTokenComponents.Device) this.instance);
    }

    public final void setOsVersion(String str) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setOsVersion((BidToken$ClientBidTokenComponents.Device) this.instance, str);
    }

    public final void setCarrier(String str) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setCarrier((BidToken$ClientBidTokenComponents.Device) this.instance, str);
    }

    public final void setConnectionType(String str) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setConnectionType((BidToken$ClientBidTokenComponents.Device) this.instance, str);
    }

    public final void setUserAgent(String str) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setUserAgent((BidToken$ClientBidTokenComponents.Device) this.instance, str);
    }

    public final void setBundleId(String str) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setBundleId((BidToken$ClientBidTokenComponents.Device) this.instance, str);
    }

    /**
     * Attaches a whole DeviceExtras message. clearExtras below removes it again.
     */
    public final void setExtras(DeviceExtras deviceExtras) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setExtras((BidToken$ClientBidTokenComponents.Device) this.instance, deviceExtras);
    }

    /**
     * Drops any extras set earlier by delegating to Device.clearExtras after the copy step.
     */
    public final void clearExtras() {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.clearExtras((BidToken$ClientBidTokenComponents.Device) this.instance);
    }

    public final void setDeviceId(String str) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setDeviceId((BidToken$ClientBidTokenComponents.Device) this.instance, str);
    }

    public final void setDensity(int i) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setDensity((BidToken$ClientBidTokenComponents.Device) this.instance, i);
    }

    /**
     * Battery level here, and orientation, volume and brightness below, go to Device exactly as
     * given. No clamp or range check happens in this builder.
     */
    public final void setBatteryLevel(double d) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setBatteryLevel((BidToken$ClientBidTokenComponents.Device) this.instance, d);
    }

    public final void setOrientation(int i) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setOrientation((BidToken$ClientBidTokenComponents.Device) this.instance, i);
    }

    public final void setVolume(float f) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setVolume((BidToken$ClientBidTokenComponents.Device) this.instance, f);
    }

    public final void setBrightness(float f) {
        copyOnWrite();
        BidToken$ClientBidTokenComponents.Device.setBrightness((BidToken$ClientBidTokenComponents.Device) this.instance, f);
    }
}
