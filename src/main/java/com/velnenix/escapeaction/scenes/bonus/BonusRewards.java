/*
 * Eight reward constants in the order of BonusModel's daily payouts.
 */
package com.velnenix.escapeaction.scenes.bonus;

public enum BonusRewards {
    GOLD_5,
    GOLD_10,
    GOLD_15,
    GOLD_20,
    GOLD_25,
    GOLD_30,
    HINT_PACK,
    NONE
}
