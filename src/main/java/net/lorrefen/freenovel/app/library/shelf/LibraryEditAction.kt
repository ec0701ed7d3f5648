package net.lorrefen.freenovel.app.library.shelf

/** The shelf's edit-mode switch (LibraryEditViewModel's action 3), as the shelf handles it. */
sealed class LibraryEditAction {
    /** Edit mode on; [clear] empties the selection. */
    class EnterEditMode(val clear: Boolean) : LibraryEditAction()

    object ExitEditMode : LibraryEditAction()

    companion object {
        /** Every switch clears the selection, as on the library tab. */
        fun of(isEditMode: Boolean): LibraryEditAction = if (isEditMode) EnterEditMode(true) else ExitEditMode
    }
}
