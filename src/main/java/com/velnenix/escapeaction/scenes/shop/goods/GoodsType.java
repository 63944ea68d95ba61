/*
 * Integer type codes for shop goods, twelve values from 0 to 11, passed to the Goods constructors
 * and used as a pack's idOfPackItems.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

public class GoodsType {
	public final static int HINT = 0;
	public final static int ADVICE = 1;
	public final static int MASTER = 2;
	public final static int TIME1 = 3;
	public final static int TIME2 = 4;
	public final static int TIME3 = 5;
	public final static int HINT_PACK = 6;
	public final static int ADVICE_PACK = 7;
	public final static int MASTER_PACK = 8;
	public final static int TIME_PACK = 9;
	public final static int COINS = 10;
	public final static int ADVICE38 = 11;
}
