package com.solnoria

/**
 * Named entities
 */
enum class Named {
    VERSION_CODE, APP_VERSION
}
