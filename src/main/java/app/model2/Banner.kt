package app.model2

/**
 * 广告数据实体类。
 *
 * 该类不含任何字段：所有实例彼此相等，toString 返回固定的空值描述，hashCode 返回固定值。
 */
class Banner {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Banner
    }

    /**
     * All Banner instances share the same hash code, consistent with equals.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "Banner(cover=null, type=null, bookId=0, url=null, desc=null)"
}
