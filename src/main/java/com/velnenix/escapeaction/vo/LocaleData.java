/*
 * Supplies the user-facing dialog strings in the device language by filling public static fields.
 * initTitles reads the default locale once, assigns English to every field, then lets language
 * blocks overwrite some or all of them. The fields hold empty strings until it has run, and
 * calling it again after a locale change re-derives them. isGermany and isRussian query the locale
 * afresh on each call instead of using what initTitles saw.
 */
package com.velnenix.escapeaction.vo;

import java.util.Locale;

public class LocaleData {

    private static final String USA = "en";
    private static final String RUSSIA = "ru";
    private static final String UKRAINE = "uk";
    private static final String FRENCH = "fr";
    private static final String GERMANY = "de";
    private static final String ITALY = "it";
    private static final String SPANISH = "es";
    private static final String KOREAN = "ko";
    private static final String CHINESE_S = "zh_CN";
    private static final String CHINESE_T = "zh_TW";
    private static final String CHINESE_S2 = "zh_CH";
    private static final String JAPAN = "ja";

    public static String END_TITLE = "";
    public static String END_LEAVE_COMMENT = "";
    public static String END_TELL_FRIENDS = "";
    public static String END_MOVE_LEVELS_MSG = "";
    public static String END_MORE_LEVELS_CHRISTMAS_MSG = "";

    public static String RATE_TITLE = "";
    public static String RATE_MSG = "";
    public static String RATE_OK = "";
    public static String RATE_CANCEL = "";
    public static String EXIT_TITLE = "";
    public static String EXIT_MSG = "";
    public static String EXIT_OK = "";
    public static String EXIT_CANCEL = "";
    public static String REWARD_TITLE = "";
    public static String REWARD_MESSAGE = "";

    public static void initTitles() {
        String current = Locale.getDefault().getLanguage();
        // Chinese variants are distinguished by language and country together
        String currentWithCountry = current + "_" + Locale.getDefault().getCountry();

        // English is assigned first for every field, so any string a language block below does not
        // set stays English; the German and Italian blocks, for instance, leave
        // END_MORE_LEVELS_CHRISTMAS_MSG in English.
        END_TITLE = "Congratulation!";
        END_LEAVE_COMMENT = "Write a comment";
        END_TELL_FRIENDS = "Tell Friends";
        END_MOVE_LEVELS_MSG = "Wait for new levels in further updates!";
        END_MORE_LEVELS_CHRISTMAS_MSG = "Wait for new Christmas levels next week!";

        RATE_TITLE = "Hello!";
        RATE_MSG = "Dear Friend, we're glad to hear your opinion!\nPlease, rate us and leave a comment!\nThank you!";
        RATE_OK = "Rate 5-Stars";
        RATE_CANCEL = "Next time";
        EXIT_TITLE = "Exit";
        EXIT_MSG = "Are you sure you want to exit?";
        EXIT_OK = "Yes";
        EXIT_CANCEL = "No";
        REWARD_TITLE = "Welcome";
        // The {$} token appears in this and in every translated REWARD_MESSAGE below, so code
        // handling this string sees the same token whatever the language.
        REWARD_MESSAGE = "Reward: {$} Coins";

        // The blocks are separate ifs rather than an else chain, but each tests a different
        // language code, so at most one of them applies; Russian and Ukrainian share the same
        // strings.
        if(current.equals(RUSSIA) || current.equals(UKRAINE)) {
            END_TITLE = "Поздравляем!";
            END_LEAVE_COMMENT = "Комментировать";
            END_TELL_FRIENDS = "Рассказать Друзьям";
            END_MOVE_LEVELS_MSG = "Ожидайте новых уровней в следующем обновлении!";
            END_MORE_LEVELS_CHRISTMAS_MSG = "Ожидайте новые рождественские уровни на следующей неделе!";

            RATE_TITLE = "Приветствую Землянин!";
            RATE_MSG = "Дорогой Друг!\nНам очень важно знать Ваше мнение о нашей игре!\nПожалуйста, оцените её и оставьте свой комментарий.\nСпасибо!";
            RATE_OK = "Оценить в 5ть-Звёзд";
            RATE_CANCEL = "В другой раз";
            EXIT_TITLE = "Выход";
            EXIT_MSG = "Вы уверены что хотите выйти?";
            EXIT_OK = "Да";
            EXIT_CANCEL = "Нет";
            REWARD_TITLE = "Приветствую";
            REWARD_MESSAGE = "Награда: {$} Монет";
        }

        if(current.equals(GERMANY)) {
            END_TITLE = "Glückwünsche";
            END_LEAVE_COMMENT = "Kommentar";
            END_TELL_FRIENDS = "Erzählen Freunden";
            END_MOVE_LEVELS_MSG = "Erwarten Sie neue Ebenen in das nächste Update!";

            RATE_TITLE = "Grüße Erdenbürger!";
            RATE_MSG = "Lieber Freund!\nEs ist sehr wichtig, um Ihre Meinung über unser Spiel kennen!\nBitte bewerten und einen Kommentar hinterlassen.\nDanke!";
            RATE_OK = "Schätzen 5 Sternen";
            RATE_CANCEL = "ein andermal";
            EXIT_TITLE = "Ausgang";
            EXIT_MSG = "Sind Sie sicher, dass Sie aufhören wollen??";
            EXIT_OK = "Dass";
            EXIT_CANCEL = "Nicht";
            REWARD_TITLE = "Willkommen";
            REWARD_MESSAGE = "Reward: {$} Coins";
        }

        if (current.equals(ITALY)) {
            END_TITLE = "Congratulazioni";
            END_LEAVE_COMMENT = "Commento";
            END_TELL_FRIENDS = "Dì ai tuoi amici";
            END_MOVE_LEVELS_MSG = "Aspettarci nuovi livelli nel prossimo aggiornamento!";

            RATE_TITLE = "Saluti terrestre!";
            RATE_MSG = "Caro amico!\nE 'molto importante conoscere la tua opinione su il nostro gioco!\nSi prega di tasso e lasciare un commento.\nGrazie!";
            RATE_OK = "Stimare 5 stelle";
            RATE_CANCEL = "un altro tempo";
            EXIT_TITLE = "Exit";
            EXIT_MSG = "Sei sicuro di voler uscire?";
            EXIT_OK = "Che";
            EXIT_CANCEL = "No";
            REWARD_TITLE = "Benvenuto!";
            REWARD_MESSAGE = "Ricompensa: {$} monete";
        }

        // Spanish, French, Korean, Chinese and Japanese override only the two reward strings;
        // everything else keeps its English text.
        if(current.equals(SPANISH)){
            REWARD_TITLE = "¡Bienvenido!";
            REWARD_MESSAGE = "Recompensa: {$} monedas";
        }

        if(current.equals(FRENCH)) {
            REWARD_TITLE = "Bienvenue";
            REWARD_MESSAGE = "Récompense: {$} de monnaie";
        }

        if(current.equals(KOREAN)) {
            REWARD_TITLE = "환영";
            REWARD_MESSAGE = "보상금 : {$} 동전";
        }

        // Matched on language plus country, so zh_CN, zh_TW and zh_CH get the Chinese reward text,
        // while other Chinese regions such as zh_HK fall back to English.
        if(currentWithCountry.equals(CHINESE_S) || currentWithCountry.equals(CHINESE_T) || currentWithCountry.equals(CHINESE_S2)) {
            REWARD_TITLE = "歡迎 / 欢迎";
            REWARD_MESSAGE = "獎勵：{$} 個硬幣";
        }

        if(current.equals(JAPAN)) {
            REWARD_TITLE = "ようこそ";
            REWARD_MESSAGE = "報酬： {$} コイン";
        }
    }

    /**
     * Reads the locale again on each call, so its answer can differ from the strings initTitles
     * chose if the default locale has changed since; the lowercase conversion makes the match
     * case-insensitive.
     */
    public static boolean isGermany() {
        return Locale.getDefault().getLanguage().toLowerCase().equals("de");
    }

    /**
     * Matches only ru, so a Ukrainian locale gets Russian strings from initTitles yet returns
     * false here.
     */
    public static boolean isRussian() {
        return Locale.getDefault().getLanguage().toLowerCase().equals("ru");
    }
}
