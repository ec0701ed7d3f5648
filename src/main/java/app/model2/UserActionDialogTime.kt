/*
 * Mutable pair of an Int id and showTime; both are vars, so equality follows any change.
 */
package app.model2

data class UserActionDialogTime (
    var id: Int,
    var showTime: Int
)
