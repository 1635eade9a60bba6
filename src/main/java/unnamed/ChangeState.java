/*
 * Lists three change states: none, adding and removing.
 */
package unnamed;

public enum ChangeState {
    NONE,
    ADDING,
    REMOVING
}
