package net.lorrefen.freenovel.app.reader.dialog.proofread

/*
*校对列表
* */
data class RequestProofreadListModel(
    val bookId: Int,
    val chapterId:Int,
    val indexOfParagraph:Int,
    val content:String
)
