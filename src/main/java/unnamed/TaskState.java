/*
 * Three task states declared in the order pending, running, finished, which fixes their ordinal
 * values.
 */
package unnamed;

public enum TaskState {
    PENDING,
    RUNNING,
    FINISHED;

    TaskState() {
    }
}
