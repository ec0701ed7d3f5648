package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of LoadMoreFailedItem, whose setters it inherits. */
public class LoadMoreFailedItem_ extends LoadMoreFailedItem {
}
