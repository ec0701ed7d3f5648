/*
 * Immutable record of five String fields, compared by value as a data class.
 */
package app.model2

data class Topic(
    val id: String,
    val name: String,
    val desc: String,
    val link: String,
    val image: String
)
