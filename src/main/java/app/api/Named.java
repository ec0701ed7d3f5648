/*
 * Implementers expose a name string through a single accessor method.
 */
package app.api;

public interface Named {

    String name();
}
