/*
 * Runs a two-part puzzle room: a shake reveals a fallen book, touching it opens a book overlay
 * whose page turns are recorded, and a grid of twelve hidden buttons acts as a door keypad. On
 * every frame while the shake flag is set, the room asks the book whether its turn sequence was
 * completed and reveals the fallen book the first time. Page turns append 'r' or 'l' to the book's
 * own stack; once that stack equals the book's code, the next shake fades in the final page and
 * locks turning. Keypad presses build a separate letter stack that opens the doors when it equals
 * the door code.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage79 extends TopRoom {

    private Book book;
    private ArrayList<UnseenButton> buttons;
    /**
     * Base character code: a button at list index i contributes the character aCode + i, so index
     * 0 gives 'a' and index 11 gives 'l'.
     */
    private int aCode = 97;//a
    /**
     * Required keypad sequence. 'a', 'f', 'h' and 'l' are button indices 0, 5, 7 and 11, which in
     * the three-column grid below are top-left, second-row right, third-row middle and
     * bottom-right.
     */
    private String doorCode = "afhl";
    /**
     * Letters pressed so far, kept only while they form a prefix of doorCode.
     */
    private String doorCodeStack = "";
    private StageSprite fallenBook;

    public Stage79(GameScene scene) {
        super(scene);
    }

    @Override
    protected void initRoom() {
        super.stageName = "79";
        super.initSides(159, 172, 256, 512);

        // The book overlay starts hidden. Its page buttons are registered with the main scene
        // here, but onAreaTouched only reacts to them while the book is visible.
        book = new Book(15, 100, getDepth());
        attachChild(book);
        book.registerTouch(mainScene);
        book.setVisible(false);

        // Hidden until the first shake; touching it after that opens the book overlay.
        fallenBook = new StageSprite(48, 469, 126, 76, getSkin("stage" + stageName + "/book.png", 128, 128), getDepth());
        attachAndRegisterTouch(fallenBook);
        fallenBook.setVisible(false);

        // Twelve invisible touch areas in a 3-by-4 grid, with x at 167, 216 and 266 and y stepping
        // by 49 from 197. Their order in the list sets the letter each one types.
        buttons = new ArrayList<UnseenButton>();
        buttons.add(new UnseenButton(167, 197, 45, 45, getDepth()));
        buttons.add(new UnseenButton(167 + 49, 197, 45, 45, getDepth()));
        buttons.add(new UnseenButton(266, 197, 45, 45, getDepth()));
        buttons.add(new UnseenButton(167, 246, 45, 45, getDepth()));
        buttons.add(new UnseenButton(167 + 49, 246, 45, 45, getDepth()));
        buttons.add(new UnseenButton(266, 246, 45, 45, getDepth()));
        buttons.add(new UnseenButton(167, 295, 45, 45, getDepth()));
        buttons.add(new UnseenButton(167 + 49, 295, 45, 45, getDepth()));
        buttons.add(new UnseenButton(266, 295, 45, 45, getDepth()));
        buttons.add(new UnseenButton(167, 344, 45, 45, getDepth()));
        buttons.add(new UnseenButton(167 + 49, 344, 45, 45, getDepth()));
        buttons.add(new UnseenButton(266, 344, 45, 45, getDepth()));
        for (UnseenButton button : buttons) {
            attachAndRegisterTouch(button);
        }

        super.initRoom();
    }

    /**
     * Plays the success sound and reveals the fallen book only once, because later calls find it
     * already visible.
     */
    private void checkFallenBookShowing() {
        if (!fallenBook.isVisible()) {
            SoundsEnum.SUCCESS.play();
            fallenBook.setVisible(true);
        }
    }

    @Override
    public void onEnterFrame() {
        try {
            // While the shake flag is set, both checks run on every frame. The book fades in its
            // last page only if its turn code was completed, and the fallen book is revealed if it
            // is still hidden.
            if (Constants.IS_SHAKE) {
                book.checkLastPageShowing();
                checkFallenBookShowing();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            // Touches are ignored while a dialog is open, and anything the base room handles is
            // not processed here.
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;
            if (pSceneTouchEvent.isActionDown()) {
                // Visibility is checked because the hidden sprite is still registered as a touch
                // area.
                if (fallenBook.equals(pTouchArea) && fallenBook.isVisible()) {
                    SoundsEnum.CLICK.play();
                    book.setVisible(true);
                    return true;
                } else if (book.isVisible()) {
                    if (book.getLeftButton().equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        book.turnLeftPage();
                        return true;
                    } else if (book.getRightButton().equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        book.turnRightPage();
                        return true;
                    }
                }
                // There is no break, so every button is compared, but only the one equal to the
                // touched area appends its letter. For example, index 5 appends (char)(97 + 5) =
                // 'f'.
                for (UnseenButton button : buttons) {
                    if (button.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        doorCodeStack += (char) (aCode + buttons.indexOf(button));
                        checkCode();
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The stack survives while it matches the start of doorCode, opens the doors on an exact
     * match, and is cleared otherwise. The wrong press is dropped with it, so 'a', 'f', 'a' leaves
     * an empty stack rather than "a".
     */
    private void checkCode() {
        if (doorCode.startsWith(doorCodeStack)) {
            if (doorCode.equals(doorCodeStack)) {
                openDoors();
            }
        } else {
            doorCodeStack = "";
        }
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            // Any touch-down on the scene hides the book overlay.
            if (pSceneTouchEvent.isActionDown()) book.setVisible(false);
        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    /**
     * Overlay entity holding five page sprites, a final page kept transparent, and two invisible
     * halves that turn pages. It tracks its own turn sequence, separate from the room's keypad
     * stack.
     */
    class Book extends Entity {
        /**
         * Delay in seconds before a requested page turn is applied.
         */
        private final float time = 0.05f;
        ArrayList<StageSprite> pages;
        private StageSprite lastPage;

        private UnseenButton leftButton;
        private UnseenButton rightButton;

        /**
         * Cleared once the last page is shown, after which both turn methods return immediately.
         * isReadyForShake marks a completed turn code that is waiting for a shake.
         */
        private boolean isCanTurnPage = true;
        private boolean isReadyForShake = false;

        String codeStack = "";
        /**
         * Turn sequence that arms the shake: right, right, left, right, left.
         */
        private String code = "rrlrl";

        public boolean isReadyForShake() {
            return isReadyForShake;
        }

        public UnseenButton getLeftButton() {
            return leftButton;
        }

        public UnseenButton getRightButton() {
            return rightButton;
        }

        public Book(int x, int y, int depth) {
            super(StagePosition.applyH(x), StagePosition.applyV(y));
            setZIndex(depth);

            pages = new ArrayList<StageSprite>();
            pages.add(new StageSprite(0, 0, 453, 358, getSkin("stage" + stageName + "/1.jpg", 512, 512), getDepth()));
            pages.add(new StageSprite(0, 0, 453, 358, getSkin("stage" + stageName + "/2.jpg", 512, 512), getDepth()));
            pages.add(new StageSprite(0, 0, 453, 358, getSkin("stage" + stageName + "/3.jpg", 512, 512), getDepth()));
            pages.add(new StageSprite(0, 0, 453, 358, getSkin("stage" + stageName + "/4.jpg", 512, 512), getDepth()));
            pages.add(new StageSprite(0, 0, 453, 358, getSkin("stage" + stageName + "/5.jpg", 512, 512), getDepth()));
            // Only the first page starts visible, and each turn swaps one visible page for its
            // neighbour, so one page shows at a time.
            for (StageSprite pageSprite : pages) {
                attachChild(pageSprite);
                if (pages.indexOf(pageSprite) != 0)
                    pageSprite.setVisible(false);
            }

            // Drawn over the pages with alpha blending and fully transparent until
            // checkLastPageShowing shows it.
            lastPage = new StageSprite(0, 0, 453, 358, getSkin("stage" + stageName + "/6.jpg", 512, 512), getDepth());
            attachChild(lastPage);
            lastPage.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            lastPage.setAlpha(0);

            // The left and right halves of the spread act as invisible page-turn buttons, placed
            // in the book's local coordinates.
            leftButton = new UnseenButton(25, 102, 196, 244, getDepth());
            attachChild(leftButton);

            rightButton = new UnseenButton(227, 102, 196, 244, getDepth());
            attachChild(rightButton);
        }

        /**
         * Registers only the two page buttons with the given scene; the book entity itself is not
         * a touch area.
         */
        private void registerTouch(Scene scene) {
            scene.registerTouchArea(leftButton);
            scene.registerTouchArea(rightButton);
        }

        public void turnRightPage() {
            if (!isCanTurnPage) return;
            // One-shot timer: after the delay it advances a page, records the turn and unregisters
            // itself from the main scene.
            TimerHandler updatehandler = new TimerHandler(time, false, new ITimerCallback() {
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    // show the next page and remember the turn direction
                    for (int i = 0; i < pages.size() - 1; i++) {
                        if (pages.get(i).isVisible()) {
                            pages.get(i).setVisible(false);
                            pages.get(i + 1).setVisible(true);
                            break;
                        }
                    }
                    // The turn is recorded even when no page moved; pressing right on page five
                    // still appends 'r'.
                    codeStack += "r";
                    checkCode();
                    mainScene.unregisterUpdateHandler(pTimerHandler);
                }
            });
            mainScene.registerUpdateHandler(updatehandler);
        }

        public void turnLeftPage() {
            if (!isCanTurnPage) return;
            TimerHandler updatehandler = new TimerHandler(time, false, new ITimerCallback() {
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    // show the previous page and remember the turn direction
                    for (int i = pages.size() - 1; i > 0; i--) {
                        if (pages.get(i).isVisible()) {
                            pages.get(i).setVisible(false);
                            pages.get(i - 1).setVisible(true);
                            break;
                        }
                    }
                    // As with right turns, 'l' is appended even on the first page, where no page
                    // changes.
                    codeStack += "l";
                    checkCode();
                    mainScene.unregisterUpdateHandler(pTimerHandler);
                }
            });
            mainScene.registerUpdateHandler(updatehandler);
        }

        /**
         * Uses the same prefix rule as the keypad: a non-matching turn clears the whole stack, and
         * an exact match arms the shake. Once armed, the flag stays set even if later turns clear
         * the stack.
         */
        final void checkCode() {
            if (code.startsWith(codeStack)) {
                if (code.equals(codeStack)) {
                    isReadyForShake = true;
                }
            } else {
                codeStack = "";
            }
        }

        /**
         * Runs on every shaking frame but acts once, because it clears the ready flag and disables
         * turning before showing the last page.
         */
        public void checkLastPageShowing() {
            if (isReadyForShake) {
                SoundsEnum.SUCCESS.play();
                isReadyForShake = false;
                isCanTurnPage = false;
                lastPage.show();
            }
        }
    }
}
