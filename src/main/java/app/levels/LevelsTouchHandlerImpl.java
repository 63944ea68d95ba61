/*
 * Adds nothing to LevelsTouchHandler; both themed scenes construct it.
 */
package app.levels;

public final class LevelsTouchHandlerImpl extends LevelsTouchHandler {
    public LevelsTouchHandlerImpl(LevelsScene levelsScene, LevelsView levelsView) {
        super(levelsScene, levelsView);
    }
}
