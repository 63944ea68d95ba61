/*
 * Runs a dress-up puzzle with three parts (beard, jacket, pants), each held as an original sprite
 * and an alternate sprite at the same array index. Taps on the scissors, patch, jacket and pants
 * area reveal the original parts. With an original part selected, taps on four material areas
 * spell that part's target word, and a full match shows its alternate sprite. Placing every
 * alternate sprite on its matching slot fades out the door. Progress lives in typedPrefixes,
 * patchApplied, pantsShown, beardShown and doneCount.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class DressUpScene extends LevelScene {
	// *** Members ***//

	/** The base z-index used for the alternate paieces sprites */
	public final int zBase = 25;

	/** Touch area that reveals the pants */
	public TouchRect confirmArea;

	/**
	 * Touch areas of the materials, in the order of the material names.
	 */
	public TouchRect[] originalPartsRelease;

	/** The alternate part sprites */
	public DraggableSprite[] alternateParts;

	/** The original part sprites */
	public DraggableSprite[] originalParts;

	/**
	 * Each touch area places the alternate part sprite of the same index, if
	 * that sprite is selected
	 */
	public TouchRect[] hitSlots;

	/** The scissors sprite */
	public DraggableSprite scissors;

	/**
	 * Hidden once the scissors are selected and the patch is tapped; that tap reveals the beard.
	 */
	public DraggableSprite patch;

	public boolean patchApplied;

	public boolean pantsShown;

	/**
	 * Set after the jacket tap reveals originalParts[1]; it gates that branch, not the beard.
	 */
	public boolean beardShown;

	public final String[] materialNames = { "wool", "paint", "glue", "wash" };

	/**
	 * Target word per original part index (beard, jacket, pants); each word joins materialNames
	 * entries.
	 */
	public final String[] targetWords = {
			"gluewool", //
			"paintgluewool",//
			"washpaintgluewool" };

	/**
	 * Letters spelled so far for each part, at the same index as targetWords.
	 */
	public final String[] typedPrefixes = { "", "", "" };

	/** The number of alternate part sprites that have been placed */
	public int doneCount;

	public DressUpScene(final GameScene pGame) {
		super(pGame);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		final DressUpScene self = this;
		final GameScene pGame = game;
		final int zBase = self.zBase;
		final String[] targetWords = self.targetWords;
		final String[] materialNames = self.materialNames;
		final String[] typedPrefixes = self.typedPrefixes;
		try {
			if (pGame.paused) {
				return false;
			}

			if (super.onAreaTouched(pTouchEvent, pTouchArea, pTouchAreaLocalX,
					pTouchAreaLocalY)) {
				return true;
			}

			int i;
			if (pTouchEvent.isActionDown()) {
				// Only the first matching reveal branch runs, and each returns true; the patch can
				// only be cut while the scissors are selected.
				if (scissors.equals(pTouchArea) && !isInBoard(scissors)) {
					SoundBank.tapSound.play();
					showSprite(scissors);
					return true;
				} else if (patch.equals(pTouchArea) && isSelected(scissors)
						&& !patchApplied) {
					SoundBank.tapSound.play();
					refreshPanels();
					patch.setVisible(false);
					showSprite(originalParts[0]);
					patchApplied = true;
					return true;
				} else if (originalParts[1].equals(pTouchArea) && !beardShown) {
					// touched jacket
					SoundBank.tapSound.play();
					showSprite(originalParts[1]);
					beardShown = true;
					return true;
				} else if (confirmArea.equals(pTouchArea) && !pantsShown) {
					SoundBank.tapSound.play();
					showSprite(originalParts[2]);
					pantsShown = true;
					return true;
				}

				// A material tap applies to the first selected original part j. Example for pants,
				// target washpaintgluewool: tapping wash, paint, glue and wool builds the word
				// step by step, and the last tap shows pantsAlt.
				for (i = 0; i < originalPartsRelease.length; i++) {
					TouchRect partRect = originalPartsRelease[i];
					if (partRect.equals(pTouchArea)) {
						for (int j = 0; j < originalParts.length; j++) {
							DraggableSprite s = originalParts[j];
							if (isSelected(s)) {
								SoundBank.tapSound.play();
								typedPrefixes[j] = typedPrefixes[j]
										+ materialNames[i];
								if (targetWords[j]
										.startsWith(typedPrefixes[j])) {
									if (targetWords[j]
											.equals(typedPrefixes[j])) {
										SoundBank.successSound.play();
										refreshPanels();
										showSprite(alternateParts[j]);
									}
								} else {
									// washing starts the sequence over
									if (materialNames[i]
											.equals("wash")) {
										// A wrong material other than wash leaves the bad prefix
										// in place, so no later material can match until wash is
										// tapped. Wash then restarts the prefix at wash for pants,
										// the only target starting with it, and at empty for the
										// beard and jacket.
										if (targetWords[j]
												.startsWith(materialNames[i])) {
											typedPrefixes[j] = materialNames[i];
										} else {
											typedPrefixes[j] = "";
										}
									}
								}
								// The tap is consumed once a selected part is found, even if the
								// prefix did not change; with no part selected the loop goes on
								// and the method returns false.
								return true;
							}
						}
					}
				}

				// hitSlots is ordered so that slot i is the target for alternateParts[i].
				for (i = 0; i < hitSlots.length; i++) {
					TouchRect hitSlot = hitSlots[i];
					if (hitSlot.equals(pTouchArea)
							&& isSelected(alternateParts[i])) {
						refreshPanels();
						alternateParts[i].setScale(1F);
						alternateParts[i].setInitialPosition();
						alternateParts[i].setVisible(true);
						// Z-index is length minus i plus zBase: 28 for the beard, 27 for the
						// jacket and 26 for the pants, so the beard draws on top; sortChildren
						// applies the new order.
						alternateParts[i].setZIndex(alternateParts.length - i
								+ zBase);
						attachEntity(alternateParts[i]);
						pGame.sortChildren();
						doneCount++;
						// doneCount counts placements; when it reaches 3, the number of alternate
						// parts, the door fades out.
						if (doneCount == alternateParts.length) {
							fadeOutDoor();
						}
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final void createScene() {
		levelName = "2011";

		final DressUpScene self = this;
		final String lName = self.levelName;

		createDoor(152f, 169f, 256, 512, true);

		// alternate part sprites
		final DraggableSprite[] alternateParts = new DraggableSprite[3];
		final DraggableSprite[] originalParts = new DraggableSprite[3];

		final String group = "stage" + lName;

		scissors = new DraggableSprite(240f, 437f, //
				loadAssetRegion(group + "/scissors.png"), self.nextZIndex());
		self.addSprite(scissors);

		patch = new DraggableSprite(77f, 198f, //
				loadAssetRegion(group + "/patch.jpg"), self.nextZIndex());
		self.addSprite(patch);

		final DraggableSprite jacket = //
		new DraggableSprite(18f, 158f, //
				loadAssetRegion(group + "/jacket.png"), self.nextZIndex());
		self.addSprite(jacket);

		final DraggableSprite pants = new DraggableSprite(0f, 0f, //
				loadAssetRegion(group + "/pants.png"), self.nextZIndex());
		pants.setVisible(false);
		self.addSprite(pants);

		final DraggableSprite beard = new DraggableSprite(0f, 0f, //
				loadAssetRegion(group + "/beard.png"), self.nextZIndex());
		// Original parts are indexed beard, jacket, pants, matching targetWords and
		// alternateParts.
		originalParts[0] = beard;
		originalParts[1] = jacket;
		originalParts[2] = pants;
		beard.setVisible(false);
		self.addSprite(beard);

		final DraggableSprite pantsAlt = new DraggableSprite(344f, 330f, //
				loadAssetRegion(group + "/pants_2.png"), self.nextZIndex());
		pantsAlt.setVisible(false);
		self.addSprite(pantsAlt);

		final DraggableSprite jacketAlt = new DraggableSprite(308f, 201f, //
				loadAssetRegion(group + "/jacket_2.png"), self.nextZIndex());
		jacketAlt.setVisible(false);
		self.addSprite(jacketAlt);

		final DraggableSprite alternateBeard = new DraggableSprite(351f, 193f, //
				loadAssetRegion(group + "/beard_2.png"), self.nextZIndex());
		alternateBeard.setVisible(false);
		self.addSprite(alternateBeard);

		alternateParts[0] = alternateBeard;
		alternateParts[1] = jacketAlt;
		alternateParts[2] = pantsAlt;

		this.originalParts = originalParts;
		this.alternateParts = alternateParts;

		// pants area
		TouchRect button = new TouchRect(163f, 365f, 104f, 72f, //
				self.nextZIndex());
		self.addShape(button);
		confirmArea = button;

		// material areas
		final TouchRect buttonBottom = new TouchRect(10f, 483f, 121f, 106f, nextZIndex());
		self.addShape(buttonBottom);
		final TouchRect buttonCenter = new TouchRect(135f, 483f, 96f, 106f, nextZIndex());
		self.addShape(buttonCenter);
		final TouchRect buttonTop = new TouchRect(234, 484, 93, 105, nextZIndex());
		self.addShape(buttonTop);
		final TouchRect buttonCorner = new TouchRect(345f, 452f, 106f, 128f, nextZIndex());
		self.addShape(buttonCorner);
		// Array order maps the areas to materialNames: bottom to wool, centre to paint, top to
		// glue, corner to wash.
		originalPartsRelease = new TouchRect[] {buttonBottom, buttonCenter, buttonTop, buttonCorner};

		// placement areas for the alternate parts
		TouchRect slot0 = new TouchRect(342f, 305f, 91f, 95f, //
				self.nextZIndex());
		self.addShape(slot0);

		TouchRect slot1 = new TouchRect(335f, 204f, 85f, 93f, //
				self.nextZIndex());
		self.addShape(slot1);

		TouchRect slot2 = new TouchRect(347f, 182f, 51f, 55f, //
				self.nextZIndex());
		self.addShape(slot2);
		// Reversed so each index matches alternateParts: slot2 lies by the beard, slot1 the
		// jacket, slot0 the pants.
		hitSlots = new TouchRect[] { slot2, slot1, slot0 };

		super.createScene();
	}
}
