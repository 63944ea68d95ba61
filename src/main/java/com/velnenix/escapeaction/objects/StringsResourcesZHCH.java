package com.velnenix.escapeaction.objects;

/**
 * Simplified Chinese texts: the project holds none, so every field keeps the English text that
 * MainApplication.setLanguageStrings() has set through StringsResourcesEN.init() beforehand.
 */
public class StringsResourcesZHCH {
	public static void init() {
		// no Simplified Chinese texts: the English set by StringsResourcesEN.init() stays
	}
}
