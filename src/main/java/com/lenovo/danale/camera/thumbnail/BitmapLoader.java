/*
 * Two-level bitmap cache shared as one lazily built instance: an in-memory LRU keyed by the MD5
 * hex of a URL, backed by a size-bounded disk LRU in a "bitmap" cache directory. A lookup hashes
 * the URL and tries memory first. On a miss it decodes a sampled bitmap from disk at the
 * alarm-thumbnail request size and copies the hit into memory. Writes go only to disk, as PNG, and
 * are refused on the main thread. The disk cache exists only when the directory has more free
 * space than its limit, and close() drops both caches, after which every lookup misses.
 */
package com.lenovo.danale.camera.thumbnail;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.os.StatFs;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.velravik.localfile.util.FileUtils;
import com.lenovo.velravik.camera.thumbnail.alarm.GetAlarmThumbTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取Bitmap，首先从内存缓存中获取以请求的图片，如果没有再去硬盘缓存中获取。
 * 注意：不能在主线程运行
 */

public class BitmapLoader {

    private static final String TAG = "BitmapLoader";
    private LruCache<String, Bitmap> mMemoryCache;//内存缓存
    private DiskLruCache mDiskLruCache;//硬盘缓存
    /**
     * Each disk entry holds one value, because the cache is opened with valueCount 1, so index 0
     * is the only stream written and read.
     */
    private static final int DISK_CACHE_INDEX = 0;
    /**
     * True only while the disk cache opened successfully and has not been closed; disk get and put
     * return early when it is false.
     */
    private boolean mIsDiskLruCacheCreated = false;
    private ImageResizer mImageResizer = new ImageResizer();
    //硬盘缓存的最大大小
    private static final long DISK_CACHE_SIZE = 1024 * 1024 * 200;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private volatile static BitmapLoader bitmapLoader;

    private BitmapLoader(Context context) {
        // The limit is one eighth of the heap limit, counted in bytes because sizeOf returns each
        // bitmap's byte count; a 256 MB heap gives a 32 MB cache.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        Log.e(TAG, "memory cache size:" + cacheSize + "Bytes");
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            }
        };
        File diskCacheDir = FileUtils.getDiskCacheDir(context, "bitmap");
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }
        // The disk cache is opened only when free space exceeds the 209,715,200-byte limit;
        // otherwise the flag stays false and the loader works from memory alone.
        if (getUsableSpace(diskCacheDir) > DISK_CACHE_SIZE) {
            try {
                mDiskLruCache = DiskLruCache.open(diskCacheDir, 1, 1, DISK_CACHE_SIZE);
                mIsDiskLruCacheCreated = true;
            } catch (IOException e) {
                mIsDiskLruCacheCreated = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the context from the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static BitmapLoader getInstance(Context context) {
        if (bitmapLoader == null) {
            synchronized (BitmapLoader.class) {
                if (bitmapLoader == null) {
                    bitmapLoader = new BitmapLoader(context);
                }
            }
        }
        return bitmapLoader;
    }

    /**
     * 加入内存缓存中
     *
     * @param key    url的32位md5摘要
     * @param bitmap
     */
    private void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        LruCache<String, Bitmap> memoryCache = mMemoryCache;
        if (memoryCache != null && getBitmapFromMemoryCache(key) == null) {
            memoryCache.put(key, bitmap);
        }
    }

    /**
     * 从内存缓存中获取，如果没有则从硬盘缓存中获取
     */
    public Bitmap getBitmapFromMemoryCache(String url) {
        // Memory entries are keyed by the hashed URL, the same key the disk cache uses.
        String key = hashKeyFromUrl(url);
        // The field is read once, so a concurrent close() that nulls it cannot cause a null
        // dereference between the check and the get.
        LruCache<String, Bitmap> memoryCache = mMemoryCache;
        Bitmap bitmap = memoryCache != null ? memoryCache.get(key) : null;
        if (bitmap == null) {
            // A miss falls through to disk file I/O and decoding, so this method should not run on
            // the main thread either; a disk hit is also stored in memory.
            bitmap = getBitmapFromDiskCache(url, GetAlarmThumbTask.REQ_WIDTH, GetAlarmThumbTask.REQ_HEIGHT);
        }
        return bitmap;
    }

    /**
     * 使用MD5算法对url生成一个唯一的32位KEY
     *
     * @param urlPart
     * @return
     */
    private String hashKeyFromUrl(String urlPart) {
        String key; //文件名不能使用特殊符号，所以不能使用url
        try {
            // MD5 yields 16 bytes, which become a 32-character lowercase hex key usable as a file
            // name.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(urlPart.getBytes());
            key = bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback key is the decimal String hash, which can start with '-' and collides
            // more easily than the digest.
            key = String.valueOf(urlPart.hashCode());
        }
        return key;
    }

    /**
     * 将url经过计算生成唯一的32为键
     */
    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns the signed byte into 0..255, so -1 becomes ff rather than ffffffff; a
            // single digit gets a leading zero, so 10 becomes 0a, keeping two characters per byte.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 硬盘缓存，当需要在线程池运行，因为不能运行在主线程
     */
    public void putBitmapToDiskCache(String url, Bitmap bitmap) {
        // Fails fast on the UI thread, because compressing and writing the file blocks.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("不应该在UI线程putBitmapFromDiskCache");
        }
        // Without a disk cache the bitmap is silently not stored.
        if (mIsDiskLruCacheCreated) {
            String key = hashKeyFromUrl(url);
            DiskLruCache.Editor editor = null;
            try {
                // DiskLruCache returns a null editor while another edit of the same key is in
                // progress; the write is then dropped.
                editor = mDiskLruCache.edit(key);
                if (editor == null) {
                    Log.e(TAG, url + "->putBitmapToDiskCache:editor is null");
                } else {
                    OutputStream outPutStream = null;
                    try {
                        outPutStream = new BufferedOutputStream(editor.newOutputStream(DISK_CACHE_INDEX));
                        // PNG is lossless, so quality 100 has no effect; the entry is committed
                        // only after the buffered bytes are flushed, and a failed compress aborts
                        // so no partial entry is published.
                        if (bitmap.compress(Bitmap.CompressFormat.PNG,100,outPutStream)) {
                            outPutStream.flush();
                            editor.commit();
                            Log.e(TAG, url + "->putBitmapToDiskCache:success");
                        } else {
                            editor.abort();
                            Log.e(TAG, url + "->putBitmapToDiskCache:compress failed");
                        }
                    } finally {
                        // The stream is closed whether the entry was committed or aborted.
                        if (outPutStream != null) {
                            outPutStream.close();
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, url + "->putBitmapToDiskCache:" + e.toString());
                // Aborting after an I/O failure releases the entry for later edits; a failure of
                // the abort itself is ignored.
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException e1) {
                    }
                }
            }
        }
    }

    /**
     * 从硬盘缓存中取Bitmap
     */
    public Bitmap getBitmapFromDiskCache(String url, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        if (!mIsDiskLruCacheCreated) {
            return bitmap;
        }
        String key = hashKeyFromUrl(url);
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = mDiskLruCache.get(key);
            // A null snapshot means the key is not on disk.
            if (snapshot == null) {
                Log.e(TAG, url + "->getBitmapFromDiskCache:snapshot is null");
                return null;
            }
            // The cast relies on the snapshot stream being a file stream; its descriptor lets
            // ImageResizer decode a downsampled bitmap for reqWidth by reqHeight.
            FileInputStream fileInputStream = (FileInputStream) snapshot.getInputStream(DISK_CACHE_INDEX);
            if (fileInputStream != null) {
                FileDescriptor fileDescriptor = fileInputStream.getFD();
                if (fileDescriptor != null)
                    bitmap = mImageResizer.decodeSampledBitmapFromFileDescriptor(fileDescriptor, reqWidth, reqHeight);
                if (bitmap != null) {
                    Log.e(TAG, url + "->getBitmapFromDiskCache:bitmap is width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());
                    // The hit is promoted into memory under the hashed key.
                    addBitmapToMemoryCache(key, bitmap);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, url + "->getBitmapFromDiskCache:" + e.toString());
        } finally {
            // The snapshot is closed after decoding, which releases its streams; the decoded
            // bitmap no longer needs them.
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public long getUsableSpace(File path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return path.getUsableSpace();
        }
        final StatFs stats = new StatFs(path.getPath());
        // Both factors are widened to long before multiplying; 4096-byte blocks times 1,000,000
        // free blocks is about 4.1 GB, past the int range.
        return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
    }


    /**
     * 结束时释放缓存空间
     */
    public void close() {
        // Nulling the memory cache makes later lookups skip it; the singleton itself is kept, so
        // after close() it serves no cached bitmaps.
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
            mMemoryCache = null;
        }
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mDiskLruCache = null;
            // Clearing the flag makes disk get and put return early from now on.
            mIsDiskLruCacheCreated = false;
        }
    }
}
