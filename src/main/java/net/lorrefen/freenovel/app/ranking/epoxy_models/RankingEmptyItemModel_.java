package net.lorrefen.freenovel.app.ranking.epoxy_models;

/** The Epoxy-generated name of RankingEmptyItemModel. */
public class RankingEmptyItemModel_ extends RankingEmptyItemModel {
}
