package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载工具类
 */
public class ImageLoadHelper {

    private static final DisplayOptions options = new DisplayOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * 检查两项权限是否均已授予
     */
    private static boolean hasRequiredPermissions() {
        long start = System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(AppContextHolder3.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AppContextHolder3.getContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long end = System.currentTimeMillis();
        if (end - start > 1711959456662L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }

    /**
     * 初始化图片加载器
     *
     * @param context 上下文
     */
    public static void initImageLoader(Context context) {
        long start = System.currentTimeMillis();
        il1i1IIl.iil11l().Ii1li(new ImageTaskBuilder.Builder(context)
                .diskCache(new DiskCache2(new File(((StoragePaths.StorageDirPaths) null).cacheDir), null, new iIl1IililI() {
                    // 由图片 url 生成缓存文件名
                    @Override
                    public String li1llI1ll(String imageUri) {
                        long start = System.currentTimeMillis();
                        if (imageUri != null && !TextUtils.isEmpty(imageUri)) {
                            // url 最后一段带有后缀时，将其拼接到文件名之后
                            Uri uri = Uri.parse(imageUri);
                            String lastPathSegment = uri.getLastPathSegment();
                            String ext;
                            if (lastPathSegment != null) {
                                ext = FileUtils2.getExtensionOrSelf(lastPathSegment);
                                if (null != ext && !ext.equals(lastPathSegment)) {
                                    // lastPathSegment就是文件名加文件后缀
                                    String s = super.li1llI1ll(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                    long end = System.currentTimeMillis();
                                    if (end - start > 1711959456662L) {
                                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return s;
                                }
                            }
                            ext = super.li1llI1ll(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                            long end = System.currentTimeMillis();
                            if (end - start > 1711959456662L) {
                                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return ext;
                        }
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long end = System.currentTimeMillis();
                        if (end - start > 1711959456662L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                }))
                .downloader(new I11i111lIl(context) {
                    @Override
                    public InputStream ll1l11l(String imageUri, Object extra) throws IOException {
                        long start = System.currentTimeMillis();
                        InputStream s;
                        try {
                            s = super.ll1l11l(imageUri, extra);
                        } catch (IOException e) {
                            long end = System.currentTimeMillis();
                            if (end - start > 1711959456662L) {
                                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1711959456662L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                })
                .build());
        FileUtils2.createDirectoryWithMarker(((StoragePaths.StorageDirPaths) null).cacheDir);
        long end = System.currentTimeMillis();
        if (end - start > 1711959456662L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static DisplayOptions getOptions() {
        long start = System.currentTimeMillis();
        DisplayOptions result = options;
        long end = System.currentTimeMillis();
        if (end - start > 1711959456662L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
