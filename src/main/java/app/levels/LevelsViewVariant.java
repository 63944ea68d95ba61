/*
 * Reskins the level grid for two level types. Type 0 uses the CLevels textures with 20 levels and
 * a taller row pitch; any other type uses the HLevels textures with 10 levels. LevelsView's
 * constructor calls setLevelCount, createBackground and createLevelButtons before this class
 * assigns levelType. So each hook asks currentLevelType(), which reads a static value stored while
 * super()'s argument is evaluated, until construction finishes. Neither branch has a separate
 * challenge button; every level uses the door region.
 */
package app.levels;

import java.util.ArrayList;

import ads.util.Fonts;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.text.DraggableSprite;
import app.text.NumberSprite;
import globals.ScreenScale;

public final class LevelsViewVariant extends LevelsView {
    /**
     * Still 0 while the base constructor runs, so reading it there would give type 1 the classic
     * textures and count.
     */
    public final int levelType;
    /**
     * Static, so it holds the type of the most recent construction; it is only consulted until
     * that constructor sets constructed.
     */
    private static int pendingLevelType;
    /**
     * False by default during super() and true afterwards; it switches currentLevelType from
     * pendingLevelType to levelType.
     */
    private boolean constructed;

    public LevelsViewVariant(LevelsScene levelsScene, int i) {
        // Passed ahead of super(): the base constructor calls the overridden builders, which read it.
        super(withLevelType(levelsScene, i));
        this.levelType = i;
        this.constructed = true;
    }

    private static LevelsScene withLevelType(LevelsScene levelsScene, int i) {
        // Runs as the argument to super(), since Java evaluates constructor arguments before the
        // base constructor starts.
        pendingLevelType = i;
        return levelsScene;
    }

    private int currentLevelType() {
        return this.constructed ? this.levelType : pendingLevelType;
    }

    @Override
    public final void createBackground() {
        // Type 0 takes CLevelsBack, and every other type falls to HLevelsBack.
        switch (currentLevelType()) {
            case 0:
                TextureRegion textureRegion = (TextureRegion) this.resources.resolveValue("CLevelsBack");
                attachChild(this.background = new DraggableSprite(0.0f, 0.0f, 480.0f, 800.0f, textureRegion, getZIndex()));
                return;
            default:
                TextureRegion textureRegion2 = (TextureRegion) this.resources.resolveValue("HLevelsBack");
                attachChild(this.background = new DraggableSprite(0.0f, 0.0f, 480.0f, 800.0f, textureRegion2, getZIndex()));
                return;
        }
    }

    @Override
    public final void createLevelButtons() {
        switch (currentLevelType()) {
            case 0:
                TiledTextureRegion tiledTextureRegion = (TiledTextureRegion) this.resources.resolveValue("CLevelsDoorBtn");
                TextureRegion textureRegion = (TextureRegion) this.resources.resolveValue("CLevelsShield");
                this.levelButtons = new ArrayList();
                for (int i = 0; i < this.levelCount; i++) {
                    // The row pitch is 131 here (130 + rowGap) against 123 elsewhere: i = 12 sits
                    // at x 23 + 83 × 2 = 189 and y 131 × 2 + 9 = 271.
                    this.levelButtons.add(new NumberSprite(this.offsetX + (this.columnGap + 82.0f) * (i % this.columnCount), (this.rowGap + 130.0f) * (i / this.columnCount) + this.offsetY2, 82.0f, 122.0f, tiledTextureRegion.deepCopy(), 0, getZIndex()));
                    if (i <= ScreenScale.unlockedCount.intValue() - 1) {
                        ((NumberSprite) androidx.compose.ui.graphics.a_2.f(1, this.levelButtons)).setCurrentTileIndex(1);
                    }
                    DraggableSprite createSprite = new DraggableSprite(-1.0f, 85.0f, 84.0f, 48.0f, textureRegion.deepCopy(), getZIndex());
                    ChangeableText changeableText = new ChangeableText(0.0f, 0.0f, Fonts.defaultFont, Integer.toString(i + 1));
                    changeableText.setPosition((40.0f * ScreenScale.scaleX) - (changeableText.getWidth() / 2.0f), (25.0f * ScreenScale.scaleY) - (changeableText.getHeight() / 2.0f));
                    changeableText.setColor(0.18f, 0.13f, 0.075f);
                    // Labels are scaled to 0.8 in both variant branches, unlike the base view.
                    changeableText.setScale(0.8f);
                    createSprite.attachChild(changeableText);
                    ((NumberSprite) androidx.compose.ui.graphics.a_2.f(1, this.levelButtons)).attachChild(createSprite);
                }
                return;
            default:
                TiledTextureRegion tiledTextureRegion2 = (TiledTextureRegion) this.resources.resolveValue("HLevelsDoorBtn");
                TextureRegion textureRegion2 = (TextureRegion) this.resources.resolveValue("HLevelsShield");
                this.levelButtons = new ArrayList();
                for (int i2 = 0; i2 < this.levelCount; i2++) {
                    // Same 123 row pitch as the base view, but always the HLevels door region.
                    this.levelButtons.add(new NumberSprite(this.offsetX + (this.columnGap + 82.0f) * (i2 % this.columnCount), (this.rowGap + 122.0f) * (i2 / this.columnCount) + this.offsetY2, 82.0f, 122.0f, tiledTextureRegion2.deepCopy(), 0, getZIndex()));
                    if (i2 <= ScreenScale.unlockedCount.intValue() - 1) {
                        ((NumberSprite) androidx.compose.ui.graphics.a_2.f(1, this.levelButtons)).setCurrentTileIndex(1);
                    }
                    DraggableSprite createSprite2 = new DraggableSprite(-1.0f, 85.0f, 84.0f, 48.0f, textureRegion2.deepCopy(), getZIndex());
                    ChangeableText changeableText2 = new ChangeableText(0.0f, 0.0f, Fonts.defaultFont, Integer.toString(i2 + 1));
                    changeableText2.setPosition((40.0f * ScreenScale.scaleX) - (changeableText2.getWidth() / 2.0f), (25.0f * ScreenScale.scaleY) - (changeableText2.getHeight() / 2.0f));
                    changeableText2.setColor(0.18f, 0.13f, 0.075f);
                    changeableText2.setScale(0.8f);
                    createSprite2.attachChild(changeableText2);
                    ((NumberSprite) androidx.compose.ui.graphics.a_2.f(1, this.levelButtons)).attachChild(createSprite2);
                }
                return;
        }
    }

    @Override
    public final void setLevelCount() {
        // Type 0 gets 20 levels (four rows of five) and any other type gets 10 (two rows);
        // createLevelButtons and maxScroll use this count.
        switch (currentLevelType()) {
            case 0:
                this.levelCount = 20;
                return;
            default:
                this.levelCount = 10;
                return;
        }
    }
}
