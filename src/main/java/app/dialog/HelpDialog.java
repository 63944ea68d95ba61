/*
 * Builds and runs an in-level item help panel. The constructor creates a dimmed backdrop and a
 * panel sprite, then one overlay per tip in the game data's item lists, each with a picture, an
 * optional bonus badge, a caption and a hidden tick. It also adds a row of item buttons, a buy
 * button, a close button and a coins panel, all hidden at first. showDetail reveals them,
 * refreshes the coins, reselects the remembered item and queues touch registration, while
 * hideDetail reverses this. handleTouch sends taps to the coins header, the item buttons, the buy
 * button or a tip picture, and selectedIndex is shared by these paths.
 */
package app.dialog;

import android.util.Log;

import ads.util.Fonts;

import app.coins.CoinsPanel;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.tasks.GameData;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchHandler;

import display.ScreenScale;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

import tips.BonusTip;
import tips.LargeTip;
import tips.MasterTip;
import tips.Tip;
import tips.TipOverlay;
import tips.ToggleTip;
import tips.WideTip;

import util.Strings;

public final class HelpDialog extends TouchHandler
{
	// Dialog elements are drawn above the level's own layers
	private static final int LAYER_OFFSET = 10000;

	// ── Scene references ──────────────────────────────────────────────────────


	public int selectedIndex; // persists across dialog open/close cycles
	/**
	 * Set true by showDetail and false by hideDetail; handleTouch does not read it.
	 */
	public boolean detailShown;
	/**
	 * Holds every widget built here; setAllVisible toggles them together, and selectIndex is
	 * called whenever the selection changes or the detail opens.
	 */
	public final SelectorPanel controller;
	public final LevelScene scene;
	/**
	 * Looked up by the runtime class of the selected tip when the buy button is tapped; the
	 * handler's perform result decides whether the shop opens.
	 */
	public final TaskHandlerMapHolder.Type purchaseHandlers;

	// ── Constructor ───────────────────────────────────────────────────────────

	public HelpDialog(GameData gameData, LevelScene levelRef)
	{


		selectedIndex = 0;
		detailShown = false;
		scene = levelRef;
		controller = new SelectorPanel();
		controller.owner = levelRef;

		// Dimmed full-screen backdrop
		Rectangle dimmer = new Rectangle(0.0F, 0.0F, 480.0F * ScreenScale.scaleX,
				800.0F * ScreenScale.scaleY);
		controller.frame = dimmer;
		// Standard alpha blending, so the 0.75 alpha darkens the level underneath instead of
		// covering it.
		dimmer.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		dimmer.setColor(0.0F, 0.0F, 0.0F);
		dimmer.setAlpha(0.75F);
		// Each element takes its own z from nextZIndex plus LAYER_OFFSET, in creation order.
		dimmer.setZIndex(levelRef.nextZIndex() + LAYER_OFFSET);

		controller.caption = new DraggableSprite(0, 80, 480, 545,
				(TextureRegion) levelRef.game.sharedData.resolveValue("HelpDialog"),
				controller.owner.nextZIndex() + HelpDialog.LAYER_OFFSET);

		// When the game data has no item lists, sliders and tiles stay empty and only the fixed
		// widgets are built.
		controller.tileController = gameData.itemLists;
		controller.sliders = new ArrayList<>();
		if (controller.tileController != null)
		{
			// target and extra are read at the same index, so extra must have at least as many
			// entries as target.
			for (int i = 0; i < controller.tileController.target.size(); i++)
			{
				Tip tip = controller.tileController.target.get(i);
				Tip extraTip = controller.tileController.extra.get(i);
				int zIndex = controller.owner.nextZIndex() + HelpDialog.LAYER_OFFSET;
				TipOverlay slider = new TipOverlay(0.0F, 0.0F);
				slider.currentTip = tip;
				slider.extraTip = extraTip;
				slider.layer = zIndex;
				slider.setZIndex(zIndex);

				// Texture names drop a trailing digit of the label
				String baseName;
				// Reads the last character, so an empty label would throw
				// StringIndexOutOfBoundsException.
				if (Character.isDigit(tip.label.charAt(tip.label.length() - 1)))
					baseName = androidx.compose.ui.graphics.a_2.g(1, 0, tip.label);
				else
					baseName = tip.label;
				boolean hasBonus = tip instanceof BonusTip;
				Log.i("Texture", "GoodView Name: " + baseName);
				// Large and wide tips get a bigger picture box (376×371 at 52,207) than other tips
				// (310×290 at 84,222).
				if (!(tip instanceof LargeTip) && !(tip instanceof WideTip))
				{
					slider.tileGrid = new NumberSprite(84.0F, 222.0F, 310.0F, 290.0F,
							(TiledTextureRegion) levelRef.game.sharedData.resolveValue(baseName + "Pic"),
							0, zIndex);
				}
				else
				{
					slider.tileGrid = new NumberSprite(52.0F, 207.0F, 376.0F, 371.0F,
							(TiledTextureRegion) levelRef.game.sharedData.resolveValue(baseName + "Pic"),
							0, zIndex);
				}
				slider.attachChild(slider.tileGrid);
				if (hasBonus)
				{
					// Any bonus other than exactly -1 is cast to int before formatting, so 12.9 is
					// passed on as 12.
					float bonus = ((BonusTip) tip).bonus;
					ChangeableText bonusText;
					if (bonus == -1.0F)
					{
						// A sideways "8" stands for an unlimited bonus
						bonusText = new ChangeableText(0.0F, 0.0F, Fonts.nameFont, "8");
						// Rotation and scale centres are set to the text's middle so the 90-degree
						// turn keeps it in place instead of swinging around its corner.
						bonusText.setRotationCenter(bonusText.getWidth() / 2.0F, bonusText.getHeight() / 2.0F);
						bonusText.setScaleCenter(bonusText.getWidth() / 2.0F, bonusText.getHeight() / 2.0F);
						bonusText.setRotation(90.0F);
					}
					else
					{
						String bonusLabel = Strings.join(new StringBuilder("+"), "%", (int) bonus);
						bonusText = new ChangeableText(0.0F, 0.0F, Fonts.nameFont, bonusLabel);
					}
					// The badge is centred on design point (155, 158) scaled to the screen, inside
					// the picture it is attached to.
					bonusText.setPosition(155.0F * ScreenScale.scaleX - bonusText.getWidth() / 2.0F,
							158.0F * ScreenScale.scaleY - bonusText.getHeight() / 2.0F);
					slider.tileGrid.attachChild(bonusText);
				}
				// The caption joins title and description with a colon, is centre-aligned with
				// room for 200 characters, and is centred on design point (240, 467).
				ChangeableText captionText = new ChangeableText(0.0F, 0.0F, Fonts.bodyFont,
						tip.title + ": " + tip.description, HorizontalAlign.CENTER, 200);
				slider.captionText = captionText;
				captionText.setPosition(240.0F * ScreenScale.scaleX - captionText.getWidth() / 2.0F,
						467.0F * ScreenScale.scaleY - captionText.getHeight() / 2.0F);
				captionText.setColor(0.19921875F, 0.16015625F, 0.08203125F);
				slider.attachChild(captionText);
				// The tick is attached to the picture so it moves and hides with it, and it starts
				// hidden.
				DraggableSprite tickSign = new DraggableSprite(95.0F, 56.0F, 114.0F, 116.0F,
						(TextureRegion) levelRef.game.sharedData.resolveValue("TickSign"), zIndex);
				slider.tickSign = tickSign;
				slider.tileGrid.attachChild(tickSign);
				tickSign.setVisible(false);
				// Tips that are already enabled get their enabled look at build time, with one
				// extra state step for master and toggle tips.
				if (slider.isAnyEnabled())
				{
					slider.markEnabled();
					if (tip instanceof MasterTip)
						slider.applyMasterState();
					else if (tip instanceof ToggleTip)
						slider.applyToggleState();
				}
				controller.sliders.add(slider);
			}
		}


		controller.background = new DraggableSprite(384, 0, 97, 98,
				(TextureRegion) levelRef.game.sharedData.resolveValue("CloseBtn"),
				controller.owner.nextZIndex() + HelpDialog.LAYER_OFFSET);

		controller.tiles = new ArrayList<>();

		// One button per tip, 115 design units apart from x=61: the third button (i=2) lands at
		// 291.
		for (int i = 0; controller.tileController != null && i < controller.tileController.target.size(); i++)
		{
			Log.i("Textures", "Name: " + controller.tileController.target.get(i).label
					+ "Btn");
			controller.tiles.add(new NumberSprite(
					Math.round(i * 115 + 61), 98, 128, 102,
					(TiledTextureRegion) levelRef.game.sharedData
							.resolveValue(controller.tileController.target.get(i).label
									+ "Btn"),
					0, controller.owner.nextZIndex() + HelpDialog.LAYER_OFFSET));
		}

		// A single button is kept but made invisible
		if (controller.tiles.size() == 1)
		{
			// The button still takes touches; handleTouch consumes a tap on it without changing
			// the selection.
			controller.tiles.get(0).setBlendFunction(
					GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			controller.tiles.get(0).setAlpha(0);
		}


		// handleTouch acts on this buy button only while it is visible.
		controller.label = new TextPanel(controller.owner.nextZIndex() + HelpDialog.LAYER_OFFSET,
				(TextureRegion) levelRef.game.sharedData.resolveValue("ShopBuyBtn"));



		// The coins panel's background also serves as the tap target that opens the shop.
		controller.panel = new CoinsPanel(levelRef.game,
				gameData.preferenceStore,
				controller.owner.nextZIndex()
						+ HelpDialog.LAYER_OFFSET);

		// Everything starts hidden until showDetail.
		controller.setAllVisible(false);


		purchaseHandlers = new TaskHandlerMapHolder.Type();
	}

	// ── Event processing ──────────────────────────────────────────────────────
	@Override
	public final boolean handleTouch(TouchEvent evt)
	{
		Log.i("DATA", "MYDATA processTap SHOP CONTROLLER");
		float tx = evt.getX();
		float ty = evt.getY();

		// Header tap switches to the shop
		if (controller.panel.background.contains(tx, ty))
		{
			SoundBank.clickSound.play();
			// hideDetail runs first, so the help widgets are hidden and their touch areas are
			// queued for removal before the shop is shown.
			hideDetail();

			scene.game.tutorialPanel.show();
			scene.game.activeButton = scene.game.tutorialPanel;
			return true;
		}
		// Item icon buttons
		for (int i = 0; i < controller.tiles.size(); i++)
		{




			if (controller.tiles.get(i).contains(tx, ty))
			{
				// With a single item there is nothing to switch, so the tap is swallowed silently.
				if (controller.tiles.size() > 1)
				{
					SoundBank.clickSound.play();
					selectedIndex = i;
					controller.selectIndex(i);
				}
				return true;
			}
		}

		// Buy button
		if (controller.label.contains(tx, ty))
		{
			// A hidden buy button still consumes taps in its area.
			if (controller.label.isVisible())
			{





				// The purchase uses the slider at selectedIndex, so at least one slider must exist
				// whenever the buy button is visible.
				Tip goodType = controller.sliders.get(selectedIndex).currentTip;

				boolean listEmptyMaybe = purchaseHandlers.get(goodType.getClass())
						.perform(scene, goodType);

				// A false result from the handler sends the player to the shop's coins tab (tab 1)
				// and closes this dialog.
				if (!listEmptyMaybe)
				{
					SoundBank.clickSound.play();
					hideDetail();
					ShopDialog shop = scene.game.tutorialPanel;
					shop.show();
					shop.selectedTab = 1;
					shop.view.showTab(1);
					scene.game.activeButton = scene.game.tutorialPanel;
				}
			}
			return true;
		}



		for (TipOverlay slider : controller.sliders)
		{
			if (slider.tileGrid.contains(tx, ty))
			{

				// Whichever picture is tapped, the check is made on the selected slider: only an
				// enabled master tip reacts, by calling the scene's applyMasterTip and closing the
				// dialog.
				if (controller.sliders.get(selectedIndex).currentTip instanceof MasterTip
						&& controller.sliders.get(selectedIndex).isAnyEnabled())
				{
					scene.applyMasterTip();
					hideDetail();
					return true;
				}
			}
		}

		// Taps outside every widget are not consumed.
		return false;
	}


	public final void hideDetail()
	{
		// Reverses showDetail: clears pendingLoad, makes the game's helpDialog visible again and
		// hides the widgets.
		scene.game.pendingLoad = false;
		scene.game.helpDialog.setVisible(true);
		controller.setAllVisible(false);
		// Touch areas are changed through runOnUpdateThread, so the lists are edited on the
		// engine's update thread rather than in the middle of touch handling.
		ScreenScale.activity.getEngine().runOnUpdateThread(
				new TouchAreaUpdateTask(this, 1));
		detailShown = false;
	}
	public final void showDetail()
	{
		// The coins are refreshed and the remembered index is reselected on every opening, so the
		// dialog reopens on the last item viewed.
		scene.game.pendingLoad = true;
		scene.game.helpDialog.setVisible(false);
		controller.setAllVisible(true);

		controller.panel.updateMoney();
		controller.selectIndex(selectedIndex);

		ScreenScale.activity.getEngine().runOnUpdateThread(
				new TouchAreaUpdateTask(this, 0));
		detailShown = true;
	}
}
