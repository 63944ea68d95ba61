/*
 * Number sprite fixed at tile 0 that resizes to a uniform scale, the smaller screen factor, while
 * keeping the centre it had after NumberSprite's per-axis scaling.
 */
package app.text;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.screen.ScreenScale;

public final class RotatedNumberSprite extends NumberSprite
{
  public RotatedNumberSprite(float x, float y, float width, float height, TiledTextureRegion numberTiles, int zIndex)
  {
    super(x, y, width, height, numberTiles, 0, zIndex);
    // The centre is read before setSize so the sprite can be placed back around it, and rotation
    // is centred on the new size. With equal factors the superclass size is kept.
    if(ScreenScale.scaleX < ScreenScale.scaleY)
    {
      float uniformScale = ScreenScale.scaleX;
      float centerX = getX() + getWidth() / 2.0F;
      float centerY = getY() + getHeight() / 2.0F;
      setSize(uniformScale * width, uniformScale * height);
      setRotationCenter(uniformScale * width / 2.0F, uniformScale * height / 2.0F);
      setPosition(centerX - uniformScale * (width / 2.0F), centerY - uniformScale * (height / 2.0F));
    }
    else if(ScreenScale.scaleX > ScreenScale.scaleY)
    {
      float uniformScale = ScreenScale.scaleY;
      float centerX = getX() + getWidth() / 2.0F;
      float centerY = getY() + getHeight() / 2.0F;
      setSize(uniformScale * width, uniformScale * height);
      setRotationCenter(uniformScale * width / 2.0F, uniformScale * height / 2.0F);
      setPosition(centerX - uniformScale * (width / 2.0F), centerY - uniformScale * (height / 2.0F));
    }
  }
}
