/*
 * Runs a drag-and-drop level with four pieces and four drop targets. A press on an unplaced piece
 * selects it, move events drag every selected piece, and a release deselects all pieces and places
 * any piece whose centre lies inside a target, storing that target's list position in the piece's
 * index. Once placedCount reaches 4, each piece's index must equal its own list position. The
 * first mismatch sends every piece home and zeroes the count; otherwise the door fades out.
 * pieces, targets and homePositions are all matched by the same position i.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class DragPuzzleScene extends LevelScene
{
    /**
     * Holds DraggableSprite entries in creation order; a piece's position in this list is the
     * target index it must land on.
     */
    public ArrayList pieces;
    /**
     * TouchRect drop zones; a zone's list position is what gets stored in the index of a piece
     * placed on it.
     */
    public ArrayList targets;
    /**
     * Counts placements since the last reset; the solution check runs only when it equals 4.
     */
    public int placedCount;
    /**
     * Unscaled home coordinates, with row i for piece i, equal to the positions createScene gives
     * the pieces; resetPieces multiplies them by ScreenScale. There are four rows, so pieces may
     * hold at most four entries when resetting.
     */
    public final float homePositions[][] = {
        {
            -6F, 160F
        }, {
            -9F, 356F
        }, {
            372F, 85F
        }, {
            146F, 434F
        }
    };

    @Override
    public final void onSolved()
    {
        fadeOutDoor();
    }

    /**
     * Sends every piece back to its scaled home row, stops its modifiers, calls fadeOut and marks
     * it unplaced with index -1 so onAreaTouched can select it again. placedCount is zeroed inside
     * the loop, so an empty list leaves it unchanged.
     */
    public final void resetPieces()
    {
        for (int i = 0; i < pieces.size(); i++)
        {
            DraggableSprite s = (DraggableSprite)pieces.get(i);
            s.setPosition(homePositions[i][0] * ScreenScale.scaleX, homePositions[i][1] * ScreenScale.scaleY);
            s.clearEntityModifiers();
            s.fadeOut();
            s.index = -1;
            placedCount = 0;
        }
    }

    /**
     * Left empty: the solution is checked on touch release in onSceneTouchEvent.
     */
    @Override
    public final void checkSolved()
    {
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y)
    {
        try
        {
            // While the game locks input, no piece can be picked up.
            if (game.inputLocked)
            {
                return false;
            }
            // Touches that the base scene handles are consumed before any piece is tested.
            if (!super.onAreaTouched(event, area, x, y))
            {
                if (event.isActionDown())
                {
                    DraggableSprite s;
                    for(Iterator iterator = pieces.iterator(); iterator.hasNext();)
                    {
                        s = (DraggableSprite)iterator.next();
                        // Only a piece with index -1, not yet placed, can be picked. The first
                        // match wins and stores its grab offset for applyDragPosition.
                        if(s.equals(area) && s.index == -1)
                        {
                            SoundBank.soundL.play();
                            s.selected = true;
                            s.captureTouchOffset(event);
                            return true;
                        }
                    }
                }
                return false;
            } else
            {
                return true;
            }
        }
        catch (Exception e)
        {
        }
        // An exception anywhere in the handler is swallowed, and the touch is reported as
        // unhandled.
        return false;
    }

    @Override
    public final boolean onSceneTouchEvent(Scene scene, TouchEvent event)
    {
        try
        {
            // Each move event repositions every selected piece.
            if (event.isActionMove())
            {
                DraggableSprite s;
                for(Iterator iterator = pieces.iterator(); iterator.hasNext();)
                {
                    s = (DraggableSprite)iterator.next();
                    if(s.selected)
                    {
                        s.applyDragPosition(event.getX(), event.getY());
                    }
                }
            }

            if (event.isActionUp())
            {
                DraggableSprite s;
                for(Iterator iterator = pieces.iterator(); iterator.hasNext();)
                {
                    s = (DraggableSprite)iterator.next();
                    // A release clears the selection on every piece, not only the dragged one, and
                    // then tests that piece against each target.
                    s.selected = false;
                    Iterator iterator1 = targets.iterator();
                    TouchRect t;
                    do
                    {
                        if(!iterator1.hasNext())
                            break;
                        t = (TouchRect)iterator1.next();
                        // The piece's centre decides the drop; a piece whose shown flag is already
                        // set is skipped.
                        if(t.contains(s.getCenterX(), s.getCenterY()) && !s.shown)
                        {
                            SoundBank.soundD.play();
                            // The target's list position becomes the piece's index; for example, a
                            // drop on the second target stores 1.
                            s.index = targets.indexOf(t);
                            s.fadeIn();
                            placedCount = 1 + placedCount;
                        }
                    } while(true);
                }

                // Example: mouse on target 0, blood-bank on 1, fly on 2 and bone on 3 passes. If
                // mouse and bone swap, piece 0 holds 3, so every piece is reset.
                if(placedCount == 4)
                {
                    // solved only when every piece sits on the target with its own index
                    boolean solved = true;
                    for(int idx = 0; idx < pieces.size(); idx++)
                    {
                        if(((DraggableSprite)pieces.get(idx)).index != idx)
                        {
                            resetPieces();
                            solved = false;
                            break;
                        }
                    }

                    if(solved)
                    {
                        // Calls fadeOutDoor directly, the same call onSolved makes.
                        fadeOutDoor();
                    }
                }
            }
        }
        catch (Exception e)
        {
        }

        // The base handler always runs last, even after a swallowed exception.
        return super.onSceneTouchEvent(scene, event);
    }

    @Override
    public final void createScene()
    {
        // Set first because every asset path below is built from it.
        levelName = "37";
        createDoor(150F, 140F, 256, 512, false);

        pieces = new ArrayList();
        pieces.add(new DraggableSprite(-6F, 160F, 60F, 34F, loadRegion(64, 64, (new StringBuilder()).append("stage")
            .append(levelName).append("/mouse.png").toString()), nextZIndex()));
        pieces.add(new DraggableSprite(-9F, 356F, 59F, 67F, loadRegion(64, 128, (new StringBuilder()).append("stage")
                .append(levelName).append("/blood-bank.png").toString()), nextZIndex()));
        pieces.add(new DraggableSprite(372F, 85F, 76F, 70F, loadRegion(128, 128, (new StringBuilder()).append("stage")
            .append(levelName).append("/fly.png").toString()), nextZIndex()));
        pieces.add(new DraggableSprite(146F, 434F, 59F, 21F, loadRegion(64, 32, (new StringBuilder()).append("stage")
            .append(levelName).append("/bone.png").toString()), nextZIndex()));
        DraggableSprite s;
        // Each piece is added to the scene and then, in the for-update, marked unplaced with index
        // -1.
        for(Iterator iterator = pieces.iterator(); iterator.hasNext(); s.index = -1)
        {
            s = (DraggableSprite)iterator.next();
            addSprite(s);
        }

        targets = new ArrayList();
        targets.add(new TouchRect(58F, 417F, 53F, 158F, nextZIndex()));
        targets.add(new TouchRect(371F, 208F, 58F, 58F, nextZIndex()));
        targets.add(new TouchRect(92F, 231F, 58F, 58F, nextZIndex()));
        targets.add(new TouchRect(349F, 402F, 91F, 158F, nextZIndex()));
        // Each target is registered through addDropZone; super.createScene comes last, after all
        // pieces and targets exist.
        for (Iterator iterator1 = targets.iterator(); iterator1.hasNext(); addDropZone((TouchRect)iterator1.next())) ;
        super.createScene();
    }

    public DragPuzzleScene(GameScene pGame)
    {
        super(pGame);
        // Starts with nothing placed; the game scene is shown and resumes updating.
        placedCount = 0;
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }
}
