/*
 * Runs a hidden tap-sequence puzzle on a frame of invisible touch cells laid over the scene.
 * initRoom creates cells only on the border of an 8-by-9 grid. Each touched cell flashes briefly
 * and onAreaTouched logs its row and column; when the log contains the target sequence, passLevel
 * opens the door and stops further input.
 */
package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

public class Stage222 extends TopRoom {

    public StageSprite[][] grid;
    public boolean solved;
    public String moveLog;


    // Constructor
    public Stage222(GameScene game) {

        super(game);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    // Set up level
    @Override
    protected final void initRoom() {

        super.stageName = "222";
        String folder = "stage" + stageName;

        initSides(153, 169, 256, 512, true);          // Make the door

        moveLog = "";

        // Rows j run 0-7 and columns i run 0-8.
        grid = new StageSprite[8][9];
        float s = 52.65f;

        // Only the border cells get a sprite
        for (int j = 0; j < grid.length; j++) {
            for (int i = 0; i < grid[0].length; i++) {
                // Skips rows 2-7 in columns 2-6, leaving rows 0-1 full plus columns 0, 1, 7 and 8
                // below them: 18 + 24 = 42 cells.
                if (j > 1 && i > 1 && i < 7) {
                continue;
                }
                // Cells are 52.65 px apart with a -4 offset, so column 8 sits at x ≈ 417.2; alpha
                // 0 keeps them unseen yet touchable.
                grid[j][i] = new StageSprite(-4 + i*s, -4 + j*s, getSkin(folder + "/click.png"), getDepth());
                grid[j][i].setAlpha(0);
                attachAndRegisterTouch(grid[j][i]);
            }
        }

        // Finalise and exit
        super.initRoom();
    }

    //                                                  Action methods
    // Flash a touched cell and check the touch sequence
    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float touchX, float touchY) {

        try {
            // Abort if input is blocked
            if (mainScene.isDialogShowed()) {
                return false;
            }

            // Otherwise see if the panel handled the touch-event already
            if (super.onAreaTouched(event, touchArea, touchX, touchY)) {
                return true;
            }

            if (event.isActionDown() && !solved) {
                for (int j = 0; j < grid.length; j++) {
                    for (int i = 0; i < grid[0].length; i++) {
                        // The null check skips inner positions that never got a sprite.
                        if (grid[j][i] != null && grid[j][i].equals(touchArea)) {
                            SoundsEnum.CLICK.play();
                            grid[j][i].registerEntityModifier(new SequenceEntityModifier(
                                    new AlphaModifier(0.35f, 0, 1),
                                    new AlphaModifier(0.35f, 1, 0)
                                    ));
                            moveLog += "(" + j + "," + i + ")";
                            // contains lets the sequence start anywhere in the log, so taps before
                            // it do not spoil a later correct run; e.g. a tap on row 4, column 7
                            // appends "(4,7)".
                            if (moveLog.contains("(4,7)(7,1)(0,1)(7,1)(0,1)(5,1)(4,0)(7,8)(6,0)(7,8)(4,0)(7,8)(6,0)")) {
                                passLevel();
                            }
                            return true;
                        }
                    }
                }
            }

        } catch (Exception ex) {
        }

        // Return the base behaviour
        return false;
    }

    // Finish the level
    @Override
    public final void passLevel() {

        openDoors();
        solved = true;
        SoundsEnum.SUCCESS.play();
    }
}
