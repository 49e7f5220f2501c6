// Stand-in for the camera platform's object storage, where the real SDK's download addresses of alarm pictures point
// (no class of the SDK has this name). A small HTTP server on the platform host of DnsManager (this machine), on a
// port the system picks, served by one daemon thread: started when the first address is handed out, stopped by
// PlatformStore.reset(). It serves the picture the platform keeps for each alarm message with an attachment, named
// "<device>/<attachment path>": the stand-in camera's picture (PlainFrame) as the camera stores it, which the
// stand-in DecodeSnap and Decoder read back. Any other name is not found.
package com.velravik.sdk.platform;

import com.velravik.sdk.device.helper.PlainFrame;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;

public final class ObjectStorage {
    private static final String ATTACHMENTS = "/att/";
    private static ServerSocket server;

    private ObjectStorage() {
    }

    /** The object name of the message's attachment. */
    public static String attachmentName(PushMsg msg) {
        return msg.getDeviceId() + "/" + msg.getAttPath();
    }

    /** The address that attachment names are downloaded under (ending in '/'). */
    public static synchronized String attachmentUrl() throws IOException {
        String host = DnsManager.getInstance().getVelravikHostAddr();
        if (server == null) {
            final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName(host));
            Thread thread = new Thread(() -> serve(socket), "ObjectStorage");
            thread.setDaemon(true);
            thread.start();
            server = socket;
        }
        return "http://" + host + ":" + server.getLocalPort() + ATTACHMENTS;
    }

    static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
        }
    }

    /** Answers GET requests one at a time until the socket is closed. */
    private static void serve(ServerSocket socket) {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "US-ASCII"));
                String path = URI.create(in.readLine().split(" ")[1]).getPath();
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    // headers are not needed
                }
                byte[] body = path.startsWith(ATTACHMENTS) ? attachment(path.substring(ATTACHMENTS.length())) : null;
                OutputStream out = client.getOutputStream();
                out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Length: "
                        + (body == null ? 0 : body.length) + "\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
                if (body != null) {
                    out.write(body);
                }
            } catch (IOException | RuntimeException e) {
                // closed, or a request that is not HTTP
            }
        }
    }

    private static byte[] attachment(String name) {
        int slash = name.indexOf('/');
        if (slash > 0) {
            for (PushMsg msg : PlatformStore.alarmMessages(name.substring(0, slash))) {
                if (msg.isHasAttachment() && attachmentName(msg).equals(name)) {
                    return PlainFrame.png();
                }
            }
        }
        return null;
    }
}
