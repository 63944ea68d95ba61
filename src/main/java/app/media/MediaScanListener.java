/*
 * Media scanner completion listener that forwards each finished scan to
 * MRAIDNativeFeatureProvider.a, passing the Uri first and the path second.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        MRAIDNativeFeatureProvider.a(uri, str);
    }
}
