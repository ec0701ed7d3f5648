/*
 * Marks a reader list item holding a book and an optional bitmap, always reporting item type 3.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.graphics.Bitmap
import app.model2.Book

class ReaderItem
public constructor(
    public var chapter: Book? = null,
    public var image: Bitmap? = null,
) : ReaderItem2 {
    override val itemType: Int
        get() = 3
}
