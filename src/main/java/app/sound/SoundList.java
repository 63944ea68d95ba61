/*
 * Untyped ArrayList subtype used as the type of SoundBank.pausableSounds.
 */
package app.sound;

import java.util.ArrayList;

public final class SoundList extends ArrayList {

}
