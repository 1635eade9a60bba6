package com.solnoria.validation

/**
 * Result of app validation.
 */
enum class AppValidationResult {

    /**
     * The validation state is unknown.
     */
    UNKNOWN,

    /**
     * The application is not supported.
     */
    APP_NOT_SUPPORTED,

    /**
     * The current application version is not supported.
     */
    VERSION_NOT_SUPPORTED,

    /**
     * The application version is expiring.
     */
    VERSION_EXPIRING,

    /**
     * The application and version are valid and supported.
     */
    VALID
}
