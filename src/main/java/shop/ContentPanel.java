/*
 * Panel that adds only a background sprite field to PanelBase.
 */
package shop;

import app.text.DraggableSprite;

public final class ContentPanel extends PanelBase {
	
	public DraggableSprite background;
	
	public ContentPanel(final int zIndex) {
		super(zIndex);
	}
	
}
