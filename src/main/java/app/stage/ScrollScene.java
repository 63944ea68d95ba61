package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.GameText;

/**
 * Cleaning level "23". setup() places a net, a spray, a sliding stand, a rag and five bugs, and
 * sets up a scroll detector on scene touches. A drag that begins on the stand slides it sideways
 * within a fixed range, which uncovers the spray. With the spray selected, each tapped bug is
 * hidden and counted. Once all five are caught, rubbing the net with the rag selected fades it
 * out, and only then does tapping the door fade it out. complete() fades the net and the bugs
 * before the door.
 */
public class ScrollScene extends LevelScene
    implements ScrollDetector.IScrollDetectorListener {

        // Data
        public int caughtCount;
        /**
         * The stand overlaps the spray and is added after it, so the spray cannot be taken until
         * the stand has been slid aside.
         */
        public DraggableSprite net, spray, rag, stand;
        /**
         * Holds the five bugs in creation order. caughtCount is compared against that count of
         * five.
         */
        public EntityList bugs;
        public ScrollDetector scrollDetector;
        /**
         * scrolling is true only while a touch that began on the stand is held. allBugsCaught
         * unlocks rubbing the net.
         */
        public boolean scrolling, allBugsCaught;


        // Constructor
        public ScrollScene(GameScene game) {

            super(game);
            this.game.setVisible(true);
            this.game.setIgnoreUpdate(false);
        }

        // Set up level
        @Override
        public final void setup() {

            super.levelName = "23";  // The level-name is used to find graphical assets
            createDoor(173, 145, 256, 512, false);          // Make the door

            // Prepare to read for scroll actions
            scrollDetector = new ScrollDetector(this);
            // With a trigger distance of only 0.1, almost any finger movement is reported as a
            // scroll, so the stand follows the drag closely.
            scrollDetector.setTriggerScrollMinimumDistance(0.1f);

            // Load textures
            TextureRegion netTexture  = loadRegion(512, 512, "stage" + levelName + "/net.png"),
                          sprayTexture= loadRegion(64, 128,  "stage" + levelName + "/spray.png"),
                          standTexture= loadRegion(128,128,  "stage" + levelName + "/stand.png"),
                          rogTexture  = loadRegion(128,64,   "stage" + levelName + "/rag.png");

            net = new DraggableSprite(148,138,318,351,netTexture, nextZIndex());
            addSprite(net);
            spray = new DraggableSprite(78, 352, 63,101, sprayTexture, nextZIndex());
            addSprite(spray);
            stand = new DraggableSprite(55, 357, 102,102, standTexture, nextZIndex());
            addSprite(stand);
            rag   = new DraggableSprite(187, 480, 85,56, rogTexture, nextZIndex());
            addSprite(rag);

            // Load the textures
            TextureRegion texture = loadRegion(128, 128, "stage" + levelName + "/bug1.png");
            // Each bug loads its own texture, and the texture variable is reassigned between bugs.
            EntityList list = new EntityList();
            list.add(new DraggableSprite(399, 489,81,91,texture,nextZIndex()));

            texture = loadRegion(128, 128, "stage" + levelName + "/bug2.png");
            list.add(new DraggableSprite(221, 0,86,67,texture,nextZIndex()));

            texture = loadRegion(64, 128, "stage" + levelName + "/bug3.png");
            list.add(new DraggableSprite(17, 60,43,69,texture,nextZIndex()));

            texture = loadRegion(128, 128, "stage" + levelName + "/bug4.png");
            list.add(new DraggableSprite(60, 501,78,90,texture,nextZIndex()));

            texture = loadRegion(128, 128, "stage" + levelName + "/bug5.png");
            list.add(new DraggableSprite(264, 213,97,43,texture,nextZIndex()));

            bugs = list;

            // Create and place
            for (DraggableSprite bug : (Iterable<DraggableSprite>) list){
                // Bugs are added after the net, spray, stand and rag, so they receive later
                // z-indexes.
                addSprite(bug);
            }

            // Finalise and exit
            tutorialText = GameText.cleanUpHintText;
            // The base setup runs last, after every sprite and the tutorial text are in place.
            super.setup();
        }

        //                                                  Action methods
        // Respond to scene touch
        @Override
        public final boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {

            // Exceptions are swallowed so that the base scene handling below always runs.
            try {
                // Detect the scroll drag actions
                scrollDetector.onSceneTouchEvent(pScene, event);

                // Look for starts and ends of scrolling
                if (event.isActionDown()) {
                    // Sliding is armed only when the touch starts inside the stand. A drag that
                    // starts elsewhere never moves it.
                    if (stand.contains(event.getX(), event.getY())) {
                        scrolling = true;
                    }

                } else if (event.isActionUp()) {
                    // Any release ends sliding, wherever the finger is.
                    scrolling = false;
                }

            } catch (Exception ex) {
            }

            // Return the base behaviour
            return super.onSceneTouchEvent(pScene, event);
        }

        // Manage the scroll-events
        @Override
        public final void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {

            // Slide the stand sideways, at most 100 scaled units from its start
            if (scrolling && stand != null) {
                // The new X is clamped between the initial X and the initial X plus 100 scaled
                // units. For example, with an initial X of 80 and scaleX 1.5 the range is 80 to
                // 230: a current X of 200 plus a distance of 50 gives 230, and 90 minus 20 gives
                // 80. Y is unchanged.
                stand.setPosition(Math.min(stand.getInitialX() + 100 * ScreenScale.scaleX, Math.max(stand.getInitialX(),stand.getX() + pDistanceX)), stand.getY());
            }
        }

        // Respond to touches on the spray, rag, bugs, door and net
        @Override
        public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float touchX, float touchY) {

            try {
                // Abort if input is blocked
                if (game.inputBlocked) {
                    // While input is blocked, no area touch is handled.
                    return false;
                }

                // Otherwise see if the panel handled the touch-event already
                if (super.onAreaTouched(event, touchArea, touchX, touchY)) {
                    // The panel gets first claim on the touch, before any level object.
                    return true;
                }

                if (event.isActionDown()) {

                    // The spray can be taken only if the touch point lies outside the stand, so
                    // the stand must be slid off it first. Once the spray is in the board it
                    // cannot be shown again.
                    if (spray.equals(touchArea) && !stand.contains(event.getX(),event.getY()) && !isInBoard(spray)) {
                        showSprite(spray);
                        return true;
                    }

                    if (rag.equals(touchArea) && !isInBoard(rag)) {
                        showSprite(rag);
                        return true;
                    }

                    for (DraggableSprite bug : (Iterable<DraggableSprite>) bugs) {
                        // Bugs react only while the spray is the selected item. Taps without it
                        // fall through.
                        if (bug.equals(touchArea) && isSelected(spray)) {
                            SoundBank.soundSolved.play();
                            // Unregistering the touch area stops a hidden bug from being tapped
                            // and counted a second time.
                            game.unregisterTouchArea(bug);
                            bug.setVisible(false);
                            caughtCount++;
                            // Five is the number of bugs created in setup. Reaching it unlocks the
                            // rag step and refreshes the panels.
                            if (caughtCount == 5) {
                                allBugsCaught = true;
                                refreshPanels();
                            }
                            return true;
                        }
                    }

                    // The door works only once the net is fully transparent, which first needs
                    // every bug caught and the net rubbed away.
                    if (door.equals(touchArea) && net.getAlpha() == 0) {
                        fadeOutDoor();
                        return true;
                    }
                }

                if (event.isActionMove()) {
                    // Rubbing counts only on move events over the net, with the rag selected and
                    // all bugs caught. Each event lowers alpha by 0.01, so going from 1 to 0 takes
                    // about a hundred move events.
                    if (isSelected(rag) && allBugsCaught && net.equals(touchArea)) {
                        net.setAlpha(Math.max(0, net.getAlpha() - 0.01f));
                        // Math.max clamps the last step to exactly 0, which lets this equality
                        // test succeed despite float rounding.
                        if (net.getAlpha() == 0) {
                            SoundBank.soundSolved.play();
                            refreshPanels();
                        }
                        return true;
                    }
                }

            } catch (Exception ex) {
            }

            // Return the base behaviour
            return false;
        }

        // Fade out the net and the bugs, then finish the level
        @Override
        public final void complete() {

            // Each fade starts from the sprite's current alpha, so a partly rubbed net fades on
            // from where it was.
            net.registerEntityModifier(new AlphaModifier(1.2f, net.getAlpha(), 0));
            for (DraggableSprite bug : (Iterable<DraggableSprite>) bugs) {
                bug.registerEntityModifier(new AlphaModifier(1f, bug.getAlpha(), 0));
            }

            // Proceed
            fadeOutDoor();
        }
}
