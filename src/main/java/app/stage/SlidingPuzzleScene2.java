/*
 * Runs a two-phase stage where tapping one of two tiles moves it vertically one slot along a
 * ten-slot ladder, bouncing at the ends. onAreaTouched starts each move and sets moving, and the
 * modifier listeners are handed the scene to end it. onIdle polls the indexes: at rowIndex 7 and
 * columnIndex 5 the green and red tiles are replaced by blue tiles at the same spots, and at 6 and
 * 6 with the blue tiles the level finishes.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.util.Strings;

public class SlidingPuzzleScene2 extends LevelScene
{
	public DraggableSprite blueTileA;
	public DraggableSprite blueTileB;
	public DraggableSprite greenTile;
	public DraggableSprite redTile;
	public DraggableSprite activeTile;
	public DraggableSprite activeRowTile;
	public boolean moving;
	/**
	 * Ten Y targets 39 units apart before scaling: slot 0 is 1 and slot 9 is 352, each multiplied
	 * by scaleY.
	 */
	public float[] rowOffsets;
	public int rowIndex;
	public int columnIndex;
	/**
	 * Current direction of travel, always +1 or -1; it flips when the next slot would leave the
	 * ladder.
	 */
	public int columnStep = 1;
	public int rowStep = 1;

	public SlidingPuzzleScene2(GameScene gameScene)
	{
		super(gameScene);

		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}


	@Override
	public final void loadScene()
	{
		levelName = "54";
		createDoor(127, 161, 256, 512, false);

		rowOffsets = new float[10];

		for (int i = 0; i < 10; i++)
		{
			rowOffsets[i] = (i * 39 + 1) * ScreenScale.scaleY;
		}

		greenTile = new DraggableSprite(77, 1, 50, 50, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/green.png")), nextZIndex());
		addTouchEntity(greenTile);

		redTile = new DraggableSprite(357, 1, 50, 50, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/red.png")), nextZIndex());
		addTouchEntity(redTile);

		blueTileA = new DraggableSprite(357, 1, 50, 50, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/blue.png")), nextZIndex());
		blueTileA.setVisible(false);
		addTouchEntity(blueTileA);

		blueTileB = new DraggableSprite(77, 1, 50, 50, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/blue.png")), nextZIndex());
		blueTileB.setVisible(false);
		addTouchEntity(blueTileB);

		// Phase one: the green tile follows columnIndex and the red tile follows rowIndex.
		activeTile = greenTile;
		activeRowTile = redTile;

		super.loadScene();
	}


	@Override
	public final void onIdle()
	{
		try
		{
			// Checks run only between moves, so a tile is never swapped while it is still
			// animating.
			if (!moving)
			{
				if (activeRowTile.equals(redTile) && activeTile.equals(greenTile))
				{
					if (rowIndex == 7 && columnIndex == 5)
					{
						SoundBank.success.play();

						activeRowTile = blueTileB;
						activeTile = blueTileA;

						greenTile.setVisible(false);
						redTile.setVisible(false);

						// The blue tiles take the exact positions of the tiles they replace, so
						// the current indexes carry over into phase two.
						blueTileA.setPosition(greenTile);
						blueTileB.setPosition(redTile);

						blueTileA.setVisible(true);
						blueTileB.setVisible(true);
					}
				}
				else if (activeRowTile.equals(blueTileB) && activeTile.equals(blueTileA))
				{
					if (rowIndex == 6 && columnIndex == 6)
					{
						finishLevel();
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}


	@Override
	public final void onSolved()
	{
		finishLevel();
	}


	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		try
		{
			if (game.inputLocked) return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;

			if (pSceneTouchEvent.isActionDown())
			{
				if (activeTile.equals(pTouchArea))
				{
					if (!moving)
					{
						SoundBank.click.play();

						int nextColumnIndex = columnIndex + columnStep;

						// Bounce: from slot 9 with step 1, target 10 is out of range, so the step
						// flips to -1 and the target becomes 8; the same happens below 0.
						if (rowOffsets.length - 1 < nextColumnIndex || nextColumnIndex < 0)
						{
							columnStep *= -1;
							nextColumnIndex = columnIndex + columnStep;
						}

						moving = true;
						// columnIndex is not changed here; the target index is passed to
						// StateRestoreListener along with this scene.
						MoveYModifier moveUp = new MoveYModifier(0.2f, activeTile.getY(), rowOffsets[nextColumnIndex], new StateRestoreListener(this,
								nextColumnIndex));
						activeTile.registerEntityModifier(moveUp);

						return true;
					}
				}
				else if (activeRowTile.equals(pTouchArea))
				{
					if (!moving)
					{
						SoundBank.click.play();

						int nextRowIndex = rowIndex + rowStep;

						if (rowOffsets.length - 1 < nextRowIndex || nextRowIndex < 0)
						{
							rowStep *= -1;
							nextRowIndex = rowIndex + rowStep;
						}

						moving = true;
						// Unlike the column path, rowIndex is updated before the move starts.
						rowIndex = nextRowIndex;

						// This modifier also moves along Y, the same axis as the column move.
						MoveYModifier moveRight = new MoveYModifier(0.2f, activeRowTile.getY(), rowOffsets[nextRowIndex], new ClearFlagModifierListener(this));
						activeRowTile.registerEntityModifier(moveRight);

						return true;
					}
				}
			}
		}
		catch (Exception e)
		{
		}

		return false;
	}

}
