/*
 * Names the four sides of a rectangle, giving Left and Right weight 1 and Top and Bottom weight 2.
 */
package imaging.tile;

public enum Edge {
  Left(1),
  Top(2),
  Right(1),
  Bottom(2);

  public final int weight;

  Edge(final int weight) {
    this.weight = weight;
  }
}
