package app.home.adapter

/**
 * The title row of a store section. Clicks on its holders (ItemClickListener kind 2,
 * ReaderGuideClickListener kind 1) go to callback.
 */
class StoreTitleAdapter(@JvmField val callback: ItemClickListener2)
