/*
 * One-shot task that writes a window update for streamId with the stored increment through the
 * connection's writer. An IOException from the write is passed to conn.fail instead of
 * propagating, and -1 is returned in both cases.
 */
package net.lorralin;

import java.io.IOException;

import tasks.Task;

public final class WindowUpdateTask extends Task {
   public final Http2Connection connection;
   public final long increment;
   public final int streamId;

   public WindowUpdateTask(String name, Http2Connection connection, int streamId, long increment) {
      super(name, true);
      this.connection = connection;
      this.streamId = streamId;
      this.increment = increment;
   }

   @Override
   public final long runOnce() {
      Http2Connection conn = connection;

      try {
         conn.writer.windowUpdate(streamId, increment);
      } catch (IOException e) {
         conn.fail(e);
      }

      return -1L;
   }
}
