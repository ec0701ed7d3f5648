package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of BookLikeItemModel, whose setters it inherits. */
public class BookLikeItemModel_ extends BookLikeItemModel {
}
