/*
 * Collects static string helpers for the UI: reading trimmed EditText input, masking account
 * names, empty and equality checks that treat the text "null" as empty, colouring a span of text,
 * turning byte counts into B/K/M/G labels, and classifying file names and email addresses by
 * suffix or pattern. The methods share no state; isEquals builds on isEmpty, and the one-argument
 * formatFileSize delegates with keepZero false.
 */
package bridetia.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.lenovo.danale.camera.utils.PatternMatchUtil;

import java.text.DecimalFormat;

public class StringUtils {
    public static final String UTF_8 = "utf-8";

    public static String getEdtText(EditText edtText) {
        // Returns an empty string rather than null when the field has no text.
        return edtText.getText() == null ? "" : edtText.getText().toString().trim();
    }

    // 对用户名进行自定义隐藏
    public static String getThumbAccName(String ownerName) {
        String s;
        if (PatternMatchUtil.isEmailAddress(ownerName)) {
            int spiltFirstIndex = ownerName.indexOf("@");
            // first dot of the domain part
            int spiltLastIndex = ownerName.indexOf(".", spiltFirstIndex);
            if (spiltLastIndex < 0) {
                // Without a dot after the "@", the first dot anywhere in the string is used
                // instead.
                spiltLastIndex = ownerName.indexOf(".");
            }
            String firstString = ownerName.substring(0, spiltFirstIndex + 1);
            String lastString = ownerName.substring(spiltLastIndex);
            StringBuffer nameBuf = new StringBuffer();
            nameBuf.append(firstString);
            int size = ownerName.length() - firstString.length() - lastString.length();
            for (int i = 0; i < size; i++) {
                nameBuf.append("*");
            }
            nameBuf.append(lastString);
            s = nameBuf.toString();
        } else {
            // Other names keep four characters at each end and mask the middle, so "13812345678"
            // becomes "1381***5678". The name needs at least four characters or substring throws,
            // and under eight characters no stars are added.
            String first4String = ownerName.substring(0, 4);
            String last4String = ownerName.substring(ownerName.length() - 4);
            StringBuffer nameBuf = new StringBuffer();
            nameBuf.append(first4String);
            for (int i = 0; i < ownerName.length() - 8; i++) {
                nameBuf.append("*");
            }
            nameBuf.append(last4String);
            s = nameBuf.toString();
        }
        return s;
    }

    public static boolean isEmpty(String value) {
        // Null, blank, and the literal text "null" in any case, after trimming, all count as
        // empty.
        return value == null || "".equalsIgnoreCase(value.trim()) || "null".equalsIgnoreCase(value.trim());
    }

    /**
     * True only when every argument is non-empty by isEmpty and all are equal ignoring case; one
     * empty argument makes it false, and no arguments at all give true because the loop never
     * runs.
     */
    public static boolean isEquals(String... agrs) {
        String last = null;

        for (int i = 0; i < agrs.length; i++) {
            String arg = agrs[i];
            if (isEmpty(arg)) {
                return false;
            } else {
                if (last == null) {
                    last = arg;
                } else if (arg.equalsIgnoreCase(last)) {
                    last = arg;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 文字高亮
     *
     * @param content 要显示的文字
     * @param color   高亮颜色
     * @param start   高亮开始
     * @param end     高亮结束
     */
    public static CharSequence getHighLightText(String content, int color, int start, int end) {
        CharSequence temp;
        if (TextUtils.isEmpty(content))
            temp = "";
        else {
            // Only the outer bounds are clamped: start below 0 becomes 0 and end beyond the length
            // becomes the length, so "hello" with -2 and 10 colours all five characters; start
            // must still not exceed end.
            start = start < 0 ? 0 : start;
            end = end > content.length() ? content.length() : end;
            SpannableString spannableString = new SpannableString(content);
            CharacterStyle span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            temp = spannableString;
        }
        return temp;
    }

    /**
     * 转换文件大小
     *
     * @param fileSize 文件字节大小
     * @return
     */
    public static String formatFileSize(long fileSize) {
        return formatFileSize(fileSize, false);
    }

    /**
     * 转换文件大小
     *
     * @param fileSize 文件字节大小
     * @return
     */
    public static String formatFileSize(long fileSize, boolean keepZero) {
        String fileSizeString;
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormat df1 = new DecimalFormat("#.0");
        // Each tier truncates with integer division before dividing by a float, so values are cut,
        // not rounded: 1536 gives 153600/1024 = 150, then 1.5, shown as "1.5KB"; 2048 shows as
        // "2.0KB".
        if (fileSize < 1024) {
            fileSizeString = String.valueOf(fileSize + "B");
        } else if (fileSize < 10240) {
            fileSizeString = String.valueOf(((fileSize * 100) / 1024) / 100.0f) + "KB";
        } else if (fileSize < 102400) {
            // From 10 KB the precision drops to tenths, and from 100 KB to whole kilobytes.
            fileSizeString = String.valueOf(((fileSize * 10) / 1024) / 10.0f) + "KB";
        } else if (fileSize < 1024 * 1024) {
            fileSizeString = String.valueOf(fileSize / 1024) + "KB";
        } else if (fileSize < 1024 * 1024 * 10) {
            // keepZero formats with "#.00", so 2 MB (2097152 bytes) reads "2.00MB" instead of
            // "2.0MB"; the float value is the same either way.
            if (keepZero)
                fileSizeString = String.valueOf(df.format((fileSize * 100) / 1024 / 1024 / 100.0f)) + "MB";
            else
                fileSizeString = String.valueOf(((fileSize * 100) / 1024) / 1024 / 100.0f) + "MB";
        } else if (fileSize < 1024 * 1024 * 100) {
            if (keepZero)
                fileSizeString = String.valueOf(df1.format((fileSize * 10) / 1024 / 1024 / 10.0f)) + "MB";
            else
                fileSizeString = String.valueOf(((fileSize * 10) / 1024) / 1024 / 10.0f) + "MB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            fileSizeString = String.valueOf(fileSize / 1024 / 1024) + "MB";
        } else {
            // From 1 GB the label uses "G" with hundredths, so 1610612736 bytes gives "1.5G".
            fileSizeString = String.valueOf(((fileSize * 100) / 1024 / 1024 / 1024) / 100.0f) + "G";
        }
        return fileSizeString;
    }

    /**
     * 转换文件大小
     *
     * @param fileSize 文件字节大小
     * @return
     */
    public static String formatFileSizeFF(long fileSize) {
        // Uses the same tiers as formatFileSize with single-letter units, but the int casts drop
        // the fraction in every tier below 1 GB: 1536 bytes gives 1.5, cut to "1K". Only the
        // gigabyte tier keeps two decimals through "#.00", so 1610612736 bytes gives "1.50G".
        String fileSizeString;
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileSize < 1024) {
            fileSizeString = String.valueOf(fileSize + "B");
        } else if (fileSize < 10240) {
            fileSizeString = String.valueOf((int) (fileSize * 100 / 1024 / 100.0f)) + "K";
        } else if (fileSize < 102400) {
            fileSizeString = String.valueOf((int) (fileSize * 10 / 1024 / 10.0f)) + "K";
        } else if (fileSize < 1024 * 1024) {
            fileSizeString = String.valueOf(fileSize / 1024) + "K";
        } else if (fileSize < 1024 * 1024 * 10) {
            fileSizeString = String.valueOf((int) (fileSize * 100 / 1024 / 1024 / 100.0f)) + "M";
        } else if (fileSize < 1024 * 1024 * 100) {
            fileSizeString = String.valueOf((int) (fileSize * 10 / 1024 / 1024 / 10.0f)) + "M";
        } else if (fileSize < 1024 * 1024 * 1024) {
            fileSizeString = String.valueOf((int) (fileSize / 1024 / 1024)) + "M";
        } else {
            fileSizeString = String.valueOf(df.format((double) (fileSize * 100 / 1024 / 1024 / 1024 / 100.0f))) + "G";
        }
        return fileSizeString;
    }

    /**
     * G转B
     *
     * @param fileSize
     * @return
     */
    public static long getGB2B(long fileSize) {
        // Multiplies in long arithmetic because fileSize is a long, so 2 gives 2147483648 without
        // int overflow.
        return fileSize * 1024 * 1024 * 1024;
    }

    /**
     * 判断文件是否为图片文件
     *
     * @param fileName
     * @return
     */
    public static boolean isPhotoRes(String fileName) {
        boolean res = false;
        if (!TextUtils.isEmpty(fileName)) {
            String fileNameStr = fileName.toLowerCase();
            // Matching is on the lowercased name. Only the first five suffixes include the dot;
            // the rest match on their letters alone, so a name ending in "draw" matches "raw".
            if (fileNameStr.endsWith(".jpg")
                    || fileNameStr.endsWith(".png")
                    || fileNameStr.endsWith(".jpeg")
                    || fileNameStr.endsWith(".gif")
                    || fileNameStr.endsWith(".bmp")
                    || fileNameStr.endsWith("psd")
                    || fileNameStr.endsWith("tiff")
                    || fileNameStr.endsWith("pcx")
                    || fileNameStr.endsWith("tga")
                    || fileNameStr.endsWith("exif")
                    || fileNameStr.endsWith("fpx")
                    || fileNameStr.endsWith("svg")
                    || fileNameStr.endsWith("cdr")
                    || fileNameStr.endsWith("pcd")
                    || fileNameStr.endsWith("dxf")
                    || fileNameStr.endsWith("ufo")
                    || fileNameStr.endsWith("eps")
                    || fileNameStr.endsWith("ai")
                    || fileNameStr.endsWith("raw")) {
                res = true;
            }
        }

        return res;
    }

    /**
     * 判断文件是否为视频文件
     *
     * @param fileName
     * @return
     */
    public static boolean isVideoRes(String fileName) {
        boolean res = false;
        if (!TextUtils.isEmpty(fileName)) {
            String fileNameStr = fileName.toLowerCase();
            // Only names ending in one of these five dotted suffixes, in any case, count; null or
            // empty names give false.
            if (fileNameStr.endsWith(".mp4")) {
                res = true;
            } else if (fileNameStr.endsWith(".dnav")) {
                res = true;
            } else if (fileNameStr.endsWith(".mpg")) {
                res = true;
            } else if (fileNameStr.endsWith(".rmvb")) {
                res = true;
            } else if (fileNameStr.endsWith(".avi")) {
                res = true;
            }
        }
        return res;
    }

    /**
     * 验证邮箱地址是否正确
     *
     * @param email
     * @return
     */
    public static Boolean isEmail(String email) {
        Boolean isEmail = false;
        String expr = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        if (email.matches(expr)) {
            isEmail = true;
        }
        return isEmail;
    }
}
