package com.velnenix.escapeaction.objects;

/**
 * Russian texts: the project holds none, so every field keeps the English text that
 * MainApplication.setLanguageStrings() has set through StringsResourcesEN.init() beforehand.
 */
public class StringsResourcesRU {
	public static void init() {
		// no Russian texts: the English set by StringsResourcesEN.init() stays
	}
}
