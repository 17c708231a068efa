/*
 * A process-wide singleton that queues downloads through the system DownloadManager on background
 * threads. It opens each finished file and launches tracked apps when a matching broadcast
 * arrives. downloadNames maps download ids to package names; pendingNames holds packages whose
 * download has not finished, and persistentNames holds those awaiting the package broadcast. Both
 * receivers are registered in the constructor. Once both lists are empty, tryRelease unregisters
 * them and clears the singleton, so the next getInstance builds and registers a fresh instance.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile DownloadHelper instance;
    private static final String downloadDir;

    static {
        // A subdirectory under the Downloads type of the app's external files dir, shared by every
        // request.
        downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private Context context;
    private DownloadManager downloadManager;
    private List<String> pendingNames; // 待完成（完成即直接移除）
    private List<String> persistentNames; // 待完成（未安装则不移除）
    /**
     * Lets the completion receiver map the finished download's id back to the package name it must
     * drop from pendingNames.
     */
    private ConcurrentHashMap<Long, String> downloadNames;

    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver completeReceiver;

    private DownloadHelper(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold an
        // Activity.
        this.context = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<String>());
        persistentNames = Collections.synchronizedList(new ArrayList<String>());
        downloadNames = new ConcurrentHashMap<>();

        // Receivers stay registered from the first getInstance until release.
        registerReceivers();
    }

    /**
     * 私有enqueue
     */
    private void enqueue(final String name, String url, String pkgName, boolean needInstall) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Uri uri;
        try {
            uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName;
            // Without a name, the current time in milliseconds becomes the file name.
            if (name == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            } else {
                fileName = name;
            }
            // The suffix is appended only when it is missing, so it never appears twice.
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Deletes whatever already sits at the destination path before the request is
            // enqueued. If the directory is unavailable, the resulting exception falls into the
            // catch below.
            File sFile = context.getExternalFilesDir(downloadDir + File.separator + fileName);
            if (sFile.exists()) {
                sFile.delete();
            }
            request.setDestinationInExternalFilesDir(context, downloadDir, fileName);
            request.setDescription((name == null ? "" : name) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            long downloadId = downloadManager.enqueue(request);
            // Downloads without a package name are never tracked, so their completion removes
            // nothing from the lists.
            if (!TextUtils.isEmpty(pkgName)) {
                downloadNames.put(downloadId, pkgName);
                pendingNames.add(pkgName);
                if (needInstall) {
                    persistentNames.add(pkgName);
                }
            }
        } catch (Exception e) {
            // enqueue runs on a worker thread started by downloadInBackground, so the toast is
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeText(context, name + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                }
            });
        }
    }

    public static DownloadHelper getInstance(Context context) {
        // On the first call the passed context is used; later contexts are ignored until
        // releaseInstance clears the instance.
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }

        return instance;
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageSpecificPart = intent.getData().getSchemeSpecificPart();
                    // Only packages enqueued with needInstall are launched. Removing the name
                    // afterward ensures a second broadcast does not launch the app again.
                    if (persistentNames.contains(packageSpecificPart)) {
                        AppUtils2.launchApp(context, packageSpecificPart);
                        persistentNames.remove(packageSpecificPart);
                        tryRelease();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, filter);

        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // -1 is the fallback when the intent carries no id, and it matches no query
                    // row.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String uri = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            uri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // The cursor is closed in every case, including when the query throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (uri != null) {
                        SystemUtils.openFile(uri, DownloadHelper.this.context);
                    }

                    // An id that was never tracked gives null, and removing null leaves the list
                    // unchanged.
                    String packageName = downloadNames.get(downloadId);
                    // 移除待完成
                    pendingNames.remove(packageName);
                    // tryRelease
                    tryRelease();
                }
            }
        };
        context.registerReceiver(completeReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private void release() {
        // After release these receivers are gone and instance is null, so releaseInstance will not
        // unregister them a second time.
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(completeReceiver);

        pendingNames.clear();
        persistentNames.clear();
        downloadNames.clear();

        instance = null;
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
    }

    private void tryRelease() {
        // Both lists must be empty, because an unfinished download or a package still awaiting its
        // broadcast keeps the receivers alive.
        if (pendingNames.isEmpty() && persistentNames.isEmpty()) {
            release();
        }
    }

    public void downloadInBackground(final String name, final String url, final String pkgName, final boolean needInstall) {
        // A new, unpooled thread is started for every call, so several enqueues can run at once;
        // the tracking collections are synchronized or concurrent for that reason.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadHelper.this.enqueue(name, url, pkgName, needInstall);
            }
        }).start();
    }
}
