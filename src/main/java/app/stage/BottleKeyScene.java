/*
 * A fridge-and-bottle puzzle level. Taps on frigZone hand out the three bottles in order. The
 * cabinet zone switches a selected bottle to tile 1. The desk zone steps through a cycle: it
 * toggles frigDoor, parks a tile-1 bottle at bottleSlot as heldBottle, and later hides it. Hiding
 * bottles[2] this way reveals keyButton and sets keyFound. Touching the door while the key is
 * selected opens it.
 */
package app.stage;

import android.graphics.PointF;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.LevelCarousel;
import app.text.NumberSprite;
import app.text.TouchRect;

public class BottleKeyScene extends LevelScene {
    /**
     * This counts how many bottles frigZone has handed out and is also the index of the next one,
     * so handing out stops at bottles.length, which is 3.
     */
    public int bottleClicks;
    public DraggableSprite frigDoor;
    public PointF bottleSlot;
    /**
     * This is the bottle parked at bottleSlot by the desk branch, or null when none is parked.
     */
    public NumberSprite heldBottle;
    public DraggableSprite keyButton;
    public NumberSprite[] bottles;
    public TouchRect desk;
    public TouchRect frigZone;
    public TouchRect cabinetZone;
    /**
     * This is set once bottles[2] has been parked and then cleared by a desk tap. It re-shows the
     * key each time frigDoor appears, until the door opens.
     */
    public boolean keyFound;

    public BottleKeyScene(GameScene gameScene) {
        super(gameScene);
        // These calls make the shared GameScene visible and stop it from ignoring updates.
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void solve() {
        fadeOutDoor();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float touchX, float touchY) {
        try {
            if (this.game.paused) return false;
            // The base level sees the touch first, and if it consumes the touch none of the
            // branches below run.
            if (super.onAreaTouched(event, area, touchX, touchY)) return true;
            if (event.isActionDown()) {
                // 1. Key button
                if (keyButton.contains(event.getX(), event.getY()) &&
                        keyButton.isVisible() && !isInBoard(keyButton)) {
                    showSprite(keyButton);
                    return true;
                }

                // 2. Frig zone → spawn bottle
                if (frigZone.equals(area) && bottleClicks < bottles.length) {
                    // The post-increment hands out bottles[0] on the first tap, then bottles[1],
                    // then bottles[2]. A fourth tap finds bottleClicks == 3 and falls through.
                    NumberSprite bottle = bottles[bottleClicks++];
                    showSprite(bottle);
                    return true;
                }

                // 3. Cabinet zone → switch the selected bottle's tile
                if (cabinetZone.equals(area)) {
                    // Only the first selected bottle is switched. Tile 1 is what the desk branch
                    // later requires before it can park a bottle.
                    for (NumberSprite bottle : bottles) {
                        if (isSelected(bottle)) {
                            SoundBank.successSound.play();
                            LevelCarousel hud = game.hud;
                            hud.highlight.setVisible(false);
                            hud.selectedIndex = -1;
                            bottle.setCurrentTileIndex(1);
                            return true;
                        }
                    }
                }

                // 4. Desk zone (toggle frig door / attach bottle)
                if (desk.equals(area)) {
                    SoundBank.clickSound.play();

                    // When frigDoor is hidden, this tap shows it and removes any parked bottle,
                    // checking first whether that bottle unlocks the key.
                    if (!frigDoor.isVisible()) {
                        // Open frig door
                        if (heldBottle != null) {
                            heldBottle.setVisible(false);
                            // The array element decides, not the texture. bottles[0] uses the same
                            // texture, but only bottles[2] reveals the key.
                            if (heldBottle.equals(bottles[2])) {
                                SoundBank.successSound.play();
                                keyButton.setVisible(true);
                                keyFound = true;
                            }
                            heldBottle = null;
                        }
                        frigDoor.setVisible(true);
                        // This re-shows an already found key on later openings, as long as the
                        // door has not opened.
                        if (keyFound && !door.opened) {
                            keyButton.setVisible(true);
                        }
                    } else {
                        // Close frig door
                        if (keyFound && !isInBoard(keyButton)) {
                            keyButton.setVisible(false);
                        }
                        if (heldBottle == null) {
                            // Parking a bottle returns before frigDoor is hidden. frigDoor
                            // therefore stays visible, and the next desk tap lands in the else
                            // branch below with heldBottle set.
                            for (NumberSprite bottle : bottles) {
                                if (isSelected(bottle) && bottle.getCurrentTileIndex() == 1) {
                                    refreshPanels();
                                    heldBottle = bottle;
                                    bottle.setPosition(bottleSlot.x, bottleSlot.y);
                                    attachEntity(bottle);
                                    return true;
                                }
                            }
                            frigDoor.setVisible(false);
                        } else {
                            // The parked bottle is hidden, but heldBottle stays set. The next tap,
                            // which shows frigDoor again, is where bottles[2] is checked and
                            // heldBottle cleared.
                            heldBottle.setVisible(false);
                            frigDoor.setVisible(false);
                        }
                    }
                    return true;
                }

                // 5. Key on destination → open door
                if (door.equals(area) && isSelected(keyButton)) {
                    refreshPanels();
                    keyButton.setVisible(false);
                    fadeOutDoor();
                    return false;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final void buildScene() {
        String prefix = "stage";
        this.levelName = "61";
        String l = levelName;
        createDoor(245.0F, 175.0F, 256, 512, false);

        // Each bottle texture supplies at least tiles 0 and 1. Tile 0 is the starting look and
        // tile 1 is the one set by the cabinet branch.
        TiledTextureRegion frig = loadTiledRegion(prefix + l + "/bottle1.PNG", 128, 128, 2, 1);
        TiledTextureRegion soup = loadTiledRegion(prefix + l + "/bottle2.PNG", 128, 128, 2, 1);

        // The slot is multiplied by ScreenScale here because it is later passed straight to
        // setPosition.
        bottleSlot = new PointF(58.0F * ScreenScale.scaleX, 325.0F * ScreenScale.scaleY);

        // The order matters, because frigZone hands bottles out by index and only bottles[2]
        // unlocks the key. The third bottle reuses the first texture through deepCopy, so it gets
        // its own region copy.
        bottles = new NumberSprite[]{
                new NumberSprite(0.0F, 0.0F, 31.5F, 74.25F, frig, 0, nextZIndex()),
                new NumberSprite(0.0F, 0.0F, 31.5F, 63.75F, soup, 0, nextZIndex()),
                new NumberSprite(0.0F, 0.0F, 31.5F, 74.25F, frig.deepCopy(), 0, nextZIndex())
        };
        for (NumberSprite bottle : bottles) {
            bottle.setVisible(false);
            addSprite(bottle);
        }

        frigZone = new TouchRect(0.0F, 0.0F, 405.0F, 120.0F, nextZIndex());
        addShape(frigZone);

        frigDoor = new DraggableSprite(-10.0F, 213.0F, 269.0F, 305.0F,
                loadRegion(512, 512, prefix + l + "/frig.png"), nextZIndex());
        frigDoor.setVisible(false);
        addSprite(frigDoor);

        desk = new TouchRect(0.0F, 207.0F, 155.0F, 316.0F, nextZIndex());
        addShape(desk);

        keyButton = new DraggableSprite(57.0F, 358.0F, 56.0F, 31.0F,
                loadRegion(64, 64, prefix + l + "/key.png"), nextZIndex());
        keyButton.setVisible(false);
        addSprite(keyButton);

        cabinetZone = new TouchRect(400.0F, 350.0F, 80.0F, 120.0F, nextZIndex());
        addShape(cabinetZone);

        super.buildScene();
    }
}
