/*
 * Builds a FileSystemException that names the given file, with no other file and a fixed reason.
 */
package unnamed;

import java.nio.file.FileSystemException;

public final class RecursiveDeleteException extends FileSystemException {
    public RecursiveDeleteException(String file) {
        super(file, null, "unable to guarantee security of recursive delete");
    }
}
