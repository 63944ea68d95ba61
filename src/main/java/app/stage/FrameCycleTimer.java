/*
 * Timer callback that flips photo visibility in its PhotoGallery one photo per tick, stepping
 * forward or backward, and resets its own timer until a full pass is done. At the end of a pass it
 * appends "r" (forward) or "l" (backward) to the gallery's entered string. It then compares that
 * string with the gallery's pattern: a full match sets locked, a broken prefix clears the entry.
 * frameIndex is never rewound, so each instance runs a single pass.
 */
package app.stage;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public final class FrameCycleTimer implements ITimerCallback
{
	public final int mode;
	public final PhotoGallery owner;
	public int frameIndex;
	
	public FrameCycleTimer(PhotoGallery owner, int mode)
	{
		this.mode = mode;
		switch (mode)
		{
			case 1:
				this.owner = owner;
				// A backward pass starts past the end, so its first tick shows the last photo.
				this.frameIndex = owner.photos.size();
				break;
			
			default:
				this.owner = owner;
				this.frameIndex = 0;
				break;
		}
	}
	
	
	
	@Override
	public void onTimePassed(TimerHandler pTimerHandler)
	{
		// Mode 0 steps forward through the photos, any other mode steps back
		switch (mode)
		{
			case 0:
				owner.photos.get(frameIndex).setVisible(false);
				
				// After the last photo the first one is shown again. With 3 photos the forward
				// ticks show 1, 2 and then 0, and frameIndex ends at 3.
				if (frameIndex == owner.photos.size() - 1)
					owner.photos.get(0).setVisible(true);
				else
					owner.photos.get(frameIndex + 1).setVisible(true);
				
				frameIndex++;
				
				if (frameIndex < owner.photos.size())
				{
					pTimerHandler.reset();
					break;
				}
				
				owner.entered = owner.entered + "r";
				
				// A string that is still a prefix of the pattern is kept so later passes can
				// extend it.
				if (owner.pattern.startsWith(owner.entered))
				{
					if (owner.pattern.equals(owner.entered))
						owner.locked = true;
				}
				else
					owner.entered = "";
				
				break;
			
			default:
				// When frameIndex equals the size, photo 0 is taken to be the one showing. With 3
				// photos the backward ticks show 2, 1 and then 0.
				if (frameIndex == owner.photos.size())
					owner.photos.get(0).setVisible(false);
				else
					owner.photos.get(frameIndex).setVisible(false);
				
				owner.photos.get(frameIndex - 1).setVisible(true);
				
				frameIndex--;
				
				if (frameIndex > 0)
				{
					pTimerHandler.reset();
					break;
				}
				
				owner.entered = owner.entered + "l";
				
				if (owner.pattern.startsWith(owner.entered))
				{
					if (owner.pattern.equals(owner.entered))
						owner.locked = true;
				}
				else
					owner.entered = "";
				
				break;
		}
	}
}
