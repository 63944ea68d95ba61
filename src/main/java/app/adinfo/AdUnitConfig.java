/*
 * Holds one ad unit's id, bid token, placement, label and priority as final fields. The
 * constructor takes the id first and the label fourth, so arguments do not follow field order, and
 * priority is a boxed Integer that may be null.
 */
package app.adinfo;

public final class AdUnitConfig
{
    public final String label;
    public final String placement;
    public final String adUnitId;
    public final String bidToken;
    public final Integer priority;

    public AdUnitConfig(String adUnitId, String bidToken, String placement, String label, Integer priority)
    {
        this.adUnitId = adUnitId;
        this.bidToken = bidToken;
        this.placement = placement;
        this.label = label;
        this.priority = priority;
    }
}
