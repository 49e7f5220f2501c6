/*
 * Fetches an alarm thumbnail whenever the superclass run has not already produced one. A cloud
 * request returns message security tokens, and the first attachment of the first token gives both
 * the object name and a signed download URL. The encrypted file is downloaded into the disk cache
 * and decrypted into a DecodedSnapInfo. Its frame bytes are written next to the download as a
 * .h264 file, then handed to the superclass decode until it returns 0 or 1. The token callback
 * sets object and path, and download and writeBytesToFile both depend on them.
 */
package com.lenovo.velravik.camera.thumbnail.alarm;

import android.content.Context;

import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.device.service.cmd.snap.DecodeSnap;
import com.velravik.sdk.device.service.cmd.snap.DecodedSnapInfo;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Action1;

/**
 * ver3 通过消息安全令牌下载附件，解密后解码出缩略图
 */
public class GetAlarmThumbTaskVer3 extends GetAlarmThumbTask {
    private static final String TAG = "GetAlarmThumbTaskVer3";

    /**
     * Sent as the time argument of the token request; copied from Ver3Param.alarmTime.
     */
    private long alarmTime;

    private String deviceId;

    private String path;

    /**
     * Attachment name from the sign info, such as "a/b/c.jpg"; download splits it into cache
     * subdirectory and file name, and writeBytesToFile reuses it for the decrypted output.
     */
    private String object;

    private OkHttpClient okHttpClient;

    public GetAlarmThumbTaskVer3(Context context, String id, long priority, ThumbTaskProxy.Ver3Param ver3Param) {
        super(context, id, priority);
        this.alarmTime = ver3Param.alarmTime;
        this.deviceId = ver3Param.deviceId;
    }

    @Override
    public void run() {
        super.run();

        // bitmapObtained comes from the superclass; when it is true the whole network path is
        // skipped.
        if (!bitmapObtained) {
            okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
            CloudService.getService()
                    .getMsgSecurityTokens(1004, deviceId, alarmTime, 1)
                    .subscribe(new Action1<GetMsgSecurityTokensResult>() {
                        @Override
                        public void call(GetMsgSecurityTokensResult getAlarmSecurityTokensResult) {
                            List<MsgSecurityToken> msgSecurityTokens = getAlarmSecurityTokensResult.getMsgSecurityTokens();
                            // A missing or empty token list, or attachment list below, ends the
                            // callback without calling failed().
                            if (msgSecurityTokens == null || msgSecurityTokens.size() <= 0) {
                                return;
                            }

                            MsgSecurityToken msgSecurityToken = msgSecurityTokens.get(0);
                            List<SignInfo> att_info = msgSecurityToken.getAtt_info();
                            if (att_info == null || att_info.size() <= 0) {
                                return;
                            }

                            SignInfo signInfo = att_info.get(0);
                            object = signInfo.getName();
                            // Prefix, object name, suffix and signature are joined with no
                            // separators, so any delimiters must already be inside those parts.
                            path = (msgSecurityToken.getAtt_url_prefix() + signInfo.getName() + msgSecurityToken.getAtt_url_suffix() + signInfo.getSign());
                            File encryptedFile = download();
                            if (encryptedFile != null && encryptedFile.exists()) {
                                DecodedSnapInfo info = decrypt(encryptedFile.getAbsolutePath());
                                // The decrypted bytes go to encrypted/<object>.h264, whose parent
                                // directory download has just created.
                                writeBytesToFile(info.snap_data, object);
                                decode(info);
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * 字节转换成二进制字符串(可以取部分打印出来看看是不是每一帧数据前都有00 00 00 01)
     *
     * @param b
     * @return
     */
    public static String byteToBit(byte b) {

        // Emits the eight bits most significant first; masking with 0x1 discards the sign
        // extension of >>, so 0x05 gives "00000101" and -1 gives "11111111".
        return "" +
                (byte) ((b >> 7) & 0x1) +
                (byte) ((b >> 6) & 0x1) +
                (byte) ((b >> 5) & 0x1) +
                (byte) ((b >> 4) & 0x1) +
                (byte) ((b >> 3) & 0x1) +
                (byte) ((b >> 2) & 0x1) +
                (byte) ((b >> 1) & 0x1) +
                (byte) ((b >> 0) & 0x1);
    }

    /**
     * 字节写为文件
     *
     * @param snap_Data
     * @param filePath
     */

    private void writeBytesToFile(byte[] snap_Data, String filePath) {

        // With object "a/b/c.jpg" this is cache/encrypted/a/b/c.jpg.h264, beside the downloaded
        // file; the directory exists only because download created it first.
        File file = FileUtils.getDiskCacheDir(context, "encrypted" + File.separator + filePath + ".h264");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(snap_Data);

        } catch (IOException e) {
            // A write error is reported through failed(); an error while closing is only printed.
            failed("file not found or write error:" + e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把加密的附件下载到缓存目录
     *
     * @return
     */

    private File download() {
        // Returns null if the request or download fails. A file that was already created when an
        // exception occurred is deleted, since it may be partial.
        LogUtil.e(TAG, id + "->开始下载");
        InputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        File file = null;
        Response response = null;

        try {
            //okhttp请求
            Request request = new Request.Builder().url(path).build();

            response = okHttpClient.newCall(request).execute();
            String message = response.message();
            // Either a status message containing "OK" or a 2xx status code counts as success.
            if (message.contains("OK") || response.isSuccessful()) {

                inputStream = response.body().byteStream();

                // The name part keeps its leading slash: "a/b/c.jpg" gives "a/b" and "/c.jpg", and
                // File(cacheDir, "/c.jpg") still resolves inside cacheDir. An object with no slash
                // makes lastIndexOf return -1, substring throws, and the catch below reports it
                // and returns null.
                int index = object.lastIndexOf("/");
                String substring1 = object.substring(0, index);
                String substring2 = object.substring(index);

                File cacheDir = FileUtils.getDiskCacheDir(context, "encrypted" + File.separator + substring1);

                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                file = new File(cacheDir, substring2);
                outputStream = new BufferedOutputStream(new FileOutputStream(file));

                byte[] b = new byte[1024 * 10];
                int len;

                while ((len = inputStream.read(b)) != -1) {
                    outputStream.write(b, 0, len);
                }
            } else {
                // The response is closed and nulled so the finally block does not close it again;
                // the thrown exception sends this case through the same failure handling as an I/O
                // error.
                response.close();
                response = null;
                throw new NullPointerException();
            }

            // The finally block runs before this value reaches the caller, so the buffered stream
            // is flushed and closed before run reads the file.
            return file;
        } catch (Exception e) {
            failed("其它异常:" + e.getMessage());
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            LogUtil.e(TAG, id + "->停止下载");
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (response != null) {
                response.close();
            }
        }

        return file;
    }

    private DecodedSnapInfo decrypt(String path) {
        LogUtil.e(TAG, id + "->开始解密");
        DecodedSnapInfo decodedSnapInfo = new DecodedSnapInfo();
        // The native call fills decodedSnapInfo in place from the file path; its snap_data,
        // clock_realtime and is_key_frame fields are what run and decode read.
        DecodeSnap.danaclouddecodesnap(path, decodedSnapInfo);
        LogUtil.e(TAG, id + "->停止解密");
        return decodedSnapInfo;
    }

    /**
     * 循环解码，直到返回0或1为止
     *
     * @param info
     */
    private void decode(DecodedSnapInfo info) {
        LogUtil.e(TAG, id + "->开始解码");
        int code;
        do {
            // Each pass resubmits the same frame with type 4; any result other than 0 or 1 makes
            // the loop try again.
            code = decode(4, info.clock_realtime, info.is_key_frame, info.snap_data);
        } while (code != 0 && code != 1);
        LogUtil.e(TAG, id + "->停止解码 result = " + code);
    }
}
