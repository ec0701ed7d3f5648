/*
 * Keeps the bookshelf's edit-mode state and announces changes through RxJava subjects.
 * toggleEditMode flips isEditMode and then emits on actionSubject, which callers reach through the
 * read-only view from observeAction. publishSelectAll pushes a select-all flag on
 * selectAllSubject. The nested factory builds this view model for ViewModelProvider.
 */
package net.lorrefen.freenovel.app.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * description：书架编辑模式使用的 ViewModel。
 * 包含的属性有：是否是编辑模式, 事件处理(如选择) 等。
 */
class LibraryEditViewModel : ViewModel() {
    var isEditMode = false

    /**
     * A PublishSubject replays nothing, so a subscriber gets only the events emitted after it
     * subscribes.
     */
    val actionSubject: PublishSubject<Int> = PublishSubject.create()
    val selectAllSubject: PublishSubject<Boolean> = PublishSubject.create()

    var isAllSelected = false

    fun publishSelectAll(isSelected: Boolean) {
        selectAllSubject.onNext(isSelected)
    }

    fun observeAction(): Observable<Int> {
        return actionSubject.hide()
    }

    fun toggleEditMode() {
        // The flag flips before the emit, so a subscriber that reads isEditMode on receiving 3
        // sees the new mode.
        isEditMode = !isEditMode
        // 通知编辑模式已切换
        actionSubject.onNext(3)
    }

    /** Leaves edit mode if it is on (toggling, so the listeners hear of it). */
    fun exitEditMode() { if (isEditMode) toggleEditMode() }


    class LibraryEditViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LibraryEditViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return LibraryEditViewModel() as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
