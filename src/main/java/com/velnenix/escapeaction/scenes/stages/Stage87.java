/*
 * Runs a drag puzzle in which five numbered balls start stacked at one spot and must be dragged
 * onto five invisible target spots. Twelve red lines join pairs of balls, or a ball and one of
 * four fixed anchors, and each line's ends are reset from its two circles' centers whenever a ball
 * moves or snaps. Touch-down on a ball selects it in onAreaTouched, moves drag it in
 * onSceneTouchEvent, and touch-up snaps balls onto nearby spots and then checks the values now on
 * the spots. The level passes once every spot holds a ball and the values read in spot order rise,
 * fall, fall and rise again.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage87 extends TopRoom {

    /**
     * The five draggable balls; their list order fixes which value each carries and which rows of
     * ballsForLines refer to them.
     */
    private ArrayList<StageCircle> balls;

    /**
     * Each row holds the two circles whose centers a line joins; row i always drives lines.get(i),
     * so the two must stay the same length and order.
     */
    private StageCircle[][] ballsForLines;
    private ArrayList<StageCircle> staticBalls;
    /**
     * The five hidden target spots; their list index is the position used in the ordering rule in
     * checkDoorOpen.
     */
    private ArrayList<UnseenButton> places;

    private ArrayList<Line> lines;
    /**
     * Set the first time the ordering rule holds, so passLevel runs at most once.
     */
    private boolean isSolved;


    public Stage87(GameScene mainScene) {
        super(mainScene);

    }

    @Override
    protected void initRoom() {
        stageName = "87";
        initSides(138, 146, 256, 512);


        TextureRegion skin = getSkin("stage" + stageName +"/ball.png", 128, 128);

        balls = new ArrayList<StageCircle>();

        // All five balls are created on the same spot, so they start stacked and the player must
        // pull them apart to see the lines.
        balls.add(new StageCircle(205, 266, 70, 70, skin, getDepth()));
        balls.add(new StageCircle(205, 266, 70, 70, skin.deepCopy(), getDepth()));
        balls.add(new StageCircle(205, 266, 70, 70, skin.deepCopy(), getDepth()));
        balls.add(new StageCircle(205, 266, 70, 70, skin.deepCopy(), getDepth()));
        balls.add(new StageCircle(205, 266, 70, 70, skin.deepCopy(), getDepth()));

        // These values are what checkDoorOpen compares; spots are judged by the value of the ball
        // covering them, not by which ball it is.
        balls.get(0).setValue(4);
        balls.get(1).setValue(6);
        balls.get(2).setValue(5);
        balls.get(3).setValue(2);
        balls.get(4).setValue(3);

        // Off-screen anchors so that some lines run out of the visible area
        staticBalls = new ArrayList<StageCircle>();
        staticBalls.add(new StageCircle( -154, 169, 70, 70, skin.deepCopy(), getDepth()));
        staticBalls.add(new StageCircle( 594, 169, 70, 70, skin.deepCopy(), getDepth()));
        staticBalls.add(new StageCircle( -154, 431, 70, 70, skin.deepCopy(), getDepth()));
        staticBalls.add(new StageCircle( 594, 431, 70, 70, skin.deepCopy(), getDepth()));

        // Rows 7, 8, 10 and 11 pair a ball with an off-screen anchor, so those lines run from the
        // ball out past the edge of the play area.
        ballsForLines = new StageCircle[][]{
                {balls.get(0), balls.get(1)},
                {balls.get(0), balls.get(2)},
                {balls.get(0), balls.get(3)},
                {balls.get(0), balls.get(4)},
                {balls.get(1), balls.get(2)},
                {balls.get(1), balls.get(3)},
                {balls.get(1), balls.get(4)},
                {balls.get(1), staticBalls.get(1)},
                {balls.get(1), staticBalls.get(3)},
                {balls.get(2), balls.get(4)},
                {balls.get(2), staticBalls.get(0)},
                {balls.get(2), staticBalls.get(2)},
        };

        lines = new ArrayList<Line>();

        float lineWidth = 5;

        // The width is passed through StagePosition.applyH, so lines get thicker or thinner with
        // the horizontal scale like the other stage sizes.
        for (int i = 0; i < ballsForLines.length; i++) {
            Line line = new Line(ballsForLines[i][0].getCenterX(), ballsForLines[i][0].getCenterY(),
                    ballsForLines[i][1].getCenterX(), ballsForLines[i][1].getCenterY(),
                    StagePosition.applyH(lineWidth));
            lines.add(line);
        }

        for (Line line : lines) {
            attachChild(line);
            line.setColor(1,0,0);
        }

        for (StageCircle ball: balls) {
            attachAndRegisterTouch(ball);
        }

        // Each spot is 50 by 50, smaller than a 70 by 70 ball, so a ball counts as on a spot when
        // it covers the spot's center point.
        places = new ArrayList<UnseenButton>();
        places.add(new UnseenButton(55, 462, 50, 50, getDepth()));
        places.add(new UnseenButton(355, 203, 50, 50, getDepth()));
        places.add(new UnseenButton(72, 203, 50, 50, getDepth()));
        places.add(new UnseenButton(381, 405, 50, 50, getDepth()));
        places.add(new UnseenButton(214, 72, 50, 50, getDepth()));


        super.initRoom();

    }

    /**
     * Resets every line's end points to the current centers of its two circles; it must run after
     * any ball moves, or the lines are left where the ball used to be.
     */
    private void updateLines() {
        for (int i = 0; i < ballsForLines.length; i++) {
            lines.get(i).setPosition(ballsForLines[i][0].getCenterX(), ballsForLines[i][0].getCenterY(),
                    ballsForLines[i][1].getCenterX(), ballsForLines[i][1].getCenterY());
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
        try {
            // Every selected ball follows the finger, and the lines are redrawn on each move event
            // so they track the drag smoothly.
            if (event.isActionMove()) {
                for (StageCircle ball : balls) {
                    if (ball.isSelected()) {
                        ball.drag(event.getX(), event.getY());
                        updateLines();
                    }
                }
            }

            // Selection is cleared before snapping, so a snapped ball is not dragged again by a
            // later move event until it is touched anew.
            if (event.isActionUp()) {
                for (StageCircle ball : balls) {
                    ball.setSelected(false);
                }
                stickToPlaces();
                checkDoorOpen();
            }

        } catch (Exception e) {
        }


        return super.onSceneTouchEvent(pScene, event);
    }

    /**
     * For each spot, finds a ball covering the spot's center and moves it so its own center lands
     * there. A ball that is already centered is skipped without stopping the search, so another
     * ball over the same center can still be snapped, while a ball that does move ends the search
     * for that spot.
     */
    private void stickToPlaces() {
        for (UnseenButton place: places) {
            for (StageCircle ball : balls) {
                if (ball.contains(place.getX() + place.getWidth() / 2, place.getY() + place.getHeight() / 2)) {
                    // Centers the ball on the spot: for a 50-wide spot at left edge x and a
                    // 70-wide ball, the ball's left edge goes to x + 25 - 35, that is x - 10.
                    float placeX = place.getX() + place.getWidth() / 2 - ball.getWidth()/2;
                    float placeY = place.getY() + place.getHeight() / 2 - ball.getHeight()/2;
                    // The success sound plays only when the ball actually moves, not on every
                    // release over a spot it already sits on.
                    if (ball.getX() != placeX || ball.getY() != placeY) {
                        SoundsEnum.SUCCESS.play();
                        ball.setPosition(placeX, placeY);
                        break;
                    }
                }
            }
        }
        // Lines are redrawn once after all snapping, since snapped balls moved without a drag
        // event.
        updateLines();
    }

    /**
     * Reads the value of the ball covering each spot's center into values, indexed by the spot's
     * place in places, then tests the rise-fall pattern.
     */
    private void checkDoorOpen() {
        int[] values = new int[5];
        for (UnseenButton place: places) {
            boolean found = false;
            for (StageCircle ball : balls) {
                if (ball.contains(place.getX() + place.getWidth() / 2, place.getY() + place.getHeight() / 2)) {
                    values[places.indexOf(place)] = ball.getValue();
                    found = true;
                    break;
                }
            }
            // Any empty spot ends the check at once, so the pattern is only tested with all five
            // spots filled.
            if (!found) {
                return;
            }
        }
        // The pattern reads spot 0 < 1 > 2 > 3 < 4; for example, values 4, 6, 5, 2, 3 on spots 0
        // to 4 pass, since 4 < 6, 6 > 5, 5 > 2 and 2 < 3.
        if (!isSolved && values[0] < values[1] && values[1] > values[2] && values[2] > values[3] && values[3] < values[4]) {
            isSolved = true;
            passLevel();
        }

    }

    @Override
    public boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        try {
            if (mainScene.isDialogShowed()) return false;

            if (super.onAreaTouched(touchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            // Only a touch-down that lands on a ball starts a drag; setShift stores where the
            // finger is on the ball so that drag keeps that offset.
            if (touchEvent.isActionDown()) {
                for (StageCircle ball: balls) {
                    if (ball.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        ball.setSelected(true);
                        ball.setShift(touchEvent);
                        return true;
                    }
                }
            }

        } catch (Exception e) {}

        return false;
    }

    /**
     * Fades every line from full opacity to none over one second and hides all balls once the room
     * counts as passed.
     */
    @Override
    public void passLevel() {
        super.passLevel();
        for (Line line : lines) {
            line.registerEntityModifier(new AlphaModifier(1.f, 1, 0));
        }
        for (StageCircle ball: balls) {
            ball.hide();
        }
    }

    @Override
    public void onEnterFrame() {

    }
}
