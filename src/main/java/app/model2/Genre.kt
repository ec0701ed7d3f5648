package app.model2

/**
 * Genre 数据类，表示一款类型的信息
 * - name: String，表示该类型的名称
 * - targetClassId，String，表示该类型的目标id
 * - classType，Int，表示该类型的类型id
 * - imageUrl，String，表示该类型的图片路径
 * - section，Int，表示所属模块
 */
data class Genre(
    val name: String,
    val targetClassId: String,
    val classType: Int,
    val imageUrl: String,
    val section: Int
)
