package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of TitleItemModel, whose setters it inherits. */
public class TitleItemModel_ extends TitleItemModel {
}
