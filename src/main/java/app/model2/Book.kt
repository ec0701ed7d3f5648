package app.model2

/**
 * Positional calls must pass every argument, because defaulted fuzzy_reward_num and
 * fuzzy_vote_number come before the required ageClass and isTts; named arguments can omit them.
 * cover is the only nullable field, and isOriginal is an Int, not a Boolean.
 */
data class Book(
    /** 作品ID */
    val id: Int,
    /** 栏目ID */
    val sectionId: Int,
    /** 用户ID */
    val userId: Int,
    /** 作品名 */
    val name: String,
    /** 作者名 */
    val authorName: String,
    /** 标签 */
    val label: String,
    /** 简介 */
    val intro: String,
    /** 短简介 */
    val shortIntro: String,
    /** 标签 */
    val tags: String,
    /** 最后更新时间 */
    val updateTime: Long,
    /** 章节数 */
    val chapterCount: Int,
    /** 最后更新章节ID */
    val lastChapterId: Int,
    /** 最后更新章节名 */
    val lastChapterTitle: String,
    /** 字数 */
    val wordCount: Int,
    /** 连载状态 */
    val status: Int,
    /** 类名 */
    val className: String,
    /** 子类名 */
    val subclassName: String,
    /** 整本订阅 */
    val wholeSubscribe: Boolean,
    /** 推荐票数 */
    val voteNumber: Int,
    /** 阅读人数 */
    val readNumber: Int,
    /** 角标 */
    val badgeText: String,
    /** 评语 */
    val evaluation: String,
    /** 封面图 */
    val cover: Image?,
    /** 最后修改章节时间 */
    val latestChapterUpdate: Long,
    /** 更新状态 */
    val bookUpdateState: Boolean,
    /** 书评分数 */
    val score: Float,
    /** 标签 */
    val bookTag: String,
    /** 创建时间 */
    val createTime: Long,
    /** 版权 */
    val copyright: String,
    /** 是否原创 */
    val isOriginal: Int,
    /** 书籍打赏模糊数 */
    val fuzzy_reward_num: String = "0",
    /** 书籍总模糊票数 */
    val fuzzy_vote_number: String = "0",
    /** 年龄分组 */
    val ageClass: String,
    /** 支持书籍朗读 */
    val isTts: Boolean

)
