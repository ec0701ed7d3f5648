package net.lorrefen.freenovel.app.home.epoxy_models;

/** The name the ranking list gives LoadMoreFailedItem's generated model. */
public class LoadMoreFailedItemModel_ extends LoadMoreFailedItem {
}
