package net.lorrefen.freenovel.app.reader.new_refactor

/** A catalog jump to a chapter next to the open one: direction 1 the next chapter, -1 the previous. */
class ChapterJump(val chapterId: Int, val direction: Int) {
    var chapterTitle = ""
    var fromChapterId = 0
}
