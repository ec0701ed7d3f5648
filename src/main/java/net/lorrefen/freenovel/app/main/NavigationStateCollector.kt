/*
 * Applies each navigation state: shows the tab named by the first value with the second as its
 * position, and, unless the third value is true, moves the bar's selection to match; the first
 * value must be 0 to 3.
 */
package net.lorrefen.freenovel.app.main

import kotlinx.coroutines.flow.FlowCollector

class NavigationStateCollector(private val fragment: MainFragment) : FlowCollector<Triple<Int, Int, Boolean>> {
    override suspend fun emit(value: Triple<Int, Int, Boolean>) {
        fragment.showTab(fragment.tabTags[value.first], value.second)
        if (!value.third) {
            if (fragment.binding!!.bottomNavigation.selectedItemId != fragment.tabMenuIds[value.first]) {
                fragment.binding!!.bottomNavigation.selectedItemId = fragment.tabMenuIds[value.first]
            }
        }
    }
}
