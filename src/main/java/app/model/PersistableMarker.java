/*
 * Marker interface that makes implementing types serializable without adding any members.
 */
package app.model;

import java.io.Serializable;

public interface PersistableMarker extends Serializable {
}
