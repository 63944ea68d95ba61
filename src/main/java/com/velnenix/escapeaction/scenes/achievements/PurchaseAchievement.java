/*
 * Adds no members to Achievement and serves only as the common parent type of Purchase1Achievement
 * to Purchase3Achievement.
 */
package com.velnenix.escapeaction.scenes.achievements;

public class PurchaseAchievement extends Achievement {
}
