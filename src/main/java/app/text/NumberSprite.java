/*
 * Animated sprite showing one tile of a tiled number texture, with position and size multiplied by
 * the screen scale factors. One constructor scales the region's own size after construction; the
 * other passes a scaled width and height to the superclass. It can fade itself out, and it draws
 * its children with exceptions swallowed.
 */
package app.text;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.screen.ScreenScale;

public class NumberSprite extends AnimatedSprite
{
  public String label = "";
  public int digit;

  public NumberSprite(float x, float y, TiledTextureRegion numberTiles, int startTile, int zIndex)
  {
    super(x * ScreenScale.scaleX, y * ScreenScale.scaleY, numberTiles);
    setCurrentTileIndex(startTile);
    setZIndex(zIndex);
    label = "";
    digit = 0;
    // The superclass was given only the position, so the size taken from the texture region is
    // scaled here.
    setSize(getWidth() * ScreenScale.scaleX, getHeight() * ScreenScale.scaleY);
  }

  public NumberSprite(float x, float y, float width, float height, TiledTextureRegion numberTiles, int startTile, int zIndex)
  {
    super(x * ScreenScale.scaleX, y * ScreenScale.scaleY, width * ScreenScale.scaleX, height * ScreenScale.scaleY, numberTiles);
    setCurrentTileIndex(startTile);
    setZIndex(zIndex);
    digit = 0;
  }

  public final void applyFadeOut()
  {
    // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, the usual alpha blending, so the
    // alpha change becomes visible.
    setBlendFunction(770, 771);
    // Fades alpha from 1 to 0 over one second and then removes the modifier; the sprite itself
    // stays attached.
    AlphaModifier fadeOut = new AlphaModifier(1.0F, 1.0F, 0.0F);
    fadeOut.setRemoveWhenFinished(true);
    registerEntityModifier(fadeOut);
  }

  /**
   * Draws children in list order; an exception stops the remaining children for that frame and is
   * not propagated.
   */
  @Override
  public final void onManagedDrawChildren(GL10 gl, Camera camera)
  {
    try
    {
      Iterator itr = mChildren.iterator();
      while(itr.hasNext())
      {
        IEntity child = (IEntity) itr.next();
        child.onDraw(gl, camera);
      }
    }
    catch(Exception e) { }
  }
}
