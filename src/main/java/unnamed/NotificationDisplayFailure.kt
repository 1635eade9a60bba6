/*
 * Data class carrying a failure Throwable, whose toString names it NotificationCannotBeDisplayed.
 */
package unnamed

data class NotificationDisplayFailure(val reason: Throwable) :
    Key2() {
    override fun toString(): String = "NotificationCannotBeDisplayed(reason=$reason)"
}
