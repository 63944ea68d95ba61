/*
 * Builds HttpRequestClient instances that differ only in their Content-Type entry and two encoder
 * lists, and keeps three Lazy values made by k_2.a from ComponentInitializer 3, 4 and 5. Each
 * create method returns a new client on every call.
 */
package com.appodeal.ads.network.httpclients;

import com.appodeal.ads.ComponentInitializer;
import com.appodeal.ads.network.encoders.PlainTextEncoder;
import com.appodeal.ads.network.encoders.ProtobufEncoders;

import if_.k_2;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class HttpClientFactory {
    public static final Lazy jsonInstance = k_2.a(new ComponentInitializer(3));
    public static final Lazy protobufInstance = k_2.a(new ComponentInitializer(4));
    public static final Lazy textInstance = k_2.a(new ComponentInitializer(5));

    /**
     * The header map is Content-Type to a single-item list holding application/json;
     * charset=UTF-8, and both encoder lists are empty.
     */
    public static final HttpRequestClient createJsonClient() {
        return new HttpRequestClient(
            MapsKt.mapOf(TuplesKt.to("Content-Type", CollectionsKt.listOf("application/json; charset=UTF-8"))),
            CollectionsKt.emptyList(), CollectionsKt.emptyList()
        );
    }

    /**
     * Uses application/x-protobuf and puts the shared ProtobufEncoders.instance alone in both
     * lists.
     */
    public static final HttpRequestClient createProtobufClient() {
        ProtobufEncoders encoder = ProtobufEncoders.instance;
        return new HttpRequestClient(
            MapsKt.mapOf(TuplesKt.to("Content-Type", CollectionsKt.listOf("application/x-protobuf"))),
            CollectionsKt.listOf(encoder), CollectionsKt.listOf(encoder)
        );
    }

    /**
     * Uses text/plain; charset=UTF-8. The first list holds ProtobufEncoders.instance then
     * PlainTextEncoder.instance, in that order, while the second holds only the protobuf encoder.
     */
    public static final HttpRequestClient createTextClient() {
        ProtobufEncoders protobufEncoder = ProtobufEncoders.instance;
        return new HttpRequestClient(
            MapsKt.mapOf(TuplesKt.to("Content-Type", CollectionsKt.listOf("text/plain; charset=UTF-8"))),
            CollectionsKt.listOf(protobufEncoder, PlainTextEncoder.instance),
            CollectionsKt.listOf(protobufEncoder)
        );
    }
}
