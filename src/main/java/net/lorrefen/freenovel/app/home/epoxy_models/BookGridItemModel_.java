package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of BookGridItemModel, whose setters it inherits. */
public class BookGridItemModel_ extends BookGridItemModel {
}
