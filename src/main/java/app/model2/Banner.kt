package app.model2

/**
 * 广告数据实体类。
 *
 * 该类不含任何字段：所有实例彼此相等，toString 返回固定的空值描述，hashCode 抛出 NullPointerException。
 */
class Banner {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Banner
    }

    /**
     * Adding a Banner to a HashMap or HashSet throws on insertion.
     */
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "Banner(cover=null, type=null, bookId=0, url=null, desc=null)"
}
