/*
 * Gives each reader item a type code.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

/**
 * PageDataItem reports this value.
 */
const val ITEM_TYPE_TEXT_PAGE = 0x00

sealed interface ReaderItem2 {
    val itemType: Int
}
