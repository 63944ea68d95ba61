/*
 * Keeps one ad texture that is loaded once, and tracks per-scene textures so they can all be
 * unloaded together. getSkin and getTiledSkin load through TextureFactory and record each backing
 * texture in clearList; clearLastTextures unloads everything recorded and starts a new list. An
 * instance pairs an id with either a plain region or a tiled region.
 */
package com.velnenix.escapeaction.vo.enums;

import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.factories.TextureFactory;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public final class TexturesEnum {

    public static TextureRegion MANSION_3_AD;

    /**
     * Textures loaded through getSkin or getTiledSkin since the last clearLastTextures call.
     */
    static private ArrayList<ITexture> clearList = new ArrayList<>();
    private int id;
    private TextureRegion textureRegion;
    private TiledTextureRegion tiledTextureRegion;

    public static void init() {
        // Loaded directly rather than through getSkin, so it is never added to clearList and
        // clearLastTextures leaves it loaded.
        MANSION_3_AD = TextureFactory.getTexture("mansion3.png", 512, 512);
    }

    public static void clearLastTextures() {
        try {
            for (ITexture texture : clearList) {
                Constants.defaultEngine.getTextureManager().unloadTexture(texture);
            }
        } catch (Exception e) {
        }
        // The list is replaced even if an unload throws partway through, so each recorded texture
        // is offered for unloading at most once.
        clearList = new ArrayList<>();
    }

    public static TextureRegion getSkin(String path, int width, int height) {
        TextureRegion texture;
        texture = TextureFactory.getTexture(path, width, height);
        // Records the texture behind the region, which is the thing the texture manager unloads.
        clearList.add(texture.getTexture());
        return texture;
    }

    public static TiledTextureRegion getTiledSkin(String path, int width, int height, int cols, int rows) {
        TiledTextureRegion texture;
        texture = TextureFactory.getTiledTexture(path, width, height, cols, rows);
        clearList.add(texture.getTexture());
        return texture;
    }

    private TexturesEnum(int id, TextureRegion textureRegion) {
        this.id = id;
        this.textureRegion = textureRegion;
    }

    private TexturesEnum(int id, TiledTextureRegion tiledTextureRegion) {
        this.id = id;
        this.tiledTextureRegion = tiledTextureRegion;
    }

    public int getId() {
        return id;
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    public TiledTextureRegion getTiledTextureRegion() {
        return tiledTextureRegion;
    }

    /**
     * Each constructor sets only one of the two regions; for a tiled region this returns the
     * height of a single tile, not the whole sheet.
     */
    public int getTextureHeight() {
        return textureRegion != null ? textureRegion.getHeight() : tiledTextureRegion.getTileHeight();
    }

    public int getTextureWidth() {
        return textureRegion != null ? textureRegion.getWidth() : tiledTextureRegion.getTileWidth();
    }
}
