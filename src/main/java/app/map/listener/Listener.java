/*
 * Declares Listener, an empty interface with no methods.
 */
package app.map.listener;

public interface Listener {
}
