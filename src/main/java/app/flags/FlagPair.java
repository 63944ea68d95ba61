package app.flags;

/**
 * Immutable holder; both flags are fixed once built.
 */
public final class FlagPair
{
    public final boolean value;
    public final boolean locked;

    // The second argument is accepted but not stored.
    public FlagPair(boolean value, boolean locked1, boolean locked)
    {
        this.value = value;
        this.locked = locked;
    }
}
