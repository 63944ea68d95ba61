/*
 * Empty subclass of BaseScope that adds no members or behavior.
 */
package app.coroutine;

import scopes.BaseScope;

public final class ScopedContinuation extends BaseScope {

}
