/*
 * Keeps the app's shared sound state in static fields: named SoundPlayer slots, a list of path
 * arrays, and two lists that choose which players get stopped. loadSound builds a player from an
 * asset through the engine's sound manager, and playSound plays one while discarding any error.
 * releaseSounds and pauseSounds each walk their own list.
 */
package app.sound;

import java.util.ArrayList;
import java.util.Iterator;

import app.stage.EntityList;

import org.anddev.andengine.audio.sound.SoundFactory;

import app.text.SoundPlayer;

import screen.ScreenScale;

public abstract class SoundBank {
	public static final EntityList soundPaths;
	/**
	 * None of these slots is assigned in this class, so each stays null until other code stores a
	 * player; DrataTiaScene calls play() on soundD and soundL directly rather than through
	 * playSound.
	 */
	public static SoundPlayer soundA;
	public static SoundPlayer soundB;
	public static SoundPlayer soundC;
	public static SoundPlayer soundD;
	public static SoundPlayer soundE;
	public static SoundPlayer soundF;
	public static SoundPlayer soundG;
	public static SoundPlayer soundH;
	public static SoundPlayer soundI;
	public static SoundPlayer soundJ;
	public static SoundPlayer soundK;
	public static SoundPlayer soundL;
	public static SoundPlayer soundM;
	public static SoundPlayer soundN;
	public static SoundPlayer soundO;
	public static SoundPlayer soundP;
	public static SoundPlayer soundQ;
	public static SoundPlayer soundR;
	public static SoundPlayer soundS;
	public static SoundPlayer soundT;
	public static SoundPlayer soundU;
	public static SoundPlayer soundV;
	public static SoundPlayer soundW;
	public static SoundPlayer soundX;
	public static SoundPlayer soundY;
	public static SoundPlayer soundZ;
	// sounds stopped and released by releaseSounds()
	public static ArrayList releasableSounds;
	// sounds stopped by pauseSounds()
	public static SoundList pausableSounds;

	/**
	 * Combines the engine's sound manager and the asset folder from ScreenScale with the given
	 * relative path, so ScreenScale.engine must be set before this runs. Any exception is printed
	 * and becomes a null return, which callers must handle.
	 */
	public static SoundPlayer loadSound(String path) {
		SoundPlayer sound = null;
		try {
			sound = new SoundPlayer(SoundFactory.createSoundFromAsset(ScreenScale.engine.getSoundManager(), ScreenScale.soundPath, path));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sound;
	}

	static {
		// Every entry added here is a zero-length String array, so soundPaths holds entries with
		// no path in them.
		soundPaths = new EntityList();
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		soundPaths.add(new String[0]);
		// Starting both lists as null makes releaseSounds and pauseSounds do nothing until a
		// caller assigns a list.
		releasableSounds = null;
		pausableSounds = null;
	}

	/**
	 * Exceptions from play(), including one from a null player, are discarded without a trace, so
	 * the caller carries on and no sound is heard.
	 */
	public static void playSound(SoundPlayer soundPlayer) {
		try {
			soundPlayer.play();
		} catch(Exception ignore) {}
	}

	public static void releaseSounds() {
		try {
			// A null list means nothing is registered; this check also makes a second call after a
			// completed release do nothing.
			if(releasableSounds != null) {
				if(releasableSounds.size() > 0) {
					Iterator iterator = releasableSounds.iterator();
					while(iterator.hasNext()) {
						SoundPlayer soundPlayer = (SoundPlayer)iterator.next();
						// Null entries are skipped, so a null result from loadSound can sit in the
						// list.
						if(soundPlayer != null) {
							soundPlayer.stop();
							soundPlayer.sound.release();
						}
					}
				}
				// Dropping the list means a later call never touches the released sounds again,
				// and a new list must be assigned to register more. An exception inside the loop
				// skips this line, leaving the list and its remaining players in place.
				releasableSounds = null;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Only stops players; unlike releaseSounds it neither releases them nor clears the list, so it
	 * can run repeatedly over the same set.
	 */
	public static void pauseSounds() {
		try {
			if(pausableSounds != null) {
				if(pausableSounds.size() > 0) {
					Iterator iterator = pausableSounds.iterator();
					while(iterator.hasNext()) {
						SoundPlayer soundPlayer = (SoundPlayer)iterator.next();
						soundPlayer.stop();
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}
