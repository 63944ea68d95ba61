/*
 * Assigns Spanish display texts to the static fields of StringsResources, reached through the
 * static import, so every line of init() overwrites a value that other classes read straight from
 * that class. The writes run in one fixed order. Achievement names and descriptions come first,
 * then shop item names and descriptions, then challenge-room goals. Three two-dimensional hint
 * tables and a HashMap that indexes them by integer key follow, then tutorial, bonus-dialog and
 * notification texts. No value is read, computed or checked, and the only state involved is those
 * shared statics plus the local map before it is published.
 */
package com.velnenix.escapeaction.objects;

import java.util.HashMap;

import static com.velnenix.escapeaction.objects.StringsResources.*;

/**
 * Spanish texts: init() sets each StringsResources field that has a Spanish text here.
 * MainApplication.setLanguageStrings() runs StringsResourcesEN.init() first for every language, so
 * the fields this class leaves out keep their English text.
 */
public class StringsResourcesES {

    /**
     * Straight-line code with no branches or loops; the only allocations are the three hint arrays
     * and the map. It takes no lock, so the fields change one at a time in source order. Code
     * reading them from another thread while init() runs can see a mix of previous and new texts.
     * Fields it does not name keep whatever value they held before the call. Calling it again
     * rewrites every field listed here with equal text but fresh array and map objects.
     */
    public static void init() {
        // From here to PROGRESS14_ACHIEVEMENT_NAME the rank titles contain no line break, so each
        // renders on a single line. Several share the same ending, but each is a complete literal,
        // so renaming one rank never changes another.
        TUTORIAL_ACHIEVEMENT_NAME = "Entrenado para la fuga";
        // Tier numbers in these field names run from 1 to 23 without a gap. Tier n shares its
        // number with PROGRESS{n}_ACHIEVEMENT_DESCRIPTION further down, whose room count is n
        // times 10, so this first title goes with the text quoting 10 rooms.
        PROGRESS1_ACHIEVEMENT_NAME = "Novato de la fuga";
        // Tier 2, sharing its number with the 20-room description. Nothing in this method checks
        // that rank titles differ from one another, so giving two tiers the same text would
        // compile and run without any error.
        PROGRESS2_ACHIEVEMENT_NAME = "Aprendiz de la fuga";
        // Tier 3, whose description quotes 3 × 10 = 30 rooms. At 23 characters (12 for the first
        // word, one space, then the 10 of "de la fuga") this is the longest rank title assigned
        // here.
        PROGRESS3_ACHIEVEMENT_NAME = "Principiante de la fuga";
        // Tier 4 goes with the 40-room text. The same 40 also appears in
        // UNLOCK_CHRISTMAS_DESCRIPTION, but the two literals are typed separately and nothing ties
        // one to the other.
        PROGRESS4_ACHIEVEMENT_NAME = "Aficionado de la fuga";
        // Tier 5, paired with the 50-room description.
        PROGRESS5_ACHIEVEMENT_NAME = "Profesional de la fuga";
        // Tier 6, paired with the 60-room description. Its first word is the same as the text
        // given to MASTER_GOODS_NAME, yet the two are independent literals, so changing one leaves
        // the other untouched.
        PROGRESS6_ACHIEVEMENT_NAME = "Maestro de la fuga";
        // Tier 7 is the only rank up to tier 14 built with "en" and the plural "fugas" rather than
        // "de la fuga". A search for one spelling misses the other.
        PROGRESS7_ACHIEVEMENT_NAME = "Experto en fugas";
        // Tier 8, paired with the 80-room description.
        PROGRESS8_ACHIEVEMENT_NAME = "Jefe de la fuga";
        PROGRESS9_ACHIEVEMENT_NAME = "H\u00e9roe de la fuga";
        // Tier 10, paired with the first three-digit room count, 100.
        PROGRESS10_ACHIEVEMENT_NAME = "Dios de la fuga";
        PROGRESS11_ACHIEVEMENT_NAME = "Tit\u00e1n de la fuga";
        // Tier 12, paired with the 120-room description.
        PROGRESS12_ACHIEVEMENT_NAME = "Lord de la fuga";
        PROGRESS13_ACHIEVEMENT_NAME = "Se\u00f1or de la fuga";
        // Last rank covered by the no-line-break note above. Tier 14 shares its number with the
        // 140-room description.
        PROGRESS14_ACHIEVEMENT_NAME = "Leyenda de la fuga";
        // Tier 15, whose description quotes 15 × 10 = 150 rooms. It drops the phrase ending used
        // by most earlier ranks. Since each title is its own field, no code in this method depends
        // on that ending being present.
        PROGRESS15_ACHIEVEMENT_NAME = "Chuck Norris";
        // Tier 16 returns to the "... de la fuga" form used up to tier 14 and pairs with 160
        // rooms.
        PROGRESS16_ACHIEVEMENT_NAME = "Mago de la fuga";
        // Tier 17, paired with the 170-room description.
        PROGRESS17_ACHIEVEMENT_NAME = "Hechicero de la fuga";
        // Tier 18, paired with 180 rooms. At 22 characters it is one shorter than the tier-3
        // title.
        PROGRESS18_ACHIEVEMENT_NAME = "Propietario de la fuga";
        // Tier 19 is the last rank written with "de la fuga"; tiers 20 to 23 all use other forms.
        PROGRESS19_ACHIEVEMENT_NAME = "Macarra de la fuga";
        // Tier 20, matching the 200-room description. Like tier 15 it has no shared phrase ending.
        PROGRESS20_ACHIEVEMENT_NAME = "Vladimir Putin";
        // Tier 21 pairs with 210 rooms. This title and the next two contain no "fuga" wording at
        // all, so a search for that word finds ranks only up to tier 19.
        PROGRESS21_ACHIEVEMENT_NAME = "Mendigo suerte";
        // Single-word title for tier 22, paired with 220 rooms.
        PROGRESS22_ACHIEVEMENT_NAME = "Genio";
        // Highest numbered rank, tier 23, paired with the 230-room description. That is the
        // largest room count this method writes.
        PROGRESS23_ACHIEVEMENT_NAME = "Intocable";
        // Seasonal title outside the numbered tiers. Its description counterpart,
        // PROGRESS_HALLOWEEN1_ACHIEVEMENT_DESCRIPTION further down, contains a \n where this title
        // has none.
        PROGRESS_HALLOWEEN1_ACHIEVEMENT_NAME = "King of Pumpkin";
        // The apostrophe needs no escape inside a double-quoted Java literal; only a double quote
        // or a backslash would. Pairs with PROGRESS_CHRISTMAS1_ACHIEVEMENT_DESCRIPTION.
        PROGRESS_CHRISTMAS1_ACHIEVEMENT_NAME = "Santa's Mate";
        // The opening exclamation mark is a Unicode escape like the accented letters. Typing the
        // character directly yields the same string only if the source file's encoding is read
        // correctly.
        TIME1_ACHIEVEMENT_NAME = "\u00a1Bienvenido a bordo!";
        // Second of three time-played titles. Its description, TIME2_ACHIEVEMENT_DESCRIPTION,
        // states one hour.
        TIME2_ACHIEVEMENT_NAME = "Adicto";
        // Third time title, paired with the three-day description. It ends with the same "de la
        // fuga" phrase as many rank titles but is a separate field, so editing the ranks leaves it
        // unchanged.
        TIME3_ACHIEVEMENT_NAME = "Fan de la fuga";
        CHALLENGE1_ACHIEVEMENT_NAME = "Fan de los desaf\u00edos";
        // Second challenge tier, paired with the 25-play description; 21 characters long.
        CHALLENGE2_ACHIEVEMENT_NAME = "Friki de los desaf\u00edos";
        // At 25 characters this is the longest of the four challenge titles. It pairs with the
        // 50-play description.
        CHALLENGE3_ACHIEVEMENT_NAME = "Chiflado por los desaf\u00edos";
        // Top challenge tier, 21 characters. Its description quotes 100 plays, the largest of the
        // four counts.
        CHALLENGE4_ACHIEVEMENT_NAME = "Loco por los desaf\u00edos";
        // The hyphen is part of the text, not an operator. Pairs with TAP_ACHIEVEMENT_DESCRIPTION
        // and its count of one thousand taps.
        TAP_ACHIEVEMENT_NAME = "Toca-Toca";
        // Paired with SHAKE_ACHIEVEMENT_DESCRIPTION, which states 100 shakes.
        SHAKE_ACHIEVEMENT_NAME = "Barman";
        // The same word opens the tier-4 rank title. Each is a whole literal, so changing one word
        // here does not change the rank.
        RATE_ACHIEVEMENT_NAME = "Aficionado";
        // Sharing title. FACEBOOK_SHARE_ACHIEVEMENT_NAME, near the end of init(), is a separate
        // field with a different word.
        SHARE_ACHIEVEMENT_NAME = "Seguidor";
        // The three buyer titles are assigned in ascending tier order here, although their
        // declarations are scattered.
        PURCHASE1_ACHIEVEMENT_NAME = "Bronze Buyer";
        // Middle buyer tier, paired with the 500-coin description.
        PURCHASE2_ACHIEVEMENT_NAME = "Silver Buyer";
        // Top buyer tier, paired with the 1000-coin description.
        PURCHASE3_ACHIEVEMENT_NAME = "Gold Buyer";
        // One line with no \n, unlike most descriptions below. The matching title is
        // TUTORIAL_ACHIEVEMENT_NAME at the top of the method.
        TUTORIAL_ACHIEVEMENT_DESCRIPTION = "Tutorial completado";
        // These two assignments replace the empty strings the fields start with. After the first
        // call both hold real text, and a second call writes the same literals again.
        UNLOCK_HALLOWEEN_DESCRIPTION = "Resuelve 20 habitaciones";
        // Its room count, 40, is twice the 20 in UNLOCK_HALLOWEEN_DESCRIPTION. Both numbers live
        // only in these literals.
        UNLOCK_CHRISTMAS_DESCRIPTION = "Resuelve 40 habitaciones";
        // Each passed text is split by \n so the count starts the second line. For example,
        // PROGRESS1_ACHIEVEMENT_DESCRIPTION displays "Has pasado" on line one and "10 habitaciones"
        // on line two. Rewording the phrase means editing all 23 literals, since none is derived
        // from another.
        PROGRESS1_ACHIEVEMENT_DESCRIPTION = "Has pasado\n10 habitaciones";
        // Tier 1 of the room-count texts. "Has pasado" is 10 characters and "10 habitaciones" is
        // 15, with the \n between them counted as one more char, 26 in all.
        PROGRESS2_ACHIEVEMENT_DESCRIPTION = "Has pasado\n20 habitaciones";
        PROGRESS3_ACHIEVEMENT_DESCRIPTION = "Has pasado\n30 habitaciones";
        PROGRESS4_ACHIEVEMENT_DESCRIPTION = "Has pasado\n40 habitaciones";
        // Tier 5, 50 rooms. In every text of this run, the room number equals the tier number in
        // the field name times 10.
        PROGRESS5_ACHIEVEMENT_DESCRIPTION = "Has pasado\n50 habitaciones";
        PROGRESS6_ACHIEVEMENT_DESCRIPTION = "Has pasado\n60 habitaciones";
        PROGRESS7_ACHIEVEMENT_DESCRIPTION = "Has pasado\n70 habitaciones";
        PROGRESS8_ACHIEVEMENT_DESCRIPTION = "Has pasado\n80 habitaciones";
        // Tier 9, 90 rooms, the last two-digit count in this run.
        PROGRESS9_ACHIEVEMENT_DESCRIPTION = "Has pasado\n90 habitaciones";
        // From here on the count has three digits, so the second line grows from 15 to 16
        // characters: "100 " is four characters before the twelve of "habitaciones".
        PROGRESS10_ACHIEVEMENT_DESCRIPTION = "Has pasado\n100 habitaciones";
        PROGRESS11_ACHIEVEMENT_DESCRIPTION = "Has pasado\n110 habitaciones";
        // Tier 12: 12 × 10 = 120 rooms.
        PROGRESS12_ACHIEVEMENT_DESCRIPTION = "Has pasado\n120 habitaciones";
        PROGRESS13_ACHIEVEMENT_DESCRIPTION = "Has pasado\n130 habitaciones";
        PROGRESS14_ACHIEVEMENT_DESCRIPTION = "Has pasado\n140 habitaciones";
        // Tier 15, 150 rooms. Shares its number with the tier-15 title assigned near the top.
        PROGRESS15_ACHIEVEMENT_DESCRIPTION = "Has pasado\n150 habitaciones";
        PROGRESS16_ACHIEVEMENT_DESCRIPTION = "Has pasado\n160 habitaciones";
        PROGRESS17_ACHIEVEMENT_DESCRIPTION = "Has pasado\n170 habitaciones";
        // Tier 18: 18 × 10 = 180 rooms.
        PROGRESS18_ACHIEVEMENT_DESCRIPTION = "Has pasado\n180 habitaciones";
        PROGRESS19_ACHIEVEMENT_DESCRIPTION = "Has pasado\n190 habitaciones";
        // Tier 20: 20 × 10 = 200 rooms.
        PROGRESS20_ACHIEVEMENT_DESCRIPTION = "Has pasado\n200 habitaciones";
        PROGRESS21_ACHIEVEMENT_DESCRIPTION = "Has pasado\n210 habitaciones";
        PROGRESS22_ACHIEVEMENT_DESCRIPTION = "Has pasado\n220 habitaciones";
        // Last of the run at 230 rooms. No PROGRESS24 field is assigned in this method, so tier 23
        // is the highest written here.
        PROGRESS23_ACHIEVEMENT_DESCRIPTION = "Has pasado\n230 habitaciones";
        // The two pack-completion texts use the same two-line split as the room-count texts above.
        PROGRESS_HALLOWEEN1_ACHIEVEMENT_DESCRIPTION = "Halloween pack\npassed";
        // The first line, "Christmas pack", is 14 characters and the second, "passed", is 6. The
        // Halloween text above splits at the same place, after the word "pack".
        PROGRESS_CHRISTMAS1_ACHIEVEMENT_DESCRIPTION = "Christmas pack\npassed";
        // TIME1_ACHIEVEMENT_DESCRIPTION breaks its line before the count, while
        // TIME2_ACHIEVEMENT_DESCRIPTION and TIME3_ACHIEVEMENT_DESCRIPTION stay on one line. The
        // texts are therefore not uniform in height.
        TIME1_ACHIEVEMENT_DESCRIPTION = "Juega durante\n1 minutos";
        // Each of the three TIME texts states its unit as a word inside the literal: minutes,
        // hours or days. No conversion between them happens in this code.
        TIME2_ACHIEVEMENT_DESCRIPTION = "Juega 1 hora";
        TIME3_ACHIEVEMENT_DESCRIPTION = "Juega 3 d\u00edas";
        // The four challenge-count texts differ only in the number on the second line: 10, 25, 50
        // and 100. Each is a separate literal.
        CHALLENGE1_ACHIEVEMENT_DESCRIPTION = "Juega niveles con\ndesaf\u00edos 10 veces";
        // Paired with CHALLENGE2_ACHIEVEMENT_NAME. The second line reads "desafíos 25 veces", 17
        // characters with the escape counted as one.
        CHALLENGE2_ACHIEVEMENT_DESCRIPTION = "Juega niveles con\ndesaf\u00edos 25 veces";
        CHALLENGE3_ACHIEVEMENT_DESCRIPTION = "Juega niveles con\ndesaf\u00edos 50 veces";
        CHALLENGE4_ACHIEVEMENT_DESCRIPTION = "Juega niveles con\ndesaf\u00edos 100 veces";
        // The count uses a dot as thousands separator inside the literal itself. No number
        // formatting or locale rule is applied to it.
        TAP_ACHIEVEMENT_DESCRIPTION = "Toca 1.000 veces";
        // The count 100 is below one thousand, so no separator is written. Like every count here,
        // it is plain text, not a formatted number.
        SHAKE_ACHIEVEMENT_DESCRIPTION = "Agita 100 veces";
        RATE_ACHIEVEMENT_DESCRIPTION = "Punt\u00faa nuestro\njuego";
        // Same two-line shape as the rate text, differing only in the first word.
        // FACEBOOK_SHARE_ACHIEVEMENT_DESCRIPTION near the end keeps this first line and adds more
        // words to the second.
        SHARE_ACHIEVEMENT_DESCRIPTION = "Comparte nuestro\njuego";
        // The coin amounts 100, 500 and 1000 are written directly into the text, so nothing keeps
        // them in step with any price or quantity held elsewhere.
        PURCHASE1_ACHIEVEMENT_DESCRIPTION = "Buy 100 coins";
        // The middle amount, 500, is five times the first. The matching title is
        // PURCHASE2_ACHIEVEMENT_NAME.
        PURCHASE2_ACHIEVEMENT_DESCRIPTION = "Buy 500 coins";
        // The largest amount, 1000, is written as four bare digits, paired with
        // PURCHASE3_ACHIEVEMENT_NAME.
        PURCHASE3_ACHIEVEMENT_DESCRIPTION = "Buy 1000 coins";
        // Assigned between the purchase texts and its own description, so this pair does not sit
        // with the other name groups. The position has no effect, because each line is an
        // independent write.
        BERRY_KING_ACHIEVEMENT_NAME = "Escapers 2026";
        // The break after "de los" puts this bonus text on two lines, matching the two-line layout
        // of the achievement texts above it.
        BERRY_KING_ACHIEVEMENT_DESCRIPTION = "Bonus de los\ndesarrolladores";
        // From here to TIME_PACK_LABEL each label is a single line. MASTER_GOODS_NAME and
        // MASTER_PACK_LABEL get the same word, as do TIME_GOODS_NAME and TIME_PACK_LABEL, but they
        // are assigned independently.
        HINT_GOODS_NAME = "Pista";
        // Singular item word. ADVICE_PACK_LABEL below holds its plural, and the two are assigned
        // independently.
        ADVICE_GOODS_NAME = "Consejo";
        // MASTER_PACK_NAME below writes its own phrase around the plural form of this word. That
        // text is typed separately, not derived from this field.
        MASTER_GOODS_NAME = "Maestro";
        // A single word, also given to TIME_PACK_LABEL. The longer TIME_GOODS_DESCRIPTION is the
        // text that explains the item.
        TIME_GOODS_NAME = "Tiempo";
        // Pack names follow the pattern "Lote de" plus a plural noun for the hint, advice and
        // master packs.
        HINT_PACK_NAME = "Lote de pistas";
        // Second "Lote de" pack name, using the plural of the advice word.
        ADVICE_PACK_NAME = "Lote de consejos";
        // Third and last pack name with the "Lote de" prefix.
        MASTER_PACK_NAME = "Lote de maestros";
        // The time pack is the one pack name without the "Lote de" form, so that prefix cannot be
        // assumed for every pack name.
        TIME_PACK_NAME = "Tiempo congelado";
        // Plural of HINT_GOODS_NAME. The hint and advice labels are plurals, while the master and
        // time labels repeat their goods names.
        HINT_PACK_LABEL = "Pistas";
        // Plural of ADVICE_GOODS_NAME, assigned separately from it.
        ADVICE_PACK_LABEL = "Consejos";
        MASTER_PACK_LABEL = "Maestro";
        TIME_PACK_LABEL = "Tiempo";
        // Each description carries its own \n breaks. For example, HINT_GOODS_DESCRIPTION shows
        // "Ingeniosas pistas" over "sobre la habitación", so the block height changes if a break
        // is added or removed.
        HINT_GOODS_DESCRIPTION = "Ingeniosas pistas\nsobre la habitaci\u00f3n";
        // Breaks after "para", so the verb phrase continues on the second line; two lines in all.
        ADVICE_GOODS_DESCRIPTION = "Puntos clave para\nresolver el puzle";
        // Two lines of 16 and 20 characters: "Te permite pasar" and "de nivel al instante".
        MASTER_GOODS_DESCRIPTION = "Te permite pasar\nde nivel al instante";
        // Unlike the other descriptions, this literal ends with a trailing space after its last
        // word. Any text concatenated after it is therefore separated from it by that space.
        TIME_GOODS_DESCRIPTION = "Aumenta\nel l\u00edmite de tiempo en ";
        // A complete phrase that ends on a word with no trailing space. Its break falls after
        // "límite", while the other time text breaks right after "Aumenta".
        TIME_GOODS_INFINITY_DESCRIPTION = "Aumenta el l\u00edmite\nde tiempo a infinito";
        // The three pack descriptions are three lines each and end with a full stop, unlike the
        // shorter single-item descriptions above.
        HINT_PACK_DESCRIPTION = "Desbloquea pistas para\ntodos los niveles\ndel puzle al instante.";
        // Same three-line layout as HINT_PACK_DESCRIPTION, with the singular "consejo" where the
        // hint text uses the plural noun.
        ADVICE_PACK_DESCRIPTION = "Desbloquea consejo para\ntodos los niveles\ndel puzle al instante.";
        // Breaks one word later than the two texts above: "del" ends the second line, so the third
        // line is "puzle al instante." rather than "del puzle al instante.".
        MASTER_PACK_DESCRIPTION = "Desbloquea maestros para\ntodos los niveles del\npuzle al instante.";
        // This description runs to three lines. It is the longest of the shop descriptions and has
        // no trailing space.
        TIME_PACK_DESCRIPTION = "Aumenta los l\u00edmites de\ntiempo de todos los niveles\ncon desaf\u00edos a infinito.";
        // Each of these puzzle hints is two or three display lines, with breaks placed inside the
        // sentence rather than at clause boundaries.
        CHALLENGE_ROOM_5_TARGET = "Para conseguir un bloque\ncon una llave del tablero, retira\nlos dem\u00e1s bloques del camino";
        CHALLENGE_ROOM_10_TARGET = "Gira varias piezas\nde tuber\u00eda y con\u00e9ctalas para\nformar una tuber\u00eda completa";
        CHALLENGE_ROOM_15_TARGET = "Encuentra la bola\nvarias veces seguidas.";
        CHALLENGE_ROOM_20_TARGET = "Para retirar todas las\nbaldosas, abre dos cartas id\u00e9nticas\nantes de que se agote el tiempo.";
        CHALLENGE_ROOM_FAIL_MESSAGE = "No has conseguido huir\nde la habitaci\u00f3n\nde los desaf\u00edos.";
        // A one-line prompt. It contains an accented letter but no line break.
        MASTER_HINT = "Toca aqu\u00ed";
        // Each inner array literal is one row: index 0 holds the title and index 1 the step text,
        // and titles may contain \n as well. For example, HINTS[5][1] is "Utiliza
        // la fuga maestra". Rows whose two cells both read "tutorial" or "challenge" sit among the
        // real hints; in the early rows the "challenge" rows fall at indices 9, 14 and 19.
        // Inserting or deleting any row shifts the index of every later row.
        HINTS = new String[][]{{"tutorial", "tutorial"}, {"Imagen", "Toca el cuadro\nde la Mona Lisa\ny coge la llave."},
                {"tutorial", "tutorial"}, {"tutorial", "tutorial"}, {"tutorial", "tutorial"},
                {"Fuga maestra", "Utiliza la fuga maestra"},
                {"Bloques\nde cemento", "Retira los bloques\nde cemento\nde la pantalla."},
                {"V\u00e1lvulas",
                "1.Sujeta la v\u00e1lvula izquierda\nhasta que se levante la puerta\n2.Sujeta la v\u00e1lvula derecha\nhasta que se abra la puerta"},
                {"Palanca,\n2 llaves",
                "1.Coge una palanca y util\u00edzala\nen cualquier cerradura\n2.Toca el cuadro\n3.Consigue una llave y util\u00edzala\nen cualquier cerradura\n4.Barre las baldosas del suelo\n5.Consigue una llave\ny util\u00edzala en la cerradura"},
                {"challenge", "challenge"},
                {"Placa\nde metal", "1.Retira la placa\nde metal del suelo\n2.Escribe 729 en\nlas celdas de la puerta"},
                {"Cubo, Agua",
                "1.Coge un cubo vac\u00edo\ny util\u00edzalo en el grifo\n2.Utiliza el cubo\ncon agua del frasco\n3.Repite 1-2 dos veces\n4.Consigue una llave\ny util\u00edzala en la puerta"},
                {"Secuencia\nde las luces",
                "1.Toca la l\u00e1mpara\nde queroseno\n2.Toca el candelabro\n3.Toca la ara\u00f1a\n4.Toca las velas"},
                {"Secuencia\nde las esferas",
                "Toca las esferas\nen la secuencia correcta.\nDe izquierda a derecha:\n4 2 5 3 1"},
                {"challenge", "challenge"},
                {"Tama\u00f1o\nde las velas",
                "1. Coloca los n\u00fameros debajo\nde las velas seg\u00fan su tama\u00f1o\n2. 1,2,3,4,5 para la fila\nsuperior\ny 15, 11, 13, 12, 14\npara la fila inferior"},
                {"Velas, Cruz",
                "1.Toca las velas para\niluminar una habitaci\u00f3n\n2.Coge la cruz y util\u00edzala\ncon los fantasmas"},
                {"Alba",
                "1.Toca el minutero y g\u00edralo\nhasta que sean las 9:00 am\n2.Barre las baldosas del\nsuelo y recoge una llave\n3.Utiliza la llave en la puerta."},
                {"\u00c1ngulos", "Secuencia:\n3 en la parte superior,\n7, 2, 5, 8"}, {"challenge", "challenge"},
                {"Flechas,\nBotones redondos",
                "1.Toca los botones redondos\nseg\u00fan las flechas de la pared\n2.Secuencia: arriba-izquierda,\ncentro-izquierda, centro-derecha,\ncentro-derecha, abajo-derecha,\nabajo-izquierda, arriba-derecha,\ncentro-izquierda, centro-derecha"},
                {"Sincronizar\nrelojes",
                "1.Toca los relojes en el orden\ncorrecto para sincronizarlos\n2.Toca los relojes grandes\n3.Toca los relojes medianos\n4.Toca los relojes peque\u00f1os"},
                {"Caja, Bichos,\nTrapo",
                "1.Retira la caja y obt\u00e9n\nveneno para los bichos\n2.Utiliza el veneno con\ntodos los bichos\n3.Coge un trapo y selecci\u00f3nalo\n4.Toca y mueve el dedo sobre\nla puerta hasta que desaparezca\nla telara\u00f1a."},
                {"Cuchillo,\nEngranajes",
                "1.Coge el cuchillo y util\u00edzalo\ncon la hierba del suelo\n2.Establece la rotaci\u00f3n de los engranajes\ncorrespondiente a los n\u00fameros del reloj\n3.Establece las 3:00 am para el\nengranaje rojo, las 5:00 pm\npara el azul y las 10:00 pm\npara el verde."},
                {"challenge", "challenge"},
                {"Puzle,\nRect\u00e1ngulo",
                "1.Mueve las piezas del puzle\nhasta los lugares correctos\n2.Re\u00fane rect\u00e1ngulos de 5x7"},
                {"Martillo,\nBloque de cemento",
                "1.Toca el martillo que lleva\nel fantasma volador\n2.Utiliza el martillo en 3 botes\n3.Utiliza el martillo hasta\npartir el bloque\nde cemento en dos\n4.Retira de la pantalla\nlos trozos del bloque"},
                {"Cuatro l\u00edneas",
                "Conecta los puntos en\nel orden correcto.\nSecuencia - [fila, columna]:\n[4, 1], [4, 5], [1, 2],\n[4, 2], [1, 5]"},
                {"Ara\u00f1as,\nSin intersecciones",
                "1.Toca la ara\u00f1a para moverla hasta\nel lado opuesto sin cruzar las l\u00edneas\n2.Mueve la ara\u00f1a\nizquierda hasta arriba\n3.Mueve la ara\u00f1a\nderecha hasta abajo\n4.Mueve la ara\u00f1a\ninferior a la izquierda\n5.Mueve la ara\u00f1a\nsuperior a la derecha."},
                {"challenge", "challenge"},
                {"Lagartija",
                "1. Toca la jaula.\n2. Toca la lagartija varias\nveces hasta que salga\ncorriendo por la pantalla.\n3. Agita el dispositivo.\n4. Recoge la llave y abre\nla puerta."},
                {"Fr\u00f3tala", "Toca y mueve el dedo\npor la pantalla hasta que\nla temperatura baje de +10"},
                {"Libro,\nC\u00f3digo",
                "1. Toca el libro y encuentra\nim\u00e1genes que correspondan\na los n\u00fameros: 1, 5, 7, 9, 0.\n2. Toca el libro abierto\npara cerrarlo.\n3. Toca las im\u00e1genes\nencontradas en el orden\ncorrecto."},
                {"Sigue\nlas flechas",
                "1. Toca la celda con\nel fondo verde.\n2. Sigue la direcci\u00f3n de la\nflecha y sigue tocando\nlas celdas. Cada flecha de\nla celda corresponde\na un paso."},
                {"challenge", "challenge"},
                {"N\u00fameros\nromanos",
                "Establece los siguientes\nvalores para las l\u00edneas.\nDesde arriba: XXIX, XXII,\nXXXI, XIII."},
                {"Alimenta\nlas mascotas",
                "Acerca el hueso al perro,\nla mosca a la ara\u00f1a,\nel rat\u00f3n al gato y\nla sangre al murci\u00e9lago."},
                {"15 puzles", "Coloca las celdas en\nel orden correcto\ndel 1 al 15"},
                {"Ara\u00f1as,\nFormas",
                "Haz las siguientes formas\ncon las ara\u00f1as: cuadrado,\nrect\u00e1ngulo, tri\u00e1ngulo."},
                {"challenge", "challenge"}, {"Ordena\nlas letras", "Toca las letras:\nX, T, E"},
                {"Alicates,\nCables",
                "1. Mueve el bloque\nde cemento a la izquierda\ny coge los alicates.\n2. Utiliza los alicates para\ncortar los cables.\n3. Conecta los cables\npor colores."},
                {"En sentido\nhorario",
                "Toca los botones redondos\nen sentido horario\nempezando por el rojo.\nToca el recuento\nde botones: 1, 4, 9, 3."},
                {"Formas",
                "1. El c\u00f3digo es un n\u00famero\nde \u00e1ngulos en las formas\nque hay sobre la puerta.\n2. Toca los siguientes\nn\u00fameros: 0, 3, 4, 3, 0."},
                {"challenge", "challenge"},
                {"Agua",
                "Recoge la pala y \u00fasala\nen el suelo debajo de\nuna piedra para restablecer\nel caudal de agua."},
                {"Velocidad", "Toca la oruga, los pies,\nla bicicleta, el avi\u00f3n,\nla Tierra."},
                {"Caballero ",
                "1. Toca Caballero situado\nsobre la puerta.\n2. Establece el n\u00famero\ncorrecto y toca el bot\u00f3n\nCaballero del borde\nizquierdo. N\u00fameros\ncorrectos: 7, 14, 5, 11."},
                {"Velas", "Sopla para apagar\nlas velas correctas.\nEmpieza por la izquierda:\n1, 3, 7, 9"},
                {"challenge", "challenge"},
                {"Atrapa\nal fantasma",
                "1. Coge la cruz.\n2. Sigue us\u00e1ndola con\nel fantasma hasta atraparlo\nentre los signos m\u00e1gicos\nde la izquierda.\n3. Toca r\u00e1pidamente\nel signo m\u00e1gico inferior."},
                {"Aldaba",
                "1. Mueve el anillo a la derecha\ny s\u00e1calo de la cortina\nde la ventana.\n2. Coge el anillo y ac\u00f3plalo\na la cabeza de la puerta\npara reparar la aldaba.\n3. Toca la aldaba."},
                {"Destornillador",
                "1. Toca el adorno que\nhay sobre la puerta.\n2. Coge el destornillador\ny \u00fasalo en el panel el\u00e9ctrico.\n3. Toca los botones rojos\nen este orden: 2, 4, 1, 3"},
                {"Flores",
                "1. Pon el deslizador en\nla posici\u00f3n equivalente\nal n\u00famero de flores\ndel color del deslizador.\n2. Desde arriba: 6 para verde,\n8 para rojo y 7 para azul"},
                {"challenge", "challenge"},
                {"Agita",
                "1. Agita el dispositivo cuando\nel deslizador entre en\nel \u00e1rea de ruido.\n2. Hazlo 5 veces seguidas."},
                {"Luz\nde bombilla",
                "1. Inclina el dispositivo\na la derecha para ver\nel c\u00f3digo del panel.\n2. Toca los botones en\nel orden que aparece\nen el suelo. Toca el recuento\nde botones: 4, 7, 3, 9"},
                {"Hornillo",
                "1. Toca en el cable del hornillo\npara conectarlo.  2. Toca el seguro\ny escribe 8, 1, 5, 2, 7.  3. Coge\nuna pieza de metal y ponla en\nel hornillo caliente.  4. Espera\na que aparezca la llave.\n5. Desconecta el hornillo\ny espera 2 segundos a que\nse enfr\u00ede la llave. 6. Recoge\nla llave y \u00fasala en la puerta."},
                {"Inclina\nel dispositivo",
                "1. Inclina el dispositivo\ny mueve las bolas del suelo\npara pulsar los botones.\n2. P\u00falsalos en el orden que\nmuestra el panel superior."},
                {"challenge", "challenge"},
                {"Frost",
                "1. Tap on bottles\nand pick up empty bottle\n2. Use empty bottle on crane \n3. Open refrigerator and put\nbottle with water inside\n4. Close refrigerator\n5. Repeat 1-4 couple times\n6. Open refrigerator\nand pick up a key\n7. Use key on door"},
                {"Books", "Open 1 and 3 scrolls\nin top row\nOpen 1, 3 and 5 scrolls\nin bottom row"},
                {"TV",
                "1. Tap on blinking TV\n2. Match dots and maze\non the floor\n3. Tap on dots to build\na path to the exit from maze"},
                {"Shapes",
                "Tap on red button when\nball moves in specific cell.\nCorrect cells - [row, column]:\n[2, 1], [4, 2], [4, 3],\n[1, 3], [2, 4]"},
                {"challenge", "challenge"},
                {"Maze",
                "Tap on arrows to build\na path to the exit from maze.\nCorrect arrows: right, top,\nleft, top, right, bottom"},
                {"Seven",
                "Set the circles so that \nsum of numbers of connected\ncircles is equal to 7.\nTap on circles the following\nnumber of times:\n1, 2 for top row,\n2, 1, 3 for middle row\nand 0, 1 for bottom row"},
                {"Sand",
                "Tap on arrows to open safe.\n5 times left, 4 times right,\n3 times left, 1 time right,\n4 times left"},
                {"Division",
                "Set the scull in following\ncells - [row, column]:\n [1, 1], [1, 3], [1, 4], [2, 1]\n  [2, 2], [2, 5], [3, 3], [3, 4],\n [4, 1], [4, 5], [5, 3], [5, 4]"},
                {"challenge", "challenge"},
                {"Listen",
                "Pick up stethoscope and use it\non arrows to open a safe.\n3 times left, 5 times right,\n1 time left, 8 times right,\n2 times left."},
                {"Mirror",
                "1.Pick up ice and use it on pot\n2.Move mirror to the left\nand set it above the pot\n3.Pick up axe and\nuse it on box 9 times\n4.Move firewood below the pot\n5.Pick up torch and\nuse it on firewood\n6.Input 4185 in cells\nat the ceiling."},
                {"Pipe",
                "1. Remove pipe from\nthe water by moving it\nleft and right\n2.Pick up key and\nuse it on door"},
                {"Light all\nlamps",
                "Tap and hold red button\nto accumulate rotation power\ndisplayed at indicator.\nCorrect power values:\n5, 10, 8, 7, 1, 6, 9, 2, 9, 7, 10, 6 "},
                {"challenge", "challenge"},
                {"Ring",
                "1.Pick up screwdriver and use it\non picture to remove picture\n2.Pick up ring and connect\nit to rope ending\n3.Tap on ring and\npull the rope down\n4.Fasten the rope to\na hook at the door\n5.Pick up key and\nuse it on keyhole"},
                {"Sign",
                "1.Tap on book to open it\n2.Tap on all signs that\ncontain circle with the dot\n3.Pick up fur coat and\nuse in on bicycle\n4.Pick up doll and\nuse it on ghost"},
                {"Stones",
                "1.Pick up diamonds and set it\nin the sockets in correct order:\n(Blue, Red, Green),\n(Blue, Green, Red),\n(Green, Blue, Red),\n(Green, Red, Blue)\n2.Pick up stone and\nput it in the bowl\n3.Put all diamonds to the bowl."},
                {"Turn the\npages",
                "1. Shake your device and tap\non fallen book to open it\n2.Tap on pages to flip\nin correct order:\nright, right, left, right, left\n3.Shake you device\n4.Tap on buttons at the door\nin order shown in the book"},
                {"challenge", "challenge"},
                {"Stone",
                "1.Tap on magic table at the right\n2.Tap on correct signs to make\na spell and move items\n3.Skull - [row, column] :\n[2, 1], [1, 2], [4, 3], [3, 1], [5, 2]\n4.Broom:[3, 3],[1, 1],\n[4, 2],[2, 3],[5, 2] \n5.Cap:[4, 3],[3, 3],[2, 1],[1, 1],[5, 2]\n6.Stone:[1, 2],[2, 3],[3, 1],\n[4,2],[5, 3]"},
                {"Coin",
                "1.Pick up screwdriver and crowbar\n2.Use screwdriver then\ncrowbar on window\n3.Pick up magnet and\nuse it on grate\n4.Use coin on binoculars\n5.Set 90 degrees on\ndevice at the right\n6.Tap on binoculars\nand remember the code\n7.Set 3905 on number\nbuttons at the top"},
                {"Match\ncorners",
                "Tap on top-left valve 10 times,\ntop-right 3 times,\nbottom-right 1 time\nand bottom-left 9 times"},
                {"Equality", "Tap on round buttons\nto set 31 on both\nsides of equality"}, {"challenge", "challenge"},
                {"360 degrees", "Input 1539 in\ncells on the door"},
                {"Number\nof lines",
                "Move 3-lines ball\nto the top place,\n5-lines ball to middle-left,\n6-lines ball\nto the middle-right,\n4-lines ball to the bottom-left,\n2-lines ball to\nthe bottom-right place"},
                {"Opposite",
                "Tap on following cells\n[row, column]:\n[4, 2], [2, 1], [1, 2],\n[4, 1], [1, 1], [4, 2],\n[2, 2]"},
                {"Chairs,\nPicture", "Turn your device\nupside down and\ntap on the door"}, {"challenge", "challenge"},
                {"Back and forth",
                "1.Tap on switch that\nturn on the light\n2.Tap on switch that\nturn off the light\n3.Repeat 1-2 until\nall switches disappear"},
                {"Colors", "Tap on buttons in\nfollowing order:\nwhite, red, yellow,\ngreen, \"chameleon\", blue"},
                {"Occupied!", "Tap on door lock\nand handle until\nthey fall on floor"},
                {"99", "Tap on\nfollowing numbers:\n9, 6, 3, 9, 3, 2, 9, 6, 3"}, {"challenge", "challenge"},
                {"Leaky bucket",
                "1.Pick up bucket and\nput it under water faucet\n2.Tap on valve\n3.Close the hole in the\nbucket until key appears\n4.Pick up key and\nuse it on the door"},
                {"Rope",
                "1.Pick up scissors and\nuse it on ropes on the ceiling\n2.Pick up handle\nand use it on winch\n3.Use rope on winch and\nthen on hook at the block\n4.Rotate winch handle\nuntil key appears\n5.Pick up key and\nuse it on the door"},
                {"Path", "Tap on following cells\n[row, column]:\n[1, 3], [6, 3], [0, 4], [6, 4]"},
                {"Chemistry", "Tap on following\nchemical elements:\nO, O, H, H, O, C, O, O"},
                {"challenge", "challenge"},
                {"Size of the\nbubbles",
                "1. Shake your device\n2. Tap on the bubbles\nin the order that\nspecified above the door"},
                {"Valves", "Tap on valves in \ncorrect sequence.\nFrom left to right: 3, 5,\n3, 4, 2, 1, 4, 4, 3, 1"},
                {"Weight", "1. Put bags with weight 2\non one scale\n2. Put remaining bags\non another scale"},
                {"Order of\nappearance", "1. Tap on yellow circle\n2. Tap on red circles\nin order of appearance"},
                {"challenge", "challenge"},
                {"Chains",
                "Tap on levers in\ncorrect order: 5 times left,\n3 times right, 6 times left,\n4 times right, 3 times left"},
                {"Find a ghost",
                "1. Move navigator device\non screen until ghost\nappears\n2. Pick up rifle and use it\non ghost"},
                {"Color of apples", "Input 463 in cells\nabove the door"},
                {"Mask", "Input 13495 in cells\nto the right of the door"}, {"challenge", "challenge"},
                {"Arrows", "Tap on following numbers:\n6, 33, 37, 48, 13, 61, 20, 50,\n74, 2, 71, 5, 3, 83, 81, 95"},
                {"Number of\nthe balls", "Input 224456 in\ncells above the door"},
                {"Water",
                "Tap on water then tap\non any container with animal\nto fill one mark.\nFill one mark for mouse,\ntwo for cat, three for\ndog and four for elephant"},
                {"Stone", "Input 47892 in\ncells above the door"}, {"challenge", "challenge"},
                {"Tilt\nyour device",
                "1.Tilt your device left\nthen tilt right\n2.Adjusts corks\nunder the tubes\n3.Lift corks and plug tubes"},
                {"Light\nall bulbs",
                "Tap on bulbs in correct order -\n[row, column]: [1, 1], [3, 3],\n[2, 2], [1,3], [3,1]"},
                {"Connect\nspheres",
                "Connect spheres of equal\nsize with the lines.\nYou can draw a line\nfrom a sphere that\nhas no lines yet,\nto another one."},
                {"Marks\non the doors",
                "Tap on red circles following\nnumber of times.\nFrom left to right:\n35, 15, 26, 7"},
                {"challenge", "challenge"},
                {"Path",
                "Tap on cells following number\nof times. From left to right:\n1st row - 3, 3, 3, 2.\n2nd row - 1, 2, 3, 1.\n3rd row - 1, 3, 3, 3.\n4th row - 2, 0, 2, 1"},
                {"27", "Input 272754\nin code panel"},
                {"Tilt\nyour device",
                "1.Pick up the crowbar and\nopen the sewer grate\n2.Tilt your device to\nthe right to roll the\nball into the sewer\n3.Tilt your device to the\nleft until ball presses\nthe red button."},
                {"L",
                "Move the knight chess piece\naround the board and\nturn all of the squares\nto the green color.\nIt can move in an L shape."},
                {"challenge", "challenge"}, {"Clock", "Input 0030"},
                {"Remove\nall pieces", "Tap on buttons in\nfollowing order:\n+3, +3, -2,\n+3, -2, +3"},
                {"It opens\na door", "Tap on letters on\nthe door to spell\n\"KEY\""},
                {"Balloon",
                "1.Pick up the red balloon on\nthe ground and put it on\nthe end of the red tube\n2.Repeatable tap the pump\nto inflate the balloon\nuntil the balloon\ncomes off and floats to\npress the button."},
                {"challenge", "challenge"},
                {"Tap\nSequence",
                "1.Tap the cups in the order\nshown by the numbers\nabove the door.\n2.Pick up the key\nand use it on the door."},
                {"From left\nto right",
                "1.Pick up the water bucket\nand put it into the tube.\n2.Tilt your device to the right\nto make the ball move to\nthe right side.\n3.Pick up the bucket again\nand use it on the water\nto remove it."},
                {"Tower\nof Hanoi",
                "Move the weights\nin this order:\n1 to 2, 1 to 3, 2 to 3,\n1 to 2, 3 to 1, 3 to 2,\n1 to 2, 1 to 3, 2 to 3,\n2 to 1, 3 to 1, 2 to 3,\n1 to 2, 1 to 3, 2 to 3"},
                {"Animal\nnames", "Spell the name of each\nanimal under the door:\nBEAR, CRAB, DUCK,\nFISH, FROG, LION"},
                {"challenge", "challenge"},
                {"Corners",
                "Make each arrow point in\nthe direction of where\nthe 1 is in relation\nto the 2.\nRed = Up, Yellow = Left,\nGreen = Right, Blue = Down"},
                {"Number\nof keys",
                "Tap the colored circle when\nthe number that appears\nmatches the number\nof keys of that color.\nTap Red when it shows 4.\nTap Yellow when it shows 0.\nTap Green when it shows 5.\nTap Blue when it shows 3."},
                {"30 degrees",
                "Find out how many 30\n degrees the clock has\nto move to reach each of\nthe degrees shown across\nthe top of the door.\nPress the code: 395826"},
                {"Gear\nconnection",
                "Pick up the gears from the pile.\nSet 8 holed gear on\nthe bottom black dot,\nbiggest gear above it,\nsmallest gear to\nthe right of biggest,\n3 holed gear on\nthe far right,\n4 holed gear to the upper-right\nand the last gear to\nthe upper-left."},
                {"challenge", "challenge"},
                {"X and Y",
                "Figure out X and Y.\nThe patterns of 6, 5, and 4\nwill help you\nfigure out 3 and 2.\nX = 333, and Y = 22\nPress the keypad\nand enter 33322."},
                {"Lamp, Doors\n and Floor",
                "There are 6 and 9\non the lamp.\nThere is an 88\non the door handles.\nThere is II on the floor\nmat which is 2\nin roman numerals\nPress the keypad\nand enter 69882"},
                {"4 for 8,\n4 for 5",
                "Move the water\nthe following way:\n8 to 5 (3 0 5)\n5 to 3 (3 3 2)\n3 to 8 (6 0 2)\n5 to 3 (6 2 0)\n8 to 5 (1 2 5)\n5 to 3 (1 3 4)\n3 to 8 (4 0 4)"},
                {"Domino\nconnection",
                "The dominos numbers\ndepend on what number\nit is touching on\nthe other domino.\nThe top domino is 5 and 2.\nThe bottom domino is 2 and 6.\nPress the keypad\nand enter 5226."},
                {"challenge", "challenge"},
                {"Restore\nthe statue",
                "Shake your device until\nthe body of the statue\ncomes out. Drag the\nstatue's body all the way\nup to the head."},
                {"Break the lock",
                "Pick up the saw on the right\nbottom corner of the floor\nand put it on the lock.\nDrag the saw left and right\nuntil the door opens."},
                {"Fill the spots\non the door",
                "Tilt your device to the left\nand a ball will roll down.\nPick it up and use it on the\npainting to break it. Pick up\nthe glass shards and put\nthem onto the door\nin the correct spots."},
                {"Hidden digits",
                "Drag away all the square\nmetal panels from both sides\nof the door until you see\nthe two hidden digits.\nPress the keypad and\nenter 4638."},
                {"challenge", "challenge"},
                {"Arrange\nthe lamps",
                "Each lamp at the top of room\ncan go down 5 times. Look at\nthe ground to see how to\narrange the lamp. From left\nto right, press each lamp the\nfollowing times: 1st - 2 times;\n2nd - 0; 3rd - 3; 4th - 1;\n5th - 4; 6th - 5; 7th - 2 times"},
                {"Height", "Press the pictures in this\norder: Fish, Boat, Person,\nBird, Plane, Moon."},
                {"Diagonal",
                "From each question mark,\nlook at the numbers going\ndiagonal and you'll see that\nthe same numbers make\na diagonal line.\nPut in the code: 53124"},
                {"Positioning",
                "Put 1 silver dot on the\ntop blue dot, with the red line\ngoing down to 1 silver dot\non the far bottom blue dot,\nand finally the red line going\nright to the last silver dot\non the right blue dot."},
                {"challenge", "challenge"},
                {"Stripes",
                "Press each of the 3 boxes with\na yellow line and white lines,\nthen count the number of\nwhite lines in each.\nTop left = 14, Bottom left = 11,\nRight = 17. Press the keypad\nand enter 17141117"},
                {"Clock",
                "Tap each arrow so\nthat they face in the\n correct direction.\n17 = 5 taps, 13 = 1 tap,\n29 = 5 taps, 9 = 9 taps,\n54 = 6 taps, 32 = 8 taps"},
                {"Different\nsymbols",
                "Look at all the\nsymbols on the door.\nFind the symbols that\ndon't exist and put\nthem into the squares.\nIndex numbers of symbols:\n5, 12, 14, 17, 19, 22"},
                {"Find\nthe key",
                "Tap the top left\ncorner box once.\nThen tap it again,\nand take the key\nto use on the door."},
                {"challenge", "challenge"},
                {"Color\nSequence",
                "Fill the empty orbs with\nthe colors in the order\nshown by the steps.\nStarting from bottom\ngoing up and to the right,\norder is: red, yellow,\ngreen, white, blue,\nred, yellow, green,\nwhite, blue"},
                {"Addition\nSequence",
                "Follow the red lines\nand add either +2\nor +1. Code:\n2, 3, 5, 7, 8, 10, 11, 12"},
                {"Weight",
                "Put the items in order of\nheaviest (lowest)\nto lightest (highest).\nFrom top to bottom : Feather,\nTeddy Bear, Bottle,\nBasket, Weight, Stove."},
                {"Touch\nthe Button",
                "1.Drag the box and place it\nunderneath the red button.\n2.Hold the water faucet until\nthe box touches the red button."},
                {"challenge", "challenge"},
                {"Turn on\nthe Light",
                "1.Pick up the spray can\nand use it all over\nthe bar above the door.\n2.Turn off the light and you'll\nsee the numbers 75 and 39.\n3.Turn on the light, then\npress the keypad and enter 7539."},
                {"Acid",
                "1.Take the tubes in order\nand put them into the jar:\n2 red, 1 blue, 4 green.\n2.Shake your device\nto mix the jar.\n3.Take empty tube and\nuse it on the jar.\n4.Then use it on the lock."},
                {"Power\nof Light",
                "1.Pick up 3 lightbulbs\nfrom the pile.\n2.Put one on the far right,\nthen pull the chain.\n3.Put one in the middle,\nthen pull the chain.\n4.Put the last on the left."},
                {"Slide\nto unlock",
                "1.Slide each of the locks to the left\n2.Drag your finger,\nstarting at the green dot,\nand draw each figure\nthat appears on the left.\n1st = up, right.\n2nd = down, right, up,\ndown left diagonal.\n3rd = left, down right diagonal,\nleft, up right diagonal"},
                {"challenge", "challenge"},
                {"Hammer\nTime",
                "1.Pick up the hammer\n2.Use it on the\ndoor 10 times\n3.Tap on the tetris figures\naccording to sequence\nthat shown on the door\n(from top to bottom)"},
                {"Time to\nhang out", "Put the lamb toy,\nthe paper bag,\nthe can and\nthe bottle on the hangers"},
                {"Spin\nthe Wheel!",
                "Spin the wheel and\ncomplete the tasks.\nThere are: don't touch\nthe display for 10 seconds,\nspin again, swipe right,\nshake your device,\nswipe up-right,\ntap the display 3 times,\nswipe left, swipe up-left"},
                {"Drop in\nthe Box",
                "Pick up the magic wand.\nTouch the display\nto drop some objects.\nTouch the box to\ncatch a object by it.\nCatch only 2, 4, 6,\n7, 9, 12 objects."},
                {"challenge", "challenge"},
                {"Watch the\nFire Burn",
                "1.Pick up the match\n2.Tap the left brown\npanel to strike the match\n3.Tap the fuzes to light them\n4.Watch the speeds of\nburning of the fuzes.\n5.Input the code:\n7, 13, 11, 27, 19, 3"},
                {"Rotate\nthe Handle",
                "1.Pick up the hammer\n2.Use it on the\ncracked tiles 3 times\n3.Pick up the handle\nand set it on the door\n4.Rotate the handle 2\nturns clockwise and release it\n5.Than do 5 turns clockwise,\n7 anticlockwise, 4 clockwise,\n6 clockwise"},
                {"Number of\nTurns",
                "Consistently set the wheel\non the bolt\nand tap on it.\nFrom left to right\nand from up to down:\n5, 4, 10, 3, 8, 1."},
                {"Knots",
                "1.Tap the board\nabove the door\n2.Shake your device\nand see the code\n3.Tap the wheel at the\nleft and count number\nof knots at the right\n4.Make 6 knots and tap the bell\n5.Do the same\nwith 9, 7 and 5 knots."},
                {"challenge", "challenge"},
                {"Unzip it",
                "1.Shake your device\n2.Move the handle\nto the slider\n3.Tap the slider\nand swipe it down\n4.Swipe left curtain\nto the left and\nright curtain to the right"},
                {"Steam", "Tap the fire,\nthe saucepot, the water,\nthe steam and the glass.\nInput 8972 in code panel"},
                {"Sign of\nthe Cross",
                "When the ghost is appear\n(and before it disappear)\nmake the sign of the\ncross three times."},
                {"Match", "Move three layers\nand make them\nto match to\neach other"}, {"challenge", "challenge"},
                {"Spin\nthe Bike",
                "1.Move the circle\nrail up to the bike\n2.Tap and hold the bike\n3.Move the rail down and\nturn your device upside down\n4.Tap and hold the bike"},
                {"Roman\nNumerals",
                "> and < is V,\n- is I and = is II,\nso code =\n7 V X V 9 I 3 II I V.\nOpen code panel and\ninput: 75105913215."},
                {"10 - n times",
                "Tap the wheel with\n8 handles 2 times,\nthe wheel with\n6 handles 4 times,\nthe wheel with\n4 handles 6 times,\nand the wheel with\n2 handles 8 times."},
                {"Tap Right\nColor",
                "Tap on red disks 5 times,\nthan tap on blue disks\n5 times and tap on\ngreed disks 5 times.\nDon't let disks of needed\ncolors to move out\nof the screen."},
                {"challenge", "challenge"},
                {"Inflate\nthe Balloon",
                "1.Tap the box and\npick up a balloon\n2.Set the balloon on the pump\n3.Tap on hold the pump.\nThe longer you hold the\nbutton the farther the\nballoon will fly. Try to\nhit the button by a balloon."},
                {"Flag\nColors",
                "1.Look at the pairs of\nnumbers above the bookshelf\n2.Find the flags with these\ncoordinates in the table below\n3.Tap on the books,\nthe color that matches the\ncolor of the flag.\nCode: blue, yellow, black, red,\nyellow, green, yellow, red,\nwhite, black, green, red."},
                {"Division\nWithout\nRemainder", "1.Tap and hold\nthe \"PUSH\" button\n2.Release on code\n8, 7, 11, 6"},
                {"Count entities\non glass panels",
                "1.Pick up glasses and\nuse them on a brick.\n2.Use lenses on a microscope\nand pick it up.\n3.Use microscope on glass\npanels and count entities\non each of them.\n4. Code is \"4 3 14 1\""},
                {"challenge", "challenge"},
                {"Right timing",
                "Tap red button in order\nshown above the door.\nDot means you need to tap,\nspace - wait 1 second."},
                {"Level 197",
                "Write \"197\"\n(number of this level)\nby vertical and horizontal\nsticks in the boxes\nabove the door."},
                {"Count\nsliders steps",
                "First slider passes its way\nin 6 steps, second - in 8 steps,\nthird - 10 steps, fourth - 5 steps.\nThere are controllers on the\nleft of sliders, representing\nmath operations.\nYou need to calculate:\n(6 + 8) * 10 + 5.\nSo code is 145"},
                {"The Code is\nin the Book",
                "1.Pick up the metal panel\n2.Tap the book\n3.Put the panel on the\npage and find\nneeded symbols\n4.Input code above the door.\nTap on buttons\n11, 7, 10, 9, 3 and 6 times"},
                {"Dot near a clock -\nzero in a number",
                "On the floor:\n1|4 = row 1 column 4 = 5|0.\nOn the door:\n5|0 = tap bottom right clock 5 times.\nComplete code:\ntap bottom-right clock 5 times,\ntap top-left clock 7 times,\ntap top-right clock 8 times,\ntap bottom-left clock 6 times,\ntap top-right clock 5 times."},
                {"Wrong bill", "Add prices of items\nthat are presented\non table.\nInput 418."},
                {"Flag", "Shake your device\nand code will appear\non flag.\nInput 51347."},
                {"Number\nof Seconds",
                "Count the number of\nseconds in a day\nand multiply by 3.\nOpen code panel\nand input:\n1459259200"},
                {"Plus\nand Minus",
                "Tap a box with a green\nsign to add a number.\nTap a box with a red\nsign to subtract the number.\nTap the boxes in order:\n9, -6, 9, 9, 53,\n20, -7, 10, 30,\n400, -171"},
                {"challenge", "challenge"},
                {"Number\nof Light",
                "Tap the red button\nto swap button colors.\nTap the green button\nto change color of this button.\nMove the green button\nto the left 2 times,\nyellow to the right 4 times,\nblack to the left 6 times,\nwhite to the right 8 times,\npurple to the left 10 times and\nblue to the right 12 times."},
                {"Crush\nthe Egg", "Tap the egg 80 times"},
                {"Turn on\nthe Lights",
                "1.Pick up the wires.\n2.Tap the searchlight socket\nand wait until it warms up.\n3.Tap the generator.\n4.Tap the lamp socket and wait.\n5.Tap the generator.\n6.Tap the right bulb socket and wait.\n7.Tap the generator.\n8.Tap the left bulb socket and wait.\n9.Tap the generator."},
                {"Big\nBurst",
                "1.Tap and hold\nthe pump button.\n2.Pick up the needle and\nuse it on the pumped rubber.\n3.Pick up the propeller and\nset in on the window.\n4.Open code panel\nand input: 1482."},
                {"challenge", "challenge"},
                {"Box Size",
                "1.Open the boxes by swipe\nin the order from\nthe largest to the smallest.\n2.Pick up the key\nfrom the last box\nand open the door."},
                {"To the Left,\nto the Right",
                "1.Tilt your device left.\n2.Tilt your device right.\n3.Do steps 1 and 2 until\nthe door will open."},
                {"Color\nNames",
                "There are Green,\nOrange and Yellow bulbs.\nG - 7th letter in the alphabet.\nO - 15th. Y - 25th.\nInput 7, 15 and 25\nin the screens below."},
                {"Count\nMoves",
                "Count moves of the needed\nchess piece and make\nthe operations shown\nabove the chessboard.\nOpen code panel\nand input: 19289"},
                {"challenge", "challenge"},
                {"Light\nSequence",
                "You need to continue\nthe light sequence.\nTap buttons when\nquestion mark appears.\nTap blue button.\nTap red button.\nTap yellow button."},
                {"Stop\nthe Slab",
                "1.Shake your device.\n2.Pick up idol.\n3.Set in on the doorway.\n4.Tap the doorway 5 times."},
                {"Throw\nthe Bricks",
                "1.Tap on the square\ntile below the weight.\n2.Pick up a brick\nfrom the pile of bricks.\n3.Put it on the square\ntile below the boxes.\n4.Tap the weight.\n5.Put 2 bricks on the same\nplace and tap the weight.\n6.Put 3 bricks and\ntap the weight."},
                {"Ice and Fire",
                "1.Tap on the left picture\n2.Tap on the right picture\n3.Use the ice on the rock\n4.Use the fire on the rock\n5.Pick up the sword and\nset it above the door."},
                {"Floor",
                "Tap the red buttons\nin this order:\nleft, right, left, left,\nright, right, left,\nleft, right."},
                {"Shake it",
                "1.Shake your device\n2.Tap the shapes in this order:\nfirst left, second right,\nfourth left, seventh right,\nseventh left."},
                {"Up and down",
                "Tap the numbers in\nthis order: 11, 13,\n15, 13, 15, 18,\n21, 23, 25, 23,\n21, 23, 25."},
                {"Circles", "Open code panel\nand input:\n012343210."},
                {"Symmetry", "1.Tap the bottom\nright corner box\n2.Pick up the key\nand open the door."},
                {"Paths",
                "1.Tap each of the green\nbuttons and remember\nthe path the box moves\n2.Tap the top-left box 7 times\n3.Tap the top-right box 7 times\n4.Tap the bottom-left box 7 times\n5.Tap the bottom-right box."},
                {"Bows\nand Arrows",
                "1.Tap the left red button\n2.Tap the door buttons in\nthis order [row, column]:\n[1, 1], [1, 3], [2, 2],\n[3, 1], [3, 2], [4, 3]\n3.Tap the right red button\nand input: [4, 1], [4, 2],\n[3, 3], [2, 1], [2, 2], [1, 1]\n4.Tap the left red button\nand input: [4, 3], [3, 3],\n[3, 1], [2, 3], [2, 2], [1, 2]."},
                {"Shapes\nplacement",
                "1.Tap the circle to\nopen the code panel\n2.Tap the buttons\nin this order\n(start from the black line):\n1, 2, 3, 6, 8, 9,\n10, 7, 5, 4."},
                {"Shift",
                "Tap on the door buttons\nin this order[row, column]:\n[5, 1], [2, 4], [2, 1],\n[5, 4], [4, 4], [4, 2],\n[1, 2], [1, 1]."},
                {"Move\nPattern",
                "Tap the buttons in this order\n(left to right, up to down):\n2, 1, 3, 5, 6, 8, 7.\n6, 8, 7, 5, 3, 4, 2.\n7, 8, 6, 5, 3, 4, 2, 1.\n1, 3, 5, 7, 8, 6, 4, 2.\n1, 2, 4, 3, 5, 6, 7, 8.\n8, 6, 4, 2, 1, 3, 5, 7, 8.\n7, 8, 5, 2, 1.\n3, 1, 2, 4, 6, 8, 7, 5."},
                {"Degrees",
                "1.Tap each circle and count how\nmany taps it takes until\nthey reset back to the start\n2.Divide 360 by that number\nto get the number of degrees\neach tap moves the circles\n3.Open code panel and\ninput: 6012036903040."},
                {"Color",
                "1.Pick up the mallet\n2.Tap on each barrel\nto see what color it is\n(From left to right:\nyellow, blue, red, green)\n3.Tap the barrels as\nshown above the door.\nThe barrel order will\nchange so keep a\nclose eye on it."},
                {"Spear\nHeight", "Rearrange the knights\nby the spear height\norder shown at\nthe top of the door."}};
        // Ten rows, indices 0 to 9, each a {title, steps} pair with no marker rows. The 0-based
        // index restarts here because this is its own array.
        HALLOWEEN_HINTS = new String[][]{{"Date", "Input 10312014\nin code panel"},
                {"Jack-o'\n-lantern",
                "1.Pick up a pumpkin and\nput it on the table.\n2.Tilt your device left\nand pick up the knife.\n3.Use the knife\non the pumpkin.\n4.Pick up the candle and\nuse it on the pumpkin."},
                {"Bat\nSequence",
                "Tap the bats\nin this order:\n7, 3, 5, 6, 2, 8, 4, 1\n(clockwise from\ndown-left bat)."},
                {"Crush\nthe Pumpkins",
                "1.Put a pumpkin\nto the shelf.\n2.Shake your device.\n3.Do the same\nfor other pumpkins.\n4.Pick up the key\nand open the door."},
                {"Remove\nthe Web",
                "1.Pick up the broom\n2.Remove spider webs\nto see some numbers.\n3.Open code panel\nand input: 67951."},
                {"Candy\nSequence",
                "1.Tap the purple candy.\n2.Tap the red-green candy.\n3.Tap the\nwhite-red-yellow candy.\n4.Tap the green candy."},
                {"Scare\nthe Owl",
                "1.Pick up the candle.\n2.Tap the pumpkins\naccording to the candles size.\n3.Shake your device.\n4.Pick up the key\nand open the door."},
                {"Trick\nor Treat?",
                "1.Tap on the bucket\nto pick up candies.\n2.Give the kids 1 blue candy,\n1 green, 1 azure, 1 red,\n1 purple and 1 yellow.\n3.Extra candies move\nback to the bucket."},
                {"Draw\nthe Star",
                "1.Pick up the candle.\n2.Tap top-center pumpkin.\n3.Tap right-down.\n4.Tap left-center.\n5.Tap right-center.\n6.Tap left-down."},
                {"Towers\nof Hanoi",
                "1.Put small pumpkin to\nthe right circle.\n2.Medium pumpkin\nto the center.\n3.Small to the center.\n4.Big to the right.\n5.Small to the left.\n6.Medium to the right.\n7.Small to the right."}};
        // Twenty rows, indices 0 to 19, again {title, steps} pairs. For example,
        // CHRISTMAS_HINTS[7] is {"Restart", "Tap the restart button."}.
        CHRISTMAS_HINTS = new String[][]{{"Next Year", "Write 2015 by the\nbulbs below the door"},
                {"Stuck in\nthe Chimney", "1.Tap the fireplace\n2.Turn your device\nupside down.\n3.Shake it."},
                {"Build a\nsnowman",
                "1.Tap the pile of snowballs\n2.Put the snowball on the ground\n3.Tilt your device to\nthe left and to the\nright to make the snowball bigger.\n4.Drag-and-drop the snowball\nto the left of the door\n5.Do the same with 2 another snowballs\n6.Shake your device, pick up\nstuff and use it on the\nsnowballs to build a snowman\n7.Pick up the broom near\nthe christmas tree and\ngive ot to the snowman"},
                {"Without\nIntersections",
                "1.Tap the house with Santa\n2.Move your finger from house\nto house in this direction:\nright, right, down, right,\ndown, right, down, down,\nleft, left, up, right,\nup, left, down, left,\ndown, left, up, right,\nup, right, up, left,\ndown, left, up, up"},
                {"Candy\nCanes", "Tap on 1, 3 and\n4 candy canes."},
                {"Jingle\nBell",
                "1.Move the Santa's\nbag to the left\n2.Pick up the clapper\n3.Set it in the bell\n4.Shake your device to\nmove the clapper\nuntil it makes a sound"},
                {"Number of\nConfetti",
                "1.Tap the magic confetti\nmachine and count\nnumbers of confettis\n2.Tap the red heart 3 times\n3.Tap the green ball 7 times\n4.Tap the blue star 8 times."},
                {"Restart", "Tap the restart button."},
                {"Pascal's\nTriangle", "1+4=5, 4+6=10.\nOpen code panel\nand input: 510105"},
                {"S = 5",
                "1.Tap 5\n2.Tap 7 below it\n3.Tap 7 below that 7.\n4.Tap 1 to the right of last 7\n5.Tap 3 below 1."},
                {"Dress up\nSanta",
                "1.Pick up the scissors, use it\non the curtain, then select\nbeard and tap the glue and the fluff\n2.Pick up the jacket, then\nselect it and tap the paint,\nthe glue and the fluff\n3.Tap the pile of clothes, select\nthe pants and tap the washboard,\nthe paint, the glue and the fluff\n4.Set all the items to\nthe hanger at the right."},
                {"Star\nExplosion",
                "1.Rotate the handler\nuntil the star explodes\n2.Pick up the key and\nuse it on the door."},
                {"99", "1.Tilt your device left\n2.Tilt your device right\n3.Input 3997\nbelow the door."},
                {"Light\nSequence",
                "1.Tap the Santa's bag\nto pick up candies\n2.Put red and blue candies\nin the first stocking\n3.Put a yellow candy in\nthe third stocking\n4.Put red, green, blue,\nviolette, orange candies\nin the fourth stocking."},
                {"Get the Key",
                "1.Tap the candy\ncane to rotate it\n2.Put the candy cane\ninto the cracks\nto find the key."},
                {"The Letters\nto Santa",
                "1.Tap the table to\nsee the letters to Santa\n2.Put the Santa toy,\nthe penguin toy and the\nteddy bear in the sleigh."},
                {"Stocking\nRotation",
                "Put the stockings in the\ngreen bucket in this order:\nmiddle-left, top-right,\ndown-middle, top-middle,\ndown-left, and the\nlast one stocking."},
                {"One\nSegment", "Each symbol is\nmissing one segment.\nOpen code panel\nand input: 86798"},
                {"Morse",
                "1.Tap the start button and\nwatch the christmas trees lights\n2.Open code panel and\ntap the buttons in sequence:\ndown-left, top-middle,\ntop-right, down-middle,\ndown-middle, top-left,\ndown-middle, top-right,\ntop-left, top-middle."},
                {"Christmas\nMood",
                "1.Tap the objects to change it\n2.Set Santa's jacket\non the hanger\n3.Set the armchair below it\n4.Set the star on\nthe christmas tree\n5.Set the gifts above it."}};
        // Tutorial tables keyed by the first level number of each pack
        HashMap<Integer, String[][]> tablesByLevel = new HashMap<Integer, String[][]>();
        // The int key is boxed to Integer. A later put with an equal key would replace this table,
        // so the three keys have to stay distinct for all three tables to be reachable.
        tablesByLevel.put(0, HINTS);
        // Traced example: HINTS_HASH_MAP.get(1000) returns this table; its [0][0] is "Date".
        tablesByLevel.put(1000, HALLOWEEN_HINTS);
        // Reading with key 2000 gives the twenty-row table built just above. Any key
        // other than 0, 1000 and 2000 returns null.
        tablesByLevel.put(2000, CHRISTMAS_HINTS);
        // The field is assigned only after all three puts, so code that reads it after this line
        // finds every entry present. A reference to the previous map, from an earlier call, still
        // holds that call's arrays.
        HINTS_HASH_MAP = tablesByLevel;
        // The texts from here to TUTS_ROOM6_PHRASE4 are prompts with several lines, and some quote
        // button words inside the literal. Those quoted words are not linked to the label fields:
        // renaming ADVICE_GOODS_NAME, for instance, does not change the "Consejo" quoted in
        // TUTS_ROOM2_PHRASE2 or TUTS_ROOM2_PHRASE3.
        TUTS_CONTINUE = "Toca para continuar";
        // The inverted question mark and each accented letter are escapes. The two \n breaks split
        // the text into three display lines.
        TUTS_ROOM1_PHRASE1 = "Est\u00e1s atrapado en una terror\u00edfica\nmansi\u00f3n. \u00bfSer\u00e1s lo bastante\nlisto para escapar?";
        // Second step of the room-1 tutorial; single line, no escapes.
        TUTS_ROOM1_PHRASE2 = "Coge la palanca";
        TUTS_ROOM1_PHRASE3 = "Selecciona la palanca\ndel almac\u00e9n";
        // Single line. The room-1 steps run from PHRASE1 to PHRASE5 in numeric order, with no gap.
        TUTS_ROOM1_PHRASE4 = "Toca la tabla de madera";
        TUTS_ROOM1_PHRASE5 = "La puerta se ha abierto.\nToca para escapar\nde la habitaci\u00f3n.";
        // Straight double quotes inside the literal need a backslash, or the string would end
        // early and the line would not compile.
        TUTS_ROOM2_PHRASE1 = "\u00bfNo sabes c\u00f3mo escapar?\nToca el bot\u00f3n \"Ayuda\"\npara conseguir pistas.";
        // Uses the same escaped straight quotes as TUTS_ROOM2_PHRASE1 around the button word.
        TUTS_ROOM2_PHRASE2 = "Aqu\u00ed tienes tres tipos de pistas:\ndesde indicio a fuga maestra.\nToca \"Consejo\" para continuar.";
        // The quoted button word uses the same escaped straight quotes as above. The second line
        // ends in the two characters ";" and ")", typed as plain text that needs no escape.
        TUTS_ROOM2_PHRASE3 = "Toca para comprar \"Consejo\"\npara este nivel. Es gratis ;)";
        // Quotes a different button word, again with escaped straight quotes. Two lines.
        TUTS_ROOM2_PHRASE4 = "Lee atentamente el consejo.\nToca \"Cerrar\" para continuar.";
        // Four lines from three \n. It contains no escapes, so the whole literal is plain ASCII.
        TUTS_ROOM3_PHRASE1 = "Demuestra tu equilibrio. Intenta\nmantener la esfera en la chimenea.\nPara ello, gira el terminal.\nToca para comenzar.";
        // Starts with the inverted exclamation escape, as TIME1_ACHIEVEMENT_NAME does; two lines.
        // No TUTS_ROOM5 field is assigned between this and the room-6 texts.
        TUTS_ROOM4_PHRASE1 = "\u00a1Ag\u00edtalo! Agita el tel\u00e9fono\ny mira lo que ocurre.";
        // Here the quotes around the button word are curly quotation marks written as Unicode
        // escapes. They need no backslash, but they render differently from the straight quotes
        // used in TUTS_ROOM2_PHRASE1.
        TUTS_ROOM6_PHRASE1 = "\u00bfTe gustan nuestras pistas?\nPrueba la m\u00e1s poderosa:\nfuga maestra.\nToca \u201cAyuda\u201d para continuar.";
        // Single line between the two curly-quoted prompts; it has no quotes of its own.
        TUTS_ROOM6_PHRASE2 = "Toca la pista de fuga maestra.";
        // Uses the same curly quotation escapes as TUTS_ROOM6_PHRASE1, so the two texts match each
        // other but not the straight-quoted prompts.
        TUTS_ROOM6_PHRASE3 = "Toca \u201cComprar\u201d para\ncontinuar. Es gratis.";
        // Last room-6 step; single line, no escapes.
        TUTS_ROOM6_PHRASE4 = "Toca la esfera para activarla.";
        // The two helper texts break their sentences with \n, giving two and four display lines.
        TUTS_ROOM7_PHRASE1 = "If you stuck, you can use Helper.\nIt instantly opens the doors.";
        // Four lines from three \n, against two lines for the first helper text.
        TUTS_ROOM7_PHRASE2 = "Use it carefully.\nEach time it used\nyou need to wait more time\nto use it again.";
        // BONUS_DIALOG_TITLE, BONUS_DIALOG_DAY and BONUS_DIALOG_HINTS are single words.
        // BONUS_DIALOG_HINTS gets the same word as HINT_PACK_LABEL but is a separate field.
        BONUS_DIALOG_TITLE = "Bonificaci\u00f3n";
        BONUS_DIALOG_DAY = "D\u00eda";
        BONUS_DIALOG_HINTS = "Pistas";
        // The number of days sits inside this literal, so it has to be edited by hand if the rule
        // it describes changes.
        BONUS_DIALOG_DESCRIPTION = "Para conseguir el lote\nde pistas gratis, juega\ndurante 7 d\u00edas seguidos";
        // A second share title next to SHARE_ACHIEVEMENT_NAME; the two fields hold different
        // words.
        FACEBOOK_SHARE_ACHIEVEMENT_NAME = "Empresario";
        // Keeps the first line of SHARE_ACHIEVEMENT_DESCRIPTION and extends the second line with
        // two more words.
        FACEBOOK_SHARE_ACHIEVEMENT_DESCRIPTION = "Comparte nuestro\njuego en Facebook";
        // Last write in init(). Once it returns, every field assigned above holds the text of this
        // call until other code writes it again.
        NOTIFICATION_TITLE = "Escape the Mansion";
    }
}
