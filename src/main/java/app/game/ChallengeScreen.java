/*
 * A timed challenge level built on LevelScene. The constructor attaches a time display
 * (shellState), a black fade rectangle, a popup panel holding a title, a target label and a
 * countdown sprite, and a time-up screen. It then derives the time limit from a per-level table
 * and any enabled time tip. At run time showPanel grows the panel. A touch on the grown panel
 * calls startCountdown and then hidePanel, and startCountdown starts updateHandler only when
 * neither the limit nor the score is negative. onGameOver stops the timer, counts the game for
 * achievements and fades out the overlay passed to setOverlay.
 */
package app.game;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.dialog.HelpDialog;
import app.screenshot.MultiAdapter;
import app.sound.SoundBank;
import app.tasks.GameData;
import ads.util.Fonts;
import effects.FadingEntity;
import game.achievement.AchievementData;
import game.achievement.EffectManager;
import game.achievement.LevelAchievement;
import game.achievement.RingBuffer;
import display.ScreenScale;
import tips.Tip;
import tips.TipOverlay;
import tips.TimeTip;

public abstract class ChallengeScreen extends LevelScene
{
    public final UpdateHandler updateHandler;
    public final float limit;
    public final ChangeableText targetText;
    public final Entity container;
    public final DraggableSprite targetSprite;
    public final Rectangle fade;
    public final Entity panel;
    public final DraggableSprite titleSprite;
    public final NumberSprite countdownSprite;
    public final DrataTiaState shellState;
    public final TimeUpScreen closeButton;
    public float accumulated;
    public boolean timerRunning;
    public boolean panelHidden;
    public float score;
    public boolean bonusApplied;
    public boolean overlayShown;
    public FadingEntity overlay;

    public ChallengeScreen(final GameScene scene, final String text) {
        super(scene);
        this.shellState = new DrataTiaState(this, this);
        final Entity background = game.hud.background;
        final float x = ScreenScale.scaleX;
        final float n = 97.0f;
        // Offsets of 97 and 55 reference units are scaled so the time display keeps its place on
        // the background at any resolution.
        this.shellState.setPosition(background.getX() + n * x, background.getY() + ScreenScale.scaleY * 55.0f);
        // One above the background, so the display draws over it.
        this.shellState.setZIndex(1 + game.hud.background.getZIndex());
        this.attachEntity(this.shellState);
        this.updateHandler = new UpdateHandler(this, 0);
        (this.container = new Entity()).setZIndex(this.nextZIndex());
        this.attachEntity(this.container);
        this.fade = new Rectangle(0.0f, 0.0f, ScreenScale.screenWidth, ScreenScale.screenHeight);
        this.fade.setColor(0.0f, 0.0f, 0.0f);
        this.fade.setAlpha(0.0f);
        // The fade and the panel share z 11000, above the time-up screen at 2000, so the dimmed
        // panel covers everything else.
        this.fade.setZIndex(11000);
        this.attachEntity(this.fade);
        (this.panel = new Entity(0.0f, 0.0f)).setVisible(false);
        this.titleSprite = new DraggableSprite(8.0f, 176.0f, 464.0f, 71.0f, (TextureRegion)this.resources.resolveValue("LabelChallengeRoom"), 0);
        this.panel.attachChild(this.titleSprite);
        this.targetSprite = new DraggableSprite(36.0f, 236.0f, 420.0f, 156.0f, this.loadRegion(512, 256, "challenge/menu_target.png"), 0);
        this.panel.attachChild(this.targetSprite);
        // The text capacity is fixed to the initial text's length.
        this.targetText = new ChangeableText(ScreenScale.scaleX * 48.0f, ScreenScale.scaleY * 28.0f, Fonts.defaultFont, text, HorizontalAlign.CENTER, text.length());
        this.targetText.setScaleCenter(0.0f, 0.0f);
        // Centres the label inside the target sprite, whose coordinates it is relative to.
        this.targetText.setPosition(this.targetSprite.getWidth() / 2.0f - this.targetText.getWidth() / 2.0f, this.targetSprite.getHeight() / 2.0f - this.targetText.getHeight() / 2.0f);
        this.targetText.setColor(0.19921875f, 0.16015625f, 0.08203125f);
        this.targetSprite.attachChild(this.targetText);
        this.countdownSprite = new NumberSprite(201.5f, 394.0f, 77.0f, 115.0f, this.loadTiledRegion("challenge/countdown.png", 256, 128, 3, 1), 2, 0);
        this.countdownSprite.setVisible(false);
        this.panel.attachChild(this.countdownSprite);
        // Scaling the panel pivots on the centre of the target sprite, so the show and hide
        // animations grow and shrink around it.
        this.panel.setScaleCenter(this.targetSprite.getX() + this.targetSprite.getWidth() / 2.0f, this.targetSprite.getY() + this.targetSprite.getHeight() / 2.0f);
        this.panel.setZIndex(11000);
        this.attachEntity(this.panel);
        this.closeButton = new TimeUpScreen(this);
        this.closeButton.setZIndex(2000);
        this.attachEntity(this.closeButton);
        game.sortChildren();
        // A full-screen area, so a touch anywhere reaches onAreaTouched.
        this.registerArea(new Rectangle(0.0f, 0.0f, ScreenScale.screenWidth, ScreenScale.screenHeight));
        // Each table entry serves five levels (levels 0 to 4 use index 0), and the entry is
        // doubled. For example, an entry of 30 gives 60.
        float limit = ((float[])progress.serviceProvider.timeTable)[ScreenScale.currentLevel / 5] * 2.0f;
        int slot = 0;
        // A later enabled time tip overwrites an earlier one's slot, so the last match in the list
        // wins.
        for (int i = 0; i < hintMode.controller.itemLists.size(); ++i) {
            final TipOverlay key = (TipOverlay) hintMode.controller.itemLists.get(i);
            if (key.isAnyEnabled() && key.currentTip instanceof TimeTip) {
                slot = ((TimeTip)key.currentTip).slot;
            }
        }
        // An active time tip adds a percentage to the limit; -1 disables the limit
        if (slot != 0) {
            if (slot != -1) {
                // The slot is a percentage. For example, with a limit of 60 and a slot of 20, the
                // limit becomes 60 + 20*60/100 = 72.
                limit += slot * limit / 100.0f;
            }
            else {
                limit = slot;
            }
        }
        // The cast truncates, so 72.9 becomes 72. A limit of -1 stays negative, and startCountdown
        // then never starts the timer.
        this.limit = (int)limit;
        this.shellState.setTimeLimit(this.limit);
    }

    @Override
    public void onGameOver() {
        this.timerRunning = false;
        this.overlayShown = true;
        this.recordGamePlayed();
        // The overlay must already have been set through setOverlay, or this call fails.
        this.overlay.fadeOut(new ModifierActionListener(this, 3));
    }

    public final void recordGamePlayed() {
        final EffectManager manager = EffectManager.getInstance();
        final RingBuffer ringBuffer = (RingBuffer) manager.ringBuffer;
        final ArrayList<AchievementData> list = (ArrayList<AchievementData>)ringBuffer.storage;
        // The ring buffer's head doubles as the running count of challenge games played and is
        // saved under challengeGamesPlayed.
        ++ringBuffer.head;
        final int head = ringBuffer.head;
        final SharedPreferences.Editor edit = com.facebook.appevents.g.b.edit();
        edit.putInt("challengeGamesPlayed", head);
        edit.apply();
        for (final AchievementData achievementData : list) {
            // Only the first unlocked level achievement whose rank the count has reached is
            // unlocked, then the method returns, so at most one unlock happens per game.
            if (achievementData instanceof LevelAchievement && !achievementData.locked && head >= ((LevelAchievement)achievementData).rank) {
                manager.unlockAchievement(achievementData.achievementId, game.activity);
                return;
            }
        }
    }

    /**
     * Zero does nothing. A positive n adds n percent of the limit to accumulated time; for
     * example, limit 60 and n 10 sets score to 6. -1 stops the timer and passes -1 to the display
     * as the limit.
     */
    public final void addBonus(final int n) {
        if (n != 0) {
            if (n != -1) {
                this.score = this.limit * n / 100.0f;
                this.accumulated += this.score;
            }
            else {
                this.timerRunning = false;
                // A negative score also stops startCountdown from restarting the timer.
                this.score = n;
                this.shellState.setTimeLimit(this.score);
            }
        }
    }

    public final void setOverlay(final FadingEntity overlay) {
        this.overlay = overlay;
        // A single 0.1-second timer with callback code 8 is registered on the game each time an
        // overlay is set.
        this.game.registerUpdateHandler(new TimerHandler(0.1f, new MultiAdapter(this, 8)));
        // The overlay is attached only when it has no parent yet, so passing the same overlay
        // again does not attach it twice.
        if (!this.overlay.hasParent()) {
            this.container.attachChild(this.overlay);
        }
    }

    public final void hidePanel() {
        // The panel shrinks from 1 to 0 over 0.25 s and runs listener code 1 when done. The fade
        // goes from its current alpha to 0 at the same pace.
        this.panel.registerEntityModifier(new ScaleModifier(0.25f, 1.0f, 0.0f, new ModifierActionListener(this, 1), EaseBackIn.getInstance()));
        this.fade.registerEntityModifier(new AlphaModifier(0.25f, this.fade.getAlpha(), 0.0f));
        this.countdownSprite.setVisible(false);
    }

    public final void showPanel() {
        this.fade.registerEntityModifier(new AlphaModifier(0.1f, 0.0f, 0.5f));
        // The panel starts at scale 0 and becomes visible before it grows, so no full-size frame
        // flashes.
        this.panel.setScale(0.0f);
        this.panel.setVisible(true);
        // The sequence waits 0.75 s, grows the panel over 0.5 s and then holds it for 1 s.
        // Listener code 0 runs when the whole 2.25 s sequence ends.
        this.panel.registerEntityModifier(new SequenceEntityModifier(new ModifierActionListener(this, 0), new IEntityModifier[] { new DelayModifier(0.75f), new ScaleModifier(0.5f, 0.0f, 1.0f, EaseBackOut.getInstance()), new DelayModifier(1.0f) }));
    }

    public final void startCountdown() {
        SoundBank.startSound.play();
        this.panelHidden = true;
        // A limit of -1 from a tip or a score of -1 from addBonus leaves the timer off; only the
        // sound and panelHidden change.
        if (!(this.limit < 0.0f) && !(this.score < 0.0f)) {
            this.timerRunning = true;
            this.updateHandler.reset();
            this.game.registerUpdateHandler(this.updateHandler);
        }
    }

    @Override
    public final boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea touchArea, final float n, final float n2) {
        try {
            if (this.game.paused) {
                return false;
            }
            // While the panel is visible it swallows every touch. Only a touch-down after the
            // panel has grown past half size starts the countdown, so taps during the delay and
            // the early growth are ignored.
            if (this.panel != null && this.panel.isVisible()) {
                if (touchEvent.isActionDown() && this.panel.getScaleX() > 0.5f) {
                    this.startCountdown();
                    this.hidePanel();
                }
                return true;
            }
            // The time-up screen takes touches unless the help dialog's detail view is showing.
            if (!this.hintMode.detailShown && this.closeButton != null && this.closeButton.isVisible()) {
                this.closeButton.onTouch(touchEvent);
                return true;
            }
            if (!super.onAreaTouched(touchEvent, touchArea, n, n2) && !this.game.paused) {
                if (this.overlayShown) {
                    return false;
                }
                // Touches that the superclass does not handle go to the overlay only while it has
                // not been shown at game over and the point lies inside it.
                if (this.overlay == null || !this.overlay.contains(touchEvent.getX(), touchEvent.getY())) {
                    return false;
                }
                this.overlay.onTouch(touchEvent);
            }
            return true;
        }
        catch (Exception ex) {
            // Any exception while routing a touch is printed and the touch is reported as
            // unhandled.
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public void setUpTips() {
        final GameData progress = this.progress;
        final Tip[] array = {
            new TimeTip(3, 1, 20, 10),
            new TimeTip(4, 2, 40, 20),
            new TimeTip(5, 3, 100, -1)
        };
        final ArrayList primary = (ArrayList) progress.eventSink.primary;
        // The second list repeats the element at index 3 of the event sink's primary list three
        // times, so that list needs at least four entries.
        progress.setLists(array, new Tip[] { (Tip) primary.get(3), (Tip) primary.get(3), (Tip) primary.get(3) });
        com.facebook.appevents.g.k(progress.itemLists);
        // The help dialog is created after the tip lists are set, so it is built from the updated
        // progress data.
        this.hintMode = new HelpDialog(progress, this);
    }
}
