/*
 * Christmas level map: a fixed, non-scrolling grid of 20 door buttons on its own background. Each
 * button carries a shield showing its level number. Buttons whose index is below
 * Constants.AVAILABLE_LEVELS show tile 1, and the rest keep tile 0.
 */
package com.velnenix.escapeaction.scenes.map;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ChristmasLevelView extends LevelView {

	public ChristmasLevelView(CoreScene scene) {
		super(scene);
		
		// Set after super returns, so it overrides whatever the base constructor left.
		isScrollAvailable = false;
	}

	@Override
	protected void createBackground() {
        background = new StageSprite(0, 0, 480f, 800f, rm.getTextureRegion("CLevelsBack"), getZIndex());
        attachChild(background);
	}

	@Override
	protected void initNumberOfLevels() {
		numberOfLevels = 20;
	}
	
	@Override
	protected void createLevelButtons() {
		TiledTextureRegion button = rm.getTiledTextureRegion("CLevelsDoorBtn");
		TextureRegion shield = rm.getTextureRegion("CLevelsShield");
		
        levelButtons = new ArrayList<StageObject>();
        
        for (int i = 0; i < numberOfLevels; i++) {
            // Column i % col, row i / col, with rows 130 + paddingY apart. For example, with col
            // 4, i = 5 lands in column 1, row 1. deepCopy gives each button its own tiled region,
            // so changing one tile index leaves the others alone.
            levelButtons.add(new StageObject(startX + (paddingX+82f) * (i % col), startY + (130f + paddingY) * (i / col),
            		82f, 122f, button.deepCopy(), 0, (getZIndex())));
            
            // Same as i < AVAILABLE_LEVELS. LevelController uses the same bound to decide whether
            // a tap starts the level.
            if (i <= Constants.AVAILABLE_LEVELS-1) {
            	levelButtons.get(levelButtons.size()-1).setCurrentTileIndex(1);
            }
            

    		
    		StageSprite shieldSprite = new StageSprite(-1f, 85f, 84f, 48f, shield.deepCopy(), getZIndex());
    		// Shows the 1-based level number, centred on the scaled point (40, 25) of the shield
    		// by subtracting half the text size.
    		ChangeableText levelNumberText = new ChangeableText(0f, 0f, FontsEnum.RODEO_BOLD, Integer.toString(i+1));
    		levelNumberText.setPosition(
    				StagePosition.applyH(40f) - levelNumberText.getWidth()/2,
    				StagePosition.applyV(25f) - levelNumberText.getHeight()/2);
    		levelNumberText.setColor(0.18f, 0.13f, 0.075f);
    		levelNumberText.setScale(0.8f);
    		shieldSprite.attachChild(levelNumberText);
    		
            levelButtons.get(levelButtons.size()-1).attachChild(shieldSprite);
            
        }
        
	}
	
}
