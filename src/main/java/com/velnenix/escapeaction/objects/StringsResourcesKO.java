/*
 * Fills the shared text fields of StringsResources, brought in by static import, with Korean
 * values and, for some achievement, shop and tutorial entries, English ones. One static method
 * does all the work from top to bottom. It assigns achievement names and descriptions, shop labels
 * and descriptions, and challenge-room instructions. It then builds three two-column hint tables
 * and a HashMap that files them under the integer keys 0, 1000 and 2000, and ends with the
 * tutorial and dialog prompts. Except for that map, which stays in a local until it is complete,
 * every statement writes a static field directly, so the tables must exist before the map is
 * filled.
 */
package com.velnenix.escapeaction.objects;

import java.util.HashMap;

import static com.velnenix.escapeaction.objects.StringsResources.*;

/**
 * Korean texts: init() sets each StringsResources field that has a Korean text here.
 * MainApplication.setLanguageStrings() runs StringsResourcesEN.init() first for every language, so
 * the fields this class leaves out keep their English text.
 */
public class StringsResourcesKO {

    /**
     * Takes no arguments and returns nothing; its whole effect is on static fields of
     * StringsResources. Plain string assignments cannot fail, so the only allocations are the hint
     * arrays and the map, and each call makes fresh ones. A second call therefore leaves the text
     * fields with equal values but points HINTS, HALLOWEEN_HINTS, CHRISTMAS_HINTS and
     * HINTS_HASH_MAP at new objects. Code that kept a reference to an earlier table or map goes on
     * reading that earlier object.
     */
    public static void init() {
        // The escape tiers are assigned first, in progression order from practice up through
        // legend and beyond. This is the only place where their ranking shows, since the
        // declarations are alphabetical.
        TUTORIAL_ACHIEVEMENT_NAME = "탈출 훈련";
        // Tier names run from PROGRESS1 to PROGRESS23 and pair by number with the PROGRESS
        // descriptions further down, where tier n asks for n times ten rooms: PROGRESS1 goes with
        // 10 rooms, PROGRESS7 with 70 and PROGRESS23 with 230. Only the shared number in the field
        // names ties a title to its description, so renumbering one field without the other breaks
        // the pairing silently.
        PROGRESS1_ACHIEVEMENT_NAME = "탈출 초보자";
        // Tier 2, paired with 20 rooms, the same count that UNLOCK_HALLOWEEN_DESCRIPTION asks for.
        PROGRESS2_ACHIEVEMENT_NAME = "탈출 애송이";
        // Tier 3, paired with 30 rooms. Tiers 1 to 14 all begin with the same first word, followed
        // by a rank word.
        PROGRESS3_ACHIEVEMENT_NAME = "탈출 초급자";
        PROGRESS4_ACHIEVEMENT_NAME = "탈출 아마추어";
        // Fifth tier, matched with PROGRESS5_ACHIEVEMENT_DESCRIPTION and its 50 rooms; the value
        // is two words separated by one space.
        PROGRESS5_ACHIEVEMENT_NAME = "탈출 프로";
        PROGRESS6_ACHIEVEMENT_NAME = "탈출 마스터";
        // Tier 7, paired with 70 rooms.
        PROGRESS7_ACHIEVEMENT_NAME = "탈출 전문가";
        PROGRESS8_ACHIEVEMENT_NAME = "탈출 보스";
        PROGRESS9_ACHIEVEMENT_NAME = "탈출 영웅";
        // Tier 10, paired with the 100-room description, the first tier whose count reaches three
        // digits.
        PROGRESS10_ACHIEVEMENT_NAME = "탈출 신";
        // Tier 11, paired with 110 rooms.
        PROGRESS11_ACHIEVEMENT_NAME = "탈출 타이탄";
        PROGRESS12_ACHIEVEMENT_NAME = "탈출 주님";
        PROGRESS13_ACHIEVEMENT_NAME = "탈출 대 군주";
        // Tier 14, paired with 140 rooms, and the last name in the run that starts with the shared
        // first word.
        PROGRESS14_ACHIEVEMENT_NAME = "탈출 전설";
        // Tier 15, paired with 150 rooms. Unlike tiers 1 to 14, this value does not start with the
        // shared first word, so a search-and-replace on that word would skip this entry.
        PROGRESS15_ACHIEVEMENT_NAME = "척 노리스";
        PROGRESS16_ACHIEVEMENT_NAME = "탈출 마법사를";
        PROGRESS17_ACHIEVEMENT_NAME = "탈출 마술사";
        PROGRESS18_ACHIEVEMENT_NAME = "탈출 소유자";
        PROGRESS19_ACHIEVEMENT_NAME = "탈출 늠름한";
        // Tier 20, paired with 200 rooms. Like tier 15, it drops the shared first word, and tiers
        // 21 to 23 after it lack that word as well, so from here on the names follow no common
        // pattern.
        PROGRESS20_ACHIEVEMENT_NAME = "블라디미르 푸틴";
        // From here the assignments mix Korean text with English values: the next two titles are
        // English, so the language of the achievement list is not uniform.
        PROGRESS21_ACHIEVEMENT_NAME = "운이 좋은 거지";
        // Tier 22, paired with 220 rooms. It is a single word with no space, the shortest value in
        // the tier run.
        PROGRESS22_ACHIEVEMENT_NAME = "천재";
        PROGRESS23_ACHIEVEMENT_NAME = "인도의 불가촉 천민";
        // The two pack titles are English, while the tiers around them are Korean. Their
        // descriptions, set further down, are English too, so each pack achievement is English in
        // both its name and its description.
        PROGRESS_HALLOWEEN1_ACHIEVEMENT_NAME = "King of Pumpkin";
        // The apostrophe needs no escaping inside a Java double-quoted string and is shown as
        // written.
        PROGRESS_CHRISTMAS1_ACHIEVEMENT_NAME = "Santa's Mate";
        // Every statement here writes a separate field and none reads another, so moving lines
        // around within init does not change any result, except for the tutorial map at the end.
        TIME1_ACHIEVEMENT_NAME = "환영합니다!";
        // TIME2 pairs with TIME2_ACHIEVEMENT_DESCRIPTION, the middle of the three play-time steps.
        // The durations are one minute, one hour and three days, in that order for TIME1, TIME2
        // and TIME3.
        TIME2_ACHIEVEMENT_NAME = "중독됨";
        TIME3_ACHIEVEMENT_NAME = "탈출 팬";
        // Four challenge tiers whose counts appear only in their descriptions: CHALLENGE1 is 10
        // challenge plays, CHALLENGE2 is 25, CHALLENGE3 is 50 and CHALLENGE4 is 100. All four
        // names share the same first word, so only the second word tells the tiers apart.
        CHALLENGE1_ACHIEVEMENT_NAME = "도전 팬";
        // CHALLENGE2, paired with 25 challenge plays.
        CHALLENGE2_ACHIEVEMENT_NAME = "도전 괴짜";
        CHALLENGE3_ACHIEVEMENT_NAME = "도전 미치광이";
        // CHALLENGE4, the top challenge tier, paired with the 100 plays stated in
        // CHALLENGE4_ACHIEVEMENT_DESCRIPTION.
        CHALLENGE4_ACHIEVEMENT_NAME = "도전 정신이상자";
        // The hyphen is part of the displayed name. The matching description below states a count
        // of 1000 touches.
        TAP_ACHIEVEMENT_NAME = "터치-터치";
        // Shake title; its description below states 100 shakes.
        SHAKE_ACHIEVEMENT_NAME = "바텐더";
        // The rate and share titles pair with the one-line prompts RATE_ACHIEVEMENT_DESCRIPTION
        // and SHARE_ACHIEVEMENT_DESCRIPTION further down.
        RATE_ACHIEVEMENT_NAME = "지원자";
        // This share title is a separate field from FACEBOOK_SHARE_ACHIEVEMENT_NAME, which is set
        // near the end of the method with its own two-line description.
        SHARE_ACHIEVEMENT_NAME = "팔로워";
        // The three buyer titles get English text, kept together here even though their
        // declarations are spread apart.
        PURCHASE1_ACHIEVEMENT_NAME = "Bronze Buyer";
        // The buyer tiers rise from Bronze to Silver to Gold, in step with the coin amounts 100,
        // 500 and 1000 in the PURCHASE1 to PURCHASE3 descriptions.
        PURCHASE2_ACHIEVEMENT_NAME = "Silver Buyer";
        // Gold Buyer goes with 1000 coins, the largest purchase amount assigned here.
        PURCHASE3_ACHIEVEMENT_NAME = "Gold Buyer";
        // Its position among the achievement assignments has no effect beyond readability.
        TUTORIAL_ACHIEVEMENT_DESCRIPTION = "튜토리얼 완료";
        // Replaces the empty initial values of the two Solve titles. Each Korean text embeds the
        // count from its field name, 20 and 40.
        UNLOCK_HALLOWEEN_DESCRIPTION = "20 개의 방을 해결하십시오";
        // Both unlock counts repeat numbers from the tier descriptions: 20 matches
        // PROGRESS2_ACHIEVEMENT_DESCRIPTION and 40 matches PROGRESS4_ACHIEVEMENT_DESCRIPTION. The
        // wording differs from the tier lines. Here a space separates the number from the counter
        // word, while the tier lines write the number directly against it.
        UNLOCK_CHRISTMAS_DESCRIPTION = "40 개의 방을 해결하십시오";
        // The pass titles are assigned in rising numeric order, from
        // PROGRESS1_ACHIEVEMENT_DESCRIPTION with 10 rooms up to PROGRESS23_ACHIEVEMENT_DESCRIPTION
        // with 230 rooms. That is twenty-three consecutive lines whose only difference is the
        // number.
        PROGRESS1_ACHIEVEMENT_DESCRIPTION = "10개 방 패스";
        // Every line in this run uses one pattern: the count written directly against the counter
        // word with no space, then the word for room and the word for pass. Changing the wording
        // means editing all twenty-three lines the same way.
        PROGRESS2_ACHIEVEMENT_DESCRIPTION = "20개 방 패스";
        PROGRESS3_ACHIEVEMENT_DESCRIPTION = "30개 방 패스";
        PROGRESS4_ACHIEVEMENT_DESCRIPTION = "40개 방 패스";
        PROGRESS5_ACHIEVEMENT_DESCRIPTION = "50개 방 패스";
        PROGRESS6_ACHIEVEMENT_DESCRIPTION = "60개 방 패스";
        PROGRESS7_ACHIEVEMENT_DESCRIPTION = "70개 방 패스";
        PROGRESS8_ACHIEVEMENT_DESCRIPTION = "80개 방 패스";
        PROGRESS9_ACHIEVEMENT_DESCRIPTION = "90개 방 패스";
        // From tier 10 on, the count has three digits, so these values are one character longer
        // than tiers 1 to 9. None of them contains a line break, so each stays on one line
        // whatever the number.
        PROGRESS10_ACHIEVEMENT_DESCRIPTION = "100개 방 패스";
        PROGRESS11_ACHIEVEMENT_DESCRIPTION = "110개 방 패스";
        PROGRESS12_ACHIEVEMENT_DESCRIPTION = "120개 방 패스";
        PROGRESS13_ACHIEVEMENT_DESCRIPTION = "130개 방 패스";
        PROGRESS14_ACHIEVEMENT_DESCRIPTION = "140개 방 패스";
        // Tier 15's count. The matching name dropped the shared prefix word, but this description
        // keeps the common pattern of the run.
        PROGRESS15_ACHIEVEMENT_DESCRIPTION = "150개 방 패스";
        PROGRESS16_ACHIEVEMENT_DESCRIPTION = "160개 방 패스";
        PROGRESS17_ACHIEVEMENT_DESCRIPTION = "170개 방 패스";
        PROGRESS18_ACHIEVEMENT_DESCRIPTION = "180개 방 패스";
        PROGRESS19_ACHIEVEMENT_DESCRIPTION = "190개 방 패스";
        PROGRESS20_ACHIEVEMENT_DESCRIPTION = "200개 방 패스";
        PROGRESS21_ACHIEVEMENT_DESCRIPTION = "210개 방 패스";
        PROGRESS22_ACHIEVEMENT_DESCRIPTION = "220개 방 패스";
        // The last tier, 23 times 10 rooms. Another tier would need a new field declared in
        // StringsResources before it could be assigned here, since an undeclared name does not
        // compile.
        PROGRESS23_ACHIEVEMENT_DESCRIPTION = "230개 방 패스";
        // Both pack-completion titles use English text with a single break, so each shows as two
        // lines: the pack name, then the word for completion.
        PROGRESS_HALLOWEEN1_ACHIEVEMENT_DESCRIPTION = "Halloween pack\npassed";
        // Same layout as the Halloween line above; only the pack name differs. In both, the break
        // falls after the word pack, so the pack name fills the first line.
        PROGRESS_CHRISTMAS1_ACHIEVEMENT_DESCRIPTION = "Christmas pack\npassed";
        // The three play-time titles are single lines in Korean, each naming its duration.
        TIME1_ACHIEVEMENT_DESCRIPTION = "1분간 게임 플레이";
        // The three durations rise from one minute through one hour to three days. The numbers in
        // the texts are 1, 1 and 3, so the unit word, not the number, carries the size.
        TIME2_ACHIEVEMENT_DESCRIPTION = "1시간 동안 게임 플레이";
        TIME3_ACHIEVEMENT_DESCRIPTION = "3일간 게임 플레이";
        // Every challenge-count title puts its single break at the same place, just before the
        // last word, so each renders as two lines whatever the width of the number.
        CHALLENGE1_ACHIEVEMENT_DESCRIPTION = "도전 레벨 10회 게임\n플레이";
        // CHALLENGE2, 25 plays. Only the count differs from the lines around it.
        CHALLENGE2_ACHIEVEMENT_DESCRIPTION = "도전 레벨 25회 게임\n플레이";
        // CHALLENGE3, 50 plays.
        CHALLENGE3_ACHIEVEMENT_DESCRIPTION = "도전 레벨 50회 게임\n플레이";
        // CHALLENGE4, 100 plays, the one three-digit count in this group. The break still sits
        // before the last word, so the extra digit lengthens only the first line.
        CHALLENGE4_ACHIEVEMENT_DESCRIPTION = "도전 레벨 100회 게임\n플레이";
        // The counts in the text match the names: 1000 touches and 100 shakes.
        TAP_ACHIEVEMENT_DESCRIPTION = "1000회 터치하기";
        // The shake count is 100, for SHAKE_ACHIEVEMENT_NAME. Like the tap count, it sits directly
        // before the counter word with no space.
        SHAKE_ACHIEVEMENT_DESCRIPTION = "100회 흔들기";
        // The rate and share titles are short single-line prompts in Korean.
        RATE_ACHIEVEMENT_DESCRIPTION = "게임을 평가하세요";
        // One line with no break. The Facebook share description near the end of the method is two
        // lines, so the two share texts are laid out differently.
        SHARE_ACHIEVEMENT_DESCRIPTION = "게임을 공유하세요";
        // The coin-purchase titles are in English; the amount in each string matches the amount in
        // its field name.
        PURCHASE1_ACHIEVEMENT_DESCRIPTION = "Buy 100 coins";
        // 500 coins for PURCHASE2. The descriptions are English, matching the English buyer names
        // above.
        PURCHASE2_ACHIEVEMENT_DESCRIPTION = "Buy 500 coins";
        // 1000 coins, the same number as the tap count. The two are unrelated fields that share
        // the value.
        PURCHASE3_ACHIEVEMENT_DESCRIPTION = "Buy 1000 coins";
        // This achievement's name and description are set on consecutive lines. Most other
        // achievements have their name in the name block at the top and their description in the
        // description block.
        BERRY_KING_ACHIEVEMENT_NAME = "Escapers 2026";
        // A two-line title (one break), assigned just before the block of short labels.
        BERRY_KING_ACHIEVEMENT_DESCRIPTION = "개발자의\n보너스";
        // Four one-word labels. The same words are assigned again a few lines below to
        // HINT_PACK_LABEL, ADVICE_PACK_LABEL, MASTER_PACK_LABEL and TIME_PACK_LABEL, and each copy
        // has to be edited separately to keep them in step.
        HINT_GOODS_NAME = "힌트";
        // Java interns equal string literals, so after this method ADVICE_GOODS_NAME and
        // ADVICE_PACK_LABEL point at one String object, and both equals and == between them are
        // true. They remain separate fields: reassigning one later leaves the other unchanged.
        ADVICE_GOODS_NAME = "충고";
        // Same word as MASTER_PACK_LABEL, and the first word of MASTER_PACK_NAME.
        MASTER_GOODS_NAME = "마스터";
        // Same word as TIME_PACK_LABEL, but not the first word of TIME_PACK_NAME.
        TIME_GOODS_NAME = "시간";
        // Box titles for hint, advice and master. ADVICE_PACK_NAME belongs to this group even
        // though its name does not follow the BoxTitle pattern of the other two. TIME_PACK_NAME
        // completes the group.
        HINT_PACK_NAME = "힌트 상자";
        // Each box title here is the matching goods name followed by one shared second word, so
        // ADVICE_PACK_NAME begins with the text of ADVICE_GOODS_NAME.
        ADVICE_PACK_NAME = "충고 상자";
        // MASTER_PACK_NAME follows the same rule: the goods name plus the shared box word.
        MASTER_PACK_NAME = "마스터 상자";
        // TIME_PACK_NAME breaks the box pattern. It does not end with the word the three lines
        // above share, and its first word is not the text of TIME_GOODS_NAME.
        TIME_PACK_NAME = "냉동 시간";
        // These four item strings repeat the label words assigned above as independent fields;
        // none of them refers to another.
        HINT_PACK_LABEL = "힌트";
        // These labels and the goods names hold the one-word item names, and the box titles build
        // on the same words. A new word for advice therefore needs three edits: here, in
        // ADVICE_GOODS_NAME and in ADVICE_PACK_NAME.
        ADVICE_PACK_LABEL = "충고";
        // Same literal as MASTER_GOODS_NAME, so interning makes the two fields share one String
        // object.
        MASTER_PACK_LABEL = "마스터";
        // TIME_PACK_LABEL repeats TIME_GOODS_NAME even though TIME_PACK_NAME uses different words.
        // For time, the label and the box title therefore do not share a first word, as they do
        // for the other three items.
        TIME_PACK_LABEL = "시간";
        // A run of five descriptions, each opening with a line break. MASTER_GOODS_DESCRIPTION
        // belongs to this group despite its name, and TIME_GOODS_DESCRIPTION is the one that also
        // ends with a trailing space.
        HINT_GOODS_DESCRIPTION = "\n방에 관한 절묘한 단서";
        // The leading break leaves the first display line empty, so the text starts one line down.
        // Dropping it would shift that description up by a line, and the five lines of this run
        // would no longer match.
        ADVICE_GOODS_DESCRIPTION = "\n퍼즐을 풀 수 있는 핵심 포인트";
        // Same leading break as the others; the rest is a single line.
        MASTER_GOODS_DESCRIPTION = "\n레벨을 즉시 패스하게 합니다";
        // The trailing space is part of the stored value. Any text placed straight after this
        // string is separated from it by one space, and a trim or strip call would remove it.
        TIME_GOODS_DESCRIPTION = "\n시간 제한 증가 ";
        // The infinite-time variant of TIME_GOODS_DESCRIPTION. It has the same leading break but
        // no trailing space.
        TIME_GOODS_INFINITY_DESCRIPTION = "\n시간 제한을 무한대로 늘리기";
        // The two unlock texts and MASTER_PACK_DESCRIPTION are each two lines long.
        // TIME_PACK_DESCRIPTION follows with the same two-line layout.
        HINT_PACK_DESCRIPTION = "모든 퍼즐 레벨의 힌트를\n즉시 잠금해제";
        // Identical to HINT_PACK_DESCRIPTION except for the one item word, with the break in the
        // same place, so both render with the same two-line shape.
        ADVICE_PACK_DESCRIPTION = "모든 퍼즐 레벨의 충고를\n즉시 잠금해제";
        MASTER_PACK_DESCRIPTION = "마스터 팩으로 모든 퍼즐\n레벨을 바로 즐기세요.";
        // The three lines above speak of puzzle levels, but this one names challenge levels, where
        // TIME_GOODS_DESCRIPTION's time limit applies. It ends with a period, as
        // MASTER_PACK_DESCRIPTION does.
        TIME_PACK_DESCRIPTION = "모든 도전 레벨의 시간 제한을\n무한대로 늘립니다.";
        // Mini-game instructions, with display line counts from their breaks:
        // CHALLENGE_ROOM_5_TARGET, CHALLENGE_ROOM_10_TARGET, CHALLENGE_ROOM_20_TARGET and
        // CHALLENGE_ROOM_FULLSQUARE_TARGET are three lines each, while CHALLENGE_ROOM_15_TARGET and
        // CHALLENGE_ROOM_LEADTHEBALL_TARGET are two lines each.
        CHALLENGE_ROOM_5_TARGET = "길을 막지 않도록 다른\n블록을 밀어 열쇠가 있는\n블록을 보드 밖으로 빼내세요";
        // Three lines. The string carries its own layout, with breaks falling mid-phrase, so
        // reflowing the text means moving the breaks by hand.
        CHALLENGE_ROOM_10_TARGET = "다양한 파이프 조각을\n돌리고 함께 연결시켜 완전한\n파이프 모양이 되도록 하세요";
        // Two lines, the shortest of the targets.
        CHALLENGE_ROOM_15_TARGET = "연달아서 여러 번\n공을 찾으세요";
        // Three lines, like the first two targets.
        CHALLENGE_ROOM_20_TARGET = "시간이 끝나기 전에\n똑같은 카드 두 장을 뒤집어\n타일을 모두 제거하세요";
        // Ends with a period, as LEADTHEBALL below does. The targets above it have no closing
        // punctuation.
        CHALLENGE_ROOM_FULLSQUARE_TARGET = "장애물을 피해서\n선을 연결하여\n게임 판을 채우세요.";
        // The break sits between two full sentences, so each display line holds one complete
        // instruction.
        CHALLENGE_ROOM_LEADTHEBALL_TARGET = "공을 구멍으로 굴리세요.\n게임 판을 밀어서 공을 조종하세요.";
        // A two-line notice that an escape attempt in a challenge room has failed. MASTER_HINT on
        // the next line is also two lines.
        CHALLENGE_ROOM_FAIL_MESSAGE = "도전방 탈출에\n실패했습니다";
        // Two lines, with the break after the first word. MASTER_HINT shares no text with the
        // MASTER_GOODS and MASTER_PACK fields.
        MASTER_HINT = "여기를\n터치하세요";
        // Builds the main tutorial table as one array literal. Each inner array is a row, {title,
        // body}, and step numbers such as "1." appear inside the body text rather than as array
        // structure. The early rows are written as Unicode escapes and the later ones as plain
        // English, so the table mixes scripts. A new array is created on every call. Rows are
        // reached only by index, so inserting or removing a row shifts every row after it.
        HINTS = new String[][]{{"tutorial", "tutorial"},
                {"\uc0ac\uc9c4",
                "\ubaa8\ub098\ub9ac\uc790 \uadf8\ub9bc\uc744\n\ud130\uce58\ud558\uace0 \uc5f4\uc1e0\ub97c\n\uc9d1\uc73c\uc138\uc694"},
                {"tutorial", "tutorial"}, {"tutorial", "tutorial"}, {"tutorial", "tutorial"},
                {"\ub9c8\uc2a4\ud130\n\ud0c8\ucd9c", "\ub9c8\uc2a4\ud130 \ud0c8\ucd9c \uc0ac\uc6a9"},
                {"\uc2dc\uba58\ud2b8\n\ube14\ub85d",
                "\uc2dc\uba58\ud2b8 \ube14\ub85d\uc744\n\ud654\uba74 \ubc16\uc73c\ub85c \ub300\uc138\uc694"},
                {"\ubc38\ube0c",
                "1. \ubb38\uc774 \uc62c\ub77c\uac08 \ub54c\uae4c\uc9c0\n\uc67c\ucabd \ubc38\ube0c\ub97c \uc7a1\uc73c\uc138\uc694\n2. \ubb38\uc774 \uc5f4\ub9b4 \ub54c\uae4c\uc9c0\n\uc624\ub978\ucabd \ubc38\ube0c\ub97c \uc7a1\uc73c\uc138\uc694"},
                {"\uc1e0\uc9c0\ub81b\ub300,\n\uc5f4\uc1e0 2\uac1c",
                "1. \uc1e0\uc9c0\ub81b\ub300\ub97c \uc9d1\uace0\n\uc790\ubb3c\uc1e0\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694\n2. \uadf8\ub9bc \uc704\ub97c \ud130\uce58\ud558\uc138\uc694\n3. \uc5f4\uc1e0\ub97c \uac00\uc9c0\uace0\n\uc790\ubb3c\uc1e0\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694\n4. \ub9c8\ub8e8 \ud0c0\uc77c\uc744 \ub300\uc138\uc694\n5. \uc5f4\uc1e0\ub97c \uac00\uc9c0\uace0\n\uc790\ubb3c\uc1e0\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694"},
                {"challenge", "challenge"},
                {"\uae08\uc18d\ud310",
                "1. \ub9c8\ub8e8 \uc704\uc5d0\n\uae08\uc18d\ud310\uc744 \ub300\uc138\uc694\n2. \ubb38\uc5d0 \uc788\ub294 \uce78\uc5d0\n729\ub97c \uc785\ub825\ud558\uc138\uc694"},
                {"\uc591\ub3d9\uc774, \ubb3c",
                "1. \ube48 \uc591\ub3d9\uc774\ub97c \uc9d1\uc5b4\ub4e4\uace0\n\uc218\ub3c4\uaf2d\uc9c0\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694\n2. \ubb3c\uc774 \ub2f4\uae34 \uc591\ub3d9\uc774\ub97c\n\ud50c\ub77c\uc2a4\ud06c \uc704\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694\n3. 1-2 \ub2e8\uacc4\ub97c 2\ud68c \ubc18\ubcf5\ud558\uc138\uc694\n4. \uc5f4\uc1e0\ub97c \uac00\uc9c0\uace0\n\ubb38\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694"},
                {"\uc870\uba85 \uc21c\uc11c",
                "1. \uacbd\uc720 \ub7a8\ud504\ub97c \ud130\uce58\ud558\uc138\uc6942. \ucd1b\ub300\ub97c \ud130\uce58\ud558\uc138\uc694\n3. \uc0f9\ub4e4\ub9ac\uc5d0\ub97c \ud130\uce58\ud558\uc138\uc694\n4. \uc591\ucd08\ub97c \ud130\uce58\ud558\uc138\uc694\n"},
                {"\uad6c \uc21c\uc11c",
                "\uc62c\ubc14\ub978 \uc21c\uc11c\ub85c \uad6c\ub97c\n\ud130\uce58\ud558\uc138\uc694. \uc67c\ucabd\uc5d0\uc11c\n\uc624\ub978\ucabd\uc73c\ub85c:\n4 2 5 3 1"},
                {"challenge", "challenge"},
                {"\uc591\ucd08 \ud06c\uae30",
                "1. \uc591\ucd08 \ud06c\uae30\uc5d0 \ub530\ub77c \uc591\ucd08\n\uc544\ub798\uc758 \uc22b\uc790\ub97c \uc124\uc815\ud558\uc138\uc694.\n2. \uc704 \uc5f4\uc740 1,2,3,4,5\uc774\uace0\n\uc544\ub798 \uc5f4\uc740 15,11,13,12,14\uc785\ub2c8\ub2e4"},
                {"\uc591\ucd08,\n\uc2ed\uc790\uac00",
                "1. \ubc29\uc744 \ubc1d\ud788\ub824\uba74\n\uc591\ucd08\ub97c \ud130\uce58\ud558\uc138\uc694\n2. \uc2ed\uc790\uac00\ub97c \uc9d1\uc5b4\ub4e4\uace0\n\uc720\ub839\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694"},
                {"\uc0c8\ubcbd",
                "1. \ubd84\uce68 \ud654\uc0b4\ud45c\ub97c \ud130\uce58\ud558\uace0\n\uc624\uc804 9\uc2dc\uae4c\uc9c0 \ub3cc\ub9ac\uc138\uc694\n2. \ub9c8\ub8e8 \ud0c0\uc77c\uc744 \ub300\uace0 \uc5f4\uc1e0\ub97c\n\uc9d1\uc73c\uc138\uc694\n3. \uc5f4\uc1e0\ub97c \ubb38\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694"},
                {"\uac01\ub3c4", "\uc21c\uc11c: \ub9e8 \uc704\uc5d0\n3, 7, 2, 5, 8"}, {"challenge", "challenge"},
                {"\ud654\uc0b4\ud45c,\n\ub465\uadfc \ubc84\ud2bc",
                "1. \ubcbd\uc5d0 \uc788\ub294 \ud654\uc0b4\ud45c\uc5d0 \ub530\ub77c\n\ub465\uadfc \ubc84\ud2bc\uc744 \ud130\uce58\ud558\uc138\uc694\n2. \uc21c\uc11c: \uc704\ucabd-\uc67c\ucabd,\n\uac00\uc6b4\ub370-\uc67c\ucabd, \uac00\uc6b4\ub370-\uc624\ub978\ucabd,\n\uac00\uc6b4\ub370-\uc624\ub978\ucabd, \uc544\ub798\ucabd-\uc624\ub978\ucabd,\n\uc544\ub798\ucabd-\uc67c\ucabd, \uc704\ucabd-\uc624\ub978\ucabd,\n\uac00\uc6b4\ub370-\uc67c\ucabd, \uac00\uc6b4\ub370-\uc624\ub978\ucabd"},
                {"\uc2dc\uacc4 \ub9de\ucd94\uae30",
                "1. \uc2dc\uac04\uc744 \ub9de\ucd94\ub824\uba74 \uc62c\ubc14\ub978\n\uc21c\uc11c\ub85c \uc2dc\uacc4\ub97c \ud130\uce58\ud558\uc138\uc694\n2. \ud070 \uc2dc\uacc4\ub97c \ud130\uce58\ud558\uc138\uc694\n3. \uc911\uac04 \uc2dc\uacc4\ub97c \ud130\uce58\ud558\uc138\uc694\n4. \uc791\uc740 \uc2dc\uacc4\ub97c \ud130\uce58\ud558\uc138\uc694"},
                {"\uc0c1\uc790,\n\ubc8c\ub808, \ub204\ub354\uae30",
                "1. \uc0c1\uc790\ub97c \ub300\uace0 \ubc8c\ub808\n\ud1f4\uce58\uc57d\uc744 \uc7a1\uc73c\uc138\uc694\n2. \ud1f4\uce58\uc57d\uc744 \ubaa8\ub4e0 \ubc8c\ub808\uc5d0\n\uc0ac\uc6a9\ud558\uc138\uc694\n3. \ub204\ub354\uae30\ub97c \uc9d1\uc5b4\ub4e4\uace0\n\uc120\ud0dd\ud558\uc138\uc694\n4. \uac70\ubbf8\uc904\uc774 \uc5c6\uc5b4\uc9c8 \ub54c\uae4c\uc9c0\n\ubb38 \uc704\uc5d0 \uc190\uac00\ub77d\uc744 \ud130\uce58\ud558\uace0\n\uc6c0\uc9c1\uc774\uc138\uc694"},
                {"\uce7c, \uae30\uc5b4",
                "1. \uce7c\uc744 \uc9d1\uc5b4\ub4e4\uace0 \ub9c8\ub8e8\n\uc704\uc758 \uc794\ub514\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694\n2. \uc2dc\uacc4 \uc870\uc808\ud310\uc758 \uc22b\uc790\uc5d0\n\ub9de\uac8c \uae30\uc5b4 \ud68c\uc804\ud310\uc744\n\uc124\uc815\ud558\uc138\uc694\n3. \ube68\uac04\uc0c9 \uae30\uc5b4\uc5d0 \uc624\uc804 3\uc2dc\ub97c,\n\ud30c\ub780\uc0c9 \uae30\uc5b4\uc5d0 \uc624\ud6c4 5\uc2dc\ub97c,\n\ub179\uc0c9 \uae30\uc5b4\uc5d0 \uc624\ud6c4\n10\uc2dc\ub97c \uc124\uc815\ud558\uc138\uc694"},
                {"challenge", "challenge"},
                {"\ud37c\uc990,\n\uc9c1\uc0ac\uac01\ud615",
                "1. \ud37c\uc990 \uc870\uac01\uc744 \uc62c\ubc14\ub978\n\uc790\ub9ac\ub85c \uc774\ub3d9\uc2dc\ud0a4\uc138\uc694\n2. 5x7 \ud06c\uae30\uc758 \uc9c1\uc0ac\uac01\ud615\uc744\n\ubaa8\uc73c\uc138\uc694"},
                {"\ub9dd\uce58,\n\uc2dc\uba58\ud2b8 \ube14\ub85d",
                "1. \ub0a0\uc544\ub2e4\ub2c8\ub294 \uc720\ub839\uc774 \ub4e4\uace0\n\uc788\ub294 \ub9dd\uce58\ub97c \ud130\uce58\ud558\uc138\uc694\n2. \ub9dd\uce58\ub97c 3\uac1c\uc758 \ubcd1\uc5d0\n\uc0ac\uc6a9\ud558\uc138\uc694\n3. \ub9dd\uce58\ub97c \uc2dc\uba58\ud2b8 \ube14\ub85d \uc704\uc5d0\n\ub450 \ubd80\ubd84\uc774 \uae68\uc9c8 \ub54c\uae4c\uc9c0\n\uc0ac\uc6a9\ud558\uc138\uc694\n4. \ube14\ub85d \uc870\uac01\uc744 \ud654\uba74 \ubc16\uc73c\ub85c\n\ub300\uc138\uc694"},
                {"\uc904 4\uac1c",
                "1. \uc810\uc744 \uc62c\ubc14\ub978 \uc21c\uc11c\ub85c\n\uc5f0\uacb0\ud558\uc138\uc694. \uc21c\uc11c - [\uc5f4, \ud589]:\n[4, 1], [4, 5],\n[1, 2], [4, 2],\n[1, 5]"},
                {"\uac70\ubbf8,\n\uad50\ucc28\uc810 \uc5c6\uc74c",
                "1. \uac70\ubbf8\ub97c \ud130\uce58\ud558\uc5ec \uc904 \uc704\ub97c\n\uac74\ub108\uc9c0 \uc54a\uac8c \ud558\uc5ec \ubc18\ub300\ud3b8\uc73c\ub85c\n\uc774\ub3d9\uc2dc\ud0a4\uc138\uc694. 2. \uc67c\ucabd \uac70\ubbf8\ub97c\n\uc704\ucabd\uc73c\ub85c \uc774\ub3d9\uc2dc\ud0a4\uc138\uc694.\n3. \uc624\ub978\ucabd \uac70\ubbf8\ub97c \uc544\ub798\ucabd\uc73c\ub85c\n\uc774\ub3d9\uc2dc\ud0a4\uc138\uc694. 4. \uc544\ub798\ucabd\n\uac70\ubbf8\ub97c \uc67c\ucabd\uc73c\ub85c \uc774\ub3d9\uc2dc\ud0a4\uc138\uc694\n5. \uc704\ucabd \uac70\ubbf8\ub97c \uc624\ub978\ucabd\uc73c\ub85c\n\uc774\ub3d9\uc2dc\ud0a4\uc138\uc694"},
                {"challenge", "challenge"},
                {"\ub3c4\ub9c8\ubc40",
                "1.\uc6b0\ub9ac\ub97c \ud0ed\ud558\uc138\uc694.\n2.\ud654\uba74\uc5d0\uc11c \ub3c4\ub9c8\ubc40\uc774\n\ubaa8\ub450 \uc5c6\uc5b4\uc9c8 \ub54c\uae4c\uc9c0\n\ub3c4\ub9c8\ubc40\uc744 \ud0ed\ud558\uc138\uc694.\n3.\uae30\uae30\ub97c \ud754\ub4dc\uc138\uc694.\n4.\uc5f4\uc1e0\ub97c \uc9d1\uace0 \ubb38\uc744 \uc5ec\uc138\uc694"},
                {"\ubb38\uc9c0\ub974\uae30",
                "\uc628\ub3c4\uac00 \uc601\uc0c1 10\ub3c4\n\uc544\ub798\ub85c \ub0b4\ub824\uac08 \ub54c\uae4c\uc9c0\n\uc190\uac00\ub77d\uc73c\ub85c \ud654\uba74\uc744\n\ud0ed\ud558\uc5ec \uc774\ub3d9\ud558\uc138\uc694"},
                {"\ucc45,\n\ucf54\ub4dc",
                "1.\ud0dd\uc744 \ud0ed\ud558\uace0 1,5,7,9,0\n\uc774 \uc788\ub294 \uc0ac\uc9c4\uc744 \ucc3e\uc73c\uc138\uc694.\n2.\ud3bc\uccd0\uc9c4 \ucc45\uc744 \ud0ed\ud574\uc11c\n\ub36e\uc73c\uc138\uc694.\n3. \ucc3e\uc740 \uc0ac\uc9c4\uc744 \uc21c\uc11c\ub300\ub85c\n\ud0ed\ud558\uc138\uc694"},
                {"\ud654\uc0b4\ud45c\n\ub530\ub77c\uac00\uae30",
                "1.\ub179\uc0c9 \ubc30\uacbd \uce78\uc744 \ud0ed\ud558\uc138\uc694.\n2.\ud654\uc0b4\ud45c\uc758 \uc9c0\uc2dc\ub97c \ub530\ub77c\uc11c\n\uce78\uc744 \uacc4\uc18d \ud0ed\ud558\uc138\uc694.\n\uce78\uc758 \ud654\uc0b4\ud45c\ub294 \ubc1c\uac78\uc74c\uacfc\n\uad00\ub828\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4"},
                {"challenge", "challenge"},
                {"\ub85c\ub9c8 \uc22b\uc790",
                "\ub2e4\uc74c \uac12\uc744 \ub77c\uc778\uc5d0\n\uc9c0\uc815\ud558\uc138\uc694. \uc704\ubd80\ud130:\nXXIX,XXII,XXXI,XIII"},
                {"\ub0b4\n\uc560\uc644\ub3d9\ubb3c\uc5d0\uac8c\n\uba39\uc774\uc8fc\uae30",
                "\ubf08\ub97c \uac15\uc544\uc9c0\uc5d0\uac8c \uc8fc\uace0,\n\ud30c\ub9ac\ub97c \uac70\ubbf8\uc5d0\uac8c \uc8fc\uace0,\n\uace0\uc591\uc774\uac8c\uc5d0 \uc950\ub97c \uc8fc\uace0,\n\ubc15\uc950\uc5d0\uac8c \ud53c\ub97c \uc8fc\uc138\uc694"},
                {"15 \ud37c\uc990",
                "1 \ubd80\ud130 15\uc758 \uc21c\uc11c\ub85c \uce78\uc744\n\uc815\ud655\ud558\uac8c \uc62e\uae30\uc138\uc694"},
                {"\uac70\ubbf8,\n\ubaa8\uc591",
                "\uac70\ubbf8\ub85c\ubd80\ud130 \uc0ac\uac01\ud615,\n\uc9c1\uc0ac\uac01\ud615, \uc0bc\uac01\ud615 \ubaa8\uc591\uc744\n\ub9cc\ub4dc\uc138\uc694"},
                {"challenge", "challenge"},
                {"\ud3b8\uc9c0\uc758\n\uc21c\uc11c", "X, T, E \uae00\uc790\ub97c \ud0ed\ud558\uc138\uc694"},
                {"\uae30\ub465,\n\uc120",
                "1.\uc2dc\uba58\ud2b8 \ubcbd\ub3cc\uc744 \uc67c\ucabd\uc73c\ub85c\n\uc62e\uae30\uace0 \uae30\ub465\uc744 \uc9d1\uc73c\uc138\uc694.\n2.\uc904\uc744 \uc790\ub974\ub824\uba74 \uae30\ub465\uc744\n\uc0ac\uc6a9\ud558\uc138\uc694.\n3.\uc904\uc744 \uc0c9\uae54\ubcc4\ub85c \uc5f0\uacb0\ud558\uc138\uc694"},
                {"\uc2dc\uacc4 \ubc29\ud5a5",
                "\ub465\uadfc \ubc84\ud2bc\uc744 \ube68\uac04\uc0c9\ubd80\ud130\n\uc2dc\uacc4 \ubc29\ud5a5\uc73c\ub85c \ud0ed\ud558\uc138\uc694.\n1, 4, 9, 3 \uc22b\uc790\n\ubc84\ud2bc\uc744 \ub204\ub974\uc138\uc694"},
                {"\ubaa8\uc591",
                "1.\ucf54\ub4dc\ub294 \ubb38 \uc704\uc5d0 \uc788\ub294\n\ubaa8\uc591\uc758 \uac01\ub3c4\uc785\ub2c8\ub2e4.\n2. 0,3,4,3,0 \uc22b\uc790\ub97c\n\ub204\ub974\uc138\uc694"},
                {"challenge", "challenge"},
                {"\ubb3c",
                "\uc0bd\uc744 \ub4e4\uace0 \ub545\uc744 \ud30c\uc11c\n\ub3cc \uc544\ub798\uc758 \ubb3c\uae38\uc744\n\ub418\uc0b4\ub9ac\uc138\uc694"},
                {"\uc18d\ub3c4",
                "\uce90\ud130\ud544\ub7ec, \ubc1c,\n\uc624\ud1a0\ubc14\uc774, \uc0c8, \ube44\ud589\uae30,\n\uc9c0\uad6c\ub97c \ud0ed\ud558\uc138\uc694"},
                {"\ub098\uc774\ud2b8 ",
                "1.\ubb38 \uc704\uc758 \ub098\uc774\ud2b8\ub97c \ud0ed\ud558\uc138\uc694.\n2.\uc22b\uc790\ub97c \uc815\ud655\ud558\uac8c \uc124\uc815\ud558\uace0\n\uc67c\ucabd \ud14c\ub450\ub9ac\uc5d0 \uc788\ub294 \ub098\uc774\ud2b8\n\ubc84\ud2bc\uc744 \ud0ed\ud558\uc138\uc694. \uc815\ud655\ud55c \uc22b\uc790:\n7,14,5,11"},
                {"\ucd08", "\ucd08\ub97c \ubd88\uc5b4\uc11c \ub044\uc138\uc694.\n\uc67c\ucabd\ubd80\ud130: 1,3,7,9"},
                {"challenge", "challenge"},
                {"\uc720\ub839 \uc7a1\uae30",
                "1. \uc2ed\uc790\uac00\ub97c \uc9d1\uc73c\uc138\uc694.\n2. \uc720\ub839\uc5d0\uac8c \uc2ed\uc790\uac00\ub97c \uacc4\uc18d\n\uc0ac\uc6a9\ud558\uc5ec \uc67c\ucabd\uc5d0 \uc788\ub294\n\ub9c8\ubc95 \ud45c\uc2dc \uc0ac\uc774\uc5d0\uc11c \uc7a1\uc73c\uc138\uc694.\n3. \uc544\ub798\ucabd \ub9c8\ubc95 \ud45c\uc2dc\ub97c\n\uc7ac\ube68\ub9ac \ub204\ub974\uc138\uc694."},
                {"\ubb38 \uace0\ub9ac",
                "1. \uace0\ub9ac\ub97c \uc624\ub978\ucabd\uc73c\ub85c\n\uc62e\uaca8\uc11c \ucc3d\ubb38 \ucee4\ud2bc\uc5d0\uc11c\n\ub5a8\uc5b4\ub728\ub9ac\uc138\uc694.\n2. \uace0\ub9ac\ub97c \uc9d1\uc5b4\uc11c \ubb38\uc758\n\uc704\ucabd\uc5d0 \ubd99\uc5ec \ubb38 \uace0\ub9ac\ub97c\n\uc218\ub9ac\ud558\uc138\uc694.\n3. \ubb38 \uace0\ub9ac\ub97c \ub204\ub974\uc138\uc694."},
                {"\ub4dc\ub77c\uc774\ubc84",
                "1. \ubb38\uc758 \uc7a5\uc2dd\uc744 \ub204\ub974\uc138\uc694.\n2. \ub4dc\ub77c\uc774\ubc84\ub97c \uc9d1\uc5b4\uc11c\n\uc804\uae30 \ud328\ub110\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694.\n3. \ube68\uac04 \ubc84\ud2bc\uc744 2, 4, 1, 3\uc758\n\uc21c\uc11c\ub300\ub85c \ub204\ub974\uc138\uc694."},
                {"\uaf43",
                "1. \uc2ac\ub77c\uc774\ub354 \uc0c9\uae54\uc744 \uac00\uc9c4\n\uaf43\uc758 \uac1c\uc218\uc640 \ub3d9\uc77c\ud55c \uc704\uce58\ub85c\n\uc2ac\ub77c\uc774\ub354\ub97c \uc6c0\uc9c1\uc774\uc138\uc694.\n2. \uc704\uc5d0\uc11c\ubd80\ud130: \ub179\uc0c9 6\ubc88,\n\ube68\uac04\uc0c9 8\ubc88, \ud30c\ub780\uc0c9 7\ubc88"},
                {"challenge", "challenge"},
                {"\ud754\ub4e4\uae30",
                "1. \uc2ac\ub77c\uc774\ub354\uac00 \uc18c\uc74c\n\uc9c0\uc5ed\uc73c\ub85c \uc774\ub3d9\ud558\uba74\n\uae30\uae30\ub97c \ud754\ub4dc\uc138\uc694.\n2. 5\ubc88 \uc5f0\uc18d\uc73c\ub85c \ud558\uc138\uc694."},
                {"\uc804\uad6c",
                "1. \ud328\ub110\uc758 \ucf54\ub4dc\ub97c \ubcf4\ub824\uba74\n\uae30\uae30\ub97c \uc624\ub978\ucabd\uc73c\ub85c\n\uae30\uc6b8\uc774\uc138\uc694.\n2. \ubc14\ub2e5\uc5d0 \ubcf4\uc774\ub294 \uc21c\uc11c\ub300\ub85c\n\ubc84\ud2bc\uc744 \ub204\ub974\uc138\uc694.\n\ubc84\ud2bc\uc758 4, 7, 3, 9 \uc22b\uc790\ub97c\n\ub204\ub974\uc138\uc694."},
                {"\ud734\ub300\uc6a9 \ud654\ub85c",
                "1. \ud734\ub300\uc6a9 \ud654\ub85c\uc758 \uc120\uc744 \ub20c\ub7ec\uc11c\n\ud50c\ub7ec\uadf8\ub97c \uaf42\uc73c\uc138\uc694.\n2. \uae08\uace0\ub97c \ub204\ub974\uace0 \ube44\ubc00\ubc88\ud638\n8, 1, 5, 2, 7\uc744 \uc785\ub825\ud558\uc138\uc694.\n3. \uae08\uc18d \uc870\uac01\uc744 \uc9d1\uc5b4\uc11c \ub370\uc6cc\uc9c4\n\ud654\ub85c\uc5d0 \uc62c\ub9ac\uc138\uc694.  4. \uc5f4\uc1e0\uac00\n\ub098\ud0c0\ub0a0 \ub54c\uae4c\uc9c0 \uae30\ub2e4\ub9ac\uc138\uc694.\n5. \ud654\ub85c\uc758 \ud50c\ub7ec\uadf8\ub97c \ubf51\uace0 \uc5f4\uc1e0\uac00\n\uc2dd\uc744 \ub54c\uae4c\uc9c0 2\ucd08\ub9cc \uae30\ub2e4\ub9ac\uc138\uc694.\n6. \uc5f4\uc1e0\ub97c \uc9d1\uc5b4\uc11c \ubb38\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694."},
                {"\uae30\uae30 \uae30\uc6b8\uc774\uae30",
                "1. \uae30\uae30\ub97c \uae30\uc6b8\uc5ec \ubc14\ub2e5\uc758\n\uacf5\uc744 \uc6c0\uc9c1\uc5ec\uc11c \ubc84\ud2bc\uc744\n\ub204\ub974\uc138\uc694.\n2. \uc704\ucabd \ud328\ub110\uc5d0 \ub098\ud0c0\ub09c\n\uc21c\uc11c\ub300\ub85c \ubc84\ud2bc\uc744 \ub204\ub974\uc138\uc694."},
                {"challenge", "challenge"},
                {"\uc5bc\uc74c",
                "1.\ubcd1\uc744 \ud0ed\ud558\uace0 \ube48 \ubcd1\uc744\n\uc9d1\uc73c\uc138\uc694.\n2.\ube48 \ubcd1\uc744 \ud06c\ub808\uc778\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694.\n3.\ub0c9\uc7a5\uace0\ub97c \uc5f4\uace0 \ubb3c\uc774 \ub2f4\uae34\n\ubcd1\uc744 \ub123\uc73c\uc138\uc694.\n4.\ub0c9\uc7a5\uace0\ub97c \ub2eb\uc73c\uc138\uc694.\n5.1~4\ub2e8\uacc4\ub97c \uc5ec\ub7ec\ubc88 \ubc18\ubcf5\ud558\uc138\uc694.\n6.\ub0c9\uc7a5\uace0\ub97c \uc5f4\uace0 \uc5f4\uc1e0\ub97c \uc9d1\uc73c\uc138\uc694.\n7.\uc5f4\uc1e0\ub97c \ubb38\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694."},
                {"\ucc45",
                "\uc704 \ud589\uc5d0\uc11c 1\uacfc 3\n\uc2a4\ud06c\ub864\uc744 \uc5ec\uc138\uc694.\n\uc544\ub798 \ud589\uc5d0\uc11c 1, 3 \ubc0f 5\n\uc2a4\ud06c\ub864\uc744 \uc5ec\uc138\uc694."},
                {"TV",
                "1.\uae5c\ube61\uc774\ub294 TV\ub97c \ud0ed\ud558\uc138\uc694.\n2.\ubc14\ub2e5\uc758 \uc810\uacfc \ubbf8\ub85c\ub97c\n\ub9de\ucd94\uc138\uc694.\n3.\uc810\uc744 \ud0ed\ud558\uc5ec \ubbf8\ub85c\uc758\n\ud0c8\ucd9c\uad6c \uae38\uc744 \ub9cc\ub4dc\uc138\uc694."},
                {"\ubaa8\uc591",
                "\uacf5\uc774 \ud2b9\uc815 \uc140\uc5d0 \ub4e4\uc5b4\uac08\n\ub54c \ube68\uac04\uc0c9 \ubc84\ud2bc\uc744\n\ud0ed\ud558\uc138\uc694.\n\uc815\ud655\ud55c \uc140 - [\ud589, \uc5f4]:\n[2, 1], [4, 2], [4, 3],\n[1, 3], [2, 4]"},
                {"challenge", "challenge"},
                {"\ubbf8\ub85c",
                "\ud654\uc0b4\ud45c\ub97c \ud0ed\ud558\uc5ec \ubbf8\ub85c\uc758\n\ud0c8\ucd9c\uad6c \uae38\uc744 \ub9cc\ub4dc\uc138\uc694.\n\uc815\ud655\ud55c \ud654\uc0b4\ud45c: \uc624\ub978\ucabd,\n\uc704\ucabd, \uc67c\ucabd, \uc704\ucabd,\n\uc624\ub978\ucabd, \uc544\ub798\ucabd"},
                {"7",
                "\uc5f0\uacb0\ub41c \uc6d0\uc758 \ud569\uacc4\uac00 7\uc774\n\ub418\ub3c4\ub85d \uc6d0\uc744 \uc124\uc815\ud558\uc138\uc694.\n\ub2e4\uc74c \ud69f\uc218\ub300\ub85c \uc6d0\uc744 \ud0ed\ud558\uc138\uc694.\n\uc704 \ud589\uc758 1, 2, \uac00\uc6b4\ub370 \ud589\uc758\n2, 1, 3, \uc544\ub798 \ud589\uc758 0, 1"},
                {"\ubaa8\ub798",
                "\ud654\uc0b4\ud45c\ub97c \ub20c\ub7ec\uc11c\n\uc548\uc804\ud558\uac8c \uc5ec\uc138\uc694.\n\uc67c\ucabd 5\ubc88, \uc624\ub978\ucabd 4\ubc88,\n\uc67c\ucabd 3\ubc88, \uc624\ub978\ucabd 1\ubc88,\n\uc67c\ucabd 4\ubc88"},
                {"\uad6c\uc5ed",
                "\ub2e4\uc74c \uc140\uc5d0 \ub178\ub97c \uc124\uc815\ud558\uc138\uc694.\n[\ud589, \uc5f4]: [1, 1], [1, 3],\n[1, 4], [2, 1], [2, 2],\n[2, 5], [3, 3], [3, 4],\n[4, 1], [4, 5], [5, 3],\n[5, 4]"},
                {"challenge", "challenge"},
                {"\ub4e3\uae30",
                "\uccad\uc9c4\uae30\ub97c \uc9d1\uc5b4\uc11c \ud654\uc0b4\ud45c\uc5d0\n\uc0ac\uc6a9\ud558\uc5ec \uc548\uc804\ud558\uac8c \uc5ec\uc138\uc694.\n\uc67c\ucabd 3\ubc88, \uc624\ub978\ucabd 5\ubc88,\n\uc67c\ucabd 1\ubc88, \uc624\ub978\ucabd 8\ubc88,\n\uc67c\ucabd 2\ubc88"},
                {"\uac70\uc6b8",
                "1.\uc5bc\uc74c\uc744 \uc9d1\uc5b4\uc11c \uc8fc\uc804\uc790\uc5d0\n\uc0ac\uc6a9\ud558\uc138\uc694.\n2.\uac70\uc6b8\uc744 \uc67c\ucabd\uc73c\ub85c \uc774\ub3d9\ud558\uace0\n\uc8fc\uc804\uc790 \uc704\uc5d0 \ub450\uc138\uc694.\n3.\ub3c4\ub07c\ub97c \uc9d1\uc5b4\uc11c \uc0c1\uc790\uc5d0\n9\ubc88 \uc0ac\uc6a9\ud558\uc138\uc694.\n4.\uc7a5\uc791\uc744 \uc8fc\uc804\uc790 \uc544\ub798\ub85c\n\uc774\ub3d9\ud558\uc138\uc694.\n5.\ud683\ubd88\uc744 \uc9d1\uc5b4\uc11c \uc7a5\uc791\uc5d0\n\uc0ac\uc6a9\ud558\uc138\uc694.\n6.\ucc9c\uc7a5\uc5d0 \uc788\ub294 \uc140\uc5d0\n4185\ub97c \uc785\ub825\ud558\uc138\uc694."},
                {"\ud30c\uc774\ud504",
                "1.\ud30c\uc774\ud504\ub97c \uc88c\uc6b0\ub85c \uc774\ub3d9\ud574\uc11c\n\ubb3c\uc5d0\uc11c \uc81c\uac70\ud558\uc138\uc694.\n2.\uc5f4\uc1e0\ub97c \uc9d1\uc5b4\uc11c \ubb38\uc5d0\n\uc0ac\uc6a9\ud558\uc138\uc694."},
                {"\ubaa8\ub4e0 \ub7a8\ud504 \ucf1c\uae30",
                "\ube68\uac04\uc0c9 \ubc84\ud2bc\uc744 \ud0ed\ud558\uace0 \ub204\ub974\uace0\n\uc788\uc73c\uba74 \ud45c\uc2dc\uae30\uc5d0 \ubcf4\uc774\ub294\n\ud68c\uc804 \ud30c\uc6cc\ub97c \ubaa8\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n\uc815\ud655\ud55c \ud30c\uc6cc \uac12: 5, 10,\n8, 7, 1, 6, 9, 2,\n9, 7, 10, 6"},
                {"challenge", "challenge"},
                {"\uace0\ub9ac",
                "1.\ub4dc\ub77c\uc774\ubc84\ub97c \uc9d1\uc5b4\uc11c \uc0ac\uc9c4\uc5d0\n\uc0ac\uc6a9\ud558\uc5ec \uc0ac\uc9c4\uc744 \uc81c\uac70\ud558\uc138\uc694.\n2.\uace0\ub9ac\ub97c \uc9d1\uc5b4\uc11c \ub85c\ud504\n\ub05d\uc5d0 \uc5f0\uacb0\ud558\uc138\uc694.\n3.\uace0\ub9ac\ub97c \ud0ed\ud558\uc5ec \ub85c\ud504\ub97c\n\uc544\ub798\ub85c \ub2f9\uae30\uc138\uc694.\n4.\ub85c\ud504\ub97c \ubb38\uc758 \uace0\ub9ac\uc5d0\n\uac70\uc138\uc694.\n5.\uc5f4\uc1e0\ub97c \uc9d1\uc5b4\uc11c \uc5f4\uc1e0\n\uad6c\uba4d\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694."},
                {"\ud45c\uc2dc",
                "1.\ucc45\uc744 \ud0ed\ud574\uc11c \uc5ec\uc138\uc694.\n2.\uc810\uc73c\ub85c \ub41c \uc6d0\uc774 \uc788\ub294 \ubaa8\ub4e0\n\ud45c\uc2dc\ub97c \ud0ed\ud558\uc138\uc694.\n3.\ubaa8\ud53c\ucf54\ud2b8\ub97c \uc9d1\uc5b4\uc11c \uc790\uc804\uac70\uc5d0\n\uc0ac\uc6a9\ud558\uc138\uc694.\n4.\uc778\ud615\uc744 \uc9d1\uc5b4\uc11c \uc720\ub839\uc5d0\n\uc0ac\uc6a9\ud558\uc138\uc694."},
                {"\ub3cc",
                "1.\ub2e4\uc774\uc544\ubaac\ub4dc\ub97c \uc9d1\uc5b4\uc11c\n\uc815\ud655\ud55c \uc21c\uc11c\ub300\ub85c \uc18c\ucf13\uc5d0\n\ub07c\uc6b0\uc138\uc694.\n(\ud30c\ub780\uc0c9, \ube68\uac04\uc0c9, \ub179\uc0c9),\n(\ud30c\ub780\uc0c9, \ub179\uc0c9, \ube68\uac04\uc0c9),\n(\ub179\uc0c9, \ud30c\ub780\uc0c9, \ube68\uac04\uc0c9),\n(\ub179\uc0c9, \ube68\uac04\uc0c9, \ud30c\ub780\uc0c9)\n2.\ub3cc\uc744 \uc9d1\uc5b4\uc11c \uadf8\ub987\uc5d0\n\ub123\uc73c\uc138\uc694.\n3.\ubaa8\ub4e0 \ub2e4\uc774\uc544\ubaac\ub4dc\ub97c\n\uadf8\ub987\uc5d0 \ub123\uc73c\uc138\uc694."},
                {"\ud398\uc774\uc9c0 \ub118\uae30\uae30",
                "1.\uae30\uae30\ub97c \ud754\ub4e4\uace0 \ub5a8\uc5b4\uc9c4\n\ucc45\uc744 \ud0ed\ud558\uc5ec \uc5ec\uc138\uc694.\n2.\ud398\uc774\uc9c0\ub97c \ud0ed\ud558\uc5ec \uc815\ud655\ud55c\n\uc21c\uc11c\ub300\ub85c \uc811\uc73c\uc138\uc694.\n\uc624\ub978\ucabd, \uc624\ub978\ucabd, \uc67c\ucabd,\n\uc624\ub978\ucabd, \uc67c\ucabd\n3.\uae30\uae30\ub97c \ud754\ub4dc\uc138\uc694.\n4.\ubb38\uc5d0 \uc788\ub294 \ubc84\ud2bc\uc744 \ucc45\uc5d0 \uc788\ub294\n\uc21c\uc11c\ub300\ub85c \ud0ed\ud558\uc138\uc694."},
                {"challenge", "challenge"},
                {"\ub3cc",
                "1.\uc624\ub978\ucabd\uc758 \ub9c8\ubc95\n\ud0c1\uc790\ub97c \ud0ed\ud558\uc138\uc694.\n2.\uc815\ud655\ud55c \ud45c\uc2dc\ub97c \ud0ed\ud558\uc5ec\n\uc8fc\ubb38\uc744 \ub9cc\ub4e4\uace0 \uc544\uc774\ud15c\uc744\n\uc774\ub3d9\ud558\uc138\uc694.\n3.\ud574\uace8 - [\ud589, \uc5f4]: [2, 1],\n[1, 2], [4, 3], [3, 1], [5, 2]\n4. \ube57\uc790\ub8e8: [3, 3],  [1, 1],\n[4, 2], [2, 3] [5, 2]\n5. \ubaa8\uc790: [4, 3], [3, 3],\n[2, 1], [1, 1], [5, 2]\n6. \ub3cc: [1, 2], [2, 3],\n[3, 1], [4,2], [5, 3]"},
                {"\ub3d9\uc804",
                "1.\ub4dc\ub77c\uc774\ubc84\uc640 \uc9c0\ub81b\ub300\ub97c \uc9d1\uc73c\uc138\uc694.\n2.\ucc3d\ubb38\uc5d0 \ub4dc\ub77c\uc774\ubc84\uc640\n\uc9c0\ub81b\ub300\ub97c \uc0ac\uc6a9\ud558\uc138\uc694.\n3.\uc790\uc11d\uc744 \uc9d1\uc5b4\uc11c \uc1e0\uc0b4\ub300\uc5d0\n\uc0ac\uc6a9\ud558\uc138\uc694.\n4.\uc30d\uc548\uacbd\uc5d0 \ub3d9\uc804\uc744 \uc0ac\uc6a9\ud558\uc138\uc694.\n5.\uae30\uae30\ub97c \uc624\ub978\ucabd\uc73c\ub85c 90\ub3c4\n\uae30\uc6b8\uc774\uc138\uc694.\n6.\uc30d\uc548\uacbd\uc744 \ud0ed\ud558\uace0\n\ucf54\ub4dc\ub97c \uae30\uc5b5\ud558\uc138\uc694.\n7.\uc704\uc758 \uc22b\uc790 \ubc84\ud2bc\uc5d0\uc11c\n3905\ub97c \ub204\ub974\uc138\uc694."},
                {"\uad6c\uc11d \ub9de\ucd94\uae30",
                "\uc67c\ucabd \uc704\uc758 \ubc38\ube0c\ub97c\n10\ubc88, \uc624\ub978\ucabd \uc704\ub97c\n3\ubc88, \uc624\ub978\ucabd \uc544\ub798\ub97c\n1\ubc88, \uc67c\ucabd \uc544\ub798\ub97c 9\ubc88\n\ud0ed\ud558\uc138\uc694."},
                {"\uade0\ub4f1",
                "\ub465\uadfc \ubc84\ud2bc\uc744 \ud0ed\ud574\uc11c\n\uc591\ucabd\uc774 \ub3d9\uc77c\ud558\uac8c 31\ub85c\n\ub9de\ucd94\uc138\uc694."},
                {"challenge", "challenge"},
                {"360\ub3c4", "\ubb38\uc758 \uc140\uc5d0 1539\ub97c\n\uc785\ub825\ud558\uc138\uc694."},
                {"\ub77c\uc778 \uc218",
                "3\uc904 \uacf5\uc744 \uc704\ub85c,\n5\uc904 \uacf5\uc744 \uc67c\ucabd \uac00\uc6b4\ub370\ub85c,\n6\uc904 \uacf5\uc744 \uc624\ub978\ucabd \uac00\uc6b4\ub370\ub85c,\n4\uc904 \uacf5\uc744 \uc67c\ucabd \uc544\ub798\ub85c,\n2\uc904 \uacf5\uc744 \uc624\ub978\ucabd \uc544\ub798\ub85c\n\uc774\ub3d9\ud558\uc138\uc694."},
                {"\ubc18\ub300",
                "\ub2e4\uc74c \uc140\uc744 \ud0ed\ud558\uc138\uc694.\n[\ud589, \uc5f4]: [4, 2],\n[2, 1], [1, 2], [4, 1],\n[1, 1], [4, 2], [2, 2]"},
                {"\uc758\uc790, \uc0ac\uc9c4",
                "\uae30\uae30\ub97c \ub4a4\uc9d1\uc740\n\ub2e4\uc74c \ubb38\uc744 \ud0ed\ud558\uc138\uc694."},
                {"challenge", "challenge"},
                {"\uc8fc\uace0\ubc1b\uae30",
                "1.\uc2a4\uc704\uce58\ub97c \ud0ed\ud558\uc5ec \ubd88\uc744\n\ucf1c\uc138\uc694.\n2.\uc2a4\uc704\uce58\ub97c \ud0ed\ud558\uc5ec \ubd88\uc744\n\ub044\uc138\uc694.\n3.\ubaa8\ub4e0 \uc2a4\uc704\uce58\uac00 \uc0ac\ub77c\uc9c8\n\ub54c\uae4c\uc9c0 1\uacfc 2\ub97c \ubc18\ubcf5\ud558\uc138\uc694."},
                {"\uc0c9\uae54",
                "\ub2e4\uc74c \uc21c\uc11c\ub300\ub85c \ubc84\ud2bc\uc744\n\ud0ed\ud558\uc138\uc694. \ud558\uc580\uc0c9, \ube68\uac04\uc0c9,\n\ub178\ub780\uc0c9, \ub179\uc0c9, \"\uce74\uba5c\ub808\uc628\",\n\ud30c\ub780\uc0c9"},
                {"\uc810\ub839!!",
                "\ubb38\uc758 \uc7a0\uae08\uc7a5\uce58\uc640 \uc190\uc7a1\uc774\uac00\n\ubc14\ub2e5\uc5d0 \ub5a8\uc5b4\uc9c8 \ub54c\uae4c\uc9c0\n\ud0ed\ud558\uc138\uc694."},
                {"99", "\ub2e4\uc74c \uc22b\uc790\ub97c \ud0ed\ud558\uc138\uc694.\n9, 6, 3, 9, 3,\n2, 9, 6, 3"},
                {"challenge", "challenge"},
                {"\uc591\ub3d9\uc774",
                "1.\uc591\ub3d9\uc774\ub97c \uc9d1\uc5b4\uc11c\n\uc218\ub3c4\uaf2d\uc9c0 \uc544\ub798\uc5d0 \ub450\uc138\uc694.\n2.\ubc38\ube0c\ub97c \ud0ed\ud558\uc138\uc694.\n3.\uc5f4\uc1e0\uac00 \ub098\ud0c0\ub0a0 \ub54c\uae4c\uc9c0\n\uc591\ub3d9\uc774\ub97c \ucc44\uc6b0\uc138\uc694.\n4.\uc5f4\uc1e0\ub97c \uc9d1\uc5b4\uc11c \ubb38\uc5d0\n\uc0ac\uc6a9\ud558\uc138\uc694."},
                {"\ub85c\ud504",
                "1.\uac00\uc704\ub97c \uc9d1\uc5b4\uc11c \ucc9c\uc7a5\uc5d0\n\uc788\ub294 \ub85c\ud504\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694.\n2.\uc190\uc7a1\uc774\ub97c \uc9d1\uc5b4\uc11c\n\uc708\uce58\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694.\n3.\ub85c\ud504\ub97c \uc708\uce58\uc5d0 \uc0ac\uc6a9\ud55c\n\ud6c4 \ube14\ub85d\uc5d0 \uac70\uc138\uc694.\n4.\uc5f4\uc1e0\uac00 \ub098\ud0c0\ub0a0 \ub54c\uae4c\uc9c0\n\uc708\uce58 \uc190\uc7a1\uc774\ub97c \ub3cc\ub9ac\uc138\uc694.\n5.\uc5f4\uc1e0\ub97c \uc9d1\uc5b4\uc11c \ubb38\uc5d0 \uc0ac\uc6a9\ud558\uc138\uc694."},
                {"\uae38",
                "\ub2e4\uc74c \uc140\uc744 \ud0ed\ud558\uc138\uc694.\n[\ud589, \uc5f4]: [1, 3],\n[6, 3], [0, 4], [6, 4]"},
                {"\ud654\ud559",
                "\ub2e4\uc74c \ud654\ud559 \uc6d0\uc18c\ub97c \ud0ed\ud558\uc138\uc694.\nO, O, H, H, \nO, C, O, O"},
                {"challenge", "challenge"},
                {"\uac70\ud488\uc758 \ud06c\uae30",
                "1.\uae30\uae30\ub97c \ud754\ub4dc\uc138\uc694.\n2.\ubb38 \uc704\uc5d0 \uc9c0\uc815\ub41c \uc21c\uc11c\ub300\ub85c\n\uac70\ud488\uc744 \ud0ed\ud558\uc138\uc694."},
                {"\ubc38\ube0c",
                "\uc815\ud655\ud55c \uc21c\uc11c\ub300\ub85c\n\ubc38\ube0c\ub97c \ud0ed\ud558\uc138\uc694.\n\uc67c\ucabd\uc5d0\uc11c \uc624\ub978\ucabd\uc73c\ub85c: 3,\n5, 3, 4, 2, 1,\n4, 4, 3, 1"},
                {"\ubb34\uac8c",
                "1.\ubb34\uac8c\uac00 2\uc778 \uac00\ubc29\uc744\n\uc800\uc6b8\uc5d0 \uc62c\ub9ac\uc138\uc694.\n2.\ub0a8\uc740 \uac00\ubc29\uc744 \ub2e4\ub978\n\uc800\uc6b8\uc5d0 \uc62c\ub9ac\uc138\uc694."},
                {"\uc21c\uc11c",
                "1.\ub178\ub780\uc0c9 \uc6d0\uc744 \ud0ed\ud558\uc138\uc694.\n2.\ub098\ud0c0\ub098\ub294 \uc21c\uc11c\ub300\ub85c\n\ube68\uac04\uc0c9 \uc6d0\uc744 \ud0ed\ud558\uc138\uc694."},
                {"challenge", "challenge"},
                {"\uccb4\uc778",
                "\ub2e4\uc74c \uc21c\uc11c\ub300\ub85c \ub808\ubca8\uc744\n\ud0ed\ud558\uc138\uc694. \uc67c\ucabd 5\ubc88,\n\uc624\ub978\ucabd 3\ubc88, \uc67c\ucabd 6\ubc88,\n\uc624\ub978\ucabd 4\ubc88, \uc67c\ucabd 3\ubc88"},
                {"\uc720\ub839 \ucc3e\uae30",
                "1.\uc720\ub839\uc774 \ub098\ud0c0\ub0a0 \ub54c\uae4c\uc9c0\n\ud654\uba74\uc5d0\uc11c \ud0d0\uc0c9 \uae30\uae30\ub97c\n\uc774\ub3d9\ud558\uc138\uc694.\n2.\uc18c\ucd1d\uc744 \uc9d1\uc5b4\uc11c \uc720\ub839\uc5d0\uac8c\n\uc0ac\uc6a9\ud558\uc138\uc694."},
                {"\uc0ac\uacfc \uc0c9\uae54",
                "\ubb38\uc758 \uc704\ucabd \uc140\uc5d0\n463\uc744 \uc785\ub825\ud558\uc138\uc694."},
                {"\ub9c8\uc2a4\ud06c",
                "\ubb38\uc758 \uc624\ub978\ucabd \uc140\uc5d0\n13495\ub97c \uc785\ub825\ud558\uc138\uc694."},
                {"challenge", "challenge"},
                {"\ud654\uc0b4\ud45c",
                "\ub2e4\uc74c \uc22b\uc790\ub97c \ud0ed\ud558\uc138\uc694.\n6, 33, 37, 48, 13,\n61, 20, 50, 74, 2,\n71, 5, 3, 83, 81,\n95"},
                {"\uacf5\uc758 \uac1c\uc218",
                "\ubb38\uc758 \uc704\ucabd \uc140\uc5d0\n224456\uc744 \uc785\ub825\ud558\uc138\uc694."},
                {"\ubb3c",
                "\ubb3c\uc744 \ud0ed\ud558\uace0 \ud55c \ubc88\uc5d0\n\ucc44\uc6b8 \uc218 \uc788\ub294 \ub3d9\ubb3c\uc744 \ud0ed\ud558\uc138\uc694.\n\uc950\ub294 \ud55c \ubc88\uc5d0, \uace0\uc591\uc774\ub294\n\ub450 \ubc88\uc5d0, \uac1c\ub294 \uc138 \ubc88\uc5d0,\n\ucf54\ub07c\ub9ac\ub294 \ub124 \ubc88\uc5d0 \ucc44\uc6b8\n\uc218 \uc788\uc5b4\uc694."},
                {"\ub3cc", "\ubb38\uc758 \uc704\ucabd \uc140\uc5d0\n47892\ub97c \uc785\ub825\ud558\uc138\uc694."},
                {"challenge", "challenge"},
                {"\uae30\uae30 \uae30\uc6b8\uc774\uae30",
                "1.\uae30\uae30\ub97c \uc67c\ucabd\uc73c\ub85c \uae30\uc6b8\uc778\n\ub2e4\uc74c \uc624\ub978\ucabd\uc73c\ub85c\n\uae30\uc6b8\uc774\uc138\uc694.\n2.\ud29c\ube0c \uc544\ub798\uc758 \ucf54\ub974\ud06c\ub97c\n\uc870\uc815\ud558\uc138\uc694.\n3.\ucf54\ub974\ud06c\ub97c \ub4e4\uc5b4 \uc62c\ub9ac\uace0\n\ud29c\ube0c\ub97c \uaf42\uc73c\uc138\uc694."},
                {"\ubaa8\ub4e0 \uc804\uad6c \ucf1c\uae30",
                "\uc815\ud655\ud55c \uc21c\uc11c\ub300\ub85c \uc804\uad6c\ub97c\n\ud0ed\ud558\uc138\uc694. \n[\ud589, \uc5f4]:[1, 1],\n[3, 3], [2, 2],\n[1,3], [3,1]"},
                {"\uad6c \uc5f0\uacb0",
                "\uac19\uc740 \ud06c\uae30\uc758 \uad6c\ub97c\n\uc120\uc73c\ub85c \uc5f0\uacb0\ud558\uc138\uc694.\n\ub2e4\ub978 \uad6c\uc5d0 \uc5f0\uacb0\ub41c \uc120\uc774\n\uc544\uc9c1 \uc5c6\ub2e4\uba74 \uc544\ubb34 \uad6c\uc5d0\uc11c\n\uc120\uc744 \uadf8\ub9b4 \uc218 \uc788\uc5b4\uc694."},
                {"\ubb38\uc5d0 \ud45c\uc2dc",
                "\ub2e4\uc74c \ud69f\uc218\ub300\ub85c \ube68\uac04\uc0c9\n\uc6d0\uc744 \ud0ed\ud558\uc138\uc694.\n\uc67c\ucabd\uc5d0\uc11c \uc624\ub978\ucabd\uc73c\ub85c: 35,\n15, 26, 7"},
                {"challenge", "challenge"},
                {"\uae38",
                "\ub2e4\uc74c \ud69f\uc218\ub300\ub85c \uc140\uc744\n\ud0ed\ud558\uc138\uc694. \uc67c\ucabd\uc5d0\uc11c\n\uc624\ub978\ucabd\uc73c\ub85c: \uccab \ubc88\uc9f8 \n\ud589 - 3, 3, 3, 2 \ub450 \ubc88\uc9f8 \n\ud589 - 1, 2, 3, 1 \uc138 \ubc88\uc9f8 \n\ud589 - 1, 3, 3, 3 \ub124 \ubc88\uc9f8 \n\ud589 - 2, 0, 2, 1"},
                {"27", "\ucf54\ub4dc \ud328\ub110\uc5d0 272754\ub97c\n\uc785\ub825\ud558\uc138\uc694."},
                {"\uae30\uae30 \uae30\uc6b8\uc774\uae30",
                "1.\uc9c0\ub81b\ub300\ub97c \uc9d1\uc5b4\uc11c \ud558\uc218\ub3c4\n\ubb38\uc744 \uc5ec\uc138\uc694.\n2.\uae30\uae30\ub97c \uc624\ub978\ucabd\uc73c\ub85c\n\uae30\uc6b8\uc5ec\uc11c \uacf5\uc744 \ud558\uc218\ub3c4\ub85c\n\uad74\ub9ac\uc138\uc694.\n3.\uae30\uae30\ub97c \uc67c\ucabd\uc73c\ub85c \uad74\ub824\uc11c\n\uacf5\uc774 \ube68\uac04\uc0c9 \ubc84\ud2bc\uc744 \ub204\ub974\uac8c\n\ud558\uc138\uc694."},
                {"L",
                "\ub098\uc774\ud2b8 \uccb4\uc2a4\ub97c \uccb4\uc2a4\ud310\uc5d0\uc11c\n\uc774\ub3d9\ud574\uc11c \ubaa8\ub4e0 \uce78\uc744\n\ub179\uc0c9\uc73c\ub85c \ubc14\uafb8\uc138\uc694.\nL \ubaa8\uc591\uc73c\ub85c \uc6c0\uc9c1\uc77c\n\uc218 \uc788\uc2b5\ub2c8\ub2e4."},
                {"challenge", "challenge"}, {"\uc2dc\uacc4", "0030\uc744 \uc785\ub825\ud558\uc138\uc694."},
                {"\ubaa8\ub4e0 \uc870\uac01 \uc81c\uac70",
                "\ub2e4\uc74c \uc21c\uc11c\ub300\ub85c \ubc84\ud2bc\uc744\n\ud0ed\ud558\uc138\uc694. +3, +3,\n-2, +3, -2, +3"},
                {"\ubb38\uc744 \uc5f0\ub2e4",
                "\ubb38\uc5d0 \ubb38\uc790\ub97c \n\"KEY\"\uac00 \ub418\ub3c4\ub85d\n\ud0ed\ud558\uc138\uc694."},
                {"\ud48d\uc120",
                "1.\ubc14\ub2e5\uc5d0\uc11c \ube68\uac04\uc0c9 \ud48d\uc120\uc744\n\uc9d1\uc5b4\uc11c \ube68\uac04\uc0c9 \ud29c\ube0c\ub97c\n\ub07c\uc6b0\uc138\uc694.\n2.\ud48d\uc120\uc774 \ubd80\ud480 \ub54c\uae4c\uc9c0\n\ud38c\ud504\ub97c \uacc4\uc18d \ud0ed\ud558\uace0\n\ubc84\ud2bc\uc744 \ub20c\ub7ec\uc11c \ub0a0\ub824\ubcf4\ub0b4\uc138\uc694."},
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
        // The Halloween table: ten rows, all in English and all in the two-slot {title, body}
        // form. The bodies are numbered step lists or short instructions written directly in the
        // text.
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
        // The Christmas table: twenty rows, in English, with the same two-slot shape. Every row
        // shown has both a title and a body, so reading index 0 and index 1 of any row finds a
        // value.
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
        // Tutorial tables keyed by the first level id of each pack
        HashMap<Integer, String[][]> handlers = new HashMap<Integer, String[][]>();
        // Each put has to come after the table it stores has been assigned, because the field is
        // read at the moment put runs. Moved above the array literals, the first call would store
        // null, and later calls would store the arrays from the previous call.
        handlers.put(0, HINTS);
        // The three keys are 0, 1000 and 2000, each 1000 apart. A lookup has to use these same
        // values to reach a table.
        handlers.put(1000, HALLOWEEN_HINTS);
        // put autoboxes the int key to Integer, so a lookup must pass an Integer, or an int that
        // autoboxes, with value 2000; a Long 2000 would not match. HashMap.put replaces the value
        // of an existing key, so another put with 0, 1000 or 2000 would swap out one of these
        // tables rather than add a fourth.
        handlers.put(2000, CHRISTMAS_HINTS);
        // The field is assigned only after all three puts, so once it is set the map it refers to
        // already holds all three tables.
        HINTS_HASH_MAP = handlers;
        // From here to the end the method goes back to single strings. Each statement is
        // independent of the others, and this first one is a one-line prompt to tap and continue.
        TUTS_CONTINUE = "탭하여 계속";
        // Three lines (two breaks). It is followed by the crowbar and plank prompts, which are one
        // or two lines each.
        TUTS_ROOM1_PHRASE1 = "당신은 무서운 저택에\n갇혔습니다. 탈출할 수\n있을 만큼 똑똑합니까?";
        // The room 1 prompts are numbered PHRASE1 to PHRASE5 and assigned in that order. This one
        // is a single line with no break, unlike the three-line opener above.
        TUTS_ROOM1_PHRASE2 = "쇠지렛대를 집으세요";
        // Two lines, with one break.
        TUTS_ROOM1_PHRASE3 = "물품 목록에서\n쇠지렛대를 선택하세요";
        // One line again. Of the room 1 prompts, only PHRASE1, PHRASE3 and PHRASE5 contain breaks.
        TUTS_ROOM1_PHRASE4 = "나무 판자를 터치하세요";
        // A two-line message: the door is open, and touch to leave the room.
        TUTS_ROOM1_PHRASE5 = "문이 열렸습니다. 방에서\n탈출하려면 터치하세요.";
        // Three lines. It quotes a button name with escaped double quotes, which become literal
        // quote marks in the displayed text.
        TUTS_ROOM2_PHRASE1 = "탈출 방법을 모르세요?\n힌트를 보려면 \"도움말\"\n버튼을 터치하세요";
        // Four lines (three breaks), with a quoted button name. TUTS_ROOM2_PHRASE3 and
        // TUTS_ROOM2_PHRASE4 after it are three lines each and quote button names the same way.
        TUTS_ROOM2_PHRASE2 = "여기에 세 종류의 팁이\n있습니다: 힌트에서 마스터\n탈출까지. 계속하려면\n\"충고\"를 터치하세요.";
        // The ";)" at the end is literal text and is shown as written. The escaped quotes around
        // the button name become plain quote marks.
        TUTS_ROOM2_PHRASE3 = "이 레벨에 대한 \"충고\"를\n구매하려면 터치하세요.\n무료입니다 ;)";
        // Three lines. The button name quoted here differs from the one quoted in PHRASE2 and
        // PHRASE3.
        TUTS_ROOM2_PHRASE4 = "충고를 주의깊게 읽으세요.\n계속하려면 \"닫기\"를\n터치하세요.";
        // A four-line prompt (three breaks) that tells the player to rotate the device to catch an
        // orb.
        TUTS_ROOM3_PHRASE1 = "밸런스 스킬을 표시하세요.\n기기를 회전시켜 벽난로\n위의 구를 잡으세요.\n시작하려면 터치하세요.";
        // Three lines, with two breaks. Room 4 gets a single prompt here, while room 6 below gets
        // four.
        TUTS_ROOM4_PHRASE1 = "흔들 시간입니다!\n전화를 흔들어 어떤\n일이 생기는지 보세요.";
        // TUTS_ROOM6_PHRASE1 is four lines. TUTS_ROOM6_PHRASE2, TUTS_ROOM6_PHRASE3 and
        // TUTS_ROOM6_PHRASE4 after it are two lines each.
        TUTS_ROOM6_PHRASE1 = "힌트가 마음에 드세요?\n가장 강력한 마스터 탈출을\n해봅시다. 계속하려면\n도움말을 터치하세요.";
        // Two lines. PHRASE2 to PHRASE4 of room 6 each split at a single break.
        TUTS_ROOM6_PHRASE2 = "마스터 탈출 힌트를\n터치하세요";
        // Two lines. Unlike TUTS_ROOM2_PHRASE3, this text quotes no button name and has no
        // emoticon.
        TUTS_ROOM6_PHRASE3 = "계속하려면 구매를\n터치하세요. 무료입니다.";
        // Two lines, the last of the room 6 prompts.
        TUTS_ROOM6_PHRASE4 = "활성화하려면 구\n위를 터치하세요";
        // The two helper texts are English, unlike the surrounding Korean prompts. The intro is
        // two lines and the warning that follows is four lines.
        TUTS_ROOM7_PHRASE1 = "If you stuck, you can use Helper.\nIt instantly opens the doors.";
        // Four lines in English. PHRASE1 above has one break, after its first sentence, while this
        // text breaks every few words.
        TUTS_ROOM7_PHRASE2 = "Use it carefully.\nEach time it used\nyou need to wait more time\nto use it again.";
        // Short one-word labels, followed by BONUS_DIALOG_HINTS, which repeats the same word as
        // HINT_GOODS_NAME.
        BONUS_DIALOG_TITLE = "보너스";
        // A one-word label. Each of the three bonus labels is a single line with no break.
        BONUS_DIALOG_DAY = "일일";
        // Same literal as HINT_GOODS_NAME and HINT_PACK_LABEL, so interning makes all three fields
        // refer to one String object after this method.
        BONUS_DIALOG_HINTS = "힌트";
        // Three lines (two breaks) about playing seven days in a row to receive a hint pack.
        BONUS_DIALOG_DESCRIPTION = "7일 연속으로 게임을\n플레이해서 힌트 팩을\n무료로 받으세요!";
        // The name for the Facebook-share achievement, a separate field from
        // SHARE_ACHIEVEMENT_NAME set in the name block.
        FACEBOOK_SHARE_ACHIEVEMENT_NAME = "비즈니스 맨";
        // Two lines, with the service name on the first line. NOTIFICATION_TITLE after it is a
        // single line.
        FACEBOOK_SHARE_ACHIEVEMENT_DESCRIPTION = "Facebook으로\n게임 공유";
        // The last assignment of the method, a single line. Nothing assigned after HINTS_HASH_MAP
        // reads another field, so these closing statements can be reordered freely.
        NOTIFICATION_TITLE = "저택을 탈출하세요";
    }
}
