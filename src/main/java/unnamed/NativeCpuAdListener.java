/*
 * Gives NativeCPUManager.CPUAdListener callbacks default bodies, so subclasses override only what
 * they need. onAdLoaded and onAdError do nothing with their arguments. onDisLikeAdClick logs the
 * dislike words, and the two video download callbacks each log a fixed message, all through
 * Logger2 with a decoded tag. Every method also measures its own run time and prints it only when
 * it exceeds a fixed threshold.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.List;

public abstract class NativeCpuAdListener implements NativeCPUManager.CPUAdListener {
    @Override
    public void onAdLoaded(List<IBasicCPUData> ads) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDisLikeAdClick(
            int reason, String words) {
        long startTime = System.currentTimeMillis();
        // Only the words are logged; the reason code is not used.
        Logger2.logInfoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + words);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdError(String message, int code) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        long startTime = System.currentTimeMillis();
        // Success and failure of the video download are only logged here; neither changes any
        // state.
        Logger2.logInfoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        long startTime = System.currentTimeMillis();
        Logger2.logInfoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
