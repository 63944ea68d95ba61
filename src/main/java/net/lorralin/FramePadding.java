package net.lorralin;

import java.io.IOException;

public abstract class FramePadding {

   public static int readPadding(int length, int flags, int padding) throws IOException {
      // With the padded flag set, one byte of the frame holds the padding length.
      if ((flags & 8) != 0) {
         --length;
      }

      // Padding may use every remaining byte but no more; e.g. length 10, padded flag, padding 9
      // returns 0.
      if (padding <= length) {
         return length - padding;
      } else {
         String message = androidx.compose.animation.a_2.n(padding, length, "PROTOCOL_ERROR padding ",
               " > remaining length ");
         throw new IOException(message);
      }
   }
}
