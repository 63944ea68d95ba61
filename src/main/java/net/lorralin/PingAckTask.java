/*
 * One-shot task that calls the connection writer's ping with flag true and the two stored ints. An
 * IOException from the write goes to conn.fail instead of propagating.
 */
package net.lorralin;

import java.io.IOException;

import tasks.Task;

public final class PingAckTask extends Task {
   public final Http2Connection connection;
   public final int payload1;
   public final int payload2;

   public PingAckTask(String name, Http2Connection connection, int payload1, int payload2) {
      super(name, true);
      this.connection = connection;
      this.payload1 = payload1;
      this.payload2 = payload2;
   }

   @Override
   public final long runOnce() {
      int first = payload1;
      int second = payload2;
      Http2Connection conn = connection;

      try {
         conn.writer.ping(true, first, second);
      } catch (IOException e) {
         conn.fail(e);
      }

      // Returns -1 whether or not the write failed.
      return -1L;
   }
}
