/*
 * Stateless class whose shared INSTANCE is created when the class initializes.
 */
package net.lorralin;

public final class Empty {
   public static final Empty INSTANCE = new Empty();
}
