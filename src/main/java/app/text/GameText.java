/*
 * Holds the game's player-facing text as class-level state: every field is static, so all code
 * reads and writes one shared copy and no instance is needed. Most fields are mutable Strings with
 * no initializer, so each stays null until something assigns it. A reader that uses one before
 * then gets "null" when concatenating or a NullPointerException when calling a method on it. The
 * reminder array at the end is the only text fixed here, filled when the class loads.
 */
package app.text;

import java.util.HashMap;

/**
 * Abstract with only static members, which blocks direct instantiation; a subclass would gain no
 * per-instance state, since every field lives on the class itself.
 */
public abstract class GameText {

  /**
   * Fields of different kinds are interleaved rather than grouped, so find a category by its
   * prefix (achievement, banner, hint, advice) rather than by position. Declaration order has no
   * effect on behaviour because no initializer refers to another field.
   */
  public static String welcomeMessage;
  public static String achievementShare;
  public static String bannerA1;
  public static String achievementAddict;
  public static String achievementCoins100;
  public static String bannerB1;
  public static String achievementEscapeFan;
  public static String achievementCoins500;
  public static String bannerC1;
  public static String bannerD;
  public static String achievementCoins1000;
  public static String bannerD1;
  public static String bannerE;
  public static String bannerE0;
  public static String bannerE1;
  public static String bannerF;
  public static String bannerF0;
  public static String bonusLabel;
  public static String bannerG;
  public static String hintLabel;
  public static String dayLabel;
  public static String achievementTapTap;
  public static String adviceLabel;
  public static String adviceLabel2;
  public static String achievementBarman;
  public static String masterLabel;
  public static String freeHintsPackText;
  public static String achievementAmateur;
  public static String timeLabel;
  public static String businessmanTitle;
  public static String achievementFollower;
  public static String bannerK0;
  public static String shareFacebookText;
  public static String achievementBronzeBuyer;
  public static String advicePack;
  public static String escapeMansionTitle;
  public static String achievementSilverBuyer;
  public static String bannerM0;
  public static String escapeMansionAppName;
  public static String achievementGoldBuyer;
  public static String bannerN0;
  public static String tutorialDoneMessage;
  public static String hintsPlural;
  /**
   * Unlike its neighbours this starts as the empty string, so reading it before assignment gives a
   * zero-length value rather than null; removing the initializer would make early readers see
   * null.
   */
  public static String achievementSolve20 = "";
  public static String adviceItem;
  /**
   * Shares the empty-string default of achievementSolve20; the other achievement fields start as
   * null.
   */
  public static String achievementSolve40 = "";
  public static String masterItem;
  public static String adPauseText;
  public static String achievementPass10;
  public static String timeItem;
  public static String bannerR1;
  public static String achievementPass20;
  public static String bannerS0;
  public static String surfaceHintText;
  public static String achievementPass30;
  public static String bannerT0;
  public static String bannerT1;
  public static String achievementPass40;
  public static String skipLevelText;
  public static String bannerU1;
  public static String achievementPass50;
  public static String bannerV0;
  public static String bannerV1;
  public static String achievementPass60;
  public static String bannerW0;
  public static String bannerW1;
  public static String achievementPass70;
  public static String allPuzzleHintsText;
  public static String bannerX1;
  public static String achievementPass80;
  public static String allPuzzleAdvicesText;
  public static String bannerY1;
  public static String achievementPass90;
  public static String bannerZ0;
  public static String arrowsCatchText;
  public static String achievementPracticedEscape;
  public static String achievementPass100;
  public static String descInfiniteLimits;
  public static String cleanUpHintText;
  public static String achievementEscapeRookie;
  public static String achievementPass110;
  public static String tapHereText;
  public static String hintB2;
  public static String achievementEscapeNovice;
  public static String achievementPass120;
  public static String blockKeyHintText;
  public static String circleCornersHint;
  public static String achievementEscapeBeginner;
  public static String achievementPass130;
  public static String hintD1;
  public static String achievementEscapeAmateur;
  public static String achievementPass140;
  public static String ballFindText;
  public static String achievementEscapePro;
  public static String achievementPass150;
  public static String clearTilesHint;
  public static String achievementEscapeMaster;
  public static String achievementPass160;
  public static String fillBoardHintText;
  public static String achievementEscapeExpert;
  public static String achievementPass170;
  public static String hintH1;
  public static String achievementEscapeGrandmaster;
  public static String achievementPass180;
  public static String challengeFailedHint;
  public static String achievementEscapeHero;
  public static String achievementPass190;
  /**
   * The field is null until assigned. Once set, each outer element is its own String array, and
   * Java lets those inner arrays differ in length or be null, so indexing needs a bounds check at
   * both levels.
   */
  public static String[][] puzzleTutorials;
  public static String achievementEscapeGod;
  public static String achievementPass200;
  /**
   * Same shape and null rules as puzzleTutorials; as a separate field, assigning a new array here
   * leaves the other tutorial sets untouched.
   */
  public static String[][] halloweenTutorials;
  public static String achievementEscapeTitan;
  public static String achievementPass210;
  public static String[][] christmasTutorials;
  public static String achievementEscapeLord;
  public static String achievementPass220;
  /**
   * A raw HashMap, so the compiler checks neither key nor value types: every get returns Object
   * and needs a cast at the use site, and a wrong cast fails only at run time with
   * ClassCastException. A lookup with a key never put returns null.
   */
  public static HashMap hintTablesByLevel;
  public static String achievementEscapeOverlord;
  public static String achievementPass230;
  public static String tapToContinueText;
  public static String achievementEscapeLegend;
  public static String achievementHalloweenPack;
  public static String introText;
  public static String achievementChuckNorris;
  public static String achievementChristmasPack;
  public static String crowbarPickupText;
  public static String achievementEscapeWizard;
  public static String achievementPlay1Min;
  public static String crowbarSelectText;
  public static String achievementEscapeMage;
  public static String achievementPlay1Hour;
  public static String hintR1;
  public static String achievementEscapeOwner;
  public static String achievementPlay3Days;
  public static String doorOpenedText;
  public static String achievementEscapeBadass;
  public static String achievementChallenge10;
  public static String helpButtonHint;
  public static String achievementPutin;
  public static String achievementChallenge25;
  public static String adviceTipsText;
  public static String achievementLucky;
  public static String achievementChallenge50;
  public static String adviceBuyText;
  public static String achievementGenius;
  public static String achievementChallenge100;
  public static String readAdviceText;
  public static String achievementUntouchable;
  public static String achievementTap1000;
  public static String balanceChallengeText;
  public static String achievementKingOfPumpkin;
  public static String achievementShake100;
  public static String hintY1;
  public static String achievementSantasMate;
  public static String achievementRate;
  public static String likeHintsText;

  public static final String[] helperReminders = {
      "Your helper is ready. Can you escape the mansion? \ud83d\udddd\ufe0f",
      "Hint unlocked. The mansion still has secrets\u2026 \ud83d\udd0d",
      "Your free helper is back. Ready for the next room? \ud83d\udd6f\ufe0f",
      "The mansion is waiting. Your helper is charged and ready \ud83c\udfda\ufe0f",
      "Need a hand? Your helper is ready to use \ud83d\udc41\ufe0f",
      "Level skip ready. Don\u2019t let the mansion win \ud83d\udd13",
      "Your detective is back in action. Come find the way out \ud83d\udd75\ufe0f"
  };

}
