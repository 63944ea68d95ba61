/*
 * Runs a color-code puzzle. Three looping animated panels show patterns. Tapping the pick area
 * creates a colored tile, cycling through six colors. Tapping one of three slots while a tile is
 * selected appends that tile's color index to the slot's entry string. checkEntries then scores
 * each entry against its answer key by longest common substring, fading panels as slots are met in
 * order and solving the stage once all three are.
 */
package app.stage;

import java.util.ArrayList;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.NumberSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class WordMatchScene extends LevelScene {

	public ArrayList numberSprites;
	public ArrayList slots;
	/**
	 * This is the color index of the next tile the pick area creates; it wraps from the last color
	 * back to 0.
	 */
	public int selectedIndex = 0;
	public ArrayList colorTiles;
	public TouchRect pickArea;
	public String[] entered;
	/**
	 * Keys are strings of color indices in the order colorTiles is filled: 0 blue, 1 green, 2
	 * orange, 3 red, 4 violette, 5 yellow.
	 */
	public final String[] answerKeys = { "30153", "51", "3104231042" };
	/**
	 * This is the longest-common-substring length each slot's entry must reach, compared exactly
	 * rather than as a minimum.
	 */
	public final int[] expectedCounts = { 2, 1, 5 };

	public WordMatchScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
		for (Object o : numberSprites) {
			NumberSprite ns = (NumberSprite) o;
			ns.stopAnimation();
			// Only fully opaque panels are faded, so ones already faded by checkEntries are left
			// alone.
			if (ns.getAlpha() == 1)
				ns.applyFadeOut();
		}
	}

	@Override
	public final void onIdle() {

	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (game.paused)
				return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			if (pSceneTouchEvent.isActionDown()) {
				if (pickArea.equals(pTouchArea)) {
					// While a tile is selected, tapping the pick area refreshes the panels instead
					// of creating another tile; no tile is created when the HUD is full.
					if (getSelectedSprite() != null) {
						refreshPanels();
					} else if (!game.hud.isFull()) {
						SoundBank.clickSound.play();
						IndexedSprite2 is = new IndexedSprite2(0, 0,
								((TextureRegion) colorTiles.get(selectedIndex))
										.deepCopy(), nextZIndex());
						is.slot = selectedIndex;
						addSprite(is);
						showSprite(is);
						if (selectedIndex == colorTiles.size() - 1) {
							selectedIndex = 0;
						} else {
							selectedIndex++;
						}
					}
					return true;
				} else {
					for (Object o : slots) {
						TouchRect tr = (TouchRect) o;
						if (tr.equals(pTouchArea)
								&& getSelectedSprite() != null) {
							SoundBank.clickSound.play();
							IndexedSprite2 is = (IndexedSprite2) getSelectedSprite();
							// The int color index is appended as a decimal digit to the string of
							// the slot's position in the list.
							entered[slots.indexOf(tr)] += is.slot;
							checkEntries();
							refreshPanels();
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final void loadStage() {
		levelName = "2014";
		createDoor(172, 292, 512, 512, true);
		// These are frame durations in milliseconds, one per tile: 4, 2 and 6 entries match the
		// 2×2, 2×1 and 3×2 tile sheets loaded below.
		long[][] patterns = { { 1000, 1000, 1000, 1000 }, { 1000, 1000 },
				{ 1000, 1000, 1000, 1000, 1000, 0 } };

		numberSprites = new ArrayList();
		numberSprites.add(new NumberSprite(113f, 44f, loadTiledRegion("stage"
				+ levelName + "/1.png", 128, 128, 2, 2), 0, nextZIndex()));
		numberSprites.add(new NumberSprite(258f, 44f, loadTiledRegion("stage"
				+ levelName + "/3.png", 128, 64, 2, 1), 0, nextZIndex()));
		numberSprites.add(new NumberSprite(306f, 44f, loadTiledRegion("stage"
				+ levelName + "/4.png", 256, 128, 3, 2), 0, nextZIndex()));
		for (Object o : numberSprites) {
			NumberSprite ns = (NumberSprite) o;
			attachEntity(ns);
			ns.animate(patterns[numberSprites.indexOf(ns)], true);
		}
		slots = new ArrayList();
		slots.add(new TouchRect(103, 132, 64, 86, nextZIndex()));
		slots.add(new TouchRect(231, 132, 64, 86, nextZIndex()));
		slots.add(new TouchRect(295, 132, 64, 86, nextZIndex()));
		for (Object o : slots) {
			addShape((TouchRect) o);
		}

		pickArea = new TouchRect(87, 475, 83, 112, nextZIndex());
		addShape(pickArea);
		colorTiles = new ArrayList();
		colorTiles.add(loadRegion(64, 64, "stage" + levelName + "/blue.png"));
		colorTiles.add(loadRegion(64, 64, "stage" + levelName + "/green.png"));
		colorTiles.add(loadRegion(64, 64, "stage" + levelName + "/orange.png"));
		colorTiles.add(loadRegion(64, 64, "stage" + levelName + "/red.png"));
		colorTiles
				.add(loadRegion(64, 64, "stage" + levelName + "/violette.png"));
		colorTiles.add(loadRegion(64, 64, "stage" + levelName + "/yellow.png"));

		// Entries start as empty strings so that += builds digit strings from nothing.
		entered = new String[slots.size()];
		for (int i = 0; i < entered.length; i++) {
			entered[i] = "";
		}

		super.loadStage();
	}

	/**
	 * Walks the slots in order and stops at the first slot whose match length differs from its
	 * expected count, so a later panel fades only after the earlier ones have.
	 */
	public final void checkEntries() {
		for (int i = 0; i < entered.length; i++) {
			String first = entered[i];
			String second = answerKeys[i];
			// Stays 0 for an empty entry, which then fails the expectedCounts check and stops the
			// walk.
			int max = 0;
			if (first != null && second != null && first.length() != 0
					&& second.length() != 0) {
				// length of the longest common substring of the entry and its answer key
				int len1 = first.length();
				int len2 = second.length();

				// table[k][j] holds the length of the common run ending at first[k-1] and
				// second[j-1]; for example, entry "01" against key "30153" reaches 2 at the key's
				// "01", which meets slot 0's count.
				int[][] table = new int[len1 + 1][len2 + 1];
				for (int h = 0; h <= len2; h++) {
					table[0][h] = 0;
				}
				for (int h = 0; h <= len1; h++) {
					table[h][0] = 0;
				}
				for (int k = 1; k <= len1; k++) {
					for (int j = 1; j <= len2; j++) {
						// match
						if (first.charAt(k - 1) == second.charAt(j - 1)) {
							if (k == 1 || j == 1) {
								table[k][j] = 1;
							}
							else {
								table[k][j] = table[k - 1][j - 1] + 1;
							}
							if (table[k][j] > max) {
								max = table[k][j];
							}
						}
					}
				}
			}
			// An entry that has had digits appended but shares no digit with its key resets every
			// panel to opaque and clears every slot's entry.
			if (entered[i] != "" && max == 0) {
				for (Object o : numberSprites) {
					NumberSprite s = (NumberSprite) o;
					s.setAlpha(1f);
				}
				for (int j = 0; j < entered.length; j++) {
					entered[j] = "";
				}
			}
			if (max == expectedCounts[i]) {
				// The alpha check makes the sound play and the fade start only once per panel.
				if (((NumberSprite) numberSprites.get(i)).getAlpha() == 1) {
					SoundBank.actionSound.play();
					((NumberSprite) numberSprites.get(i)).applyFadeOut();
				}
			} else {
				break;
			}
			// Reaching the last slot without a break means every slot met its count.
			if (i == entered.length - 1) {
				onSolved();
			}
		}
	}
}
