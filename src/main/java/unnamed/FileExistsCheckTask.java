/*
 * Checks the inherited file by asking AppUtils2 whether its absolute path is a valid APK, and
 * throws FileNotFoundException if it is not; allowsRetry always returns false.
 */
package unnamed;

import java.io.FileNotFoundException;

public class FileExistsCheckTask extends FileCheckTaskBase {
    @Override
    public void ensureFileExists() throws Exception {
        if (!AppUtils2.isApkFileValid(SystemUtils.getAppContext(), file.getAbsolutePath())) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[0]
                    , new byte[0]));
        }
    }

    @Override
    public boolean allowsRetry() throws Exception {
        return false;
    }
}
