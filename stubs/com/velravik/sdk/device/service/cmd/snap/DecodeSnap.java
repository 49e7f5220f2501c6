// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.cmd.snap.DecodeSnap (the real SDK's native decrypter is not available).
package com.velravik.sdk.device.service.cmd.snap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads an alarm snapshot file into a DecodedSnapInfo. The real one decrypts it natively; this one
 * holds no key, so the data is the file's bytes as they are, a key frame stamped with the file's
 * time. A missing or unreadable file gives empty data.
 */
public class DecodeSnap {
    public static void danaclouddecodesnap(String path, DecodedSnapInfo info) {
        File file = new File(path);
        byte[] data = new byte[0];
        if (file.isFile()) {
            try {
                FileInputStream in = new FileInputStream(file);
                try {
                    data = new byte[(int) file.length()];
                    int read = 0;
                    while (read < data.length) {
                        int n = in.read(data, read, data.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                data = new byte[0];
            }
        }
        info.snap_data = data;
        info.clock_realtime = file.lastModified();
        info.is_key_frame = true;
    }
}
