/*
 * Wraps BoardView as a mini game: a curtain background sits behind the board, the level number
 * picks a set of rounds, and hit tests, touches and completion checks pass straight to the board.
 * vanish parts the board, fades the curtain and then notifies the caller.
 */
package com.velnenix.escapeaction.minigames.dratatia;

import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class DrataTia extends MiniGame {

    private BoardView boardView;
    private StageSprite background;
    private ArrayList<GameSet> levels;

    public DrataTia(TopRoom room, int level) {


        //drawn before board

        background = new StageSprite(0f, 0f, 480f, 600f,
                room.getSkin("minigames/dratatia/curtain.png", 512, 1024),
                0);

        // Attached before the board so the curtain is drawn behind it.
        attachChild(background);

        initLevels();

        // Only level 2, the third set, uses the random swerving paths. level must be 0, 1 or 2,
        // because initLevels builds three sets.
        boolean irregularMovePath = (level >= 2);

        boardView = new BoardView(room, levels.get(level), irregularMovePath);
        boardView.setPosition(0f, StagePosition.applyV(393f));

        attachChild(boardView);
    }

    private void initLevels(){
        // Each set lists its rounds in play order as exchange count, seconds per exchange and
        // delay; for example, the second set runs 10, 15, 20 and then 25 exchanges at 0.25 s each.
        levels = new ArrayList<GameSet>(){{
            add(new GameSet(
                    new GameProperties(10, .3f, .1f),
                    new GameProperties(20, .3f, .1f)));
            add(new GameSet(
                    new GameProperties(10, .25f, .1f),
                    new GameProperties(15, .25f, .1f),
                    new GameProperties(20, .25f, .1f),
                    new GameProperties(25, .25f, .1f)));
            add(new GameSet(
                    new GameProperties(10, .4f, .1f),
                    new GameProperties(20, .4f, .1f),
                    new GameProperties(30, .4f, .1f)));
        }};
    }

    @Override
    public boolean contains(float pX, float pY) {
        return boardView.contains(pX, pY);
    }

    @Override
    public boolean handleTouch(TouchEvent pSceneTouchEvent) {
        return boardView.handleTouch(pSceneTouchEvent);
    }

    @Override
    public boolean isFinished() {
        return boardView.isGameComplete();
    }

    @Override
    public void vanish(final IEntityModifier.IEntityModifierListener animationListener) {
        // At 1 s the board parts and the curtain fades over one second. At 2.5 s, half a second
        // after both end, the caller's listener gets onModifierFinished, so it must not be null.
        registerEntityModifier(new DelayModifier(1f, new EntityModifierListenerAdapter(){
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                boardView.vanish();
                background.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
            }
        }));
        registerEntityModifier(new DelayModifier(2.5f, new EntityModifierListenerAdapter(){
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                animationListener.onModifierFinished(pModifier, pItem);
            }
        }));
    }

    /**
     * Settings for one round, read by BoardView.setupBall before each shuffle.
     */
    class GameProperties{

        int exchangesNumber;
        float exchangeDuration;
        float exchangeDelay;

        GameProperties(int exchangesNumber, float exchangeDuration, float exchangeDelay) {
            this.exchangesNumber = exchangesNumber;
            this.exchangeDuration = exchangeDuration;
            this.exchangeDelay = exchangeDelay;
        }
    }

    class GameSet{
        private GameProperties[] games;

        /**
         * Keeps the varargs array itself, and getGames returns that same array.
         */
        GameSet(GameProperties... games) {
            this.games = games;
        }

        public GameProperties[] getGames() {
            return games;
        }
    }
}
