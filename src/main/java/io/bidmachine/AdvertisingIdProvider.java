/*
 * Picks the advertising id to send and keeps the advertising data it comes from, in static fields
 * shared by every caller. loadAdvertisingData tries the providers in list order until one returns
 * data, remembers that provider and fills advertisingData; later loads ask only that provider.
 * getAdvertisingId returns ZERO_GUID when tracking is limited, otherwise the loaded id, and falls
 * back to a UUID stored in shared preferences when that id is empty or equals ZERO_GUID.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import preferences.PreferencesUtils;
import utils.Logger;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdvertisingIdProvider {

    private static final String ZERO_GUID = "00000000-0000-0000-0000-000000000000";

    // fallback id generated once per process
    public static final String sessionUuid = UUID.randomUUID().toString();
    // cached uuid
    public static String cachedId;

    /**
     * Order matters: the reflection provider is tried first, and the fallback provider only when
     * the first yields no data.
     */
    public static final ArrayList<AdvertisingProvider> providers = new ArrayList<>(2);

    static {
        providers.add(new ReflectionAdvertisingProvider());
        providers.add(new FallbackAdvertisingProvider());
    }

    public static AdvertisingProvider currentProvider;
    public static AdvertisingDataManager$AdvertisingData advertisingData;

    public static String getAdvertisingId(Context context, boolean limitAdTracking) {
        if (limitAdTracking) {
            return ZERO_GUID;
        }

        AdvertisingDataManager$AdvertisingData data = advertisingData;
        String id = data != null ? data.getId() : null;
        // An empty id and ZERO_GUID from loaded data are both treated as "no usable id", so either
        // one sends the call down the fallback chain.
        if (TextUtils.isEmpty(id) || ZERO_GUID.equals(id)) {
            if (!TextUtils.isEmpty(cachedId)) {
                id = cachedId;
            } else {
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences("ad_core_preferences", Context.MODE_PRIVATE);

                // Preferences are read only while cachedId is empty; once it is set, later calls
                // return it without touching storage.
                cachedId = PreferencesUtils.getString(sharedPreferences, "uuid");
                if (TextUtils.isEmpty(cachedId)) {
                    // On first run the per-process sessionUuid is saved, so later processes read
                    // this stored value back instead of using their own random sessionUuid.
                    cachedId = sessionUuid;
                    sharedPreferences.edit().putString("uuid", cachedId).apply();
                }
                id = cachedId;
            }
        }

        return id;
    }

    public static void loadAdvertisingData(Context context) {

        AdvertisingProvider current = currentProvider;
        AdvertisingDataManager$AdvertisingData data = null;

        if (current == null) {

            for (AdvertisingProvider provider : providers) {
                AtomicBoolean available = provider.available;
                // A provider whose classes were missing once has available set to false and is
                // skipped on every later load.
                if (available.get()) {
                    try {
                        data = provider.getAdvertisingData(context);
                    } catch (NoClassDefFoundError e) {
                        // provider's library is missing, skip it from now on
                        available.set(false);
                        Logger.log(e);
                    } catch (Throwable e) {
                        Logger.log(e);
                    }
                }
                // data stays null when the provider threw or returned nothing, so the loop moves
                // on to the next provider.
                if (data != null) {
                    currentProvider = provider;
                    break;
                }
            }
        } else {
            // Once a provider is chosen, currentProvider is never reset here, so no other provider
            // is tried even after this one becomes unavailable.
            AtomicBoolean available = current.available;
            if (available.get()) {
                try {
                    data = current.getAdvertisingData(context);
                } catch (NoClassDefFoundError e) {
                    available.set(false);
                    Logger.log(e);
                } catch (Throwable e) {
                    Logger.log(e);
                }
            }
        }

        // A null result keeps the previously loaded advertisingData rather than clearing it.
        if (data != null) {
            advertisingData = data;
        }
    }
}
