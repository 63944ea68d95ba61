package com.velnenix.escapeaction.objects;

import java.util.HashMap;

import static com.velnenix.escapeaction.objects.StringsResources.*;

/**
 * English texts: init() sets each StringsResources field that has a English text here.
 * MainApplication.setLanguageStrings() runs StringsResourcesEN.init() first for every language, so
 * the fields this class leaves out keep their English text.
 */
public class StringsResourcesEN {

	public static void init() {
		// Escape rank titles run from here to PROGRESS19_ACHIEVEMENT_NAME in rank order;
		// nothing in this class gives the ranks a numeric threshold.
		TUTORIAL_ACHIEVEMENT_NAME = "Escape Trained";
		PROGRESS1_ACHIEVEMENT_NAME = "Escape Newbie";
		PROGRESS2_ACHIEVEMENT_NAME = "Escape Novice";
		PROGRESS3_ACHIEVEMENT_NAME = "Escape Beginner";
		PROGRESS4_ACHIEVEMENT_NAME = "Escape Amateur";
		PROGRESS5_ACHIEVEMENT_NAME = "Escape Pro";
		PROGRESS6_ACHIEVEMENT_NAME = "Escape Master";
		PROGRESS7_ACHIEVEMENT_NAME = "Escape Expert";
		PROGRESS8_ACHIEVEMENT_NAME = "Escape Boss";
		PROGRESS9_ACHIEVEMENT_NAME = "Escape Hero";
		PROGRESS10_ACHIEVEMENT_NAME = "Escape God";
		PROGRESS11_ACHIEVEMENT_NAME = "Escape Titan";
		PROGRESS12_ACHIEVEMENT_NAME = "Escape Lord";
		PROGRESS13_ACHIEVEMENT_NAME = "Escape Overlord";
		PROGRESS14_ACHIEVEMENT_NAME = "Escape Legend";
		PROGRESS15_ACHIEVEMENT_NAME = "Chuck Norris";
		PROGRESS16_ACHIEVEMENT_NAME = "Escape Wizard";
		PROGRESS17_ACHIEVEMENT_NAME = "Escape Mage";
		PROGRESS18_ACHIEVEMENT_NAME = "Escape Owner";
		PROGRESS19_ACHIEVEMENT_NAME = "Escape Badass";
		PROGRESS20_ACHIEVEMENT_NAME = "Vladimir Putin";
		PROGRESS21_ACHIEVEMENT_NAME = "Lucky Beggar";
		PROGRESS22_ACHIEVEMENT_NAME = "Genius";
		PROGRESS23_ACHIEVEMENT_NAME = "Untouchable";
		PROGRESS_HALLOWEEN1_ACHIEVEMENT_NAME = "King of Pumpkin";
		PROGRESS_CHRISTMAS1_ACHIEVEMENT_NAME = "Santa's Mate";
		TIME1_ACHIEVEMENT_NAME = "Welcome aboard!";
		TIME2_ACHIEVEMENT_NAME = "Addicted";
		TIME3_ACHIEVEMENT_NAME = "Escape fan";
		CHALLENGE1_ACHIEVEMENT_NAME = "Challenge Fan";
		CHALLENGE2_ACHIEVEMENT_NAME = "Challenge Geek";
		CHALLENGE3_ACHIEVEMENT_NAME = "Challenge Crazy";
		CHALLENGE4_ACHIEVEMENT_NAME = "Challenge Insane";
		TAP_ACHIEVEMENT_NAME = "Tap-Tap";
		SHAKE_ACHIEVEMENT_NAME = "Bartender";
		RATE_ACHIEVEMENT_NAME = "Supporter";
		SHARE_ACHIEVEMENT_NAME = "Follower";
		PURCHASE1_ACHIEVEMENT_NAME = "Bronze Buyer";
		PURCHASE2_ACHIEVEMENT_NAME = "Silver Buyer";
		PURCHASE3_ACHIEVEMENT_NAME = "Gold Buyer";
		TUTORIAL_ACHIEVEMENT_DESCRIPTION = "Tutorial completed";
		// Overwrites the values given at declaration, so from here on those two fields hold the
		// unlock-requirement text.
		UNLOCK_HALLOWEEN_DESCRIPTION = "Solve 20 rooms to unlock it";
		UNLOCK_CHRISTMAS_DESCRIPTION = "Solve 40 rooms to unlock it";
		// Each of the twenty-three texts below repeats its field's number;
		// PROGRESS15_ACHIEVEMENT_DESCRIPTION, for example, gets "150 rooms passed". Keep the field
		// number and the text in step when editing.
		PROGRESS1_ACHIEVEMENT_DESCRIPTION = "10 rooms passed";
		PROGRESS2_ACHIEVEMENT_DESCRIPTION = "20 rooms passed";
		PROGRESS3_ACHIEVEMENT_DESCRIPTION = "30 rooms passed";
		PROGRESS4_ACHIEVEMENT_DESCRIPTION = "40 rooms passed";
		PROGRESS5_ACHIEVEMENT_DESCRIPTION = "50 rooms passed";
		PROGRESS6_ACHIEVEMENT_DESCRIPTION = "60 rooms passed";
		PROGRESS7_ACHIEVEMENT_DESCRIPTION = "70 rooms passed";
		PROGRESS8_ACHIEVEMENT_DESCRIPTION = "80 rooms passed";
		PROGRESS9_ACHIEVEMENT_DESCRIPTION = "90 rooms passed";
		PROGRESS10_ACHIEVEMENT_DESCRIPTION = "100 rooms passed";
		PROGRESS11_ACHIEVEMENT_DESCRIPTION = "110 rooms passed";
		PROGRESS12_ACHIEVEMENT_DESCRIPTION = "120 rooms passed";
		PROGRESS13_ACHIEVEMENT_DESCRIPTION = "130 rooms passed";
		PROGRESS14_ACHIEVEMENT_DESCRIPTION = "140 rooms passed";
		PROGRESS15_ACHIEVEMENT_DESCRIPTION = "150 rooms passed";
		PROGRESS16_ACHIEVEMENT_DESCRIPTION = "160 rooms passed";
		PROGRESS17_ACHIEVEMENT_DESCRIPTION = "170 rooms passed";
		PROGRESS18_ACHIEVEMENT_DESCRIPTION = "180 rooms passed";
		PROGRESS19_ACHIEVEMENT_DESCRIPTION = "190 rooms passed";
		PROGRESS20_ACHIEVEMENT_DESCRIPTION = "200 rooms passed";
		PROGRESS21_ACHIEVEMENT_DESCRIPTION = "210 rooms passed";
		PROGRESS22_ACHIEVEMENT_DESCRIPTION = "220 rooms passed";
		PROGRESS23_ACHIEVEMENT_DESCRIPTION = "230 rooms passed";
		// The \n splits the pack name and "passed" onto two lines, unlike the single-line room
		// texts above.
		PROGRESS_HALLOWEEN1_ACHIEVEMENT_DESCRIPTION = "Halloween pack\npassed";
		PROGRESS_CHRISTMAS1_ACHIEVEMENT_DESCRIPTION = "Christmas pack\npassed";
		TIME1_ACHIEVEMENT_DESCRIPTION = "Play for 1 minute";
		TIME2_ACHIEVEMENT_DESCRIPTION = "Play for 1 hour";
		TIME3_ACHIEVEMENT_DESCRIPTION = "Play for 3 days";
		// The four challenge milestones share one two-line pattern and differ only in the count:
		// 10, 25, 50, 100.
		CHALLENGE1_ACHIEVEMENT_DESCRIPTION = "Play challenge levels\n10 times";
		CHALLENGE2_ACHIEVEMENT_DESCRIPTION = "Play challenge levels\n25 times";
		CHALLENGE3_ACHIEVEMENT_DESCRIPTION = "Play challenge levels\n50 times";
		CHALLENGE4_ACHIEVEMENT_DESCRIPTION = "Play challenge levels\n100 times";
		TAP_ACHIEVEMENT_DESCRIPTION = "Make 1000 taps";
		SHAKE_ACHIEVEMENT_DESCRIPTION = "Make 100 shakes";
		RATE_ACHIEVEMENT_DESCRIPTION = "Rate our game";
		SHARE_ACHIEVEMENT_DESCRIPTION = "Share our game";
		PURCHASE1_ACHIEVEMENT_DESCRIPTION = "Buy 100 coins";
		PURCHASE2_ACHIEVEMENT_DESCRIPTION = "Buy 500 coins";
		PURCHASE3_ACHIEVEMENT_DESCRIPTION = "Buy 1000 coins";
		BERRY_KING_ACHIEVEMENT_NAME = "Escapers 2026";
		BERRY_KING_ACHIEVEMENT_DESCRIPTION = "Bonus from\nDevelopers";
		HINT_GOODS_NAME = "Hint";
		ADVICE_GOODS_NAME = "Advice";
		MASTER_GOODS_NAME = "Master";
		TIME_GOODS_NAME = "Time";
		HINT_PACK_NAME = "Pack of Hints";
		ADVICE_PACK_NAME = "Pack of Advice";
		MASTER_PACK_NAME = "Pack of Masters";
		TIME_PACK_NAME = "Frozen Time";
		HINT_PACK_LABEL = "Hints";
		ADVICE_PACK_LABEL = "Advice";
		MASTER_PACK_LABEL = "Master";
		TIME_PACK_LABEL = "Time";
		// The + only joins literal pieces into one string; the sole line break in the value is the
		// \n, not the split across source lines.
		HINT_GOODS_DESCRIPTION = "Subtle clues\n" +
				"about the room";
		ADVICE_GOODS_DESCRIPTION = "Key points\n" +
				"to solve the puzzle";
		MASTER_GOODS_DESCRIPTION = "Lets you to\npass the level instantly";
		// Keeps the trailing space after "by", so an amount appended later is separated from the
		// word.
		TIME_GOODS_DESCRIPTION = "Increase\n" +
				"the time limit by ";
		TIME_GOODS_INFINITY_DESCRIPTION = "Increase the time\n" +
				"limit to infinity";
		// The three all-level unlock texts differ only in the tier word; MASTER_PACK_DESCRIPTION is
		// split over two source lines but has the same two-line shape.
		HINT_PACK_DESCRIPTION = "Unlock hints of all\npuzzle levels instantly.";
		ADVICE_PACK_DESCRIPTION = "Unlock advice of all\npuzzle levels instantly.";
		MASTER_PACK_DESCRIPTION = "Unlock masters of all\n" +
				"puzzle levels instantly.";
		// Three lines, the last of which holds only "to infinity."
		TIME_PACK_DESCRIPTION = "Increase time limits of\n" +
				"all challenge levels\n" +
				"to infinity.";
		// Each mini-game instruction from here on is at most three lines, with every break written
		// out in the literal.
		CHALLENGE_ROOM_5_TARGET = "Get block with a key\n" +
				"out of the board by sliding\n" +
				"the other blocks out of the way";
		CHALLENGE_ROOM_10_TARGET = "Turn different pipe pieces\n" +
				"and connect them together\n" +
				"to form a complete pipe";
		CHALLENGE_ROOM_15_TARGET = "Find the ball\n" +
				"several times in a row";
		CHALLENGE_ROOM_20_TARGET = "Remove all tiles\n" +
				"by opening two identical cards\n" +
				"before time runs out";
		CHALLENGE_ROOM_FULLSQUARE_TARGET = "Fill game board\n" +
				"by continuous line\n" +
				"avoiding obstacles";
		CHALLENGE_ROOM_LEADTHEBALL_TARGET = "Roll the ball\n" +
				"in the hole. Swipe on game\n" +
				"board to control the ball";
		// The order of these independent assignments has no effect.
		CHALLENGE_ROOM_FAIL_MESSAGE = "You failed to escape\n" +
				"the challenge room";
		MASTER_HINT = "Tap here";
		// Rows are listed in order, so the array length is simply the number of rows written here.
		// Indexes 0, 2, 3 and 4 hold "tutorial" in both elements, index 1 is the Picture row, and
		// index 9 is the first row holding "challenge" in both; such rows recur at 14, 19, 24 and
		// onward in the early part. Some rows explain their code: the Roman Numerals row reads 7 V
		// X V 9 I 3 II I V as 7 5 10 5 9 1 3 2 1 5, giving 75105913215, so its reasoning and its
		// code must change together.
		HINTS = new String[][]{
				new String[]{"tutorial", "tutorial"},
				new String[]{"Picture", "Tap Mona Lisa\n" +
						"picture and\n" +
						"pick up the key"},
				new String[]{"tutorial", "tutorial"},
				new String[]{"tutorial", "tutorial"},
				new String[]{"tutorial", "tutorial"},
				new String[]{"Master Escape", "Use master escape"},
				new String[]{"Cement\nBlocks", "Swipe cement blocks\nout of screen"},
				new String[]{"Valves", "1.Hold left valve\n" +
						"until gate raises\n" +
						"2.Hold right valve\n" +
						"until door opens"},
				new String[]{"Crowbar,\n2 keys", "1.Pick up a crowbar\nand use on any lock\n" +
						"2.Tap on picture\n" +
						"3.Get a key and use it\n" +
						"on any lock\n" +
						"4.Swipe floor tile\n" +
						"5.Get a key\n" +
						"and use it on lock"},
				new String[]{"challenge", "challenge"},
				new String[]{"Metal\nplate", "1.Swipe metal plate\non floor\n2.Input 729 in cells\n" +
						"at the door"},
				new String[]{"Bucket,\nWater", "1.Pick up an empty bucket\n" +
						"and use it on faucet\n" +
						"2.Use bucket with water\n" +
						"on flask\n" +
						"3.Repeat 1-2 two times.\n" +
						"4.Get a key\n" +
						"and use it on the door"},
				new String[]{"Lights\nSequence", "1.Tap on kerosene lamp\n" +
						"2.Tap on sconce\n" +
						"3.Tap on chandelier\n" +
						"4.Tap on candles"},
				new String[]{"Spheres\nSequence", "Tap on spheres\n" +
						"in correct sequence.\n" +
						"From left to right:\n" +
						"4 2 5 3 1\n" +
						"Try to do it\n" +
						"as fast as you can."},
				new String[]{"challenge", "challenge"},
				new String[]{"Candles\nsize", "Set the numbers below\n" +
						"the candles according to\n" +
						"the candles size.\n" +
						"1,2,3,4,5 for top row\n" +
						"and 15,11,13,12,14\n" +
						"for bottom row "},
				new String[]{"Candles,\nCross", "1.Tap on candles\n" +
						"to illuminate a room\n" +
						"2.Pick up cross and\n" +
						"use it on the ghosts"},
				new String[]{"Dawn", "1.Tap on minutes arrow\n" +
						"and rotate until it's 9am\n" +
						"2.Swipe floor tile\n" +
						"and pick up a key\n" +
						"3.Use key on the door"},
				new String[]{"Angles", "Sequence:\n" +
						"3 at the top,\n" +
						"7, 2, 5, 8"},
				new String[]{"challenge", "challenge"},
				new String[]{"Arrows,\nRound Buttons", "1.Tap on round buttons\n" +
						"according to arrows\n" +
						"at the wall\n" +
						"2.Sequence: top-left, center-left,\n" +
						"center-right, " +
						"center-right,\n" +
						"bottom-right," +
						"bottom-left,\n" +
						"top-right, " +
						"center-left,\n" +
						"center-right "},
				new String[]{"Sync\nclocks", "1.Tap on clocks in\n" +
						"correct order to sync it.\n" +
						"2.Tap on big clocks.\n" +
						"3.Tap on medium clocks.\n" +
						"4.Tap on small clocks."},
				new String[]{"Box, Bugs,\nRag", "1.Swipe box\n" +
						"and get poison for bugs.\n" +
						"2.Use poison on all the bugs.\n" +
						"3.Pick up rag and select it.\n" +
						"4.Tap and move your finger\n" +
						"over the door\n" +
						"until spiderweb disappears"},
				new String[]{"Knife,\nGears", "1.Pick up knife and use it\n" +
						"on grass on the floor\n" +
						"2.Set gears rotation\n" +
						"corresponding to numbers\n" +
						"in clock's measurement.\n" +
						"3.Set 3am for red gear,\n" +
						"5pm for blue gear\n" +
						"and 10pm for green gear"},
				new String[]{"challenge", "challenge"},
				new String[]{"Puzzle,\nRectangle", "1.Move puzzle pieces\n" +
						"to correct places\n" +
						"2.Collect 5x7 rectangle"},
				new String[]{"Hammer,\nCement Block", "1.Tap on hammer that\n" +
						"flying ghost holds\n" +
						"2.Use hammer on 3 jars\n" +
						"3.Use hammer\n" +
						"on cement block\n" +
						"until it breakes" +
						" on two parts\n" +
						"4.Swipe block parts\n" +
						"out of screen"},
				new String[]{"Four lines", "Connect points\n" +
						"in correct order.\n" +
						"Sequence\n" +
						"[row, column]:\n" +
						"[4, 1], [4, 5], [1, 2],\n" +
						"[4, 2], [1, 5]"},
				new String[]{"Spiders, No\nintersections",
						"1.Tap on spider to move it\n" +
								"to opposite side\n" +
								"without crossing on the lines\n" +
								"2.Move left spider to top\n" +
								"3.Move right spider\n" +
								"to bottom\n" +
								"4.Move bottom spider to left\n" +
								"5.Move top spider to right"},
				new String[]{"challenge", "challenge"},
				new String[]{"Lizard", "1.Tap on cage\n" +
						"2.Tap on lizard several\n" +
						"times until it\n" +
						"runs out of screen\n" +
						"3.Shake your device\n" +
						"4.Pick up key and\n" +
						"open the door"},
				new String[]{"Rub it", "Tap and move your finger\n" +
						"over the screen until\n" +
						"temperature below +10"},
				new String[]{"Book,\nCode", "1.Tap on book and\n" +
						"find pictures that\n" +
						"correspond to numbers:\n" +
						"1, 5, 7, 9, 0\n" +
						"2.Tap on opened book\n" +
						"to close it\n" +
						"3.Tap on found pictures\n" +
						"in correct order."},
				new String[]{"Follow\nthe arrows", "1.Tap on cell with\n" +
						"green background\n" +
						"2.Follow the arrow direction\n" +
						"and keep tapping the cells.\n" +
						"Each arrow in cell\n" +
						"corresponds to step count"},
				new String[]{"challenge", "challenge"},
				new String[]{"Roman\nnumerals", "Set following values\n" +
						"for lines.\n" +
						"From top:\n" +
						"XXIX, XXII, XXXI, XIII"},
				new String[]{"Feed\nmy pets", "Move bone to dog,\n" +
						"fly to spider,\n" +
						"mouse to cat\n" +
						"and blood to bat"},
				new String[]{"15 puzzle", "Place cells in\n" +
						"correct order\n" +
						"from 1 to 15"},
				new String[]{"Spiders,\nShapes", "Make following shapes\n" +
						"from spiders: square,\n" +
						"rectangle, triangle."},
				new String[]{"challenge", "challenge"},
				new String[]{"Order of\nthe letters", "Tap on letters: X, T, E"},
				new String[]{"Pliers, Wires", "1. Move cement block to left\n" +
						"and pick up pliers\n" +
						"2. Use pliers on wires to cut it \n" +
						" 3. Connect wires by the colors"},
				new String[]{"Clockwise", "Tap on round buttons\n" +
						"in clockwise order\n" +
						"starting from red.\n" +
						"Tap count for\n" +
						"buttons: 1, 4, 9, 3"},
				new String[]{"Shapes", "1. \u0421ode is a number of angles\n" +
						"in shapes above the door\n" +
						"2. Tap on following\n" +
						"numbers: 0, 3, 4, 3, 0"},
				new String[]{"challenge", "challenge"},
				new String[]{"Water", "Pick up shovel and use it\n" +
						"on ground under a stone\n" +
						"to restore water flow"},
				new String[]{"Speed", "Tap on caterpillar, feet,\n" +
						"bike, bird, plane, Earth "},
				new String[]{"Knight ", "1. Tap on Knight above\n" +
						"the door\n" +
						"2. Set correct number and\n" +
						"tap on Knight button\n" +
						"at the left border.\n" +
						"Correct numbers: 7, 14, 5, 11"},
				new String[]{"Candles", "Blow out correct candles.\n" +
						"Starting from left:\n" +
						"1, 3, 7, 9"},
				new String[]{"challenge", "challenge"},
				new String[]{"Catch\nthe ghost", "1. Pick up cross\n" +
						"2. Keep using cross on ghost\n" +
						"to catch it between magic\n" +
						"signs at the left\n" +
						"3. Quickly tap on bottom\n" +
						"magic sign."},
				new String[]{"Knocker", "1. Move ring to the right\n" +
						"to take off it from\n" +
						"window curtain\n" +
						"2. Pick up ring and attach\n"+
						"it to the head on the door\n" +
						"to repair a knocker\n" +
						"3. Tap on knocker"},
				new String[]{"Screwdriver", "1. Tap on ornament\n" +
						"above the door\n" +
						"2. Pick screwdriver and\n"+
						"use it on electrical panel\n" +
						"3. Tap on red buttons\n" +
						"in following order:\n" +
						"2, 4, 1, 3"},
				new String[]{"Flowers", "1. Put slider to position that\n" +
						"equals to count of flowers\n" +
						"with color of slider\n" +
						"2. From the top: 6 for green,\n" +
						"8 for red and 7 for blue"},
				new String[]{"challenge", "challenge"},
				new String[]{"Shake", "1. Shake your device when\n" +
						"slider moves on noise area\n" +
						"2. Do it 5 times in a row"},
				new String[]{"Bulb Light", "1. Tilt your device\n" +
						"to the right to see\n" +
						"the code on the panel\n" +
						"2. Tap on buttons in order\n" +
						"that are shown on floor.\n" +
						"Tap count for buttons:\n" +
						"4, 7, 3, 9"},
				new String[]{"Primus", "1. Tap on primus wire to plug it\n" +
						"2. Tap on safe and input 8, 1, 5, 2, 7\n" +
						"3. Pick up a piece of metal\n" +
						"and put on warmed up primus\n" +
						"4. Wait for key to be appeared\n" +
						"5. Unplug primus and wait\n" +
						"2 seconds to cool down the key\n" +
						"6. Pick up key and use it on door"},
				new String[]{"Tilt\nyour device", "1. Tilt your device\n" +
						"to push buttons by moving\n" +
						"balls on floor\n" +
						"2. Push buttons in order\n" +
						"presented at the top panel"},
				new String[]{"challenge", "challenge"},
				new String[]{"Frost", "1. Tap on bottles\n" +
						"and pick up empty bottle\n" +
						"2. Use empty bottle on crane \n" +
						"3. Open refrigerator and put\n" +
						"bottle with water inside\n" +
						"4. Close refrigerator\n" +
						"5. Repeat 1-4 couple times\n" +
						"6. Open refrigerator\n" +
						"and pick up a key\n" +
						"7. Use key on door"},
				new String[]{"Books", "Open 1 and 3 scrolls\n" +
						"in top row\n" +
						"Open 1, 3 and 5 scrolls\n" +
						"in bottom row"},
				new String[]{"TV", "1. Tap on blinking TV\n" +
						"2. Match dots and maze\n" +
						"on the floor\n" +
						"3. Tap on dots to build\n" +
						"a path to the exit from maze"},
				new String[]{"Shapes", "Tap on red button when\n" +
						"ball moves in specific cell.\n" +
						"Correct cells - [row, column]:\n" +
						"[2, 1], [4, 2], [4, 3],\n" +
						"[1, 3], [2, 4]"},
				new String[]{"challenge", "challenge"},
				new String[]{"Maze", "Tap on arrows to build\n" +
						"a path to the exit from maze.\n" +
						"Correct arrows: right, top,\n" +
						"left, top, right, bottom"},
				new String[]{"Seven", "Set the circles so that \n" +
						"sum of numbers of connected\n" +
						"circles is equal to 7.\n" +
						"Tap on circles the following\n" +
						"number of times:\n" +
						"1, 2 for top row,\n" +
						"2, 1, 3 for middle row\n" +
						"and 0, 1 for bottom row"},
				new String[]{"Sand", "Tap on arrows to open safe.\n" +
						"5 times left, 4 times right,\n" +
						"3 times left, 1 time right,\n" +
						"4 times left"},
				new String[]{"Division", "Set the scull in following\n" +
						"cells - [row, column]:\n" +
						" [1, 1], [1, 3], [1, 4], [2, 1]\n" +
						"  [2, 2], [2, 5], [3, 3], [3, 4],\n" +
						" [4, 1], [4, 5], [5, 3], [5, 4]"},
				new String[]{"challenge", "challenge"},
				new String[]{"Listen", "Pick up stethoscope and use it\n" +
						"on arrows to open a safe.\n" +
						"3 times left, 5 times right,\n" +
						"1 time left, 8 times right,\n" +
						"2 times left."},
				new String[]{"Mirror", "1.Pick up ice and use it on pot\n" +
						"2.Move mirror to the left\n" +
						"and set it above the pot\n" +
						"3.Pick up axe and\n" +
						"use it on box 9 times\n" +
						"4.Move firewood below the pot\n" +
						"5.Pick up torch and\n" +
						"use it on firewood\n" +
						"6.Input 4185 in cells\n" +
						"at the ceiling."},
				new String[]{"Pipe", "1. Remove pipe from\n" +
						"the water by moving it\n" +
						"left and right\n" +
						"2.Pick up key and\n" +
						"use it on door"},
				new String[]{"Light all\nlamps", "Tap and hold red button\n" +
						"to accumulate rotation power\n" +
						"displayed at indicator.\n" +
						"Correct power values:\n" +
						"5, 10, 8, 7, 1, 6, 9, 2, 9, 7, 10, 6 "},
				new String[]{"challenge", "challenge"},
				new String[]{"Ring", "1.Pick up screwdriver and use it\n" +
						"on picture to remove picture\n" +
						"2.Pick up ring and connect\n" +
						"it to rope ending\n" +
						"3.Tap on ring and\n" +
						"pull the rope down\n" +
						"4.Fasten the rope to\n" +
						"a hook at the door\n" +
						"5.Pick up key and\n" +
						"use it on keyhole"},
				new String[]{"Sign", "1.Tap on book to open it\n" +
						"2.Tap on all signs that\n" +
						"contain circle with the dot\n" +
						"3.Pick up fur coat and\n" +
						"use in on bicycle\n" +
						"4.Pick up doll and\n" +
						"use it on ghost"},
				new String[]{"Stones", "1.Pick up diamonds and set it\n" +
						"in the sockets in correct order:\n" +
						"(Blue, Red, Green),\n" +
						"(Blue, Green, Red),\n" +
						"(Green, Blue, Red),\n" +
						"(Green, Red, Blue)\n" +
						"2.Pick up stone and\n" +
						"put it in the bowl\n" +
						"3.Put all diamonds to the bowl."},
				new String[]{"Turn the\npages", "1. Shake your device and tap\n" +
						"on fallen book to open it\n" +
						"2.Tap on pages to flip\n" +
						"in correct order:\n" +
						"right, right, left, right, left\n" +
						"3.Shake you device\n" +
						"4.Tap on buttons at the door\n" +
						"in order shown in the book"},
				new String[]{"challenge", "challenge"},
				new String[]{"Stone", "1.Tap on magic table at the right\n" +
						"2.Tap on correct signs to make\n" +
						"a spell and move items\n" +
						"3.Skull - [row, column] :\n" +
						"[2, 1], [1, 2], [4, 3], [3, 1], [5, 2]\n" +
						"4.Broom:[3, 3],[1, 1],\n" +
						"[4, 2],[2, 3],[5, 2] \n" +
						"5.Cap:[4, 3],[3, 3],[2, 1],[1, 1],[5, 2]\n" +
						"6.Stone:[1, 2],[2, 3],[3, 1],\n" +
						"[4,2],[5, 3]"},
				new String[]{"Coin", "1.Pick up screwdriver and crowbar\n"+
						"2.Use screwdriver then\n" +
						"crowbar on window\n" +
						"3.Pick up magnet and\n" +
						"use it on grate\n" +
						"4.Use coin on binoculars\n" +
						"5.Set 90 degrees on\n" +
						"device at the right\n" +
						"6.Tap on binoculars\n" +
						"and remember the code\n" +
						"7.Set 3905 on number\n" +
						"buttons at the top"},
				new String[]{"Match\ncorners", "Tap on top-left valve 10 times,\n" +
						"top-right 3 times,\n" +
						"bottom-right 1 time\n" +
						"and bottom-left 9 times"},
				new String[]{"Equality", "Tap on round buttons\n" +
						"to set 31 on both\n" +
						"sides of equality"},
				new String[]{"challenge", "challenge"},
				new String[]{"360 degrees", "Input 1539 in\n" +
						"cells on the door"},
				new String[]{"Number\nof lines", "Move 3-lines ball\n" +
						"to the top place,\n" +
						"5-lines ball to middle-left,\n" +
						"6-lines ball\n" +
						"to the middle-right,\n" +
						"4-lines ball to the bottom-left,\n" +
						"2-lines ball to\n" +
						"the bottom-right place"},
				new String[]{"Opposite", "Tap on following cells\n" +
						"[row, column]:\n" +
						"[4, 2], [2, 1], [1, 2],\n" +
						"[4, 1], [1, 1], [4, 2],\n" +
						"[2, 2]"},
				new String[]{"Chairs,\nPicture", "Turn your device\n" +
						"upside down and\n" +
						"tap on the door"},
				new String[]{"challenge", "challenge"},
				new String[]{"Back and forth", "1.Tap on switch that\n" +
						"turn on the light\n" +
						"2.Tap on switch that\n" +
						"turn off the light\n" +
						"3.Repeat 1-2 until\n" +
						"all switches disappear"},
				new String[]{"Colors", "Tap on buttons in\n" +
						"following order:\n" +
						"white, red, yellow,\n" +
						"green, \"chameleon\", blue"},
				new String[]{"Occupied!", "Tap on door lock\n" +
						"and handle until\n" +
						"they fall on floor"},
				new String[]{"99", "Tap on\n" +
						"following numbers:\n" +
						"9, 6, 3, 9, 3, 2, 9, 6, 3"},
				new String[]{"challenge", "challenge"},
				new String[]{"Leaky bucket", "1.Pick up bucket and\n" +
						"put it under water faucet\n" +
						"2.Tap on valve\n" +
						"3.Close the hole in the\n" +
						"bucket until key appears\n" +
						"4.Pick up key and\n" +
						"use it on the door"},
				new String[]{"Rope", "1.Pick up scissors and\n" +
						"use it on ropes on the ceiling\n" +
						"2.Pick up handle\n" +
						"and use it on winch\n" +
						"3.Use rope on winch and\n" +
						"then on hook at the block\n" +
						"4.Rotate winch handle\n" +
						"until key appears\n" +
						"5.Pick up key and\n" +
						"use it on the door"},
				new String[]{"Path", "Tap on following cells\n" +
						"[row, column]:\n" +
						"[1, 3], [6, 3], [0, 4], [6, 4]"},
				new String[]{"Chemistry", "Tap on following\n" +
						"chemical elements:\n" +
						"O, O, H, H, O, C, O, O"},
				new String[]{"challenge", "challenge"},
				new String[]{"Size of the\nbubbles", "1. Shake your device\n" +
						"2. Tap on the bubbles\n" +
						"in the order that\n" +
						"specified above the door"},
				new String[]{"Valves", "Tap on valves in \n" +
						"correct sequence.\n" +
						"From left to right: 3, 5,\n" +
						"3, 4, 2, 1, 4, 4, 3, 1"},
				new String[]{"Weight", "1. Put bags with weight 2\n" +
						"on one scale\n" +
						"2. Put remaining bags\n" +
						"on another scale"},
				new String[]{"Order of\nappearance", "1. Tap on yellow circle\n" +
						"2. Tap on red circles\n" +
						"in order of appearance"},
				new String[]{"challenge", "challenge"},
				new String[]{"Chains", "Tap on levers in\n" +
						"correct order: 5 times left,\n" +
						"3 times right, 6 times left,\n" +
						"4 times right, 3 times left"},
				new String[]{"Find a ghost", "1. Move navigator device\n" +
						"on screen until ghost\n" +
						"appears\n" +
						"2. Pick up rifle and use it\n" +
						"on ghost"},
				new String[]{"Color of apples", "Input 463 in cells\n" +
						"above the door"},
				new String[]{"Mask", "Input 13495 in cells\n" +
						"to the right of the door"},
				new String[]{"challenge", "challenge"},
				new String[]{"Arrows", "Tap on following numbers:\n" +
						"6, 33, 37, 48, 13, 61, 20, 50,\n" +
						"74, 2, 71, 5, 3, 83, 81, 95"},
				new String[]{"Number of\nthe balls", "Input 224456 in\n" +
						"cells above the door"},
				new String[]{"Water", "Tap on water then tap\n" +
						"on any container with animal\n" +
						"to fill one mark.\n" +
						"Fill one mark for mouse,\n" +
						"two for cat, three for\n" +
						"dog and four for elephant"},
				new String[]{"Stone", "Input 47892 in\n" +
						"cells above the door"},
				new String[]{"challenge", "challenge"},
				new String[]{"Tilt\nyour device", "1.Tilt your device left\n" +
						"then tilt right\n" +
						"2.Adjusts corks\n" +
						"under the tubes\n" +
						"3.Lift corks and plug tubes"},
				new String[]{"Light\nall bulbs", "Tap on bulbs in correct order -\n" +
						"[row, column]: [1, 1], [3, 3],\n" +
						"[2, 2], [1,3], [3,1]"},
				new String[]{"Connect\nspheres", "Connect spheres of equal\n" +
						"size with the lines.\n" +
						"You can draw a line\n" +
						"from a sphere that\n" +
						"has no lines yet,\n" +
						"to another one."},
				new String[]{"Marks\non the doors", "Tap on red circles following\n" +
						"number of times.\n" +
						"From left to right:\n" +
						"35, 15, 26, 7"},
				new String[]{"challenge", "challenge"},
				new String[]{"Path", "Tap on cells following number\n" +
						"of times. From left to right:\n" +
						"1st row - 3, 3, 3, 2.\n" +
						"2nd row - 1, 2, 3, 1.\n" +
						"3rd row - 1, 3, 3, 3.\n" +
						"4th row - 2, 0, 2, 1"},
				new String[]{"27", "Input 272754\n" +
						"in code panel"},
				new String[]{"Tilt\nyour device", "1.Pick up the crowbar and\n" +
						"open the sewer grate\n" +
						"2.Tilt your device to\n" +
						"the right to roll the\n" +
						"ball into the sewer\n" +
						"3.Tilt your device to the\n" +
						"left until ball presses\n" +
						"the red button."},
				new String[]{"L", "Move the knight chess piece\n" +
						"around the board and\n" +
						"turn all of the squares\n" +
						"to the green color.\n" +
						"It can move in an L shape."},
				new String[]{"challenge", "challenge"},
				new String[]{"Clock", "Input 0030"},
				new String[]{"Remove\nall pieces", "Tap on buttons in\n" +
						"following order:\n" +
						"+3, +3, -2,\n" +
						"+3, -2, +3"},
				new String[]{"It opens\na door", "Tap on letters on\n" +
						"the door to spell\n" +
						"\"KEY\""},
				new String[]{"Balloon","1.Pick up the red balloon on\n" +
						"the ground and put it on\n" +
						"the end of the red tube\n" +
						"2.Repeatable tap the pump\n" +
						"to inflate the balloon\n" +
						"until the balloon\n" +
						"comes off and floats to\n" +
						"press the button."},
				new String[]{"challenge", "challenge"},
				new String[]{"Tap\nSequence", "1.Tap the cups in the order\n" +
						"shown by the numbers\n" +
						"above the door.\n" +
						"2.Pick up the key\n" +
						"and use it on the door."},
				new String[]{"From left\nto right", "1.Pick up the water bucket\n" +
						"and put it into the tube.\n" +
						"2.Tilt your device to the right\n" +
						"to make the ball move to\n" +
						"the right side.\n" +
						"3.Pick up the bucket again\n" +
						"and use it on the water\n" +
						"to remove it."},
				new String[]{"Tower\nof Hanoi", "Move the weights\n" +
						"in this order:\n" +
						"1 to 2, 1 to 3, 2 to 3,\n" +
						"1 to 2, 3 to 1, 3 to 2,\n" +
						"1 to 2, 1 to 3, 2 to 3,\n" +
						"2 to 1, 3 to 1, 2 to 3,\n" +
						"1 to 2, 1 to 3, 2 to 3"},
				new String[]{"Animal\nnames", "Spell the name of each\n" +
						"animal under the door:\n" +
						"BEAR, CRAB, DUCK,\n" +
						"FISH, FROG, LION"},
				new String[]{"challenge", "challenge"},
				new String[]{"Corners", "Make each arrow point in\n" +
						"the direction of where\n" +
						"the 1 is in relation\n" +
						"to the 2.\n" +
						"Red = Up, Yellow = Left,\n" +
						"Green = Right, Blue = Down"},
				new String[]{"Number\nof keys", "Tap the colored circle when\n" +
						"the number that appears\n" +
						"matches the number\n" +
						"of keys of that color.\n" +
						"Tap Red when it shows 4.\n" +
						"Tap Yellow when it shows 0.\n" +
						"Tap Green when it shows 5.\n" +
						"Tap Blue when it shows 3."},
				new String[]{"30 degrees", "Find out how many 30\n " +
						"degrees the clock has\n" +
						"to move to reach each of\n" +
						"the degrees shown across\n" +
						"the top of the door.\n" +
						"Press the code: 395826"},
				new String[]{"Gear\nconnection", "Pick up the gears from the pile.\n" +
						"Set 8 holed gear on\n" +
						"the bottom black dot,\n" +
						"biggest gear above it,\n" +
						"smallest gear to\n" +
						"the right of biggest,\n" +
						"3 holed gear on\n" +
						"the far right,\n" +
						"4 holed gear to the upper-right\n" +
						"and the last gear to\n" +
						"the upper-left."},
				new String[]{"challenge", "challenge"},
				new String[]{"X and Y", "Figure out X and Y.\n" +
						"The patterns of 6, 5, and 4\n" +
						"will help you\n" +
						"figure out 3 and 2.\n" +
						"X = 333, and Y = 22\n" +
						"Press the keypad\n" +
						"and enter 33322."},
				new String[]{"Lamp, Doors\n and Floor", "There are 6 and 9\n" +
						"on the lamp.\n" +
						"There is an 88\n" +
						"on the door handles.\n" +
						"There is II on the floor\n" +
						"mat which is 2\n" +
						"in roman numerals\n" +
						"Press the keypad\n" +
						"and enter 69882"},
				new String[]{"4 for 8,\n4 for 5", "Move the water\n" +
						"the following way:\n" +
						"8 to 5 (3 0 5)\n" +
						"5 to 3 (3 3 2)\n" +
						"3 to 8 (6 0 2)\n" +
						"5 to 3 (6 2 0)\n" +
						"8 to 5 (1 2 5)\n" +
						"5 to 3 (1 3 4)\n" +
						"3 to 8 (4 0 4)"},
				new String[]{"Domino\nconnection", "The dominos numbers\n" +
						"depend on what number\n" +
						"it is touching on\n" +
						"the other domino.\n" +
						"The top domino is 5 and 2.\n" +
						"The bottom domino is 2 and 6.\n" +
						"Press the keypad\n" +
						"and enter 5226."},
				new String[]{"challenge", "challenge"},
				new String[]{"Restore\nthe statue", "Shake your device until\n" +
						"the body of the statue\n" +
						"comes out. Drag the\n" +
						"statue's body all the way\n" +
						"up to the head."},
				new String[]{"Break the lock", "Pick up the saw on the right\n" +
						"bottom corner of the floor\n" +
						"and put it on the lock.\n" +
						"Drag the saw left and right\n" +
						"until the door opens."},
				new String[]{"Fill the spots\non the door", "Tilt your device to the left\n" +
						"and a ball will roll down.\n" +
						"Pick it up and use it on the\n" +
						"painting to break it. Pick up\n" +
						"the glass shards and put\n" +
						"them onto the door\n" +
						"in the correct spots."},
				new String[]{"Hidden digits", "Drag away all the square\n" +
						"metal panels from both sides\n" +
						"of the door until you see\n" +
						"the two hidden digits.\n" +
						"Press the keypad and\n" +
						"enter 4638."},
				new String[]{"challenge", "challenge"},
				new String[]{"Arrange\nthe lamps", "Each lamp at the top of room\n" +
						"can go down 5 times. Look at\n" +
						"the ground to see how to\n" +
						"arrange the lamp. From left\n" +
						"to right, press each lamp the\n" +
						"following times: 1st - 2 times;\n" +
						"2nd - 0; 3rd - 3; 4th - 1;\n" +
						"5th - 4; 6th - 5; 7th - 2 times"},
				new String[]{"Height", "Press the pictures in this\n" +
						"order: Fish, Boat, Person,\n" +
						"Bird, Plane, Moon."},
				new String[]{"Diagonal", "From each question mark,\n" +
						"look at the numbers going\n" +
						"diagonal and you'll see that\n" +
						"the same numbers make\n" +
						"a diagonal line.\n" +
						"Put in the code: 53124"},
				new String[]{"Positioning", "Put 1 silver dot on the\n" +
						"top blue dot, with the red line\n" +
						"going down to 1 silver dot\n" +
						"on the far bottom blue dot,\n" +
						"and finally the red line going\n" +
						"right to the last silver dot\n" +
						"on the right blue dot."},
				new String[]{"challenge", "challenge"},
				new String[]{"Stripes", "Press each of the 3 boxes with\n" +
						"a yellow line and white lines,\n" +
						"then count the number of\n" +
						"white lines in each.\n" +
						"Top left = 14, Bottom left = 11,\n" +
						"Right = 17. Press the keypad\n" +
						"and enter 17141117"},
				new String[]{"Clock", "Tap each arrow so\n" +
						"that they face in the\n" +
						" correct direction.\n" +
						"17 = 5 taps, 13 = 1 tap,\n" +
						"29 = 5 taps, 9 = 9 taps,\n" +
						"54 = 6 taps, 32 = 8 taps"},
				new String[]{"Different\nsymbols", "Look at all the\n" +
						"symbols on the door.\n" +
						"Find the symbols that\n" +
						"don't exist and put\n" +
						"them into the squares.\n" +
						"Index numbers of symbols:\n" +
						"5, 12, 14, 17, 19, 22"},
				new String[]{"Find\nthe key", "Tap the top left\n" +
						"corner box once.\n" +
						"Then tap it again,\n" +
						"and take the key\n" +
						"to use on the door."},
				new String[]{"challenge", "challenge"},
				new String[]{"Color\nSequence", "Fill the empty orbs with\n" +
						"the colors in the order\n" +
						"shown by the steps.\n" +
						"Starting from bottom\n" +
						"going up and to the right,\n" +
						"order is: red, yellow,\n" +
						"green, white, blue,\n" +
						"red, yellow, green,\n" +
						"white, blue"},
				new String[]{"Addition\nSequence", "Follow the red lines\n" +
						"and add either +2\n" +
						"or +1. Code:\n" +
						"2, 3, 5, 7, 8, 10, 11, 12"},
				new String[]{"Weight", "Put the items in order of\n" +
						"heaviest (lowest)\n" +
						"to lightest (highest).\n" +
						"From top to bottom : Feather,\n" +
						"Teddy Bear, Bottle,\n" +
						"Basket, Weight, Stove."},
				new String[]{"Touch\nthe Button", "1.Drag the box and place it\n" +
						"underneath the red button.\n" +
						"2.Hold the water faucet until\n" +
						"the box touches the red button."},
				new String[]{"challenge", "challenge"},
				new String[]{"Turn on\nthe Light", "1.Pick up the spray can\n" +
						"and use it all over\n" +
						"the bar above the door.\n" +
						"2.Turn off the light and you'll\n" +
						"see the numbers 75 and 39.\n" +
						"3.Turn on the light, then\n" +
						"press the keypad and enter 7539."},
				new String[]{"Acid", "1.Take the tubes in order\n" +
						"and put them into the jar:\n" +
						"2 red, 1 blue, 4 green.\n" +
						"2.Shake your device\n" +
						"to mix the jar.\n" +
						"3.Take empty tube and\n" +
						"use it on the jar.\n" +
						"4.Then use it on the lock."},
				new String[]{"Power\nof Light", "1.Pick up 3 lightbulbs\n" +
						"from the pile.\n" +
						"2.Put one on the far right,\n" +
						"then pull the chain.\n" +
						"3.Put one in the middle,\n" +
						"then pull the chain.\n" +
						"4.Put the last on the left."},
				new String[]{"Slide\nto unlock", "1.Slide each of the locks to the left\n" +
						"2.Drag your finger,\n" +
						"starting at the green dot,\n" +
						"and draw each figure\n" +
						"that appears on the left.\n" +
						"1st = up, right.\n" +
						"2nd = down, right, up,\n" +
						"down left diagonal.\n" +
						"3rd = left, down right diagonal,\n" +
						"left, up right diagonal"},
				new String[]{"challenge", "challenge"},
				new String[]{"Hammer\nTime", "1.Pick up the hammer\n" +
						"2.Use it on the\n" +
						"door 10 times\n" +
						"3.Tap on the tetris figures\n" +
						"according to sequence\n" +
						"that shown on the door\n" +
						"(from top to bottom)"},
				new String[]{"Time to\nhang out", "Put the lamb toy,\n" +
						"the paper bag,\n" +
						"the can and\n" +
						"the bottle on the hangers"},
				new String[]{"Spin\nthe Wheel!", "Spin the wheel and\n" +
						"complete the tasks.\n" +
						"There are: don't touch\n" +
						"the display for 10 seconds,\n" +
						"spin again, swipe right,\n" +
						"shake your device,\n" +
						"swipe up-right,\n" +
						"tap the display 3 times,\n" +
						"swipe left, swipe up-left"},
				new String[]{"Drop in\nthe Box", "Pick up the magic wand.\n" +
						"Touch the display\n" +
						"to drop some objects.\n" +
						"Touch the box to\n" +
						"catch a object by it.\n" +
						"Catch only 2, 4, 6,\n" +
						"7, 9, 12 objects."},
				new String[]{"challenge", "challenge"},
				new String[]{"Watch the\nFire Burn", "1.Pick up the match\n" +
						"2.Tap the left brown\n" +
						"panel to strike the match\n" +
						"3.Tap the fuzes to light them\n" +
						"4.Watch the speeds of\n" +
						"burning of the fuzes.\n" +
						"5.Input the code:\n" +
						"7, 13, 11, 27, 19, 3"},
				new String[]{"Rotate\nthe Handle", "1.Pick up the hammer\n" +
						"2.Use it on the\n" +
						"cracked tiles 3 times\n" +
						"3.Pick up the handle\n" +
						"and set it on the door\n" +
						"4.Rotate the handle 2\n" +
						"turns clockwise and release it\n" +
						"5.Than do 5 turns clockwise,\n" +
						"7 anticlockwise, 4 clockwise,\n" +
						"6 clockwise"},
				new String[]{"Number of\nTurns", "Consistently set the wheel\n" +
						"on the bolt\n" +
						"and tap on it.\n" +
						"From left to right\n" +
						"and from up to down:\n" +
						"5, 4, 10, 3, 8, 1."},
				new String[]{"Knots", "1.Tap the board\n" +
						"above the door\n" +
						"2.Shake your device\n" +
						"and see the code\n" +
						"3.Tap the wheel at the\n" +
						"left and count number\n" +
						"of knots at the right\n" +
						"4.Make 6 knots and tap the bell\n" +
						"5.Do the same\n" +
						"with 9, 7 and 5 knots."},
				new String[]{"challenge", "challenge"},
				new String[]{"Unzip it", "1.Shake your device\n" +
						"2.Move the handle\n" +
						"to the slider\n" +
						"3.Tap the slider\n" +
						"and swipe it down\n" +
						"4.Swipe left curtain\n" +
						"to the left and\n" +
						"right curtain to the right"},
				new String[]{"Steam", "Tap the fire,\n" +
						"the saucepot, the water,\n" +
						"the steam and the glass.\n" +
						"Input 8972 in code panel"},
				new String[]{"Sign of\nthe Cross", "When the ghost is appear\n" +
						"(and before it disappear)\n" +
						"make the sign of the\n" +
						"cross three times."},
				new String[]{"Match", "Move three layers\n" +
						"and make them\n" +
						"to match to\n" +
						"each other"},
				new String[]{"challenge", "challenge"},
				new String[]{"Spin\nthe Bike", "1.Move the circle\n" +
						"rail up to the bike\n" +
						"2.Tap and hold the bike\n" +
						"3.Move the rail down and\n" +
						"turn your device upside down\n" +
						"4.Tap and hold the bike"},
				new String[]{"Roman\nNumerals", "> and < is V,\n" +
						"- is I and = is II,\n" +
						"so code =\n" +
						"7 V X V 9 I 3 II I V.\n" +
						"Open code panel and\n" +
						"input: 75105913215."},
				new String[]{"10 - n times", "Tap the wheel with\n" +
						"8 handles 2 times,\n" +
						"the wheel with\n" +
						"6 handles 4 times,\n" +
						"the wheel with\n" +
						"4 handles 6 times,\n" +
						"and the wheel with\n" +
						"2 handles 8 times."},
				new String[]{"Tap Right\nColor", "Tap on red disks 5 times,\n" +
						"than tap on blue disks\n" +
						"5 times and tap on\n" +
						"greed disks 5 times.\n" +
						"Don't let disks of needed\n" +
						"colors to move out\n" +
						"of the screen."},
				new String[]{"challenge", "challenge"},
				new String[]{"Inflate\nthe Balloon", "1.Tap the box and\n" +
						"pick up a balloon\n" +
						"2.Set the balloon on the pump\n" +
						"3.Tap on hold the pump.\n" +
						"The longer you hold the\n" +
						"button the farther the\n" +
						"balloon will fly. Try to\n" +
						"hit the button by a balloon."},
				new String[]{"Flag\nColors", "1.Look at the pairs of\n" +
						"numbers above the bookshelf\n" +
						"2.Find the flags with these\n" +
						"coordinates in the table below\n" +
						"3.Tap on the books,\n" +
						"the color that matches the\n" +
						"color of the flag.\n" +
						"Code: blue, yellow, black, red,\n" +
						"yellow, green, yellow, red,\n" +
						"white, black, green, red."},
				new String[]{"Division\nWithout\nRemainder", "1.Tap and hold\n" +
						"the \"PUSH\" button\n" +
						"2.Release on code\n" +
						"8, 7, 11, 6"},
				new String[]{"Count entities\non glass panels", "1.Pick up glasses and\n" +
						"use them on a brick.\n" +
						"2.Use lenses on a microscope\n" +
						"and pick it up.\n" +
						"3.Use microscope on glass\n" +
						"panels and count entities\n" +
						"on each of them.\n" +
						"4. Code is \"4 3 14 1\""},
				new String[]{"challenge", "challenge"},
				new String[]{"Right timing", "Tap red button in order\n" +
						"shown above the door.\n" +
						"Dot means you need to tap,\n" +
						"space - wait 1 second."},
				new String[]{"Level 197", "Write \"197\"\n" +
						"(number of this level)\n" +
						"by vertical and horizontal\n" +
						"sticks in the boxes\n" +
						"above the door."},
				new String[]{"Count\nsliders steps", "First slider passes its way\n" +
						"in 6 steps, second - in 8 steps,\n" +
						"third - 10 steps, fourth - 5 steps.\n" +
						"There are controllers on the\n" +
						"left of sliders, representing\n" +
						"math operations.\n" +
						"You need to calculate:\n" +
						"(6 + 8) * 10 + 5.\n" +
						"So code is 145"},
				new String[]{"The Code is\nin the Book", "1.Pick up the metal panel\n" +
						"2.Tap the book\n" +
						"3.Put the panel on the\n" +
						"page and find\n" +
						"needed symbols\n" +
						"4.Input code above the door.\n" +
						"Tap on buttons\n" +
						"11, 7, 10, 9, 3 and 6 times"},
				new String[]{"Dot near a clock -\nzero in a number", "On the floor:\n" +
						"1|4 = row 1 column 4 = 5|0.\n" +
						"On the door:\n" +
						"5|0 = tap bottom right clock 5 times.\n" +
						"Complete code:\n" +
						"tap bottom-right clock 5 times,\n" +
						"tap top-left clock 7 times,\n" +
						"tap top-right clock 8 times,\n" +
						"tap bottom-left clock 6 times,\n" +
						"tap top-right clock 5 times."},
				new String[]{"Wrong bill", "Add prices of items\n" +
						"that are presented\n" +
						"on table.\n" +
						"Input 418."},
				new String[]{"Flag", "Shake your device\n" +
						"and code will appear\n" +
						"on flag.\n" +
						"Input 51347."},
				new String[]{"Number\nof Seconds", "Count the number of\n" +
						"seconds in a day\n" +
						"and multiply by 3.\n" +
						"Open code panel\n" +
						"and input:\n" +
						"1459259200"},
				new String[]{"Plus\nand Minus", "Tap a box with a green\n" +
						"sign to add a number.\n" +
						"Tap a box with a red\n" +
						"sign to subtract the number.\n" +
						"Tap the boxes in order:\n" +
						"9, -6, 9, 9, 53,\n" +
						"20, -7, 10, 30,\n" +
						"400, -171"},
				new String[]{"challenge", "challenge"},
				new String[]{"Number\nof Light", "Tap the red button\n" +
						"to swap button colors.\n" +
						"Tap the green button\n" +
						"to change color of this button.\n" +
						"Move the green button\n" +
						"to the left 2 times,\n" +
						"yellow to the right 4 times,\n" +
						"black to the left 6 times,\n" +
						"white to the right 8 times,\n" +
						"purple to the left 10 times and\n" +
						"blue to the right 12 times."},
				new String[]{"Crush\nthe Egg", "Tap the egg 80 times"},
				new String[]{"Turn on\nthe Lights", "1.Pick up the wires.\n" +
						"2.Tap the searchlight socket\n" +
						"and wait until it warms up.\n" +
						"3.Tap the generator.\n" +
						"4.Tap the lamp socket and wait.\n" +
						"5.Tap the generator.\n" +
						"6.Tap the right bulb socket and wait.\n" +
						"7.Tap the generator.\n" +
						"8.Tap the left bulb socket and wait.\n" +
						"9.Tap the generator."},
				new String[]{"Big\nBurst", "1.Tap and hold\n" +
						"the pump button.\n" +
						"2.Pick up the needle and\n" +
						"use it on the pumped rubber.\n" +
						"3.Pick up the propeller and\n" +
						"set in on the window.\n" +
						"4.Open code panel\n" +
						"and input: 1482."},
				new String[]{"challenge", "challenge"},
				new String[]{"Box Size", "1.Open the boxes by swipe\n" +
						"in the order from\n" +
						"the largest to the smallest.\n" +
						"2.Pick up the key\n" +
						"from the last box\n" +
						"and open the door."},
				new String[]{"To the Left,\nto the Right", "1.Tilt your device left.\n" +
						"2.Tilt your device right.\n" +
						"3.Do steps 1 and 2 until\n" +
						"the door will open."},
				new String[]{"Color\nNames", "There are Green,\n" +
						"Orange and Yellow bulbs.\n" +
						"G - 7th letter in the alphabet.\n" +
						"O - 15th. Y - 25th.\n" +
						"Input 7, 15 and 25\n" +
						"in the screens below."},
				new String[]{"Count\nMoves", "Count moves of the needed\n" +
						"chess piece and make\n" +
						"the operations shown\n" +
						"above the chessboard.\n" +
						"Open code panel\n" +
						"and input: 19289"},
				new String[]{"challenge", "challenge"},
				new String[]{"Light\nSequence", "You need to continue\n" +
						"the light sequence.\n" +
						"Tap buttons when\n" +
						"question mark appears.\n" +
						"Tap blue button.\n" +
						"Tap red button.\n" +
						"Tap yellow button."},
				new String[]{"Stop\nthe Slab", "1.Shake your device.\n" +
						"2.Pick up idol.\n" +
						"3.Set in on the doorway.\n" +
						"4.Tap the doorway 5 times."},
				new String[]{"Throw\nthe Bricks", "1.Tap on the square\n" +
						"tile below the weight.\n" +
						"2.Pick up a brick\n" +
						"from the pile of bricks.\n" +
						"3.Put it on the square\n" +
						"tile below the boxes.\n" +
						"4.Tap the weight.\n" +
						"5.Put 2 bricks on the same\n" +
						"place and tap the weight.\n" +
						"6.Put 3 bricks and\n" +
						"tap the weight."},
				new String[]{"Ice and Fire", "1.Tap on the left picture\n" +
						"2.Tap on the right picture\n" +
						"3.Use the ice on the rock\n" +
						"4.Use the fire on the rock\n" +
						"5.Pick up the sword and\n" +
						"set it above the door."},
				new String[]{"Floor", "Tap the red buttons\n" +
						"in this order:\n" +
						"left, right, left, left,\n" +
						"right, right, left,\n" +
						"left, right."},
				new String[]{"Shake it", "1.Shake your device\n" +
						"2.Tap the shapes in this order:\n" +
						"first left, second right,\n" +
						"fourth left, seventh right,\n" +
						"seventh left."},
				new String[]{"Up and down", "Tap the numbers in\n" +
						"this order: 11, 13,\n" +
						"15, 13, 15, 18,\n" +
						"21, 23, 25, 23,\n" +
						"21, 23, 25."},
				new String[]{"Circles", "Open code panel\n" +
						"and input:\n" +
						"012343210."},
				new String[]{"Symmetry", "1.Tap the bottom\n" +
						"right corner box\n" +
						"2.Pick up the key\n" +
						"and open the door."},
				new String[]{"Paths", "1.Tap each of the green\n" +
						"buttons and remember\n" +
						"the path the box moves\n" +
						"2.Tap the top-left box 7 times\n" +
						"3.Tap the top-right box 7 times\n" +
						"4.Tap the bottom-left box 7 times\n" +
						"5.Tap the bottom-right box."},
				new String[]{"Bows\nand Arrows", "1.Tap the left red button\n" +
						"2.Tap the door buttons in\n" +
						"this order [row, column]:\n" +
						"[1, 1], [1, 3], [2, 2],\n" +
						"[3, 1], [3, 2], [4, 3]\n" +
						"3.Tap the right red button\n" +
						"and input: [4, 1], [4, 2],\n" +
						"[3, 3], [2, 1], [2, 2], [1, 1]\n" +
						"4.Tap the left red button\n" +
						"and input: [4, 3], [3, 3],\n" +
						"[3, 1], [2, 3], [2, 2], [1, 2]."},
				new String[]{"Shapes\nplacement", "1.Tap the circle to\n" +
						"open the code panel\n" +
						"2.Tap the buttons\n" +
						"in this order\n" +
						"(start from the black line):\n" +
						"1, 2, 3, 6, 8, 9,\n" +
						"10, 7, 5, 4."},
				new String[]{"Shift", "Tap on the door buttons\n" +
						"in this order[row, column]:\n" +
						"[5, 1], [2, 4], [2, 1],\n" +
						"[5, 4], [4, 4], [4, 2],\n" +
						"[1, 2], [1, 1]."},
				new String[]{"Move\nPattern", "Tap the buttons in this order\n" +
						"(left to right, up to down):\n" +
						"2, 1, 3, 5, 6, 8, 7.\n" +
						"6, 8, 7, 5, 3, 4, 2.\n" +
						"7, 8, 6, 5, 3, 4, 2, 1.\n" +
						"1, 3, 5, 7, 8, 6, 4, 2.\n" +
						"1, 2, 4, 3, 5, 6, 7, 8.\n" +
						"8, 6, 4, 2, 1, 3, 5, 7, 8.\n" +
						"7, 8, 5, 2, 1.\n" +
						"3, 1, 2, 4, 6, 8, 7, 5."},
				new String[]{"Degrees", "1.Tap each circle and count how\n" +
						"many taps it takes until\n" +
						"they reset back to the start\n" +
						"2.Divide 360 by that number\n" +
						"to get the number of degrees\n" +
						"each tap moves the circles\n" +
						"3.Open code panel and\n" +
						"input: 6012036903040."},
				new String[]{"Color", "1.Pick up the mallet\n" +
						"2.Tap on each barrel\n" +
						"to see what color it is\n" +
						"(From left to right:\n" +
						"yellow, blue, red, green)\n" +
						"3.Tap the barrels as\n" +
						"shown above the door.\n" +
						"The barrel order will\n" +
						"change so keep a\n" +
						"close eye on it."},
				new String[]{"Spear\nHeight", "Rearrange the knights\n" +
						"by the spear height\n" +
						"order shown at\n" +
						"the top of the door."},
		};
		// Ten rows, indexes 0 to 9, with no "tutorial" or "challenge" rows. Numbered steps live
		// inside the instruction strings; the last row, for example, lists seven moves, the fewest
		// that carry three pumpkins between circles (2^3 − 1 = 7). The table is registered under
		// key 1000 only after this assignment.
		HALLOWEEN_HINTS = new String[][]{
				new String[]{"Date", "Input 10312014\n" +
						"in code panel"},
				new String[]{"Jack-o'\n-lantern", "1.Pick up a pumpkin and\n" +
						"put it on the table.\n" +
						"2.Tilt your device left\n" +
						"and pick up the knife.\n" +
						"3.Use the knife\n" +
						"on the pumpkin.\n" +
						"4.Pick up the candle and\n" +
						"use it on the pumpkin."},
				new String[]{"Bat\nSequence", "Tap the bats\n" +
						"in this order:\n" +
						"7, 3, 5, 6, 2, 8, 4, 1\n" +
						"(clockwise from\n" +
						"down-left bat)."},
				new String[]{"Crush\nthe Pumpkins", "1.Put a pumpkin\n" +
						"to the shelf.\n" +
						"2.Shake your device.\n" +
						"3.Do the same\n" +
						"for other pumpkins.\n" +
						"4.Pick up the key\n" +
						"and open the door."},
				new String[]{"Remove\nthe Web", "1.Pick up the broom\n" +
						"2.Remove spider webs\n" +
						"to see some numbers.\n" +
						"3.Open code panel\n" +
						"and input: 67951."},
				new String[]{"Candy\nSequence", "1.Tap the purple candy.\n" +
						"2.Tap the red-green candy.\n" +
						"3.Tap the\n" +
						"white-red-yellow candy.\n" +
						"4.Tap the green candy."},
				new String[]{"Scare\nthe Owl", "1.Pick up the candle.\n" +
						"2.Tap the pumpkins\n" +
						"according to the candles size.\n" +
						"3.Shake your device.\n" +
						"4.Pick up the key\n" +
						"and open the door."},
				new String[]{"Trick\nor Treat?", "1.Tap on the bucket\n" +
						"to pick up candies.\n" +
						"2.Give the kids 1 blue candy,\n" +
						"1 green, 1 azure, 1 red,\n" +
						"1 purple and 1 yellow.\n" +
						"3.Extra candies move\n" +
						"back to the bucket."},
				new String[]{"Draw\nthe Star", "1.Pick up the candle.\n" +
						"2.Tap top-center pumpkin.\n" +
						"3.Tap right-down.\n" +
						"4.Tap left-center.\n" +
						"5.Tap right-center.\n" +
						"6.Tap left-down."},
				new String[]{"Towers\nof Hanoi", "1.Put small pumpkin to\n" +
						"the right circle.\n" +
						"2.Medium pumpkin\n" +
						"to the center.\n" +
						"3.Small to the center.\n" +
						"4.Big to the right.\n" +
						"5.Small to the left.\n" +
						"6.Medium to the right.\n" +
						"7.Small to the right."}
		};
		// Twenty rows, indexes 0 to 19; Java allows the comma after the last row, and it adds no
		// element. In the Pascal's Triangle row, 1+4=5 and 4+6=10, and its code 510105 is those
		// values written in order as 5 10 10 5.
		CHRISTMAS_HINTS = new String[][]{
				new String[]{"Next Year", "Write 2015 by the\n" +
						"bulbs below the door"},
				new String[]{"Stuck in\nthe Chimney", "1.Tap the fireplace\n" +
						"2.Turn your device\n" +
						"upside down.\n" +
						"3.Shake it."},
				new String[]{"Build a\nsnowman", "1.Tap the pile of snowballs\n" +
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
						"give ot to the snowman"},
				new String[]{"Without\nIntersections", "1.Tap the house with Santa\n" +
						"2.Move your finger from house\n" +
						"to house in this direction:\n" +
						"right, right, down, right,\n" +
						"down, right, down, down,\n" +
						"left, left, up, right,\n" +
						"up, left, down, left,\n" +
						"down, left, up, right,\n" +
						"up, right, up, left,\n" +
						"down, left, up, up"},
				new String[]{"Candy\nCanes", "Tap on 1, 3 and\n" +
						"4 candy canes."},
				new String[]{"Jingle\nBell", "1.Move the Santa's\n" +
						"bag to the left\n" +
						"2.Pick up the clapper\n" +
						"3.Set it in the bell\n" +
						"4.Shake your device to\n" +
						"move the clapper\n" +
						"until it makes a sound"},
				new String[]{"Number of\nConfetti", "1.Tap the magic confetti\n" +
						"machine and count\n" +
						"numbers of confettis\n" +
						"2.Tap the red heart 3 times\n" +
						"3.Tap the green ball 7 times\n" +
						"4.Tap the blue star 8 times."},
				new String[]{"Restart", "Tap the restart button."},
				new String[]{"Pascal's\nTriangle", "1+4=5, 4+6=10.\n" +
						"Open code panel\n" +
						"and input: 510105"},
				new String[]{"S = 5", "1.Tap 5\n" +
						"2.Tap 7 below it\n" +
						"3.Tap 7 below that 7.\n" +
						"4.Tap 1 to the right of last 7\n" +
						"5.Tap 3 below 1."},
				new String[]{"Dress up\nSanta", "1.Pick up the scissors, use it\n" +
						"on the curtain, then select\n" +
						"beard and tap the glue and the fluff\n" +
						"2.Pick up the jacket, then\n" +
						"select it and tap the paint,\n" +
						"the glue and the fluff\n" +
						"3.Tap the pile of clothes, select\n" +
						"the pants and tap the washboard,\n" +
						"the paint, the glue and the fluff\n" +
						"4.Set all the items to\n" +
						"the hanger at the right."},
				new String[]{"Star\nExplosion", "1.Rotate the handler\n" +
						"until the star explodes\n" +
						"2.Pick up the key and\n" +
						"use it on the door."},
				new String[]{"99", "1.Tilt your device left\n" +
						"2.Tilt your device right\n" +
						"3.Input 3997\n" +
						"below the door."},
				new String[]{"Light\nSequence", "1.Tap the Santa's bag\n" +
						"to pick up candies\n" +
						"2.Put red and blue candies\n" +
						"in the first stocking\n" +
						"3.Put a yellow candy in\n" +
						"the third stocking\n" +
						"4.Put red, green, blue,\n" +
						"violette, orange candies\n" +
						"in the fourth stocking."},
				new String[]{"Get the Key", "1.Tap the candy\n" +
						"cane to rotate it\n" +
						"2.Put the candy cane\n" +
						"into the cracks\n" +
						"to find the key."},
				new String[]{"The Letters\nto Santa", "1.Tap the table to\n" +
						"see the letters to Santa\n" +
						"2.Put the Santa toy,\n" +
						"the penguin toy and the\n" +
						"teddy bear in the sleigh."},
				new String[]{"Stocking\nRotation", "Put the stockings in the\n" +
						"green bucket in this order:\n" +
						"middle-left, top-right,\n" +
						"down-middle, top-middle,\n" +
						"down-left, and the\n" +
						"last one stocking."},
				new String[]{"One\nSegment", "Each symbol is\n" +
						"missing one segment.\n" +
						"Open code panel\n" +
						"and input: 86798"},
				new String[]{"Morse", "1.Tap the start button and\n" +
						"watch the christmas trees lights\n" +
						"2.Open code panel and\n" +
						"tap the buttons in sequence:\n" +
						"down-left, top-middle,\n" +
						"top-right, down-middle,\n" +
						"down-middle, top-left,\n" +
						"down-middle, top-right,\n" +
						"top-left, top-middle."},
				new String[]{"Christmas\nMood", "1.Tap the objects to change it\n" +
						"2.Set Santa's jacket\n" +
						"on the hanger\n" +
						"3.Set the armchair below it\n" +
						"4.Set the star on\n" +
						"the christmas tree\n" +
						"5.Set the gifts above it."},
		};
		// Hint tables keyed by the first level id of each pack
		HashMap<Integer, String[][]> map = new HashMap<Integer, String[][]>();
		// This and the next two puts must come after the three array assignments above; otherwise
		// a first call would store null and a repeat call would store the previous arrays.
		map.put(0, HINTS);
		// The keys step by 1000 while the packs hold 10 and 20 rows, so a pack's levels, counted
		// up from its key, end far below the next key: the last Halloween row gives 1000 + 9 =
		// 1009, well short of 2000.
		map.put(1000, HALLOWEEN_HINTS);
		// Same pattern for the twenty-row pack, whose last row would fall at 2000 + 19 = 2019;
		// another pack would need its own key above that range.
		map.put(2000, CHRISTMAS_HINTS);
		// Published only after all three puts, so the field never refers to this call's map while
		// it is partly filled. On a repeat call, the old map stays reachable through any earlier
		// reference.
		HINTS_HASH_MAP = map;
		// From here on the texts are plain prompts, not table rows, and none of them is placed in
		// the map.
		TUTS_CONTINUE = "Tap to continue";
		// Three lines that end at the question mark, with no trailing break.
		TUTS_ROOM1_PHRASE1 = "You are trapped in direful\n" +
				"mansion. Are you smart enough\n" +
				"to escape?";
		// The crowbar and wooden board prompts are one-liners with no embedded break.
		TUTS_ROOM1_PHRASE2 = "Pick up crowbar";
		TUTS_ROOM1_PHRASE3 = "Select crowbar in inventory";
		TUTS_ROOM1_PHRASE4 = "Tap on wooden board";
		// Two lines: a status sentence followed by the tap instruction.
		TUTS_ROOM1_PHRASE5 = "The door is opened.\n" +
				"Tap to escape from room.";
		// The escaped quotes make Help appear inside quotation marks in the text.
		TUTS_ROOM2_PHRASE1 = "Don't know how to escape?\n" +
				"Tap \"Help\" button for hints";
		// Four lines; the second line keeps a space before its break, and advice is quoted with
		// escaped quotes.
		TUTS_ROOM2_PHRASE2 = "Here are three kinds\n" +
				"of tips: from hint to master \n" +
				"escape. Tap \"advice\"\n" +
				"to continue";
		// Uses the same escaped-quote pattern around advice; it spans two lines.
		TUTS_ROOM2_PHRASE3 = "Tap to buy \"advice\"\n" +
				"for this level. It's Free ;)";
		TUTS_ROOM2_PHRASE4 = "Read advice carefully.\n" +
				"Tap \"close\" to continue.";
		// A four-line prompt whose last line asks for a tap to start.
		TUTS_ROOM3_PHRASE1 = "Show your balance skills.\n" +
				"Try to hold sphere on fireplace\n" +
				"by rotating your device.\n" +
				"Tap to start.";
		TUTS_ROOM4_PHRASE1 = "Time to shake!\n" +
				"Try to shake your phone\n" +
				"and see what happens.";
		// Room 5 (the first challenge room) has no text in any source; these follow its tutorial
		// steps: intro, help button, infinite time, buy, close.
		TUTS_ROOM5_PHRASE1 = "Welcome to the challenge room!\n" +
				"Win the mini-game\n" +
				"before the time runs out.";
		TUTS_ROOM5_PHRASE2 = "Need more time?\n" +
				"Tap \"Help\" button";
		TUTS_ROOM5_PHRASE3 = "Tap infinite time.";
		TUTS_ROOM5_PHRASE4 = "Tap buy to continue. It's Free.";
		TUTS_ROOM5_PHRASE5 = "Tap \"close\" to start\n" +
				"the challenge.";
		// Four lines that name master escape and end with the instruction to tap help.
		TUTS_ROOM6_PHRASE1 = "Like our hints?\n" +
				"Let's try the most powerful -\n" +
				"master escape.\n" +
				"Tap help to continue.";
		// These three prompts are single lines with no breaks.
		TUTS_ROOM6_PHRASE2 = "Tap master escape hint.";
		TUTS_ROOM6_PHRASE3 = "Tap buy to continue. It's Free.";
		TUTS_ROOM6_PHRASE4 = "Tap on sphere to activate it.";
		// A two-line introduction; the next field carries the four-line warning that goes with it.
		TUTS_ROOM7_PHRASE1 = "If you stuck, you can use Helper.\n" +
				"It instantly opens the doors.";
		TUTS_ROOM7_PHRASE2 = "Use it carefully.\n" +
				"Each time it used\n" +
				"you need to wait more time\n" +
				"to use it again.";
		// Short labels; BONUS_DIALOG_HINTS gets "Hints", the same text as HINT_PACK_LABEL.
		BONUS_DIALOG_TITLE = "Bonus";
		BONUS_DIALOG_DAY = "Day";
		BONUS_DIALOG_HINTS = "Hints";
		// Three lines; the seven-day count exists only in this text.
		BONUS_DIALOG_DESCRIPTION = "Get the pack of hints\n" +
				"for free by playing the game\n" +
				"for 7 consecutive days!";
		// Assigned here rather than with the other achievements; among independent assignments,
		// position does not matter.
		FACEBOOK_SHARE_ACHIEVEMENT_NAME = "Businessman";
		// A two-line share prompt.
		FACEBOOK_SHARE_ACHIEVEMENT_DESCRIPTION = "Share our game\nthrough Facebook";
		// Both fields get the same title string; editing one leaves the other unchanged.
		NOTIFICATION_TITLE = "Escape the Mansion";
		FACEBOOK_SHARE_TITLE = "Escape the Mansion";
	}
}
