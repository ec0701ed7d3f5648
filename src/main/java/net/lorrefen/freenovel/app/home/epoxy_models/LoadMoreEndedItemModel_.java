package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of LoadMoreEndedItemModel, whose setters it inherits. */
public class LoadMoreEndedItemModel_ extends LoadMoreEndedItemModel {
}
