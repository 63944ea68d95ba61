/*
 * A stage in which five spots in the room each cycle through a set of items, and the door opens
 * once every spot shows its required item. The cursors array holds the shown index for each group,
 * and solution holds the required one. buildScene fills itemGroups and hotspots in matching order,
 * so a tap on hotspot i cycles group i. onAreaTouched checks all groups after every cycle and,
 * guarded by solvedDone, calls onSolved at most once. onSolved opens the door, which through the
 * overridden fadeOutDoor also grants a reward, and fades in the item shown in group 0.
 */
package app.stage;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import game.achievement.EffectManager;
import game.achievement.RewardTable;

public class ObjectSearchScene extends LevelScene {

    /**
     * Index of the visible item in each group; all start at 0, matching the sprites buildScene
     * leaves visible.
     */
    public final int[] cursors = {
            0, 0, 0, 0, 0
    };
    /**
     * Required index per group. Each entry is below its group's size (5, 5, 5, 4, 3 items), so
     * every target is reachable. From the start, group 0 already matches, and groups 1 to 4 need
     * 2, 4, 3 and 1 taps.
     */
    public final int[] solution = {
            0, 2, 4, 3, 1
    };
    /**
     * One list of sprites per hotspot; the sprite at the group's cursor is the one shown.
     */
    public ArrayList[] itemGroups;
    public ArrayList hotspots;
    private boolean solvedDone = false;

    public ObjectSearchScene(final GameScene game) {
        super(game);

        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    /**
     * Hides group l's current item, advances its cursor with wrap-around and shows the new item.
     */
    public final void cycleGroup(final int l) {
        ((DraggableSprite) this.itemGroups[l].get(this.cursors[l])).setVisible(false);
        // Example: group 3 has 4 items, so from cursor 3 the next value 4 equals the size and the
        // cursor wraps to 0.
        this.cursors[l] = this.cursors[l] + 1 != this.itemGroups[l].size() ? this.cursors[l] + 1 : 0;
        ((DraggableSprite) this.itemGroups[l].get(this.cursors[l])).setVisible(true);
    }

    @Override
    public final void onSolved() {
        this.fadeOutDoor();
        // After the door fade starts, the loop gives fadeIn to the first visible sprite of group 0
        // and stops there.
        Iterator iterator = this.itemGroups[0].iterator();
        while (iterator.hasNext()) {
            DraggableSprite sprite = (DraggableSprite) iterator.next();
            if (sprite.isVisible()) {
                sprite.fadeIn();
                break;
            }
        }
    }

    @Override
    public final void fadeOutDoor() {
        // Adds a reward of 2000 to the game state before the base door fade runs.
        EffectManager manager = EffectManager.getInstance();
        SparseIntArray rewards = RewardTable.rewardIcons;
        manager.addReward(2000, this.game.gameState);
        super.fadeOutDoor();
    }

    @Override
    public final boolean onAreaTouched(final TouchEvent event, final Scene.ITouchArea object, final float x, final float y) {
        try {
            if (this.game.paused) {
                return false;
            } else if (super.onAreaTouched(event, object, x, y)) {
                return true;
            } else if (event.isActionDown()) {
                Iterator iterator = this.hotspots.iterator();
                while (iterator.hasNext()) {
                    TouchRect rect = (TouchRect) iterator.next();
                    if (rect.equals(object)) {
                        SoundBank.tapSound.play();
                        // The rectangle's position in hotspots is the group index, since both
                        // lists are built in the same order.
                        int idx = this.hotspots.indexOf(rect);
                        this.cycleGroup(idx);
                        // solved only when every group shows the item given by the solution
                        for (int i = 0; i < this.cursors.length; i++) {
                            if (this.cursors[i] != this.solution[i]) {
                                return true;
                            }
                        }
                        // This runs only on the first tap that lands on the solution state, not
                        // on a later return to it after cycling away.
                        if (!this.solvedDone) {
                            this.solvedDone = true;
                            this.onSolved();
                        }
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final void buildScene() {
        this.levelName = "2020";
        this.createDoor(156.0F, 163.0F, 512, 512, true);
        this.returnToMap = true;
        this.itemGroups = new ArrayList[5];
        this.itemGroups[0] = new ArrayList();
        this.itemGroups[0].add(new DraggableSprite(191.0F, 187.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/wreath.png"), this.nextZIndex()));
        this.itemGroups[0].add(new DraggableSprite(200.0F, 195.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/shield.png"), this.nextZIndex()));
        this.itemGroups[0].add(new DraggableSprite(197.0F, 188.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/picture.png"), this.nextZIndex()));
        this.itemGroups[0].add(new DraggableSprite(196.0F, 181.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/mirror.png"), this.nextZIndex()));
        this.itemGroups[0].add(new DraggableSprite(190.0F, 106.0F, this.loadRegion(128, 256, "stage" + this.levelName + "/deer.png"), this.nextZIndex()));
        this.itemGroups[1] = new ArrayList();
        this.itemGroups[1].add(new DraggableSprite(333.0F, 413.0F, this.loadRegion(256, 128, "stage" + this.levelName + "/potato.png"), this.nextZIndex()));
        this.itemGroups[1].add(new DraggableSprite(373.0F, 439.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/brick.png"), this.nextZIndex()));
        this.itemGroups[1].add(new DraggableSprite(354.0F, 432.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/gift.png"), this.nextZIndex()));
        this.itemGroups[1].add(new DraggableSprite(369.0F, 422.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/bag.png"), this.nextZIndex()));
        this.itemGroups[1].add(new DraggableSprite(360.0F, 422.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/snowballs.png"), this.nextZIndex()));
        this.itemGroups[2] = new ArrayList();
        this.itemGroups[2].add(new DraggableSprite(2.0F, 401.0F, this.loadRegion(256, 128, "stage" + this.levelName + "/firewood.png"), this.nextZIndex()));
        this.itemGroups[2].add(new DraggableSprite(11.0F, 328.0F, this.loadRegion(128, 256, "stage" + this.levelName + "/suitcase.png"), this.nextZIndex()));
        this.itemGroups[2].add(new DraggableSprite(6.0F, 344.0F, this.loadRegion(256, 256, "stage" + this.levelName + "/cupboard.png"), this.nextZIndex()));
        this.itemGroups[2].add(new DraggableSprite(24.0F, 374.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/stool.png"), this.nextZIndex()));
        this.itemGroups[2].add(new DraggableSprite(2.0F, 314.0F, this.loadRegion(256, 256, "stage" + this.levelName + "/armchair.png"), this.nextZIndex()));
        this.itemGroups[3] = new ArrayList();
        this.itemGroups[3].add(new DraggableSprite(320.0F, 127.0F, this.loadRegion(256, 256, "stage" + this.levelName + "/owl.png"), this.nextZIndex()));
        this.itemGroups[3].add(new DraggableSprite(391.0F, 184.0F, this.loadRegion(128, 256, "stage" + this.levelName + "/overcoat.png"), this.nextZIndex()));
        this.itemGroups[3].add(new DraggableSprite(400.0F, 167.0F, this.loadRegion(64, 128, "stage" + this.levelName + "/bank.png"), this.nextZIndex()));
        this.itemGroups[3].add(new DraggableSprite(402.0F, 165.0F, this.loadRegion(64, 128, "stage" + this.levelName + "/star.png"), this.nextZIndex()));
        this.itemGroups[4] = new ArrayList();
        this.itemGroups[4].add(new DraggableSprite(73.0F, 218.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/coat.png"), this.nextZIndex()));
        this.itemGroups[4].add(new DraggableSprite(54.0F, 219.0F, this.loadRegion(128, 128, "stage" + this.levelName + "/jacket.png"), this.nextZIndex()));
        this.itemGroups[4].add(new DraggableSprite(95.0F, 218.0F, this.loadRegion(64, 256, "stage" + this.levelName + "/onion.png"), this.nextZIndex()));

        for (int i = 0; i < this.itemGroups.length; ++i) {
            Iterator item = this.itemGroups[i].iterator();
            while (item.hasNext()) {
                DraggableSprite sprite = (DraggableSprite) item.next();
                this.attachEntity(sprite);
                // Only the first sprite of each group stays visible, matching the zero cursors.
                if (this.itemGroups[i].indexOf(sprite) != 0) {
                    sprite.setVisible(false);
                }
            }
        }

        // Hotspot order must match itemGroups: entry i covers the spot where group i is drawn.
        this.hotspots = new ArrayList();
        this.hotspots.add(new TouchRect(203.0F, 188.0F, 74.0F, 96.0F, this.nextZIndex()));
        this.hotspots.add(new TouchRect(353.0F, 423.0F, 120.0F, 87.0F, this.nextZIndex()));
        this.hotspots.add(new TouchRect(9.0F, 321.0F, 128.0F, 177.0F, this.nextZIndex()));
        this.hotspots.add(new TouchRect(399.0F, 167.0F, 55.0F, 65.0F, this.nextZIndex()));
        this.hotspots.add(new TouchRect(64.0F, 217.0F, 100.0F, 127.0F, this.nextZIndex()));
        Iterator rect = this.hotspots.iterator();

        while (rect.hasNext()) {
            TouchRect rect1 = (TouchRect) rect.next();
            this.addShape(rect1);
        }
        super.buildScene();
    }
}
