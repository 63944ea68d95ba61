/*
 * When its timeout fires, cancels its stream and may schedule a ping task on the stream's
 * connection, guarded by two counters under the connection's lock. checkTimeout turns a true
 * result from exit() into a SocketTimeoutException.
 */
package net.lorralin;

import java.net.SocketTimeoutException;

import jobs.ConnectionTask;

import kotlin.Unit;

import tasks.TaskQueue;

import timeouts.Timeout;

import util.Strings;

public final class PingWatchdog extends Timeout {
   public final Stream reader;

   public PingWatchdog(Stream reader) {
      this.reader = reader;
   }

   @Override
   public final void onTimeout() {
      // The stream is closed with CANCEL before the counters are checked, so it is closed even
      // when no ping follows.
      reader.closeWith(ErrorCode.CANCEL);
      Http2Connection connection = reader.connection;
      synchronized (connection) {
         long received = connection.pongCount;
         long sent = connection.pingCount;
         // When pongCount trails pingCount, no new task is scheduled. E.g. pingCount 3 and
         // pongCount 3 pass, and pingCount becomes 4.
         if (received < sent) {
            return;
         }

         connection.pingCount = sent + 1L;
         // 1000000000 ns puts pongDeadline one second after now.
         connection.pongDeadline = System.nanoTime() + 1000000000;
         Unit unit = Unit.a;
      }

      TaskQueue queue = connection.taskQueue;
      StringBuilder builder = new StringBuilder();
      String name = Strings.concat(builder, connection.name, " ping");
      // The task is queued outside the lock with zero delay and is named from the connection name
      // plus " ping".
      queue.schedule(new ConnectionTask(name, connection, 3), 0L);
   }

   public final void checkTimeout() {
      try {
         if (this.exit()) {
            throw new SocketTimeoutException("timeout");
         }
      } catch (Throwable thrown) {
         // The catch also receives the SocketTimeoutException thrown just above, so both that
         // exception and anything exit() throws leave this method unchanged and undeclared.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
