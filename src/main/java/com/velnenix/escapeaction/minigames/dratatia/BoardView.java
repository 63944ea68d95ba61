/*
 * Builds the three-shell game on a table sprite, with a signboard whose row of holes counts
 * consecutive wins. A constructor timer waits for the challenge to begin, then setupBall hides the
 * ball under a shell and starts shuffle, which chains shellsExchange calls until the round's
 * exchange count is done. handleTouch accepts a pick only after the shuffle ends, updates the
 * signboard and calls revealBall, whose finish starts the next round through setupBall or, after
 * the last round, lets isGameComplete turn true. The boolean flags are the shared state that keeps
 * these steps in order.
 */
package com.velnenix.escapeaction.minigames.dratatia;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.MoveBezierModifier;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * creates game board, forwards touches, manages animations for shell and ball
 */
public class BoardView extends Entity{

    /**
     * parent scene
     * used to get texture atlas
     */
    private TopRoom room;

    /**
     * main background sprite
     */
    private StageSprite boardSprite;

    /**
     * sprites for ball in its current position
     */
    private StageSprite ballSprite;

    /**
     * board displaying game progress
     */
    private StageSprite signboardSprite;
    /**
     * ball placement sprites and sprites for balls on signboard
     */
    private ArrayList<StageSprite> ballPlacementSprites;
    /**
     * One hidden ball per round, each attached to its hole; index i is shown when round i is won,
     * and all are hidden again on a miss.
     */
    private ArrayList<StageSprite> ballsSprites;

    /**
     * shell models
     */
    private ArrayList<Shell> shells;

    /**
     * mapping table shell position -> coordinates
     */
    private HashMap<Position, PointF> shellPositionsMap;

    /**
     * shell currently carrying ball
     */
    private Shell shellWithBall;

    /**
     * Overwritten from the current round's properties in setupBall before every shuffle, as are
     * exchangeDuration and exchangeDelay.
     */
    private int exchangesNumber = 25;
    /**
     * shell exchange duration
     */
    private float exchangeDuration = 0.25f;
    /**
     * delay after shell exchange animation
     */
    private float exchangeDelay = 0.1f;

    /**
     * shell game phases indicator
     */
    private boolean drataTiaCycleActive;

    /**
     * True while an exchange animation runs on the first or second shell of a pair; shuffle waits
     * for both flags to be false before starting the next exchange.
     */
    private boolean shell1Animating;
    private boolean shell2Animating;
    /**
     * These flags gate handleTouch: shuffleEnded is set once the last exchange finishes,
     * ballRevealed lasts from revealBall until the next setupBall, and gameComplete turns every
     * later touch into a no-op.
     */
    private boolean shuffleEnded;
    private boolean ballRevealed;
    private boolean irregularMovePath;
    private boolean gameComplete;

    private Random random;

    /**
     * currentGameNumber is both the index of the round being played and the count of consecutive
     * wins shown on the signboard.
     */
    private DrataTia.GameProperties[] gamesProperties;
    private int gamesNumber;
    private int currentGameNumber;


    public BoardView(final TopRoom room, DrataTia.GameSet gameSet, boolean irregularMovePath) {
        this.room = room;
        random = new Random();

        gamesProperties = gameSet.getGames();
        gamesNumber = gamesProperties.length;

        //start at first move
        currentGameNumber = 0;

        this.irregularMovePath = irregularMovePath;

        final TextureRegion shellTextureRegion = room.getSkin("minigames/dratatia/Cup.png", 128, 128);
        // List order stays fixed while the shells' positions change, so shuffle can pick shells by
        // list index.
        shells = new ArrayList<Shell>(3) {{
            add(new Shell(Position.LEFT, shellTextureRegion));
            add(new Shell(Position.CENTER, shellTextureRegion));
            add(new Shell(Position.RIGHT, shellTextureRegion));
        }};

        shellPositionsMap = new HashMap<Position, PointF>() {{
            put(Position.LEFT,   new PointF(StagePosition.applyH(51f),  StagePosition.applyV(-15f)));
            put(Position.CENTER, new PointF(StagePosition.applyH(182f), StagePosition.applyV(-15f)));
            put(Position.RIGHT,  new PointF(StagePosition.applyH(313f), StagePosition.applyV(-15f)));
        }};

        boardSprite = new StageSprite(0f, 0f, 480f, 196f,
                room.getSkin("minigames/dratatia/table.png", 512, 256),
                0);
        attachChild(boardSprite);
        for (Shell shell : shells) {
            PointF pointF = shellPositionsMap.get(shell.getOnboardPosition());
            shell.setPosition(pointF.x, pointF.y);
            // All shells start on one z layer; shellsExchange later reorders them, and
            // boardSprite.sortChildren applies the order.
            shell.setZIndex(1);
            boardSprite.attachChild(shell);
        }
        // The ball is a child of the table, not of a shell, so it does not follow shell moves;
        // setBallPosition places it each time it is shown.
        ballSprite = new StageSprite(0f, 0f, 50f, 50f,
                room.getSkin("minigames/dratatia/ball.png", 64, 64), 0);
        ballSprite.setVisible(false);
        boardSprite.attachChild(ballSprite);

        signboardSprite = new StageSprite(60f, -454f, 361f, 307f,
                room.getSkin("minigames/dratatia/board.png", 512, 256),
                0);
        attachChild(signboardSprite);

        ballPlacementSprites = new ArrayList<StageSprite>(gamesNumber);
        ballsSprites = new ArrayList<StageSprite>(gamesNumber);

        // Shrinks the holes when there are more than four rounds so the row fits the 361-wide
        // signboard. For 5 rounds, scale is 4.5/6 = 0.75, giving 39-wide holes, 9.75 gaps and a
        // left margin of (361 - 195 - 39) / 2 = 63.5. With four rounds, scale is 1 and the margin
        // is (361 - 208 - 39) / 2 = 57.
        float scale = (gamesNumber > 4)? 4.5f/(gamesNumber + 1) : 1f;

        float placementWidth = 52f*scale;
        float placementHeight = 51f*scale;
        float widthOffset = 13f*scale;
        float leftMargin = (361f - (gamesNumber * placementWidth) - (gamesNumber - 1) * widthOffset) / 2f;
        for(int i = 0; i < gamesNumber; i++){
            // The y offset 25 × (1 - scale) lowers smaller holes, for example to 216.25 at scale
            // 0.75.
            ballPlacementSprites.add(new StageSprite(
                    leftMargin + i*(placementWidth + widthOffset), 210f + 25f*(1f - scale),
                    placementWidth, placementHeight,
                    room.getSkin("minigames/dratatia/hole.png", 64, 64),
                    0));
            signboardSprite.attachChild(ballPlacementSprites.get(i));
            StageSprite ballSprite = new StageSprite(0f, 0f, 50f*scale, 50f*scale,
                    room.getSkin("minigames/dratatia/ball.png", 64, 64), 0);
            ballSprite.setVisible(false);
            ballPlacementSprites.get(i).attachChild(ballSprite);
            ballsSprites.add(ballSprite);
        }

        boardSprite.sortChildren();

        // Re-arms itself every 0.1 s until the ChallengeRoom reports that the challenge began,
        // then starts the first round once. For any other room type the callback runs once and
        // starts nothing.
        this.registerUpdateHandler(new TimerHandler(.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler handler) {
                if(room instanceof ChallengeRoom) {
                    if(!((ChallengeRoom) room).isChallengeBegan()){
                        handler.reset();
                    } else {
                        setupBall(true);
                    }
                }
            }
        }));
    }

    public boolean contains(float x, float y){
        return boardSprite.contains(x, y);
    }

    /**
     * Always consumes the touch. A pick counts only on touch-down while a round is active, its
     * shuffle has finished and the ball is not yet revealed.
     */
    public boolean handleTouch(TouchEvent pSceneTouchEvent) {
        if(gameComplete)
            return true;

        if (pSceneTouchEvent.isActionDown() && currentGameNumber < gamesNumber && drataTiaCycleActive && shuffleEnded && !ballRevealed) {
            if(shellWithBall == null)
                return true;

            for (Shell shell : shells){
                if (shell.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
                    // A wrong shell is lifted as well, progress drops to 0 and every signboard
                    // ball is hidden, so the next shuffle uses the first round's settings again.
                    if(!shell.equals(shellWithBall)){
                        SoundsEnum.CLICK.play();
                        shell.reveal(null);
                        currentGameNumber = 0;
                        for(StageSprite ball : ballsSprites)
                            ball.setVisible(false);
                    } else {
                        SoundsEnum.SUCCESS.play();
                        // Since any miss resets currentGameNumber, this hole index equals the
                        // number of wins so far in the streak; the fade-in runs only if that ball
                        // was hidden.
                        final StageSprite ball = ballsSprites.get(currentGameNumber);
                        if(!ball.isVisible()){
                            ball.setVisible(true);
                            ball.registerEntityModifier(new AlphaModifier(1f, 0f, 1f));
                        }
                        currentGameNumber++;
                    }
                    // If rounds remain, the reveal finishes and then setupBall(false) shuffles
                    // again, with the same shell still holding the ball. After the last win the
                    // reveal plays and gameComplete turns true 1.5 s later.
                    if(currentGameNumber < gamesNumber){
                        revealBall(new EntityModifierListenerAdapter(){
                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                setupBall(false);
                            }
                        });
                    } else {
                        registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                gameComplete = true;
                            }
                        }));
                        revealBall(null);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Start shell exchange animation between two shells.
     *
     * @param shell1
     * @param shell2
     * @param time in seconds
     * @param delay in seconds
     */
    private void shellsExchange(Shell shell1, Shell shell2, float time, float delay) {
        // centerX is the midpoint of the pair; for example, shells at x 51 and 313 give 182.
        float deviation = Math.abs(shell1.getX() - shell2.getX());
        float startPosition = (shell1.getX() < shell2.getX())? shell1.getX() : shell2.getX();
        float centerX = startPosition + deviation / 2;

        MoveBezierModifier bezierModifier = new MoveBezierModifier();
        SequenceEntityModifier shell1Move;
        SequenceEntityModifier shell2Move;
        // Each path runs from the shell's own x to the other shell's x at shell1's y. It bends
        // through a point at centerX, offset +65 in y for shell1 and -55 for shell2, so the two
        // arcs pass on opposite sides.
        if(!irregularMovePath){
            shell1Move = bezierModifier.getSequence(time,
                    shell1.getX(),      shell1.getY(),
                    shell2.getX(),      shell1.getY(),
                    centerX,            shell1.getY() + StagePosition.applyV(65f),
                    .05f);
            shell2Move = bezierModifier.getSequence(time,
                    shell2.getX(),      shell1.getY(),
                    shell1.getX(),      shell1.getY(),
                    centerX,            shell1.getY() - StagePosition.applyV(55f),
                    .05f);
        } else {
            // The irregular variant shifts each bend point sideways by 150 to 250 units. The
            // direction is random and chosen separately for each shell, so the arcs swing beyond
            // the pair.
            shell1Move = bezierModifier.getSequence(time,
                    shell1.getX(),      shell1.getY(),
                    shell2.getX(),      shell1.getY(),
                    centerX + ((Math.random() > .5)? 1 : -1) * StagePosition.applyH((float)Math.random()*100f + 150f),
                    shell1.getY() + StagePosition.applyV(65f),
                    .05f);
            shell2Move = bezierModifier.getSequence(time,
                    shell2.getX(),      shell1.getY(),
                    shell1.getX(),      shell1.getY(),
                    centerX + ((Math.random() > .5)? 1 : -1) * StagePosition.applyH((float)Math.random()*100f + 150f), shell1.getY() - StagePosition.applyV(55f),
                    .05f);
        }

        // The moving shell1 is drawn on top, shell2 behind and the idle shell between; with the
        // 1.15 and 0.85 scale pulses, this reads as shell1 passing in front.
        for(Shell shell : shells){
            if(shell.equals(shell1))
                shell.setZIndex(3);
            else if(shell.equals(shell2))
                shell.setZIndex(1);
            else
                shell.setZIndex(2);
        }

        boardSprite.sortChildren();

        // The flag stays true until the whole parallel group has finished: the move, the scale
        // pulse and the DelayModifier. shuffle reads the flag to know when the next exchange may
        // start.
        shell1.registerEntityModifier(new ParallelEntityModifier(new EntityModifierListenerAdapter(){
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                shell1Animating = true;
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                shell1Animating = false;
            }
        }, shell1Move, new SequenceEntityModifier(
                new ScaleModifier(time/2, 1f, 1.15f),
                new ScaleModifier(time/2, 1.15f, 1f)), new DelayModifier(delay)));
        shell2.registerEntityModifier(new ParallelEntityModifier(new EntityModifierListenerAdapter(){
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                shell2Animating = true;
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                shell2Animating = false;
            }
        }, shell2Move, new SequenceEntityModifier(
                new ScaleModifier(time/2, 1f, .85f),
                new ScaleModifier(time/2, .85f, 1f)), new DelayModifier(delay)));
    }

    /**
     * Start shell shuffle cycle.
     *
     * @param shuffles number of shells exchanges
     * @param time one exchange duration
     * @param delay between two exchanges
     */
    private void shuffle(final int shuffles, final float time, final float delay) {
        // Re-arms every 1/30 s. A new exchange starts only when neither shell of the previous pair
        // is animating, and count tracks how many exchanges have started.
        registerUpdateHandler(new TimerHandler(1/30f, new ITimerCallback() {
            int count = 0;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if(count < shuffles){
                    if(!shell1Animating && !shell2Animating){
                        // Picks two distinct list indices from 0 to 2; the loop redraws until the
                        // second differs, so draws of 1, then 1, then 0 give the pair (1, 0).
                        int shell1Index = random.nextInt(3);
                        int shell2Index = shell1Index;
                        while(shell1Index == shell2Index)
                            shell2Index = random.nextInt(3);
                        shellsExchange(shells.get(shell1Index), shells.get(shell2Index), time, delay);
                        count++;
                    }
                    pTimerHandler.reset();
                } else {
                    // After the last exchange starts, polling continues until it finishes. Then
                    // shuffleEnded is set, which handleTouch requires before it accepts a pick.
                    if(shell1Animating || shell2Animating){
                        pTimerHandler.reset();
                    } else {
                        shuffleEnded = true;
                    }
                }
            }
        }));
    }

    private void startGameCycle() {
    }

    /**
     * Put ball under random shell.
     *
     * @param firstTime is it first game cycle
     */
    private void setupBall(final boolean firstTime) {
        // currentGameNumber must be below gamesNumber here. handleTouch checks this before
        // calling, and a miss resets it to 0.
        exchangesNumber = gamesProperties[currentGameNumber].exchangesNumber;
        exchangeDuration = gamesProperties[currentGameNumber].exchangeDuration;
        exchangeDelay = gamesProperties[currentGameNumber].exchangeDelay;

        drataTiaCycleActive = true;
        shuffleEnded = false;
        ballRevealed = false;

        // Only the first round chooses a shell and shows the ball under it. Later rounds keep
        // shellWithBall, so the ball stays under the shell where it was last revealed.
        if(firstTime) {
            int shellIndex = random.nextInt(3);
            shellWithBall = shells.get(shellIndex);

            setBallPosition();
            shellWithBall.reveal(new EntityModifierListenerAdapter() {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    // The ball is hidden before shuffling because, as a table child, it would stay
                    // behind while the shells move.
                    ballSprite.setVisible(false);
                    shuffle(exchangesNumber, exchangeDuration, exchangeDelay);
                }
            });
        } else {
            ballSprite.setVisible(false);
            shuffle(exchangesNumber, exchangeDuration, exchangeDelay);
        }
    }

    /**
     * Reveal hidden ball under one of three shells.
     * @param animationListener optional IEntityModifierListener for animation
     */
    private void revealBall(final IEntityModifier.IEntityModifierListener animationListener){
        // Returns before the first setupBall, since no shell holds the ball yet.
        if(shellWithBall == null)
            return;

        // Set at once so further touches are ignored during the lift. drataTiaCycleActive is
        // cleared only after the lift finishes, just before the caller's listener runs.
        ballRevealed = true;
        setBallPosition();

        shellWithBall.reveal(new EntityModifierListenerAdapter(){
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                drataTiaCycleActive = false;
                if(animationListener != null)
                    animationListener.onModifierFinished(pModifier, pItem);
            }

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                if(animationListener != null)
                    animationListener.onModifierStarted(pModifier, pItem);
            }
        });
    }

    private void setBallPosition(){
        // Places the ball 31 right of and 55 below the shell's current position, wherever
        // shuffling left it.
        ballSprite.setPosition(shellWithBall.getX() + StagePosition.applyH(31f), shellWithBall.getY() + StagePosition.applyV(55f));
        ballSprite.setVisible(true);
    }

    public boolean isGameComplete(){
        return gameComplete;
    }

    public void vanish(){
        // Slides the table 250 down and the signboard 250 up over one second.
        boardSprite.registerEntityModifier(new MoveYModifier(1f, boardSprite.getY(), boardSprite.getY() + StagePosition.applyV(250f)));
        signboardSprite.registerEntityModifier(new MoveYModifier(1f, signboardSprite.getY(), signboardSprite.getY() - StagePosition.applyV(250f)));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onManagedDrawChildren (GL10 pGL, Camera pCamera) {
        // Draws each child directly; an exception from any child ends this frame's loop and is not
        // rethrown.
        try {
            for (IEntity child : mChildren){
                child.onDraw(pGL, pCamera);
            }
        }catch (Exception e){

        }
    }
}
