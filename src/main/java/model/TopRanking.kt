package model

/** The ranking that the older ranking rows (RankingTitleItem, BookRankingItem) are bound to; they read none of its fields. */
class TopRanking
