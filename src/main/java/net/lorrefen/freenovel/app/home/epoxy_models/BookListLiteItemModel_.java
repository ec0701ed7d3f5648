package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of BookListLiteItemModel, whose setters it inherits. */
public class BookListLiteItemModel_ extends BookListLiteItemModel {
}
