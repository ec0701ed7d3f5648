package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of TopGenresItemModel, whose setters it inherits. */
public class TopGenresItemModel_ extends TopGenresItemModel {
}
