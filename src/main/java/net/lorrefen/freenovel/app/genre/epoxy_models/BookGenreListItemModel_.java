package net.lorrefen.freenovel.app.genre.epoxy_models;

/** The Epoxy-generated name of BookGenreListItemModel, whose setters it inherits. */
public class BookGenreListItemModel_ extends BookGenreListItemModel {
}
