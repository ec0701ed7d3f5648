package net.lorrefen.freenovel.app.home.epoxy_models;

/**
 * Empty marker interface.
 */
public interface HomeListMarker {}
