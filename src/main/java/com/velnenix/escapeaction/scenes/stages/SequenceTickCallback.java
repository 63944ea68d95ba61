/*
 * Timer callback that, while the stage's input is disabled, plays one character of the current
 * code sequence on the light tiles. A "?" fades them in over 0.15 s and leaves them lit. Any other
 * character fades them in, holds for 1 s and fades them out. TimedSequenceListener receives the
 * character and the timer handler.
 */
package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;

public final class SequenceTickCallback implements ITimerCallback {



	public final Stage216 stage;

	public SequenceTickCallback(Stage216 stage) {
		super();
		this.stage = stage;
	}

	@Override
	public final void onTimePassed(final TimerHandler pTimerHandler) {

		// Ticks do nothing once input is enabled, so playback pauses while the player answers.
		if(stage.inputEnabled){
			return;
		}


		// stepIndex picks the sequence and charIndex the character; neither is changed in this
		// method.
		final String thisChar = String.valueOf(stage.codeSequences[ stage.stepIndex].charAt(stage.charIndex));

		TimedSequenceListener listener = new TimedSequenceListener(this,
				thisChar, pTimerHandler);

		if (thisChar.equals("?")) {

			stage.lightsTiles.registerEntityModifier(new SequenceEntityModifier(
					listener, new AlphaModifier(0.15f, 0f, 1f)));

		} else {


			stage.lightsTiles.registerEntityModifier(new SequenceEntityModifier(
					listener, new AlphaModifier(0.15f, 0f, 1f),
					new DelayModifier(1f),
					new AlphaModifier(0.15f, 1f, 0f)));
		}





	}

}
