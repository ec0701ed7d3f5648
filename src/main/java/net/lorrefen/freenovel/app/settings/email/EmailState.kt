/*
 * The three steps of the email flow, in the order the screens advance.
 */
package net.lorrefen.freenovel.app.settings.email

enum class EmailState {
    INPUT_EMAIL,
    VERIFY_CODE,
    SET_PWD
}
