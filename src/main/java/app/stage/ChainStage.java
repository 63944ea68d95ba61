/*
 * Builds a level in which a hidden handle, a drop area, a drop button and a weight hung from a
 * chain each react to a touch-down while the stage is not locked. createScene loads the sprites
 * and touch zones, and onAreaTouched routes each touch-down to the first zone that matches.
 * Touching the weight once the handle is revealed calls lowerChain, which animates the chain down
 * and schedules two listener objects on the handle's timeline. The canDrop flag, cleared by
 * lowerChain, shuts off both the drop button and any second lowering.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseQuintIn;

import app.core.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class ChainStage extends LevelScene
{
	public DraggableSprite dropButton;
	public DraggableSprite handleSprite;
	public DraggableSprite chainSprite;
	public DraggableSprite weightSprite;

	public TouchRect dropArea;
	
	public TextureRegion brickRegion;

	/**
	 * One texture per slot, picked by brickIndex, so the first placed brick uses brick_1, the
	 * second brick_2 and the third brick_3.
	 */
	public ArrayList<TextureRegion> brickTextures;
	public ArrayList<DraggableSprite> placedBricks;

	/**
	 * Index of the next slot in slotPositions and brickTextures; it goes up by one after each
	 * placed brick.
	 */
	public int brickIndex=0;

	public boolean handleRevealed=false;
	public boolean canDrop=true;
	
	/**
	 * Evaluates to -315, the chain's start Y; lowerChain moves it to chainLoweredY multiplied by
	 * ScreenScale.scaleY.
	 */
	public final float chainHiddenY = -350+35f;
	public final float chainLoweredY   = -41;

	public final float[][] slotPositions ={{ 132, 510 }, { 141, 498 }, { 138, 480 }};
	public final float[][] slotCoordinates= {{4,178}, {25,286}, {110,355}};

	public final float weightOffset=50;

	public final boolean[] slotFilled={false,false,false};

	public boolean locked=false;

	public ChainStage(GameScene game)
	{
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene()
	{
		levelName="218";

		createDoor(143f,107f,512, 512, true);

		dropButton=new DraggableSprite(104f, 473f, loadRegion(256, 128, "stage"+levelName+"/1.png"), nextZIndex());
		addSprite(dropButton);
		dropButton.setVisible(false);

		handleSprite=new DraggableSprite(350, 479f, loadRegion(128, 128, "stage"+levelName+"/2.png"), nextZIndex());
		addSprite(handleSprite);
		handleSprite.setVisible(false);

		brickTextures=new ArrayList<TextureRegion>();
		brickTextures.add(loadRegion(128, 64, "stage"+levelName+"/brick_1.png"));
		brickTextures.add(loadRegion(128, 64, "stage"+levelName+"/brick_2.png"));
		brickTextures.add(loadRegion(128, 64, "stage"+levelName+"/brick_3.png"));
		
		brickRegion=loadRegion(128, 64, "stage"+levelName+"/brick_2.png");

		placedBricks=new ArrayList<DraggableSprite>();

		chainSprite = new DraggableSprite(392f, chainHiddenY, loadRegion(64, 512, "stage"+levelName+"/chain.png"), nextZIndex());
		attachEntity(chainSprite);

		weightSprite = new DraggableSprite(-17, 474f, loadRegion(128, 256, "stage"+levelName+"/weight.png"), nextZIndex());
		// Attached as a child of the chain so the weight travels with it when lowerChain moves the
		// chain, and registered as a touch area on its own so it still receives touches.
		chainSprite.attachChild(weightSprite);
		registerArea(weightSprite);

		dropArea=new TouchRect(-2, 417, 115, 181, nextZIndex());
		addShape(dropArea);

		super.createScene();
	}

	@Override
	public final void solve()
	{
		fadeOutDoor();
	}

	@Override
	public final void onIdle()
	{

	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		try
		{
			if (game.blocked) return false;

			if (super.onAreaTouched(event, area, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (event.isActionDown()&&!locked)
			{
				if (handleSprite.equals(area)&&!handleRevealed)
				{
					handleSprite.setVisible(true);
					handleRevealed=true;
					return true;
				}

				if (dropArea.equals(area)&&!game.hud.isBusy())
				{
					// Each brick made here gets its own deepCopy of brickRegion and starts at the
					// origin before showSprite takes it.
					DraggableSprite brick=new DraggableSprite(0,0,brickRegion.deepCopy(),nextZIndex());
					addSprite(brick);
					showSprite(brick);
					return true;
				}
				
				// Needs a held item and at most two bricks already placed, so brickIndex is at
				// most 2 when read. For example, the first press places brick_1 at (132, 510), and
				// a fourth press is ignored.
				if (dropButton.equals(area)&&game.hud.getCurrentItem()!=null&&canDrop&&placedBricks.size()<3)
				{
					float[] position=slotPositions[brickIndex];

					DraggableSprite brick=new DraggableSprite(position[0],position[1],brickTextures.get(brickIndex),nextZIndex());
					addSprite(brick);
					placedBricks.add(brick);

					brickIndex++;

					refreshPanels();

					return true;
				}

				// Only works after the handle was revealed; lowerChain clears canDrop, so the
				// weight can lower the chain just once.
				if (weightSprite.equals(area)&&handleRevealed&&canDrop)
				{
					lowerChain();
					return true;
				}
			}

		} catch (Exception e)
		{
		}
		return false;
	}

	public final void lowerChain()
	{
		canDrop=false;

		// Eases from the chain's current Y to -41 times scaleY over one second, starting slowly
		// and speeding up.
		chainSprite.registerEntityModifier(new MoveYModifier(1.0f, chainSprite.getY(), chainLoweredY*ScreenScale.scaleY,EaseQuintIn.getInstance()));
		
		// The handle's delay modifiers serve as timers. DropSequenceListener gets this stage after
		// 0.97 s, just before the 1 s chain move ends, and SlideInListener2 gets it two seconds
		// after that.
		handleSprite.registerEntityModifier(
				new SequenceEntityModifier(							
						new DelayModifier(0.97f, new DropSequenceListener(this)),
						new DelayModifier(2f, new SlideInListener2(this))
						));
	}
}
