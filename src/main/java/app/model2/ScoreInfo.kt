package app.model2

/*
* 评分信息
* */
data class ScoreInfo(
    val translationQuality: Int,
    var storyDevelopment: Int,
    val storyTheme: Int
)
