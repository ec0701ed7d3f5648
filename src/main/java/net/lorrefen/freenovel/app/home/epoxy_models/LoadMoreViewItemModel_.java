package net.lorrefen.freenovel.app.home.epoxy_models;

/** The Epoxy-generated name of LoadMoreViewItemModel, whose setters it inherits. */
public class LoadMoreViewItemModel_ extends LoadMoreViewItemModel {
}
