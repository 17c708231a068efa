/*
 * Handles a cloud command that asks for a heap dump. After a skip check and a five-minute rate
 * limit, it can write a new hprof to CacheManager.path, stores that file, and posts a HeapDumpTask
 * flagged needUpload to CacheEventBus. The task is built with this object, which implements
 * DumpProvider, and getDumpPaths reports heapDumpFile, which only handleRequest sets. The method
 * returns false only when the rate limit blocks the request.
 */
package unnamed;

import android.os.Debug;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HeapDumpChecker extends BaseHandler implements DumpProvider {
    public File heapDumpFile = null;
    public long lastDumpTime = 0;

    @Override
    public String getTag() {
        return "";
    }

    @Override
    public boolean handleRequest(CloudMessage cloudMessage) throws JSONException {
        JSONObject params = new JSONObject(cloudMessage.params);
        if (shouldSkip(params, cloudMessage)) {
            return true;
        }
        // At most one dump every five minutes
        if (System.currentTimeMillis() - this.lastDumpTime < 300000) {
            return false;
        }
        // The time is set before the path checks, so a request that ends in an error still blocks
        // new attempts for five minutes.
        this.lastDumpTime = System.currentTimeMillis();
        // A missing flag means no fresh dump is taken, and whatever file already sits at the path
        // is used.
        boolean dumpNow = params.optBoolean("", false);
        String path = CacheManager.path;
        String errorMessage = "";
        if (TextUtils.isEmpty(path)) {
            finishWithError("", cloudMessage);
            return true;
        }
        if (dumpNow) {
            try {
                Debug.dumpHprofData(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File file = new File(path);
        if (!TextUtils.isEmpty(path)) {
            errorMessage = null;
        }
        if (!file.exists()) {
            errorMessage = "";
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            finishWithError(errorMessage, cloudMessage);
            return true;
        }
        this.heapDumpFile = file;
        HeapDumpTask heapDumpTask = new HeapDumpTask("log_heap_oom", 0L, false, cloudMessage.commandId, this, null);
        heapDumpTask.needUpload = true;
        CacheEventBus.post(heapDumpTask);
        return true;
    }

    @Override
    public List<String> getDumpPaths() {
        // The list stays empty until a request has stored a dump file.
        ArrayList<String> paths = new ArrayList<>(1);
        if (this.heapDumpFile != null) {
            paths.add(this.heapDumpFile.getAbsolutePath());
        }
        return paths;
    }
}
