package cn.meltetia.ttc.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fetches files by URL so that they can be packed into a zip.
 */
public class UrlFilesToZip {

    private static final Logger log = LoggerFactory.getLogger(UrlFilesToZip.class);

    /**
     * HTTP GET of the file at url; returns its bytes. A non-2xx answer throws IOException.
     */
    public byte[] getImageFromURL(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("GET " + url + " returned HTTP " + status);
            }
            try (InputStream in = conn.getInputStream();
                 ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                log.info("fetched {} bytes from {}", out.size(), url);
                return out.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }
}
