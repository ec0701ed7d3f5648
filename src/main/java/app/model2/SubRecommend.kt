package app.model2

/**
 * Gives a list of StoreRecommend blocks a shared title.
 */
data class SubRecommend(val title:String,val recommends:List<StoreRecommend>)
