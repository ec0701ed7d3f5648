package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of HomeBannerItemModel, whose setters it inherits. */
public class HomeBannerItemModel_ extends HomeBannerItemModel {
}
