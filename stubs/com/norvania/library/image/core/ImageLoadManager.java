// Stand-in for the maker's image-loading library: fetches pictures over HTTP on a thread pool,
// decodes them, keeps them in an LRU memory cache and in files under the app's cache dir, and
// sets them on their views on the main thread.
package com.norvania.library.image.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvania.library.image.core.assist.QueueType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoadManager {

    private static final String TAG = "ImageLoadManager";
    private static ImageLoadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The request each view waits for; read and written on the main thread only. */
    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

    private LoaderConfiguration config;
    private ThreadPoolExecutor executor;
    private volatile File cacheDir;
    private volatile boolean enabled = true;

    public static synchronized ImageLoadManager getInstance() {
        if (instance == null) {
            instance = new ImageLoadManager();
        }
        return instance;
    }

    private ImageLoadManager() {
    }

    /**
     * The first configuration stays; later calls are ignored.
     */
    public synchronized void init(LoaderConfiguration configuration) {
        if (config != null) {
            Log.w(TAG, "already initialised, new configuration ignored");
            return;
        }
        BlockingQueue<Runnable> queue = configuration.queueType == QueueType.LIFO
                ? new LifoQueue() : new LinkedBlockingQueue<Runnable>();
        int threads = Math.max(1, configuration.threadPoolSize);
        executor = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS, queue);
        executor.allowCoreThreadTimeOut(true);
        if (cacheDir == null) {
            cacheDir = new File(configuration.context.getCacheDir(), "images");
        }
        config = configuration;
    }

    public void init(Context context) {
        init(new LoaderConfigurationBuilder(context).build());
    }

    /**
     * Keeps the disk cache in path under the app's cache dir.
     */
    public void setCacheDir(Context context, String path) {
        cacheDir = new File(context.getCacheDir(), path);
    }

    /**
     * While disabled, pictures come from the caches only and nothing is fetched.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, null, null);
    }

    public void displayImage(final String url, final ImageView view, DisplayOptions options,
            final ImageCallback callback) {
        final DisplayOptions opts = options != null ? options : checkConfig().defaultDisplayOptions;
        if (TextUtils.isEmpty(url)) {
            pending.remove(view);
            setResource(view, opts.emptyUriRes);
            if (callback != null) {
                callback.onImageLoaded(null, url);
            }
            return;
        }
        int width = 0;
        int height = 0;
        if (opts.scaleType != null) {
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            width = view.getWidth() > 0 ? view.getWidth() : lp != null && lp.width > 0 ? lp.width : dm.widthPixels;
            height = view.getHeight() > 0 ? view.getHeight() : lp != null && lp.height > 0 ? lp.height : dm.heightPixels;
        }
        final String key = memoryKey(url, width, height);
        Bitmap cached = opts.cacheInMemory ? checkConfig().memoryCache.get(key) : null;
        if (cached != null) {
            pending.remove(view);
            view.setImageBitmap(cached);
            if (callback != null) {
                callback.onImageLoaded(cached, url);
            }
            return;
        }
        pending.put(view, key);
        setResource(view, opts.loadingRes);
        submit(url, key, opts, width, height, new ImageCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap, String imageUrl) {
                // A view reused for another picture meanwhile is left to that picture.
                if (key.equals(pending.get(view))) {
                    pending.remove(view);
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    } else {
                        setResource(view, opts.failRes);
                    }
                }
                if (callback != null) {
                    callback.onImageLoaded(bitmap, imageUrl);
                }
            }
        });
    }

    /**
     * Loads a picture at full size for callback, through both caches when cache is set.
     */
    public void loadImage(String url, boolean cache, ImageCallback callback) {
        DisplayOptions opts = new DisplayOptionsBuilder().cacheInMemory(cache).cacheOnDisk(cache).build();
        String key = memoryKey(url, 0, 0);
        Bitmap cached = cache ? checkConfig().memoryCache.get(key) : null;
        if (cached != null) {
            callback.onImageLoaded(cached, url);
        } else {
            submit(url, key, opts, 0, 0, callback);
        }
    }

    public void clearMemoryCache() {
        LoaderConfiguration c = config;
        if (c != null) {
            c.memoryCache.clear();
        }
    }

    public void clearDiskCache() {
        File dir = cacheDir;
        File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private synchronized LoaderConfiguration checkConfig() {
        if (config == null) {
            throw new IllegalStateException("ImageLoadManager is not initialised");
        }
        return config;
    }

    private static void setResource(ImageView view, int resId) {
        if (resId > 0) {
            view.setImageResource(resId);
        }
    }

    private static String memoryKey(String url, int width, int height) {
        return width > 0 || height > 0 ? url + "_" + width + "x" + height : url;
    }

    private void submit(final String url, final String key, final DisplayOptions opts, final int width,
            final int height, final ImageCallback callback) {
        final LoaderConfiguration c = checkConfig();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = load(url, opts, width, height);
                    if (bitmap != null && opts.cacheInMemory) {
                        c.memoryCache.put(key, bitmap);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "cannot load " + url, e);
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(result, url);
                    }
                });
            }
        });
    }

    private Bitmap load(String url, DisplayOptions opts, int width, int height) throws IOException {
        File dir = cacheDir;
        File file = opts.cacheOnDisk ? new File(dir, md5(url)) : null;
        byte[] data = null;
        if (file != null && file.isFile()) {
            data = Files.readAllBytes(file.toPath());
        }
        if (data == null && enabled) {
            data = fetch(url);
            if (data != null && file != null) {
                writeFile(file, data);
            }
        }
        if (data == null) {
            return null;
        }
        BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
        if (opts.scaleType != null && width > 0 && height > 0) {
            decodeOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOpts);
            decodeOpts.inSampleSize = Math.max(1, Math.max(decodeOpts.outWidth / width, decodeOpts.outHeight / height));
            decodeOpts.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, decodeOpts);
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void writeFile(File file, byte[] data) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    /** Hands the newest task to the next free thread. */
    private static class LifoQueue extends LinkedBlockingDeque<Runnable> {
        @Override
        public boolean offer(Runnable r) {
            return offerFirst(r);
        }
    }
}
