/*
 * Loads ad-network descriptors from JSON files in the app's bm_networks asset folder and caches
 * the parsed ones by name in a shared concurrent map. loadNetworkConfig gets the text through
 * readAssetText, then builds a config only when name, version, classpath and sdk_version are all
 * non-empty. A missing, empty, unreadable, malformed or incomplete file returns null and is not
 * cached. A later config with the same name replaces the earlier entry.
 */
package io.bidmachine;

import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import utils.IoUtils;
import utils.Logger;

public abstract class NetworkConfigLoader {

    /**
     * Keyed by the config's name; the concurrent map lets loads on different threads add entries
     * at once.
     */
    public static final ConcurrentHashMap networkConfigs = new ConcurrentHashMap();

    public static NetworkConfig2 loadNetworkConfig(AssetManager assetManager, String fileName) {
        NetworkConfig2 networkConfig = null;
        try {
            if (!TextUtils.isEmpty(fileName)) {
                String networkConfigJson = readAssetText(assetManager, fileName);
                if (!TextUtils.isEmpty(networkConfigJson)) {
                    JSONObject json = new JSONObject(networkConfigJson);
                    String name = json.optString("name");
                    String version = json.optString("version");
                    String classpath = json.optString("classpath");
                    String sdkVersion = json.optString("sdk_version");
                    // optString returns an empty string for an absent key, so a missing field
                    // fails this check and yields null rather than an exception.
                    if (!TextUtils.isEmpty(name)
                            && !TextUtils.isEmpty(version)
                            && !TextUtils.isEmpty(classpath)
                            && !TextUtils.isEmpty(sdkVersion)) {
                        networkConfig =
                                new NetworkConfig2(name, version, classpath, sdkVersion);
                    }
                }
            }
        } catch (Exception e) {
            // a malformed config is ignored
        }
        if (networkConfig != null) {
            networkConfigs.put(networkConfig.name, networkConfig);
        }
        return networkConfig;
    }

    public static String readAssetText(AssetManager assetManager, String fileName) {
        String text;
        try {
            // The name is resolved under bm_networks/; a file that cannot be opened is logged by
            // the outer catch and gives null.
            InputStream inputStream = assetManager.open("bm_networks/" + fileName);
            text = null;
            Handler handler = IoUtils.mainHandler;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Copies the stream in 1024-byte chunks until read returns -1, so files of any
                // size are read whole.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                // Bytes are decoded as UTF-8; a read or decode failure is swallowed and leaves
                // text null, and the streams below are still closed.
                text = byteArrayOutputStream.toString("UTF-8");
            } catch (Throwable ignored) {
            }
            // Both streams are flushed and closed whether or not the read succeeded, before the
            // text is returned.
            IoUtils.flush(byteArrayOutputStream);
            IoUtils.close(byteArrayOutputStream);
            IoUtils.close(inputStream);
            return text;
        } catch (Throwable e) {
            Logger.log(e);
            return null;
        }
    }
}
