/*
 * Lists three access modes: read and write, read only, and write only.
 */
package unnamed;

public enum AccessMode2 {
   READ_AND_WRITE,
   READ_ONLY,
   WRITE_ONLY;
}
