/*
 * Builds the scrolling level grid: a background, home and shop buttons, and one button per level
 * in a five-column grid inside a clipped content area. The constructor calls overridable hooks in
 * a fixed order: setLevelCount, then createBackground, then createLevelButtons. It then derives
 * maxScroll from levelCount, so subclasses can change textures, counts and layout.
 */
package app.levels;

import java.util.ArrayList;

import ads.util.Fonts;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.core.SharedHolder;
import app.text.DraggableSprite;
import app.text.FlickScrollController;
import app.text.NumberSprite;
import app.text.ScissorEntity;
import globals.ScreenScale;

public class LevelsView extends FlickScrollController {
    public DraggableSprite background;
    public int levelCount;
    public ArrayList levelButtons;
    /**
     * The gaps and offsets combine with the 82 by 122 button size, giving a column pitch of 83 and
     * a row pitch of 123.
     */
    public final float columnGap = 1.0f;
    public final float rowGap = 1.0f;
    public final float offsetX = 23.0f;
    public final float offsetY2 = 9.0f;
    public final float contentHeight = 602.0f;
    public final int columnCount = 5;
    public final DraggableSprite homeButton;
    public final SharedHolder resources;
    public final DraggableSprite shopButton;

    public LevelsView(LevelsScene levelsScene) {
        // Clip window at (11, 76) sized 455 by 602, all scaled by ScreenScale; its height matches
        // contentHeight.
        super(levelsScene, new ScissorEntity(11.0f * ScreenScale.scaleX, 76.0f * ScreenScale.scaleY, (int) (455.0f * ScreenScale.scaleX), (int) (602.0f * ScreenScale.scaleY)));
        this.resources = levelsScene.resources;
        // Must run before createLevelButtons and maxScroll, because both read levelCount.
        setLevelCount();
        createBackground();
        SharedHolder sharedHolder = this.resources;
        this.homeButton = new DraggableSprite(13.0f, -3.0f, 100.0f, 80.0f, (TextureRegion) sharedHolder.resolveValue("LevelsHomeBtn"), getZIndex());
        attachChild(this.homeButton);
        this.shopButton = new DraggableSprite(370.0f, -3.0f, 98.0f, 78.0f, (TextureRegion) this.resources.resolveValue("LevelsShopBtn"), getZIndex());
        attachChild(this.shopButton);
        createLevelButtons();
        // Level buttons go into content, while background, home and shop are attached to the view
        // itself.
        for (NumberSprite numberSprite : (ArrayList<NumberSprite>) this.levelButtons) {
            this.content.attachChild(numberSprite);
        }
        // Total row height minus the visible height less 20: 250 levels at scaleY 1 give 123 × 50
        // − 582 = 5568. levelCount / 5 is integer division, so a partial last row adds nothing.
        this.maxScroll = (int) ((this.rowGap + 122.0f) * ScreenScale.scaleY * (this.levelCount / 5) - (this.contentHeight - 20.0f) * ScreenScale.scaleY);
        this.owner.attachChild(this.content);
        attachChild(this.owner);
    }

    public void createBackground() {
        this.background = new DraggableSprite(0.0f, 0.0f, 480.0f, 800.0f, (TextureRegion) this.resources.resolveValue("LevelsBack"), getZIndex());
        attachChild(this.background);
    }

    public void createLevelButtons() {
        TiledTextureRegion tiledTextureRegion = (TiledTextureRegion) this.resources.resolveValue("LevelsDoorBtn");
        TiledTextureRegion tiledTextureRegion2 = (TiledTextureRegion) this.resources.resolveValue("LevelsChallengeBtn");
        TextureRegion textureRegion = (TextureRegion) this.resources.resolveValue("LevelsShield");
        this.levelButtons = new ArrayList();
        for (int i = 0; i < this.levelCount; i++) {
            // Grid position: i = 7 lands at x 23 + 83 × 2 = 189 and y 123 × 1 + 9 = 132. Every
            // fifth button (i % 5 == 4) uses the challenge region and the rest the door region,
            // each a deep copy so tile changes stay per button.
            this.levelButtons.add(new NumberSprite(this.offsetX + (this.columnGap + 82.0f) * (i % this.columnCount), (this.rowGap + 122.0f) * (i / this.columnCount) + this.offsetY2, 82.0f, 122.0f, i % 5 != 4 ? tiledTextureRegion.deepCopy() : tiledTextureRegion2.deepCopy(), 0, getZIndex()));
            // Passes for indices 0 through unlockedCount − 1, so unlockedCount 3 covers buttons 0,
            // 1 and 2.
            if (i <= ScreenScale.unlockedCount.intValue() - 1) {
                ((NumberSprite) androidx.compose.ui.graphics.a_2.f(1, this.levelButtons)).setCurrentTileIndex(1);
            }
            DraggableSprite create = new DraggableSprite(-1.0f, 85.0f, 84.0f, 48.0f, textureRegion.deepCopy(), getZIndex());
            // The label shows the 1-based level number, centred on (40 × scaleX, 25 × scaleY)
            // inside a shield placed 85 down the button.
            ChangeableText changeableText = new ChangeableText(0.0f, 0.0f, Fonts.defaultFont, Integer.toString(i + 1));
            changeableText.setPosition((40.0f * ScreenScale.scaleX) - (changeableText.getWidth() / 2.0f), (25.0f * ScreenScale.scaleY) - (changeableText.getHeight() / 2.0f));
            changeableText.setColor(0.18f, 0.13f, 0.075f);
            create.attachChild(changeableText);
            ((NumberSprite) androidx.compose.ui.graphics.a_2.f(1, this.levelButtons)).attachChild(create);
        }
    }

    public void setLevelCount() {
        // Base grid size; LevelsViewVariant overrides it with 20 or 10.
        this.levelCount = 250;
    }
}
