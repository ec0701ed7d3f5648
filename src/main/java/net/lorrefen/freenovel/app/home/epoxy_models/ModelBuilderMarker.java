/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

public interface ModelBuilderMarker {
}
