/*
 * A level with five cobwebs, a broom, and a button that opens a hidden 3x3 keypad panel. While the
 * broom is selected, each move event over a web fades it a little, and a web that reaches zero
 * alpha is queued for detaching on the update thread. Keypad digits build up in input, and once
 * input contains the answer the level plays success, hides the panel, fades out the door and
 * notifies the HUD. While the panel is visible, it takes every down touch that the broom and the
 * tab button did not handle.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.core.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;

public class TabScene2 extends LevelScene {

    public ArrayList<DraggableSprite> webSprites;

    /**
     * Never cleared, so digits from earlier presses can combine with later ones to form the
     * answer.
     */
    public String input = "";
    public final String answer = "63951";
    public SpriteWithItems tabPanel;

    public DraggableSprite broom;
    public TouchRect tabButton;

    public TabScene2(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
    public final void loadScene() {
		levelName = "1005";
        createDoor(132, 130, 512, 512, true);

		webSprites = new ArrayList<DraggableSprite>();
		webSprites.add(new DraggableSprite(0, 28, loadRegion(256, 256,
				Strings.pathOf(new StringBuilder("stage"), levelName, "/web_1.png")), nextZIndex()));
		webSprites.add(new DraggableSprite(179, 0, loadRegion(256, 256,
				Strings.pathOf(new StringBuilder("stage"), levelName, "/web_3.png")), nextZIndex()));
		webSprites.add(new DraggableSprite(303, 45, loadRegion(256, 256,
				Strings.pathOf(new StringBuilder("stage"), levelName, "/web_5.png")), nextZIndex()));
		webSprites.add(new DraggableSprite(356, 52, loadRegion(256, 512,
				Strings.pathOf(new StringBuilder("stage"), levelName, "/web_6.png")), nextZIndex()));
		webSprites.add(new DraggableSprite(69, 0, loadRegion(256, 256,
				Strings.pathOf(new StringBuilder("stage"), levelName, "/web_9.png")), nextZIndex()));

        for(DraggableSprite webSprite : webSprites) {
			addSprite(webSprite);
        }

		broom = new DraggableSprite(377, 270, loadRegion(128, 256,
				Strings.pathOf(new StringBuilder("stage"), levelName, "/broom.png")), nextZIndex());
		addSprite(broom);

		tabPanel = new SpriteWithItems(2,
			183, 261, 359, loadRegion(512, 512,
			Strings.pathOf(new StringBuilder("stage"), levelName, "/tab.png")), nextZIndex());

        ArrayList<TouchRect> tabItems = new ArrayList<TouchRect>();
        // The items are assigned after construction, and later code casts them back to ArrayList
        // of TouchRect.
        tabPanel.items = tabItems;

		// Keys are listed row by row, three per row, so a key's list index plus one is its digit;
		// for example, the middle key of the second row, at (98,139), is index 4, which gives
		// digit 5.
		tabItems.add(new TouchRect(30, 49, 60, 82, nextZIndex()));
		tabItems.add(new TouchRect(98, 49, 60, 82, nextZIndex()));
		tabItems.add(new TouchRect(165, 49, 60, 82, nextZIndex()));

        tabItems.add(new TouchRect(30, 139, 60, 82, nextZIndex()));
        tabItems.add(new TouchRect(98, 139, 60, 82, nextZIndex()));
        tabItems.add(new TouchRect(165, 139, 60, 82, nextZIndex()));

        tabItems.add(new TouchRect(30, 227, 60, 82, nextZIndex()));
        tabItems.add(new TouchRect(98, 227, 60, 82, nextZIndex()));
        tabItems.add(new TouchRect(165, 227, 60, 82, nextZIndex()));

        // The keys are children of the panel so that they appear and hide together with it. They
        // are also registered below as touch areas, so their taps reach this handler.
        for(TouchRect tab : tabItems) {
            tabPanel.attachChild(tab);
        }

        tabPanel.setVisible(false);
        for(TouchRect tabItem : (ArrayList<TouchRect>) tabPanel.items) {
            registerArea(tabItem);
        }
        attachEntity(tabPanel);

		tabButton = new TouchRect(95, 318, 54, 68, nextZIndex());
		addShape(tabButton);

		super.loadScene();
    }

    @Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, float pX, float pY) {
        try {
            if (game.locked) return false;

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pX, pY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {

                if (broom.equals(pTouchArea)) {
                    showSprite(broom);
                    return true;
                }

                // The tab button is tested before the panel, so tapping it while the panel is open
                // leaves the panel open.
                if (tabButton.equals(pTouchArea)) {
                    SoundBank.clickSound.play();

                    tabPanel.setVisible(true);
                    return true;
                }

                // An open panel takes the touch in every case. A tap inside it may hit a key, and
                // a tap anywhere outside it closes the panel.
                if (tabPanel.isVisible()) {
                    if (tabPanel.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                        for (TouchRect item : (ArrayList<TouchRect>) tabPanel.items) {
                            if (item.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                                SoundBank.clickSound.play();

                                // keys are numbered 1..9, the code may appear anywhere in the typed digits
                                input += tabPanel.items.indexOf(item) + 1;

                                // For example, pressing 1, 6, 3, 9, 5, 1 gives 163951, which
                                // contains the answer.
                                if (input.contains(answer)) {
                                    SoundBank.successSound.play();

                                    tabPanel.setVisible(false);
                                    fadeOutDoor();
                                    game.hud.notifySolved();
                                }
                                break;
                            }
                        }
                    } else {
                        tabPanel.setVisible(false);
                    }
                    return true;
                }
            }

            // sweeping with the selected broom fades the webs away
            for (DraggableSprite webSprite : webSprites) {
                // Only drag (move) events count, and only when the broom is selected and the
                // touched area is this web.
                if (pSceneTouchEvent.isActionMove() && isSelected(broom) && webSprite.equals(pTouchArea)) {
                    // The clamp makes alpha land on exactly 0 even when repeated 0.01 float steps
                    // overshoot, which the equality test below relies on; starting from 1, about
                    // 100 moves remove a web.
                    webSprite.setAlpha(Math.max(0, webSprite.getAlpha() - 0.01f));

                    if (webSprite.getAlpha() == 0) {
                        // Removal is queued as a DetachTask on the engine's update thread instead
                        // of being done inside the touch callback.
                        ScreenScale.activity.runOnUpdateThread(new DetachTask(this, webSprite));
                    }

                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
	}

    @Override
    public final void complete() {
        fadeOutDoor();
    }

    @Override
	public final void onIdle() {
    }
}
