/*
 * Builds a table sized to the Kinds.values(2) array, mapping slot 0 to 1 and slot 1 to 2; class
 * setup fails if that array has fewer than two entries.
 */
package app.cache;

public abstract class ResultMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Kinds.values(2).length];
        mapping[0] = 1;
        mapping[1] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
