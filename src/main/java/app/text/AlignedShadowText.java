/*
 * Text entity that places itself from a stored anchor point and can carry a child shadow text that
 * copies its text, alpha and blend settings. The constructor scales the anchor to the screen,
 * optionally builds the shadow, then aligns. Later setPosition and setText calls store the new
 * anchor or text and re-run applyAlignment, so the drawn corner is recomputed from layoutX/layoutY
 * rather than set directly.
 */
package app.text;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

import app.screen.ScreenScale;

public final class AlignedShadowText extends ChangeableText
{
  public final Font font;
  public ChangeableText shadow;
  public float shadowScale;
  public final HorizontalAlign horizontalAlign;
  public final VerticalAlign verticalAlign;
  /**
   * Anchor point. The constructor multiplies its arguments by ScreenScale, but setPosition stores
   * its arguments as given.
   */
  public float layoutX, layoutY;
  public final boolean hasShadow;

  public AlignedShadowText(float x, float y, Font font, String text, HorizontalAlign align, VerticalAlign vAlign, int maxLength, boolean shadow)
  {
    super(x, y, font, text, align, maxLength);
    this.horizontalAlign = align;
    this.verticalAlign = vAlign;
    this.font = font;
    layoutX = x * ScreenScale.scaleX;
    layoutY = y * ScreenScale.scaleY;
    hasShadow = shadow;
    if(hasShadow)
      createShadow();
    applyAlignment();
  }

  /**
   * Offsets the anchor by the text's unscaled and scaled size for each alignment; for example,
   * horizontal CENTER with width 100 puts x 50 left of the anchor. The result is truncated to int,
   * and when a shadow exists y also gains shadowScale (1).
   */
  public final void applyAlignment()
  {
    float y = layoutY;
    float x = layoutX;

    switch (verticalAlign)
    {
      case BOTTOM:
        y = y - ((float) getHeight() - getHeightScaled() + getHeight());
        break;

      case TOP:
        y = y - (float) (getHeight() - getHeightScaled()) / 2.0F;
        break;

      case CENTER:
        y = y - (float) getHeight() / 2.0F;
        break;

      default:
        break;
    }

    switch (horizontalAlign)
    {
      case LEFT:
        x = x - (float) (getWidth() - getWidthScaled()) / 2.0F;
        break;

      case RIGHT:
        x = x - ((float) getWidth() + getWidthScaled()) / 2.0F;
        break;

      case CENTER:
        x = x - (float) getWidth() / 2.0F;
        break;

      default:
        break;
    }
    if(hasShadow)
    {
      super.setPosition((int) (x + 0.0f), (int) (y + shadowScale));
    }
    else
    {
      super.setPosition((int) x, (int) y);
    }
  }

  /**
   * Builds a shadow child with the same font, text, alignment and capacity. It sets this text to
   * white through super so the overridden setColor does not redirect the colour to the shadow. It
   * re-aligns because shadowScale now shifts y.
   */
  public final void createShadow()
  {
    final String text = this.getText();
    shadow = new ChangeableText(0.0F, 0.0F, font, text, horizontalAlign, getCharactersMaximum());
    this.attachChild(shadow);
    if(shadow == null)
    {
      createShadow();
    }
    float shadowBlur = 1.0f;
    shadowScale = shadowBlur;
    // Position is relative to the parent: y = 1 - 3 = -2, so the shadow sits 2 units off the main
    // text's origin.
    shadow.setPosition(-0.0F, shadowBlur - 3.0F);
    super.setColor(1.0F, 1.0F, 1.0F);
    applyAlignment();
  }

  /**
   * Creates the shadow if absent, then tints this text, not the child, with a fixed RGB colour
   * given as 0-255 components divided by 255. It calls super so the override cannot route the
   * colour to the shadow.
   */
  public final void styleAsShadow()
  {
    if(shadow == null)
      createShadow();
    float f = 77f/255f, f2 = 61f/255f, f3 = 27f/255f;
    super.setColor(f, f2, f3);
  }

  // region { ChangeableText overrides
  @Override public final void setAlpha(float value)
  {
    super.setAlpha(value);

    if(shadow != null)
    {
      shadow.setAlpha(value);
    }
  }

  @Override public final void setBlendFunction(int source, int destination)
  {
    super.setBlendFunction(source, destination);

    if(shadow != null)
    {
      shadow.setBlendFunction(source, destination);
    }
  }

  /**
   * With a shadow, the colour goes only to the shadow child and this text keeps the white set in
   * createShadow; without a shadow it colours this text.
   */
  @Override public final void setColor(float red, float green, float blue)
  {
    if(hasShadow)
    {
      shadow.setColor(red, green, blue);
    }
    else
    {
      super.setColor(red, green, blue);
    }
  }

  /**
   * The arguments become the anchor, not the final corner, and are not multiplied by ScreenScale.
   */
  @Override public final void setPosition(float x, float y)
  {
    layoutX = x;
    layoutY = y;
    applyAlignment();
  }

  /**
   * Keeps the shadow's text in step and re-aligns, because the width and height used by
   * applyAlignment change with the text.
   */
  @Override public final void setText(String text) {
    super.setText(text);
    
    if(hasShadow)
    {
      shadow.setText(text);
    }
    applyAlignment();
  }
  // endregion }
}
