/*
 * Sprite that, when the two screen scale factors differ, resizes to a uniform scale while keeping
 * its original centre, and then rotates about its own middle.
 */
package app.text;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.screen.ScreenScale;

public final class CenteredSprite extends DraggableSprite
{
  public final float centerX;
  public final float centerY;

  public CenteredSprite(float x, float y, float width, float height, TextureRegion region, int zIndex)
  {
    super(x, y, width, height, region, zIndex);
    // The centre is captured before resizing so that the later setPosition can put the resized
    // sprite back around it.
    centerX = getX() + getWidth() / 2.0F;
    centerY = getY() + getHeight() / 2.0F;

    // Uses the smaller screen factor on both axes to keep the aspect ratio; when the factors are
    // equal, the size from the superclass is kept.
    if(ScreenScale.scaleX < ScreenScale.scaleY)
    {
      float uniformScale = ScreenScale.scaleX;
      setSize(uniformScale * width, uniformScale * height);
    }
    else if(ScreenScale.scaleX > ScreenScale.scaleY)
    {
      float uniformScale = ScreenScale.scaleY;
      setSize(uniformScale * width, uniformScale * height);
    }
    // Records the resized size in the inherited base fields.
    baseWidth = getWidth();
    baseHeight = getHeight();

    setPosition(centerX - getWidth() / 2.0F, centerY - getHeight() / 2.0F);
    setRotationCenter(getWidth() / 2.0F, getHeight() / 2.0F);
  }
}
