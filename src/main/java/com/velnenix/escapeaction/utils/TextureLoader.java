/*
 * Builds textures from a plain-text atlas description in the assets folder. A line with a colon
 * names an atlas image; the image is measured, and a power-of-two atlas holds the whole image at
 * the origin. Every other line names a region inside the most recent atlas. After parsing, all
 * atlases are loaded into the engine's texture manager, the get methods wrap stored rectangles in
 * new region objects, and unload removes the atlases.
 */
package com.velnenix.escapeaction.utils;

import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;

import com.velnenix.escapeaction.vo.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

public class TextureLoader implements ITextureLoader{

	/**
	 * Region rectangles keyed by lower-cased name; a later line with the same name replaces an
	 * earlier one.
	 */
	private Map<String, TextureData> texturesMap = new HashMap<String, TextureData>();
	private Map<String, BitmapTextureAtlas> atlasesMap = new HashMap<String, BitmapTextureAtlas>();
	
	private BaseGameActivity activity;
	
	/**
	 * Milliseconds spent parsing, summed across every loader instance since the field is static.
	 */
	private static long parseTime = 0;
	public TextureLoader(String configFileName, BaseGameActivity activity, BitmapTexture.BitmapTextureFormat format) {
		
		this.activity = activity;
	
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image size is needed, so decoding fills outWidth and outHeight without
		// allocating pixels; the same options object is reused for each atlas.
		options.inJustDecodeBounds = true;
		
		
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(activity.getResources().getAssets().open(Constants.ASSETS_PLACEMENT + configFileName)), 8 * 8);
			long startTime = SystemClock.elapsedRealtime();
			String str = reader.readLine();
			String atlasName = "";
			// Atlas images are resolved relative to the config file's folder; getParent is null
			// for a bare file name, and then the atlas name is used as is.
			String configFolder = new File(configFileName).getParent();
			while(str != null) {
				
				if (str.contains(":")) {
					// The atlas file name is the second whitespace-separated token of the header
					// line.
					atlasName  = str.split("\\s+")[1];
					
					String atlasPath = configFolder == null ? atlasName : configFolder + "/" + atlasName;
					
					InputStream atlasStream = activity.getResources().getAssets().open(Constants.ASSETS_PLACEMENT + atlasPath);
					try {
						BitmapFactory.decodeStream(atlasStream, null, options);
					} finally {
						atlasStream.close();
					}
					
					// Each side is rounded up to a power of two, e.g. a 300 x 200 image gets a 512
					// x 256 atlas; RGBA_4444 uses premultiplied-alpha bilinear filtering.
					BitmapTextureAtlas atlas = new BitmapTextureAtlas(MathUtils.nextPowerOfTwo(options.outWidth), MathUtils.nextPowerOfTwo(options.outHeight), format, 
							format == BitmapTexture.BitmapTextureFormat.RGBA_4444 ? TextureOptions.BILINEAR_PREMULTIPLYALPHA : TextureOptions.BILINEAR);
					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, atlasPath, 0, 0);
					atlasesMap.put(atlasName, atlas);
					
				} else {
					// Region lines have the form name x y width height; the name is lower-cased so
					// lookups ignore case.
					String[] out = str.split("\\s+");
					String name = out[0];
					int x = Integer.valueOf(out[1]);
					int y = Integer.valueOf(out[2]);
					int width = Integer.valueOf(out[3]);
					int height = Integer.valueOf(out[4]);
	
					name = name.toLowerCase();
					TextureData data = new TextureData(x, y, width, height, atlasName);
					texturesMap.put(name, data);
				}
				
				
				str = reader.readLine();
			}
			
			parseTime += SystemClock.elapsedRealtime() - startTime;
			
		} catch (IOException e) {
			Log.e(getClass().getName(), "Failed to load textures from " + configFileName, e);
			// I/O failures, whether reading the config or opening an atlas image, are rethrown
			// unchecked, so the atlases are loaded only after the whole file parses.
			throw new RuntimeException("Failed to load textures from " + configFileName, e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.w(getClass().getName(), "Failed to close " + configFileName, e);
				}
			}
		}
		
		for (BitmapTextureAtlas atlas : atlasesMap.values()) {
			activity.getEngine().getTextureManager().loadTexture(atlas);
		}
		
	}
	
	
	class TextureData {
		int pX;
		int pY;
		int width;
		int height;
		String atlasName;
		
		TextureData(int pX, int pY, int width, int height, String atlasName) {
			this.pX = pX;
			this.pY = pY;
			this.width = width;
			this.height = height;
			this.atlasName = atlasName; 
		}
	}
	
	@Override
	public TextureRegion getTexture(String textureName) {
		// The name must appear in the config; matching ignores case.
		TextureData data = texturesMap.get(textureName.toLowerCase());
		Log.i(getClass().getName(), "Texture name = " + textureName);
		return new TextureRegion(atlasesMap.get(data.atlasName), data.pX, data.pY, data.width, data.height);
	}

	@Override
	public TiledTextureRegion getTiledTexture(String textureName, int columns, int rows) {
		TextureData data = texturesMap.get(textureName.toLowerCase());
		return new TiledTextureRegion(atlasesMap.get(data.atlasName), data.pX, data.pY, data.width, data.height, columns, rows);
	}

	@Override
	public void unload() {
		for (BitmapTextureAtlas atlas : atlasesMap.values()) {
			activity.getEngine().getTextureManager().unloadTextures(atlas);
		}
	}

}
