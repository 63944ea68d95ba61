/*
 * Fills the static text fields of StringsResources, imported statically and written directly, with
 * Traditional Chinese text in one pass of plain assignments inside init(). It sets achievement
 * texts, shop labels and offers, mini-game instructions, three hint tables, tutorial prompts and
 * dialog labels, and keeps several of them in English. The hint tables are two-column String
 * arrays found by row position. They are gathered into a HashMap under keys 0, 1000 and 2000,
 * which is published to HINTS_HASH_MAP only once it is filled. Each call makes new arrays and a
 * new map, so references taken before a later call keep the old objects.
 */
package com.velnenix.escapeaction.objects;

import java.util.HashMap;

import static com.velnenix.escapeaction.objects.StringsResources.*;

/**
 * Traditional Chinese texts: init() sets each StringsResources field that has a Traditional Chinese
 * text here. MainApplication.setLanguageStrings() runs StringsResourcesEN.init() first for every
 * language, so the fields this class leaves out keep their English text.
 */
public class StringsResourcesZHTW {

	/**
	 * Does nothing but assign fields and create objects, so its whole effect is the values it
	 * leaves in the imported static fields. It reads no field before writing it, except HINTS,
	 * HALLOWEEN_HINTS and CHRISTMAS_HINTS, which it reads just after assigning them. Calling it
	 * twice gives equal content in new array and map objects. Code that cached an earlier array or
	 * map keeps the earlier one, because nothing here updates it in place.
	 */
	public static void init() {
		// The escape-rank achievement names are assigned first. None of these assignments reads
		// another field, so their order relative to each other makes no difference.
		TUTORIAL_ACHIEVEMENT_NAME = "\u5b78\u54e1\u7d1a\u9003\u812b";
		// The second entry of the rank series. Like TUTORIAL_ACHIEVEMENT_NAME and the nine names
		// after it, this literal ends with the same three escapes, so only the leading escapes
		// tell these names apart.
		PROGRESS1_ACHIEVEMENT_NAME = "\u83dc\u9ce5\u7d1a\u9003\u812b";
		// This name has three leading escapes before the shared ending, one more than its
		// neighbours. These names therefore have no fixed length, and nothing in this method pads
		// or cuts them.
		PROGRESS2_ACHIEVEMENT_NAME = "\u521d\u5b78\u8005\u7d1a\u9003\u812b";
		// Its leading part is two escapes, as in PROGRESS1_ACHIEVEMENT_NAME. Editing it leaves
		// PROGRESS3_ACHIEVEMENT_DESCRIPTION unchanged, because names and descriptions are separate
		// assignments.
		PROGRESS3_ACHIEVEMENT_NAME = "\u65b0\u4eba\u7d1a\u9003\u812b";
		// The common ending is typed out in full in each of the eleven literals that carry it, and
		// no shared constant holds it. Changing that ending means editing all eleven.
		PROGRESS4_ACHIEVEMENT_NAME = "\u696d\u9918\u7d1a\u9003\u812b";
		PROGRESS5_ACHIEVEMENT_NAME = "\u5c08\u5bb6\u7d1a\u9003\u812b";
		// The two leading escapes are the same as MASTER_GOODS_NAME and MASTER_PACK_LABEL further
		// down. These are still separate literals, so an edit here does not reach the shop fields.
		PROGRESS6_ACHIEVEMENT_NAME = "\u5927\u5e2b\u7d1a\u9003\u812b";
		// The two leading escapes recur at the end of TAP_ACHIEVEMENT_NAME, written out again
		// there.
		PROGRESS7_ACHIEVEMENT_NAME = "\u9ad8\u624b\u7d1a\u9003\u812b";
		PROGRESS8_ACHIEVEMENT_NAME = "\u9818\u8896\u7d1a\u9003\u812b";
		PROGRESS9_ACHIEVEMENT_NAME = "\u82f1\u96c4\u7d1a\u9003\u812b";
		// The last name in the series with the shared ending. It has a single leading escape, the
		// shortest of the eleven.
		PROGRESS10_ACHIEVEMENT_NAME = "\u795e\u7d1a\u9003\u812b";
		// From here the escape-rank names follow a different escaped pattern from the ones above.
		// Each is still an independent literal, so editing one changes no other.
		PROGRESS11_ACHIEVEMENT_NAME = "\u6cf0\u5766\u9003\u751f\u6c34\u5e73";
		// Only three escapes long. Nothing in this method enforces a length, so each name in this
		// run is exactly as long as its literal.
		PROGRESS12_ACHIEVEMENT_NAME = "\u4e3b\u9003\u9038";
		// Its final two escapes recur in the PROGRESS11, PROGRESS14, PROGRESS16 and PROGRESS18
		// names. Each time they are typed out again, not taken from a constant.
		PROGRESS13_ACHIEVEMENT_NAME = "\u9738\u738b\u9003\u751f";
		// Same length and ending as the PROGRESS13 name. The two differ only in their first two
		// escapes.
		PROGRESS14_ACHIEVEMENT_NAME = "\u50b3\u8aaa\u9003\u751f";
		PROGRESS15_ACHIEVEMENT_NAME = "\u67e5\u514b\u00b7\u8afe\u91cc\u65af";
		// Another four-escape name that ends in the same pair as the PROGRESS13 and PROGRESS14
		// names.
		PROGRESS16_ACHIEVEMENT_NAME = "\u7cbe\u9748\u9003\u751f";
		PROGRESS17_ACHIEVEMENT_NAME = "\u6cd5\u5e2b\u9003\u8dd1";
		// Here the recurring pair comes first, followed by one more escape. The pair therefore has
		// no fixed position within these names.
		PROGRESS18_ACHIEVEMENT_NAME = "\u9003\u751f\u8005";
		// Begins with the last two escapes of the ending shared by the first eleven rank names,
		// followed by two other escapes.
		PROGRESS19_ACHIEVEMENT_NAME = "\u9003\u812b\u5147\u60e1";
		PROGRESS20_ACHIEVEMENT_NAME = "\u666e\u4eac";
		PROGRESS21_ACHIEVEMENT_NAME = "\u5e78\u904b\u7684\u4e5e\u4e10";
		// A two-escape name, the same length as the PROGRESS20 name two lines above.
		PROGRESS22_ACHIEVEMENT_NAME = "\u5929\u624d";
		// The highest-numbered rank name. The description with the same number is the 230 step
		// further down.
		PROGRESS23_ACHIEVEMENT_NAME = "\u78b0\u4e0d\u5f97";
		// This literal and the three buyer names below are English text amid the escaped values.
		// They are set like any other field, so they show in English wherever they are read.
		PROGRESS_HALLOWEEN1_ACHIEVEMENT_NAME = "King of Pumpkin";
		// The Christmas counterpart of the Halloween name above. Both pack achievement names, and
		// both pack descriptions set further down, keep their English wording.
		PROGRESS_CHRISTMAS1_ACHIEVEMENT_NAME = "Santa's Mate";
		// Welcome text and the play-habit achievements that follow get escaped values. Each ends
		// its sentence inside the literal, so no caller adds punctuation.
		TIME1_ACHIEVEMENT_NAME = "\u6b61\u8fce\u52a0\u5165\u904a\u6232\uff01";
		// Starts the play-time names, which match by number the TIME1 to TIME3 descriptions
		// further down. The names hold no number; only the descriptions do.
		TIME2_ACHIEVEMENT_NAME = "\u73a9\u4e0a\u766e\u4e86";
		// Its last two escapes are the same as the ending of CHALLENGE1_ACHIEVEMENT_NAME just
		// below, typed separately in each literal.
		TIME3_ACHIEVEMENT_NAME = "\u9003\u812b\u7c89\u7d72";
		// All four challenge names begin with the same four escapes, and only their endings
		// differ. Those four escapes also appear inside CHALLENGE_ROOM_FAIL_MESSAGE,
		// TIME_PACK_DESCRIPTION and each challenge description.
		CHALLENGE1_ACHIEVEMENT_NAME = "\u6311\u6230\u95dc\u5361\u7c89\u7d72";
		// Matches by number the 25 step of the challenge counts further down. The name holds no
		// count, so changing that count touches only the description.
		CHALLENGE2_ACHIEVEMENT_NAME = "\u6311\u6230\u95dc\u5361\u73a9\u5496";
		// The shortest of the four challenge names: a single escape after the shared prefix.
		CHALLENGE3_ACHIEVEMENT_NAME = "\u6311\u6230\u95dc\u5361\u8ff7";
		// The highest challenge name, matching the 100 step among the descriptions below.
		CHALLENGE4_ACHIEVEMENT_NAME = "\u6311\u6230\u95dc\u5361\u72c2\u4eba";
		// TAP_ACHIEVEMENT_NAME and SHAKE_ACHIEVEMENT_NAME each get their own literal, separate from
		// the counted achievements TAP_ACHIEVEMENT_DESCRIPTION and SHAKE_ACHIEVEMENT_DESCRIPTION
		// set further down.
		TAP_ACHIEVEMENT_NAME = "\u9ede\u64ca\u9ad8\u624b";
		// Ends with the same two escapes as MASTER_GOODS_NAME, kept as separate text.
		SHAKE_ACHIEVEMENT_NAME = "\u6416\u6416\u5927\u5e2b";
		// A short name whose description further down holds no number, unlike the TAP and SHAKE
		// descriptions.
		RATE_ACHIEVEMENT_NAME = "\u652f\u6301\u8005";
		// Set apart from FACEBOOK_SHARE_ACHIEVEMENT_NAME near the end of the method, so the two
		// share achievements can carry different text.
		SHARE_ACHIEVEMENT_NAME = "\u8ffd\u96a8\u8005";
		// The three buyer tiers match by number the coin descriptions further down, which name
		// 100, 500 and 1000 coins. A new tier needs both a name field and a description field.
		PURCHASE1_ACHIEVEMENT_NAME = "Bronze Buyer";
		PURCHASE2_ACHIEVEMENT_NAME = "Silver Buyer";
		PURCHASE3_ACHIEVEMENT_NAME = "Gold Buyer";
		// Set before the counted achievements. This replaces the null left by the declaration.
		TUTORIAL_ACHIEVEMENT_DESCRIPTION = "\u5b8c\u6210\u904a\u6232\u6307\u5357";
		// Overwrites the empty string from the declaration initializer. From this point on,
		// UNLOCK_HALLOWEEN_DESCRIPTION and UNLOCK_CHRISTMAS_DESCRIPTION behave like every other
		// loaded field.
		UNLOCK_HALLOWEEN_DESCRIPTION = "\u89e3\u6c7a\u4e8620\u500b\u623f\u9593";
		// The same literal as the Halloween one except for the count, 40 in place of 20. Unlike
		// the Pass descriptions below, these counts have no spaces around them, so copying one
		// template into the other changes the spacing on screen.
		UNLOCK_CHRISTMAS_DESCRIPTION = "\u89e3\u6c7a\u4e8640\u500b\u623f\u9593";
		// Every Pass value repeats one escaped template, with the count written as spaced digits
		// in the middle. For example, the value for 10 differs from the value for 20 only in "10"
		// versus "20". A new step should copy that template and change only the digits.
		PROGRESS1_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 10 \u500b\u623f\u9593";
		// The count is always ten times the step number in the field name. Step 2 gives 20 here,
		// and step 23 gives 230 at the end. This 20 matches UNLOCK_HALLOWEEN_DESCRIPTION, but the
		// two strings are assigned independently.
		PROGRESS2_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 20 \u500b\u623f\u9593";
		// Step 3 gives 30. The digits are plain ASCII inside the escaped text, so a count can be
		// edited without touching any escape.
		PROGRESS3_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 30 \u500b\u623f\u9593";
		// Step 4 gives 40, the same number as UNLOCK_CHRISTMAS_DESCRIPTION above. The two literals
		// differ in their leading escapes and spacing and are not linked.
		PROGRESS4_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 40 \u500b\u623f\u9593";
		// Step 5 gives 50, still two digits. Each literal grows by one character once the counts
		// reach three digits at step 10.
		PROGRESS5_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 50 \u500b\u623f\u9593";
		// Step 6 gives 60. No formatting or rounding happens at run time; the number is whatever
		// the literal holds.
		PROGRESS6_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 60 \u500b\u623f\u9593";
		PROGRESS7_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 70 \u500b\u623f\u9593";
		// Step 8 gives 80.
		PROGRESS8_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 80 \u500b\u623f\u9593";
		// Step 9 gives 90, the last two-digit count in the series.
		PROGRESS9_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 90 \u500b\u623f\u9593";
		// Step 10 gives 100, the first three-digit count. From here each literal is one character
		// longer than those above, with the same escapes on both sides of the number.
		PROGRESS10_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 100 \u500b\u623f\u9593";
		// Step 11 gives 110. Counts keep rising in tens past 100, with nothing else in the
		// template changing.
		PROGRESS11_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 110 \u500b\u623f\u9593";
		PROGRESS12_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 120 \u500b\u623f\u9593";
		PROGRESS13_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 130 \u500b\u623f\u9593";
		PROGRESS14_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 140 \u500b\u623f\u9593";
		PROGRESS15_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 150 \u500b\u623f\u9593";
		// Step 16 gives 160, following the same ten-times-step rule.
		PROGRESS16_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 160 \u500b\u623f\u9593";
		PROGRESS17_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 170 \u500b\u623f\u9593";
		PROGRESS18_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 180 \u500b\u623f\u9593";
		PROGRESS19_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 190 \u500b\u623f\u9593";
		// Step 20 gives 200, which is 20 times 10.
		PROGRESS20_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 200 \u500b\u623f\u9593";
		PROGRESS21_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 210 \u500b\u623f\u9593";
		// Step 22 gives 220, the second-to-last value; the next assignment ends the series at 230.
		PROGRESS22_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 220 \u500b\u623f\u9593";
		// Highest step in the series. No field for a higher count is declared, so a longer series
		// needs new fields as well as new assignments.
		PROGRESS23_ACHIEVEMENT_DESCRIPTION = "\u9003\u51fa 230 \u500b\u623f\u9593";
		// The embedded newline breaks this English value into "Halloween pack" and "passed" on two
		// lines. PROGRESS_CHRISTMAS1_ACHIEVEMENT_DESCRIPTION below follows the same layout.
		PROGRESS_HALLOWEEN1_ACHIEVEMENT_DESCRIPTION = "Halloween pack\npassed";
		// The same layout as the Halloween value: a pack word before the newline and an identical
		// second line after it, so both descriptions take two lines.
		PROGRESS_CHRISTMAS1_ACHIEVEMENT_DESCRIPTION = "Christmas pack\npassed";
		// The play-time achievements share one template with spaced numbers, covering 1 minute, 1
		// hour and 3 hours. They differ only in the number and its unit.
		TIME1_ACHIEVEMENT_DESCRIPTION = "\u6301\u7e8c\u904a\u73a9 1 \u5206\u9418";
		// Holds the same digit as TIME1_ACHIEVEMENT_DESCRIPTION, so only the two unit escapes
		// after the number set these two apart. A search by digit finds both.
		TIME2_ACHIEVEMENT_DESCRIPTION = "\u6301\u7e8c\u904a\u73a9 1 \u5c0f\u6642";
		// Uses the same unit escapes as TIME2 with 3 in place of 1. This method holds only the
		// text, not any threshold that would grant the achievement.
		TIME3_ACHIEVEMENT_DESCRIPTION = "\u6301\u7e8c\u904a\u73a9 3 \u5c0f\u6642";
		// The challenge-count achievements reuse one template for 10, 25, 50 and 100, with only
		// the spaced digits changing between them.
		CHALLENGE1_ACHIEVEMENT_DESCRIPTION = "\u904a\u73a9 10 \u6b21\u6311\u6230\u95dc\u5361";
		// 25 lies between 10 and 50. These steps are not evenly spaced, so the count cannot be
		// worked out from the step number as it can for the Pass series: step 2 gives 20 there but
		// 25 here.
		CHALLENGE2_ACHIEVEMENT_DESCRIPTION = "\u904a\u73a9 25 \u6b21\u6311\u6230\u95dc\u5361";
		// Twice the step-2 count: 50 against 25.
		CHALLENGE3_ACHIEVEMENT_DESCRIPTION = "\u904a\u73a9 50 \u6b21\u6311\u6230\u95dc\u5361";
		// 100, four times the step-2 count of 25 and ten times the step-1 count of 10.
		CHALLENGE4_ACHIEVEMENT_DESCRIPTION = "\u904a\u73a9 100 \u6b21\u6311\u6230\u95dc\u5361";
		// TAP_ACHIEVEMENT_DESCRIPTION and SHAKE_ACHIEVEMENT_DESCRIPTION are counted milestones,
		// each with its number written into the text instead of being filled in at run time.
		TAP_ACHIEVEMENT_DESCRIPTION = "\u9ede\u64ca 1000 \u6b21";
		// Counts 100 shakes, a tenth of the 1000 taps above. Each number lives only in its own
		// literal.
		SHAKE_ACHIEVEMENT_DESCRIPTION = "\u6416\u6643 100 \u6b21";
		// Contains no count and no ASCII, so nothing in it has to stay in step with a number kept
		// elsewhere.
		RATE_ACHIEVEMENT_DESCRIPTION = "\u66ff\u904a\u6232\u8a55\u5206";
		// Also count-free. It is built only from escapes, with no spaces or digits.
		SHARE_ACHIEVEMENT_DESCRIPTION = "\u5206\u4eab\u6211\u5011\u7684\u904a\u6232";
		// The coin achievements stay in English with the amount written in the literal, so a
		// different amount needs a new literal here.
		PURCHASE1_ACHIEVEMENT_DESCRIPTION = "Buy 100 coins";
		// 500 coins, five times the first tier.
		PURCHASE2_ACHIEVEMENT_DESCRIPTION = "Buy 500 coins";
		// 1000 coins, twice the second tier. It is the same number as in
		// TAP_ACHIEVEMENT_DESCRIPTION, but the two literals are unrelated.
		PURCHASE3_ACHIEVEMENT_DESCRIPTION = "Buy 1000 coins";
		// An English literal with no escaping. It is set once per load like every other name.
		BERRY_KING_ACHIEVEMENT_NAME = "Escapers 2026";
		// The newline splits this name across two lines in the same way as the pack achievements
		// above.
		BERRY_KING_ACHIEVEMENT_DESCRIPTION = "\u4f86\u81ea\u958b\u767c\u8005\n\u7684\u734e\u52f5";
		// The short labels come first. The item fields below are then given the same escaped
		// values as these labels.
		HINT_GOODS_NAME = "\u63d0\u793a";
		// ADVICE_PACK_LABEL further down repeats these two escapes, and they appear again as the
		// last two escapes of ADVICE_PACK_DESCRIPTION.
		ADVICE_GOODS_NAME = "\u5efa\u8b70";
		// The same two escapes begin the PROGRESS6 rank name and end SHAKE_ACHIEVEMENT_NAME.
		// MASTER_PACK_NAME also starts with them.
		MASTER_GOODS_NAME = "\u5927\u5e2b";
		// TIME_PACK_NAME ends with these two escapes, and TIME_PACK_DESCRIPTION contains them with
		// its newline between them.
		TIME_GOODS_NAME = "\u6642\u9593";
		// The pack titles are separate from the labels. The master pack title reuses the master
		// label text and adds more characters to it.
		HINT_PACK_NAME = "\u63d0\u793a\u7d44\u5408";
		// Built like HINT_PACK_NAME: the matching item label followed by the same two trailing
		// escapes.
		ADVICE_PACK_NAME = "\u5efa\u8b70\u7d44\u5408";
		// Equals MASTER_GOODS_NAME, then one more escape, then the whole of HINT_PACK_NAME.
		// Because it is a separate literal, editing HINT_PACK_NAME does not carry over here.
		MASTER_PACK_NAME = "\u5927\u5e2b\u7d1a\u63d0\u793a\u7d44\u5408";
		// Does not follow the label-plus-suffix shape of the three above. It has its own leading
		// escapes and ends with the two escapes of TIME_GOODS_NAME.
		TIME_PACK_NAME = "\u66ab\u505c\u6642\u9593";
		// HINT_PACK_LABEL, ADVICE_PACK_LABEL, MASTER_PACK_LABEL and TIME_PACK_LABEL repeat the
		// escapes used for HINT_GOODS_NAME, ADVICE_GOODS_NAME, MASTER_GOODS_NAME and
		// TIME_GOODS_NAME, so both sets read alike and can still be changed on their own.
		HINT_PACK_LABEL = "\u63d0\u793a";
		// Identical to ADVICE_GOODS_NAME. Java interns equal string literals, so the two fields
		// currently refer to the same String object, yet each can be reassigned without affecting
		// the other.
		ADVICE_PACK_LABEL = "\u5efa\u8b70";
		// Equal to MASTER_GOODS_NAME. Assigning a new value to either field later only moves that
		// one field to the new string.
		MASTER_PACK_LABEL = "\u5927\u5e2b";
		// Equal to TIME_GOODS_NAME and to the two escapes that end TIME_PACK_NAME.
		TIME_PACK_LABEL = "\u6642\u9593";
		// The descriptions for the hint and advice items are single-line values, unlike several of
		// the shop texts below, which carry embedded line breaks.
		HINT_GOODS_DESCRIPTION = "\u623f\u9593\u76f8\u95dc\u5c0f\u63d0\u793a";
		// Like HINT_GOODS_DESCRIPTION, a single line with no digits and no ASCII.
		ADVICE_GOODS_DESCRIPTION = "\u89e3\u8b0e\u95dc\u9375";
		// The shop feature texts begin here. Each is a fixed literal with no placeholders, so
		// prices or counts are not built into these strings.
		MASTER_GOODS_DESCRIPTION = "\u7acb\u5373\u904e\u95dc";
		// Ends with a trailing space, which keeps any text placed right after it on screen
		// separated from it.
		TIME_GOODS_DESCRIPTION = "\u589e\u52a0\u6642\u9593\u9650\u5236 ";
		// Starts with the same four escapes as TIME_GOODS_DESCRIPTION but has no trailing space,
		// so it ends on its last escaped character.
		TIME_GOODS_INFINITY_DESCRIPTION = "\u589e\u52a0\u6642\u9593\u81f3\u7121\u9650\u6642\u9593";
		// The embedded newlines set the line breaks in these offer texts ahead of time, so each
		// shows as two lines whatever width it is drawn at.
		HINT_PACK_DESCRIPTION = "\u7acb\u5373\u89e3\u9396\u6240\u6709\u731c\u8b0e\n\u95dc\u5361\u7684\u63d0\u793a";
		// Identical to HINT_PACK_DESCRIPTION except for its last two escapes, which are those of
		// ADVICE_GOODS_NAME where that one has those of HINT_GOODS_NAME. The newline sits at the
		// same position in both.
		ADVICE_PACK_DESCRIPTION = "\u7acb\u5373\u89e3\u9396\u6240\u6709\u731c\u8b0e\n\u95dc\u5361\u7684\u5efa\u8b70";
		// The only one of the four pack descriptions with no newline, so it shows on one line
		// unless the renderer wraps it.
		MASTER_PACK_DESCRIPTION = "\u7acb\u523b\u89e3\u9396\u8b0e\u984c\u5927\u5e2b";
		// The newline falls between the two escapes that make up TIME_GOODS_NAME, so that pair is
		// split across lines. Moving the newline changes the layout but not the characters.
		TIME_PACK_DESCRIPTION = "\u589e\u52a0\u6240\u6709\u6311\u6230\u95dc\u5361\u7684\u6642\n\u9593\u81f3\u7121\u9650\u6642\u9593";
		// The mini-game instruction texts carry their own "\n" breaks and a comma between clauses,
		// so their layout is fixed here and not worked out by the renderer.
		CHALLENGE_ROOM_5_TARGET = "\u5c07\u5176\u4ed6\u6c34\u6ce5\u584a\u6ed1\u958b,\n\u53d6\u5f97\u85cf\u6709\u9470\u5319\u7684\u6c34\u6ce5\u584a";
		// Same shape as the room-5 text: an ASCII comma, then the newline, then the second clause.
		CHALLENGE_ROOM_10_TARGET = "\u8f49\u52d5\u4e0d\u540c\u6c34\u7ba1\u96f6\u4ef6,\n\u9023\u63a5\u8d77\u4f86\u7d44\u6210\u5b8c\u6574\u7684\u6c34\u7ba1";
		// The only target text here with neither a comma nor a newline, so it stays on one line.
		CHALLENGE_ROOM_15_TARGET = "\u9023\u7e8c\u6578\u6b21\u627e\u5230\u7403";
		// Holds three parts. The newline breaks the first, and the ASCII comma comes after the
		// break, so here the comma does not mark a line end as it does in the room-5 and room-10
		// texts.
		CHALLENGE_ROOM_20_TARGET = "\u5728\u6642\u9593\u7d50\u675f\u524d\u7ffb\u958b\u5169\u5f35\n\u76f8\u540c\u5361\u7247,\u4ee5\u79fb\u52d5\u6240\u6709\u5730\u78da";
		// Named after a board type instead of a room number, like the next field. Both use a
		// newline with no comma.
		CHALLENGE_ROOM_FULLSQUARE_TARGET = "\u7528\u4e00\u689d\u7dda\u4f54\u6eff\u68cb\u76e4\n\u907f\u958b\u969c\u7919\u7269";
		// The newline comes after the first clause, so the second clause, on controlling the ball,
		// always starts a new line.
		CHALLENGE_ROOM_LEADTHEBALL_TARGET = "\u628a\u7403\u6efe\u9032\u6d1e\u88e1\n\u5728\u68cb\u76e4\u4e0a\u5212\u52d5\u4ee5\u63a7\u5236\u7403";
		// A single-line hint with no embedded break. It is set once per load like the rest.
		CHALLENGE_ROOM_FAIL_MESSAGE = "\u9003\u812b\u6311\u6230\u95dc\u5361\u623f\u9593\u5931\u6557";
		// Four escapes. The first two also start TAP_ACHIEVEMENT_DESCRIPTION and several hint
		// bodies in the main table.
		MASTER_HINT = "\u9ede\u64ca\u6b64\u8655";
		// Builds the main walkthrough table row by row in index order. Rows holding the same word
		// in both columns, "tutorial" or "challenge", fill positions that have no walkthrough of
		// their own, for example indexes 0, 2, 3 and 4 and then 9, 14 and 19, which keeps every
		// later row at its index. Further down the bodies switch from escaped text to English
		// while the two-column shape stays the same.
		HINTS = new String[][] {
				{ "tutorial", "tutorial" },
				{ "\u5716\u7247",
						"\u9ede\u64ca\u8499\u5a1c\u9e97\u838e\u756b\u50cf,\n\u62ff\u8d77\u9470\u5319" },
				{ "tutorial", "tutorial" },
				{ "tutorial", "tutorial" },
				{ "tutorial", "tutorial" },
				{ "\u9003\u812b\u5927\u5e2b", "\u4f7f\u7528\u9003\u812b\u5927\u5e2b\u63d0\u793a" },
				{ "\u6c34\u6ce5\u584a", "\u5c07\u6c34\u6ce5\u584a\u5f9e\u6ed1\n\u51fa\u87a2\u5e55\u756b\u9762" },
				{ "\u95a5\u9580",
						"1. \u6309\u4f4f\u5de6\u908a\u7684\u95a5\u9580,\n\u76f4\u5230\u9580\u9598\u5347\u8d77\n2. \u6309\u4f4f\u53f3\u908a\u7684\u95a5\u9580,\n\u76f4\u5230\u5927\u9580\u958b\u555f" },
				{ "\u9435\u6a47\u3001\n\u5169\u652f\u9470\u5319",
						"1. \u62ff\u8d77\u9435\u6a47,\u7528\u5728\u4efb\u4f55\u9396\u4e0a \n2. \u9ede\u64ca\u5716\u7247 \n3. \u62ff\u5230\u4e00\u652f\u9470\u5319,\n\u7528\u4f86\u958b\u4efb\u4f55\u4e00\u500b\u9396 \n4. \u6ed1\u958b\u5730\u78da \n5. \u62ff\u5230\u4e00\u652f\u9470\u5319,\u7528\u4f86\u958b\u9396" },
				{ "challenge", "challenge" },
				{ "\u91d1\u5c6c\u677f",
						"1. \u6ed1\u958b\u5730\u4e0a\u7684\u91d1\u5c6c\u677f\n2. \u5728\u9580\u4e0a\u8f38\u5165729" },
				{ "\u6c34\u6876\u3001\n\u6c34",
						"1. \u62ff\u8d77\u7a7a\u6c34\u6876,\u7528\u5728\u6c34\u9f8d\u982d \n2. \u5c07\u63a5\u4e86\u6c34\u7684\u6c34\u6876\u7528\u5728\u71d2\u74f6 \n3. \u6b65\u9a5f1-2 \u91cd\u8986\u5169\u6b21\u3002\n4. \u62ff\u5230\u4e00\u652f\u9470\u5319,\u7528\u5728\u9580\u4e0a" },
				{ "\u71c8\u5149\u9806\u5e8f",
						"1. \u9ede\u64ca\u5a92\u6cb9\u71c82. \u9ede\u64ca\u7246\u4e0a\u7684\u71ed\u53f0 \n3. \u9ede\u64ca\u540a\u71c8\n4. \u9ede\u64ca\u881f\u71ed \n" },
				{ "\u5713\u7403\u9806\u5e8f",
						"\u4ee5\u6b63\u78ba\u9806\u5e8f\u9ede\u64ca\u5713\u7403\u3002\n\u5f9e\u5de6\u5230\u53f3\u7684\u9806\u5e8f:\n4 2 5 3 1" },
				{ "challenge", "challenge" },
				{ "\u881f\u71ed\u5927\u5c0f",
						"1. \u6839\u64da\u881f\u71ed\u5927\u5c0f,\u8a2d\u5b9a\n\u881f\u71ed\u4e0b\u7684\u865f\u78bc\u3002\n2.\u4e0a\u6392\u70ba \n1\u30012\u30013\u30014\u30015,\n\u4e0b\u6392\u70ba\n15\u300111\u300113\u300112\u300114" },
				{ "\u881f\u71ed\u3001\n\u5341\u5b57\u67b6",
						"1. \u9ede\u64ca\u881f\u71ed,\n\u7167\u4eae\u623f\u9593 \n2. \u62ff\u8d77\u5341\u5b57\u67b6,\n\u7528\u5728\u9b3c\u9b42\u4e0a" },
				{ "\u9ece\u660e",
						"1. \u9ede\u64ca\u5206\u91dd,\n\u65cb\u8f49\u81f3 9 \u9ede\n2. \u6ed1\u958b\u5730\u78da,\n\u62ff\u5230\u4e00\u628a\u9470\u5319\n3. \u4f7f\u7528\u9470\u5319\u958b\u9580" },
				{ "\u89d2\u5ea6", "\u9806\u5e8f:3\u5728\u4e0a\u65b9,\n\u63a5\u8457\u662f7, 2, 5, 8" },
				{ "challenge", "challenge" },
				{ "\u7bad\u982d\u3001\n\u5713\u578b\u6309\u9375",
						"1. \u6839\u64da\u7246\u4e0a\u7684\u7bad\u982d,\n\u9ede\u64ca\u5713\u5f62\u6309\u9375\n2. \u9806\u5e8f:\u5de6\u4e0a\u3001\u5de6\u4e2d\u3001\n\u53f3\u4e2d\u3001\u53f3\u4e2d\u3001\u53f3\u4e0b\u3001\n\u5de6\u4e0b\u3001\u53f3\u4e0a\u3001\u5de6\u4e2d\u3001\n\u53f3\u4e2d" },
				{ "\u6642\u9418\u540c\u6b65",
						"1. \u4ee5\u6b63\u78ba\u6b21\u5e8f\u9ede\u64ca\u6642\u9418,\n\u8b93\u6642\u9593\u540c\u6b65\u3002\n2. \u9ede\u64ca\u5927\u6642\u9418\u3002\n3. \u9ede\u64ca\u4e2d\u6642\u9418\u3002\n4. \u9ede\u64ca\u5c0f\u6642\u9418\u3002" },
				{ "\u7bb1\u5b50\u3001\n\u87f2\u5b50\u3001\n\u7834\u5e03",
						"1. \u6ed1\u904e\u7bb1\u5b50,\u62ff\u5230\u6bba\u87f2\u5291\u3002\n2. \u5c07\u6bba\u87f2\u5291\u7528\u5728\u6240\u6709\u87f2\u5b50\u4e0a\u3002\n3. \u62ff\u8d77\u4e26\u9078\u64c7\u7834\u5e03\u3002\n4. \u7528\u624b\u9ede\u64ca\u4e26\u5728\u9580\u4e0a\u6ed1\u52d5,\n\u76f4\u5230\u8718\u86db\u7db2\u6d88\u5931\u70ba\u6b62" },
				{ "\u5200\u5b50\u3001\n\u9f52\u8f2a",
						"1. \u62ff\u8d77\u5200\u5b50,\n\u7528\u5728\u9580\u4e0a\u7684\u96dc\u8349\n2. \u5c07\u9f52\u8f2a\u8f49\u5230\u6642\u9418\u523b\n\u5ea6\u4e0a\u7684\u76f8\u5c0d\u6578\u5b57\u3002\n3. \u7d05\u8272\u9f52\u8f2a\u8a2d\u5b9a\u65e9\u4e0a 3 \u9ede,\n\u85cd\u8272\u9f52\u8f2a\u8a2d\u5b9a\u665a\u4e0a 5 \u9ede,\n\u7da0\u8272\u9f52\u8f2a\u8a2d\u5b9a\u665a\u4e0a 10 \u9ede" },
				{ "challenge", "challenge" },
				{ "\u62fc\u5716\u3001\n\u9577\u65b9\u5f62",
						"1. \u5c07\u62fc\u5716\u7247\u79fb\u52d5\n\u81f3\u6b63\u78ba\u4f4d\u7f6e\n2. \u6536\u96c6 5x7 \u7684\u9577\u65b9\u5f62" },
				{ "\u9435\u939a\u3001\n\u6c34\u6ce5\u584a",
						"1. \u9ede\u64ca\u98db\u7a7a\u9b3c\u9b42\u62ff\u8457\u7684\u9435\u69cc\n2. \u5c07\u9435\u939a\u7528\u5728 3 \u500b\u73bb\u7483\u7f50\u4e0a\n3. \u5c07\u9435\u939a\u7528\u5728\u6c34\u6ce5\u584a\u4e0a,\n\u76f4\u5230\u6c34\u6ce5\u584a\u88c2\u6210\u5169\u534a\n4. \u5c07\u6c34\u6ce5\u584a\u5f9e\u6ed1\u51fa\u87a2\u5e55\u756b\u9762" },
				{ "\u56db\u689d\u7dda",
						"1. \u4ee5\u6b63\u78ba\u9806\u5e8f\u5c07\u6bcf\u4e00\n\u9ede\u9023\u8d77\u4f86\u3002\u9806\u5e8f - \n[\u6a6b\u6392\u3001\u76f4\u5217]:[4, 1]\u3001\n[4, 5]\u3001[1, 2]\u3001\n[4, 2]\u3001[1, 5]" },
				{ "\u8718\u86db\u3001\n\u7121\u4ea4\u932f",
						"1. \u9ede\u64ca\u8718\u86db,\u5c07\u8718\u86db\u79fb\u52d5\u81f3\u5c0d\u9762,\n\u4f46\u7d93\u904e\u7684\u7dda\u4e0d\u80fd\u91cd\u8907\u3002\n2. \u5c07\u5de6\u908a\u7684\u8718\u86db\u79fb\u5230\u4e0a\u9762\u3002\n3. \u5c07\u53f3\u908a\u8718\u86db\u79fb\u5230\u4e0b\u9762\u3002\n4. \u5c07\u4e0b\u9762\u7684\u8718\u86db\u79fb\u5230\u5de6\u908a\u3002\n5. \u5c07\u4e0a\u9762\u7684\u8718\u86db\u79fb\u5230\u53f3\u908a\u3002" },
				{ "challenge", "challenge" },
				{ "\u8725\u8734",
						"1.\u9ede\u64ca\u7c60\u5b50\u3002\n2.\u9ede\u64ca\u8725\u8734\u6578\u6b21,\n\u7b49\u5230\u5b83\u8dd1\u51fa\u87a2\u5e55\u3002\n3.\u6416\u6643\u624b\u6a5f\u3002\n4.\u64bf\u8d77\u9470\u5319\u958b\u9580\u3002" },
				{ "\u64e6\u4e00\u4e0b",
						"\u9ede\u64ca\u4e26\u5c07\u624b\u6307\u5728\u756b\u9762\n\u4e0a\u79fb\u52d5,\u8b93\u6eab\u5ea6\n\u964d\u5230+10\u4ee5\u4e0b" },
				{ "\u66f8\u672c,\n\u5bc6\u78bc",
						"1.\u9ede\u64ca\u66f8\u672c,\u627e\u51fa\u8207\u6578\u5b57\n1,5,7,8,0\u5c0d\u61c9\u7684\u5716\u7247\u3002\n2.\u9ede\u64ca\u66f8\u672c,\u628a\u66f8\u95d4\u4e0a\u3002\n3.\u7167\u9806\u5e8f\u9ede\u64ca\u5716\u7247\u3002" },
				{ "\u8ddf\u8457\u7bad\u982d",
						"1. \u9ede\u64ca\u7da0\u8272\u80cc\u666f\u7684\u683c\u5b50\u3002\n2.\u8ddf\u8457\u7bad\u982d\u7684\u65b9\u5411\u4e26\u6301\n\u7e8c\u9ede\u64ca\u683c\u5b50\u3002\u683c\u5b50\u88e1\u7684\n\u7bad\u982d\u90fd\u5c0d\u61c9\u8457\u6b65\u6578\u3002" },
				{ "challenge", "challenge" },
				{ "\u7f85\u99ac\u6578\u5b57",
						"\u6309\u9806\u5e8f\u6392\u5217\u9019\u4e9b\u6578\u5b57\u3002\n\u7531\u4e0a\u5f80\u4e0b: \nXXIX, XXII, XXXI, XIII" },
				{ "\u9935\u6211\u7684\u5bf5\u7269",
						"\u628a\u9aa8\u982d\u7d66\u72d7,\u84bc\u8805\u7d66\n\u8718\u86db,\u8001\u9f20\u7d66\u8c93,\n\u8840\u6db2\u7d66\u8759\u8760" },
				{ "15\u4ef6\u8b0e\u984c",
						"\u628a\u683c\u5b50\u71671\u523015\u7684\n\u9806\u5e8f\u6b63\u78ba\u6392\u5217" },
				{ "\u8718\u86db,\n\u5f62\u72c0",
						"\u5229\u7528\u8718\u86db\u6392\u6210\u4ee5\u4e0b\u5f62\u72c0:\n\u6b63\u65b9\u5f62\u3001\n\u9577\u65b9\u5f62\u3001\n\u4e09\u89d2\u5f62" },
				{ "challenge", "challenge" },
				{ "\u5b57\u6bcd\u9806\u5e8f", "\u9ede\u64ca\u5b57\u6bcd:X\u3001T\u3001E" },
				{ "\u9257\u5b50,\n\u96fb\u7dda",
						"1.\u5c07\u6c34\u6ce5\u584a\u79fb\u5230\u5de6\u908a,\n\u64bf\u8d77\u9257\u5b50\u3002\n2.\u628a\u9257\u5b50\u79fb\u5230\u96fb\u7dda\u4e0a,\n\u526a\u4e0b\u96fb\u7dda\u3002\n3.\u4f9d\u984f\u8272\u9023\u63a5\u96fb\u7dda\u3002" },
				{ "\u9806\u6642\u91dd\u65b9\u5411",
						"\u5f9e\u7d05\u8272\u8655\u4f9d\u9806\u6642\u91dd\u65b9\n\u5411\u9ede\u64ca\u5713\u9215,\u9ede\u64ca\u6b21\u6578:\n1,4,9,3" },
				{ "\u5f62\u72c0",
						"1.\u5bc6\u78bc\u662f\u9580\u4e0a\u5716\u5f62\u7684\n\u89d2\u7684\u6578\u91cf\u3002\n2.\u9ede\u64ca\u4ee5\u4e0b\u6578\u5b57:\n0,3,4,3,0" },
				{ "challenge", "challenge" },
				{ "\u6c34",
						"\u64bf\u8d77\u93df\u5b50,\u4e26\u7528\u5728\u77f3\u982d\n\u4e0b\u7684\u5730\u65b9,\u8b93\u6c34\u6d41\u6062\u5fa9" },
				{ "\u901f\u5ea6",
						"\u9ede\u64ca\u6bdb\u87f2\u3001\u8173\u3001\u8173\u8e0f\u8eca\u3001\n\u9ce5\u3001\u98db\u6a5f\u3001\u5730\u7403" },
				{ "\u9a0e\u58eb ",
						"1.\u9ede\u64ca\u9580\u4e0a\u7684\u9a0e\u58eb\u68cb\u5b50\u3002\n2.\u8f38\u5165\u6b63\u78ba\u7684\u6578\u5b57,\n\u9ede\u64ca\u5de6\u908a\u7684\u9a0e\u58eb\u6309\u9215\u3002\n\u6b63\u78ba\u6578\u5b57\u70ba:7,14,5,11" },
				{ "\u881f\u71ed", "\u5439\u7184\u6b63\u78ba\u7684\u881f\u71ed,\n\u5f9e\u5de6\u7b97\u8d77: 1,3,7,9" },
				{ "challenge", "challenge" },
				{ "\u6349\u4f4f\u5e7d\u9748",
						"1. \u64bf\u8d77\u5341\u5b57\u67b6\n2. \u6301\u7e8c\u5c0d\u5e7d\u9748\u4f7f\u7528\u5341\n\u5b57\u67b6,\u4ee5\u5728\u5de6\u908a\u7684\u9b54\n\u6cd5\u5370\u8a18\u9593\u6349\u5230\u5e7d\u9748\n3. \u5feb\u901f\u9ede\u64ca\u4e0b\u9762\u7684\n\u9b54\u6cd5\u5370\u8a18\u3002" },
				{ "\u9580\u74b0",
						"1. \u628a\u5713\u74b0\u79fb\u5230\u53f3\u908a,\n\u4ee5\u5f9e\u7a97\u7c3e\u4e0a\u62ff\u4e0b\u4f86\n2. \u64bf\u8d77\u5713\u74b0,\u63a5\u5728\u9580\n\u4e0a\u628a\u9580\u74b0\u4fee\u597d\n3. \u9ede\u64ca\u9580\u74b0" },
				{ "\u87ba\u7d72\u8d77\u5b50",
						"1. \u9ede\u64ca\u9580\u4e0a\u7684\u88dd\u98fe\u54c1\n2.\u62ff\u8d77\u87ba\u7d72\u8d77\u5b50,\n\u7528\u5728\u96fb\u5b50\u5100\u76e4\u4e0a\n3. \u4f9d\u71672, 4, 1, 3\u7684\u9806\u5e8f\n\u9ede\u64ca\u7d05\u8272\u6309\u9215" },
				{ "\u82b1\u6735",
						"1. \u6839\u64da\u82b1\u6735\u7684\u6578\u91cf,\n\u79fb\u52d5\u6709\u8272\u6ed1\u6a19\u7684\u4f4d\u7f6e\n2. \u7531\u4e0a\u65b9: \u7da0\u8272 6,\n\u7d05\u8272 8,\u85cd\u8272 7" },
				{ "challenge", "challenge" },
				{ "\u6416\u4e00\u6416",
						"1. \u7576\u6ed1\u6a19\u79fb\u52d5\u5230\u6709\u566a\n\u97f3\u7684\u5340\u57df\u6642,\u6416\u4e00\u6416\n\u4f60\u7684\u88dd\u7f6e\n2. \u9023\u7e8c\u91cd\u8907\u4e94\u6b21" },
				{ "\u71c8\u6ce1",
						"1. \u5c07\u88dd\u7f6e\u5411\u53f3\u50be\u659c\u5c31\n\u53ef\u770b\u5230\u5100\u76e4\u4e0a\u7684\u5bc6\u78bc\n2. \u6309\u7167\u5730\u677f\u4e0a\u5716\u6848\u7684\n\u9806\u5e8f,\u9ede\u64ca\u6309\u9215\u3002\n\u9ede\u64ca\u6b21\u6578\u70ba:\n4, 7, 3, 9" },
				{ "\u6c7d\u5316\u7210",
						"1. \u9ede\u64ca\u6c7d\u5316\u7210\u96fb\u7dda\u63d2\u96fb\n2. \u9ede\u64ca\u4fdd\u96aa\u7bb1,\n\u8f38\u51658, 1, 5, 2, 7\n3. \u64bf\u8d77\u91d1\u5c6c,\u4e26\u653e\n\u5728\u6c7d\u5316\u7210\u4e0a\n4. \u7b49\u5f85\u9470\u5319\u51fa\u73fe\n5. \u62d4\u6389\u6c7d\u5316\u7210\u96fb\u7dda,\n\u7b492\u79d2\u5f85\u9470\u5319\u51b7\u537b\n6. \u62ff\u8d77\u9470\u5319\u958b\u9580" },
				{ "\u8b93\u88dd\u7f6e\u50be\u659c",
						"1. \u50be\u659c\u88dd\u7f6e\u79fb\u52d5\u5730\u677f\n\u4e0a\u7684\u7403,\u4ee5\u9ede\u64ca\u6309\u9215\n2. \u4ee5\u4e0a\u65b9\u5100\u76e4\u7684\u986f\u793a\n\u7684\u9806\u5e8f,\u4f9d\u5e8f\u9ede\u64ca\u6309\u9215" },
				{ "challenge", "challenge" },
				{ "\u51b0\u971c",
						"1.\u9ede\u64ca\u74f6\u5b50\u4e26\u64bf\u8d77\u7a7a\u74f6\n2.\u4f7f\u7528\u8d77\u91cd\u6a5f\u4e0a\u7684\u7a7a\u74f6\n3. \u6253\u958b\u51b0\u7bb1,\n\u628a\u88dd\u6eff\u6c34\u7684\u74f6\u5b50\u653e\u9032\u53bb\n4. \u95dc\u4e0a\u51b0\u7bb1\n5. \u6b65\u9a5f1\u52304\u91cd\u8907\u6578\u6b21\n6. \u6253\u958b\u51b0\u7bb1\u64bf\u8d77\u9470\u5319\n7. \u7528\u9470\u5319\u958b\u9580" },
				{ "\u66f8\u672c",
						"\u6253\u958b\u4e0a\u6392\u7684\u5377\u8ef81\u82073\u3002\n\u6253\u958b\u4e0b\u6392\u7684\u5377\u8ef81\u3001\n3\u82075" },
				{ "\u96fb\u8996",
						"1.\u9ede\u64ca\u9583\u720d\u7684\u96fb\u8996\n2.\u4f9d\u7167\u5730\u677f\u7684\u8ff7\u5bae\u6a23\u5f0f\n\u628a\u9ede\u9023\u63a5\n3.\u9ede\u64ca\u7da0\u9ede\u4f86\u88fd\u9020\u901a\u5f80\u8ff7\n\u5bae\u51fa\u53e3\u7684\u8def" },
				{ "\u5f62\u72c0",
						"\u7576\u7403\u9032\u5165\u7279\u5b9a\u7684\u9593\u683c\u6642,\n\u9ede\u64ca\u7d05\u8272\u6309\u9215\n\u6b63\u78ba\u9593\u683c[\u884c\u3001\u5217]:[2, 1]\u3001\n[4, 2]\u3001[4, 3]\u3001\n[1, 3]\u3001[2, 4]" },
				{ "challenge", "challenge" },
				{ "\u8ff7\u5bae",
						"\u9ede\u64ca\u7bad\u982d,\n\u88fd\u9020\u901a\u5f80\u8ff7\u5bae\u51fa\u53e3\u7684\u8def\u3002\n\u6b63\u78ba\u7bad\u982d:\u53f3\u3001\u4e0a\u3001\u5de6\u3001\n\u4e0a\u3001\u53f3\u3001\u4e0b" },
				{ "\u4e03",
						"\u8abf\u6574\u5713\u5708,\n\u8b93\u9023\u63a5\u5713\u5708\u7684\u6578\u5b57\u7e3d\u5408\u70ba7\u3002\n\u4f9d\u7167\u4ee5\u4e0b\u6b21\u6578\u9ede\u64ca\u5713\u5708:\n\u4e0a\u63921\u30012,\u4e2d\u63922\u30011\u30013,\n\u4e0b\u6392 0\u30011" },
				{ "\u6c99\u5b50",
						"\u9ede\u64ca\u7bad\u982d\u958b\u555f\u4fdd\u96aa\u7bb1\u3002\n\u5de65\u6b21,\u53f34\u6b21,\u5de63\u6b21,\n\u53f31\u6b21,\u5de64\u6b21" },
				{ "\u9694\u9593",
						"\u8abf\u6574\u9593\u683c\u88e1\u7684\u69f3[\u884c\u3001\u5217]:[1, 1]\u3001\n[1, 3]\u3001[1, 4]\u3001[2, 1]\u3001[2, 2]\u3001\n[2, 5]\u3001[3, 3]\u3001[3, 4]\u3001[4, 1]\u3001\n[4, 5]\u3001[5, 3]\u3001[5, 4]" },
				{ "challenge", "challenge" },
				{ "\u807d",
						"\u64bf\u8d77\u807d\u8a3a\u5668,\n\u653e\u5728\u7bad\u982d\u4e0a\u6253\u958b\u4fdd\u96aa\u7bb1\u3002\n\u5de63\u6b21\u3001\u53f35\u6b21\u3001\u5de61\u6b21\u3001\n\u53f38\u6b21\u3001\u5de62\u6b21\u3002" },
				{ "\u93e1\u5b50",
						"1.\u64bf\u8d77\u51b0\u584a,\u653e\u9032\u934b\u5167\n2.\u628a\u93e1\u5b50\u79fb\u5230\u5de6\u908a,\u653e\u5728\u934b\u5b50\u4e0a\n3.\u64bf\u8d77\u65a7\u982d,\u7528\u5728\u7bb1\u5b50\u4e0a9\u6b21\n4.\u628a\u6728\u67f4\u653e\u5728\u934b\u5b50\u4e0b\n5.\u64bf\u8d77\u706b\u628a,\u653e\u5728\u6728\u67f4\u4e0a\n6.\u5728\u5929\u82b1\u677f\u4e0a\u7684\u5c0f\u623f\u9593\u8f38\u51654185" },
				{ "\u6c34\u7ba1",
						"1.\u628a\u6c34\u7ba1\u5de6\u53f3\u79fb\u52d5,\n\u62d4\u96e2\u6c34\u908a\n2.\u64bf\u8d77\u9470\u5319\u958b\u9580" },
				{ "\u9ede\u4eae\u6240\u6709\u7684\u71c8",
						"\u6301\u7e8c\u58d3\u8457\u7d05\u8272\u6309\u9215,\n\u7d2f\u7a4d\u986f\u793a\u5668\u4e0a\u7684\u65cb\u8f49\u5a01\u529b\u3002\n\u6b63\u78ba\u7684\u529b\u9053\u6578\u64da:5, 10, 8, 7, 1,\n6, 9, 2, 9, 7, 10, 6" },
				{ "challenge", "challenge" },
				{ "\u6212\u6307",
						"1.\u64bf\u8d77\u87ba\u7d72\u8d77\u5b50,\u7528\u4f86\u62c6\u4e0b\u5716\u756b\n2.\u64bf\u8d77\u6212\u6307,\u7528\u4f86\u9023\u63a5\u7e69\u5b50\u672b\u7aef\n3.\u9ede\u64ca\u6212\u6307\u4e26\u62c9\u4e0b\u7e69\u5b50\n4.\u628a\u7e69\u5b50\u7d81\u5728\u9580\u4e0a\u7684\u9264\u5b50\n5.\u64bf\u8d77\u9470\u5319\u958b\u9580" },
				{ "\u7b26\u865f",
						"1.\u9ede\u64ca\u4e26\u6253\u958b\u66f8\u672c\n2.\u9ede\u64ca\u6240\u6709\u5713\u5708\u4e2d\u5e36\u6709\u5713\n\u9ede\u7684\u5716\u6a23\n3.\u64bf\u8d77\u76ae\u8349\u5916\u5957,\n\u7528\u5728\u8173\u8e0f\u8eca\u4e0a\n4.\u64bf\u8d77\u73a9\u5076\u4e26\u7528\u5728\u9b3c\u9b42\u8eab\u4e0a" },
				{ "\u77f3\u982d",
						"1.\u64bf\u8d77\u947d\u77f3,\n\u4ee5\u6b63\u78ba\u9806\u5e8f\u653e\u9032\u63d2\u69fd:\n(\u85cd\u3001\u7d05\u3001\u7da0)\u3001(\u85cd\u3001\u7da0\u3001\u7d05)\u3001\n(\u7da0\u3001\u85cd\u3001\u7d05)\u3001(\u7da0\u3001\u7d05\u3001\u85cd)\n2.\u64bf\u8d77\u77f3\u982d\u653e\u9032\u7897\u4e2d\n3.\u628a\u6240\u6709\u947d\u77f3\u653e\u9032\u7897\u4e2d\u3002" },
				{ "\u7ffb\u9801",
						"1.\u6416\u6643\u624b\u6a5f,\n\u9ede\u64ca\u4e26\u6253\u958b\u6389\u5728\u5730\u4e0a\u7684\u66f8\n2.\u4ee5\u6b63\u78ba\u9806\u5e8f\u9ede\u64ca\u66f8\u9801:\u53f3\u3001\n\u53f3\u3001\u5de6\u3001\u53f3\u3001\u5de6\n3.\u6416\u6643\u624b\u6a5f\n4.\u4f9d\u7167\u66f8\u672c\u5167\u5bb9\u9ede\u64ca\u9580\u4e0a\u7684\u6309\u9215" },
				{ "challenge", "challenge" },
				{ "\u77f3\u982d",
						"1.\u9ede\u64ca\u53f3\u65b9\u7684\u9b54\u6cd5\u684c\n2.\u9ede\u64ca\u6b63\u78ba\u7684\u7b26\u865f\u65bd\u653e\u6cd5\u8853\u4e26\u79fb\u52d5\u7269\u54c1\n3.\u982d\u9aa8 - [\u884c\u3001\u5217] : [2, 1]\u3001[1, 2]\u3001\n[4, 3]\u3001[3, 1]\u3001[5, 2]\n4.\u6383\u5e1a:[3, 3]\u3001[1, 1]\u3001[4, 2]\u3001\n[2, 3]\u3001[5, 2]\n5.\u5e3d\u5b50:[4, 3]\u3001[3, 3]\u3001[2, 1]\u3001\n[1, 1]\u3001[5, 2]\n6.\u77f3\u982d:[1, 2]\u3001[2, 3]\u3001[3, 1]\u3001\n[4, 2]\u3001[5, 3]" },
				{ "\u786c\u5e63",
						"1.\u64bf\u8d77\u87ba\u7d72\u8d77\u5b50\u8207\u9435\u6a47\n2.\u628a\u87ba\u7d72\u8d77\u5b50\u8207\u9435\u6a47\u7528\u5728\u7a97\u6236\u4e0a\n3.\u64bf\u8d77\u78c1\u9435\u4e26\u7528\u5728\u58c1\u7210\u4e0a\n4.\u628a\u786c\u5e63\u7528\u5728\u96d9\u7b52\u671b\u9060\u93e1\u4e0a\n5.\u624b\u6a5f\u5411\u53f3\u79fb\u52d5 90\u5ea6\n6.\u9ede\u64ca\u96d9\u7b52\u671b\u9060\u93e1,\u8a18\u4e0b\u5bc6\u78bc\n7.\u5728\u4e0a\u65b9\u7684\u6578\u5b57\u9215\u8f38\u51653905" },
				{ "\u5c0d\u6e96\u89d2\u843d",
						"\u9ede\u64ca\u5de6\u4e0a\u65b9\u7684\u6d3b\u9580 10 \u6b21,\n\u53f3\u4e0a\u65b9\u76843\u6b21,\u53f3\u4e0b\u65b9\u7684 1\u6b21,\n\u5de6\u4e0b\u65b9\u7684 9\u6b21" },
				{ "\u5747\u7b49", "\u9ede\u64ca\u5713\u9215,\u8b93\u5169\u908a\u5747\u70ba31" },
				{ "challenge", "challenge" },
				{ "360\u5ea6", "\u5728\u623f\u9580\u8f38\u51651539" },
				{ "\u7dda\u689d\u6578\u91cf",
						"\u628a3\u7dda\u7403\u79fb\u5230\u9802\u7aef\n5\u7dda\u7403\u79fb\u5230\u4e2d\u592e\u5de6\u908a\n6\u7dda\u7403\u79fb\u5230\u4e2d\u592e\u53f3\u908a\n4\u7dda\u7403\u79fb\u5230\u5de6\u4e0b\n2\u7dda\u7403\u79fb\u5230\u53f3\u4e0b" },
				{ "\u76f8\u53cd",
						"\u4f9d\u7167\u4ee5\u4e0b\u9806\u5e8f\u9ede\u64ca\u623f\u9593 - \n[\u884c\u3001\u5217]:[4, 2]\u3001[2, 1]\u3001\n[1, 2]\u3001[4, 1]\u3001[1, 1]\u3001[4, 2]\u3001\n[2, 2]" },
				{ "\u6905\u5b50,\n\u756b\u50cf", "\u628a\u624b\u6a5f\u5012\u904e\u4f86,\u9ede\u64ca\u9580" },
				{ "challenge", "challenge" },
				{ "\u4f86\u56de\u91cd\u8907",
						"1.\u9ede\u64ca\u958b\u95dc,\u958b\u555f\u96fb\u71c8\n2.\u9ede\u64ca\u958b\u95dc,\u95dc\u9589\u96fb\u71c8\n3.\u91cd\u8907\u6b65\u9a5f1\u82072,\n\u76f4\u5230\u958b\u95dc\u6d88\u5931\u70ba\u6b62" },
				{ "\u984f\u8272",
						"\u4f9d\u7167\u4ee5\u4e0b\u9806\u5e8f\u9ede\u64ca\u6309\u9215:\u767d\u3001\n\u7d05\u3001\u9ec3\u3001\u7da0\u3001\n\u300c\u8b8a\u8272\u9f8d\u300d\u3001\u85cd" },
				{ "\u88ab\u4f54\u64da\uff01",
						"\u9ede\u64ca\u9580\u9396\u8207\u9580\u628a,\n\u76f4\u5230\u9580\u9396\u8207\u9580\u628a\u6389\u5230\u5730\u4e0a" },
				{ "99",
						"\u9ede\u64ca\u4ee5\u4e0b\u6578\u5b57: 9\u30016\u30013\u3001\n9\u30013\u30012\u30019\u30016\u30013" },
				{ "challenge", "challenge" },
				{ "\u7834\u6389\u7684\u6c34\u6876",
						"1.\u64bf\u8d77\u6c34\u6876,\u653e\u5728\u6c34\u9f8d\u982d\u4e0b\u65b9\n2.\u6253\u958b\u6c34\u95a5\n3.\u5835\u4f4f\u6c34\u6876\u4e0a\u7684\u6d1e,\n\u76f4\u5230\u9470\u5319\u51fa\u73fe\n4.\u64bf\u8d77\u9470\u5319\u958b\u9580" },
				{ "\u7e69\u5b50",
						"1.\u64bf\u8d77\u526a\u5200,\u7528\u5728\u5929\u82b1\u677f\u4e0a\u7684\u7e69\u5b50\n2.\u624b\u628a\u63a5\u5230\u7d5e\u76e4\u4e0a\n3.\u7e69\u5b50\u63a5\u5230\u7d5e\u76e4\u8207\u9580\u4e0a\u7684\u9264\u5b50\n4.\u65cb\u8f49\u7d5e\u76e4,\u76f4\u5230\u9470\u5319\u51fa\u73fe\u70ba\u6b62\n5 \u64bf\u8d77\u9470\u5319\u958b\u9580" },
				{ "\u8def",
						"\u9ede\u64ca\u4ee5\u4e0b\u623f\u9593 - [\u884c\u3001\u5217]:\n[1, 3]\u3001[6, 3]\u3001\n[0, 4]\u3001[6, 4]" },
				{ "\u5316\u5b78",
						"\u9ede\u64ca\u4ee5\u4e0b\u5316\u5b78\u5143\u7d20:O\u3001O\u3001\nH\u3001H\u3001O\u3001C\u3001O\u3001O" },
				{ "challenge", "challenge" },
				{ "\u6ce1\u6ce1\u7684\u5927\u5c0f",
						"1.\u6416\u6643\u624b\u6a5f\n2.\u4f9d\u7167\u9580\u4e0a\u986f\u793a\u7684\u9806\n\u5e8f\u4f86\u9ede\u64ca\u6ce1\u6ce1" },
				{ "\u6d3b\u9580",
						"\u4f9d\u7167\u6b63\u78ba\u9806\u5e8f\u9ede\u64ca\u6d3b\u9580,\n\u5f9e\u5de6\u5230\u53f3: 3\u30015\u30013\u30014\u30012\u3001\n1\u30014\u30014\u30013\u30011" },
				{ "\u91cd\u91cf",
						"1.\u628a\u91cd\u91cf2\u7684\u888b\u5b50\u653e\u5728\u79e4\u4e0a\n2.\u628a\u5269\u4e0b\u7684\u888b\u5b50\u653e\u5728\n\u53e6\u4e00\u500b\u79e4\u4e0a" },
				{ "\u9806\u5e8f",
						"1.\u9ede\u64ca\u9ec3\u5708\n2.\u4f9d\u7167\u51fa\u73fe\u7684\u9806\u5e8f\u9ede\u64ca\u7d05\u5708" },
				{ "challenge", "challenge" },
				{ "\u93c8\u5b50",
						"\u4f9d\u7167\u6b63\u78ba\u9806\u5e8f\u9ede\u64ca\u63a7\u5236\u687f:\n\u5de65\u6b21\u3001\u53f33\u6b21\u3001\u5de66\u6b21\u3001\n\u53f3 4\u6b21\u3001\u5de63\u6b21" },
				{ "\u627e\u5230\u9b3c\u9b42",
						"1.\u79fb\u52d5\u87a2\u5e55\u4e0a\u7684\u5c0e\u822a\u88dd\u7f6e,\n\u76f4\u5230\u9b3c\u9b42\u51fa\u73fe\n2.\u64bf\u8d77\u6b65\u69cd,\u5c0d\u9b3c\u9b42\u4f7f\u7528" },
				{ "\u860b\u679c\u7684\u984f\u8272", "\u5728\u9580\u4e0a\u65b9\u7684\u623f\u9593\u8f38\u5165463" },
				{ "\u9762\u5177", "\u5728\u9580\u53f3\u908a\u7684\u623f\u9593\u8f38\u516513495" },
				{ "challenge", "challenge" },
				{ "\u7bad\u982d",
						"\u9ede\u64ca\u4ee5\u4e0b\u6578\u5b57:6\u300133\u300137\u3001\n48\u300113\u300161\u300120\u300150\u3001\n74\u30012\u300171\u30015\u30013\u3001\n83\u300181\u300195" },
				{ "\u7403\u7684\u6578\u91cf", "\u5728\u9580\u4e0a\u65b9\u7684\u623f\u9593\u8f38\u5165224456" },
				{ "\u6c34",
						"\u9ede\u64ca\u6c34\u5f8c,\n\u518d\u9ede\u64ca\u4efb\u4f55\u6709\u52d5\u7269\u7684\u5bb9\u5668,\n\u4fbf\u53ef\u6ce8\u6eff\u4e00\u500b\u7b26\u865f\u3002\n\u6ce8\u6eff\u4e00\u500b\u8001\u9f20\u3001\n\u5169\u500b\u8c93\u3001\n\u4e09\u500b\u72d7\u53ca\u56db\u500b\u5927\u8c61\u7684\u7b26\u865f\u3002" },
				{ "\u77f3\u982d", "\u5728\u9580\u4e0a\u65b9\u7684\u623f\n\u9593\u8f38\u516547892" },
				{ "challenge", "challenge" },
				{ "\u628a\u88dd\u7f6e\u50be\u659c",
						"1.\u628a\u624b\u6a5f\u5411\u5de6\u50be\u659c\n,\u518d\u5411\u53f3\u50be\u659c\n2.\u8abf\u6574\u7ba1\u5b50\u4e0b\u7684\u585e\u5b50\n3.\u5347\u8d77\u585e\u5b50\u5835\u4f4f\u7ba1\u5b50" },
				{ "\u9ede\u4eae\u6240\u6709\u71c8\u6ce1",
						"\u4ee5\u6b63\u78ba\u9806\u5e8f\u9ede\u64ca\u71c8\u6ce1 - \n[\u884c\u3001\u5217]:[1, 1]\u3001[3, 3]\u3001\n[2, 2]\u3001[1, 3]\u3001[3, 1]" },
				{ "\u9023\u63a5\u7403\u9ad4",
						"\u7528\u7dda\u9023\u63a5\u76f8\u540c\u5927\u5c0f\u7684\u7403\u9ad4,\n\u4f60\u53ef\u4ee5\u756b\u7dda\u8b93\u6c92\u6709\u7dda\u7684\u7403\n\u9ad4\u8207\u5176\u4ed6\u7403\u9ad4\u9023\u63a5\u3002" },
				{ "\u9580\u4e0a\u7684\u8a18\u865f",
						"\u4f9d\u7167\u4ee5\u4e0b\u6b21\u6578\u9ede\u64ca\u7d05\u5708,\n\u5f9e\u5de6\u5230\u53f3:35\u300115\u300126\u30017" },
				{ "challenge", "challenge" },
				{ "\u8def",
						"\u4f9d\u7167\u4ee5\u4e0b\u6b21\u6578\u9ede\u64ca\u623f\u9593,\n\u5f9e\u5de6\u5230\u53f3: \u7b2c\u4e00\u5217 - 3\u30013\u30013\u30012,\n\u7b2c\u4e8c\u5217 - 1\u30012\u30013\u30011,\u7b2c\u4e09\u5217 - 1\u30013\u3001\n3\u30013,\u7b2c\u56db\u5217 - 2\u30010\u30012\u30011" },
				{ "27", "\u5728\u5bc6\u78bc\u63a7\u5236\u53f0\u4e0a\u8f38\u5165 \n272754" },
				{ "\u628a\u88dd\u7f6e\u50be\u659c",
						"1.\u64bf\u8d77\u9435\u64ac\u6253\u958b\u4e0b\u6c34\u9053\u67f5\u6b04\n2.\u624b\u6a5f\u5411\u53f3\u50be\u659c,\n\u8b93\u7403\u6389\u9032\u4e0b\u6c34\u9053\n3.\u624b\u6a5f\u5411\u5de6\u50be\u659c,\n\u76f4\u5230\u7403\u6309\u5230\u7d05\u8272\u6309\u9215" },
				{ "L",
						"\u8b93\u897f\u6d0b\u68cb\u7684\u9a0e\u58eb\u5728\n\u68cb\u76e4\u4e0a\u79fb\u52d5,\n\u628a\u6240\u6709\u65b9\u683c\u8b8a\u6210\u7da0\u8272\u3002\n\u9a0e\u58eb\u662f\u4ee5\u300cL\u5f62\u300d\u65b9\u5f0f\u79fb\u52d5\u3002" },
				{ "challenge", "challenge" },
				{ "\u6642\u9418", "\u8f38\u51650030" },
				{ "\u79fb\u9664\u6240\u6709\u90e8\u5206",
						"\u4f9d\u7167\u4ee5\u4e0b\u9806\u5e8f\u9ede\u64ca\u6309\u9215:\n+3\u3001+3\u3001-2\u3001+3\u3001\n-2\u3001+3" },
				{ "\u80fd\u6253\u958b\u9580", "\u9ede\u64ca\u9580\u4e0a\u7684\u5b57\u6bcd,\u62fc\u51fa\n\u300cKEY\u300d" },
				{ "\u6c7d\u7403",
						"1.\u64bf\u8d77\u5730\u4e0a\u7684\u7d05\u7403\u4e26\u653e\n\u9032\u7d05\u8272\u7ba1\u5b50\u672b\u7aef\n2.\u9023\u7e8c\u9ede\u64ca\u6c34\u6c5e,\n\u8b93\u6c7d\u7403\u5145\u6c23\u5230\u812b\u96e2\u8207\n\u6f02\u6d6e\u7684\u72c0\u614b,\n\u7136\u5f8c\u6309\u4e0b\u6309\u9215\u3002" },
				{ "challenge", "challenge" },
				{ "Tap\nSequence",
						"1.Tap the cups in the order\nshown by the numbers\nabove the door.\n2.Pick up the key\nand use it on the door." },
				{ "From left\nto right",
						"1.Pick up the water bucket\nand put it into the tube.\n2.Tilt your device to the right\nto make the ball move to\nthe right side.\n3.Pick up the bucket again\nand use it on the water\nto remove it." },
				{ "Tower\nof Hanoi",
						"Move the weights\nin this order:\n1 to 2, 1 to 3, 2 to 3,\n1 to 2, 3 to 1, 3 to 2,\n1 to 2, 1 to 3, 2 to 3,\n2 to 1, 3 to 1, 2 to 3,\n1 to 2, 1 to 3, 2 to 3" },
				{ "Animal\nnames",
						"Spell the name of each\nanimal under the door:\nBEAR, CRAB, DUCK,\nFISH, FROG, LION" },
				{ "challenge", "challenge" },
				{ "Corners",
						"Make each arrow point in\nthe direction of where\nthe 1 is in relation\nto the 2.\nRed = Up, Yellow = Left,\nGreen = Right, Blue = Down" },
				{ "Number\nof keys",
						"Tap the colored circle when\nthe number that appears\nmatches the number\nof keys of that color.\nTap Red when it shows 4.\nTap Yellow when it shows 0.\nTap Green when it shows 5.\nTap Blue when it shows 3." },
				{ "30 degrees",
						"Find out how many 30\n degrees the clock has\nto move to reach each of\nthe degrees shown across\nthe top of the door.\nPress the code: 395826" },
				{ "Gear\nconnection",
						"Pick up the gears from the pile.\nSet 8 holed gear on\nthe bottom black dot,\nbiggest gear above it,\nsmallest gear to\nthe right of biggest,\n3 holed gear on\nthe far right,\n4 holed gear to the upper-right\nand the last gear to\nthe upper-left." },
				{ "challenge", "challenge" },
				{ "X and Y",
						"Figure out X and Y.\nThe patterns of 6, 5, and 4\nwill help you\nfigure out 3 and 2.\nX = 333, and Y = 22\nPress the keypad\nand enter 33322." },
				{ "Lamp, Doors\n and Floor",
						"There are 6 and 9\non the lamp.\nThere is an 88\non the door handles.\nThere is II on the floor\nmat which is 2\nin roman numerals\nPress the keypad\nand enter 69882" },
				{ "4 for 8,\n4 for 5",
						"Move the water\nthe following way:\n8 to 5 (3 0 5)\n5 to 3 (3 3 2)\n3 to 8 (6 0 2)\n5 to 3 (6 2 0)\n8 to 5 (1 2 5)\n5 to 3 (1 3 4)\n3 to 8 (4 0 4)" },
				{ "Domino\nconnection",
						"The dominos numbers\ndepend on what number\nit is touching on\nthe other domino.\nThe top domino is 5 and 2.\nThe bottom domino is 2 and 6.\nPress the keypad\nand enter 5226." },
				{ "challenge", "challenge" },
				{ "Restore\nthe statue",
						"Shake your device until\nthe body of the statue\ncomes out. Drag the\nstatue's body all the way\nup to the head." },
				{ "Break the lock",
						"Pick up the saw on the right\nbottom corner of the floor\nand put it on the lock.\nDrag the saw left and right\nuntil the door opens." },
				{ "Fill the spots\non the door",
						"Tilt your device to the left\nand a ball will roll down.\nPick it up and use it on the\npainting to break it. Pick up\nthe glass shards and put\nthem onto the door\nin the correct spots." },
				{ "Hidden digits",
						"Drag away all the square\nmetal panels from both sides\nof the door until you see\nthe two hidden digits.\nPress the keypad and\nenter 4638." },
				{ "challenge", "challenge" },
				{ "Arrange\nthe lamps",
						"Each lamp at the top of room\ncan go down 5 times. Look at\nthe ground to see how to\narrange the lamp. From left\nto right, press each lamp the\nfollowing times: 1st - 2 times;\n2nd - 0; 3rd - 3; 4th - 1;\n5th - 4; 6th - 5; 7th - 2 times" },
				{ "Height",
						"Press the pictures in this\norder: Fish, Boat, Person,\nBird, Plane, Moon." },
				{ "Diagonal",
						"From each question mark,\nlook at the numbers going\ndiagonal and you'll see that\nthe same numbers make\na diagonal line.\nPut in the code: 53124" },
				{ "Positioning",
						"Put 1 silver dot on the\ntop blue dot, with the red line\ngoing down to 1 silver dot\non the far bottom blue dot,\nand finally the red line going\nright to the last silver dot\non the right blue dot." },
				{ "challenge", "challenge" },
				{ "Stripes",
						"Press each of the 3 boxes with\na yellow line and white lines,\nthen count the number of\nwhite lines in each.\nTop left = 14, Bottom left = 11,\nRight = 17. Press the keypad\nand enter 17141117" },
				{ "Clock",
						"Tap each arrow so\nthat they face in the\n correct direction.\n17 = 5 taps, 13 = 1 tap,\n29 = 5 taps, 9 = 9 taps,\n54 = 6 taps, 32 = 8 taps" },
				{ "Different\nsymbols",
						"Look at all the\nsymbols on the door.\nFind the symbols that\ndon't exist and put\nthem into the squares.\nIndex numbers of symbols:\n5, 12, 14, 17, 19, 22" },
				{ "Find\nthe key",
						"Tap the top left\ncorner box once.\nThen tap it again,\nand take the key\nto use on the door." },
				{ "challenge", "challenge" },
				{ "Color\nSequence",
						"Fill the empty orbs with\nthe colors in the order\nshown by the steps.\nStarting from bottom\ngoing up and to the right,\norder is: red, yellow,\ngreen, white, blue,\nred, yellow, green,\nwhite, blue" },
				{ "Addition\nSequence",
						"Follow the red lines\nand add either +2\nor +1. Code:\n2, 3, 5, 7, 8, 10, 11, 12" },
				{ "Weight",
						"Put the items in order of\nheaviest (lowest)\nto lightest (highest).\nFrom top to bottom : Feather,\nTeddy Bear, Bottle,\nBasket, Weight, Stove." },
				{ "Touch\nthe Button",
						"1.Drag the box and place it\nunderneath the red button.\n2.Hold the water faucet until\nthe box touches the red button." },
				{ "challenge", "challenge" },
				{ "Turn on\nthe Light",
						"1.Pick up the spray can\nand use it all over\nthe bar above the door.\n2.Turn off the light and you'll\nsee the numbers 75 and 39.\n3.Turn on the light, then\npress the keypad and enter 7539." },
				{ "Acid",
						"1.Take the tubes in order\nand put them into the jar:\n2 red, 1 blue, 4 green.\n2.Shake your device\nto mix the jar.\n3.Take empty tube and\nuse it on the jar.\n4.Then use it on the lock." },
				{ "Power\nof Light",
						"1.Pick up 3 lightbulbs\nfrom the pile.\n2.Put one on the far right,\nthen pull the chain.\n3.Put one in the middle,\nthen pull the chain.\n4.Put the last on the left." },
				{ "Slide\nto unlock",
						"1.Slide each of the locks to the left\n2.Drag your finger,\nstarting at the green dot,\nand draw each figure\nthat appears on the left.\n1st = up, right.\n2nd = down, right, up,\ndown left diagonal.\n3rd = left, down right diagonal,\nleft, up right diagonal" },
				{ "challenge", "challenge" },
				{ "Hammer\nTime",
						"1.Pick up the hammer\n2.Use it on the\ndoor 10 times\n3.Tap on the tetris figures\naccording to sequence\nthat shown on the door\n(from top to bottom)" },
				{ "Time to\nhang out",
						"Put the lamb toy,\nthe paper bag,\nthe can and\nthe bottle on the hangers" },
				{ "Spin\nthe Wheel!",
						"Spin the wheel and\ncomplete the tasks.\nThere are: don't touch\nthe display for 10 seconds,\nspin again, swipe right,\nshake your device,\nswipe up-right,\ntap the display 3 times,\nswipe left, swipe up-left" },
				{ "Drop in\nthe Box",
						"Pick up the magic wand.\nTouch the display\nto drop some objects.\nTouch the box to\ncatch a object by it.\nCatch only 2, 4, 6,\n7, 9, 12 objects." },
				{ "challenge", "challenge" },
				{ "Watch the\nFire Burn",
						"1.Pick up the match\n2.Tap the left brown\npanel to strike the match\n3.Tap the fuzes to light them\n4.Watch the speeds of\nburning of the fuzes.\n5.Input the code:\n7, 13, 11, 27, 19, 3" },
				{ "Rotate\nthe Handle",
						"1.Pick up the hammer\n2.Use it on the\ncracked tiles 3 times\n3.Pick up the handle\nand set it on the door\n4.Rotate the handle 2\nturns clockwise and release it\n5.Than do 5 turns clockwise,\n7 anticlockwise, 4 clockwise,\n6 clockwise" },
				{ "Number of\nTurns",
						"Consistently set the wheel\non the bolt\nand tap on it.\nFrom left to right\nand from up to down:\n5, 4, 10, 3, 8, 1." },
				{ "Knots",
						"1.Tap the board\nabove the door\n2.Shake your device\nand see the code\n3.Tap the wheel at the\nleft and count number\nof knots at the right\n4.Make 6 knots and tap the bell\n5.Do the same\nwith 9, 7 and 5 knots." },
				{ "challenge", "challenge" },
				{ "Unzip it",
						"1.Shake your device\n2.Move the handle\nto the slider\n3.Tap the slider\nand swipe it down\n4.Swipe left curtain\nto the left and\nright curtain to the right" },
				{ "Steam",
						"Tap the fire,\nthe saucepot, the water,\nthe steam and the glass.\nInput 8972 in code panel" },
				{ "Sign of\nthe Cross",
						"When the ghost is appear\n(and before it disappear)\nmake the sign of the\ncross three times." },
				{ "Match",
						"Move three layers\nand make them\nto match to\neach other" },
				{ "challenge", "challenge" },
				{ "Spin\nthe Bike",
						"1.Move the circle\nrail up to the bike\n2.Tap and hold the bike\n3.Move the rail down and\nturn your device upside down\n4.Tap and hold the bike" },
				{ "Roman\nNumerals",
						"> and < is V,\n- is I and = is II,\nso code =\n7 V X V 9 I 3 II I V.\nOpen code panel and\ninput: 75105913215." },
				{ "10 - n times",
						"Tap the wheel with\n8 handles 2 times,\nthe wheel with\n6 handles 4 times,\nthe wheel with\n4 handles 6 times,\nand the wheel with\n2 handles 8 times." },
				{ "Tap Right\nColor",
						"Tap on red disks 5 times,\nthan tap on blue disks\n5 times and tap on\ngreed disks 5 times.\nDon't let disks of needed\ncolors to move out\nof the screen." },
				{ "challenge", "challenge" },
				{ "Inflate\nthe Balloon",
						"1.Tap the box and\npick up a balloon\n2.Set the balloon on the pump\n3.Tap on hold the pump.\nThe longer you hold the\nbutton the farther the\nballoon will fly. Try to\nhit the button by a balloon." },
				{ "Flag\nColors",
						"1.Look at the pairs of\nnumbers above the bookshelf\n2.Find the flags with these\ncoordinates in the table below\n3.Tap on the books,\nthe color that matches the\ncolor of the flag.\nCode: blue, yellow, black, red,\nyellow, green, yellow, red,\nwhite, black, green, red." },
				{ "Division\nWithout\nRemainder",
						"1.Tap and hold\nthe \"PUSH\" button\n2.Release on code\n8, 7, 11, 6" },
				{ "Count entities\non glass panels",
						"1.Pick up glasses and\nuse them on a brick.\n2.Use lenses on a microscope\nand pick it up.\n3.Use microscope on glass\npanels and count entities\non each of them.\n4. Code is \"4 3 14 1\"" },
				{ "challenge", "challenge" },
				{ "Right timing",
						"Tap red button in order\nshown above the door.\nDot means you need to tap,\nspace - wait 1 second." },
				{ "Level 197",
						"Write \"197\"\n(number of this level)\nby vertical and horizontal\nsticks in the boxes\nabove the door." },
				{ "Count\nsliders steps",
						"First slider passes its way\nin 6 steps, second - in 8 steps,\nthird - 10 steps, fourth - 5 steps.\nThere are controllers on the\nleft of sliders, representing\nmath operations.\nYou need to calculate:\n(6 + 8) * 10 + 5.\nSo code is 145" },
				{ "The Code is\nin the Book",
						"1.Pick up the metal panel\n2.Tap the book\n3.Put the panel on the\npage and find\nneeded symbols\n4.Input code above the door.\nTap on buttons\n11, 7, 10, 9, 3 and 6 times" },
				{ "Dot near a clock -\nzero in a number",
						"On the floor:\n1|4 = row 1 column 4 = 5|0.\nOn the door:\n5|0 = tap bottom right clock 5 times.\nComplete code:\ntap bottom-right clock 5 times,\ntap top-left clock 7 times,\ntap top-right clock 8 times,\ntap bottom-left clock 6 times,\ntap top-right clock 5 times." },
				{ "Wrong bill",
						"Add prices of items\nthat are presented\non table.\nInput 418." },
				{ "Flag",
						"Shake your device\nand code will appear\non flag.\nInput 51347." },
				{ "Number\nof Seconds",
						"Count the number of\nseconds in a day\nand multiply by 3.\nOpen code panel\nand input:\n1459259200" },
				{ "Plus\nand Minus",
						"Tap a box with a green\nsign to add a number.\nTap a box with a red\nsign to subtract the number.\nTap the boxes in order:\n9, -6, 9, 9, 53,\n20, -7, 10, 30,\n400, -171" },
				{ "challenge", "challenge" },
				{ "Number\nof Light",
						"Tap the red button\nto swap button colors.\nTap the green button\nto change color of this button.\nMove the green button\nto the left 2 times,\nyellow to the right 4 times,\nblack to the left 6 times,\nwhite to the right 8 times,\npurple to the left 10 times and\nblue to the right 12 times." },
				{ "Crush\nthe Egg", "Tap the egg 80 times" },
				{ "Turn on\nthe Lights",
						"1.Pick up the wires.\n2.Tap the searchlight socket\nand wait until it warms up.\n3.Tap the generator.\n4.Tap the lamp socket and wait.\n5.Tap the generator.\n6.Tap the right bulb socket and wait.\n7.Tap the generator.\n8.Tap the left bulb socket and wait.\n9.Tap the generator." },
				{ "Big\nBurst",
						"1.Tap and hold\nthe pump button.\n2.Pick up the needle and\nuse it on the pumped rubber.\n3.Pick up the propeller and\nset in on the window.\n4.Open code panel\nand input: 1482." },
				{ "challenge", "challenge" },
				{ "Box Size",
						"1.Open the boxes by swipe\nin the order from\nthe largest to the smallest.\n2.Pick up the key\nfrom the last box\nand open the door." },
				{ "To the Left,\nto the Right",
						"1.Tilt your device left.\n2.Tilt your device right.\n3.Do steps 1 and 2 until\nthe door will open." },
				{ "Color\nNames",
						"There are Green,\nOrange and Yellow bulbs.\nG - 7th letter in the alphabet.\nO - 15th. Y - 25th.\nInput 7, 15 and 25\nin the screens below." },
				{ "Count\nMoves",
						"Count moves of the needed\nchess piece and make\nthe operations shown\nabove the chessboard.\nOpen code panel\nand input: 19289" },
				{ "challenge", "challenge" },
				{ "Light\nSequence",
						"You need to continue\nthe light sequence.\nTap buttons when\nquestion mark appears.\nTap blue button.\nTap red button.\nTap yellow button." },
				{ "Stop\nthe Slab",
						"1.Shake your device.\n2.Pick up idol.\n3.Set in on the doorway.\n4.Tap the doorway 5 times." },
				{ "Throw\nthe Bricks",
						"1.Tap on the square\ntile below the weight.\n2.Pick up a brick\nfrom the pile of bricks.\n3.Put it on the square\ntile below the boxes.\n4.Tap the weight.\n5.Put 2 bricks on the same\nplace and tap the weight.\n6.Put 3 bricks and\ntap the weight." },
				{ "Ice and Fire",
						"1.Tap on the left picture\n2.Tap on the right picture\n3.Use the ice on the rock\n4.Use the fire on the rock\n5.Pick up the sword and\nset it above the door." },
				{ "Floor",
						"Tap the red buttons\nin this order:\nleft, right, left, left,\nright, right, left,\nleft, right." },
				{ "Shake it",
						"1.Shake your device\n2.Tap the shapes in this order:\nfirst left, second right,\nfourth left, seventh right,\nseventh left." },
				{ "Up and down",
						"Tap the numbers in\nthis order: 11, 13,\n15, 13, 15, 18,\n21, 23, 25, 23,\n21, 23, 25." },
				{ "Circles",
						"Open code panel\nand input:\n012343210." },
				{ "Symmetry",
						"1.Tap the bottom\nright corner box\n2.Pick up the key\nand open the door." },
				{ "Paths",
						"1.Tap each of the green\nbuttons and remember\nthe path the box moves\n2.Tap the top-left box 7 times\n3.Tap the top-right box 7 times\n4.Tap the bottom-left box 7 times\n5.Tap the bottom-right box." },
				{ "Bows\nand Arrows",
						"1.Tap the left red button\n2.Tap the door buttons in\nthis order [row, column]:\n[1, 1], [1, 3], [2, 2],\n[3, 1], [3, 2], [4, 3]\n3.Tap the right red button\nand input: [4, 1], [4, 2],\n[3, 3], [2, 1], [2, 2], [1, 1]\n4.Tap the left red button\nand input: [4, 3], [3, 3],\n[3, 1], [2, 3], [2, 2], [1, 2]." },
				{ "Shapes\nplacement",
						"1.Tap the circle to\nopen the code panel\n2.Tap the buttons\nin this order\n(start from the black line):\n1, 2, 3, 6, 8, 9,\n10, 7, 5, 4." },
				{ "Shift",
						"Tap on the door buttons\nin this order[row, column]:\n[5, 1], [2, 4], [2, 1],\n[5, 4], [4, 4], [4, 2],\n[1, 2], [1, 1]." },
				{ "Move\nPattern",
						"Tap the buttons in this order\n(left to right, up to down):\n2, 1, 3, 5, 6, 8, 7.\n6, 8, 7, 5, 3, 4, 2.\n7, 8, 6, 5, 3, 4, 2, 1.\n1, 3, 5, 7, 8, 6, 4, 2.\n1, 2, 4, 3, 5, 6, 7, 8.\n8, 6, 4, 2, 1, 3, 5, 7, 8.\n7, 8, 5, 2, 1.\n3, 1, 2, 4, 6, 8, 7, 5." },
				{ "Degrees",
						"1.Tap each circle and count how\nmany taps it takes until\nthey reset back to the start\n2.Divide 360 by that number\nto get the number of degrees\neach tap moves the circles\n3.Open code panel and\ninput: 6012036903040." },
				{ "Color",
						"1.Pick up the mallet\n2.Tap on each barrel\nto see what color it is\n(From left to right:\nyellow, blue, red, green)\n3.Tap the barrels as\nshown above the door.\nThe barrel order will\nchange so keep a\nclose eye on it." },
				{ "Spear\nHeight",
						"Rearrange the knights\nby the spear height\norder shown at\nthe top of the door." }
				};

		// Builds the Halloween table after the main one. It has ten English rows, each a title and
		// a numbered body or a code to enter, and it replaces the whole array on every load
		// instead of editing the old one.
		HALLOWEEN_HINTS = new String[][] {
				{ "Date",
						"Input 10312014\nin code panel" },
				{ "Jack-o'\n-lantern",
						"1.Pick up a pumpkin and\nput it on the table.\n2.Tilt your device left\nand pick up the knife.\n3.Use the knife\non the pumpkin.\n4.Pick up the candle and\nuse it on the pumpkin." },
				{ "Bat\nSequence",
						"Tap the bats\nin this order:\n7, 3, 5, 6, 2, 8, 4, 1\n(clockwise from\ndown-left bat)." },
				{ "Crush\nthe Pumpkins",
						"1.Put a pumpkin\nto the shelf.\n2.Shake your device.\n3.Do the same\nfor other pumpkins.\n4.Pick up the key\nand open the door." },
				{ "Remove\nthe Web",
						"1.Pick up the broom\n2.Remove spider webs\nto see some numbers.\n3.Open code panel\nand input: 67951." },
				{ "Candy\nSequence",
						"1.Tap the purple candy.\n2.Tap the red-green candy.\n3.Tap the\nwhite-red-yellow candy.\n4.Tap the green candy." },
				{ "Scare\nthe Owl",
						"1.Pick up the candle.\n2.Tap the pumpkins\naccording to the candles size.\n3.Shake your device.\n4.Pick up the key\nand open the door." },
				{ "Trick\nor Treat?",
						"1.Tap on the bucket\nto pick up candies.\n2.Give the kids 1 blue candy,\n1 green, 1 azure, 1 red,\n1 purple and 1 yellow.\n3.Extra candies move\nback to the bucket." },
				{ "Draw\nthe Star",
						"1.Pick up the candle.\n2.Tap top-center pumpkin.\n3.Tap right-down.\n4.Tap left-center.\n5.Tap right-center.\n6.Tap left-down." },
				{ "Towers\nof Hanoi",
						"1.Put small pumpkin to\nthe right circle.\n2.Medium pumpkin\nto the center.\n3.Small to the center.\n4.Big to the right.\n5.Small to the left.\n6.Medium to the right.\n7.Small to the right." }
				};

		// Builds the Christmas table with twenty English rows of the same two-column shape. Rows
		// are found by position, so the order of these entries decides which room each walkthrough
		// belongs to.
		CHRISTMAS_HINTS = new String[][] {
				{ "Next Year",
						"Write 2015 by the\nbulbs below the door" },
				{ "Stuck in\nthe Chimney",
						"1.Tap the fireplace\n2.Turn your device\nupside down.\n3.Shake it." },
				{ "Build a\nsnowman",
						"1.Tap the pile of snowballs\n2.Put the snowball on the ground\n3.Tilt your device to\nthe left and to the\nright to make the snowball bigger.\n4.Drag-and-drop the snowball\nto the left of the door\n5.Do the same with 2 another snowballs\n6.Shake your device, pick up\nstuff and use it on the\nsnowballs to build a snowman\n7.Pick up the broom near\nthe christmas tree and\ngive ot to the snowman" },
				{ "Without\nIntersections",
						"1.Tap the house with Santa\n2.Move your finger from house\nto house in this direction:\nright, right, down, right,\ndown, right, down, down,\nleft, left, up, right,\nup, left, down, left,\ndown, left, up, right,\nup, right, up, left,\ndown, left, up, up" },
				{ "Candy\nCanes",
						"Tap on 1, 3 and\n4 candy canes." },
				{ "Jingle\nBell",
						"1.Move the Santa's\nbag to the left\n2.Pick up the clapper\n3.Set it in the bell\n4.Shake your device to\nmove the clapper\nuntil it makes a sound" },
				{ "Number of\nConfetti",
						"1.Tap the magic confetti\nmachine and count\nnumbers of confettis\n2.Tap the red heart 3 times\n3.Tap the green ball 7 times\n4.Tap the blue star 8 times." },
				{ "Restart",
						"Tap the restart button." },
				{ "Pascal's\nTriangle",
						"1+4=5, 4+6=10.\nOpen code panel\nand input: 510105" },
				{ "S = 5",
						"1.Tap 5\n2.Tap 7 below it\n3.Tap 7 below that 7.\n4.Tap 1 to the right of last 7\n5.Tap 3 below 1." },
				{ "Dress up\nSanta",
						"1.Pick up the scissors, use it\non the curtain, then select\nbeard and tap the glue and the fluff\n2.Pick up the jacket, then\nselect it and tap the paint,\nthe glue and the fluff\n3.Tap the pile of clothes, select\nthe pants and tap the washboard,\nthe paint, the glue and the fluff\n4.Set all the items to\nthe hanger at the right." },
				{ "Star\nExplosion",
						"1.Rotate the handler\nuntil the star explodes\n2.Pick up the key and\nuse it on the door." },
				{ "99",
						"1.Tilt your device left\n2.Tilt your device right\n3.Input 3997\nbelow the door." },
				{ "Light\nSequence",
						"1.Tap the Santa's bag\nto pick up candies\n2.Put red and blue candies\nin the first stocking\n3.Put a yellow candy in\nthe third stocking\n4.Put red, green, blue,\nviolette, orange candies\nin the fourth stocking." },
				{ "Get the Key",
						"1.Tap the candy\ncane to rotate it\n2.Put the candy cane\ninto the cracks\nto find the key." },
				{ "The Letters\nto Santa",
						"1.Tap the table to\nsee the letters to Santa\n2.Put the Santa toy,\nthe penguin toy and the\nteddy bear in the sleigh." },
				{ "Stocking\nRotation",
						"Put the stockings in the\ngreen bucket in this order:\nmiddle-left, top-right,\ndown-middle, top-middle,\ndown-left, and the\nlast one stocking." },
				{ "One\nSegment",
						"Each symbol is\nmissing one segment.\nOpen code panel\nand input: 86798" },
				{ "Morse",
						"1.Tap the start button and\nwatch the christmas trees lights\n2.Open code panel and\ntap the buttons in sequence:\ndown-left, top-middle,\ntop-right, down-middle,\ndown-middle, top-left,\ndown-middle, top-right,\ntop-left, top-middle." },
				{ "Christmas\nMood",
						"1.Tap the objects to change it\n2.Set Santa's jacket\non the hanger\n3.Set the armchair below it\n4.Set the star on\nthe christmas tree\n5.Set the gifts above it." }
				};

		// Hint tables of the main, Halloween and Christmas packs
		final HashMap<Integer, String[][]> tempMap1 = new HashMap<Integer, String[][]>();
		// This must run after the three tables have been assigned above, because put stores the
		// array reference current at that moment. Moving these calls earlier would store null on
		// the first load, or the previous load's arrays on a later one. The keys are spaced 1000
		// apart: the main table at 0, Halloween at 1000, Christmas at 2000.
		tempMap1.put(0, HINTS);
		// Stores the ten-row Halloween table under key 1000.
		tempMap1.put(1000, HALLOWEEN_HINTS);
		// Stores the twenty-row Christmas table under key 2000.
		tempMap1.put(2000, CHRISTMAS_HINTS);
		// Published only after all three puts, so the static field changes straight from null, or
		// the previous map, to a filled one and never refers to a map that is still being filled.
		HINTS_HASH_MAP = tempMap1;
		// The remaining assignments are prompts and hints that do not depend on the map, so
		// placing them after the map is published has no effect on their values.
		TUTS_CONTINUE = "\u9ede\u64ca\u7e7c\u7e8c";
		// The embedded newline splits the intro into two lines. The sentence punctuation sits
		// inside the literal.
		TUTS_ROOM1_PHRASE1 = "\u4f60\u88ab\u56f0\u5728\u53ef\u6015\u7684\u5927\u5b85\u88e1\u3002\n\u4f60\u6709\u80fd\u6210\u529f\u9003\u812b\u7684\u667a\u6167\u55ce\uff1f";
		// This prompt and the three after it are assigned one after another as a run of onboarding
		// steps. Each is independent, so reordering these lines changes nothing at run time.
		TUTS_ROOM1_PHRASE2 = "\u62ff\u8d77\u9435\u6a47\u3002";
		// Ends with the same two escapes that TUTS_ROOM1_PHRASE2 puts just before its final one,
		// so both prompts use identical text for that pair. A change to that wording has to be
		// made in both.
		TUTS_ROOM1_PHRASE3 = "\u9078\u64c7\u7269\u54c1\u6b04\u88e1\u7684\u9435\u6a47";
		// Ends with the same final escape as PHRASE2 and PHRASE5, which PHRASE3 above does not end
		// with.
		TUTS_ROOM1_PHRASE4 = "\u9ede\u64ca\u6728\u677f\u3002";
		// Has no newline, so unlike the room-1 opening prompt it is one line however long it is.
		TUTS_ROOM1_PHRASE5 = "\u9580\u6253\u958b\u4e86\u3002\u9ede\u64ca\u4ee5\u5f9e\u623f\u9593\u9003\u812b\u3002";
		// The newline puts the question on the first line and the instruction on the second. Both
		// are fixed in this single literal.
		TUTS_ROOM2_PHRASE1 = "\u4e0d\u77e5\u9053\u600e\u9ebc\u9003\u812b\u55ce\uff1f\n\u9ede\u64ca\u300c\u5e6b\u52a9\u300d\u9375\u53d6\u5f97\u63d0\u793a\u3002";
		// The three advice-onboarding texts each carry their own line breaks, and each ends with
		// an instruction on its last line.
		TUTS_ROOM2_PHRASE2 = "\u5728\u6b64\u63d0\u4f9b\u4e09\u7a2e\u5c0f\u6280\u5de7:\n\u5f9e\u4e00\u822c\u63d0\u793a\u5230\u5927\u5e2b\u7d1a\u63d0\u793a\u3002\n\u9ede\u64ca\u300c\u5efa\u8b70\u300d\u7e7c\u7e8c\u3002";
		// Its second line ends in plain ASCII after the escapes: a space, a semicolon and a
		// closing parenthesis. TUTS_ROOM6_PHRASE3 ends the same way. The two escapes inside the
		// bracketing pair are those of ADVICE_GOODS_NAME.
		TUTS_ROOM2_PHRASE3 = "\u9ede\u64ca\u8cfc\u8cb7\u9019\u4e00\u95dc\u7684\u300c\u5efa\u8b70\u300d,\n\u9019\u6b21\u514d\u8cbb\u5594 ;)";
		// Two lines. The second wraps two escapes in the same pair of bracketing escapes that
		// TUTS_ROOM2_PHRASE1 and TUTS_ROOM2_PHRASE2 use.
		TUTS_ROOM2_PHRASE4 = "\u4ed4\u7d30\u95b1\u8b80\u5efa\u8b70\u3002\n\u9ede\u64ca\u300c\u95dc\u9589\u300d\u7e7c\u7e8c\u904a\u6232\u3002";
		// A three-line value, with the second line break written as an explicit "\n" inside the
		// literal.
		TUTS_ROOM3_PHRASE1 = "\u5c55\u73fe\u4f60\u7684\u5e73\u8861\u6280\u5de7\u3002\u65cb\u8f49\u624b\u6a5f,\n\u8a66\u8457\u5c07\u5713\u7403\u4fdd\u6301\u5728\u58c1\u7210\u4e0a\u3002\n\u9ede\u64ca\u958b\u59cb\u904a\u6232\u3002";
		// Two lines. The first ends with an escape that also closes TIME1_ACHIEVEMENT_NAME and
		// BONUS_DIALOG_DESCRIPTION, and the second has an ASCII comma in the middle.
		TUTS_ROOM4_PHRASE1 = "\u8a72\u4f86\u6416\u4e00\u6416\u4e86\uff01\n\u6416\u6416\u770b\u624b\u6a5f,\u770b\u770b\u6703\u767c\u4ec0\u9ebc\u4e8b\u3002";
		// The longest onboarding prompt, split into three lines by two embedded newlines.
		TUTS_ROOM6_PHRASE1 = "\u559c\u6b61\u6211\u5011\u7d66\u7684\u63d0\u793a\u55ce\uff1f\n\u73fe\u5728\u8a66\u8a66\u66f4\u53b2\u5bb3\u7684\u63d0\u793a:\u9003\u812b\u5927\u5e2b\u3002\n\u9ede\u64ca\u300c\u5e6b\u52a9\u300d\u7e7c\u7e8c\u904a\u6232\u3002";
		// TUTS_ROOM6_PHRASE2 and TUTS_ROOM6_PHRASE3 pair with the advice texts above for the
		// master-hint step.
		TUTS_ROOM6_PHRASE2 = "\u9ede\u64ca\u5927\u5e2b\u7d1a\u63d0\u793a\u3002";
		// Its second line begins with the same escapes as the second line of TUTS_ROOM2_PHRASE3
		// and ends with the same ASCII tail.
		TUTS_ROOM6_PHRASE3 = "\u9ede\u64ca\u8cfc\u8cb7\u4ee5\u7e7c\u7e8c\u904a\u6232,\n\u9019\u6b21\u514d\u8cbb\u514d\u8cbb\u5594 ;)";
		// A single-line prompt with no embedded break.
		TUTS_ROOM6_PHRASE4 = "\u9ede\u64ca\u5713\u7403\u4ee5\u555f\u52d5\u3002";
		// TUTS_ROOM7_PHRASE1 and TUTS_ROOM7_PHRASE2 stay in English, with line breaks placed in the
		// literals. They are the only onboarding prompts in this block assigned English text.
		TUTS_ROOM7_PHRASE1 = "If you stuck, you can use Helper.\nIt instantly opens the doors.";
		// Four lines from three embedded newlines, more lines than any other tutorial prompt
		// assigned here. TUTS_ROOM7_PHRASE1 above has two.
		TUTS_ROOM7_PHRASE2 = "Use it carefully.\nEach time it used\nyou need to wait more time\nto use it again.";
		// BONUS_DIALOG_TITLE and BONUS_DIALOG_DAY are single short labels. BONUS_DIALOG_HINTS below
		// gets the same escaped value as HINT_GOODS_NAME.
		BONUS_DIALOG_TITLE = "\u734e\u52f5";
		// A single escape with no digits. The day count 7 appears only inside
		// BONUS_DIALOG_DESCRIPTION below.
		BONUS_DIALOG_DAY = "\u5929";
		// Kept as its own field, so the dialog label can be given different text here without
		// touching the two shop fields that now hold the same escapes.
		BONUS_DIALOG_HINTS = "\u63d0\u793a";
		// A two-line value with the day count written as digits inside the literal, so a different
		// count needs a new literal.
		BONUS_DIALOG_DESCRIPTION = "\u53ea\u8981\u9023\u7e8c\u73a97\u5929,\n\u5c31\u80fd\u514d\u8cbb\u7372\u5f97\u63d0\u793a\uff01";
		// FACEBOOK_SHARE_ACHIEVEMENT_NAME, FACEBOOK_SHARE_ACHIEVEMENT_DESCRIPTION and
		// NOTIFICATION_TITLE are stand-alone titles. Each is a single line with no embedded break.
		FACEBOOK_SHARE_ACHIEVEMENT_NAME = "\u751f\u610f\u4eba";
		// Its only ASCII is one word between escapes. There is no newline, so it stays on a single
		// line.
		FACEBOOK_SHARE_ACHIEVEMENT_DESCRIPTION = "\u900f\u904eFacebook\u5206\u4eab\u904a\u6232";
		// The last assignment in the method, and nothing after it reads a field, so its position
		// has no effect on any earlier value. Its first two escapes are the same as the opening of
		// every Pass description.
		NOTIFICATION_TITLE = "\u9003\u51fa\u8c6a\u5b85";
	}
}
