/*
 * A Function whose selector picks one of thirty lookups on a Material DynamicScheme. Most cases
 * return one of the scheme's tonal palettes. Others return a tone as a boxed Double on the 0 to
 * 100 scale, usually chosen by whether the scheme is dark. Case 0 is the exception: it takes a
 * String and passes it to an outside helper. The input must have the type its case expects, or the
 * cast throws ClassCastException.
 */
package app.color;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeSelector implements Function {
   /**
    * Fixed at construction; any value outside 0 to 28, including a negative one, takes the default
    * branch.
    */
   public final int selector;

   public DynamicSchemeSelector(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object apply(Object input) {
      Object result;
      double tone;
      DynamicScheme scheme;
      switch(this.selector) {
      case 0:
         // The only branch that expects a String instead of a DynamicScheme.
         result = com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.b((String)input);
         break;
      case 1:
         result = ((DynamicScheme)input).neutralPalette;
         break;
      case 2:
         result = ((DynamicScheme)input).secondaryPalette;
         break;
      case 3:
         scheme = (DynamicScheme)input;
         // When MaterialDynamicColors.b is true, dark gives 10 and light gives 100. When it is
         // false, dark gives 20 and light still gives 100, so only dark schemes depend on the
         // check.
         if (MaterialDynamicColors.b(scheme)) {
            if (scheme.isDark) {
               tone = 10.0D;
            } else {
               tone = 100.0D;
            }

            result = tone;
         } else if (scheme.isDark) {
            result = 20.0D;
         } else {
            result = 100.0D;
         }
         break;
      case 4:
         result = ((DynamicScheme)input).secondaryPalette;
         break;
      case 5:
         // Dark schemes get the lighter tone 80 and light schemes 40; cases 12 and 24 use the same
         // pair.
         result = ((DynamicScheme)input).isDark ? 80.0D : 40.0D;
         break;
      case 6:
         result = ((DynamicScheme)input).neutralPalette;
         break;
      case 7:
         if (((DynamicScheme)input).isDark) {
            tone = 4.0D;
         } else {
            tone = 100.0D;
         }

         result = tone;
         break;
      case 8:
         result = ((DynamicScheme)input).neutralVariantPalette;
         break;
      case 9:
         result = ((DynamicScheme)input).isDark ? 60.0D : 50.0D;
         break;
      case 10:
         result = ((DynamicScheme)input).neutralPalette;
         break;
      case 11:
         result = ((DynamicScheme)input).primaryPalette;
         break;
      case 12:
         result = ((DynamicScheme)input).isDark ? 80.0D : 40.0D;
         break;
      case 13:
         result = ((DynamicScheme)input).secondaryPalette;
         break;
      case 14:
         scheme = (DynamicScheme)input;
         // Always 10; the cast still throws if the input is not a DynamicScheme.
         result = 10.0D;
         break;
      case 15:
         result = ((DynamicScheme)input).neutralPalette;
         break;
      case 16:
         if (((DynamicScheme)input).isDark) {
            tone = 20.0D;
         } else {
            tone = 95.0D;
         }

         result = tone;
         break;
      case 17:
         result = ((DynamicScheme)input).tertiaryPalette;
         break;
      case 18:
         // Returns the tone of the neutral palette's key color, a number rather than the palette.
         result = ((DynamicScheme)input).neutralPalette.getKeyColor().getTone();
         break;
      case 19:
         result = ((DynamicScheme)input).secondaryPalette;
         break;
      case 20:
         result = ((DynamicScheme)input).primaryPalette;
         break;
      case 21:
         scheme = (DynamicScheme)input;
         // The mapping here is reversed compared with case 3: true gives 100 and false gives 10,
         // whatever the dark setting.
         if (MaterialDynamicColors.b(scheme)) {
            tone = 100.0D;
         } else {
            tone = 10.0D;
         }

         result = tone;
         break;
      case 22:
         result = ((DynamicScheme)input).errorPalette;
         break;
      case 23:
         result = ((DynamicScheme)input).neutralPalette;
         break;
      case 24:
         result = ((DynamicScheme)input).isDark ? 80.0D : 40.0D;
         break;
      case 25:
         result = ((DynamicScheme)input).neutralPalette;
         break;
      case 26:
         if (((DynamicScheme)input).isDark) {
            tone = 10.0D;
         } else {
            tone = 90.0D;
         }

         result = tone;
         break;
      case 27:
         result = ((DynamicScheme)input).neutralPalette;
         break;
      case 28:
         if (((DynamicScheme)input).isDark) {
            tone = 12.0D;
         } else {
            tone = 94.0D;
         }

         result = tone;
         break;
      default:
         // Reached for selector values outside 0 to 28, returning the neutral variant palette.
         result = ((DynamicScheme)input).neutralVariantPalette;
      }

      return result;
   }
}
