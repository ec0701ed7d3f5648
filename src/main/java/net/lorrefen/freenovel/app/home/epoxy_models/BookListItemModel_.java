package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of BookListItemModel, whose setters it inherits. */
public class BookListItemModel_ extends BookListItemModel {
}
