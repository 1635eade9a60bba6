package unnamed

/**
 * Carries only a message; the code-taking form keeps no more state.
 */
class AppException : Exception {

    constructor(message: String) : super(message)

    // The second argument is accepted but not stored.
    constructor(message: String?, code: Int) : super(message)
}
