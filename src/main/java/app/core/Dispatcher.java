/*
 * Contract for passing an Event onward together with a ContinuationFrame.
 */
package app.core;

import continuation.ContinuationFrame;
import events.Event;

public interface Dispatcher {

   void dispatch(
      Event event,
      ContinuationFrame continuation
   );
}
