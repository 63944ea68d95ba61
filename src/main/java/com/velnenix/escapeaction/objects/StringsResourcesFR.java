/*
 * Fills the static text fields declared in StringsResources with French values. The static import
 * lets each plain name on the left of an assignment refer to one of those fields. init() runs
 * straight through with no branches, in this order: achievement names and descriptions, store item
 * names, labels and descriptions, challenge-room instructions, three two-column walkthrough
 * tables, and then tutorial, bonus and notification texts. The three tables go into a new HashMap
 * under keys 0, 1000 and 2000, and that map reaches HINTS_HASH_MAP only after all three puts. A
 * repeated call builds fresh arrays and a fresh map and overwrites the earlier values, and some of
 * the assigned values are English text.
 */
package com.velnenix.escapeaction.objects;

import java.util.HashMap;

import static com.velnenix.escapeaction.objects.StringsResources.*;

/**
 * French texts: init() sets each StringsResources field that has a French text here.
 * MainApplication.setLanguageStrings() runs StringsResourcesEN.init() first for every language, so
 * the fields this class leaves out keep their English text.
 */
public class StringsResourcesFR {

	/**
	 * Takes no input and returns nothing. Its whole effect is assignments to static fields of
	 * StringsResources, so a caller reads the results from those fields after the call returns.
	 * The statements run top to bottom, and inside the body the only order that matters is that
	 * the three table fields are assigned before the map is filled.
	 */
	public static void init() {
		TUTORIAL_ACHIEVEMENT_NAME = "Entra\u00een\u00e9 \u00e0 l'\u00e9vasion";
		// The numbered rank titles run from PROGRESS1 to PROGRESS23 in ascending order. Title
		// PROGRESSn pairs with PROGRESSn_ACHIEVEMENT_DESCRIPTION, whose count is n times ten, so
		// this first rank goes with the description carrying 10.
		PROGRESS1_ACHIEVEMENT_NAME = "D\u00e9butant en \u00e9vasion";
		// Rank 2 pairs with the description carrying 20, from 2 × 10. It uses "de l'" before the
		// noun, while rank 1 above uses "en".
		PROGRESS2_ACHIEVEMENT_NAME = "Novice de l'\u00e9vasion";
		// Rank 3 pairs with the description whose count is 30, from 3 × 10.
		PROGRESS3_ACHIEVEMENT_NAME = "N\u00e9ophyte de l'\u00e9vasion";
		// Rank 4 pairs with the description carrying 40. This is the same number that
		// UNLOCK_CHRISTMAS_DESCRIPTION quotes, but the two strings are separate literals.
		PROGRESS4_ACHIEVEMENT_NAME = "Amateur de l'\u00e9vasion";
		// Rank 5 pairs with the description carrying 50, from 5 × 10.
		PROGRESS5_ACHIEVEMENT_NAME = "Pro de l'\u00e9vasion";
		PROGRESS6_ACHIEVEMENT_NAME = "Ma\u00eetre de l'\u00e9vasion";
		// Rank 7 pairs with the description carrying 70, from 7 × 10.
		PROGRESS7_ACHIEVEMENT_NAME = "Expert de l'\u00e9vasion";
		// Rank 8 pairs with the description carrying 80, from 8 × 10.
		PROGRESS8_ACHIEVEMENT_NAME = "Boss de l'\u00e9vasion";
		// Rank 9 pairs with the description carrying 90. That is the last two-digit count before
		// the run reaches 100.
		PROGRESS9_ACHIEVEMENT_NAME = "H\u00e9ros de l'\u00e9vasion";
		// Rank 10 pairs with the description carrying 100, which is the first three-digit count in
		// the description run.
		PROGRESS10_ACHIEVEMENT_NAME = "Dieu de l'\u00e9vasion";
		// Rank 11 pairs with the description carrying 110, from 11 × 10.
		PROGRESS11_ACHIEVEMENT_NAME = "Titan de l'\u00e9vasion";
		// Rank 12 pairs with the description carrying 120, from 12 × 10.
		PROGRESS12_ACHIEVEMENT_NAME = "Seigneur de l'\u00e9vasion";
		// Rank 13 pairs with the description carrying 130, from 13 × 10.
		PROGRESS13_ACHIEVEMENT_NAME = "Suzerain de l'\u00e9vasion";
		// Rank 14 pairs with the description carrying 140, from 14 × 10.
		PROGRESS14_ACHIEVEMENT_NAME = "L\u00e9gende de l'\u00e9vasion";
		// Rank 15 pairs with the description carrying 150. Unlike the titles around it, this value
		// does not end with the shared "de l'évasion" suffix.
		PROGRESS15_ACHIEVEMENT_NAME = "Chuck Norris";
		// Rank 16 pairs with the description carrying 160. It goes back to the shared suffix used
		// by most titles in this run.
		PROGRESS16_ACHIEVEMENT_NAME = "Magicien de l'\u00e9vasion";
		// Rank 17 pairs with the description carrying 170, from 17 × 10.
		PROGRESS17_ACHIEVEMENT_NAME = "Sorcier de l'\u00e9vasion";
		// Rank 18 pairs with the description carrying 180, from 18 × 10.
		PROGRESS18_ACHIEVEMENT_NAME = "Propri\u00e9taire de l'\u00e9vasion";
		// Rank 19 pairs with the description carrying 190. It is the last title in the run written
		// with the shared suffix.
		PROGRESS19_ACHIEVEMENT_NAME = "Dur \u00e0 cuire de l'\u00e9vasion";

		// PROGRESS20_ACHIEVEMENT_NAME's value is a personal name. The next four are French words,
		// and the two seasonal titles keep English values.
		PROGRESS20_ACHIEVEMENT_NAME = "Vladimir Poutine";
		// Rank 21 pairs with the description carrying 210, from 21 × 10. It is a single word with
		// no suffix.
		PROGRESS21_ACHIEVEMENT_NAME = "Veinard";
		PROGRESS22_ACHIEVEMENT_NAME = "G\u00e9nie";
		// Rank 23 is the highest numbered rank and pairs with 230, the largest count in the
		// description run. A rank 24 would need both a title assignment and a description
		// assignment here.
		PROGRESS23_ACHIEVEMENT_NAME = "Intouchable";
		// Pairs with PROGRESS_HALLOWEEN1_ACHIEVEMENT_DESCRIPTION, assigned further down as a
		// two-line text naming the Halloween pack. It also goes with UNLOCK_HALLOWEEN_DESCRIPTION,
		// which asks for 20 solved rooms.
		PROGRESS_HALLOWEEN1_ACHIEVEMENT_NAME = "King of Pumpkin";
		// Pairs with PROGRESS_CHRISTMAS1_ACHIEVEMENT_DESCRIPTION further down. It also goes with
		// UNLOCK_CHRISTMAS_DESCRIPTION, whose literal count of 40 is double the Halloween one.
		PROGRESS_CHRISTMAS1_ACHIEVEMENT_NAME = "Santa's Mate";

		// This block covers the welcome line and the six engagement titles, in the order they are
		// declared.
		TIME1_ACHIEVEMENT_NAME = "Bienvenue !";
		// The second of three TIME titles. It pairs with the one-hour description, which sits
		// between TIME1's minutes text and TIME3's days text.
		TIME2_ACHIEVEMENT_NAME = "Accroc";
		// Pairs with TIME3_ACHIEVEMENT_DESCRIPTION, the three-day text and the longest span of the
		// three.
		TIME3_ACHIEVEMENT_NAME = "Fan d'\u00e9vasion";
		// The first challenge title pairs with the description whose count is 10. The four
		// challenge counts are 10, 25, 50 and 100.
		CHALLENGE1_ACHIEVEMENT_NAME = "Fan de puzzle";
		// Pairs with the count 25. The gap from the previous count is 15, while each later step
		// doubles the count.
		CHALLENGE2_ACHIEVEMENT_NAME = "Geek de puzzle";
		// Pairs with the count 50, which is double the previous 25.
		CHALLENGE3_ACHIEVEMENT_NAME = "Fou de puzzle";
		// The last challenge title pairs with 100, which is double 50. Its value shares a noun
		// with TIME2_ACHIEVEMENT_NAME.
		CHALLENGE4_ACHIEVEMENT_NAME = "Accroc aux puzzles";

		// The assigned value ends with a trailing space, so any text placed straight after it is
		// already separated by one space.
		TAP_ACHIEVEMENT_NAME = "Et je tape, tape, tape ";
		// Pairs with SHAKE_ACHIEVEMENT_DESCRIPTION, whose literal count is 100.
		SHAKE_ACHIEVEMENT_NAME = "Barman";
		// Pairs with RATE_ACHIEVEMENT_DESCRIPTION further down, a lowercase action phrase about
		// rating the game.
		RATE_ACHIEVEMENT_NAME = "Supporter";
		// Pairs with SHARE_ACHIEVEMENT_DESCRIPTION. FACEBOOK_SHARE_ACHIEVEMENT_NAME, assigned near
		// the end of init(), is a separate field with a different title.
		SHARE_ACHIEVEMENT_NAME = "Suiveur";

		// These three values stay in English, unlike the translated titles just before them.
		PURCHASE1_ACHIEVEMENT_NAME = "Bronze Buyer";
		// The middle purchase tier pairs with the 500-coin description further down.
		PURCHASE2_ACHIEVEMENT_NAME = "Silver Buyer";
		// The top purchase tier pairs with the 1000-coin description. The tiers run 100, 500 and
		// 1000 coins.
		PURCHASE3_ACHIEVEMENT_NAME = "Gold Buyer";

		// A single-line message with no embedded break.
		TUTORIAL_ACHIEVEMENT_DESCRIPTION = "Didacticiel termin\u00e9";

		// These overwrite the starting values with full sentences. From here on, the two fields
		// differ only in the counts 20 and 40.
		UNLOCK_HALLOWEEN_DESCRIPTION = "R\u00e9solvez 20 pi\u00e8ces pour le d\u00e9verrouiller.";
		// The number is literal text inside the sentence, so nothing in this method ties it to any
		// threshold value. It is double the Halloween count: 40 against 20.
		UNLOCK_CHRISTMAS_DESCRIPTION = "R\u00e9solvez 40 pi\u00e8ces pour le d\u00e9verrouiller.";
		// Assigned in ascending order. Each value is the count followed by the same phrase, so the
		// lines differ only in the number: 10, 20, … 230.
		PROGRESS1_ACHIEVEMENT_DESCRIPTION = "10 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS2_ACHIEVEMENT_NAME. 2 × 10 gives the count 20.
		PROGRESS2_ACHIEVEMENT_DESCRIPTION = "20 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS3_ACHIEVEMENT_NAME. 3 × 10 gives the count 30.
		PROGRESS3_ACHIEVEMENT_DESCRIPTION = "30 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS4_ACHIEVEMENT_NAME. 4 × 10 gives the count 40.
		PROGRESS4_ACHIEVEMENT_DESCRIPTION = "40 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS5_ACHIEVEMENT_NAME. 5 × 10 gives the count 50.
		PROGRESS5_ACHIEVEMENT_DESCRIPTION = "50 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS6_ACHIEVEMENT_NAME. 6 × 10 gives the count 60.
		PROGRESS6_ACHIEVEMENT_DESCRIPTION = "60 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS7_ACHIEVEMENT_NAME. 7 × 10 gives the count 70.
		PROGRESS7_ACHIEVEMENT_DESCRIPTION = "70 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS8_ACHIEVEMENT_NAME. 8 × 10 gives the count 80.
		PROGRESS8_ACHIEVEMENT_DESCRIPTION = "80 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS9_ACHIEVEMENT_NAME. 9 × 10 gives 90, the last two-digit count.
		PROGRESS9_ACHIEVEMENT_DESCRIPTION = "90 pi\u00e8ces r\u00e9solues";
		// The first three-digit count. From here on the stored text is one char longer than the
		// lines above, since "100" is one char longer than "90".
		PROGRESS10_ACHIEVEMENT_DESCRIPTION = "100 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS11_ACHIEVEMENT_NAME. 11 × 10 gives the count 110.
		PROGRESS11_ACHIEVEMENT_DESCRIPTION = "110 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS12_ACHIEVEMENT_NAME. 12 × 10 gives the count 120.
		PROGRESS12_ACHIEVEMENT_DESCRIPTION = "120 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS13_ACHIEVEMENT_NAME. 13 × 10 gives the count 130.
		PROGRESS13_ACHIEVEMENT_DESCRIPTION = "130 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS14_ACHIEVEMENT_NAME. 14 × 10 gives the count 140.
		PROGRESS14_ACHIEVEMENT_DESCRIPTION = "140 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS15_ACHIEVEMENT_NAME. 15 × 10 gives the count 150.
		PROGRESS15_ACHIEVEMENT_DESCRIPTION = "150 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS16_ACHIEVEMENT_NAME. 16 × 10 gives the count 160.
		PROGRESS16_ACHIEVEMENT_DESCRIPTION = "160 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS17_ACHIEVEMENT_NAME. 17 × 10 gives the count 170.
		PROGRESS17_ACHIEVEMENT_DESCRIPTION = "170 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS18_ACHIEVEMENT_NAME. 18 × 10 gives the count 180.
		PROGRESS18_ACHIEVEMENT_DESCRIPTION = "180 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS19_ACHIEVEMENT_NAME. 19 × 10 gives the count 190.
		PROGRESS19_ACHIEVEMENT_DESCRIPTION = "190 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS20_ACHIEVEMENT_NAME. 20 × 10 gives the count 200.
		PROGRESS20_ACHIEVEMENT_DESCRIPTION = "200 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS21_ACHIEVEMENT_NAME. 21 × 10 gives the count 210.
		PROGRESS21_ACHIEVEMENT_DESCRIPTION = "210 pi\u00e8ces r\u00e9solues";
		// Pairs with PROGRESS22_ACHIEVEMENT_NAME. 22 × 10 gives the count 220.
		PROGRESS22_ACHIEVEMENT_DESCRIPTION = "220 pi\u00e8ces r\u00e9solues";
		// The last numbered description. 23 × 10 gives 230, and it pairs with
		// PROGRESS23_ACHIEVEMENT_NAME.
		PROGRESS23_ACHIEVEMENT_DESCRIPTION = "230 pi\u00e8ces r\u00e9solues";

		// The two seasonal values stay in English, with a \n between the pack name and "passed".
		PROGRESS_HALLOWEEN1_ACHIEVEMENT_DESCRIPTION = "Halloween pack\npassed";
		// Pairs with PROGRESS_CHRISTMAS1_ACHIEVEMENT_NAME and with UNLOCK_CHRISTMAS_DESCRIPTION
		// above, which asks for 40 rooms.
		PROGRESS_CHRISTMAS1_ACHIEVEMENT_DESCRIPTION = "Christmas pack\npassed";

		// The three play-time values are French, each with its duration spelled out in words.
		TIME1_ACHIEVEMENT_DESCRIPTION = "D\u00e9j\u00e0 1 minutes de jeu";
		// Not built from the same template as TIME1's text: it has no leading adverb and uses a
		// singular noun.
		TIME2_ACHIEVEMENT_DESCRIPTION = "1 heure de jeu";
		// The longest of the three spans, which are 1 minute, 1 hour and 3 days. Each number is
		// literal text.
		TIME3_ACHIEVEMENT_DESCRIPTION = "3 jours de jeu";
		// These share one template across two lines, with the break after "aux". Only the leading
		// count changes: 10, 25, 50 and 100.
		CHALLENGE1_ACHIEVEMENT_DESCRIPTION = "jouer 10 fois aux\nniveaux puzzle";
		// Pairs with CHALLENGE2_ACHIEVEMENT_NAME and the count 25.
		CHALLENGE2_ACHIEVEMENT_DESCRIPTION = "jouer 25 fois aux\nniveaux puzzle";
		// Pairs with CHALLENGE3_ACHIEVEMENT_NAME and the count 50.
		CHALLENGE3_ACHIEVEMENT_DESCRIPTION = "jouer 50 fois aux\nniveaux puzzle";
		// The three-digit count makes the first display line one char wider than CHALLENGE1's,
		// since "100" is one char longer than "10".
		CHALLENGE4_ACHIEVEMENT_DESCRIPTION = "jouer 100 fois aux\nniveaux puzzle";
		// Short lowercase action phrases with no breaks, unlike the two-line challenge texts
		// above.
		TAP_ACHIEVEMENT_DESCRIPTION = "appuyer 1000 fois";
		// States the count of 100 as a noun phrase with no verb, unlike the infinitive phrase in
		// the tap line above.
		SHAKE_ACHIEVEMENT_DESCRIPTION = "100 secousses";
		// Lowercase and phrased as an action, matching the sharing phrase on the next line.
		RATE_ACHIEVEMENT_DESCRIPTION = "\u00e9valuer notre jeu";
		// Differs from the rating line above only in its first word.
		// FACEBOOK_SHARE_ACHIEVEMENT_DESCRIPTION at the end of init() extends this same text with
		// a \n and two more words.
		SHARE_ACHIEVEMENT_DESCRIPTION = "partager notre jeu";
		// Coin milestones whose values stay in English, each with its amount written as digits.
		PURCHASE1_ACHIEVEMENT_DESCRIPTION = "Buy 100 coins";
		// The middle tier of 500. The amounts 100, 500 and 1000 are literal text and are not
		// computed.
		PURCHASE2_ACHIEVEMENT_DESCRIPTION = "Buy 500 coins";
		// The top tier of 1000, paired with PURCHASE3_ACHIEVEMENT_NAME.
		PURCHASE3_ACHIEVEMENT_DESCRIPTION = "Buy 1000 coins";

		// Holds a fixed English title that includes a number. The developer bonus line after it is
		// French and split over two lines.
		BERRY_KING_ACHIEVEMENT_NAME = "Escapers 2026";
		// A single \n after the second word splits the value into two lines. It pairs with the
		// title assigned on the line above.
		BERRY_KING_ACHIEVEMENT_DESCRIPTION = "Bonus des\nd\u00e9veloppeurs";

		// HINT_GOODS_NAME gets "Conseil" and ADVICE_GOODS_NAME gets "Indice". Several prompts
		// further down quote these same French words in guillemets.
		HINT_GOODS_NAME = "Conseil";
		// TUTS_ROOM2_PHRASE2 and TUTS_ROOM2_PHRASE3 quote this word in lower case inside
		// guillemets. Changing this value alone leaves those prompts naming the old word.
		ADVICE_GOODS_NAME = "Indice";
		// The same word is held by MASTER_PACK_LABEL and quoted by TUTS_ROOM6_PHRASE2, so those
		// three values need to change together to stay consistent.
		MASTER_GOODS_NAME = "R\u00e9solution";
		// Holds the same text as TIME_PACK_LABEL. The two are separate literals, so an edit to one
		// does not reach the other.
		TIME_GOODS_NAME = "Temps";
		// The three help-type pack labels are singular except MASTER_PACK_NAME, which is plural.
		// TIME_PACK_NAME has no "pack" word at all.
		HINT_PACK_NAME = "Pack de conseils";
		// Uses the elided article "d'" before the vowel, where HINT_PACK_NAME above uses "de".
		ADVICE_PACK_NAME = "Pack d'indices";
		// Its noun is MASTER_GOODS_NAME's word with a plural s added.
		MASTER_PACK_NAME = "Packs de r\u00e9solutions";
		// Its second word comes from the same verb that opens TIME_GOODS_INFINITY_DESCRIPTION and
		// TIME_PACK_DESCRIPTION.
		TIME_PACK_NAME = "Temps gel\u00e9";
		// HINT_PACK_LABEL is the plural of HINT_GOODS_NAME. The other three items repeat their
		// label's value exactly.
		HINT_PACK_LABEL = "Conseils";
		// Singular, unlike HINT_PACK_LABEL two lines up, so the four labels do not all share one
		// grammatical number.
		ADVICE_PACK_LABEL = "Indice";
		// Same word as MASTER_GOODS_NAME. TUTS_ROOM6_PHRASE2 quotes the same word in lower case
		// inside guillemets.
		MASTER_PACK_LABEL = "R\u00e9solution";
		// Same value as TIME_GOODS_NAME. Each field is assigned its own literal, so they are kept
		// equal only by hand.
		TIME_PACK_LABEL = "Temps";

		// Descriptions for single items. Each value after the first holds one \n, so it spans two
		// lines.
		HINT_GOODS_DESCRIPTION = "Aide subtile sur la pi\u00e8ce";
		// The \n splits the value into a two-word first line and a longer second line.
		ADVICE_GOODS_DESCRIPTION = "Indices cl\u00e9s\npour la r\u00e9solution du puzzle";
		// Same two-line shape as the line above, but the break falls after the third word.
		MASTER_GOODS_DESCRIPTION = "Vous permet de\npasser le niveau instantan\u00e9ment";
		// The value stops after "de" followed by a space, so on its own it ends partway through a
		// phrase. Whatever is placed after it starts one space later.
		TIME_GOODS_DESCRIPTION = "Augmentez\nla limite de temps de ";
		// A complete phrase with no trailing space, unlike TIME_GOODS_DESCRIPTION just above,
		// which ends open.
		TIME_GOODS_INFINITY_DESCRIPTION = "Gelez le temps\nind\u00e9finiment";
		// Three pack descriptions, each three lines long. The first two share a template and
		// differ only in the noun.
		HINT_PACK_DESCRIPTION = "D\u00e9bloquez les conseils\nde tous les niveaux\ninstantan\u00e9ment";
		// Its first line names the plural of ADVICE_GOODS_NAME's word, in lower case.
		ADVICE_PACK_DESCRIPTION = "D\u00e9bloquez les indices\nde tous les niveaux\ninstantan\u00e9ment";
		// The word order differs from the two lines above: the adverb moves to the first line, and
		// the last line names puzzles instead of levels.
		MASTER_PACK_DESCRIPTION = "D\u00e9bloquez instantan\u00e9ment\nla r\u00e9solution de tous\nles puzzles";
		// Ends in a trailing space after "puzzle", unlike the three pack descriptions above it.
		TIME_PACK_DESCRIPTION = "Gelez le temps ind\u00e9finiment\npour tous les niveaux puzzle ";

		// Mini-game instructions with two or three \n breaks each. The words "pipe", "ball" and
		// "tiles" in the field names match the puzzles the text describes.
		CHALLENGE_ROOM_5_TARGET = "Sortez la cl\u00e9 du plateau\nen d\u00e9pla\u00e7ant les autres\npi\u00e8ces pour la d\u00e9bloquer";
		// Three lines. The last one ends with a full stop, while CHALLENGE_ROOM_5_TARGET above has
		// none.
		CHALLENGE_ROOM_10_TARGET = "Tournez-les tuyaux pour\nn'en former qu'un seul\nreliant l'entr\u00e9e et la sortie.";
		// Two lines, the shortest of the four targets. The room numbers in these field names step
		// by five: 5, 10, 15 and 20.
		CHALLENGE_ROOM_15_TARGET = "Trouvez la boule plusieurs\nfois \u00e0 la suite";
		// Three lines with no closing full stop, like the room-5 text. It is the last of the four
		// targets assigned.
		CHALLENGE_ROOM_20_TARGET = "D\u00e9barrassez-vous des tuiles en\ntrouvant toutes les paires de\ncartes avant la fin du temps imparti";
		// A three-line message assigned right after the tile-matching hint.
		CHALLENGE_ROOM_FAIL_MESSAGE = "Vous n'\u00eates pas\nparvenu \u00e0 vous \u00e9chapper\nde la pi\u00e8ce du d\u00e9fi";
		// Assigned immediately before the walkthrough array is built, which is the last flat field
		// set until after the map is filled.
		MASTER_HINT = "Appuyez ici";
		// Each row holds exactly two strings: a short title, often split by \n, and a walkthrough
		// body. Rows carry no id, so they are told apart only by position. Rows whose two strings
		// are both "tutorial" or both "challenge" fill slots that have no walkthrough, and
		// removing one would move every later row one place earlier. Early on, "challenge" sits at
		// indices 9, 14 and 19, every fifth slot, but later runs are longer. Bodies join many +
		// literals, which Java merges into one constant. Codes quoted in bodies are plain text,
		// and nothing here checks them.
		HINTS = new String[][] {
				new String[] {"tutorial", "tutorial"},
				new String[] {"Image", "Appuyez sur\nle portrait de Mona Lisa\net ramassez la cl\u00e9"},
				new String[] {"tutorial", "tutorial"}, new String[] {"tutorial", "tutorial"},
				new String[] {"tutorial", "tutorial"}, new String[] {"Ma\u00eetre\nde l'\u00e9vasion", "Utilisez la r\u00e9solution"},
				new String[] {"Blocs\nde ciment", "D\u00e9placez les blocs\nde ciment hors de l'\u00e9cran"},
				new String[] {
						"Vannes",
						"1.Maintenez la vanne\nde gauche pour lever\n" +
								"une partie de la grille\n2.Maintenez la vanne\nde droite jusqu'\u00e0\nce que la porte s'ouvre"
				},
				new String[] {
						"Pied-de-biche,\n2 cl\u00e9s",
						"1.Ramassez un pied-de-biche\net utilisez-le sur un verrou\n" +
								"2.Appuyez sur le portrait\n" +
								"3.Ramassez la cl\u00e9 et\n" +
								"utilisez-la sur un verrou\n" +
								"4.D\u00e9placez la dalle au sol\n" +
								"5.Ramassez la cl\u00e9 et\n" +
								"utilisez-la sur un verrou"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Plaque\nm\u00e9tallique",
						"1.D\u00e9placez la plaque\nm\u00e9tallique au sol\n2.Saisissez le code 729\n" +
								"pour que la porte s'ouvre"
				}, new String[] {
						"Seau, eau",
						"1.Ramassez le seau vide\net utilisez-le sur le robinet\n" +
								"2.Utilisez le seau rempli\nd'eau sur la flasque\n" +
								"3.R\u00e9p\u00e9tez deux fois\nles \u00e9tapes 1 et 2\n" +
								"4.Attrapez la cl\u00e9 et\nutilisez-la sur la porte"
				},
				new String[] {
						"S\u00e9quences\nde lumi\u00e8res",
						"1.Appuyez sur\nla lampe \u00e0 p\u00e9trole\n" +
								"2.Appuyez sur le bougeoir\n" +
								"3.Appuyez sur le chandelier\n" +
								"4.Appuyez sur les bougies"
				}, new String[] {"S\u00e9quence\nde sph\u00e8res", "Appuyez sur les sph\u00e8res\ndans le bon ordre.\nDe gauche \u00e0 droite :\n4 2 5 3 1."},
				new String[] {"challenge", "challenge"},
				new String[] {
						"Taille\ndes bougies",
						"1.Modifiez les num\u00e9ros en\nfonction de la taille des bougies\n" +
								"2. 1, 2, 3, 4, 5 pour le haut\net 15, 11, 13, 12, 14 pour le bas"
				},
				new String[] {
						"Bougies,\nCroix",
						"1.Appuyez sur les bougies\npour illuminer la pi\u00e8ce.\n" +
								"2.Ramassez la croix et\nutilisez-la sur les fant\u00f4mes"
				},
				new String[] {
						"Cr\u00e9puscule",
						"1.Appuyez sur la fl\u00e8che des\n" +
								"minutes et faites-la\ntourner jusqu'\u00e0 9h00\n" +
								"2.D\u00e9placez la dalle\n" +
								"et ramassez la cl\u00e9.\n" +
								"3.Utilisez la cl\u00e9 sur la porte. "
				}, new String[] {"Angle", "Appuyez sur les chiffres\ndans cet ordre :\n3 du haut, 7, 2, 5, 8."},
				new String[] {"challenge", "challenge"}, new String[] {
						"Fl\u00e8che,\nBoutons ronds",
						"1.Appuyez sur les boutons\ncirculaires en suivant les\n" +
								"fl\u00e8ches affich\u00e9es au mur\n" +
								"2.S\u00e9quence : haut-gauche,\n" +
								"centre-gauche, centre-droit,\n" +
								"centre-droit, bas-droit,\n" +
								"bas-gauche, haut-droit,\n" +
								"centre-gauche, centre-droit."
				},
				new String[] {
						"Horloges\nsynchronis\u00e9es",
						"1.Appuyez sur les horloges\npour les synchroniser\n" +
								"2.Appuyez sur la grosse horloge\n" +
								"3.Appuyez sur l'horloge\nde taille moyenne\n" +
								"4.Appuyez sur la petite horloge"
				}, new String[] {
						"Bo\u00eete, Insectes,\nChiffon",
						"1.D\u00e9placez la bo\u00eete et ramassez le poison\npour insectes\n" +
								"2.Utilisez le poison sur tous les insectes\n" +
								"3.Ramassez le tissu et s\u00e9lectionnez-le\n" +
								"4.Appuyez et d\u00e9placez votre doigt sur\n" +
								"la porte jusqu'\u00e0 ce que les toiles\nd'araign\u00e9e disparaissent"
				},
				new String[] {
						"Couteau,\nM\u00e9canismes",
						"1.Ramassez le couteau et\nutilisez-le sur les herbes au sol\n" +
								"2.Faites correspondre les\nm\u00e9canismes en terme d'heures\naux nombres affich\u00e9s au sol\n" +
								"3.Tournez le m\u00e9canisme rouge\nsur 3h, le bleu sur 17h et le\nvert sur 22h"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Puzzle,\nRectangle",
						"1.D\u00e9placez les pi\u00e8ces du puzzle\ndans les bons emplacements\n" +
								"2.Ramassez le rectangle 5x7."
				},
				new String[] {
						"Marteau,\nCiment",
						"1.Appuyez sur le marteau\nque tiennent les fant\u00f4mes\n" +
								"2.Utilisez le marteau sur les pots\n" +
								"3.Utilisez le marteau sur les\n" +
								"blocs de ciment jusqu'\u00e0 ce qu'il\n" +
								"se brise en deux\n" +
								"4.D\u00e9placez les blocs hors\nde l'\u00e9cran"
				},
				new String[] {
						"Quatre lignes",
						"Connectez les points\ndans le bon ordre.\n" +
								"S\u00e9quence - [ligne, colonne] :\n[4, 1], [4, 5], [1, 2], [4, 2], [1, 5]"
				},
				new String[] {
						"Araign\u00e9es,\nPas de croisement",
						"1.Appuyez sur les araign\u00e9es pour\n" +
								"les d\u00e9placer au c\u00f4t\u00e9 oppos\u00e9 sans\n" +
								"les faire se croiser\n" +
								"2.D\u00e9placez l'araign\u00e9e de\n" +
								"gauche vers le haut\n" +
								"3.D\u00e9placez l'araign\u00e9e\n" +
								"de droite vers le bas\n" +
								"4.D\u00e9placez l'araign\u00e9e\n" +
								"du bas vers la gauche\n" +
								"5.D\u00e9placez l'araign\u00e9e du\n" +
								"haut vers la droite"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"L\u00e9zard",
						"1.Appuyez sur la cage\n" +
								"2.Appuyez plusieurs fois sur\n" +
								"le l\u00e9zard jusqu'\u00e0 ce\n" +
								"qu'il s'enfuit de l'\u00e9cran\n" +
								"3.Secouez votre appareil\n" +
								"4.Ramassez la cl\u00e9\n" +
								"et ouvrez la porte"
				}, new String[] {
						"Frottez",
						"Appuyez et d\u00e9placez votre\ndoigt sur l'\u00e9cran jusqu'\u00e0\n" +
								"atteindre une temp\u00e9rature\nsup\u00e9rieure \u00e0 10 \u00b0"
				},
				new String[] {
						"Livre,\nCode",
						"1.Appuyez sur le livre et\n" +
								"retrouvez les images\n" +
								"correspondant aux chiffres :\n" +
								"1, 5, 7, 9, 0 et\n" +
								"2.Appuyez sur un livre\n" +
								"ouvert pour le fermer\n" +
								"3.Appuyez sur les images\n" +
								"trouv\u00e9es dans le bon ordre."
				},
				new String[] {
						"Suivre\nles fl\u00e8ches",
						"1.Appuyez sur la case\n" +
								"avec un fond vert\n" +
								"2.Continuez d'appuyer sur les\n" +
								"cases en suivant la direction\n" +
								"de la fl\u00e8che. Le nombre\n" +
								"de fl\u00e8ches correspond\n" +
								"\u00e0 la distance \u00e0 laquelle\n" +
								"se trouve la case suivante."
				}, new String[] {"challenge", "challenge"},
				new String[] {"Chiffres\nromains", "Attribuez les chiffres suivants\naux lignes, du haut vers le bas :\nXXIX, XXII, XXXI, XIII"},
				new String[] {"Nourissez\nles animaux", "Donnez l'os au chien,\nla mouche \u00e0 l'araign\u00e9e,\nla souris au chat et le\nsang \u00e0 la chauve-souris"},
				new String[] {"15 puzzles", "Classez les vignettes\nde la premi\u00e8re\n\u00e0 la quinzi\u00e8me."},
				new String[] {"Araign\u00e9es,\nFormes", "Formez un carr\u00e9,\nun rectangle et un triangle\n\u00e0 l'aide des araign\u00e9es."},
				new String[] {"challenge", "challenge"}, new String[] {"Ordre\ndes lettres", "Appuyez sur les lettres :\nX, T, E"},
				new String[] {
						"Pince, Fils",
						"1.D\u00e9placez le bloc de ciment vers\nla gauche et ramassez la pince\n" +
								"2.Coupez les fils \u00e0 l'aide\nde la pince\n" +
								"3.Connectez les fils\nen fonction des couleurs"
				},
				new String[] {
						"Sens horaire",
						"Appuyez un certain nombre\n" +
								"de fois (1, 4, 9 et 3)\n" +
								"sur les boutons sph\u00e9riques dans\n" +
								"le sens des aiguilles d'une\n" +
								"montre, \u00e0 partir\n" +
								"du bouton rouge."
				},
				new String[] {
						"Formes",
						"1.Le code correspond au nombre\n" +
								"d'angles des formes\n" +
								"situ\u00e9es au-dessus la porte\n" +
								"2.Appuyez sur les chiffres\n" +
								"suivants : 0, 3, 4, 3, 0"
				}, new String[] {"challenge", "challenge"},
				new String[] {"Eau", "Ramassez la pelle et utilisez-la\nsur le sol, sous une pierre,\npour r\u00e9tablir l'\u00e9coulement\nde l'eau"},
				new String[] {"Vitesse", "Appuyez sur la chenille,\nles pieds, le v\u00e9lo, l'oiseau,\nl'avion, la Terre"},
				new String[] {
						"Chevalier",
						"1.Appuyez sur le chevalier\n" +
								"au-dessus de la porte\n" +
								"2.D\u00e9finissez le bon num\u00e9ro\n" +
								"et appuyez sur le bouton situ\u00e9\n" +
								"\u00e0 gauche du chevalier.\n" +
								"Chiffres du num\u00e9ro : 7, 14, 5, 11."
				}, new String[] {"Bougies", "\u00c9teignez les bonnes bougies.\nDans cet ordre depuis\nla gauche : 1, 3, 7, 9."},
				new String[] {"challenge", "challenge"},
				new String[] {
						"Capturez\nle fant\u00f4me",
						"1.Ramassez la croix.\n" +
								"2.Utilisez la croix sur le fant\u00f4me\n" +
								"pour l'attraper au-dessus\n" +
								"du signe magique de gauche\n" +
								"3. Appuyez rapidement sur\n" +
								"le signe magique situ\u00e9\n" +
								"en bas \u00e0 gauche"
				}, new String[] {
						"Heurtoir",
						"1.D\u00e9placez l'anneau vers\n" +
								"la droite pour le retirer\n" +
								"de la barre de rideau\n" +
								"2.Prenez l'anneau tomb\u00e9 pour\n" +
								"l'attacher \u00e0 la t\u00eate de la porte\n" +
								"et ainsi r\u00e9parer le heurtoir\n" +
								"3.Appuyez sur le heurtoir"
				}, new String[] {
						"Tournevis",
						"1.Appuyez sur l'ornement\n" +
								"au-dessus de la porte\n" +
								"2.R\u00e9cup\u00e9rez le tournevis et\n" +
								"utilisez-le sur\n" +
								"le panneau \u00e9lectrique\n" +
								"3. Appuyez sur les boutons\n" +
								"rouges dans l'ordre suivant :\n" +
								"2, 4, 1, 3"
				}, new String[] {"Fleur", "1.D\u00e9placez le curseur pour faire\ncorrespondre sa couleur\nau nombre de fleurs\n" +
								"2.Du haut vers le bas :\n" +
								"6 pour le vers, 8 pour le rouge\n" +
								"et 7 pour le bleu"},
				new String[] {"challenge", "challenge"},
				new String[] {
						"Secouez",
						"1.Secouez votre appareil\n" +
								"lorsque le curseur passe\n" +
								"dans la zone courb\u00e9e\n" +
								"2.R\u00e9p\u00e9tez 5 fois de suite"
				}, new String[] {
						"Ampoule",
						"1.Penchez votre appareil vers\n" +
								"la droite pour voir le code\n" +
								"masqu\u00e9 sur le panneau\n" +
								"du haut.\n" +
								"2.Appuyez sur les boutons\n" +
								"dans l'ordre indiqu\u00e9 au sol.\n" +
								"Nombre d'appuis des\n" +
								"boutons: 4, 7, 3, 9"
				},
				new String[] {
						"Appareil\nde chauffe",
						"1.Appuyez sur le c\u00e2ble au sol pour\nle brancher.  " +
								"2.Appuyez sur le coffre et\n" +
								"saisissez le code suivant : 8, 1, 5, 2 et 7\n" +
								"3.R\u00e9cup\u00e9rez le morceau de m\u00e9tal et\n" +
								"placez-le sur l'appareil de chauffe\n" +
								"situ\u00e9 en bas \u00e0 gauche\n" +
								"4.Attendez que la cl\u00e9 apparaisse\n" +
								"5.D\u00e9branchez le c\u00e2ble de l'appareil afin\n" +
								"qu'il ne chauffe plus, puis attendez\n" +
								"2 secondes afin que la cl\u00e9 refroidisse\n" +
								"6.R\u00e9cup\u00e9rez la cl\u00e9 et utilisez-la\n" +
								"sur la porte"
				},
				new String[] {
						"Penchez\nvotre appareil",
						"1.Penchez votre appareil dans\n" +
								"les deux sens pour d\u00e9placer\n" +
								"les boules au sol\n" +
								"2.Appuyez sur les boutons\n" +
								"dans l'ordre pr\u00e9sent\u00e9\n" +
								"en haut de l'\u00e9cran"
				}, new String[] {"challenge", "challenge"}, new String[] {
						"Frost",
						"1. Tap on bottles\n" + "and pick up empty bottle\n" + "2. Use empty bottle on crane \n" +
								"3. Open refrigerator and put\n" +
								"bottle with water inside\n" +
								"4. Close refrigerator\n" +
								"5. Repeat 1-4 couple times\n" +
								"6. Open refrigerator\n" +
								"and pick up a key\n" +
								"7. Use key on door"
				},
				new String[] {"Books", "Open 1 and 3 scrolls\n" + "in top row\n" + "Open 1, 3 and 5 scrolls\n" + "in bottom row"},
				new String[] {
						"TV",
						"1. Tap on blinking TV\n" +
								"2. Match dots and maze\n" +
								"on the floor\n" +
								"3. Tap on dots to build\n" +
								"a path to the exit from maze"
				},
				new String[] {"Shapes", "Tap on red button when\n" + "ball moves in specific cell.\n" + "Correct cells - [row, column]:\n" + "[2, 1], [4, 2], [4, 3],\n" + "[1, 3], [2, 4]"},
				new String[] {"challenge", "challenge"},
				new String[] {"Maze", "Tap on arrows to build\n" + "a path to the exit from maze.\n" + "Correct arrows: right, top,\n" + "left, top, right, bottom"},
				new String[] {
						"Seven",
						"Set the circles so that \n" +
								"sum of numbers of connected\n" +
								"circles is equal to 7.\n" +
								"Tap on circles the following\n" +
								"number of times:\n" +
								"1, 2 for top row,\n" +
								"2, 1, 3 for middle row\n" +
								"and 0, 1 for bottom row"
				}, new String[] {"Sand", "Tap on arrows to open safe.\n" + "5 times left, 4 times right,\n" + "3 times left, 1 time right,\n" + "4 times left"},
				new String[] {
						"Division",
						"Set the scull in following\n" +
								"cells - [row, column]:\n [1, 1], [1, 3], [1, 4], [2, 1]\n  [2, 2], [2, 5], [3, 3], [3, 4],\n " +
								"[4, 1], [4, 5], [5, 3], [5, 4]"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Listen",
						"Pick up stethoscope and use it\n" +
								"on arrows to open a safe.\n" +
								"3 times left, 5 times right,\n" +
								"1 time left, 8 times right,\n" +
								"2 times left."
				},
				new String[] {
						"Mirror",
						"1.Pick up ice and use it on pot\n" +
								"2.Move mirror to the left\nand set it above the pot\n" +
								"3.Pick up axe and\n" +
								"use it on box 9 times\n" +
								"4.Move firewood below the pot\n" +
								"5.Pick up torch and\n" +
								"use it on firewood\n" +
								"6.Input 4185 in cells\nat the ceiling."
				},
				new String[] {
						"Pipe",
						"1. Remove pipe from\nthe water by moving it\nleft and right\n" +
								"2.Pick up key and\nuse it on door"
				},
				new String[] {
						"Light all\nlamps",
						"Tap and hold red button\nto accumulate rotation power\ndisplayed at indicator.\n" +
								"Correct power values:\n" +
								"5, 10, 8, 7, 1, 6, 9, 2, 9, 7, 10, 6 "
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Ring",
						"1.Pick up screwdriver and use it\non picture to remove picture\n" +
								"2.Pick up ring and connect\n" +
								"it to rope ending\n" +
								"3.Tap on ring and\n" +
								"pull the rope down\n" +
								"4.Fasten the rope to\na hook at the door\n" +
								"5.Pick up key and\nuse it on keyhole"
				}, new String[] {
						"Sign",
						"1.Tap on book to open it\n" +
								"2.Tap on all signs that\n" +
								"contain circle with the dot\n" +
								"3.Pick up fur coat and\n" +
								"use in on bicycle\n" +
								"4.Pick up doll and\n" +
								"use it on ghost"
				},
				new String[] {
						"Stones",
						"1.Pick up diamonds and set it\n" +
								"in the sockets in correct order:\n" +
								"(Blue, Red, Green),\n(Blue, Green, Red),\n" +
								"(Green, Blue, Red),\n(Green, Red, Blue)\n" +
								"2.Pick up stone and\n" +
								"put it in the bowl\n" +
								"3.Put all diamonds to the bowl."
				},
				new String[] {
						"Turn the\npages",
						"1. Shake your device and tap\non fallen book to open it\n" +
								"2.Tap on pages to flip\nin correct order:\nright, right, left, right, left\n" +
								"3.Shake you device\n" +
								"4.Tap on buttons at the door\n" +
								"in order shown in the book"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Stone",
						"1.Tap on magic table at the right\n" +
								"2.Tap on correct signs to make\n" +
								"a spell and move items\n" +
								"3.Skull - [row, column] :\n" +
								"[2, 1], [1, 2], [4, 3], [3, 1], [5, 2]\n" +
								"4.Broom:[3, 3],[1, 1],\n" +
								"[4, 2],[2, 3],[5, 2] \n" +
								"5.Cap:[4, 3],[3, 3],[2, 1],[1, 1],[5, 2]\n" +
								"6.Stone:[1, 2],[2, 3],[3, 1],\n" +
								"[4,2],[5, 3]"
				},
				new String[] {
						"Coin",
						"1.Pick up screwdriver and crowbar\n" +
								"2.Use screwdriver then\ncrowbar on window\n" +
								"3.Pick up magnet and\nuse it on grate\n" +
								"4.Use coin on binoculars\n" +
								"5.Set 90 degrees on\ndevice at the right\n" +
								"6.Tap on binoculars\n" +
								"and remember the code\n" +
								"7.Set 3905 on number\nbuttons at the top"
				}, new String[] {"Match\ncorners", "Tap on top-left valve 10 times,\n" + "top-right 3 times,\n" + "bottom-right 1 time\n" + "and bottom-left 9 times"},
				new String[] {"Equality", "Tap on round buttons\n" + "to set 31 on both\n" + "sides of equality"}, new String[] {"challenge", "challenge"},
				new String[] {"360 degrees", "Input 1539 in\n" + "cells on the door"}, new String[] {
						"Number\nof lines",
						"Move 3-lines ball\n" +
								"to the top place,\n" +
								"5-lines ball to middle-left,\n" +
								"6-lines ball\n" +
								"to the middle-right,\n" +
								"4-lines ball to the bottom-left,\n" +
								"2-lines ball to\n" +
								"the bottom-right place"
				}, new String[] {"Opposite", "Tap on following cells\n" + "[row, column]:\n" + "[4, 2], [2, 1], [1, 2],\n" + "[4, 1], [1, 1], [4, 2],\n" + "[2, 2]"},
				new String[] {"Chairs,\nPicture", "Turn your device\n" + "upside down and\n" + "tap on the door"}, new String[] {"challenge", "challenge"},
				new String[] {"Back and forth", "1.Tap on switch that\n" + "turn on the light\n" + "2.Tap on switch that\n" + "turn off the light\n" + "3.Repeat 1-2 until\n" + "all switches disappear"},
				new String[] {"Colors", "Tap on buttons in\n" + "following order:\n" + "white, red, yellow,\n" + "green, \"chameleon\", blue"},
				new String[] {"Occupied!", "Tap on door lock\n" + "and handle until\n" + "they fall on floor"}, new String[] {
						"99",
						"Tap on\n" +
								"following numbers:\n" +
								"9, 6, 3, 9, 3, 2, 9, 6, 3"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Leaky bucket",
						"1.Pick up bucket and\n" +
								"put it under water faucet\n" +
								"2.Tap on valve\n" +
								"3.Close the hole in the\n" +
								"bucket until key appears\n" +
								"4.Pick up key and\nuse it on the door"
				},
				new String[] {
						"Rope",
						"1.Pick up scissors and\n" +
								"use it on ropes on the ceiling\n" +
								"2.Pick up handle\nand use it on winch\n" +
								"3.Use rope on winch and\n" +
								"then on hook at the block\n" +
								"4.Rotate winch handle\n" +
								"until key appears\n" +
								"5.Pick up key and\nuse it on the door"
				}, new String[] {"Path", "Tap on following cells\n" + "[row, column]:\n" + "[1, 3], [6, 3], [0, 4], [6, 4]"},
				new String[] {"Chemistry", "Tap on following\n" + "chemical elements:\n" + "O, O, H, H, O, C, O, O"}, new String[] {"challenge", "challenge"},
				new String[] {"Size of the\nbubbles", "1. Shake your device\n" + "2. Tap on the bubbles\n" + "in the order that\n" + "specified above the door"},
				new String[] {"Valves", "Tap on valves in \n" + "correct sequence.\n" + "From left to right: 3, 5,\n" + "3, 4, 2, 1, 4, 4, 3, 1"},
				new String[] {"Weight", "1. Put bags with weight 2\n" + "on one scale\n" + "2. Put remaining bags\n" + "on another scale"},
				new String[] {"Order of\nappearance", "1. Tap on yellow circle\n" + "2. Tap on red circles\n" + "in order of appearance"}, new String[] {"challenge", "challenge"},
				new String[] {
						"Chains",
						"Tap on levers in\n" +
								"correct order: 5 times left,\n" +
								"3 times right, 6 times left,\n" +
								"4 times right, 3 times left"
				}, new String[] {"Find a ghost", "1. Move navigator device\n" + "on screen until ghost\n" + "appears\n" + "2. Pick up rifle and use it\n" + "on ghost"},
				new String[] {"Color of apples", "Input 463 in cells\n" + "above the door"}, new String[] {"Mask", "Input 13495 in cells\n" + "to the right of the door"},
				new String[] {"challenge", "challenge"}, new String[] {
						"Arrows",
						"Tap on following numbers:\n" +
								"6, 33, 37, 48, 13, 61, 20, 50,\n" +
								"74, 2, 71, 5, 3, 83, 81, 95"
				}, new String[] {"Number of\nthe balls", "Input 224456 in\n" + "cells above the door"},
				new String[] {
						"Water",
						"Tap on water then tap\n" +
								"on any container with animal\n" +
								"to fill one mark.\n" +
								"Fill one mark for mouse,\n" +
								"two for cat, three for\n" +
								"dog and four for elephant"
				},
				new String[] {"Stone", "Input 47892 in\n" + "cells above the door"}, new String[] {"challenge", "challenge"},
				new String[] {
						"Tilt\nyour device",
						"1.Tilt your device left\n" +
								"then tilt right\n" +
								"2.Adjusts corks\n" +
								"under the tubes\n" +
								"3.Lift corks and plug tubes"
				},
				new String[] {
						"Light\nall bulbs",
						"Tap on bulbs in correct order -\n" +
								"[row, column]: [1, 1], [3, 3],\n" + "[2, 2], [1,3], [3,1]"
				},
				new String[] {
						"Connect\nspheres",
						"Connect spheres of equal\n" +
								"size with the lines.\n" +
								"You can draw a line\n" +
								"from a sphere that\n" +
								"has no lines yet,\n" +
								"to another one."
				}, new String[] {
						"Marks\non the doors",
						"Tap on red circles following\n" +
								"number of times.\n" +
								"From left to right:\n" +
								"35, 15, 26, 7"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Path",
						"Tap on cells following number\n" +
								"of times. From left to right:\n" +
								"1st row - 3, 3, 3, 2.\n" +
								"2nd row - 1, 2, 3, 1.\n" +
								"3rd row - 1, 3, 3, 3.\n" +
								"4th row - 2, 0, 2, 1"
				}, new String[] {"27", "Input 272754\n" + "in code panel"}, new String[] {
						"Tilt\nyour device",
						"1.Pick up the crowbar and\n" +
								"open the sewer grate\n" +
								"2.Tilt your device to\nthe right to roll the\n" +
								"ball into the sewer\n" +
								"3.Tilt your device to the\n" +
								"left until ball presses\n" +
								"the red button."
				}, new String[] {
						"L",
						"Move the knight chess piece\n" +
								"around the board and\n" +
								"turn all of the squares\n" +
								"to the green color.\n" +
								"It can move in an L shape."
				}, new String[] {"challenge", "challenge"}, new String[] {"Clock", "Input 0030"},
				new String[] {"Remove\nall pieces", "Tap on buttons in\n" + "following order:\n" + "+3, +3, -2,\n" + "+3, -2, +3"},
				new String[] {"It opens\na door", "Tap on letters on\n" + "the door to spell\n" + "\"KEY\""}, new String[] {
						"Balloon",
						"1.Pick up the red balloon on\n" +
								"the ground and put it on\n" +
								"the end of the red tube\n" +
								"2.Repeatable tap the pump\n" +
								"to inflate the balloon\n" +
								"until the balloon\n" +
								"comes off and floats to\n" + "press the button."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Tap\nSequence",
						"1.Tap the cups in the order\n" +
								"shown by the numbers\n" +
								"above the door.\n" +
								"2.Pick up the key\n" +
								"and use it on the door."
				}, new String[] {
						"From left\nto right",
						"1.Pick up the water bucket\n" +
								"and put it into the tube.\n" +
								"2.Tilt your device to the right\n" +
								"to make the ball move to\n" +
								"the right side.\n" +
								"3.Pick up the bucket again\n" +
								"and use it on the water\n" +
								"to remove it."
				}, new String[] {
						"Tower\nof Hanoi",
						"Move the weights\n" +
								"in this order:\n" +
								"1 to 2, 1 to 3, 2 to 3,\n" +
								"1 to 2, 3 to 1, 3 to 2,\n" +
								"1 to 2, 1 to 3, 2 to 3,\n" +
								"2 to 1, 3 to 1, 2 to 3,\n" +
								"1 to 2, 1 to 3, 2 to 3"
				}, new String[] {"Animal\nnames", "Spell the name of each\nanimal under the door:\n" + "BEAR, CRAB, DUCK,\n" + "FISH, FROG, LION"},
				new String[] {"challenge", "challenge"},
				new String[] {
						"Corners",
						"Make each arrow point in\n" +
								"the direction of where\n" +
								"the 1 is in relation\n" +
								"to the 2.\n" +
								"Red = Up, Yellow = Left,\n" +
								"Green = Right, Blue = Down"
				},
				new String[] {
						"Number\nof keys",
						"Tap the colored circle when\n" +
								"the number that appears\n" +
								"matches the number\n" +
								"of keys of that color.\n" +
								"Tap Red when it shows 4.\n" +
								"Tap Yellow when it shows 0.\n" +
								"Tap Green when it shows 5.\n" +
								"Tap Blue when it shows 3."
				}, new String[] {
						"30 degrees",
						"Find out how many 30\n" +
								" degrees the clock has\n" +
								"to move to reach each of\n" +
								"the degrees shown across\n" +
								"the top of the door.\n" +
								"Press the code: 395826"
				},
				new String[] {
						"Gear\nconnection",
						"Pick up the gears from the pile.\n" +
								"Set 8 holed gear on\n" +
								"the bottom black dot,\n" +
								"biggest gear above it,\n" +
								"smallest gear to\n" +
								"the right of biggest,\n" +
								"3 holed gear on\n" +
								"the far right,\n" +
								"4 holed gear to the upper-right\n" +
								"and the last gear to\n" +
								"the upper-left."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"X and Y",
						"Figure out X and Y.\n" +
								"The patterns of 6, 5, and 4\n" +
								"will help you\n" +
								"figure out 3 and 2.\n" +
								"X = 333, and Y = 22\n" +
								"Press the keypad\n" +
								"and enter 33322."
				}, new String[] {
						"Lamp, Doors\n and Floor",
						"There are 6 and 9\n" +
								"on the lamp.\n" +
								"There is an 88\n" +
								"on the door handles.\n" +
								"There is II on the floor\n" +
								"mat which is 2\n" +
								"in roman numerals\n" +
								"Press the keypad\n" +
								"and enter 69882"
				}, new String[] {
						"4 for 8,\n4 for 5",
						"Move the water\n" +
								"the following way:\n" +
								"8 to 5 (3 0 5)\n" +
								"5 to 3 (3 3 2)\n" +
								"3 to 8 (6 0 2)\n" +
								"5 to 3 (6 2 0)\n" +
								"8 to 5 (1 2 5)\n" +
								"5 to 3 (1 3 4)\n" + "3 to 8 (4 0 4)"
				}, new String[] {
						"Domino\nconnection",
						"The dominos numbers\n" +
								"depend on what number\n" +
								"it is touching on\n" +
								"the other domino.\n" +
								"The top domino is 5 and 2.\n" +
								"The bottom domino is 2 and 6.\n" +
								"Press the keypad\n" +
								"and enter 5226."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Restore\nthe statue",
						"Shake your device until\n" +
								"the body of the statue\n" +
								"comes out. Drag the\n" +
								"statue's body all the way\n" +
								"up to the head."
				},
				new String[] {
						"Break the lock",
						"Pick up the saw on the right\n" +
								"bottom corner of the floor\n" +
								"and put it on the lock.\n" +
								"Drag the saw left and right\n" +
								"until the door opens."
				}, new String[] {
						"Fill the spots\non the door",
						"Tilt your device to the left\n" +
								"and a ball will roll down.\n" +
								"Pick it up and use it on the\n" +
								"painting to break it. Pick up\n" +
								"the glass shards and put\n" + "them onto the door\n" + "in the correct spots."
				}, new String[] {
						"Hidden digits",
						"Drag away all the square\n" +
								"metal panels from both sides\n" +
								"of the door until you see\n" +
								"the two hidden digits.\n" +
								"Press the keypad and\n" +
								"enter 4638."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Arrange\nthe lamps",
						"Each lamp at the top of room\n" +
								"can go down 5 times. Look at\n" +
								"the ground to see how to\n" +
								"arrange the lamp. From left\n" +
								"to right, press each lamp the\n" +
								"following times: 1st - 2 times;\n" +
								"2nd - 0; 3rd - 3; 4th - 1;\n" +
								"5th - 4; 6th - 5; 7th - 2 times"
				}, new String[] {
						"Height",
						"Press the pictures in this\n" +
								"order: Fish, Boat, Person,\n" +
								"Bird, Plane, Moon."
				}, new String[] {
						"Diagonal",
						"From each question mark,\n" +
								"look at the numbers going\n" +
								"diagonal and you'll see that\n" +
								"the same numbers make\n" +
								"a diagonal line.\n" +
								"Put in the code: 53124"
				}, new String[] {
						"Positioning",
						"Put 1 silver dot on the\n" +
								"top blue dot, with the red line\n" +
								"going down to 1 silver dot\n" +
								"on the far bottom blue dot,\n" +
								"and finally the red line going\n" +
								"right to the last silver dot\n" +
								"on the right blue dot."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Stripes",
						"Press each of the 3 boxes with\n" +
								"a yellow line and white lines,\n" +
								"then count the number of\n" +
								"white lines in each.\n" +
								"Top left = 14, Bottom left = 11,\n" +
								"Right = 17. Press the keypad\n" +
								"and enter 17141117"
				}, new String[] {
						"Clock",
						"Tap each arrow so\n" +
								"that they face in the\n" +
								" correct direction.\n" +
								"17 = 5 taps, 13 = 1 tap,\n" +
								"29 = 5 taps, 9 = 9 taps,\n" +
								"54 = 6 taps, 32 = 8 taps"
				}, new String[] {
						"Different\nsymbols",
						"Look at all the\n" +
								"symbols on the door.\n" +
								"Find the symbols that\n" +
								"don't exist and put\n" +
								"them into the squares.\n" +
								"Index numbers of symbols:\n" +
								"5, 12, 14, 17, 19, 22"
				}, new String[] {
						"Find\nthe key",
						"Tap the top left\n" +
								"corner box once.\n" +
								"Then tap it again,\n" +
								"and take the key\n" +
								"to use on the door."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Color\nSequence",
						"Fill the empty orbs with\n" +
								"the colors in the order\n" +
								"shown by the steps.\n" +
								"Starting from bottom\n" +
								"going up and to the right,\n" +
								"order is: red, yellow,\n" +
								"green, white, blue,\n" +
								"red, yellow, green,\n" +
								"white, blue"
				}, new String[] {
						"Addition\nSequence",
						"Follow the red lines\n" +
								"and add either +2\n" +
								"or +1. Code:\n" +
								"2, 3, 5, 7, 8, 10, 11, 12"
				}, new String[] {
						"Weight",
						"Put the items in order of\n" +
								"heaviest (lowest)\n" +
								"to lightest (highest).\n" +
								"From top to bottom : Feather,\n" +
								"Teddy Bear, Bottle,\n" +
								"Basket, Weight, Stove."
				}, new String[] {
						"Touch\nthe Button",
						"1.Drag the box and place it\n" +
								"underneath the red button.\n" +
								"2.Hold the water faucet until\n" +
								"the box touches the red button."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Turn on\nthe Light",
						"1.Pick up the spray can\n" +
								"and use it all over\n" +
								"the bar above the door.\n" +
								"2.Turn off the light and you'll\n" +
								"see the numbers 75 and 39.\n" +
								"3.Turn on the light, then\n" +
								"press the keypad and enter 7539."
				}, new String[] {
						"Acid",
						"1.Take the tubes in order\n" +
								"and put them into the jar:\n" +
								"2 red, 1 blue, 4 green.\n" +
								"2.Shake your device\n" +
								"to mix the jar.\n" +
								"3.Take empty tube and\n" +
								"use it on the jar.\n" +
								"4.Then use it on the lock."
				}, new String[] {
						"Power\nof Light",
						"1.Pick up 3 lightbulbs\n" +
								"from the pile.\n" +
								"2.Put one on the far right,\n" +
								"then pull the chain.\n" +
								"3.Put one in the middle,\n" +
								"then pull the chain.\n" +
								"4.Put the last on the left."
				}, new String[] {
						"Slide\nto unlock",
						"1.Slide each of the locks to the left\n" +
								"2.Drag your finger,\n" +
								"starting at the green dot,\n" +
								"and draw each figure\n" +
								"that appears on the left.\n" +
								"1st = up, right.\n" +
								"2nd = down, right, up,\n" +
								"down left diagonal.\n" +
								"3rd = left, down right diagonal,\n" +
								"left, up right diagonal"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Hammer\nTime",
						"1.Pick up the hammer\n" +
								"2.Use it on the\n" +
								"door 10 times\n" +
								"3.Tap on the tetris figures\n" +
								"according to sequence\n" +
								"that shown on the door\n" +
								"(from top to bottom)"
				}, new String[] {"Time to\nhang out", "Put the lamb toy,\n" + "the paper bag,\n" + "the can and\n" + "the bottle on the hangers"},
				new String[] {
						"Spin\nthe Wheel!",
						"Spin the wheel and\n" +
								"complete the tasks.\n" +
								"There are: don't touch\n" +
								"the display for 10 seconds,\n" +
								"spin again, swipe right,\n" +
								"shake your device,\n" +
								"swipe up-right,\n" +
								"tap the display 3 times,\n" +
								"swipe left, swipe up-left"
				}, new String[] {
						"Drop in\nthe Box",
						"Pick up the magic wand.\n" +
								"Touch the display\n" +
								"to drop some objects.\n" +
								"Touch the box to\n" +
								"catch a object by it.\n" +
								"Catch only 2, 4, 6,\n" +
								"7, 9, 12 objects."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Watch the\nFire Burn",
						"1.Pick up the match\n" +
								"2.Tap the left brown\n" +
								"panel to strike the match\n" +
								"3.Tap the fuzes to light them\n" +
								"4.Watch the speeds of\n" +
								"burning of the fuzes.\n" +
								"5.Input the code:\n" +
								"7, 13, 11, 27, 19, 3"
				}, new String[] {
						"Rotate\nthe Handle",
						"1.Pick up the hammer\n" +
								"2.Use it on the\n" +
								"cracked tiles 3 times\n" +
								"3.Pick up the handle\n" +
								"and set it on the door\n" +
								"4.Rotate the handle 2\n" +
								"turns clockwise and release it\n" +
								"5.Than do 5 turns clockwise,\n" +
								"7 anticlockwise, 4 clockwise,\n" +
								"6 clockwise"
				}, new String[] {
						"Number of\nTurns",
						"Consistently set the wheel\n" +
								"on the bolt\n" +
								"and tap on it.\n" +
								"From left to right\n" +
								"and from up to down:\n" +
								"5, 4, 10, 3, 8, 1."
				}, new String[] {
						"Knots",
						"1.Tap the board\n" +
								"above the door\n" +
								"2.Shake your device\n" +
								"and see the code\n" +
								"3.Tap the wheel at the\n" +
								"left and count number\n" +
								"of knots at the right\n" +
								"4.Make 6 knots and tap the bell\n" +
								"5.Do the same\n" +
								"with 9, 7 and 5 knots."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Unzip it",
						"1.Shake your device\n" +
								"2.Move the handle\n" +
								"to the slider\n" +
								"3.Tap the slider\n" +
								"and swipe it down\n" +
								"4.Swipe left curtain\n" +
								"to the left and\n" +
								"right curtain to the right"
				}, new String[] {"Steam", "Tap the fire,\n" + "the saucepot, the water,\n" + "the steam and the glass.\n" + "Input 8972 in code panel"}, new String[] {
						"Sign of\nthe Cross",
						"When the ghost is appear\n" +
								"(and before it disappear)\n" +
								"make the sign of the\n" +
								"cross three times."
				}, new String[] {
						"Match",
						"Move three layers\n" +
								"and make them\n" +
								"to match to\n" +
								"each other"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Spin\nthe Bike",
						"1.Move the circle\n" +
								"rail up to the bike\n" +
								"2.Tap and hold the bike\n" +
								"3.Move the rail down and\n" +
								"turn your device upside down\n" +
								"4.Tap and hold the bike"
				}, new String[] {
						"Roman\nNumerals",
						"> and < is V,\n" +
								"- is I and = is II,\n" +
								"so code =\n" +
								"7 V X V 9 I 3 II I V.\n" +
								"Open code panel and\n" +
								"input: 75105913215."
				}, new String[] {
						"10 - n times",
						"Tap the wheel with\n" +
								"8 handles 2 times,\n" +
								"the wheel with\n" +
								"6 handles 4 times,\n" +
								"the wheel with\n" +
								"4 handles 6 times,\n" +
								"and the wheel with\n" +
								"2 handles 8 times."
				}, new String[] {
						"Tap Right\nColor",
						"Tap on red disks 5 times,\n" +
								"than tap on blue disks\n" +
								"5 times and tap on\n" +
								"greed disks 5 times.\n" +
								"Don't let disks of needed\n" +
								"colors to move out\n" +
								"of the screen."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Inflate\nthe Balloon",
						"1.Tap the box and\n" +
								"pick up a balloon\n" +
								"2.Set the balloon on the pump\n" +
								"3.Tap on hold the pump.\n" +
								"The longer you hold the\n" +
								"button the farther the\n" +
								"balloon will fly. Try to\n" +
								"hit the button by a balloon."
				}, new String[] {
						"Flag\nColors",
						"1.Look at the pairs of\n" +
								"numbers above the bookshelf\n" +
								"2.Find the flags with these\n" +
								"coordinates in the table below\n" +
								"3.Tap on the books,\n" +
								"the color that matches the\n" +
								"color of the flag.\n" +
								"Code: blue, yellow, black, red,\n" +
								"yellow, green, yellow, red,\n" +
								"white, black, green, red."
				}, new String[] {"Division\nWithout\nRemainder", "1.Tap and hold\n" + "the \"PUSH\" button\n" + "2.Release on code\n" + "8, 7, 11, 6"},
				new String[] {
						"Count entities\non glass panels",
						"1.Pick up glasses and\nuse them on a brick.\n" +
								"2.Use lenses on a microscope\nand pick it up.\n" +
								"3.Use microscope on glass\n" +
								"panels and count entities\n" +
								"on each of them.\n" +
								"4. Code is \"4 3 14 1\""
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Right timing",
						"Tap red button in order\n" +
								"shown above the door.\n" +
								"Dot means you need to tap,\n" +
								"space - wait 1 second."
				}, new String[] {
						"Level 197",
						"Write \"197\"\n" +
								"(number of this level)\n" +
								"by vertical and horizontal\n" +
								"sticks in the boxes\n" +
								"above the door."
				}, new String[] {
						"Count\nsliders steps",
						"First slider passes its way\n" +
								"in 6 steps, second - in 8 steps,\n" +
								"third - 10 steps, fourth - 5 steps.\n" +
								"There are controllers on the\n" +
								"left of sliders, representing\n" +
								"math operations.\n" +
								"You need to calculate:\n" +
								"(6 + 8) * 10 + 5.\n" +
								"So code is 145"
				}, new String[] {
						"The Code is\nin the Book",
						"1.Pick up the metal panel\n" +
								"2.Tap the book\n" +
								"3.Put the panel on the\n" +
								"page and find\n" +
								"needed symbols\n" +
								"4.Input code above the door.\n" +
								"Tap on buttons\n" +
								"11, 7, 10, 9, 3 and 6 times"
				}, new String[] {
						"Dot near a clock -\nzero in a number",
						"On the floor:\n" + "1|4 = row 1 column 4 = 5|0.\n" + "On the door:\n" + "5|0 = tap bottom right clock 5 times.\n" + "Complete code:\n" +
								"tap bottom-right clock 5 times,\n" + "tap top-left clock 7 times,\n" + "tap top-right clock 8 times,\n" + "tap bottom-left clock 6 times,\n" +
								"tap top-right clock 5 times."
				}, new String[] {"Wrong bill", "Add prices of items\n" + "that are presented\n" + "on table.\n" + "Input 418."},
				new String[] {"Flag", "Shake your device\n" + "and code will appear\n" + "on flag.\n" + "Input 51347."}, new String[] {
						"Number\nof Seconds",
						"Count the number of\n" +
								"seconds in a day\n" +
								"and multiply by 3.\n" +
								"Open code panel\n" +
								"and input:\n" +
								"1459259200"
				}, new String[] {
						"Plus\nand Minus",
						"Tap a box with a green\n" +
								"sign to add a number.\n" +
								"Tap a box with a red\n" +
								"sign to subtract the number.\n" +
								"Tap the boxes in order:\n" +
								"9, -6, 9, 9, 53,\n" +
								"20, -7, 10, 30,\n" +
								"400, -171"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Number\nof Light",
						"Tap the red button\n" +
								"to swap button colors.\n" +
								"Tap the green button\n" +
								"to change color of this button.\n" +
								"Move the green button\n" +
								"to the left 2 times,\n" +
								"yellow to the right 4 times,\n" +
								"black to the left 6 times,\n" +
								"white to the right 8 times,\n" +
								"purple to the left 10 times and\n" +
								"blue to the right 12 times."
				}, new String[] {"Crush\nthe Egg", "Tap the egg 80 times"},
				new String[] {
						"Turn on\nthe Lights",
						"1.Pick up the wires.\n" +
								"2.Tap the searchlight socket\n" +
								"and wait until it warms up.\n" +
								"3.Tap the generator.\n" +
								"4.Tap the lamp socket and wait.\n" +
								"5.Tap the generator.\n" +
								"6.Tap the right bulb socket and wait.\n" +
								"7.Tap the generator.\n" +
								"8.Tap the left bulb socket and wait.\n" +
								"9.Tap the generator."
				}, new String[] {
						"Big\nBurst",
						"1.Tap and hold\n" +
								"the pump button.\n" +
								"2.Pick up the needle and\n" +
								"use it on the pumped rubber.\n" +
								"3.Pick up the propeller and\n" +
								"set in on the window.\n" +
								"4.Open code panel\n" +
								"and input: 1482."
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Box Size",
						"1.Open the boxes by swipe\n" +
								"in the order from\n" +
								"the largest to the smallest.\n" +
								"2.Pick up the key\n" +
								"from the last box\n" +
								"and open the door."
				}, new String[] {
						"To the Left,\nto the Right",
						"1.Tilt your device left.\n" +
								"2.Tilt your device right.\n" +
								"3.Do steps 1 and 2 until\n" +
								"the door will open."
				}, new String[] {
						"Color\nNames",
						"There are Green,\n" +
								"Orange and Yellow bulbs.\n" +
								"G - 7th letter in the alphabet.\n" +
								"O - 15th. Y - 25th.\n" +
								"Input 7, 15 and 25\n" +
								"in the screens below."
				}, new String[] {
						"Count\nMoves",
						"Count moves of the needed\n" +
								"chess piece and make\n" +
								"the operations shown\n" +
								"above the chessboard.\n" +
								"Open code panel\n" +
								"and input: 19289"
				}, new String[] {"challenge", "challenge"},
				new String[] {
						"Light\nSequence",
						"You need to continue\n" +
								"the light sequence.\n" +
								"Tap buttons when\n" +
								"question mark appears.\n" +
								"Tap blue button.\n" +
								"Tap red button.\n" +
								"Tap yellow button."
				}, new String[] {
						"Stop\nthe Slab",
						"1.Shake your device.\n" +
								"2.Pick up idol.\n" +
								"3.Set in on the doorway.\n" +
								"4.Tap the doorway 5 times."
				}, new String[] {
						"Throw\nthe Bricks",
						"1.Tap on the square\n" +
								"tile below the weight.\n" +
								"2.Pick up a brick\n" +
								"from the pile of bricks.\n" +
								"3.Put it on the square\n" +
								"tile below the boxes.\n" +
								"4.Tap the weight.\n" +
								"5.Put 2 bricks on the same\n" +
								"place and tap the weight.\n" +
								"6.Put 3 bricks and\n" +
								"tap the weight."
				}, new String[] {
						"Ice and Fire",
						"1.Tap on the left picture\n" + "2.Tap on the right picture\n" + "3.Use the ice on the rock\n" + "4.Use the fire on the rock\n" +
								"5.Pick up the sword and\n" + "set it above the door."
				}, new String[] {
						"Floor",
						"Tap the red buttons\n" +
								"in this order:\n" +
								"left, right, left, left,\n" +
								"right, right, left,\n" + "left, right."
				},
				new String[] {"Shake it", "1.Shake your device\n" + "2.Tap the shapes in this order:\n" + "first left, second right,\n" + "fourth left, seventh right,\n" + "seventh left."},
				new String[] {"Up and down", "Tap the numbers in\n" + "this order: 11, 13,\n" + "15, 13, 15, 18,\n" + "21, 23, 25, 23,\n" + "21, 23, 25."},
				new String[] {"Circles", "Open code panel\n" + "and input:\n" + "012343210."}, new String[] {"Symmetry", "1.Tap the bottom\n" + "right corner box\n" + "2.Pick up the key\n" + "and open the door."},
				new String[] {
						"Paths",
						"1.Tap each of the green\n" +
								"buttons and remember\n" +
								"the path the box moves\n" +
								"2.Tap the top-left box 7 times\n" +
								"3.Tap the top-right box 7 times\n" +
								"4.Tap the bottom-left box 7 times\n" +
								"5.Tap the bottom-right box."
				}, new String[] {
						"Bows\nand Arrows",
						"1.Tap the left red button\n" +
								"2.Tap the door buttons in\n" +
								"this order [row, column]:\n" +
								"[1, 1], [1, 3], [2, 2],\n" +
								"[3, 1], [3, 2], [4, 3]\n" +
								"3.Tap the right red button\n" +
								"and input: [4, 1], [4, 2],\n" +
								"[3, 3], [2, 1], [2, 2], [1, 1]\n" +
								"4.Tap the left red button\n" +
								"and input: [4, 3], [3, 3],\n" +
								"[3, 1], [2, 3], [2, 2], [1, 2]."
				}, new String[] {
						"Shapes\nplacement",
						"1.Tap the circle to\n" +
								"open the code panel\n" +
								"2.Tap the buttons\n" +
								"in this order\n" +
								"(start from the black line):\n" +
								"1, 2, 3, 6, 8, 9,\n" +
								"10, 7, 5, 4."
				}, new String[] {
						"Shift",
						"Tap on the door buttons\n" +
								"in this order[row, column]:\n" +
								"[5, 1], [2, 4], [2, 1],\n" +
								"[5, 4], [4, 4], [4, 2],\n" +
								"[1, 2], [1, 1]."
				}, new String[] {
						"Move\nPattern",
						"Tap the buttons in this order\n" +
								"(left to right, up to down):\n" +
								"2, 1, 3, 5, 6, 8, 7.\n" +
								"6, 8, 7, 5, 3, 4, 2.\n" +
								"7, 8, 6, 5, 3, 4, 2, 1.\n" +
								"1, 3, 5, 7, 8, 6, 4, 2.\n" +
								"1, 2, 4, 3, 5, 6, 7, 8.\n" +
								"8, 6, 4, 2, 1, 3, 5, 7, 8.\n" +
								"7, 8, 5, 2, 1.\n" +
								"3, 1, 2, 4, 6, 8, 7, 5."
				}, new String[] {
						"Degrees",
						"1.Tap each circle and count how\n" +
								"many taps it takes until\n" +
								"they reset back to the start\n" +
								"2.Divide 360 by that number\n" +
								"to get the number of degrees\n" +
								"each tap moves the circles\n" +
								"3.Open code panel and\n" +
								"input: 6012036903040."
				}, new String[] {
						"Color",
						"1.Pick up the mallet\n" +
								"2.Tap on each barrel\n" +
								"to see what color it is\n" +
								"(From left to right:\n" +
								"yellow, blue, red, green)\n" +
								"3.Tap the barrels as\n" +
								"shown above the door.\n" +
								"The barrel order will\n" +
								"change so keep a\n" +
								"close eye on it."
				}, new String[] {"Spear\nHeight", "Rearrange the knights\n" + "by the spear height\n" + "order shown at\n" + "the top of the door."}};

		// Ten rows with the same title-and-walkthrough shape and no placeholder rows, so every row
		// has real text. It is stored under key 1000 below.
		HALLOWEEN_HINTS = new String[][] {
				new String[] {"Date", "Input 10312014\n" + "in code panel"},
				new String[] {
						"Jack-o'\n-lantern",
						"1.Pick up a pumpkin and\n" + "put it on the table.\n" + "2.Tilt your device left\n" + "and pick up the knife.\n" + "3.Use the knife\n" +
								"on the pumpkin.\n" + "4.Pick up the candle and\n" + "use it on the pumpkin."
				}, new String[] {"Bat\nSequence", "Tap the bats\n" + "in this order:\n" + "7, 3, 5, 6, 2, 8, 4, 1\n" + "(clockwise from\n" + "down-left bat)."},
				new String[] {
						"Crush\nthe Pumpkins",
						"1.Put a pumpkin\n" +
								"to the shelf.\n" +
								"2.Shake your device.\n" +
								"3.Do the same\n" +
								"for other pumpkins.\n" +
								"4.Pick up the key\n" +
								"and open the door."
				}, new String[] {
						"Remove\nthe Web",
						"1.Pick up the broom\n" +
								"2.Remove spider webs\n" +
								"to see some numbers.\n" +
								"3.Open code panel\n" +
								"and input: 67951."
				}, new String[] {
						"Candy\nSequence",
						"1.Tap the purple candy.\n" +
								"2.Tap the red-green candy.\n" +
								"3.Tap the\n" +
								"white-red-yellow candy.\n" +
								"4.Tap the green candy."
				}, new String[] {
						"Scare\nthe Owl",
						"1.Pick up the candle.\n" +
								"2.Tap the pumpkins\n" +
								"according to the candles size.\n" +
								"3.Shake your device.\n" +
								"4.Pick up the key\n" +
								"and open the door."
				}, new String[] {
						"Trick\nor Treat?",
						"1.Tap on the bucket\n" +
								"to pick up candies.\n" +
								"2.Give the kids 1 blue candy,\n" +
								"1 green, 1 azure, 1 red,\n" +
								"1 purple and 1 yellow.\n" +
								"3.Extra candies move\n" +
								"back to the bucket."
				}, new String[] {
						"Draw\nthe Star",
						"1.Pick up the candle.\n" +
								"2.Tap top-center pumpkin.\n" +
								"3.Tap right-down.\n" +
								"4.Tap left-center.\n" +
								"5.Tap right-center.\n" +
								"6.Tap left-down."
				}, new String[] {
						"Towers\nof Hanoi",
						"1.Put small pumpkin to\n" +
								"the right circle.\n" +
								"2.Medium pumpkin\n" +
								"to the center.\n" +
								"3.Small to the center.\n" +
								"4.Big to the right.\n" +
								"5.Small to the left.\n" +
								"6.Medium to the right.\n" +
								"7.Small to the right."
				}};
		// Twenty rows in the same two-string shape, again with no placeholder rows. It is stored
		// under key 2000 once the map is built.
		CHRISTMAS_HINTS = new String[][] {
				new String[] {"Next Year", "Write 2015 by the\n" + "bulbs below the door"},
				new String[] {"Stuck in\nthe Chimney", "1.Tap the fireplace\n" + "2.Turn your device\n" + "upside down.\n" + "3.Shake it."},
				new String[] {
						"Build a\nsnowman",
						"1.Tap the pile of snowballs\n" +
								"2.Put the snowball on the ground\n" +
								"3.Tilt your device to\n" +
								"the left and to the\n" +
								"right to make the snowball bigger.\n" +
								"4.Drag-and-drop the snowball\n" +
								"to the left of the door\n" +
								"5.Do the same with 2 another snowballs\n" +
								"6.Shake your device, pick up\n" +
								"stuff and use it on the\n" +
								"snowballs to build a snowman\n" +
								"7.Pick up the broom near\n" +
								"the christmas tree and\n" +
								"give ot to the snowman"
				}, new String[] {
						"Without\nIntersections",
						"1.Tap the house with Santa\n" +
								"2.Move your finger from house\n" +
								"to house in this direction:\n" +
								"right, right, down, right,\n" +
								"down, right, down, down,\n" +
								"left, left, up, right,\n" +
								"up, left, down, left,\n" +
								"down, left, up, right,\n" +
								"up, right, up, left,\n" +
								"down, left, up, up"
				}, new String[] {"Candy\nCanes", "Tap on 1, 3 and\n" + "4 candy canes."},
				new String[] {
						"Jingle\nBell",
						"1.Move the Santa's\n" +
								"bag to the left\n" +
								"2.Pick up the clapper\n" +
								"3.Set it in the bell\n" +
								"4.Shake your device to\n" +
								"move the clapper\n" +
								"until it makes a sound"
				},
				new String[] {
						"Number of\nConfetti",
						"1.Tap the magic confetti\n" +
								"machine and count\n" +
								"numbers of confettis\n" +
								"2.Tap the red heart 3 times\n" +
								"3.Tap the green ball 7 times\n" +
								"4.Tap the blue star 8 times."
				}, new String[] {"Restart", "Tap the restart button."},
				new String[] {"Pascal's\nTriangle", "1+4=5, 4+6=10.\n" + "Open code panel\n" + "and input: 510105"},
				new String[] {
						"S = 5",
						"1.Tap 5\n" + "2.Tap 7 below it\n" + "3.Tap 7 below that 7.\n" +
								"4.Tap 1 to the right of last 7\n" + "5.Tap 3 below 1."
				},
				new String[] {
						"Dress up\nSanta",
						"1.Pick up the scissors, use it\n" +
								"on the curtain, then select\n" +
								"beard and tap the glue and the fluff\n" +
								"2.Pick up the jacket, then\n" +
								"select it and tap the paint,\n" +
								"the glue and the fluff\n" +
								"3.Tap the pile of clothes, select\n" +
								"the pants and tap the washboard,\n" +
								"the paint, the glue and the fluff\n" +
								"4.Set all the items to\n" +
								"the hanger at the right."
				},
				new String[] {
						"Star\nExplosion",
						"1.Rotate the handler\n" + "until the star explodes\n" +
								"2.Pick up the key and\n" + "use it on the door."
				}, new String[] {"99", "1.Tilt your device left\n" + "2.Tilt your device right\n" + "3.Input 3997\n" + "below the door."},
				new String[] {
						"Light\nSequence",
						"1.Tap the Santa's bag\n" +
								"to pick up candies\n" +
								"2.Put red and blue candies\n" +
								"in the first stocking\n" +
								"3.Put a yellow candy in\n" +
								"the third stocking\n" +
								"4.Put red, green, blue,\n" +
								"violette, orange candies\n" +
								"in the fourth stocking."
				},
				new String[] {
						"Get the Key",
						"1.Tap the candy\n" + "cane to rotate it\n" +
								"2.Put the candy cane\n" + "into the cracks\n" + "to find the key."
				},
				new String[] {
						"The Letters\nto Santa",
						"1.Tap the table to\n" +
								"see the letters to Santa\n" +
								"2.Put the Santa toy,\n" +
								"the penguin toy and the\n" +
								"teddy bear in the sleigh."
				}, new String[] {
						"Stocking\nRotation",
						"Put the stockings in the\n" +
								"green bucket in this order:\n" +
								"middle-left, top-right,\n" +
								"down-middle, top-middle,\n" +
								"down-left, and the\n" +
								"last one stocking."
				},
				new String[] {
						"One\nSegment",
						"Each symbol is\n" +
								"missing one segment.\n" +
								"Open code panel\n" +
								"and input: 86798"
				},
				new String[] {
						"Morse",
						"1.Tap the start button and\n" +
								"watch the christmas trees lights\n" +
								"2.Open code panel and\n" +
								"tap the buttons in sequence:\n" +
								"down-left, top-middle,\n" +
								"top-right, down-middle,\n" +
								"down-middle, top-left,\n" +
								"down-middle, top-right,\n" +
								"top-left, top-middle."
				}, new String[] {
						"Christmas\nMood",
						"1.Tap the objects to change it\n" +
								"2.Set Santa's jacket\n" +
								"on the hanger\n" +
								"3.Set the armchair below it\n" +
								"4.Set the star on\n" +
								"the christmas tree\n" +
								"5.Set the gifts above it."
				}};

		// Walkthrough tables keyed by pack: main levels, Halloween, Christmas
		HashMap<Integer, String[][]> taskHandlers = new HashMap<Integer, String[][]>();
		// Key 0 takes the main table. put reads HINTS as assigned above, so moving these
		// puts ahead of the array assignments would store null on the first call.
		taskHandlers.put(0, HINTS);
		// The keys are spaced 1000 apart. This call stores the ten-row seasonal table.
		taskHandlers.put(1000, HALLOWEEN_HINTS);
		// Stores the twenty-row table. It is the last entry, so the map holds exactly the keys 0,
		// 1000 and 2000.
		taskHandlers.put(2000, CHRISTMAS_HINTS);
		// The field receives the new map only after all three puts. Until this line, it keeps the
		// map from the previous call, or null on the first call.
		HINTS_HASH_MAP = taskHandlers;

		// A single line with no \n, unlike most of the tutorial prompts after it.
		TUTS_CONTINUE = "Appuyez pour continuer";
		// The value holds two \n breaks, giving three fixed lines.
		TUTS_ROOM1_PHRASE1 = "Vous \u00eates perdu dans un lugubre\nmanoir. Aurez-vous l'intelligence\nn\u00e9cessaire pour vous en sortir ?";
		// The crowbar prompts are assigned one after another, with the pickup text first and the
		// select text second.
		TUTS_ROOM1_PHRASE2 = "Ramassez le pied de biche";
		// Spells the tool with hyphens, while TUTS_ROOM1_PHRASE2 writes it with spaces, so a text
		// search for one spelling misses the other.
		TUTS_ROOM1_PHRASE3 = "Appuyez sur le pied-de-biche\ndans votre inventaire";
		// A one-line prompt that sits between the two crowbar texts and the door text.
		TUTS_ROOM1_PHRASE4 = "Appuyez sur la planche de bois";
		// Two \n breaks give three lines. It is the last prompt of the ROOM1 group, numbered 1 to
		// 5.
		TUTS_ROOM1_PHRASE5 = "La porte s'est ouverte.\nAppuyez dessus pour\nsortir de la pi\u00e8ce";
		// Built from two literals joined with +. The second part opens with the guillemet that
		// quotes the help button's name.
		TUTS_ROOM2_PHRASE1 = "Vous ne trouvez pas\ncomment vous \u00e9chapper ?\nAppuyez sur le bouton\n" + "\u00ab aide \u00bb pour obtenir des indices";
		// Names the three help types in the same order as HINT_GOODS_NAME, ADVICE_GOODS_NAME and
		// MASTER_GOODS_NAME. It quotes ADVICE_GOODS_NAME's word.
		TUTS_ROOM2_PHRASE2 = "Il existe trois types d'aide :\nles conseils, les indices et\nla r\u00e9solution. Appuyez sur\n" + "\u00ab indice \u00bb pour continuer.";
		// States that the advice purchase is free. The price is literal text, not taken from any
		// field.
		TUTS_ROOM2_PHRASE3 = "Appuyez pour acheter\nun \u00ab indice \u00bb pour\nce niveau. C'est gratuit ;)";
		// Two literals joined with +. The break is the \n at the end of the first literal, and the
		// second literal quotes the close button's word in guillemets, a word no field here holds.
		TUTS_ROOM2_PHRASE4 = "Lisez l'indice, puis appuyez\n" + "sur \u00ab fermer \u00bb pour continuer";
		// This literal continues onto the next source line. Java joins the four parts into one
		// string with four \n breaks.
		TUTS_ROOM3_PHRASE1 = "Il est l'heure de faire appel\n" + "\u00e0 vos talents d'\u00e9quilibriste.\n" +
				"Essayez de maintenir la sph\u00e8re sur\n" + "la chemin\u00e9e en tournant votre\nappareil. Appuyez pour commencer.";
		// The leading space is part of the assigned value.
		TUTS_ROOM4_PHRASE1 = " Il vous faut une secousse !\n" + "Secouez votre t\u00e9l\u00e9phone\n" + "et d\u00e9couvrez le r\u00e9sultat.";
		// Names the master-level help by the same French word as MASTER_GOODS_NAME, which
		// TUTS_ROOM6_PHRASE2 also quotes.
		TUTS_ROOM6_PHRASE1 = "Nos indices vous plaisent ?\nEssayez le plus puissant d'entre eux :\n" + "la r\u00e9solution. Appuyez sur\n" + "le bouton d'aide pour continuer.";

		// Quotes MASTER_GOODS_NAME's word in lower case inside guillemets. It is one line ending
		// with a full stop.
		TUTS_ROOM6_PHRASE2 = "Appuyez sur \u00ab r\u00e9solution \u00bb.";
		// Repeats that the purchase is free, as in TUTS_ROOM2_PHRASE3, again as literal text.
		TUTS_ROOM6_PHRASE3 = "Appuyez sur acheter pour continuer.\nC'est gratuit ;)";
		// A single line that closes the ROOM6 group of four prompts.
		TUTS_ROOM6_PHRASE4 = "Appuyez sur la sph\u00e8re pour l'activer.";
		// These two values stay in English. The second one joins its parts with + across two
		// source lines.
		TUTS_ROOM7_PHRASE1 = "If you stuck, you can use Helper.\nIt instantly opens the doors.";
		// Three \n breaks give four display lines. The + joins the two literals at compile time
		// into one constant.
		TUTS_ROOM7_PHRASE2 = "Use it carefully.\nEach time it used\nyou need to wait more time\n" + "to use it again.";
		// Daily-bonus labels. BONUS_DIALOG_HINTS repeats HINT_PACK_LABEL's plural word.
		BONUS_DIALOG_TITLE = "Bonus";
		// Holds no number or placeholder, so this value carries no day count of its own.
		BONUS_DIALOG_DAY = "Jour";
		// Same text as HINT_PACK_LABEL, but assigned as its own literal, so changing one does not
		// change the other.
		BONUS_DIALOG_HINTS = "Conseils";
		// Seven days appears as literal text.
		BONUS_DIALOG_DESCRIPTION = "Jouez au jeu tous les jours\n" + "durant 7 jours pour recevoir\n" + "un pack de conseils gratuit.";
		// A separate field from SHARE_ACHIEVEMENT_NAME, which holds a different title. Its
		// description is assigned on the next line.
		FACEBOOK_SHARE_ACHIEVEMENT_NAME = "Homme d'affaires";
		// The value has one \n after its third word.
		FACEBOOK_SHARE_ACHIEVEMENT_DESCRIPTION = "partager notre jeu\nsur Facebook";
		// Gets an English title as its value, unlike the French lines around it.
		NOTIFICATION_TITLE = "Escape the Mansion";
	}
}
