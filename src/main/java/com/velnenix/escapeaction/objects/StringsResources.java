/*
 * Keeps the game's display text in static fields, so any class can read a label by name without
 * creating an instance. Reads and writes go straight to these shared fields: the last assignment
 * to a field is what every later reader sees, and nothing here copies or synchronizes the values.
 * Most entries are single strings. Hint text is also held as two-dimensional arrays and as a map
 * from integer keys to such arrays, and the reminder texts are fixed arrays of three messages.
 */
package com.velnenix.escapeaction.objects;

import java.util.HashMap;

/**
 * Holds every piece of display text as a mutable static field. Apart from the two unlock
 * descriptions and the fixed reminder arrays, nothing here assigns them, so each one is null until
 * a StringsResources<language>.init() sets it. Declaration order has no effect.
 */
public class StringsResources {
    /**
     * Starts as an empty string rather than null, so a caller can use methods such as length() or
     * equals() on it before anything else assigns it.
     */
    public static String UNLOCK_CHRISTMAS_DESCRIPTION = "";
    /**
     * Static, so there is one copy for the whole process; assigning a new description replaces it
     * for every screen that reads it afterwards.
     */
    public static String UNLOCK_HALLOWEEN_DESCRIPTION = "";

    /**
     * Like every other field here without an initializer, reading this before it is assigned
     * yields null. String concatenation then shows the word null, and calling a method on it
     * throws NullPointerException.
     */
    public static String COINS;

    //Help texts
    public static String TUTS_CONTINUE;
    /**
     * Each ROOM number has its own phrase count: five for 1, 5 and 6, four for 2, two for 7 and
     * one for 3 and 4. These are separate fields rather than an array, so adding a phrase means
     * declaring a new field.
     */
    public static String TUTS_ROOM1_PHRASE1;
    public static String TUTS_ROOM1_PHRASE2;
    public static String TUTS_ROOM1_PHRASE3;
    public static String TUTS_ROOM1_PHRASE4;
    public static String TUTS_ROOM1_PHRASE5;
    public static String TUTS_ROOM2_PHRASE1;
    public static String TUTS_ROOM2_PHRASE2;
    public static String TUTS_ROOM2_PHRASE3;
    public static String TUTS_ROOM2_PHRASE4;
    public static String TUTS_ROOM3_PHRASE1;
    public static String TUTS_ROOM4_PHRASE1;
    public static String TUTS_ROOM5_PHRASE1;
    public static String TUTS_ROOM5_PHRASE2;
    public static String TUTS_ROOM5_PHRASE3;
    public static String TUTS_ROOM5_PHRASE4;
    public static String TUTS_ROOM5_PHRASE5;
    public static String TUTS_ROOM6_PHRASE1;
    public static String TUTS_ROOM6_PHRASE2;
    public static String TUTS_ROOM6_PHRASE3;
    public static String TUTS_ROOM6_PHRASE4;
    public static String TUTS_ROOM6_PHRASE5;
    public static String TUTS_ROOM7_PHRASE1;
    public static String TUTS_ROOM7_PHRASE2;

    //Hint text
    public static String MASTER_HINT;
    public static String MAP_TEXT;
    /**
     * These are arrays of arrays, so rows may differ in length. An access such as
     * CHRISTMAS_HINTS[2][0] needs at least three rows and a non-empty third row, or it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[][] CHRISTMAS_HINTS;
    public static String[][] HALLOWEEN_HINTS;
    /**
     * Until assigned this is null, so indexing it throws NullPointerException rather than an index
     * error.
     */
    public static String[][] HINTS;

    //Hints dialog
    public static String NOTIFICATION_TITLE;
    public static String NOTIFICATION_MESSAGE;

    //Share dialog
    public static String FACEBOOK_SHARE_TITLE;
    public static String FACEBOOK_SHARE_DESCRIPTION;

    //Bonus dialog
    public static String BONUS_DIALOG_TITLE;
    public static String BONUS_DIALOG_DESCRIPTION;
    public static String BONUS_DIALOG_DAY;
    public static String BONUS_DIALOG_HINTS;

    //Invite dialog
    public static String FACEBOOK_INVITE_MESSAGE;
    public static String FACEBOOK_INVITE_NO_FRIENDS;

    public static String FACEBOOK_SHARE_LINK;

    //Challenge rooms
    public static String CHALLENGE_ROOM_5_TARGET;
    /**
     * Each target text is its own field, read by name rather than computed from a room number, so
     * a new challenge target needs a new field.
     */
    public static String CHALLENGE_ROOM_10_TARGET;
    public static String CHALLENGE_ROOM_15_TARGET;
    public static String CHALLENGE_ROOM_20_TARGET;
    public static String CHALLENGE_ROOM_FULLSQUARE_TARGET;
    public static String CHALLENGE_ROOM_LEADTHEBALL_TARGET;
    public static String CHALLENGE_ROOM_FAIL_MESSAGE;
    
    //Helper text
    public static String HELPER_NOTIFICATION_TITLE;
    public static String HELPER_NOTIFICATION_MESSAGE;

    //Reminder notifications (Alarm), fixed English texts
    /**
     * Valid indexes are 0 to 2; any other index throws ArrayIndexOutOfBoundsException. A counter
     * reduced with % length stays in range, for example 7 % 3 = 1 picks the second message.
     */
    public static final String[] BONUS_REMINDERS = {
        "The mansion misses you\u2026 \ud83c\udfda\ufe0f Your daily bonus is waiting",
        "It\u2019s been a while. Come back and claim your reward \ud83c\udf81",
        "Unfinished business in the mansion. Your bonus is ready \ud83d\udddd\ufe0f"
    };

    /**
     * Follows the same mutability and index rules as BONUS_REMINDERS. Each array has its own
     * length, so adding a message here does not change the valid index range of the others.
     */
    public static final String[] LAPSED_REMINDERS = {
        "The mansion\u2019s secrets won\u2019t solve themselves\u2026 \ud83d\udc41\ufe0f",
        "Last call \u2014 your helper and daily bonus are both ready \ud83d\udd0d",
        "Still trapped? Come back and we\u2019ll help you escape \ud83d\udd6f\ufe0f"
    };
    
    //Buy goods screen
    public static String ADVICE_PACK_NAME;
    /**
     * Every goods kind below has a NAME and a DESCRIPTION. The four PACK kinds add a LABEL, and
     * only TIME has a second description for the infinity case.
     */
    public static String ADVICE_PACK_DESCRIPTION;
    public static String ADVICE_PACK_LABEL;
    public static String ADVICE_GOODS_NAME;
    public static String ADVICE_GOODS_DESCRIPTION;
    public static String HINT_PACK_NAME;
    public static String HINT_PACK_DESCRIPTION;
    public static String HINT_PACK_LABEL;
    public static String HINT_GOODS_NAME;
    public static String HINT_GOODS_DESCRIPTION;
    public static String MASTER_PACK_NAME;
    public static String MASTER_PACK_DESCRIPTION;
    public static String MASTER_PACK_LABEL;
    public static String MASTER_GOODS_NAME;
    public static String MASTER_GOODS_DESCRIPTION;
    public static String TIME_PACK_NAME;
    public static String TIME_PACK_DESCRIPTION;
    public static String TIME_PACK_LABEL;
    public static String TIME_GOODS_NAME;
    public static String TIME_GOODS_DESCRIPTION;
    public static String TIME_GOODS_INFINITY_DESCRIPTION;
    
    //Achievements
    public static String TUTORIAL_ACHIEVEMENT_NAME;
    /**
     * Achievements come as NAME and DESCRIPTION pairs, and nothing ties a pair together except the
     * shared prefix, so add, rename or remove both fields together.
     */
    public static String TUTORIAL_ACHIEVEMENT_DESCRIPTION;    
    public static String TIME1_ACHIEVEMENT_NAME;
    public static String TIME1_ACHIEVEMENT_DESCRIPTION;
    public static String TIME2_ACHIEVEMENT_NAME;
    public static String TIME2_ACHIEVEMENT_DESCRIPTION;
    public static String TIME3_ACHIEVEMENT_NAME;
    public static String TIME3_ACHIEVEMENT_DESCRIPTION;
    public static String TIME4_ACHIEVEMENT_NAME;
    public static String TIME4_ACHIEVEMENT_DESCRIPTION;
    public static String TAP_ACHIEVEMENT_NAME;
    public static String TAP_ACHIEVEMENT_DESCRIPTION;
    public static String SHAKE_ACHIEVEMENT_NAME;
    public static String SHAKE_ACHIEVEMENT_DESCRIPTION;
    public static String SHARE_ACHIEVEMENT_NAME;
    public static String SHARE_ACHIEVEMENT_DESCRIPTION;
    public static String FACEBOOK_SHARE_ACHIEVEMENT_NAME;
    public static String FACEBOOK_SHARE_ACHIEVEMENT_DESCRIPTION;
    public static String RATE_ACHIEVEMENT_NAME;
    public static String RATE_ACHIEVEMENT_DESCRIPTION;
    public static String PURCHASE1_ACHIEVEMENT_NAME;
    public static String PURCHASE1_ACHIEVEMENT_DESCRIPTION;
    public static String PURCHASE2_ACHIEVEMENT_NAME;
    public static String PURCHASE2_ACHIEVEMENT_DESCRIPTION;
    public static String PURCHASE3_ACHIEVEMENT_NAME;
    public static String PURCHASE3_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS1_ACHIEVEMENT_NAME;
    public static String PROGRESS1_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS2_ACHIEVEMENT_NAME;
    public static String PROGRESS2_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS3_ACHIEVEMENT_NAME;
    public static String PROGRESS3_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS4_ACHIEVEMENT_NAME;
    public static String PROGRESS4_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS5_ACHIEVEMENT_NAME;
    public static String PROGRESS5_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS6_ACHIEVEMENT_NAME;
    public static String PROGRESS6_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS7_ACHIEVEMENT_NAME;
    public static String PROGRESS7_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS8_ACHIEVEMENT_NAME;
    public static String PROGRESS8_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS9_ACHIEVEMENT_NAME;
    public static String PROGRESS9_ACHIEVEMENT_DESCRIPTION;
    /**
     * Numbering does not follow declaration order: PROGRESS1 to PROGRESS9 come before these
     * CHALLENGE entries and PROGRESS10 to PROGRESS23 after them.
     */
    public static String CHALLENGE1_ACHIEVEMENT_NAME;
    public static String CHALLENGE1_ACHIEVEMENT_DESCRIPTION;
    public static String CHALLENGE2_ACHIEVEMENT_NAME;
    public static String CHALLENGE2_ACHIEVEMENT_DESCRIPTION;
    public static String CHALLENGE3_ACHIEVEMENT_NAME;
    public static String CHALLENGE3_ACHIEVEMENT_DESCRIPTION;
    public static String CHALLENGE4_ACHIEVEMENT_NAME;
    public static String CHALLENGE4_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS10_ACHIEVEMENT_NAME;
    public static String PROGRESS10_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS11_ACHIEVEMENT_NAME;
    public static String PROGRESS11_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS12_ACHIEVEMENT_NAME;
    public static String PROGRESS12_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS13_ACHIEVEMENT_NAME;
    public static String PROGRESS13_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS14_ACHIEVEMENT_NAME;
    public static String PROGRESS14_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS15_ACHIEVEMENT_NAME;
    public static String PROGRESS15_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS16_ACHIEVEMENT_NAME;
    public static String PROGRESS16_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS17_ACHIEVEMENT_NAME;
    public static String PROGRESS17_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS18_ACHIEVEMENT_NAME;
    public static String PROGRESS18_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS19_ACHIEVEMENT_NAME;
    public static String PROGRESS19_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS20_ACHIEVEMENT_NAME;
    public static String PROGRESS20_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS21_ACHIEVEMENT_NAME;
    public static String PROGRESS21_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS22_ACHIEVEMENT_NAME;
    public static String PROGRESS22_ACHIEVEMENT_DESCRIPTION;
    public static String PROGRESS23_ACHIEVEMENT_NAME;
    public static String PROGRESS23_ACHIEVEMENT_DESCRIPTION;
    public static String BERRY_KING_ACHIEVEMENT_NAME;
    public static String BERRY_KING_ACHIEVEMENT_DESCRIPTION;

    //Christmas achievements
    public static String PROGRESS_CHRISTMAS1_ACHIEVEMENT_NAME;
    /**
     * Each seasonal set has a single NAME and DESCRIPTION pair, the same shape as the numbered
     * entries above.
     */
    public static String PROGRESS_CHRISTMAS1_ACHIEVEMENT_DESCRIPTION;

    //Halloween achievements
    public static String PROGRESS_HALLOWEEN1_ACHIEVEMENT_NAME;
    public static String PROGRESS_HALLOWEEN1_ACHIEVEMENT_DESCRIPTION;
    
    /**
     * This is also null until assigned, so get() throws NullPointerException before then.
     * Afterwards get() boxes an int key to Integer and returns null for a key with no entry, so
     * check the result before indexing it.
     */
    public static HashMap<Integer, String[][]> HINTS_HASH_MAP;
}
