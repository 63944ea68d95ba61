/*
 * Holds two lookup tables that turn a HorizontalAlign or VerticalAlign constant's ordinal into a
 * small case number. Both are filled once when the class loads, and constants not listed keep the
 * array default of 0.
 */
package app.text;

import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

public abstract class AlignSwitchMap
{
  /**
   * Indexed by HorizontalAlign ordinal: CENTER maps to 1, RIGHT to 2 and LEFT to 3.
   */
  public static final int[] $SwitchMap$org$anddev$andengine$util$HorizontalAlign;
  public static final int[] $SwitchMap$org$anddev$andengine$util$VerticalAlign;

  static
  {
    // Sized from values() at load time so every ordinal of the running enum has a slot. Each store
    // is wrapped so that a constant missing from that enum raises NoSuchFieldError, which is
    // swallowed and leaves that entry at 0.
    $SwitchMap$org$anddev$andengine$util$HorizontalAlign = new int[HorizontalAlign.values().length];
    try
    {
      $SwitchMap$org$anddev$andengine$util$HorizontalAlign[HorizontalAlign.CENTER.ordinal()] = 1;
    }
    catch(NoSuchFieldError ignored)
    {
    }
    try
    {
      $SwitchMap$org$anddev$andengine$util$HorizontalAlign[HorizontalAlign.RIGHT.ordinal()] = 2;
    }
    catch(NoSuchFieldError ignored)
    {
    }
    try
    {
      $SwitchMap$org$anddev$andengine$util$HorizontalAlign[HorizontalAlign.LEFT.ordinal()] = 3;
    }
    catch(NoSuchFieldError ignored)
    {
    }
    // Same scheme for VerticalAlign: CENTER maps to 1, BOTTOM to 2 and TOP to 3.
    $SwitchMap$org$anddev$andengine$util$VerticalAlign = new int[VerticalAlign.values().length];
    try
    {
      $SwitchMap$org$anddev$andengine$util$VerticalAlign[VerticalAlign.CENTER.ordinal()] = 1;
    }
    catch(NoSuchFieldError ignored)
    {
    }
    try
    {
      $SwitchMap$org$anddev$andengine$util$VerticalAlign[VerticalAlign.BOTTOM.ordinal()] = 2;
    }
    catch(NoSuchFieldError ignored)
    {
    }
    try
    {
      $SwitchMap$org$anddev$andengine$util$VerticalAlign[VerticalAlign.TOP.ordinal()] = 3;
    }
    catch(NoSuchFieldError ignored)
    {
    }
  }
}
