/*
 * Builds a vertically scrolling grid of level buttons inside a clipped panel, with a background
 * and home and shop buttons drawn over it. The constructor runs init. init sets the level count,
 * adds the background and the two fixed buttons directly to the view, creates one button per
 * level, attaches those buttons to the scroll wrapper and then calls setWrapper. The count,
 * background and button creation are protected hooks, and they run from this constructor.
 */
package com.velnenix.escapeaction.scenes.map;

import com.velnenix.escapeaction.objects.ClippingEntity;
import com.velnenix.escapeaction.objects.ScrollView;
import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LevelView extends ScrollView {

	protected StageSprite background;
	private StageSprite homeButton;
	protected StageSprite shopButton;
	protected ArrayList<StageObject> levelButtons;
	protected IAndengineResourceManager rm;

	protected int numberOfLevels;

	public StageSprite getHomeButton() {
		return homeButton;
	}

	public StageSprite getShopButton() {
		return shopButton;
	}

	public ArrayList<StageObject> getLevelButtons() {
		return levelButtons;
	}

	protected float paddingX = 1f;
	protected float paddingY = 1f;
	protected float startX = 23;
	protected float startY = 9;
	protected float panelHeight = 602.f;
	protected int col = 5;

	public LevelView(CoreScene scene) {

		// The clip rectangle starts at (11, 76) and is 455 by 602 design units, scaled through
		// StagePosition; its height matches panelHeight.
		super(null, scene, new ClippingEntity(StagePosition.applyH(11), StagePosition.applyV(76),
				(int) StagePosition.applyH(455), (int) StagePosition.applyV(602), 0f, 0f));
		this.rm = scene.getResourceManager();
		init();

	}

	protected void initNumberOfLevels() {
		numberOfLevels = 250;
	}

	protected void init() {
		initNumberOfLevels();
		createBackground();


		attachChild(homeButton = new StageSprite(13, -3, 100, 80, rm.getTextureRegion("LevelsHomeBtn"), getZIndex()));
		attachChild(shopButton = new StageSprite(370, -3, 98, 78, rm.getTextureRegion("LevelsShopBtn"), getZIndex()));

		createLevelButtons();

		for (StageObject obj : levelButtons) {
			mWrapper.attachChild(obj);
		}

		setWrapper();
	}


	protected void createBackground() {
		attachChild(background = new StageSprite(0, 0, 480, 800, rm.getTextureRegion("LevelsBack"), getZIndex()));
	}

	protected void createLevelButtons() {

		TiledTextureRegion doorButtonTR = rm.getTiledTextureRegion("LevelsDoorBtn");
		TiledTextureRegion challengBtnTR = rm.getTiledTextureRegion("LevelsChallengeBtn");
		TextureRegion shieldTR = rm.getTextureRegion("LevelsShield");

		levelButtons = new ArrayList<StageObject>();

		// Each button gets its own deep copy of the tiled region, so changing one button's tile
		// index does not touch the others.
		for (int i = 0; i < numberOfLevels; i++) {

			// every fifth level is a challenge level
			TiledTextureRegion r = (((i + 1) % 5) == 0) ? challengBtnTR.deepCopy() : doorButtonTR.deepCopy();
			// The column is i % col and the row is i / col, with cells of 82 by 122 plus 1
			// padding; index 7 lands at column 2, row 1, so at (23 + 83*2, 9 + 123) = (189, 132).
			levelButtons.add(new StageObject(startX + (paddingX + 82) * (i % col), startY
					+ (paddingY + 122) * (i / col), 82, 122, r, 0, getZIndex()));
			// Only the first AVAILABLE_LEVELS buttons switch to tile 1; the rest keep their
			// initial tile.
			if (i <= Constants.AVAILABLE_LEVELS - 1)
				levelButtons.get(levelButtons.size() - 1).setCurrentTileIndex(1);

			StageSprite shield = new StageSprite(-1, 85, 84, 48, shieldTR.deepCopy(), getZIndex());
			Font font = FontsEnum.RODEO_BOLD;
			ChangeableText txt = new ChangeableText(0, 0, font, Integer.toString(i + 1));
			// Centres the level number on point (40, 25) of the shield by subtracting half of the
			// text's measured width and height.
			txt.setPosition(StagePosition.applyH(40) - txt.getWidth()/2, StagePosition.applyV(25) - txt.getHeight()/2);
			txt.setColor(0.18f, 0.13f, 0.075f);

			shield.attachChild(txt);
			levelButtons.get(levelButtons.size() - 1).attachChild(shield);
		}
	}

	public void scrollDownToCurrentLevel() {


		if (isScrollAvailable) {
			int index;
			// Clamps the current level to the last button, so a saved level past the grid scrolls
			// to the final button.
			if (Constants.CurrentLevel() >= levelButtons.size()) {
				index = levelButtons.size() - 1;
			} else {
				index = Constants.CurrentLevel();
			}

			// Passes the negated y of the chosen button as the direct scroll position.
			super.doSetPosDirect(-levelButtons.get(index).getY());
		}
	}

	@Override
	public int getWrapperHeight() {
		// The row count is numberOfLevels / 5 by integer division, each row 122 + paddingY tall,
		// minus the panel height less 20; with 250 levels that is 50 rows of applyV(123) minus
		// applyV(582).
		return (int) (StagePosition.applyV(122 + paddingY) * (numberOfLevels / 5) - StagePosition.applyV(panelHeight - 20));
	}
	
	
}
