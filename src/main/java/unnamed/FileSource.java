/*
 * Concrete BaseFileSource that only forwards its File to the superclass constructor.
 */
package unnamed;

import java.io.File;

public final class FileSource extends BaseFileSource {
    public FileSource(File file) {
        super(file);
    }
}
