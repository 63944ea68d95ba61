/*
 * Interface whose single method returns a TimeMark. SystemTimeSource implements it.
 */
package app.clock;

public interface TimeSource {
    TimeMark markNow();
}
