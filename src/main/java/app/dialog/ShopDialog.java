/*
 * Builds and runs the shop overlay. The constructor assembles a ShopView with a pack tab laid out
 * as a two-column grid, a coins tab with six fixed offers, two tab buttons, a close button and a
 * reusable product popup with a buy button. show pauses the parent scene, attaches the view, marks
 * purchased packs and restores the last tab. handleTouch checks the coins header first, then
 * either the main view or, while goodsShown is set, the popup's close and buy buttons. Purchases
 * go through handlePurchase, which dispatches on the product's class and moves to the coins tab on
 * a false result.
 */
package app.dialog;

import android.util.Log;

import ads.util.Fonts;

import app.game.GameScene;
import app.menu.AchievementPopup;
import shop.CoinsCard;
import shop.ContentPanel;
import shop.ItemCard;
import shop.PanelBase;
import shop.ProgressPanel;
import shop.ShopItemCard;
import app.sound.SoundBank;
import app.task.TaskHandlerMap;
import app.task.TaskTarget;
import app.tasks.GameData;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.ScreenBase;
import app.text.Texts;
import app.text.TouchHandler;

import display.ScreenScale;

import java.util.ArrayList;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

import tips.PersistentTip;
import tips.Tip;
import tips.TimedTip;

public final class ShopDialog extends TouchHandler
{
	public final ShopView view;
	public final ScreenBase parentScene;

	/**
	 * Index into view.tabPages and view.packButtons, where 0 is packs and 1 is coins; it is kept
	 * across show calls.
	 */
	public int selectedTab;

	// ── State ─────────────────────────────────────────────────────────────

	public boolean goodsShown;         // true while product-detail overlay is visible

	// ── Purchase dispatch ─────────────────────────────────────────────────

	public final TaskHandlerMap purchaseHandlers;

	// ── Constructor ───────────────────────────────────────────────────────

	public ShopDialog(GameData purchaseData, ScreenBase sceneRef)
	{
		selectedTab = 0;
		goodsShown  = false;
		parentScene = sceneRef;

		// The view and every widget built here take the parent scene's z index.
		ShopView shopView = new ShopView(sceneRef, purchaseData, sceneRef.getZIndex());
		shopView.parentScene = sceneRef;

		// Background and title
		shopView.background = new DraggableSprite(0.0F, 82.0F, 480.0F, 592.0F,
				(TextureRegion) sceneRef.resources.resolveValue("ShopBack"),
				sceneRef.getZIndex());
		shopView.titleLabel = new DraggableSprite(116.0F, 72.0F, 248.0F, 73.0F,
				(TextureRegion) sceneRef.resources.resolveValue("LabelShopTitle"),
				sceneRef.getZIndex());
		shopView.attachChild(shopView.background);
		shopView.attachChild(shopView.titleLabel);

		shopView.tabPages = new ArrayList<>();

		// Pack tab: item cards laid out in a grid
		ArrayList packGoods = (ArrayList) purchaseData.shopCatalog.packItems;
		int packZIndex = sceneRef.getZIndex();
		ProgressPanel packsTab = new ProgressPanel(packZIndex);
		packsTab.originX = 49;
		packsTab.originY = 268;
		packsTab.spacingX = 190;
		packsTab.spacingY = 180;
		packsTab.columns = 2;
		packsTab.items = new ArrayList<>();
		for (int i = 0; i < packGoods.size(); i++)
		{
			// Card i goes to column i % 2 and row i / 2: card 3 sits at x = 190·1 + 49 = 239, y =
			// 180·1 + 268 = 448.
			int column = i % packsTab.columns;
			int row = i / packsTab.columns;
			int x = packsTab.spacingX * column + packsTab.originX;
			int y = packsTab.spacingY * row + packsTab.originY;
			packsTab.items.add(new ShopItemCard(sceneRef, x, y,
					(PersistentTip) packGoods.get(i), packZIndex));
			Log.i(ProgressPanel.class.getName(), "PackGoods is purchsed = "
					+ ((PersistentTip) packGoods.get(i)).enabled);
		}
		// Each card's position in items is also its index for the touch lookup in handleTouch.
		for (int i = 0; i < packsTab.items.size(); i++)
		{
			packsTab.attachChild(packsTab.items.get(i));
		}
		shopView.tabPages.add(packsTab);

		// Coins tab: six fixed coin offers
		ArrayList coinGoods = (ArrayList) purchaseData.shopCatalog.coinItems;
		int coinZIndex = sceneRef.getZIndex();
		ContentPanel coinsTab = new ContentPanel(coinZIndex);
		coinsTab.attachChild(coinsTab.background = new DraggableSprite(41.0F, 223.0F, 395.0F, 410.0F,
				(TextureRegion) sceneRef.resources.resolveValue("ShopBuyCoinMenu"),
				coinZIndex));
		coinsTab.items = new ArrayList<>();
		// Exactly six offers are read, so coinItems needs at least six entries or get throws
		// IndexOutOfBoundsException; any extra entries are ignored.
		coinsTab.items.add(new CoinsCard(63.0F, 248.0F, (TimedTip) coinGoods.get(0), coinZIndex));
		coinsTab.items.add(new CoinsCard(247.0F, 248.0F, (TimedTip) coinGoods.get(1), coinZIndex));
		coinsTab.items.add(new CoinsCard(63.0F, 373.0F, (TimedTip) coinGoods.get(2), coinZIndex));
		coinsTab.items.add(new CoinsCard(247.0F, 373.0F, (TimedTip) coinGoods.get(3), coinZIndex));
		coinsTab.items.add(new CoinsCard(63.0F, 498.0F, (TimedTip) coinGoods.get(4), coinZIndex));
		coinsTab.items.add(new CoinsCard(247.0F, 498.0F, (TimedTip) coinGoods.get(5), coinZIndex));
		for (int i = 0; i < coinsTab.items.size(); i++)
		{
			coinsTab.attachChild(coinsTab.items.get(i));
			coinsTab.items.get(i).setVisible(true);
		}
		ChangeableText coinsNote = new ChangeableText(238.5F * ScreenScale.scaleX,
				680.0F * ScreenScale.scaleY, Fonts.noteFont, Texts.coinsNote,
				HorizontalAlign.CENTER, 60);
		// The note is created at design x 238.5, then shifted left by half its width so it is
		// centred on that point; it holds up to 60 characters.
		coinsNote.setPosition(coinsNote.getX() - coinsNote.getWidth() / 2.0F, coinsNote.getY());
		coinsTab.attachChild(coinsNote);
		shopView.tabPages.add(coinsTab);

		// Order in tabPages defines the indices used by showTab and selectedTab: packs 0, coins 1.
		for (int i = 0; i < shopView.tabPages.size(); i++)
		{
			shopView.attachChild(shopView.tabPages.get(i));
		}

		// Pack / Coins tab buttons
		shopView.packButtons = new ArrayList<>();
		// Button order must match tab order, since showTab indexes packButtons with the tab index.
		shopView.packButtons.add(new NumberSprite(81.0F, 144.0F, 128.0F, 102.0F,
				(TiledTextureRegion) sceneRef.resources.resolveValue("ShopPackBtn"),
				0, sceneRef.getZIndex()));
		shopView.packButtons.add(new NumberSprite(271.0F, 144.0F, 128.0F, 102.0F,
				(TiledTextureRegion) sceneRef.resources.resolveValue("ShopCoinBtn"),
				0, sceneRef.getZIndex()));
		for (NumberSprite btn : shopView.packButtons)
		{
			shopView.attachChild(btn);
		}

		// Close button
		shopView.attachChild(shopView.closeButton3 = new DraggableSprite(384.0F, 0.0F, 97.0F, 98.0F,
				(TextureRegion) sceneRef.resources.resolveValue("CloseBtn"),
				sceneRef.getZIndex()));

		// Product-detail overlay
		AchievementPopup popup = new AchievementPopup(sceneRef, purchaseData, sceneRef.getZIndex());
		// The popup is built once and reused; it is attached to the view only while a pack's
		// details are shown.
		popup.parentScene = sceneRef;
		popup.attachChild(popup.background = new DraggableSprite(41.0F, 60.0F, 400.0F, 588.0F,
				(TextureRegion) sceneRef.resources.resolveValue("ShopGoods"),
				sceneRef.getZIndex()));
		popup.attachChild(popup.rightButton = new DraggableSprite(384.0F, 0.0F, 97.0F, 98.0F,
				(TextureRegion) sceneRef.resources.resolveValue("CloseBtn"),
				sceneRef.getZIndex()));
		TextureRegion buyRegion = (TextureRegion) sceneRef.resources.resolveValue("ShopBuyBtn");
		popup.attachChild(popup.iconSprite = new TextPanel(sceneRef.getZIndex(), buyRegion));
		shopView.buyPanel = popup;

		view = shopView;

		purchaseHandlers = new TaskHandlerMap();
	}

	public final void show()
	{
		// The parent scene stays paused while the shop is open; the close button unpauses it.
		parentScene.paused = true;
		view.header.updateMoney();

		parentScene.attachChild(view);
		view.setVisible(true);

		// Only pack cards are checked: each card whose item model is enabled switches to its
		// purchased look on every opening.
		ArrayList<ItemCard> cards = view.tabPages.get(0).items;
		for (int i = 0; i < cards.size(); i++)
		{
			ShopItemCard card = (ShopItemCard) cards.get(i);
			if (card.itemModel.enabled)
				card.showPurchased();
		}
		// Reopens on the last selected tab; mode 0 of TouchAreaTask is queued here and mode 1 on
		// close.
		view.showTab(selectedTab);
		ScreenScale.activity.getEngine().runOnUpdateThread(
				new TouchAreaTask(this, 0));
	}

	// ══════════════════════════════════════════════════════════════════════
	//  Touch processing
	// ══════════════════════════════════════════════════════════════════════

	@Override
	public final boolean handleTouch(TouchEvent evt)
	{
		float tx = evt.getX();
		float ty = evt.getY();

		// ── Header tap opens the coins tab ────────────────────────────────
		if (view.header.description.contains(tx, ty))
		{
			SoundBank.clickSound.play();
			// The header is checked before the goodsShown branch, so it works even with the popup
			// open and closes the popup first.
			if (goodsShown)
				hideGoods();
			selectedTab = 1;
			view.showTab(1);
			return true;
		}

		if (goodsShown == false)
		{
			// Close button
			if (view.closeButton3.contains(tx, ty))
			{
				SoundBank.closeSound.play();
				parentScene.paused = false;
				parentScene.detachChild(view);
				view.setVisible(false);
				ScreenScale.activity.getEngine().runOnUpdateThread(
						new TouchAreaTask(this, 1));
				return true;
			}
			// Pack / Coins tab buttons
			for (int i = 0; i < view.packButtons.size(); i++)
			{
				if (view.packButtons.get(i).contains(tx, ty))
				{
					SoundBank.clickSound.play();
					selectedTab = i;
					view.showTab(i);
					return true;
				}
			}

			// Individual item cards (active tab only)
			PanelBase activeTab = view.tabPages.get(selectedTab);
			for (int i = 0; i < activeTab.items.size(); i++)
			{
				// Only the active tab's cards are tested, because hidden tabs keep their cards in
				// their lists.
				if (activeTab.items.get(i).getTouchArea().contains(tx, ty))
				{
					if (selectedTab == 1) // coins tab – buy directly
					{
						handlePurchase(activeTab.items.get(i).getItemData());
						return true;
					}
					// pack tab – show details if not yet purchased
					if (activeTab.items.get(i).getItemData().enabled == false)
					{
						// A tap on an already enabled pack card is not consumed and falls through
						// to return false.
						SoundBank.openSound.play();
						goodsShown = true;
						// Tab 0 is the active one here, since tab 1 returned above, so index i
						// names the same card.
						PersistentTip product = (PersistentTip) view.tabPages.get(0).items
								.get(i).getItemData();

						AchievementPopup panel = view.buyPanel;
						panel.resourceSource = product;

						// The old card, title and description are detached before new ones are
						// attached, so reopening the popup for another pack does not stack
						// children.
						ShopItemCard oldCard = (ShopItemCard) panel.itemCard;
						if (oldCard != null)
							panel.detachChild(oldCard);
						ScreenBase owner = (ScreenBase) panel.parentScene;
						panel.attachChild(panel.itemCard = new ShopItemCard(owner, 149, 200,
								product, owner.getZIndex()));

						ChangeableText oldTitle = (ChangeableText) panel.titleText;
						if (oldTitle != null)
							panel.detachChild(oldTitle);
						ChangeableText title = new ChangeableText(0.0F, 0.0F, Fonts.nameFont,
								product.title);
						panel.titleText = title;
						// The title is centred on design point (240, 380); the description sits
						// below it, centred on the screen width at design y 410, with room for 100
						// characters.
						title.setPosition(240.0F * ScreenScale.scaleX - title.getWidth() / 2.0F,
								380.0F * ScreenScale.scaleY - title.getHeight() / 2.0F);
						title.setColor(0.0F, 0.0F, 0.0F);
						panel.attachChild(title);

						ChangeableText oldDescription = (ChangeableText) panel.descriptionText;
						if (oldDescription != null)
							panel.detachChild(oldDescription);
						ChangeableText description = new ChangeableText(0.0F, 0.0F,
								Fonts.bodyFont, product.description, HorizontalAlign.CENTER, 100);
						panel.descriptionText = description;
						description.setPosition(ScreenScale.width / 2.0F - description.getWidth() / 2.0F,
								410.0F * ScreenScale.scaleY);
						description.setColor(0.0F, 0.0F, 0.0F);
						panel.attachChild(description);

						// Whole prices are shown without a fraction
						float price = product.price;
						// For example, a price of 5.0 shows as 5, while 4.99 shows as 4.99.
						int wholePrice = (int) price;
						TextPanel buyButton = (TextPanel) panel.iconSprite;
						if (wholePrice == price)
							((ChangeableText) buyButton.priceText).setText(Integer.toString(wholePrice));
						else
							((ChangeableText) buyButton.priceText).setText(Float.toString(price));

						// Money is refreshed on each opening, and attaching the popup to the view
						// is what makes it appear.
						panel.header.updateMoney();
						view.attachChild(panel);
						return true;
					}
				}
			}
		}
		else
		{
			// Product-detail overlay open ─────────────────────────────────

			// “CLOSE” button on the overlay
			if (view.buyPanel.rightButton.contains(tx, ty))
			{
				SoundBank.closeSound.play();
				hideGoods();
				return true;
			}

			// “BUY” button on the overlay
			if (((TextPanel) view.buyPanel.iconSprite).contains(tx, ty))
			{
				// Buys the product stored in resourceSource when the popup was opened.
				handlePurchase((PersistentTip) view.buyPanel.resourceSource);
				return true;
			}
		}
		return false;
	}

	// ── Purchase dispatch ─────────────────────────────────────────────────

	public final void handlePurchase(Tip product)
	{
		// The handler is chosen by the product's exact runtime class; its target is the current
		// level when the parent is a GameScene, otherwise the parent itself cast to TaskTarget.
		boolean listEmptyMaybe = purchaseHandlers.get(product.getClass())
				.perform(((parentScene instanceof GameScene)
						? (TaskTarget) ((GameScene) parentScene).currentLevel
						: (TaskTarget) parentScene), product);

		// A false result moves the view to the coins tab and closes the popup, whichever tab the
		// purchase came from.
		if (!listEmptyMaybe)
		{
			// Return to the coins tab and close the overlay
			selectedTab = 1;
			view.showTab(1);
			SoundBank.closeSound.play();
			hideGoods();
		}
	}

	public final void hideGoods()
	{
		// Detaching is all that hides the popup; clearing goodsShown sends taps back to the main
		// view.
		view.detachChild(view.buyPanel);
		goodsShown = false;
	}

}
