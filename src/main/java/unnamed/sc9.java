/*
 * Interface with a boolean query, two long queries, a ju5 check and p(long).
 */
package unnamed;

public interface sc9 {
    boolean b();

    long c();

    boolean n(ju5 info);

    long o();

    void p(long position);
}
