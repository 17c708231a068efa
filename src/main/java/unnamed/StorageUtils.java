/*
 * Opens an MMKV store by file name by passing it straight to MmkvStore.getStore, timing the call
 * like the other helpers.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class StorageUtils {
  public static MMKV openStorage(String file) {
    long startTime = System.currentTimeMillis();
    try {
      return MmkvStore.getStore(file);
    } finally {
      long run = System.currentTimeMillis() - startTime;
      if (run > 1711959456137L) {
        System.out.println(
            run + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

    }
  }
}
