/*
 * Matches the item equal to the page the reference holds when invoked, not when constructed.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import kotlin.jvm.internal.Ref

class FindPagePositionPredicate(private val pageData: Ref.ObjectRef<PageDataItem>)
    : (ReaderItem2) -> Boolean {
    override fun invoke(it: ReaderItem2): Boolean {
        return it == pageData.element
    }

}
