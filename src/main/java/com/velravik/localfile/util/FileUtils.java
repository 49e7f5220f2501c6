/*
 * Builds paths under the external storage root for each user's recordings, snapshots, device
 * thumbnails and portraits, and writes, copies and renames image and video files there. Most paths
 * follow root / main folder / user name / feature folder, and the get...Dir helpers call mkdirs
 * when the folder is missing so callers get a folder back. Capture file names join device name, a
 * two-digit channel and a timestamp to the second, and Suffix picks the extension. Several
 * conversions swap folder names and suffixes by plain string replacement, so they rely on paths
 * built by these same helpers. Portrait and QR image files resolve instead under the app cache
 * folder through getDiskCacheDir.
 */
package com.velravik.localfile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通过 {主目录 --> 二级目录 --> 功能目录} 管理各种文件
 */
public class FileUtils {

    /**
     * Folder name for recordings. getMatchVideoPath also uses it as a replacement token, so
     * changing it changes how thumbnail paths map back to videos.
     */
    public static final String RECORD_FILE_VIDEO = "video";
    public static final String MP4_RECORD_VIDEO = "RecordVideo";
    /**
     * Starts with the text of RECORD_FILE_VIDEO, so any path inside this folder also contains the
     * recordings folder name as a substring.
     */
    public static final String RECORD_FILE_VIDEO_THUMB = "videoThumb";
    private static final String RECORD_FILE_PIC = "picture";
    /**
     * Second-level folder under each user folder that holds the video, videoThumb, picture and
     * RecordVideo folders.
     */
    private static final String RECORD_FILE_DIR = "RecordFiles";
    private static final String DEVICE_THUMB_DIR = "DeviceThumbs";        // 最近一帧图像
    private static final String DEVICE_ICON_DIR = "DeviceIcons";
    private static final String PORTRAIT_DIR = "UserSnap";            // 头像
    private static final String PORTRAIT_NAME = "head.jpg";
    private static final String PORTRAIT_TEMP_NAME = "temp.jpg";
    private static final String CacheDir = "cache";
    private static final String TemCacheDir = "cacheTem";
    /**
     * Top-level folder directly under the external storage root; user folders, the crash folder
     * and the album folder all sit inside it.
     */
    private static final String MAIN_DIR = "LenovoCamera";
    private static final String FILE_ALBUM = "Album";
    private static final String SHARE_TEMP = "ShareTemp";

    //微信二维码的保存路径
    private static final String WECHAT_DIR = "WechatQr";
    private static final String WECHAT_NAME = "wechat.jpg";

    /**
     * Used by getCrashDir beside the user folders, not inside any of them.
     */
    private static final String CRASH ="crash";
    private static final String MSG_THUMB_DIR = "MsgThumbs";

    /**
     * Extensions used when naming files. Conversion methods swap one value for another with
     * String.replace, which rewrites every occurrence in the path and not only the ending, so a
     * device or user name holding one of these strings is rewritten too.
     */
    public enum Suffix {
        //         内部缩略文件
        InnerSnap(".dap"),

        // 内部文件
        InnerRecord(".dav"),

        // 外部缩略图
        OuterSnap(".png"),

        // 外部录像
        OuterRecord(".mp4");

        /**
         * Extension text including its leading dot, for example ".mp4" for OuterRecord.
         */
        String value;

        Suffix(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Yields <external root>/<MAIN_DIR>/<userName> without touching the disk; context is not read.
     * StringBuffer appends a null userName as the text "null", so a null user still gets a folder
     * path.
     */
    private static String getMainDir(Context context, String userName) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append(File.separator)
                .append(MAIN_DIR)
                .append(File.separator)
                .append(userName);

        return stringBuffer.toString();
    }

    /**
     * <main dir>/RecordFiles; the base for the video, thumbnail, picture and mp4 folders, which
     * create themselves on use.
     */
    private static String getMainRecordDir(Context context, String userName) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getMainDir(context, userName)).append(File.separator)
                .append(RECORD_FILE_DIR);

        return stringBuffer.toString();
    }

    /**
     *
     * 获取异常保存目录
     * */
    public static String getCrashDir(Context context)
    {
        // Unlike the other dir helpers this returns only a string and does not create the folder,
        // so callers must create it before writing.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append(File.separator)
                .append(MAIN_DIR)
                .append(File.separator)
                .append(CRASH);
        return stringBuffer.toString();
    }

    /**
     * Holds files named by getMp4TransRecordFilePath. The result of mkdirs is ignored, so if
     * creation fails the returned File may still not exist.
     */
    private static File getMp4RecordDir(Context context, String userName) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getMainRecordDir(context, userName)).append(File.separator)
                .append(MP4_RECORD_VIDEO);

        File file = new File(stringBuffer.toString());
        // If a plain file already sits at this path, mkdirs fails and that file is returned as if
        // it were the folder.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        return file;
    }

    /**
     * Recordings folder, <main dir>/RecordFiles/video; created on each call if absent.
     */
    private static File getRecordDir(Context context, String userName) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getMainRecordDir(context, userName)).append(File.separator)
                .append(RECORD_FILE_VIDEO);

        File file = new File(stringBuffer.toString());
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        return file;
    }

    /**
     * Public counterpart of getRecordDir for the videoThumb folder; it is created here too if
     * absent.
     */
    public static File getRecordThumbsDir(Context context, String userName) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getMainRecordDir(context, userName)).append(File.separator)
                .append(RECORD_FILE_VIDEO_THUMB);

        File file = new File(stringBuffer.toString());
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        return file;
    }

    /**
     * 通过视频文件返回对应的缩略图路径
     */
    public static String getRecordFileThumbPath(Context context, String userName, String absolutePath) {
        // Both folders are created as a side effect even though only their paths are needed for
        // the text swap.
        File recordFile = getRecordDir(context, userName);
        File recordThumbFile = getRecordThumbsDir(context, userName);

        // Example: <record>/video/cam_ch01_T.mp4 becomes <record>/videoThumb/cam_ch01_T.dap. A
        // path outside the record folder keeps its folder and only has .mp4 changed to .dap.
        String thumbPath = absolutePath.replace(recordFile.getAbsolutePath(), recordThumbFile.getAbsolutePath())
                .replace(Suffix.OuterRecord.getValue(), Suffix.InnerSnap.getValue());

        return thumbPath;
    }

    /**
     * Screenshots folder, <main dir>/RecordFiles/picture; its name is the segment saveFile2Album
     * swaps for the album folder.
     */
    public static File getSnapshotDir(Context context, String userName) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getMainRecordDir(context, userName)).append(File.separator)
                .append(RECORD_FILE_PIC);

        File file = new File(stringBuffer.toString());
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        return file;
    }

    /**
     * Builds <picture dir>/<device>_chNN_<yyyyMMdd_HHmmss>.dap. Only the path is returned; the
     * caller writes the file.
     */
    public static String getSavedScreenShotPath(Context context, String userName, String deviceName, int channel) {
        File file = getSnapshotDir(context, userName);

        // The timestamp has one-second resolution, so two calls in the same second for the same
        // device and channel return the same path.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // %1$02d pads to at least two digits: channel 3 gives ch03, 12 gives ch12 and 123 gives
        // ch123.
        String channelStr = String.format("ch%1$02d", channel);
        String timeStr = simpleDateFormat.format(new Date());

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(deviceName).append("_")
                .append(channelStr).append("_")
                .append(timeStr).append(Suffix.InnerSnap.getValue());

        // The folder is prefixed after the name is assembled, joined with the platform separator
        // character.
        stringBuffer.insert(0, file.getAbsolutePath() + File.separatorChar);
        return stringBuffer.toString();
    }

    /**
     * Same as the File overload below, for a path string.
     */
    public static boolean deleteFile(String filepath) {
        return deleteFile(new File(filepath));
    }

    /**
     * Returns false when the file is absent or the delete fails; a non-empty folder is not
     * deleted.
     */
    public static boolean deleteFile(File file) {
        return file.exists() && file.delete();
    }

    /**
     * Same naming as getSavedScreenShotPath, but in the video folder with the .mp4 suffix.
     */
    public static String getRecordFilePath(Context context, String userName, String deviceName, int channel) {
        File file = getRecordDir(context, userName);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String channelStr = String.format("ch%1$02d", channel);
        String timeStr = simpleDateFormat.format(new Date());

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(deviceName).append("_")
                .append(channelStr).append("_")
                .append(timeStr).append(Suffix.OuterRecord.getValue());

        stringBuffer.insert(0, file.getAbsolutePath() + File.separatorChar);
        return stringBuffer.toString();
    }

    /**
     * No channel part: <RecordVideo dir>/<device>_<yyyyMMdd_HHmmss>.mp4.
     */
    public static String getMp4TransRecordFilePath(Context context, String userName, String deviceName) {
        File file = getMp4RecordDir(context, userName);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStr = simpleDateFormat.format(new Date());

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(deviceName).append("_")
                .append(timeStr).append(Suffix.OuterRecord.getValue());

        stringBuffer.insert(0, file.getAbsolutePath() + File.separatorChar);
        return stringBuffer.toString();
    }

    /**
     * Adds a _bell marker before a caller-given suffix, which must include its dot: device cam,
     * channel 2 and ".mp4" give cam_ch02_<time>_bell.mp4 in the video folder.
     */
    public static String getRecordFilePathPortraitBell(Context context, String userName, String deviceName, int channel, String suffix) {
        File file = getRecordDir(context, userName);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String channelStr = String.format("ch%1$02d", channel);
        String timeStr = simpleDateFormat.format(new Date());

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(deviceName).append("_")
                .append(channelStr).append("_")
                .append(timeStr).append("_")
                .append("bell").append(suffix);

        stringBuffer.insert(0, file.getAbsolutePath() + File.separatorChar);
        return stringBuffer.toString();
    }

    /**
     * No timestamp, so the same device name always yields the same path and a new write replaces
     * the old file. parentDir is neither checked nor created.
     */
    public static String getSavedPSPShotPath(File parentDir, String deviceName) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(deviceName).append("_.png");
        stringBuffer.insert(0, parentDir.getAbsolutePath() + File.separatorChar);

        return stringBuffer.toString();
    }

    /**
     * Persistent thumbnail folder <main dir>/DeviceThumbs/cache; the temporary variant sits beside
     * it as cacheTem.
     */
    public static File getCacheDir(Context context, String userName) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getMainDir(context, userName)).append(File.separator)
                .append(DEVICE_THUMB_DIR).append(File.separator).append(CacheDir);

        File file = new File(stringBuffer.toString());
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    private static File getTemCacheDir(Context context, String userName) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getMainDir(context, userName)).append(File.separator)
                .append(DEVICE_THUMB_DIR).append(File.separator).append(TemCacheDir);

        File file = new File(stringBuffer.toString());
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Scans the chosen cache folder and returns the first file whose full path contains
     * <deviceId>$$<chl>$$, or null if there is none or the folder cannot be listed. listFiles
     * gives no order, so saveDeviceThumb keeps at most one match by deleting older ones.
     */
    public static String getDeviceThumbAbsolutePath(Context context, String userName, String deviceId, int chl, boolean isTem) {
        File fileDir = isTem ? getTemCacheDir(context, userName) : getCacheDir(context, userName);
        String thumbPath = null;
        if (fileDir != null && fileDir.exists()) {
            File[] files = fileDir.listFiles();
            if (files != null) {
                String absolutePath;
                for (File file : files) {
                    absolutePath = file.getAbsolutePath();
                    // The trailing $$ keeps channels apart: for channel 1 the key dev$$1$$ does
                    // not occur in dev$$12$$..., so channel 12 files are not picked.
                    if (absolutePath.contains(deviceId + "$$" + chl + "$$")) {
                        thumbPath = absolutePath;
                        break;
                    }
                }
            }
        }
        return thumbPath;
    }

    /**
     * Looks only in the persistent cache folder, never the temporary one.
     */
    public static String getDeviceThumbAbsolutePath(Context context, String userName, String deviceId, int chl) {
        return getDeviceThumbAbsolutePath(context, userName, deviceId, chl, false);
    }

    /**
     * Replaces the cached thumbnail for one device and channel. Returns false only for a null
     * bitmap or a missing folder; once the folder exists it returns true even if writing the file
     * threw.
     */
    public static boolean saveDeviceThumb(Context context, String userName, String deviceId, int chl, Bitmap bitmap, boolean isTem) {
        boolean thumbPath = false;
        if (bitmap != null) {
            File fileDir = isTem ? getTemCacheDir(context, userName) : getCacheDir(context, userName);
            if (fileDir != null && fileDir.exists()) {
                File[] files = fileDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String fileName = file.getName();
                        // Matches on the bare file name, while the lookup above matches on the
                        // full path; both use the same key.
                        if (fileName.contains(deviceId + "$$" + chl + "$$")) {
                            file.delete();
                        }
                    }
                }
                // The millisecond timestamp gives each save a fresh name, so lookups rely on the
                // key prefix, not on a fixed file name.
                File file = new File(fileDir, deviceId + "$$" + chl + "$$" + System.currentTimeMillis() + Suffix.InnerSnap.getValue());
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The content is JPEG at quality 60 whatever the .dap extension says, so
                    // readers must decode by content.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);

                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                thumbPath = true;
            }
        }
        return thumbPath;
    }

    /**
     * Writes only to the persistent cache folder.
     */
    public static boolean saveDeviceThumb(Context context, String userName, String deviceId, int chl, Bitmap bitmap) {
        return saveDeviceThumb(context, userName, deviceId, chl, bitmap, false);
    }

    /**
     * Text-only mapping with no disk check: <record>/videoThumb/x.dap becomes
     * <record>/video/x.dav.
     */
    public static String getMatchVideoPath(String imgPath) {
        return imgPath.replace(FileUtils.RECORD_FILE_VIDEO_THUMB, FileUtils.RECORD_FILE_VIDEO)
                .replace(Suffix.InnerSnap.getValue(), Suffix.InnerRecord.getValue());
    }

    /**
     * A null or empty userName becomes "", so the path contains an empty user segment. For user u1
     * the result is <root>/<main>/u1/UserSnap/u1.dap. The UserSnap folder is created as a side
     * effect.
     */
    public static String getUserPortrait(Context context, String userName) {
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }

        File file = getUserPortraitDir(context, userName);
        String portraitName = userName + Suffix.InnerSnap.getValue();

        StringBuffer stringBuffer = new StringBuffer();
        // Joins with a literal '/', which matches File.separator on Android.
        stringBuffer.append(file.getAbsolutePath()).append('/').append(portraitName);
        return stringBuffer.toString();
    }

    /**
     * <main dir>/UserSnap, created if missing; shared by portrait lookups for this user.
     */
    private static File getUserPortraitDir(Context context, String userName) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getMainDir(context, userName)).append(File.separator)
                .append(PORTRAIT_DIR);

        File file = new File(stringBuffer.toString());
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Encodes the bitmap as full-quality JPEG and then Base64.DEFAULT, which inserts line breaks
     * into long output. A null bitmap throws IllegalArgumentException; any failure during
     * compression returns "".
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = "";
        if (bitmap == null) {
            throw new IllegalArgumentException("argument bitmap is null!!! ");
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();

            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
        } finally {
            try {
                // Closing a ByteArrayOutputStream twice has no effect, so the second close here is
                // harmless.
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    private static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * userName is treated as a relative path, and callers pass file paths through it, so the
     * result may name a file rather than a folder. The external cache is used when storage is
     * mounted and the app has one; otherwise the internal cache. Nothing is created.
     */
    public static File getDiskCacheDir(Context context, String userName) {
        File fileDir = null;
        if (isSdCardAvailable()) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                fileDir = new File(cacheDir, userName);
            }
        }
        if (fileDir == null) {
            fileDir = new File(context.getCacheDir(), userName);
        }
        return fileDir;
    }

    /**
     * Unlike bitmapToBase64, a null bitmap is not rejected: the NullPointerException is caught and
     * "" is returned.
     */
    public static String bitmap2Base64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            //读取图片到ByteArrayOutputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            //转Base64
            byte[] bytes = baos.toByteArray();
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            result = "";
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The third argument is a relative file path inside the cache, not a user name. Parent folders
     * are not created here, so if they are missing the FileOutputStream constructor fails and the
     * exception is only printed.
     */
    private static void saveBitmap2File(Context context, Bitmap bitmap, String userName) {
        File userPortrait = getDiskCacheDir(context, userName);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(userPortrait);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取用户头像文件
     * **/
    public static File getUserHeadFile(Context context,String userName)
    {
        // Resolves <cache>/<userName>/UserSnap/head.jpg, the same file saveUserHeadBitmap writes;
        // the file may not exist.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append(userName)
                .append(File.separator)
                .append(PORTRAIT_DIR)
                .append(File.separator)
                .append(PORTRAIT_NAME);
        return getDiskCacheDir(context,stringBuffer.toString());
    }

    /**
     * 获取微信二维码文件
     * */
    public static File getWechatQrFile(Context context,String userName)
    {
        // Resolves <cache>/<userName>/WechatQr/wechat.jpg. saveWechatBitmap writes to a different
        // place, directly under the user folder in external storage.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append(userName)
                .append(File.separator)
                .append(WECHAT_DIR)
                .append(File.separator)
                .append(WECHAT_NAME);
        return getDiskCacheDir(context,stringBuffer.toString());
    }

    /**
     * 获取用户头像临时文件
     * */
    public static File getUserHeadTempFile(Context context,String userName)
    {
        // Resolves <cache>/<userName>/UserSnap/temp.jpg beside the head file; nothing is created.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append(userName)
                .append(File.separator)
                .append(PORTRAIT_DIR)
                .append(File.separator)
                .append(PORTRAIT_TEMP_NAME);
        return getDiskCacheDir(context,stringBuffer.toString());
    }

    /**
     * 保存微信二维码图片到文件目录
     * **/
    public static String saveWechatBitmap(Context context,String userName,Bitmap bitmap)
    {
        // Writes a full-quality JPEG to <main dir>/wechat.jpg and always returns that path, even
        // when writing failed. The user folder is not created, so if it is missing the IOException
        // is only printed.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append(getMainDir(context, userName))
                .append(File.separator)
                .append(WECHAT_NAME);
        String path =stringBuffer.toString();
        File wechatPortrait = new File(path);
        OutputStream outputStream = null;
        try {
            if(!wechatPortrait.exists())
            {
                wechatPortrait.createNewFile();
            }
            outputStream = new FileOutputStream(wechatPortrait);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }



    /**
     * Writes a full-quality JPEG to the path getUserHeadFile resolves, by passing that relative
     * path through saveBitmap2File.
     */
    public static void saveUserHeadBitmap(Context context, String userName, Bitmap bitmap) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append(userName)
                .append(File.separator)
                .append(PORTRAIT_DIR)
                .append(File.separator)
                .append(PORTRAIT_NAME);
        saveBitmap2File(context, bitmap, stringBuffer.toString());
    }

    /**
     * 解析文件中的bitmap
     * */
    public static Bitmap decodeBitmapFromFile(File file)
    {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }


    /**
     * 将mp4后缀的录像文件重命名为dav后缀
     * **/
    public static void transformMp42Dav(String sourceFilePath)
    {
        // Renames in place. Every ".mp4" in the path is replaced, not only the ending, and the
        // result of renameTo is ignored.
        if(!TextUtils.isEmpty(sourceFilePath))
        {
            String destFilePath = sourceFilePath.replace(Suffix.OuterRecord.getValue(), Suffix.InnerRecord.getValue());
            File sourceFile = new File(sourceFilePath);
            if(sourceFile.exists())
            {
                File destFile = new File(destFilePath);
                sourceFile.renameTo(destFile);
            }
        }
    }

    /**
     * 复制指定文件到Album文件夹
     * */
    public static String saveFile2Album(Context context,String userName,String filePath)
    {
        // Copies a recording or screenshot into <root>/<main>/Album with its outer suffix and
        // returns the new path. A missing source returns the input path unchanged.
        File file = new File(filePath);
        if(file.exists())
        {
            StringBuffer fileAlbumStringBuffer = new StringBuffer();
            fileAlbumStringBuffer
                    .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append(File.separator)
                    .append(MAIN_DIR)
                    .append(File.separator)
                    .append(FILE_ALBUM);
            File albumFile = new File(fileAlbumStringBuffer.toString());
            if(!albumFile.exists())
            {
                albumFile.mkdirs();
            }

            // If the path holds neither inner suffix, destPath stays empty and that is what the
            // method returns.
            String destPath = "";
            if(filePath.contains(Suffix.InnerRecord.getValue()))
            {
                // Example for user u1: <root>/<main>/u1/RecordFiles/video/cam.dav becomes
                // <root>/<main>/Album/cam.mp4. This only works if the path was built under the
                // same user's record folder.
                destPath = filePath.replace(userName+File.separator+RECORD_FILE_DIR+File.separator+RECORD_FILE_VIDEO, FILE_ALBUM)
                        .replace(Suffix.InnerRecord.getValue(), Suffix.OuterRecord.getValue());
            }
            else if(filePath.contains(Suffix.InnerSnap.getValue()))
            {
                destPath = filePath.replace(userName+File.separator+RECORD_FILE_DIR+File.separator + RECORD_FILE_PIC, FILE_ALBUM)
                        .replace(Suffix.InnerSnap.getValue(), Suffix.OuterSnap.getValue());
            }
            try {
                File destFile = new File(destPath);
                if(!destFile.exists())
                {
                    destFile.createNewFile();
                }
                // An existing file at the destination is overwritten, because the output stream
                // opens it for writing from the start.
                copyFileUsingFileChannels(file,destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return destPath;
        }
        return filePath;
    }

    /**
     * 将SRC文件copy为文件类型为MP4的TEMP文件
     * *******/
    public static String createTempFile2Share(Context context,String userName,String filePath)
    {
        // Same copy as saveFile2Album, but only .dav recordings are mapped; a source with any
        // other suffix leaves destPath empty, and that is what is returned.
        File file = new File(filePath);
        if(file.exists())
        {
            StringBuffer fileAlbumStringBuffer = new StringBuffer();
            fileAlbumStringBuffer
                    .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append(File.separator)
                    .append(MAIN_DIR)
                    .append(File.separator)
                    .append(FILE_ALBUM);
            File albumFile = new File(fileAlbumStringBuffer.toString());
            if(!albumFile.exists())
            {
                albumFile.mkdirs();
            }

            String destPath = "";
            if(filePath.contains(Suffix.InnerRecord.getValue()))
            {
                destPath = filePath.replace(userName+File.separator+RECORD_FILE_DIR+File.separator+RECORD_FILE_VIDEO, FILE_ALBUM)
                        .replace(Suffix.InnerRecord.getValue(), Suffix.OuterRecord.getValue());
            }
            try {
                File destFile = new File(destPath);
                if(!destFile.exists())
                {
                    destFile.createNewFile();
                }
                copyFileUsingFileChannels(file,destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return destPath;
        }
        return filePath;
    }

    /**
     * java.nio.Api 文件复制
     * ******/
    private static void copyFileUsingFileChannels(File source, File dest) throws IOException {
        // Copies the whole source from position 0 into dest. The finally block closes whichever
        // channels were opened, so if opening the output fails the input channel is still closed.
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;

        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }
}
