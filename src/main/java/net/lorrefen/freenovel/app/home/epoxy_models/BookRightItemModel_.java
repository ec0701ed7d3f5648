package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of BookRightItemModel, whose setters it inherits. */
public class BookRightItemModel_ extends BookRightItemModel {
}
