/*
 * Panel holding plain integer progress, level and reward values; no logic.
 */
package shop;

public final class ProgressPanel extends PanelBase {
	
	public int maxProgress;
	public int progress;
	public int level;
	public int reward;
	public int rewardCount;
	
	public ProgressPanel(final int zIndex) {
		super(zIndex);
	}
	
}
