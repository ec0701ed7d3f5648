package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of HorizontalScrollerModel, whose setters it inherits. */
public class HorizontalScrollerModel_ extends HorizontalScrollerModel {
}
