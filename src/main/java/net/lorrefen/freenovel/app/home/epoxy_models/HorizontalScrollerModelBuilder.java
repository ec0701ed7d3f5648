package net.lorrefen.freenovel.app.home.epoxy_models;

/**
 * A Epoxy model builder for building {@link net.lorrefen.freenovel.app.home.epoxy_models.HorizontalScrollerModel}.
 */
public interface HorizontalScrollerModelBuilder {}
