/*
 * Declares an empty interface that ChannelBannerItemModel implements; it adds no methods.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

public interface ChannelBannerItemModelBuilder {

}
