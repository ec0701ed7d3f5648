/*
 * Wraps a single list of AccountList values, and data class equality compares that list.
 */
package app.model2

data class BindAccount(
    val accounts: List<AccountList>
)
