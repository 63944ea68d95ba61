package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

// Draggable sprite that carries a list of items
public final class TaggedSprite extends DraggableSprite {

    /**
     * The constructor does not set this list. It stays null until a caller assigns one.
     */
    public ArrayList items;
    
    // Constructor
    public TaggedSprite(float posx, float posy, float width, float height, TextureRegion texture, int zIndex) {

        super(posx, posy, width, height, texture, zIndex);
    }
}
