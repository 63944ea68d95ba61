/*
 * Abstract base for goods that carry a help text, set in the constructor and readable or
 * replaceable afterwards.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

public abstract class HelpGoods extends Goods  {

	protected String helpText;

	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}
	
	public HelpGoods(int type, String helpText) {
		super(type);
		this.helpText = helpText;
	}

}
