/*
 * Contract for objects that produce one resource value per build call.
 */
package com.velnenix.escapeaction.resources.builders;

public interface ResourceBuilder<T> {

    public T build();
}
