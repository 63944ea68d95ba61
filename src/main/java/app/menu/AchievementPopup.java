/*
 * A closable overlay that builds an achievement banner. It draws a black rectangle at 85% opacity,
 * placed at a caller-supplied height scaled by the screen factors and drawn at the menu scene's
 * z-index. The rectangle holds the close-achievement texture as an icon plus the given text. The
 * public button and layer fields are what MenuTouchHandler hit-tests against. resourceSource must
 * be set before attachAchievement, because it is cast to ResourceRegistry and queried by name.
 */
package app.menu;

import app.core.ScreenScale;
import app.levels.MenuScene;
import app.resources.ResourceRegistry;
import app.tasks.GameData;
import app.text.ClosableOverlay;
import app.text.DraggableSprite;
import app.text.OverlayHost;
import app.text.SolidRect;

import ads.util.Fonts;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class AchievementPopup extends ClosableOverlay
{
    public AchievementPopup(OverlayHost overlayHost, GameData gameData,
                            int i)
    {
        super(overlayHost, gameData, i);
    }

    /**
     * f is scaled by ScreenScale.scaleY to give the rectangle's top. For example, f = 200 with
     * scaleY 1.5 puts it at 300, while x 35 and the 405 by 120 size are scaled the same way.
     */
    public void attachAchievement(MenuScene menuScene, float f, String str)
    {
        int zIndex = menuScene.getZIndex();
        float f2 = 35.0f * ScreenScale.scaleX;
        float f3 = f * ScreenScale.scaleY;
        float f4 = 405.0f * ScreenScale.scaleX;
        float f5 = 120.0f * ScreenScale.scaleY;
        SolidRect solidRect = new SolidRect(f2, f3, f4, f5);
        solidRect.setColor(0.0f, 0.0f, 0.0f);
        solidRect.setAlpha(0.0f);
        solidRect.setZIndex(zIndex);
        solidRect.setAlpha(0.85f);
        TextureRegion textureRegion =
                (TextureRegion) ((ResourceRegistry) resourceSource)
                .resolveValue("CloseAchievement");
        int zIndex2 = menuScene.getZIndex();
        DraggableSprite icon = new DraggableSprite(0.0f, 0.0f, 80.0f, 103.0f, textureRegion, zIndex2);
        // The icon keeps an unscaled 80 by 103 size: x is half its width plus 10, which is 50, and
        // y centres it. With scaleY 1 that is 60 - 51.5 = 8.5.
        icon.setPosition((icon.getWidth() / 2.0f) + 10.0f,
                (solidRect.getHeight() / 2.0f) - (icon.getHeight() / 2.0f));
        // The text starts 50 scaled units right of the icon's centre and 12 scaled units above the
        // rectangle's middle; 100 is the character capacity ChangeableText reserves.
        ChangeableText text1 = new ChangeableText(
                (icon.getX() + (icon.getWidth() / 2.0f)) + (ScreenScale.scaleX *
                        50.0f),
                (solidRect.getHeight() / 2.0f) - (12.0f * ScreenScale.scaleY), Fonts.bodyFont,
                str, 100);
        solidRect.attachChild(icon);
        solidRect.attachChild(text1);
        // Icon and text are children of the rectangle, so they are placed relative to it and move
        // with it.
        attachChild(solidRect);
    }

    /**
     * Resolved as a ResourceRegistry by key; it must be non-null before attachAchievement runs.
     */
    public Object resourceSource;
    public Entity contentLayer;
    public RectangularShape frame;
    public RectangularShape closeButton2;
    public DraggableSprite rightButton;
    public Entity centerButton;
    public DraggableSprite iconSprite;
    public DraggableSprite leftButton;
}
