package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * A stand-in for a FastDFS tracker and storage server, for tests and local runs; it is not FastDFS.
 * It answers the commands that the org.csource client sends for the calls the program makes: the
 * tracker's "query store without group", the storage's "upload file" and "set metadata", and "quit".
 * Uploaded files are kept under {folder}/group1/M00/00/00/ and served back over HTTP at
 * http://127.0.0.1:{httpPort}/group1/M00/00/00/{name}, the path the upload returned.
 */
public class FdfsStandIn {

    public static final String GROUP = "group1";

    private static final byte CMD_RESP = 100;
    private static final byte CMD_QUIT = 82;
    private static final byte CMD_QUERY_STORE_WITHOUT_GROUP_ONE = 101;
    private static final byte CMD_UPLOAD_FILE = 11;
    private static final byte CMD_SET_METADATA = 13;
    private static final byte ERR_ENOENT = 2;
    private static final byte ERR_EINVAL = 22;

    private final File folder;
    private final ServerSocket tracker;
    private final ServerSocket storage;
    private final HttpServer http;

    private FdfsStandIn(File folder, int trackerPort, int storagePort, int httpPort) throws IOException {
        this.folder = folder;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        tracker = new ServerSocket(trackerPort, 50, loopback);
        storage = new ServerSocket(storagePort, 50, loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
    }

    /** Starts tracker, storage and HTTP server on 127.0.0.1; a port of 0 takes a free one. */
    public static FdfsStandIn start(File folder, int trackerPort, int storagePort, int httpPort) {
        FdfsStandIn standIn;
        try {
            standIn = new FdfsStandIn(folder, trackerPort, storagePort, httpPort);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        standIn.accept(standIn.tracker, true);
        standIn.accept(standIn.storage, false);
        // started from a daemon thread so that its dispatcher thread is a daemon too and lets the JVM end
        Thread starter = new Thread(standIn.http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return standIn;
    }

    public int trackerPort() {
        return tracker.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** Arguments: trackerPort storagePort httpPort folder, e.g. 22122 23000 8888 target/fdfs. */
    public static void main(String[] args) throws Exception {
        FdfsStandIn standIn = start(new File(args[3]), Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                Integer.parseInt(args[2]));
        System.out.println("FastDFS stand-in: tracker 127.0.0.1:" + standIn.trackerPort() + ", storage 127.0.0.1:"
                + standIn.storage.getLocalPort() + ", http 127.0.0.1:" + standIn.httpPort() + ", files in "
                + standIn.folder.getAbsolutePath());
        Thread.currentThread().join();
    }

    private void accept(ServerSocket server, boolean isTracker) {
        daemon(() -> {
            while (true) {
                Socket socket;
                try {
                    socket = server.accept();
                } catch (IOException e) {
                    return;
                }
                daemon(() -> serve(socket, isTracker));
            }
        });
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "fdfs-standin");
        thread.setDaemon(true);
        thread.start();
    }

    /** One connection: requests (8-byte body length, command, status, body) until quit or close. */
    private void serve(Socket socket, boolean isTracker) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                long length;
                byte cmd;
                try {
                    length = in.readLong();
                } catch (EOFException e) {
                    return;
                }
                cmd = in.readByte();
                in.readByte();
                if (cmd == CMD_QUIT) {
                    return;
                }
                byte[] body = new byte[(int) length];
                in.readFully(body);
                if (isTracker && cmd == CMD_QUERY_STORE_WITHOUT_GROUP_ONE) {
                    byte[] reply = new byte[40];
                    put(reply, 0, GROUP, 16);
                    put(reply, 16, "127.0.0.1", 15);
                    putLong(reply, 31, storage.getLocalPort());
                    reply[39] = 0;
                    send(out, (byte) 0, reply);
                } else if (!isTracker && cmd == CMD_UPLOAD_FILE) {
                    send(out, (byte) 0, upload(body));
                } else if (!isTracker && cmd == CMD_SET_METADATA) {
                    send(out, setMetadata(body), new byte[0]);
                } else {
                    send(out, ERR_EINVAL, new byte[0]);
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Body: store path index (1), file size (8), extension (6, zero-padded), file bytes. */
    private byte[] upload(byte[] body) throws IOException {
        long size = getLong(body, 1);
        String ext = new String(body, 9, 6, StandardCharsets.UTF_8).trim();
        String remote = "M00/00/00/" + UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? "" : "." + ext);
        File file = new File(folder, GROUP + "/" + remote);
        file.getParentFile().mkdirs();
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            out.write(body, 15, (int) size);
        }
        byte[] name = remote.getBytes(StandardCharsets.UTF_8);
        byte[] reply = new byte[16 + name.length];
        put(reply, 0, GROUP, 16);
        System.arraycopy(name, 0, reply, 16, name.length);
        return reply;
    }

    /** Body: name length (8), metadata length (8), flag (1), group (16), name, metadata; kept in {file}-m. */
    private byte setMetadata(byte[] body) throws IOException {
        int nameLength = (int) getLong(body, 0);
        int metaLength = (int) getLong(body, 8);
        String group = new String(body, 17, 16, StandardCharsets.UTF_8).trim();
        String remote = new String(body, 33, nameLength, StandardCharsets.UTF_8);
        File file = new File(folder, group + "/" + remote);
        if (!file.isFile()) {
            return ERR_ENOENT;
        }
        try (OutputStream out = Files.newOutputStream(new File(file.getPath() + "-m").toPath())) {
            out.write(body, 33 + nameLength, metaLength);
        }
        return 0;
    }

    private static void send(OutputStream out, byte status, byte[] body) throws IOException {
        byte[] packet = new byte[10 + body.length];
        putLong(packet, 0, body.length);
        packet[8] = CMD_RESP;
        packet[9] = status;
        System.arraycopy(body, 0, packet, 10, body.length);
        out.write(packet);
        out.flush();
    }

    private static void put(byte[] buff, int offset, String text, int max) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, buff, offset, Math.min(bytes.length, max));
    }

    private static void putLong(byte[] buff, int offset, long value) {
        for (int i = 0; i < 8; i++) {
            buff[offset + i] = (byte) (value >>> (56 - 8 * i));
        }
    }

    private static long getLong(byte[] buff, int offset) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (buff[offset + i] & 0xff);
        }
        return value;
    }
}
