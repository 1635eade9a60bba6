/*
 * Callback interface receiving a dh0 source and a pha timeline.
 */
package unnamed;

public interface sc6 {

    void a(dh0 source, pha timeline);
}
