/*
 * Provides the game's display texts as public static strings and string tables. Almost all of them
 * are German, with some English. Everything is filled by a single call to loadTexts. Before that
 * call, every field except the two unlock strings is null, so loadTexts has to run before any
 * reader touches them. The method first assigns the scalar texts, then builds three {title,
 * walkthrough} tables: the main levels, a Halloween pack and a Christmas pack. It registers those
 * tables under fixed integer keys in a TaskHandlerMap, publishes that map through hintsByPack, and
 * then assigns the tutorial and miscellaneous texts. All fields are shared mutable state that any
 * class can reassign, and a repeat call to loadTexts overwrites every one of them.
 */
package app.text;

import app.task.TaskHandlerMap;
import java.util.HashMap;

/**
 * The class holds only static members, so nothing in it needs an instance. Because it is declared
 * abstract, `new GameText()` cannot compile, and the class works purely as a holder of global text
 * fields that every caller shares.
 */
public abstract class GameText {

    /**
     * This single declaration introduces every scalar text field. The grouping comments inside it
     * are only for reading: Java sees one long comma-separated list of public static String
     * fields. A field without an initializer starts as null, so reading it before loadTexts gives
     * null, and concatenating it gives the literal word null (for example, "x" + field yields
     * "xnull"). Adding a name here without a matching assignment in loadTexts leaves that field
     * null for the life of the program. Declaration order has no effect on values, so
     * welcomeMessage and achievementBusinessman can sit in unrelated groups.
     */
    public static String

        // Achievements
        achievementPracticedEscape,
        achievementEscapeRookie,
        achievementEscapeNovice,
        achievementEscapeBeginner,
        achievementEscapeAmateur,
        achievementEscapePro,
        achievementEscapeMaster,
        achievementEscapeExpert,
        achievementEscapeGrandmaster,
        achievementEscapeHero,
        achievementEscapeGod,
        achievementEscapeTitan,
        achievementEscapeLord,
        achievementEscapeOverlord,
        achievementEscapeLegend,
        achievementChuckNorris,
        achievementEscapeWizard,
        achievementEscapeMage,
        achievementEscapeOwner,
        achievementEscapeBadass,
        achievementPutin,
        achievementLucky,
        achievementGenius,
        achievementUntouchable,
        achievementKingOfPumpkin,
        achievementSantasMate,
        welcomeMessage,
        achievementAddict,
        achievementEscapeFan,
        achievementChallengeFan,
        achievementChallengeNerd,
        achievementChallengeFreak,
        achievementChallengeManiac,
        achievementTapTap,
        achievementBarman,
        achievementSupporter,
        achievementFollower,
        achievementBronzeBuyer,
        achievementSilverBuyer,
        achievementGoldBuyer,
        achievementTutorial,
        unlockAfter20Rooms = "",
        unlockAfter40Rooms = "",
        achievementPass10,
        achievementPass20,
        achievementPass30,
        achievementPass40,
        achievementPass50,
        achievementPass60,
        achievementPass70,
        achievementPass80,
        achievementPass90,
        achievementPass100,
        achievementPass110,
        achievementPass120,
        achievementPass130,
        achievementPass140,
        achievementPass150,
        achievementPass160,
        achievementPass170,
        achievementPass180,
        achievementPass190,
        achievementPass200,
        achievementPass210,
        achievementPass220,
        achievementPass230,
        achievementHalloweenPack,
        achievementChristmasPack,
        achievementPlay1Min,
        achievementPlay1Hour,
        achievementPlay3Days,
        achievementChallenge10,
        achievementChallenge25,
        achievementChallenge50,
        achievementChallenge100,
        achievementTap1000,
        achievementShake100,
        achievementRate,
        achievementShare,
        achievementBuy100Coins,
        achievementBuy500Coins,
        achievementBuy1000Coins,
        achievementEscapers,

        // Shop items and descriptions
        developerBonusTitle, hintTitle, adviceTitle,
        masterTitle, timeTitle, hintPackTitle,
        advicePackTitle, masterPackTitle, frozenTimeTitle,
        hintsItem, adviceItem, masterItem, timeItem,
        hintDescription, adviceDescription, masterDescription,
        timeDescription, descInfiniteLimits, allPuzzleHintsText,
        allPuzzleAdvicesText, allPuzzleMastersText, allChallengesTimeText,

        // Challenge descriptions
        tapHereText, blockKeyHintText, pipesHintText,
        ballFindText, clearTilesHint, challengeFailedHint,

        // Tutorial and other texts
        tapToContinueText, introText, crowbarPickupText,
        crowbarSelectText, tapWoodenBoardText, doorOpenedText,
        helpButtonHint, hintTypesText, adviceBuyText, readAdviceText,
        balanceChallengeText, shakeDeviceText, likeHintsText,
        tapEscapePlanText, tapBuyText, tapBallText, helperHintText,
        helperWarningText, bonusLabel, dayLabel, hintsLabel,
        freeHintsPackText, achievementBusinessman, shareFacebookText,
        escapeMansionTitle, adPauseText, drawShapeHintText,
        surfaceHintText, keyCanFloatHint, lightThemHint,
        biggestAndSmallestHint, exorcismNeedsLightHint, moveTimeHint,
        bordersAroundDigitsHint, arrowsCatchText, cleanUpHintText,
        militaryTimeHint, circleCornersHint;

    // Level hints as {title, walkthrough}: main levels, Halloween pack, Christmas pack
    public static String[][] levelHints,
        halloweenHints, christmasHints;

    /**
     * The field is declared with the raw HashMap type, so the compiler checks neither key nor
     * value types here, and code reading it must cast each value back to String[][] itself.
     * loadTexts stores a TaskHandlerMap in this field, and that assignment compiles only because
     * TaskHandlerMap is a HashMap subtype. The field is null until loadTexts runs. Each call then
     * replaces it with a freshly built map, so a reference taken from an earlier call keeps
     * pointing at the previous map and its previous tables.
     */
    public static HashMap hintsByPack;

    /**
     * Assigns every text field in one straight pass, in this order: achievements, shop texts,
     * challenge texts, the three hint tables and hintsByPack, then tutorial and miscellaneous
     * texts. The only order that matters is inside the hint part, where the arrays must exist
     * before they are put into the map and the map must be filled before it is published. The
     * scalar assignments do not depend on each other. The method takes no arguments and has no
     * guard against repeat calls, so calling it again allocates new arrays and a new map and
     * overwrites every field.
     */
    public static void loadTexts() {
        // Achievements
        achievementPracticedEscape = "Flucht einge\u00fcbt";
        // Begins the run of rank titles that each join Flucht and a rank word with a hyphen,
        // running down to achievementEscapeBadass. Each title is a separate literal, so nothing in
        // the code enforces the shared prefix, and a change in wording has to be repeated on every
        // line of the run.
        achievementEscapeRookie = "Flucht-Neuling";
        achievementEscapeNovice = "Flucht-Novize";
        achievementEscapeBeginner = "Flucht-Anf\u00e4nger";
        achievementEscapeAmateur = "Flucht-Amateur";
        achievementEscapePro = "Flucht-Profi";
        achievementEscapeMaster = "Flucht-Meister";
        achievementEscapeExpert = "Flucht-Experte";
        achievementEscapeGrandmaster = "Flucht-Gro\u00dfmeister";
        achievementEscapeHero = "Flucht-Held";
        achievementEscapeGod = "Flucht-Gott";
        achievementEscapeTitan = "Flucht-Titan";
        achievementEscapeLord = "Flucht-Lord";
        achievementEscapeOverlord = "Flucht-Oberherr";
        achievementEscapeLegend = "Flucht-Legende";
        achievementChuckNorris = "Chuck Norris";
        achievementEscapeWizard = "Flucht-Zauberer";
        achievementEscapeMage = "Flucht-Magier";
        achievementEscapeOwner = "Flucht-Eigent\u00fcmer";
        achievementEscapeBadass = "Flucht-Badass";
        achievementPutin = "Wladimir Putin";
        achievementLucky = "Gl\u00fcckspilz";
        achievementGenius = "Genie";
        achievementUntouchable = "Unantastbar";
        // These two titles are English, unlike the German neighbours around them. The apostrophe
        // in Santa's needs no backslash, because only a double quote or a backslash has to be
        // escaped inside a Java string literal.
        achievementKingOfPumpkin = "King of Pumpkin";
        achievementSantasMate = "Santa's Mate";
        achievementAddict = "S\u00fcchtig";
        achievementEscapeFan = "Flucht-Fan";
        // Starts the four challenge-rank titles. Each is the compound prefix Herausforderungs
        // joined by a hyphen to a rank word, and none contains a line break. This is unlike the
        // challenge-count descriptions further down, which split the same word across two lines.
        achievementChallengeFan = "Herausforderungs-Fan";
        achievementChallengeNerd = "Herausforderungs-Nerd";
        achievementChallengeFreak = "Herausforderungs-Freak";
        // This is the longest single-line title in the block. Herausforderungs has 16 characters,
        // the hyphen 1 and Wahnsinniger 12, giving 29 characters with no \n. The string carries no
        // break point of its own, so any line splitting has to happen outside this value.
        achievementChallengeManiac = "Herausforderungs-Wahnsinniger";
        achievementTapTap = "Tap-Tap";
        achievementBarman = "Bartender";
        achievementSupporter = "Unterst\u00fctzer";
        achievementFollower = "Follower";
        achievementBronzeBuyer = "Bronze Buyer";
        achievementSilverBuyer = "Silver Buyer";
        achievementGoldBuyer = "Gold Buyer";
        achievementTutorial = "Tutorial abgeschlossen";
        // welcomeMessage is assigned inside the achievement block only because it was declared in
        // that group. Moving this line anywhere else in loadTexts gives the same final state,
        // since no assignment here reads another field.
        welcomeMessage = "Willkommen an Bord!";
        // These two fields replace the initializers from the declaration. Before loadTexts they
        // are the only scalar fields that are not null, and after it they carry the room counts 20
        // and 40 as plain text. The counts live only in the literal and the field name, so the
        // number the player reads changes only by editing this string.
        unlockAfter20Rooms = "L\u00f6se 20 R\u00e4ume, um sie freizuschalten";
        unlockAfter40Rooms = "L\u00f6se 40 R\u00e4ume, um sie freizuschalten";
        // Starts the pass-count series, which runs from 10 to 230 in steps of ten. That is (230 −
        // 10) / 10 + 1 = 23 fields, and each reads as its number followed by the same phrase. The
        // series is not generated by a loop, so adding 240 needs a new field in the declaration as
        // well as a new assignment here.
        achievementPass10 = "10 R\u00e4ume bestanden";
        achievementPass20 = "20 R\u00e4ume bestanden";
        achievementPass30 = "30 R\u00e4ume bestanden";
        achievementPass40 = "40 R\u00e4ume bestanden";
        achievementPass50 = "50 R\u00e4ume bestanden";
        achievementPass60 = "60 R\u00e4ume bestanden";
        achievementPass70 = "70 R\u00e4ume bestanden";
        achievementPass80 = "80 R\u00e4ume bestanden";
        achievementPass90 = "90 R\u00e4ume bestanden";
        achievementPass100 = "100 R\u00e4ume bestanden";
        achievementPass110 = "110 R\u00e4ume bestanden";
        achievementPass120 = "120 R\u00e4ume bestanden";
        achievementPass130 = "130 R\u00e4ume bestanden";
        achievementPass140 = "140 R\u00e4ume bestanden";
        achievementPass150 = "150 R\u00e4ume bestanden";
        achievementPass160 = "160 R\u00e4ume bestanden";
        achievementPass170 = "170 R\u00e4ume bestanden";
        achievementPass180 = "180 R\u00e4ume bestanden";
        achievementPass190 = "190 R\u00e4ume bestanden";
        achievementPass200 = "200 R\u00e4ume bestanden";
        achievementPass210 = "210 R\u00e4ume bestanden";
        achievementPass220 = "220 R\u00e4ume bestanden";
        achievementPass230 = "230 R\u00e4ume bestanden";
        // The \n inside the literal is part of the value, so this title always carries a hard
        // break between pack and passed. The Christmas variant on the next line follows the same
        // two-line shape.
        achievementHalloweenPack = "Halloween pack\npassed";
        achievementChristmasPack = "Christmas pack\npassed";
        achievementPlay1Min = "1 Minuten spielen";
        achievementPlay1Hour = "1 Stunde spielen";
        achievementPlay3Days = "3 Tage spielen";
        // The hyphen and the \n fall inside one word, splitting Herausforderungslevel across two
        // lines. The four challenge-count strings from here on are identical apart from the number
        // (10, 25, 50 and 100), so a wording change must touch all four literals.
        achievementChallenge10 = "spiele die Herausford-\nerungslevel 10 mal";
        achievementChallenge25 = "spiele die Herausford-\nerungslevel 25 mal";
        achievementChallenge50 = "spiele die Herausford-\nerungslevel 50 mal";
        achievementChallenge100 = "spiele die Herausford-\nerungslevel 100 mal";
        // The counts in these strings, 1000 taps and 100 shakes, are plain text. Nothing in this
        // class ties them to a counter, so the figures the player reads change only by editing the
        // literals themselves.
        achievementTap1000 = "1000 mal antippen";
        achievementShake100 = "100 Shakes mixen";
        // The rate and share texts start with a lower-case letter. They are stored exactly as
        // written, and no case change is applied anywhere in this class.
        achievementRate = "unser Spiel bewerten";
        achievementShare = "unser Spiel teilen";
        // The coin amounts 100, 500 and 1000 appear only inside the text and the field names. Each
        // of the three purchase strings is independent of the others.
        achievementBuy100Coins = "Buy 100 coins";
        achievementBuy500Coins = "Buy 500 coins";
        achievementBuy1000Coins = "Buy 1000 coins";
        achievementEscapers = "Escapers 2026";
        // Shop items and descriptions
        developerBonusTitle = "Bonus von den\nEntwicklern";
        // Shop titles are singular. The matching item field further down holds the plural Tipps,
        // so the two fields differ in value even though they name the same kind of item.
        hintTitle = "Tipp";
        adviceTitle = "Ratschlag";
        masterTitle = "Meister";
        timeTitle = "Zeit";
        // Each pack title is its item title joined to Paket with a hyphen. The pack and item
        // fields are separate literals, so renaming an item title does not rename its pack.
        hintPackTitle = "Tipp-Paket";
        advicePackTitle = "Ratschlag-Paket";
        masterPackTitle = "Meister-Paket";
        // This is the title of the frozen-time offer. It stands as its own field beside timeTitle
        // and does not reuse that field's text.
        frozenTimeTitle = "Eingefrorene Zeit";
        hintsItem = "Tipps";
        // adviceItem, masterItem and timeItem hold exactly the same text as adviceTitle,
        // masterTitle and timeTitle, yet they are distinct fields. Changing a title leaves the
        // matching item untouched, so both fields need editing to keep the wording consistent.
        adviceItem = "Ratschlag";
        masterItem = "Meister";
        timeItem = "Zeit";
        // Each description embeds \n, so its line breaks are fixed by the value and not by any
        // wrapping. This one splits into two lines at the embedded break.
        hintDescription = "Kleine Tipps\nzum Raum";
        adviceDescription = "Wichtige Tipps\nzur L\u00f6sung des R\u00e4tsels";
        masterDescription = "L\u00e4sst dich das Level\nunmittelbar \u00fcberspringen";
        // The text ends with the preposition um followed by a space and no amount. Whatever is
        // shown after it is not part of this string, and trimming the value would remove that
        // trailing space.
        timeDescription = "Zeitlimit\nverl\u00e4ngern um ";
        // Unlike timeDescription, this text is a complete sentence that ends without a trailing
        // space, so it is shown as is and takes no value after it.
        descInfiniteLimits = "Zeitlimit\nunbegrenzt verl\u00e4ngern";
        // The assignment continues on the next source line, but it is still a single literal. The
        // value breaks into two display lines at the embedded \n.
        allPuzzleHintsText =
            "Tipps f\u00fcr alle Puzzle-Level\nwerden sofort entsperrt.";
        allPuzzleAdvicesText =
            "Ratschl\u00e4ge f\u00fcr\nalle Puzzle-Level\nwerden sofort entsperrt.";
        // The master-pack text uses the same three-line shape as the advice text above, with
        // breaks after sofort and Puzzle-Levels.
        allPuzzleMastersText =
            "Entsperre sofort\nalle Puzzle-Levels\nauf Meister-Stufe";
        // The challenge-time text is written on one source line but still has three display lines,
        // because of its two embedded breaks.
        allChallengesTimeText = "Erh\u00f6ht Zeitlimit aller\nHerausforderungen\nunbegrenzt.";
        // Challenge descriptions
        blockKeyHintText =
            "Erhalte einen Block mit Schl\u00fcssel\naus dem Brett, indem du die\nanderen Bl\u00f6cke aus dem Weg schiebst";
        // The pipe challenge text, like the block-key text before it, is three display lines
        // joined by \n. It is written as one literal continued on the next source line, not as a
        // concatenation.
        pipesHintText =
            "Drehe verschiedene Rohrst\u00fccke\nund verbinde sie, um eine\nganze Rohrleitung zu bilden";
        // This is the shortest of the challenge descriptions, with two display lines.
        ballFindText =
            "Finde die Kugel mehrere\nMale hintereinander";
        clearTilesHint =
            "Entferne alle Fliesen durch\n\u00d6ffnen von zwei identischen\nKarten bevor die Zeit abl\u00e4uft";
        // This is the failure text for a challenge room. It is assigned here with the other
        // challenge texts, although its content is a result message and not an instruction.
        challengeFailedHint =
            "Flucht aus dem\nHerausforderungs-Raum\nmisslungen";
        // tapHereText is declared first in the challenge group but assigned last. Each assignment
        // stands alone, so the order changes nothing.
        tapHereText = "Hier\nantippen";
        // Each row is {title, walkthrough}, and \n in either part sets fixed display breaks. Rows
        // whose two cells both read tutorial or challenge are placeholders. At first, challenge
        // rows recur every fifth row, but later runs between them are longer, so row positions
        // cannot be derived from a fixed stride. A title split over several concatenated lines
        // must end with a comma before its walkthrough. A comma used in place of a plus would give
        // that row three elements. Walkthroughs state their own arithmetic, for example (6 + 8) *
        // 10 + 5 = 145, so changing a code also means updating the formula beside it.
        levelHints = new String[][]{
           {"tutorial", "tutorial"},
           {"Bild", "Die Mona Lisa\nantippen und\nden Schl\u00fcssel nehmen"},
           {"tutorial", "tutorial"},
           {"tutorial", "tutorial"},
           {"tutorial", "tutorial"},
           {"Fluchtplan", "Fluchtplan verwenden"},
           {"Betonbl\u00f6cke", "Betonbl\u00f6cke aus\ndem Bild wischen"},
           {"Ventile", "1.Linkes Ventil halten,\n" +
                   "bis sich das Tor \u00f6ffnet\n" +
                   "2.Rechtes Ventil halten,\n" +
                   "bis die T\u00fcr sich \u00f6ffnet"},
           {"Brechstange,\n2 Schl\u00fcssel", "1.Brechstange aufheben und\n" +
                   "f\u00fcr Schloss verwenden\n" +
                   "2.Auf Bild tippen\n" +
                   "3.Schl\u00fcssel besorgen und bei\n" +
                   "irgendeinem Schloss\n" +
                   "verwenden\n" +
                   "4.Bodenfliese schieben\n" +
                   "5.Schl\u00fcssel besorgen und\n" +
                   "f\u00fcr Schloss verwenden"},
           {"challenge", "challenge"},
           {"Metallplatte", "1.Metallplatte im Boden schieben\n" +
                   "2.Die Zahl 729 in die\n" +
                   "Zellen an der T\u00fcr eintragen"},
           {"Eimer,\nWasser", "1.Einen leeren Eimer nehmen\n" +
                   "und bei Wasserhahn\n" +
                   "2.Verwenden wassereimer\n" +
                   "mit Flasche\n" +
                   "3.Verwenden 1-2 mal\n" +
                   "wiederholen.\n" +
                   "4.Einen Schl\u00fcssel besorgen\n" +
                   "und f\u00fcr T\u00fcr verwenden"},
           {"LichterSequenz", "1.\u00d6llampe antippen\n" +
                   "2.Kerzenhalter antippen\n" +
                   "3.Kerzenleuchter antippen\n" +
                   "4.Kerzen antippen"},
           {"Kugel-Sequenz", "Kugeln in korrekter\n" +
                   "Reihenfolge antippen.\n" +
                   "Von links nach rechts:\n" +
                   "4 2 5 3 1"},
           {"challenge", "challenge"},
           {"Kerzengr\u00f6\u00dfe", "1. Zahlen unter den Kerzen\n" +
                   "gem\u00e4\u00df der Kerzengr\u00f6\u00dfe\n" +
                   "einstellen\n" +
                   "2. 1,2,3,4,5 f\u00fcr die obere Reihe\n" +
                   "und 15, 11, 13, 12, 14\n" +
                   "f\u00fcr die untere Reihe"},
           {"Kerzen,\nKreuz", "1.Kerzen antippen, um\n" +
                   "einen Raum zu beleuchten\n" +
                   "2.Kreuz nehmen und\n" +
                   "f\u00fcr Geister verwenden"},
           {"Morgen", "1.Minutenpfeil antippen\n" +
                   "und auf 9 Uhr drehen\n" +
                   "2.Bodenfliese schieben\n" +
                   "und Schl\u00fcssel nehmen\n" +
                   "3.Schl\u00fcssel f\u00fcr T\u00fcr verwenden"},
           {"Winkel", "Sequenz:\n" +
                   "3 oben, 7, 2, 5, 8"},
           {"challenge", "challenge"},
           {"Pfeile,\nRunde Kn\u00f6pfe", "1.Auf runde Kn\u00f6pfe tippen\n" +
                   "gem\u00e4\u00df der Pfeile an der Wand\n" +
                   "2.Sequenz: oben-links,\n" +
                   "mitte-links, mitte-rechts,\n" +
                   "mitte-rechts, unten-rechts,\n" +
                   "unten-links, oben-rechts,\n" +
                   "mitte-links, mitte-rechts"},
           {"Synchro-Uhren", "1.In der richtigen Reihenfolge\n" +
                   "auf ndie Uhren tippen,\n" +
                   "um sie zu synchronisieren.\n" +
                   "2.Auf gro\u00dfe Uhren tippen.\n" +
                   "3.Auf mittlere Uhren tippen.\n" +
                   "4.Auf kleine Uhren tippen."},
           {"Kiste, K\u00e4fer,\nLappen", "1.Kiste wischen und\n" +
                   "Insektengift nehmen.\n" +
                   "2.Gift auf alle\n" +
                   "Insekten anwenden.\n" +
                   "3.Lappen nehmen\n" +
                   "und ausw\u00e4hlen.\n" +
                   "4.Antippen und Finger \u00fcber\n" +
                   "die T\u00fcr bwegen, bis das\n" +
                   "Spinnennetz verschwindet"},
           {"Messer,\nZahnr\u00e4der", "1.Messer aufheben und f\u00fcr\n" +
                   "Gras am Boden verwenden\n" +
                   "2.Zahnraddrehung entsprechend\n" +
                   "der Zahlen auf der\n" +
                   "Messuhr einstellen\n" +
                   "3.F\u00fcr rotes Zahnrad 3 Uhr,\n" +
                   "f\u00fcr blaues Zahnrad 5 Uhr und\n" +
                   "f\u00fcr gr\u00fcnes Zahnrad\n" +
                   "10 Uhr einstellen"},
           {"challenge", "challenge"},
           {"Puzzle,\nRechteck", "1.Puzzleteile an\n" +
                   "richtige Stellen legen\n" +
                   "2. 5x7 Rechteck sammeln"},
           {"Hammer,\nBetonblock", "1.Hammer antippen, den\n" +
                   "der fliegende Geist h\u00e4lt\n" +
                   "2.Hammer f\u00fcr\n" +
                   "3 Gl\u00e4ser verwenden\n" +
                   "3.Hammer f\u00fcr\n" +
                   "Betonblock verwenden,\n" +
                   "bis er in zwei Teile bricht\n" +
                   "4.Blockteile aus\n" +
                   "dem Bild wischen"},
           {"Vier Zeilen", "Punkte in richtiger\n" +
                   "Reihenfolge verbinden.\n" +
                   "Sequenz - [Zeile, Spalte]:\n" +
                   "[4, 1], [4, 5], [1, 2],\n" +
                   "[4, 2], [1, 5]"},
           {"Spinnen,\nkeine Kreuzungen", "1.Spinne antippen, um sie auf\n" +
                   "die gegen\u00fcberliegende Seite zu\n" +
                   "ziehen, ohne \u00dcberkreuzungen.\n" +
                   "2.Linke Spinne nach\n" +
                   "oben bewegen.\n" +
                   "3.Rechte Spinne\n" +
                   "nach unten bewegen.\n" +
                   "4.Untere Spinne\n" +
                   "nach links bewegen.\n" +
                   "5.Obere Spinne\n" +
                   "nach rechts bewegen."},
           {"challenge", "challenge"},
           {"Echse", "1.Auf K\u00e4fig tippen.\n" +
                   "2.Mehrmals auf Echse tippen,\n" +
                   "bis sie aus dem Bild l\u00e4uft\n" +
                   "3.Ger\u00e4t schwenken\n" +
                   "4.Schl\u00fcssel nehmen\n" +
                   "und T\u00fcr \u00f6ffnen"},
           {"Hier reiben", "Finger \u00fcber den Bildschirm\n" +
                   "tippen und bewegen, bis die\n" +
                   "Temperatur unter +10 liegt"},
           {"Buch,\nCode", "1.Buch antippen und Bilder\n" +
                   "finden, die den Zahlen\n" +
                   "entsprechen: 1, 5, 7, 9, 0\n" +
                   "2.Auf offenes Buch tippen\n" +
                   "und es schlie\u00dfen\n" +
                   "3.Gefundene B\u00fccher in\n" +
                   "der richtigen Reihenfolge\n" +
                   "antippen."},
           {"Den Pfeilen\nfolgen", "1.Aus Zellen mit gr\u00fcnem\n" +
                   "Hintergrund tippen\n" +
                   "2.Der Pfeilrichtung folgen und\n" +
                   "die Zellen antippen.\n" +
                   "Jeder Pfeil in der Zelle\n" +
                   "entspricht einem Schritt"},
           {"challenge", "challenge"},
           {"R\u00f6mische\nZahlen", "Die folgenden Werte als\n" +
                   "Linien einsetzen. Von oben:\n" +
                   "XXIX, XXII, XXXI, XIII"},
           {"Meine\nTiere f\u00fcttern", "Knochen zu Hund,\n" +
                   "Fliege zu Spinne,\n" +
                   "Maus zu Katze und\n" +
                   "Blut zu Fledermaus ziehen"},
           {"15 Puzzle", "Platziere die Zellen in\n" +
                   "der richtigen Reihenfolge\n" +
                   "von 1 bis 15"},
           {"Spinnen,\nFormen", "Mache die folgenden\n" +
                   "Formen aus den Spinnen:\n" +
                   "Quadrat, Rechteck, Dreieck."},
           {"challenge", "challenge"},
           {"Reihenfolge\nder Buchstaben", "Auf Buchstaben tippen.\n" +
                   "X, T, E"},
           {"Zange, Draht", "1.Betonblock nach links\n" +
                   "bewegen und Zange nehmen\n" +
                   "2.Zange zum Zerschneiden\n" +
                   "des Drahts verwenden\n" +
                   "3.Dr\u00e4hte entsprechend\n" +
                   "der Farben verbinden"},
           {"Im\nUhrzeigersinn", "Im Uhrzeigersinn auf runde\n" +
                   "Kn\u00f6pfe tippen, beginnend bei\n" +
                   "Rot. Tipp-Anzahl f\u00fcr Tasten:\n" +
                   "1, 4, 9, 3"},
           {"Formen", "1.Der Code besteht aus Anzahl\n" +
                   "der Ecken der Formen\n" +
                   "\u00fcber der T\u00fcr\n" +
                   "2.Auf folgende Zahlen tippen:\n" +
                   "0, 3, 4, 3, 0"},
           {"challenge", "challenge"},
           {"Wasser", "Schaufel aufheben und sie\n" +
                   "f\u00fcr die Erde unter einem\n" +
                   "Stein verwenden, um\n" +
                   "das Wasser wieder\n" +
                   "flie\u00dfen zu lassen"},
           {"Geschwindigkeit", "Auf Raupe, F\u00fc\u00dfe,\n" +
                   "Fahrrad, Vogel,\n" +
                   "Flugzeug, Erde tippen"},
           {"Springer", "1.Auf Springer \u00fcber\n" +
                   "der T\u00fcr tippen\n" +
                   "2.Korrekte Zahl einstellen und\n" +
                   "auf den Knopf Springer am\n" +
                   "linken Rand tippen.\n" +
                   "Korrekte Zahlen:\n" +
                   "7, 14, 5, 11"},
           {"Kerzen", "Die richtigen\n" +
                   "Kerzen ausblasen.\n" +
                   "Von links: 1, 3, 7, 9."},
           {"challenge", "challenge"},
           {"Geist fangen", "1. Kreuz aufheben\n" +
                   "2. Kreuz weiter auf den\n" +
                   "Geist verwenden und ihn\n" +
                   "so zwischen den\n" +
                   "Magiesymbolen links\n" +
                   "zu fangen\n" +
                   "3. Unteres Magieschild\n" +
                   "schnell tippen."},
           {"Klopfer", "1. Bewege den Ring nach\n" +
                   "rechts, um ihn vom Vorhang\n" +
                   "zu nehmen\n" +
                   "2. Ring aufheben und ihn\n" +
                   "am Kopf an der T\u00fcr anringen,\n" +
                   "um Klopfer zu reparieren\n" +
                   "3. Klopfer antippen"},
           {"Schraubenzieher", "1. Ornament \u00fcber\n" +
                   "der T\u00fcr antippen\n" +
                   "2. Schraubenzieher aufheben\n" +
                   "und f\u00fcr Elektrotafel\n" +
                   "verwenden\n" +
                   "3. Auf rote Kn\u00f6pfe tippen\n" +
                   "in folgender Reihenfolge:\n" +
                   "2, 4, 1, 3"},
           {"Blumen", "1. Schieber so verschieben,\n" +
                   "dass Blumenanzahl\n" +
                   "der Farbe des Schiebers\n" +
                   "entspricht\n" +
                   "2. Von oben: 6 f\u00fcr gr\u00fcn,\n" +
                   "8 f\u00fcr rot und 7 f\u00fcr blau"},
           {"challenge", "challenge"},
           {"Schwenken", "1. Ger\u00e4t schwenken, wenn\n" +
                   "der Schieber sich auf\n" +
                   "den L\u00e4rmbereich bewegt\n" +
                   "2. 5 mal wiederholen"},
           {"Gl\u00fchlampe", "1. Ger\u00e4t nach rechts\n" +
                   "neigen, um den Code\n" +
                   "f\u00fcr das rechte Panel\n" +
                   "sehen zu k\u00f6nnen\n" +
                   "2. Kn\u00f6pfe in der Reihenfolge\n" +
                   "tippen, die auf dem Boden\n" +
                   "angezeigt werden. Tippzahl\n" +
                   "f\u00fcr Kn\u00f6pfe: 4, 7, 3, 9"},
           {"Primus", "1. Auf Primusdraht tippen zum\n" +
                   "Einstecken.  2. Auf Safe tippen\n" +
                   "und 8, 1, 5, 2, 7 eingeben.\n" +
                   "3. Metallst\u00fcck nehmen und\n" +
                   "auf hei\u00dfen Primus legen\n" +
                   "4. Auf Erscheinen des Schl\u00fcssels\n" +
                   "warten.  5. Primus ausstecken und\n" +
                   "Schl\u00fcssel 2 Sekunden abk\u00fchlen\n" +
                   "lassen.  6. Schl\u00fcssel nehmen und\n" +
                   "f\u00fcr T\u00fcr verwenden"},
           {"Das Ger\u00e4t\nneigen", "1. Ger\u00e4t neigen,\n" +
                   "um Kn\u00f6pfe mittels\n" +
                   "der sich bewegenden Kugeln\n" +
                   "auf Boden bewegen\n" +
                   "2. Kn\u00f6pfe in der oben\n" +
                   "dargestellten Reihenfolge\n" +
                   "dr\u00fccken"},
           {"challenge", "challenge"},
           {"Frost", "1. Tap on bottles\n" +
                   "and pick up empty bottle\n" +
                   "2. Use empty bottle on crane \n" +
                   "3. Open refrigerator and put\n" +
                   "bottle with water inside\n" +
                   "4. Close refrigerator\n" +
                   "5. Repeat 1-4 couple times\n" +
                   "6. Open refrigerator\n" +
                   "and pick up a key\n" +
                   "7. Use key on door"},
           {"Books", "Open 1 and 3 scrolls\n" +
                   "in top row\n" +
                   "Open 1, 3 and 5 scrolls\n" +
                   "in bottom row"},
           {"TV", "1. Tap on blinking TV\n" +
                   "2. Match dots and maze\n" +
                   "on the floor\n" +
                   "3. Tap on dots to build\n" +
                   "a path to the exit from maze"},
           {"Shapes", "Tap on red button when\n" +
                   "ball moves in specific cell.\n" +
                   "Correct cells - [row, column]:\n" +
                   "[2, 1], [4, 2], [4, 3],\n" +
                   "[1, 3], [2, 4]"},
           {"challenge", "challenge"},
           {"Maze", "Tap on arrows to build\n" +
                   "a path to the exit from maze.\n" +
                   "Correct arrows: right, top,\n" +
                   "left, top, right, bottom"},
           {"Seven", "Set the circles so that \n" +
                   "sum of numbers of connected\n" +
                   "circles is equal to 7.\n" +
                   "Tap on circles the following\n" +
                   "number of times:\n" +
                   "1, 2 for top row,\n" +
                   "2, 1, 3 for middle row\n" +
                   "and 0, 1 for bottom row"},
           {"Sand", "Tap on arrows to open safe.\n" +
                   "5 times left, 4 times right,\n" +
                   "3 times left, 1 time right,\n" +
                   "4 times left"},
           {"Division", "Set the scull in following\n" +
                   "cells - [row, column]:\n" +
                   " [1, 1], [1, 3], [1, 4], [2, 1]\n" +
                   "  [2, 2], [2, 5], [3, 3], [3, 4],\n" +
                   " [4, 1], [4, 5], [5, 3], [5, 4]"},
           {"challenge", "challenge"},
           {"Listen", "Pick up stethoscope and use it\n" +
                   "on arrows to open a safe.\n" +
                   "3 times left, 5 times right,\n" +
                   "1 time left, 8 times right,\n" +
                   "2 times left."},
           {"Mirror", "1.Pick up ice and use it on pot\n" +
                   "2.Move mirror to the left\n" +
                   "and set it above the pot\n" +
                   "3.Pick up axe and\n" +
                   "use it on box 9 times\n" +
                   "4.Move firewood below the pot\n" +
                   "5.Pick up torch and\n" +
                   "use it on firewood\n" +
                   "6.Input 4185 in cells\n" +
                   "at the ceiling."},
           {"Pipe", "1. Remove pipe from\n" +
                   "the water by moving it\n" +
                   "left and right\n" +
                   "2.Pick up key and\n" +
                   "use it on door"},
           {"Light all\nlamps", "Tap and hold red button\n" +
                   "to accumulate rotation power\n" +
                   "displayed at indicator.\n" +
                   "Correct power values:\n" +
                   "5, 10, 8, 7, 1, 6, 9, 2, 9, 7, 10, 6 "},
           {"challenge", "challenge"},
           {"Ring", "1.Pick up screwdriver and use it\n" +
                   "on picture to remove picture\n" +
                   "2.Pick up ring and connect\n" +
                   "it to rope ending\n" +
                   "3.Tap on ring and\n" +
                   "pull the rope down\n" +
                   "4.Fasten the rope to\n" +
                   "a hook at the door\n" +
                   "5.Pick up key and\n" +
                   "use it on keyhole"},
           {"Sign", "1.Tap on book to open it\n" +
                   "2.Tap on all signs that\n" +
                   "contain circle with the dot\n" +
                   "3.Pick up fur coat and\n" +
                   "use in on bicycle\n" +
                   "4.Pick up doll and\n" +
                   "use it on ghost"},
           {"Stones", "1.Pick up diamonds and set it\n" +
                   "in the sockets in correct order:\n" +
                   "(Blue, Red, Green),\n" +
                   "(Blue, Green, Red),\n" +
                   "(Green, Blue, Red),\n" +
                   "(Green, Red, Blue)\n" +
                   "2.Pick up stone and\n" +
                   "put it in the bowl\n" +
                   "3.Put all diamonds to the bowl."},
           {"Turn the\npages", "1. Shake your device and tap\n" +
                   "on fallen book to open it\n" +
                   "2.Tap on pages to flip\n" +
                   "in correct order:\n" +
                   "right, right, left, right, left\n" +
                   "3.Shake you device\n" +
                   "4.Tap on buttons at the door\n" +
                   "in order shown in the book"},
           {"challenge", "challenge"},
           {"Stone", "1.Tap on magic table at the right\n" +
                   "2.Tap on correct signs to make\n" +
                   "a spell and move items\n" +
                   "3.Skull - [row, column] :\n" +
                   "[2, 1], [1, 2], [4, 3], [3, 1], [5, 2]\n" +
                   "4.Broom:[3, 3],[1, 1],\n" +
                   "[4, 2],[2, 3],[5, 2] \n" +
                   "5.Cap:[4, 3],[3, 3],[2, 1],[1, 1],[5, 2]\n" +
                   "6.Stone:[1, 2],[2, 3],[3, 1],\n" +
                   "[4,2],[5, 3]"},
           {"Coin", "1.Pick up screwdriver and crowbar\n" +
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
           {"Match\ncorners", "Tap on top-left valve 10 times,\n" +
                   "top-right 3 times,\n" +
                   "bottom-right 1 time\n" +
                   "and bottom-left 9 times"},
           {"Equality", "Tap on round buttons\n" +
                   "to set 31 on both\n" +
                   "sides of equality"},
           {"challenge", "challenge"},
           {"360 degrees", "Input 1539 in\n" +
                   "cells on the door"},
           {"Number\nof lines", "Move 3-lines ball\n" +
                   "to the top place,\n" +
                   "5-lines ball to middle-left,\n" +
                   "6-lines ball\n" +
                   "to the middle-right,\n" +
                   "4-lines ball to the bottom-left,\n" +
                   "2-lines ball to\n" +
                   "the bottom-right place"},
           {"Opposite", "Tap on following cells\n" +
                   "[row, column]:\n" +
                   "[4, 2], [2, 1], [1, 2],\n" +
                   "[4, 1], [1, 1], [4, 2],\n" +
                   "[2, 2]"},
           {"Chairs,\nPicture", "Turn your device\n" +
                   "upside down and\n" +
                   "tap on the door"},
           {"challenge", "challenge"},
           {"Back and forth", "1.Tap on switch that\n" +
                   "turn on the light\n" +
                   "2.Tap on switch that\n" +
                   "turn off the light\n" +
                   "3.Repeat 1-2 until\n" +
                   "all switches disappear"},
           {"Colors", "Tap on buttons in\n" +
                   "following order:\n" +
                   "white, red, yellow,\n" +
                   "green, \"chameleon\", blue"},
           {"Occupied!", "Tap on door lock\n" +
                   "and handle until\n" +
                   "they fall on floor"},
           {"99", "Tap on\n" +
                   "following numbers:\n" +
                   "9, 6, 3, 9, 3, 2, 9, 6, 3"},
           {"challenge", "challenge"},
           {"Leaky bucket", "1.Pick up bucket and\n" +
                   "put it under water faucet\n" +
                   "2.Tap on valve\n" +
                   "3.Close the hole in the\n" +
                   "bucket until key appears\n" +
                   "4.Pick up key and\n" +
                   "use it on the door"},
           {"Rope", "1.Pick up scissors and\n" +
                   "use it on ropes on the ceiling\n" +
                   "2.Pick up handle\n" +
                   "and use it on winch\n" +
                   "3.Use rope on winch and\n" +
                   "then on hook at the block\n" +
                   "4.Rotate winch handle\n" +
                   "until key appears\n" +
                   "5.Pick up key and\n" +
                   "use it on the door"},
           {"Path", "Tap on following cells\n" +
                   "[row, column]:\n" +
                   "[1, 3], [6, 3], [0, 4], [6, 4]"},
           {"Chemistry", "Tap on following\n" +
                   "chemical elements:\n" +
                   "O, O, H, H, O, C, O, O"},
           {"challenge", "challenge"},
           {"Size of the\nbubbles", "1. Shake your device\n" +
                   "2. Tap on the bubbles\n" +
                   "in the order that\n" +
                   "specified above the door"},
           {"Valves", "Tap on valves in \n" +
                   "correct sequence.\n" +
                   "From left to right: 3, 5,\n" +
                   "3, 4, 2, 1, 4, 4, 3, 1"},
           {"Weight", "1. Put bags with weight 2\n" +
                   "on one scale\n" +
                   "2. Put remaining bags\n" +
                   "on another scale"},
           {"Order of\nappearance", "1. Tap on yellow circle\n" +
                   "2. Tap on red circles\n" +
                   "in order of appearance"},
           {"challenge", "challenge"},
           {"Chains", "Tap on levers in\n" +
                   "correct order: 5 times left,\n" +
                   "3 times right, 6 times left,\n" +
                   "4 times right, 3 times left"},
           {"Find a ghost", "1. Move navigator device\n" +
                   "on screen until ghost\n" +
                   "appears\n" +
                   "2. Pick up rifle and use it\n" +
                   "on ghost"},
           {"Color of apples", "Input 463 in cells\n" +
                   "above the door"},
           {"Mask", "Input 13495 in cells\n" +
                   "to the right of the door"},
           {"challenge", "challenge"},
           {"Arrows", "Tap on following numbers:\n" +
                   "6, 33, 37, 48, 13, 61, 20, 50,\n" +
                   "74, 2, 71, 5, 3, 83, 81, 95"},
           {"Number of\nthe balls", "Input 224456 in\n" +
                   "cells above the door"},
           {"Water", "Tap on water then tap\n" +
                   "on any container with animal\n" +
                   "to fill one mark.\n" +
                   "Fill one mark for mouse,\n" +
                   "two for cat, three for\n" +
                   "dog and four for elephant"},
           {"Stone", "Input 47892 in\n" +
                   "cells above the door"},
           {"challenge", "challenge"},
           {"Tilt\nyour device", "1.Tilt your device left\n" +
                   "then tilt right\n" +
                   "2.Adjusts corks\n" +
                   "under the tubes\n" +
                   "3.Lift corks and plug tubes"},
           {"Light\nall bulbs", "Tap on bulbs in correct order -\n" +
                   "[row, column]: [1, 1], [3, 3],\n" +
                   "[2, 2], [1,3], [3,1]"},
           {"Connect\nspheres", "Connect spheres of equal\n" +
                   "size with the lines.\n" +
                   "You can draw a line\n" +
                   "from a sphere that\n" +
                   "has no lines yet,\n" +
                   "to another one."},
           {"Marks\non the doors", "Tap on red circles following\n" +
                   "number of times.\n" +
                   "From left to right:\n" +
                   "35, 15, 26, 7"},
           {"challenge", "challenge"},
           {"Path", "Tap on cells following number\n" +
                   "of times. From left to right:\n" +
                   "1st row - 3, 3, 3, 2.\n" +
                   "2nd row - 1, 2, 3, 1.\n" +
                   "3rd row - 1, 3, 3, 3.\n" +
                   "4th row - 2, 0, 2, 1"},
           {"27", "Input 272754\n" +
                   "in code panel"},
           {"Tilt\nyour device", "1.Pick up the crowbar and\n" +
                   "open the sewer grate\n" +
                   "2.Tilt your device to\n" +
                   "the right to roll the\n" +
                   "ball into the sewer\n" +
                   "3.Tilt your device to the\n" +
                   "left until ball presses\n" +
                   "the red button."},
           {"L", "Move the knight chess piece\n" +
                   "around the board and\n" +
                   "turn all of the squares\n" +
                   "to the green color.\n" +
                   "It can move in an L shape."},
           {"challenge", "challenge"},
           {"Clock", "Input 0030"},
           {"Remove\nall pieces", "Tap on buttons in\n" +
                   "following order:\n" +
                   "+3, +3, -2,\n" +
                   "+3, -2, +3"},
           {"It opens\na door", "Tap on letters on\n" +
                   "the door to spell\n" +
                   "\"KEY\""},
           {"Balloon", "1.Pick up the red balloon on\n" +
                   "the ground and put it on\n" +
                   "the end of the red tube\n" +
                   "2.Repeatable tap the pump\n" +
                   "to inflate the balloon\n" +
                   "until the balloon\n" +
                   "comes off and floats to\n" +
                   "press the button."},
           {"challenge", "challenge"},
           {"Tap\nSequence", "1.Tap the cups in the order\n" +
                   "shown by the numbers\n" +
                   "above the door.\n" +
                   "2.Pick up the key\n" +
                   "and use it on the door."},
           {"From left\nto right", "1.Pick up the water bucket\n" +
                   "and put it into the tube.\n" +
                   "2.Tilt your device to the right\n" +
                   "to make the ball move to\n" +
                   "the right side.\n" +
                   "3.Pick up the bucket again\n" +
                   "and use it on the water\n" +
                   "to remove it."},
           {"Tower\nof Hanoi", "Move the weights\n" +
                   "in this order:\n" +
                   "1 to 2, 1 to 3, 2 to 3,\n" +
                   "1 to 2, 3 to 1, 3 to 2,\n" +
                   "1 to 2, 1 to 3, 2 to 3,\n" +
                   "2 to 1, 3 to 1, 2 to 3,\n" +
                   "1 to 2, 1 to 3, 2 to 3"},
           {"Animal\nnames", "Spell the name of each\n" +
                   "animal under the door:\n" +
                   "BEAR, CRAB, DUCK,\n" +
                   "FISH, FROG, LION"},
           {"challenge", "challenge"},
           {"Corners", "Make each arrow point in\n" +
                   "the direction of where\n" +
                   "the 1 is in relation\n" +
                   "to the 2.\n" +
                   "Red = Up, Yellow = Left,\n" +
                   "Green = Right, Blue = Down"},
           {"Number\nof keys", "Tap the colored circle when\n" +
                   "the number that appears\n" +
                   "matches the number\n" +
                   "of keys of that color.\n" +
                   "Tap Red when it shows 4.\n" +
                   "Tap Yellow when it shows 0.\n" +
                   "Tap Green when it shows 5.\n" +
                   "Tap Blue when it shows 3."},
           {"30 degrees", "Find out how many 30\n " +
                   "degrees the clock has\n" +
                   "to move to reach each of\n" +
                   "the degrees shown across\n" +
                   "the top of the door.\n" +
                   "Press the code: 395826"},
           {"Gear\nconnection", "Pick up the gears from the pile.\n" +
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
           {"challenge", "challenge"},
           {"X and Y", "Figure out X and Y.\n" +
                   "The patterns of 6, 5, and 4\n" +
                   "will help you\n" +
                   "figure out 3 and 2.\n" +
                   "X = 333, and Y = 22\n" +
                   "Press the keypad\n" +
                   "and enter 33322."},
           {"Lamp, Doors\n and Floor", "There are 6 and 9\n" +
                   "on the lamp.\n" +
                   "There is an 88\n" +
                   "on the door handles.\n" +
                   "There is II on the floor\n" +
                   "mat which is 2\n" +
                   "in roman numerals\n" +
                   "Press the keypad\n" +
                   "and enter 69882"},
           {"4 for 8,\n4 for 5", "Move the water\n" +
                   "the following way:\n" +
                   "8 to 5 (3 0 5)\n" +
                   "5 to 3 (3 3 2)\n" +
                   "3 to 8 (6 0 2)\n" +
                   "5 to 3 (6 2 0)\n" +
                   "8 to 5 (1 2 5)\n" +
                   "5 to 3 (1 3 4)\n" +
                   "3 to 8 (4 0 4)"},
           {"Domino\nconnection", "The dominos numbers\n" +
                   "depend on what number\n" +
                   "it is touching on\n" +
                   "the other domino.\n" +
                   "The top domino is 5 and 2.\n" +
                   "The bottom domino is 2 and 6.\n" +
                   "Press the keypad\n" +
                   "and enter 5226."},
           {"challenge", "challenge"},
           {"Restore\nthe statue", "Shake your device until\n" +
                   "the body of the statue\n" +
                   "comes out. Drag the\n" +
                   "statue's body all the way\n" +
                   "up to the head."},
           {"Break the lock", "Pick up the saw on the right\n" +
                   "bottom corner of the floor\n" +
                   "and put it on the lock.\n" +
                   "Drag the saw left and right\n" +
                   "until the door opens."},
           {"Fill the spots\non the door", "Tilt your device to the left\n" +
                   "and a ball will roll down.\n" +
                   "Pick it up and use it on the\n" +
                   "painting to break it. Pick up\n" +
                   "the glass shards and put\n" +
                   "them onto the door\n" +
                   "in the correct spots."},
           {"Hidden digits", "Drag away all the square\n" +
                   "metal panels from both sides\n" +
                   "of the door until you see\n" +
                   "the two hidden digits.\n" +
                   "Press the keypad and\n" +
                   "enter 4638."},
           {"challenge", "challenge"},
           {"Arrange\nthe lamps", "Each lamp at the top of room\n" +
                   "can go down 5 times. Look at\n" +
                   "the ground to see how to\n" +
                   "arrange the lamp. From left\n" +
                   "to right, press each lamp the\n" +
                   "following times: 1st - 2 times;\n" +
                   "2nd - 0; 3rd - 3; 4th - 1;\n" +
                   "5th - 4; 6th - 5; 7th - 2 times"},
           {"Height", "Press the pictures in this\n" +
                   "order: Fish, Boat, Person,\n" +
                   "Bird, Plane, Moon."},
           {"Diagonal", "From each question mark,\n" +
                   "look at the numbers going\n" +
                   "diagonal and you'll see that\n" +
                   "the same numbers make\n" +
                   "a diagonal line.\n" +
                   "Put in the code: 53124"},
           {"Positioning", "Put 1 silver dot on the\n" +
                   "top blue dot, with the red line\n" +
                   "going down to 1 silver dot\n" +
                   "on the far bottom blue dot,\n" +
                   "and finally the red line going\n" +
                   "right to the last silver dot\n" +
                   "on the right blue dot."},
           {"challenge", "challenge"},
           {"Stripes", "Press each of the 3 boxes with\n" +
                   "a yellow line and white lines,\n" +
                   "then count the number of\n" +
                   "white lines in each.\n" +
                   "Top left = 14, Bottom left = 11,\n" +
                   "Right = 17. Press the keypad\n" +
                   "and enter 17141117"},
           {"Clock", "Tap each arrow so\n" +
                   "that they face in the\n " +
                   "correct direction.\n" +
                   "17 = 5 taps, 13 = 1 tap,\n" +
                   "29 = 5 taps, 9 = 9 taps,\n" +
                   "54 = 6 taps, 32 = 8 taps"},
           {"Different\nsymbols", "Look at all the\n" +
                   "symbols on the door.\n" +
                   "Find the symbols that\n" +
                   "don't exist and put\n" +
                   "them into the squares.\n" +
                   "Index numbers of symbols:\n" +
                   "5, 12, 14, 17, 19, 22"},
           {"Find\nthe key", "Tap the top left\n" +
                   "corner box once.\n" +
                   "Then tap it again,\n" +
                   "and take the key\n" +
                   "to use on the door."},
           {"challenge", "challenge"},
           {"Color\nSequence", "Fill the empty orbs with\n" +
                   "the colors in the order\n" +
                   "shown by the steps.\n" +
                   "Starting from bottom\n" +
                   "going up and to the right,\n" +
                   "order is: red, yellow,\n" +
                   "green, white, blue,\n" +
                   "red, yellow, green,\n" +
                   "white, blue"},
           {"Addition\nSequence", "Follow the red lines\n" +
                   "and add either +2\n" +
                   "or +1. Code:\n" +
                   "2, 3, 5, 7, 8, 10, 11, 12"},
           {"Weight", "Put the items in order of\n" +
                   "heaviest (lowest)\n" +
                   "to lightest (highest).\n" +
                   "From top to bottom : Feather,\n" +
                   "Teddy Bear, Bottle,\n" +
                   "Basket, Weight, Stove."},
           {"Touch\nthe Button", "1.Drag the box and place it\n" +
                   "underneath the red button.\n" +
                   "2.Hold the water faucet until\n" +
                   "the box touches the red button."},
           {"challenge", "challenge"},
           {"Turn on\nthe Light", "1.Pick up the spray can\n" +
                   "and use it all over\n" +
                   "the bar above the door.\n" +
                   "2.Turn off the light and you'll\n" +
                   "see the numbers 75 and 39.\n" +
                   "3.Turn on the light, then\n" +
                   "press the keypad and enter 7539."},
           {"Acid", "1.Take the tubes in order\n" +
                   "and put them into the jar:\n" +
                   "2 red, 1 blue, 4 green.\n" +
                   "2.Shake your device\n" +
                   "to mix the jar.\n" +
                   "3.Take empty tube and\n" +
                   "use it on the jar.\n" +
                   "4.Then use it on the lock."},
           {"Power\nof Light", "1.Pick up 3 lightbulbs\n" +
                   "from the pile.\n" +
                   "2.Put one on the far right,\n" +
                   "then pull the chain.\n" +
                   "3.Put one in the middle,\n" +
                   "then pull the chain.\n" +
                   "4.Put the last on the left."},
           {"Slide\nto unlock", "1.Slide each of the locks to the left\n" +
                   "2.Drag your finger,\n" +
                   "starting at the green dot,\n" +
                   "and draw each figure\n" +
                   "that appears on the left.\n" +
                   "1st = up, right.\n" +
                   "2nd = down, right, up,\n" +
                   "down left diagonal.\n" +
                   "3rd = left, down right diagonal,\n" +
                   "left, up right diagonal"},
           {"challenge", "challenge"},
           {"Hammer\nTime", "1.Pick up the hammer\n" +
                   "2.Use it on the\n" +
                   "door 10 times\n" +
                   "3.Tap on the tetris figures\n" +
                   "according to sequence\n" +
                   "that shown on the door\n" +
                   "(from top to bottom)"},
           {"Time to\nhang out", "Put the lamb toy,\n" +
                   "the paper bag,\n" +
                   "the can and\n" +
                   "the bottle on the hangers"},
           {"Spin\nthe Wheel!", "Spin the wheel and\n" +
                   "complete the tasks.\n" +
                   "There are: don't touch\n" +
                   "the display for 10 seconds,\n" +
                   "spin again, swipe right,\n" +
                   "shake your device,\n" +
                   "swipe up-right,\n" +
                   "tap the display 3 times,\n" +
                   "swipe left, swipe up-left"},
           {"Drop in\nthe Box", "Pick up the magic wand.\n" +
                   "Touch the display\n" +
                   "to drop some objects.\n" +
                   "Touch the box to\n" +
                   "catch a object by it.\n" +
                   "Catch only 2, 4, 6,\n" +
                   "7, 9, 12 objects."},
           {"challenge", "challenge"},
           {"Watch the\nFire Burn", "1.Pick up the match\n" +
                   "2.Tap the left brown\n" +
                   "panel to strike the match\n" +
                   "3.Tap the fuzes to light them\n" +
                   "4.Watch the speeds of\n" +
                   "burning of the fuzes.\n" +
                   "5.Input the code:\n" +
                   "7, 13, 11, 27, 19, 3"},
           {"Rotate\nthe Handle", "1.Pick up the hammer\n" +
                   "2.Use it on the\n" +
                   "cracked tiles 3 times\n" +
                   "3.Pick up the handle\n" +
                   "and set it on the door\n" +
                   "4.Rotate the handle 2\n" +
                   "turns clockwise and release it\n" +
                   "5.Than do 5 turns clockwise,\n" +
                   "7 anticlockwise, 4 clockwise,\n" +
                   "6 clockwise"},
           {"Number of\nTurns", "Consistently set the wheel\n" +
                   "on the bolt\n" +
                   "and tap on it.\n" +
                   "From left to right\n" +
                   "and from up to down:\n" +
                   "5, 4, 10, 3, 8, 1."},
           {"Knots", "1.Tap the board\n" +
                   "above the door\n" +
                   "2.Shake your device\n" +
                   "and see the code\n" +
                   "3.Tap the wheel at the\n" +
                   "left and count number\n" +
                   "of knots at the right\n" +
                   "4.Make 6 knots and tap the bell\n" +
                   "5.Do the same\n" +
                   "with 9, 7 and 5 knots."},
           {"challenge", "challenge"},
           {"Unzip it", "1.Shake your device\n" +
                   "2.Move the handle\n" +
                   "to the slider\n" +
                   "3.Tap the slider\n" +
                   "and swipe it down\n" +
                   "4.Swipe left curtain\n" +
                   "to the left and\n" +
                   "right curtain to the right"},
           {"Steam", "Tap the fire,\n" +
                   "the saucepot, the water,\n" +
                   "the steam and the glass.\n" +
                   "Input 8972 in code panel"},
           {"Sign of\nthe Cross", "When the ghost is appear\n" +
                   "(and before it disappear)\n" +
                   "make the sign of the\n" +
                   "cross three times."},
           {"Match", "Move three layers\n" +
                   "and make them\n" +
                   "to match to\n" +
                   "each other"},
           {"challenge", "challenge"},
           {"Spin\nthe Bike", "1.Move the circle\n" +
                   "rail up to the bike\n" +
                   "2.Tap and hold the bike\n" +
                   "3.Move the rail down and\n" +
                   "turn your device upside down\n" +
                   "4.Tap and hold the bike"},
           {"Roman\nNumerals", "> and < is V,\n" +
                   "- is I and = is II,\n" +
                   "so code =\n" +
                   "7 V X V 9 I 3 II I V.\n" +
                   "Open code panel and\n" +
                   "input: 75105913215."},
           {"10 - n times", "Tap the wheel with\n" +
                   "8 handles 2 times,\n" +
                   "the wheel with\n" +
                   "6 handles 4 times,\n" +
                   "the wheel with\n" +
                   "4 handles 6 times,\n" +
                   "and the wheel with\n" +
                   "2 handles 8 times."},
           {"Tap Right\nColor", "Tap on red disks 5 times,\n" +
                   "than tap on blue disks\n" +
                   "5 times and tap on\n" +
                   "greed disks 5 times.\n" +
                   "Don't let disks of needed\n" +
                   "colors to move out\n" +
                   "of the screen."},
           {"challenge", "challenge"},
           {"Inflate\nthe Balloon", "1.Tap the box and\n" +
                   "pick up a balloon\n" +
                   "2.Set the balloon on the pump\n" +
                   "3.Tap on hold the pump.\n" +
                   "The longer you hold the\n" +
                   "button the farther the\n" +
                   "balloon will fly. Try to\n" +
                   "hit the button by a balloon."},
           {"Flag\nColors", "1.Look at the pairs of\n" +
                   "numbers above the bookshelf\n" +
                   "2.Find the flags with these\n" +
                   "coordinates in the table below\n" +
                   "3.Tap on the books,\n" +
                   "the color that matches the\n" +
                   "color of the flag.\n" +
                   "Code: blue, yellow, black, red,\n" +
                   "yellow, green, yellow, red,\n" +
                   "white, black, green, red."},
           {"Division\nWithout\nRemainder","1.Tap and hold\n"+
                  "the \"PUSH\" button\n"+
                 "2.Release on code\n"+
                 "8, 7, 11, 6"},
           {"Count entities\n"+
                 "on glass panels","1.Pick up glasses and\n"+
                 "use them on a brick.\n"+
                 "2.Use lenses on a microscope\n"+
                 "and pick it up.\n"+
                 "3.Use microscope on glass\n"+
                 "panels and count entities\n"+
                 "on each of them.\n"+
                 "4. Code is \"4 3 14 1\""},
           {"challenge", "challenge"},
           {"Right timing","Tap red button in order\n"+
                 "shown above the door.\n"+
                 "Dot means you need to tap,\n"+
                 "space - wait 1 second."},
           {"Level 197",
                 "Write \"197\"\n"+
                 "(number of this level)\n"+
                 "by vertical and horizontal\n"+
                 "sticks in the boxes\n"+
                 "above the door."},
           {"Count\nsliders steps",
                 "First slider passes its way\n"+
                 "in 6 steps, second - in 8 steps,\n"+
                 "third - 10 steps, fourth - 5 steps.\n"+
                 "There are controllers on the\n"+
                 "left of sliders, representing\n"+
                 "math operations.\n"+
                 "You need to calculate:\n"+
                 "(6 + 8) * 10 + 5.\n"+
                 "So code is 145"},
           {"The Code is\n"+
                 "in the Book",
                 "1.Pick up the metal panel\n"+
                 "2.Tap the book\n"+
                 "3.Put the panel on the\n"+
                 "page and find\n"+
                 "needed symbols\n"+
                 "4.Input code above the door.\n"+
                 "Tap on buttons\n"+
                 "11, 7, 10, 9, 3 and 6 times"},
           {"Dot near a clock -\n"+
                 "zero in a number",
                 "On the floor:\n"+
                 "1|4 = row 1 column 4 = 5|0.\n"+
                 "On the door:\n"+
                 "5|0 = tap bottom right clock 5 times.\n"+
                 "Complete code:\n"+
                 "tap bottom-right clock 5 times,\n"+
                 "tap top-left clock 7 times,\n"+
                 "tap top-right clock 8 times,\n"+
                 "tap bottom-left clock 6 times,\n"+
                 "tap top-right clock 5 times."},
           {"Wrong bill",
                 "Add prices of items\n"+
                 "that are presented\n"+
                 "on table.\n"+
                 "Input 418."},
           {"Flag",
                 "Shake your device\n"+
                 "and code will appear\n"+
                 "on flag.\n"+
                 "Input 51347."},
           {"Number\nof Seconds",
                 "Count the number of\n"+
                 "seconds in a day\n"+
                 "and multiply by 3.\n"+
                 "Open code panel\n"+
                 "and input:\n"+
                 "1459259200"},
           {"Plus\nand Minus",
                 "Tap a box with a green\n"+
                 "sign to add a number.\n"+
                 "Tap a box with a red\n"+
                 "sign to subtract the number.\n"+
                 "Tap the boxes in order:\n"+
                 "9, -6, 9, 9, 53,\n"+
                 "20, -7, 10, 30,\n"+
                 "400, -171"},
           {"challenge", "challenge"},
           {"Number\nof Light",
                 "Tap the red button\n"+
                 "to swap button colors.\n"+
                 "Tap the green button\n"+
                 "to change color of this button.\n"+
                 "Move the green button\n"+
                 "to the left 2 times,\n"+
                 "yellow to the right 4 times,\n"+
                 "black to the left 6 times,\n"+
                 "white to the right 8 times,\n"+
                 "purple to the left 10 times and\n"+
                 "blue to the right 12 times."},
           {"Crush\n"+
                 "the Egg",
                 "Tap the egg 80 times"},
           {"Turn on\n"+
                 "the Lights",
                 "1.Pick up the wires.\n"+
                 "2.Tap the searchlight socket\n"+
                 "and wait until it warms up.\n"+
                 "3.Tap the generator.\n"+
                 "4.Tap the lamp socket and wait.\n"+
                 "5.Tap the generator.\n"+
                 "6.Tap the right bulb socket and wait.\n"+
                 "7.Tap the generator.\n"+
                 "8.Tap the left bulb socket and wait.\n"+
                 "9.Tap the generator."},
           {"Big\nBurst",
                 "1.Tap and hold\n"+
                 "the pump button.\n"+
                 "2.Pick up the needle and\n"+
                 "use it on the pumped rubber.\n"+
                 "3.Pick up the propeller and\n"+
                 "set in on the window.\n"+
                 "4.Open code panel\n"+
                 "and input: 1482."},
           {"challenge", "challenge"},
           {"Box Size",
                 "1.Open the boxes by swipe\n"+
                 "in the order from\n"+
                 "the largest to the smallest.\n"+
                 "2.Pick up the key\n"+
                 "from the last box\n"+
                 "and open the door."},
           {"To the Left,\n"+
                 "to the Right",
                 "1.Tilt your device left.\n"+
                 "2.Tilt your device right.\n"+
                 "3.Do steps 1 and 2 until\n"+
                 "the door will open."},
           {"Color\nNames",
                 "There are Green,\n"+
                 "Orange and Yellow bulbs.\n"+
                 "G - 7th letter in the alphabet.\n"+
                 "O - 15th. Y - 25th.\n"+
                 "Input 7, 15 and 25\n"+
                 "in the screens below."},
           {"Count\nMoves",
                 "Count moves of the needed\n"+
                 "chess piece and make\n"+
                 "the operations shown\n"+
                 "above the chessboard.\n"+
                 "Open code panel\n"+
                 "and input: 19289"},
           {"challenge", "challenge"},
           {"Light\nSequence",
                 "You need to continue\n"+
                 "the light sequence.\n"+
                 "Tap buttons when\n"+
                 "question mark appears.\n"+
                 "Tap blue button.\n"+
                 "Tap red button.\n"+
                 "Tap yellow button."},
           {"Stop\nthe Slab",
                 "1.Shake your device.\n"+
                 "2.Pick up idol.\n"+
                 "3.Set in on the doorway.\n"+
                 "4.Tap the doorway 5 times."},
           {"Throw\n"+
                 "the Bricks",
                 "1.Tap on the square\n"+
                 "tile below the weight.\n"+
                 "2.Pick up a brick\n"+
                 "from the pile of bricks.\n"+
                 "3.Put it on the square\n"+
                 "tile below the boxes.\n"+
                 "4.Tap the weight.\n"+
                 "5.Put 2 bricks on the same\n"+
                 "place and tap the weight.\n"+
                 "6.Put 3 bricks and\n"+
                 "tap the weight."},
           {"Ice and Fire",
                 "1.Tap on the left picture\n"+
                 "2.Tap on the right picture\n"+
                 "3.Use the ice on the rock\n"+
                 "4.Use the fire on the rock\n"+
                 "5.Pick up the sword and\n"+
                 "set it above the door."},
           {"Floor",
                 "Tap the red buttons\n"+
                 "in this order:\n"+
                 "left, right, left, left,\n"+
                 "right, right, left,\n"+
                 "left, right."},
           {"Shake it",
                 "1.Shake your device\n"+
                 "2.Tap the shapes in this order:\n"+
                 "first left, second right,\n"+
                 "fourth left, seventh right,\n"+
                 "seventh left."},
           {"Up and down",
                 "Tap the numbers in\n"+
                 "this order: 11, 13,\n"+
                 "15, 13, 15, 18,\n"+
                 "21, 23, 25, 23,\n"+
                 "21, 23, 25."},
           {"Circles",
                 "Open code panel\n"+
                 "and input:\n"+
                 "012343210."},
           {"Symmetry",
                 "1.Tap the bottom\n"+
                 "right corner box\n"+
                 "2.Pick up the key\n"+
                 "and open the door."},
           {"Paths",
                 "1.Tap each of the green\n"+
                 "buttons and remember\n"+
                 "the path the box moves\n"+
                 "2.Tap the top-left box 7 times\n"+
                 "3.Tap the top-right box 7 times\n"+
                 "4.Tap the bottom-left box 7 times\n"+
                 "5.Tap the bottom-right box."},
           {"Bows\nand Arrows",
                 "1.Tap the left red button\n"+
                 "2.Tap the door buttons in\n"+
                 "this order [row, column]:\n"+
                 "[1, 1], [1, 3], [2, 2],\n"+
                 "[3, 1], [3, 2], [4, 3]\n"+
                 "3.Tap the right red button\n"+
                 "and input: [4, 1], [4, 2],\n"+
                 "[3, 3], [2, 1], [2, 2], [1, 1]\n"+
                 "4.Tap the left red button\n"+
                 "and input: [4, 3], [3, 3],\n"+
                 "[3, 1], [2, 3], [2, 2], [1, 2]."},
           {"Shapes\n"+
                 "placement",
                 "1.Tap the circle to\n"+
                 "open the code panel\n"+
                 "2.Tap the buttons\n"+
                 "in this order\n"+
                 "(start from the black line):\n"+
                 "1, 2, 3, 6, 8, 9,\n"+
                 "10, 7, 5, 4."},
           {"Shift",
                 "Tap on the door buttons\n"+
                 "in this order[row, column]:\n"+
                 "[5, 1], [2, 4], [2, 1],\n"+
                 "[5, 4], [4, 4], [4, 2],\n"+
                 "[1, 2], [1, 1]."},
           {"Move\nPattern",
                 "Tap the buttons in this order\n"+
                 "(left to right, up to down):\n"+
                 "2, 1, 3, 5, 6, 8, 7.\n"+
                 "6, 8, 7, 5, 3, 4, 2.\n"+
                 "7, 8, 6, 5, 3, 4, 2, 1.\n"+
                 "1, 3, 5, 7, 8, 6, 4, 2.\n"+
                 "1, 2, 4, 3, 5, 6, 7, 8.\n"+
                 "8, 6, 4, 2, 1, 3, 5, 7, 8.\n"+
                 "7, 8, 5, 2, 1.\n"+
                 "3, 1, 2, 4, 6, 8, 7, 5."},
           {"Degrees",
                 "1.Tap each circle and count how\n"+
                 "many taps it takes until\n"+
                 "they reset back to the start\n"+
                 "2.Divide 360 by that number\n"+
                 "to get the number of degrees\n"+
                 "each tap moves the circles\n"+
                 "3.Open code panel and\n"+
                 "input: 6012036903040."},
           {"Color",
                 "1.Pick up the mallet\n"+
                 "2.Tap on each barrel\n"+
                 "to see what color it is\n"+
                 "(From left to right:\n"+
                 "yellow, blue, red, green)\n"+
                 "3.Tap the barrels as\n"+
                 "shown above the door.\n"+
                 "The barrel order will\n"+
                 "change so keep a\n"+
                 "close eye on it."},
           {"Spear"+
                 "\nHeight",
                 "Rearrange the knights\n"+
                 "by the spear height\n"+
                 "order shown at\n"+
                 "the top of the door."}
        };

        // The Halloween table has ten rows, all real {title, walkthrough} pairs with no tutorial
        // or challenge placeholders. Several titles are joined from two literals. For example,
        // "Jack-o'\n" + "-lantern" gives a title whose second line starts with the hyphen. The
        // apostrophe inside the literal needs no escape.
        halloweenHints = new String[][]{
           {"Date",
                    "Input 10312014\n"+
                    "in code panel"},
           {"Jack-o'\n"+
                    "-lantern",
                    "1.Pick up a pumpkin and\n"+
                    "put it on the table.\n"+
                    "2.Tilt your device left\n"+
                    "and pick up the knife.\n"+
                    "3.Use the knife\n"+
                    "on the pumpkin.\n"+
                    "4.Pick up the candle and\n"+
                    "use it on the pumpkin."},
           {"Bat\n"+
                    "Sequence",
                    "Tap the bats\n"+
                    "in this order:\n"+
                    "7, 3, 5, 6, 2, 8, 4, 1\n"+
                    "(clockwise from\n"+
                    "down-left bat)."},
           {"Crush\n"+
                    "the Pumpkins",
                    "1.Put a pumpkin\n"+
                    "to the shelf.\n"+
                    "2.Shake your device.\n"+
                    "3.Do the same\n"+
                    "for other pumpkins.\n"+
                    "4.Pick up the key\n"+
                    "and open the door."},
           {"Remove\n"+
                    "the Web",
                    "1.Pick up the broom\n"+
                    "2.Remove spider webs\n"+
                    "to see some numbers.\n"+
                    "3.Open code panel\n"+
                    "and input: 67951."},
           {"Candy\n"+
                    "Sequence",
                    "1.Tap the purple candy.\n"+
                    "2.Tap the red-green candy.\n"+
                    "3.Tap the\n"+
                    "white-red-yellow candy.\n"+
                    "4.Tap the green candy."},
           {"Scare\n"+
                    "the Owl",
                    "1.Pick up the candle.\n"+
                    "2.Tap the pumpkins\n"+
                    "according to the candles size.\n"+
                    "3.Shake your device.\n"+
                    "4.Pick up the key\n"+
                    "and open the door."},
           {"Trick\n"+
                    "or Treat?",
                    "1.Tap on the bucket\n"+
                    "to pick up candies.\n"+
                    "2.Give the kids 1 blue candy,\n"+
                    "1 green, 1 azure, 1 red,\n"+
                    "1 purple and 1 yellow.\n"+
                    "3.Extra candies move\n"+
                    "back to the bucket."},
           {"Draw\n"+
                    "the Star",
                    "1.Pick up the candle.\n"+
                    "2.Tap top-center pumpkin.\n"+
                    "3.Tap right-down.\n"+
                    "4.Tap left-center.\n"+
                    "5.Tap right-center.\n"+
                    "6.Tap left-down."},
           {"Towers\n"+
                    "of Hanoi",
                    "1.Put small pumpkin to\n"+
                    "the right circle.\n"+
                    "2.Medium pumpkin\n"+
                    "to the center.\n"+
                    "3.Small to the center.\n"+
                    "4.Big to the right.\n"+
                    "5.Small to the left.\n"+
                    "6.Medium to the right.\n"+
                    "7.Small to the right."}
        };

        // The Christmas table has twenty rows in the same {title, walkthrough} form, again without
        // placeholders. Some walkthroughs derive their code from the text. In the
        // Pascal's-triangle row, the row 1 4 6 4 1 sums neighbouring pairs to give 5, 10, 10 and
        // 5, and written side by side these make the input 510105, so the arithmetic and the code
        // must change together.
        christmasHints = new String[][]{
           {"Next Year",
                    "Write 2015 by the\n"+
                    "bulbs below the door"},
           {"Stuck in\n"+
                    "the Chimney",
                    "1.Tap the fireplace\n"+
                    "2.Turn your device\n"+
                    "upside down.\n"+
                    "3.Shake it."},
           {"Build a\n"+
                    "snowman",
                    "1.Tap the pile of snowballs\n"+
                    "2.Put the snowball on the ground\n"+
                    "3.Tilt your device to\n"+
                    "the left and to the\n"+
                    "right to make the snowball bigger.\n"+
                    "4.Drag-and-drop the snowball\n"+
                    "to the left of the door\n"+
                    "5.Do the same with 2 another snowballs\n"+
                    "6.Shake your device, pick up\n"+
                    "stuff and use it on the\n"+
                    "snowballs to build a snowman\n"+
                    "7.Pick up the broom near\n"+
                    "the christmas tree and\n"+
                    "give ot to the snowman"},
           {"Without\n"+
                    "Intersections",
                    "1.Tap the house with Santa\n"+
                    "2.Move your finger from house\n"+
                    "to house in this direction:\n"+
                    "right, right, down, right,\n"+
                    "down, right, down, down,\n"+
                    "left, left, up, right,\n"+
                    "up, left, down, left,\n"+
                    "down, left, up, right,\n"+
                    "up, right, up, left,\n"+
                    "down, left, up, up"},
           {"Candy\n"+
                    "Canes",
                    "Tap on 1, 3 and\n"+
                    "4 candy canes."},
           {"Jingle\n"+
                    "Bell",
                    "1.Move the Santa's\n"+
                    "bag to the left\n"+
                    "2.Pick up the clapper\n"+
                    "3.Set it in the bell\n"+
                    "4.Shake your device to\n"+
                    "move the clapper\n"+
                    "until it makes a sound"},
           {"Number of\n"+
                    "Confetti",
                    "1.Tap the magic confetti\n"+
                    "machine and count\n"+
                    "numbers of confettis\n"+
                    "2.Tap the red heart 3 times\n"+
                    "3.Tap the green ball 7 times\n"+
                    "4.Tap the blue star 8 times."},
           {"Restart",
                    "Tap the restart button."},
           {"Pascal's\n"+
                    "Triangle",
                    "1+4=5, 4+6=10.\n"+
                    "Open code panel\n"+
                    "and input: 510105"},
           {"S = 5",
                    "1.Tap 5\n"+
                    "2.Tap 7 below it\n"+
                    "3.Tap 7 below that 7.\n"+
                    "4.Tap 1 to the right of last 7\n"+
                    "5.Tap 3 below 1."},
           {"Dress up\n"+
                    "Santa",
                    "1.Pick up the scissors, use it\n"+
                    "on the curtain, then select\n"+
                    "beard and tap the glue and the fluff\n"+
                    "2.Pick up the jacket, then\n"+
                    "select it and tap the paint,\n"+
                    "the glue and the fluff\n"+
                    "3.Tap the pile of clothes, select\n"+
                    "the pants and tap the washboard,\n"+
                    "the paint, the glue and the fluff\n"+
                    "4.Set all the items to\n"+
                    "the hanger at the right."},
           {"Star\n"+
                    "Explosion",
                    "1.Rotate the handler\n"+
                    "until the star explodes\n"+
                    "2.Pick up the key and\n"+
                    "use it on the door."},
           {"99",
                    "1.Tilt your device left\n"+
                    "2.Tilt your device right\n"+
                    "3.Input 3997\n"+
                    "below the door."},
           {"Light\n"+
                    "Sequence",
                    "1.Tap the Santa's bag\n"+
                    "to pick up candies\n"+
                    "2.Put red and blue candies\n"+
                    "in the first stocking\n"+
                    "3.Put a yellow candy in\n"+
                    "the third stocking\n"+
                    "4.Put red, green, blue,\n"+
                    "violette, orange candies\n"+
                    "in the fourth stocking."},
           {"Get the Key",
                    "1.Tap the candy\n"+
                    "cane to rotate it\n"+
                    "2.Put the candy cane\n"+
                    "into the cracks\n"+
                    "to find the key."},
           {"The Letters\n"+
                    "to Santa",
                    "1.Tap the table to\n"+
                    "see the letters to Santa\n"+
                    "2.Put the Santa toy,\n"+
                    "the penguin toy and the\n"+
                    "teddy bear in the sleigh."},
           {"Stocking\n"+
                    "Rotation",
                    "Put the stockings in the\n"+
                    "green bucket in this order:\n"+
                    "middle-left, top-right,\n"+
                    "down-middle, top-middle,\n"+
                    "down-left, and the\n"+
                    "last one stocking."},
           {"One\n"+
                    "Segment",
                    "Each symbol is\n"+
                    "missing one segment.\n"+
                    "Open code panel\n"+
                    "and input: 86798"},
           {"Morse",
                    "1.Tap the start button and\n"+
                    "watch the christmas trees lights\n"+
                    "2.Open code panel and\n"+
                    "tap the buttons in sequence:\n"+
                    "down-left, top-middle,\n"+
                    "top-right, down-middle,\n"+
                    "down-middle, top-left,\n"+
                    "down-middle, top-right,\n"+
                    "top-left, top-middle."},
           {"Christmas\n"+
                    "Mood",
                    "1.Tap the objects to change it\n"+
                    "2.Set Santa's jacket\n"+
                    "on the hanger\n"+
                    "3.Set the armchair below it\n"+
                    "4.Set the star on\n"+
                    "the christmas tree\n"+
                    "5.Set the gifts above it."}
        };
        // Hint tables keyed by 0, 1000 and 2000
        TaskHandlerMap h = new TaskHandlerMap(0);
        // Registers the main level table under key 0. These fixed numbers are the only link
        // between a pack and its table in the map, so any code reading hintsByPack has to use the
        // same values.
        h.put(0, levelHints);
        // The Halloween table goes in under 1000. Its ten rows are counted from zero inside their
        // own array, so an index into this table is independent of the main table's row numbers.
        h.put(1000, halloweenHints);
        // The Christmas table goes in under 2000, completing the three entries. Adding a pack
        // means building its array above and putting it here under a key not already used, or the
        // earlier table under that key is replaced.
        h.put(2000, christmasHints);
        // The field is assigned only after all three puts. As a result, within one thread,
        // hintsByPack goes straight from null, or from the previous call's map, to a map holding
        // all three tables. Code on that thread never finds the field pointing at a partly filled
        // map.
        hintsByPack = h;
        // Tutorial and other texts
        tapToContinueText = "Zum Fortfahren tippen";
        // The value holds a space after the second \n, before um, and ends with a trailing space
        // after the question mark. Both spaces are part of the stored text, and trimming would
        // change it.
        introText = "Du bist in einer Grusel-Villa\n" +
                "gefangen. Bist du klug genug,\n um zu entkommen? ";
        // This is the first tutorial step text. The crowbar texts and the wooden-board text that
        // follow form separate fields, one per prompt.
        crowbarPickupText = "Brechstange aufheben";
        crowbarSelectText = "Brechstange in Inventar ausw\u00e4hlen";
        tapWoodenBoardText = "Holzbrett antippen";
        // The door text is three display lines built from three concatenated literals. Each of the
        // first two ends in \n, so the break sits at the end of a piece and not at the start of
        // the next.
        doorOpenedText = "Die T\u00fcr \u00f6ffnet sich.\n" +
                "Antippen, um aus\n" +
                "dem Raum zu entkommen.";
        // The sequence \num reads like an escape but is not a Unicode one. The backslash is
        // followed by n, which makes a newline, and then by the letters um. A Unicode escape needs
        // the backslash directly before u. The \" pairs put literal double quotes around Hilfe,
        // and a bare quote there would end the literal and stop compilation.
        helpButtonHint = "Keine Ahnung,\nwie du entkommen kannst?\n" +
                "Tippe auf \"Hilfe\",\num Tipps zu bekommen.";
        // The quoted word in this text matches the value of adviceTitle, but the two are separate
        // literals. Renaming the advice title leaves this prompt mentioning the old word, so both
        // must be edited together.
        hintTypesText = "Es gibt drei Arten von Tipps:\n" +
                "vom Tipp zum Fluchtplan.\n" +
                "Auf \"Ratschlag\" tippen,\num fortzufahren.";
        // This prompt repeats the quoted advice word from the previous texts, again as an
        // independent literal. The value ends with a smiley made of a semicolon and a closing
        // parenthesis, which is stored as written.
        adviceBuyText = "Antippen, um f\u00fcr dieses\n" +
                "Level einen \"Ratschlag\"\n"+
                "zu kaufen. Es ist kostenlos ;).";
        readAdviceText = "Lies den Ratschlag genau.\n" +
                "\"Schlie\u00dfen\" antippen,\num fortzufahren.";
        // The balance-challenge prompt is four display lines joined from four literals. The last
        // line ends the value with a full stop and no trailing break.
        balanceChallengeText = "Beweise deine Balancier-K\u00fcnste.\n" +
                "Versuche, die Kugel auf dem Kamin\n" +
                "zu halten, indem du das Ger\u00e4t\n"+
                "neigst. Antippen, um zu beginnen.";
        // The shake prompt uses \num in its last piece, which, as above, gives a newline followed
        // by the letters um and not a Unicode escape. The value therefore has four display lines.
        shakeDeviceText = "Zeit zum Wedeln!\n" +
                "Versuche, dein Telefon\n"+
                "hin und her zu wedeln,\num zu sehen, was passiert.";
        // Four literals are joined here, and the third ends with a comma but no \n. Its break
        // comes from the \n at the start of the fourth piece, so Hilfe antippen, stays on the same
        // line as the preceding text and um fortzufahren starts a new one.
        likeHintsText = "Magst du unsere Tipps?\n" +
                "Versuchen wir den umfangreichsten -\n" +
                "den Fluchtplan. Hilfe antippen," +
                "\num fortzufahren.";
        // This is a single-line prompt. The word Fluchtplan also appears as a level-hint title and
        // in likeHintsText, but always as separate literals.
        tapEscapePlanText = "Auf Fluchtplan tippen.";
        // The buy prompt is two display lines. Its closing claim that the purchase is free is only
        // text, and nothing in this class sets a price.
        tapBuyText = "Auf kaufen tippen, um\n" +
                "fortzufahren. Es ist kostenlos.";
        // This is a two-line prompt. Its break comes from \num again, which means a newline
        // followed by um.
        tapBallText = "Auf die Kugel tippen,\num fortzufahren.";
        // The helper text is written in English, as is the warning that follows. It has two
        // display lines.
        helperHintText = "If you stuck, you can use Helper.\n" +
                "It instantly opens the doors.";
        // The warning is four display lines joined from four literals, each but the last ending in
        // \n.
        helperWarningText = "Use it carefully.\n" +
                "Each time it used\n" +
                "you need to wait more time\n" +
                "to use it again.";
        // These three short labels are single words with no line breaks. hintsLabel holds the same
        // word as hintsItem but remains a separate field.
        bonusLabel = "Bonus";
        dayLabel = "Tag";
        hintsLabel = "Tipps";
        // The free-pack text states the number of days, 7, only as text, in the same way that
        // adPauseText states its own 7 days. The two numbers are independent literals.
        freeHintsPackText = "Erhalte das Tipp-Paket\n" +
                "kostenlos, indem du 7\n" +
                "Tage hintereinander spielst!";
        // This field is named like an achievement and declared among the tutorial texts, yet it is
        // assigned here. Its placement has no effect on its value.
        achievementBusinessman = "Gesch\u00e4ftsmann";
        // The value begins with a space before unser. That leading space is part of the string, so
        // any text placed in front of it is separated by that space, and trimming would join the
        // words.
        shareFacebookText = " unser Spiel\n" +
                "per Facebook teilen";
        // This is an English title with no escapes or line breaks.
        escapeMansionTitle = "Escape the Mansion";
        // The shape-drawing hint is four display lines joined from four literals, with the break
        // at the end of each of the first three pieces.
        drawShapeHintText = "Beginne am roten Punkt.\n" +
                "Folge dem Pfad und\n" +
                "zeichne die Form nach.\n" +
                "Jede Ecke ist ein Stein.";
        surfaceHintText = "Hinweis auf der Oberfl\u00e4che";
        keyCanFloatHint = "Der Schl\u00fcssel kann schwimmen";
        lightThemHint = "Z\u00fcnde sie an";
        biggestAndSmallestHint = "Der Gr\u00f6\u00dfte und der Kleinste";
        exorcismNeedsLightHint = "Exorzismus braucht Licht";
        moveTimeHint = "Bewege die Zeit";
        bordersAroundDigitsHint = "Grenzen um jede Ziffer";
        // This is the longest of the one-line hint phrases, and like the others it has no embedded
        // break.
        arrowsCatchText = "Pfeile an der besonderen Stelle fangen";
        cleanUpHintText = "Was f\u00fcr ein Chaos, r\u00e4umen wir auf";
        militaryTimeHint = "Milit\u00e4rzeit";
        circleCornersHint = "Hat ein Kreis Ecken?";
        // This is the last assignment in loadTexts. After it, every field declared above holds a
        // value from this method, so this is the point where all of them stop being null.
        adPauseText = "Kauf pausiert Werbung f\u00fcr 7 Tage";
    }
}
