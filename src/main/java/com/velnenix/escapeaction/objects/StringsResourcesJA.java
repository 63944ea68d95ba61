package com.velnenix.escapeaction.objects;

/**
 * Japanese texts: the project holds none, so every field keeps the English text that
 * MainApplication.setLanguageStrings() has set through StringsResourcesEN.init() beforehand.
 */
public class StringsResourcesJA {
	public static void init() {
		// no Japanese texts: the English set by StringsResourcesEN.init() stays
	}
}
