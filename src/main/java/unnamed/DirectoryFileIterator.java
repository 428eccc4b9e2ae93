/*
 * Walks one directory level: the first call returns the root itself, later calls return its direct
 * children one at a time, and null ends the walk.
 */
package unnamed;

import java.io.File;

public final class DirectoryFileIterator extends FileIteratorBase {
    public boolean started;
    public File[] files;
    public int index;

    @Override
    public final File nextFile() {
        if (!this.started) {
            this.started = true;
            return this.root;
        } else if (this.files == null || this.index < this.files.length) {
            // Listing happens on the second call. A null listing leaves files null, so a later
            // call lists again; an empty one ends the walk. Example: a root with two children
            // yields root, child 0, child 1, then null.
            if (this.files == null) {
                File[] listedFiles = this.root.listFiles();
                this.files = listedFiles;
                if (listedFiles == null || listedFiles.length == 0) {
                    return null;
                }
            }

            File[] currentFiles = this.files;

            return currentFiles[this.index++];
        } else {
            return null;
        }
    }

    public DirectoryFileIterator(File dir) {
        super(dir);
    }
}
