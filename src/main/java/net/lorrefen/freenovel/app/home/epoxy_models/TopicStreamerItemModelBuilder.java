package net.lorrefen.freenovel.app.home.epoxy_models;

/**
 * Declares no methods, so callers configure TopicStreamerItemModel directly.
 */
public interface TopicStreamerItemModelBuilder {
}
