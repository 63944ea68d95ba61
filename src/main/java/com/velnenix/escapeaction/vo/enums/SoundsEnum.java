/*
 * Loads and plays sound effects as GameSound wrappers kept in static fields. init loads the shared
 * set from the mfx/ assets, initCodeSounds loads the code-panel set, and initLevelSounds loads a
 * per-level list, picked by Constants.CURRENT_LEVEL, into currentSounds, which the int-index play
 * and stop methods read. stopAndUnloadSounds releases the level list and the code-panel set, while
 * unloadBaseSounds only stops three shared sounds. A failed load prints a stack trace and leaves a
 * null in place of the sound, and the play and stop methods catch exceptions, so a null or missing
 * sound is skipped instead of crashing.
 */
package com.velnenix.escapeaction.vo.enums;

import android.util.Log;

import com.velnenix.escapeaction.objects.GameSound;
import com.velnenix.escapeaction.vo.Constants;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;

public class SoundsEnum {

    public static GameSound CLICK;
    public static GameSound SELECT_ITEM;
    public static GameSound ITEM_TO_INVENTORY;
    public static GameSound DOOR_CLICK;
    public static GameSound SUCCESS;
    public static GameSound FAIL;
    public static GameSound CLOUD_TRANSITION;
    public static GameSound POP_UP_OPEN;
    public static GameSound POP_UP_CLOSE;
    public static GameSound ACHIEVEMENT_UNLOCKED;
    public static GameSound MENU_CLICK;
    public static GameSound BUY_ITEM;
    public static GameSound BUY_COINS;
    public static GameSound CHALLENGE_START;

    public static GameSound MEDIUM_ITEM_FALL;

    public static GameSound CODE_CORRECT;
    public static GameSound CODE_INCORRECT;
    public static GameSound CODE_PANEL_APPEARANCE;
    public static GameSound CODE_PANEL_CANCEL;
    public static GameSound NUMBER_CLICK;
    public static GameSound CODE_PANEL_CLICK;

    public static GameSound MYSTERY;
    public static GameSound MYSTERY2;

    public static GameSound WATER;
    public static GameSound BUBBLE;
    public static GameSound KEY_FALL;
    public static GameSound LIGHTNING_BOLD;
    public static GameSound DOOR_HANDLE;
    public static GameSound POP_BALLOON;
    public static GameSound PUMP_AIR_ELECTRIC;
    public static GameSound BELL_RING;
    // Never loaded: room 94's reset plays no sound.
    public static GameSound WRONG;

    /**
     * Level sounds, in the same order as that level's name array, which is the order the int-index
     * methods rely on; null before initLevelSounds and after stopAndUnloadSounds.
     */
    private static ArrayList<GameSound> currentSounds = null;
    /**
     * The base sounds that unloadBaseSounds stops; set only at the end of init.
     */
    private static ArrayList<GameSound> baseSounds = null;

    /**
     * One name array per level, where index 0 is the level stored under the door1 folder. Every
     * array here is empty, so initLevelSounds produces an empty currentSounds. The double-brace
     * initializer builds an anonymous ArrayList subclass holding 92 entries.
     */
    private static ArrayList<String[]> soundNames = new ArrayList<String[]>() {{
        add(new String[]{//door1
        });
        add(new String[]{//door2
        });
        add(new String[]{//door3
        });
        add(new String[]{//door4
        });
        add(new String[]{//door5
        });
        add(new String[]{//door6
        });
        add(new String[]{//door7
        });
        add(new String[]{//door8
        });
        add(new String[]{//door9
        });
        add(new String[]{//door10
        });
        add(new String[]{//door11
        });
        add(new String[]{//door12
        });
        add(new String[]{//door13
        });
        add(new String[]{//door14
        });
        add(new String[]{//door15
        });
        add(new String[]{//door16
        });
        add(new String[]{//door17
        });
        add(new String[]{//door18
        });
        add(new String[]{//door19
        });
        add(new String[]{//door20
        });
        add(new String[]{//door21
        });
        add(new String[]{//door22
        });
        add(new String[]{//door23
        });
        add(new String[]{//door24
        });
        add(new String[]{//door25
        });
        add(new String[]{//door26
        });
        add(new String[]{//door27
        });
        add(new String[]{//door28
        });
        add(new String[]{//door29
        });
        add(new String[]{//door30
        });
        add(new String[]{//door31
        });
        add(new String[]{//door32
        });
        add(new String[]{//door33
        });
        add(new String[]{//door34
        });
        add(new String[]{//door35
        });
        add(new String[]{//door36
        });
        add(new String[]{//door37
        });
        add(new String[]{//door38
        });
        add(new String[]{//door39
        });
        add(new String[]{//door40
        });
        add(new String[]{//door41
        });
        add(new String[]{//door42
        });
        add(new String[]{//door43
        });
        add(new String[]{//door44
        });
        add(new String[]{//door45
        });
        add(new String[]{//door46
        });
        add(new String[]{//door47
        });
        add(new String[]{//door48
        });
        add(new String[]{//door49
        });
        add(new String[]{//door50
        });
        add(new String[]{//door51
        });
        add(new String[]{//door52
        });
        add(new String[]{//door53
        });
        add(new String[]{//door54
        });
        add(new String[]{//door55
        });
        add(new String[]{//door56
        });
        add(new String[]{//door57
        });
        add(new String[]{//door58
        });
        add(new String[]{//door59
        });
        add(new String[]{//door60
        });
        add(new String[]{//door61
        });
        add(new String[]{//door62
        });
        add(new String[]{//door63
        });
        add(new String[]{//door64
        });
        add(new String[]{//door65
        });
        add(new String[]{//door66
        });
        add(new String[]{//door67
        });
        add(new String[]{//door68
        });
        add(new String[]{//door69
        });
        add(new String[]{//door70
        });
        add(new String[]{//door71
        });
        add(new String[]{//door72
        });
        add(new String[]{//door73
        });
        add(new String[]{//door74
        });
        add(new String[]{//door75
        });
        add(new String[]{//door76
        });
        add(new String[]{//door77
        });
        add(new String[]{//door78
        });
        add(new String[]{//door79
        });
        add(new String[]{//door80
        });
        add(new String[]{//door81
        });
        add(new String[]{//door82
        });
        add(new String[]{//door83
        });
        add(new String[]{//door84
        });
        add(new String[]{//door85
        });
        add(new String[]{//door86
        });
        add(new String[]{//door87
        });
        add(new String[]{//door88
        });
        add(new String[]{//door89
        });
        add(new String[]{//door90
        });
        add(new String[]{//door91
        });
        add(new String[]{//door92
        });
    }};

    public static void initLevelSounds() {
        // A level at or past the end of the table returns early and leaves currentSounds as it
        // was, which is either null or the list from an earlier level. For example, CURRENT_LEVEL
        // 92 returns here.
        if (Constants.CURRENT_LEVEL >= soundNames.size()) {
            return;
        }
        currentSounds = new ArrayList<>();
        // Folder numbers are one-based, so CURRENT_LEVEL 0 loads from "door1/<name>".
        int levelNum = Constants.CURRENT_LEVEL + 1;
        for (int i = 0; i < soundNames.get(Constants.CURRENT_LEVEL).length; i++) {
            Log.i("SoundsEnum", "DATA: door" + levelNum + "/" + soundNames.get(Constants.CURRENT_LEVEL)[i]);
            // A failed load adds null here instead of skipping the entry, so list positions stay
            // aligned with the name array.
            currentSounds.add(getSound("door" + levelNum + "/" + soundNames.get(Constants.CURRENT_LEVEL)[i]));
        }
    }

    public static void initCodeSounds() {
        try {
            CODE_CORRECT = getSound("code/code_correct.mp3");
            // init also loads CODE_INCORRECT, so the earlier instance is released before it is
            // replaced.
            if (CODE_INCORRECT != null) {
                CODE_INCORRECT.release();
            }
            CODE_INCORRECT = getSound("code/code_incorrect.mp3");
            CODE_PANEL_APPEARANCE = getSound("code/code_panel_appearance.mp3");
            CODE_PANEL_CANCEL = getSound("code/code_panel_cancel.mp3");
            CODE_PANEL_CLICK = getSound("code/code_panel_click.mp3");
            NUMBER_CLICK = getSound("code/number_click.mp3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopAndUnloadSounds() {
        try {
            // The list is set to null even when it is empty, so any int-index call after this
            // falls into its catch block.
            if (currentSounds != null) {
                if (currentSounds.size() > 0) {
                    for (GameSound sound : currentSounds) {
                        if (sound != null) {
                            sound.stop();
                            sound.release();
                        }
                    }
                }
                currentSounds = null;
            }

            // Only CODE_CORRECT is tested. The other five are expected to have been loaded with it
            // by initCodeSounds; if one of them is null, the exception is caught below and the
            // fields after it keep their values.
            if (CODE_CORRECT != null) {
                CODE_CORRECT.release();
                CODE_CORRECT = null;

                CODE_INCORRECT.release();
                CODE_INCORRECT = null;

                CODE_PANEL_APPEARANCE.release();
                CODE_PANEL_APPEARANCE = null;

                CODE_PANEL_CANCEL.release();
                CODE_PANEL_CANCEL = null;

                CODE_PANEL_CLICK.release();
                CODE_PANEL_CLICK = null;

                NUMBER_CLICK.release();
                NUMBER_CLICK = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unloadBaseSounds() {
        try {
            // Only stops these sounds and releases nothing, so they can be played again without
            // loading them again.
            if (baseSounds != null && baseSounds.size() > 0) {
                for (GameSound sound : baseSounds) {
                    sound.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init() {
        // Every path passed to getSound below is relative to this base folder.
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");

        try {
            SELECT_ITEM = getSound("base/select_item.mp3");
            ITEM_TO_INVENTORY = getSound("base/item_to_inventory.mp3");
            DOOR_CLICK = getSound("base/level_completed.mp3");
            SUCCESS = getSound("menu/success_action.mp3");
            CLOUD_TRANSITION = getSound("base/clouds_transition.mp3");
            POP_UP_OPEN = getSound("base/pop_up_open.mp3");
            POP_UP_CLOSE = getSound("base/pop_up_close.mp3");
            ACHIEVEMENT_UNLOCKED = getSound("base/achivement_unlocked.mp3");
            MENU_CLICK = getSound("base/menu_click.mp3");
            BUY_ITEM = getSound("base/buy_item.mp3");
            BUY_COINS = getSound("base/buy_coins.mp3");
            CLICK = getSound("base/click.mp3");
            CHALLENGE_START = getSound("base/challenge_start.mp3");
            MEDIUM_ITEM_FALL = getSound("base/medium_item_fall.mp3");

            WATER = getSound("base/water.mp3");
            KEY_FALL = getSound("base/key_fall.mp3");
            MYSTERY = getSound("base/mystery.mp3");
            MYSTERY2 = getSound("base/mystery2.mp3");
            FAIL = getSound("base/fail.mp3");
            LIGHTNING_BOLD = getSound("base/lightning_bold.mp3");
            DOOR_HANDLE = getSound("base/door_handle.mp3");
            BUBBLE = getSound("base/bubble.mp3");
            // Loaded here as well, so it can be played before initCodeSounds runs.
            CODE_INCORRECT = getSound("code/code_incorrect.mp3");
            POP_BALLOON = getSound("base/balloon_pop.mp3");
            PUMP_AIR_ELECTRIC = getSound("base/air_pump_electric.mp3");
            BELL_RING = getSound("base/bell_church_one_ring.mp3");

            // Built only after all the loads above, so a failed load puts a null here. When
            // unloadBaseSounds then calls stop on that null, the catch ends its loop early.
            baseSounds = new ArrayList<GameSound>() {{
                add(SELECT_ITEM);
                add(ITEM_TO_INVENTORY);
                add(DOOR_CLICK);
            }};
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps an engine Sound created from an asset through the default engine's sound manager. It
     * returns null on any failure, so callers must handle a null result.
     */
    private static GameSound getSound(String path) {
        GameSound sound = null;
        try {
            sound = new GameSound(SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sound;
    }

    /**
     * A null or released sound throws inside the try, and the exception is silently ignored.
     */
    public static void playSound(GameSound sound) {
        try {
            sound.play();
        } catch (Exception e) {
        }
    }

    /**
     * Looping is set before play starts; calling this with false clears looping left on from an
     * earlier call.
     */
    public static void playSound(GameSound sound, boolean isLooping) {
        try {
            sound.setLooping(isLooping);
            sound.play();
        } catch (Exception e) {
        }
    }

    public static void stopLoopedSound(GameSound sound) {
        try {
            sound.stop();
        } catch (Exception e) {
        }
    }

    /**
     * An out-of-range index, a null currentSounds or a null entry is logged and ignored.
     */
    public static void playSound(int index) {
        try {
            currentSounds.get(index).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts as a toggle. If the sound is already playing, the call only stops it and ignores
     * isLooping; otherwise it sets looping and starts the sound. Two calls in a row therefore
     * start the sound and then stop it.
     */
    public static void playSound(int index, boolean isLooping) {
        try {
            if (!currentSounds.get(index).isPlaying()) {
                currentSounds.get(index).setLooping(isLooping);
                currentSounds.get(index).play();
            } else {
                currentSounds.get(index).stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored without logging, unlike the int-index playSound methods.
     */
    public static void stopLoopedSound(int index) {
        try {
            currentSounds.get(index).stop();
        } catch (Exception e) {
        }
    }
}
