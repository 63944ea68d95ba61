/*
 * Reads a texture atlas description from the asset gfx/<assetPath>, creates a bitmap texture atlas
 * for each page it names, and records each region's corners, returning everything in a
 * SceneHolder. k does the loading. It reads the file line by line, stores each page's atlas in
 * viewsByName and each region as a TouchRecord in viewsById, then loads every stored atlas into
 * the engine's texture manager once the whole file has been read. r takes the SceneHolder that k
 * returned and unloads each of its atlases through the same activity. An IOException is logged and
 * rethrown as a RuntimeException.
 */
package app.texture;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;

import app.touch.SceneHolder;
import app.touch.TouchRecord;

import io.bidmachine.c1_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;

import display.ScreenScale;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

/** @noinspection ALL */
public final class AtlasLoadTask extends c1_2 {
    public final TextureLoader owner;
    /**
     * Path under gfx/ of the description file; page image names are resolved against its
     * directory.
     */
    public final String assetPath;

    public AtlasLoadTask(TextureLoader textureLoader, String assetPath, BitmapTextureFormat bitmapTextureFormat) {
        this.owner = textureLoader;
        this.assetPath = assetPath;
    }

    @Override
    public Object k() {
        String str = this.assetPath;
        BaseGameActivity baseGameActivity = this.owner.host.getActivity();
        SceneHolder sceneHolder = new SceneHolder();

        // Each call starts with fresh maps. viewsById maps lowercased region names to
        // TouchRecords, and viewsByName maps page names to atlases.
        sceneHolder.viewsById = new HashMap();
        sceneHolder.viewsByName = new HashMap();
        sceneHolder.activity = baseGameActivity;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, which is
        // all that is needed to size each atlas.
        options.inJustDecodeBounds = true;

        BufferedReader bufferedReader = null;
        try {
            AssetManager resourcesManager = baseGameActivity.getResources().getAssets();

            StringBuilder sb = new StringBuilder();

            float scale = ScreenScale.scale;

            sb.append("gfx/");
            sb.append(str);

            InputStream inputStream = resourcesManager.open(sb.toString());
            bufferedReader =
                    new BufferedReader(new InputStreamReader(inputStream), 64);

            SystemClock.elapsedRealtime();

            String readLine = bufferedReader.readLine();
            // Starts empty, so any region listed before the first page line is labelled with an
            // empty string.
            String texName = "";

            // Lines with ':' start a new texture page; other lines describe a region on the current page
            while (readLine != null) {

                if (!readLine.contains(":")) {

                    // A region line is a name followed by four whitespace-separated integers;
                    // "Button 0 0 64 32" gives startX 0, startY 0, endX 64 and endY 32. Too few
                    // fields throw ArrayIndexOutOfBoundsException, and non-numeric fields throw
                    // NumberFormatException, and neither is caught by the IOException handler.
                    String[] split = readLine.split("\\s+");

                    String regionName = split[0];

                    int startX = Integer.valueOf(split[1]);
                    int startY = Integer.valueOf(split[2]);
                    int endX = Integer.valueOf(split[3]);
                    int endY = Integer.valueOf(split[4]);

                    // Keys are stored lowercased, so "Button" and "button" share one entry and the
                    // later line wins.
                    String lowerCase = regionName.toLowerCase();

                    HashMap map = sceneHolder.viewsById;
                    TouchRecord touchRecord = new TouchRecord();

                    touchRecord.startX = startX;
                    touchRecord.startY = startY;
                    touchRecord.endX = endX;
                    touchRecord.endY = endY;
                    touchRecord.label = texName;

                    map.put(lowerCase, touchRecord);

                } else {

                    // Takes the second whitespace-separated token of a page line, so "page:
                    // sheet.png" yields "sheet.png"; a line with a colon but only one token
                    // throws.
                    texName = readLine.split("\\s+")[1];

                    // With assetPath "ui/menu.txt" and texName "sheet.png", the page path becomes
                    // "ui/sheet.png"; an assetPath without a directory uses the bare page name.
                    String parent = new File(str).getParent() == null ? texName
                            : new File(str).getParent() + "/" + texName;

                    AssetManager pageAssets =
                            baseGameActivity.getResources().getAssets();

                    StringBuilder pagePath = new StringBuilder();

                    float pageScale = ScreenScale.scale;

                    pagePath.append("gfx/");
                    pagePath.append(parent);

                    InputStream pageStream = pageAssets.open(pagePath.toString());

                    // The shared options object is overwritten on each page, so outWidth and
                    // outHeight always describe the page just opened.
                    BitmapFactory.decodeStream(pageStream, null, options);
                    pageStream.close();

                    // Atlas sides are rounded up to powers of two, so a 300x120 page gets a
                    // 512x128 atlas.
                    int width = MathUtils.nextPowerOfTwo(options.outWidth);
                    int height = MathUtils.nextPowerOfTwo(options.outHeight);

                    BitmapTextureFormat bitmapTextureFormat = BitmapTextureFormat.RGBA_8888;
                    TextureOptions textureOptions = TextureOptions.BILINEAR;

                    BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas
                            (
                                    width,
                                    height,
                                    bitmapTextureFormat,
                                    textureOptions
                            );

                    // This sets a static base path on the factory, so parent is resolved under
                    // gfx/, the same prefix used for the bounds read above.
                    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

                    // The page image is placed at 0,0 and fills the atlas from its top-left
                    // corner.
                    BitmapTextureAtlasTextureRegionFactory.createFromAsset
                            (
                                    bitmapTextureAtlas,
                                    baseGameActivity,
                                    parent,
                                    0,
                                    0
                            );

                    // A repeated page name replaces the earlier atlas here, and only atlases still
                    // in this map are loaded later.
                    sceneHolder.viewsByName.put(texName, bitmapTextureAtlas);
                }

                readLine = bufferedReader.readLine();
            }

            SystemClock.elapsedRealtime();
        } catch (IOException iOException) {
            Log.e(getClass().getName(), "Failed to load textures from " + str, iOException);
            throw new RuntimeException("Failed to load textures from " + str, iOException);
        } finally {
            // A failure while closing is swallowed so it cannot replace the result or the original
            // exception.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeException) {
                }
            }
        }

        // Atlases are loaded only after the whole description has been read.
        for (BitmapTextureAtlas loadedAtlas : (Collection<BitmapTextureAtlas>) sceneHolder.viewsByName.values()) {

            // Uses the engine of the same activity that r later uses for unloading.
            baseGameActivity.getEngine().getTextureManager().loadTexture(loadedAtlas);
        }

        return sceneHolder;
    }

    @Override
    public void r(Object result) {
        // Relies on the activity that k stored in the holder.
        SceneHolder sceneHolder = (SceneHolder) result;

        for (BitmapTextureAtlas bitmapTextureAtlas : (Collection<BitmapTextureAtlas>) sceneHolder.viewsByName.values()) {

            // Only the atlases are unloaded; the region records in viewsById are left as they are.
            sceneHolder.activity.getEngine().getTextureManager().unloadTexture
                    (
                            bitmapTextureAtlas
                    );
        }
    }
}
