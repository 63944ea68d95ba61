/*
 * A DraggableSprite that carries a public, untyped list of items. The constructor passes its four
 * floats, texture region and int straight to DraggableSprite.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import app.text.DraggableSprite;

public final class SpriteWithItems extends DraggableSprite {
  /**
   * Not set by the constructor, so it is null until a caller assigns it.
   */
  public ArrayList items;

  public SpriteWithItems(float paramFloat1,
      float paramFloat2,
      float paramFloat3,
      float paramFloat4,
      TextureRegion paramTextureRegion,
      int paramInt) {
    super(paramFloat1, paramFloat2, paramFloat3, paramFloat4,
        paramTextureRegion, paramInt);
  }
}
