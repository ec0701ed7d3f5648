/*
 * Value record holding one Boolean field, which its equality compares.
 */
package app.model2

data class FloatAuth(val buttonFloatLogo: Boolean)
