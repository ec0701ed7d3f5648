/*
 * Enumerates four product types, with NONE as an explicit no-type value.
 */
package com.elritix.domain.model

enum class ProductType {
    RECOMMEND,
    ACTIVITY,
    NONE,
    FUELBAG
}
