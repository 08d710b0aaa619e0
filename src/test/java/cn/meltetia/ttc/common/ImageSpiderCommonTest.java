/*
 * Exercises ImageSpiderCommon against the FastDFS server and Redis started for tests. An upload
 * yields a comma-separated string: a 150-pixel-wide thumbnail path, a 600-wide one, the original's
 * path and a size label. The same bytes uploaded again are answered from a Redis hash keyed by
 * their SHA-1. Tests read stored files straight from the folder under target/fdfs and build images
 * with fresh random pixels, so no cached entry from an earlier run matches.
 */
package cn.meltetia.ttc.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class ImageSpiderCommonTest extends ContextTest {

    @Autowired
    private ImageSpiderCommon imageSpiderCommon;
    @Autowired
    private JedisPool jedisPool;

    /** A PNG of the given size whose bytes no other run has made. */
    public static byte[] uniquePng(int width, int height) throws IOException {
        return uniqueImage(width, height, "png");
    }

    /**
     * An image whose bytes no other run has made, even after lossy JPEG compression: the SHA cache in Redis
     * outlives a run and would otherwise answer with paths stored under another checkout.
     */
    private static byte[] uniqueImage(int width, int height, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Only a corner of at most 32 by 16 pixels is filled, which is enough to change the
        // encoded bytes without touching every pixel of a 1000 by 800 image.
        Random random = new Random(System.nanoTime());
        for (int x = 0; x < Math.min(width, 32); x++) {
            for (int y = 0; y < Math.min(height, 16); y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Where the FastDFS stand-in keeps a stored file. */
    public static File stored(String path) {
        // The path is the one getImagePath returns, resolved against the same target/fdfs root
        // that ContextTest gives the FastDFS server.
        return new File("target/fdfs/" + path);
    }

    private static String sha1(byte[] bytes) throws Exception {
        // The hex digest must match the field name the service writes in the SHA hash, or the hget
        // below finds nothing.
        return EncryptUtil.bufferToHex(MessageDigest.getInstance("SHA-1").digest(bytes));
    }

    @Test
    public void anImageIsStoredInThreeSizesAndTheSameBytesReuseThosePaths() throws Exception {
        byte[] png = uniquePng(1000, 800);
        MockMultipartFile file = new MockMultipartFile("file", "photo.v2.png", "image/png", png);

        // Fields: [0] the 150-wide thumbnail, [1] the 600-wide one, [2] the untouched original,
        // [3] the size label.
        String[] paths = imageSpiderCommon.getImagePath(file).toString().split(",");

        assertEquals(4, paths.length);
        assertEquals(150, ImageIO.read(stored(paths[0])).getWidth());
        assertEquals(600, ImageIO.read(stored(paths[1])).getWidth());
        assertArrayEquals(png, Files.readAllBytes(stored(paths[2]).toPath()));
        assertTrue(paths[2].endsWith(".png"));
        // The label is derived with Util.getsize on the byte count, the same way as the service,
        // instead of hard-coding a unit.
        assertEquals(Util.getsize(png.length), paths[3]);
        try (Jedis jedis = jedisPool.getResource()) {
            // startsWith, not equals: the cached value begins with the four joined fields and may
            // carry more after them.
            assertTrue(jedis.hget("SHA", sha1(png)).startsWith(String.join(",", paths)));
        }

        // A second upload of identical bytes must return the very same paths, which only the SHA
        // cache can supply.
        String[] again = imageSpiderCommon.getImagePath(file).toString().split(",");
        assertArrayEquals(paths, again);
    }

    @Test
    public void anUpperOrMixedCaseImageExtensionStillGetsThumbnails() throws Exception {
        byte[] jpg = uniqueImage(1000, 800, "jpg");
        byte[] png = uniquePng(1000, 800);

        // A JPEG and a PNG are tried with upper- and mixed-case extensions, so image detection
        // must ignore case.
        for (MockMultipartFile file : new MockMultipartFile[]{new MockMultipartFile("file", "photo.JPG", "image/jpeg", jpg),
                new MockMultipartFile("file", "photo.Png", "image/png", png)}) {
            String[] paths = imageSpiderCommon.getImagePath(file).toString().split(",");
            assertEquals(150, ImageIO.read(stored(paths[0])).getWidth());
            assertEquals(600, ImageIO.read(stored(paths[1])).getWidth());
            assertArrayEquals(file.getBytes(), Files.readAllBytes(stored(paths[2]).toPath()));
        }
    }

    @Test
    public void aFileThatIsNoImageIsStoredOnceUnderAllThreeNames() throws Exception {
        byte[] text = ("notes " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);

        String[] paths = imageSpiderCommon.getImagePath(new MockMultipartFile("file", "notes.txt", "text/plain", text))
                .toString().split(",");

        // For a non-image both thumbnail fields fall back to the original's path, so all three
        // name one stored file.
        assertEquals(paths[0], paths[1]);
        assertEquals(paths[0], paths[2]);
        assertArrayEquals(text, Files.readAllBytes(stored(paths[0]).toPath()));
        // A short text is labelled in plain bytes: a 21-byte file gives 21B.
        assertEquals(text.length + "B", paths[3]);

        // a name without a dot is stored without an extension
        byte[] plain = ("readme " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        String[] stored = imageSpiderCommon.getImagePath(new MockMultipartFile("file", "README", "text/plain", plain))
                .toString().split(",");
        assertArrayEquals(plain, Files.readAllBytes(stored(stored[0]).toPath()));
        assertFalse(stored[0].contains("."));
    }

    @Test
    public void aRandomPictureIsOneOfTheFixedPicturesOfItsType() {
        // Any of these three stored paths passes for picture type 1.
        assertTrue(Arrays.asList("group2/M00/04/A3/wKjIKVlZu_aAKZpVAAAV7HP3dow907.jpg",
                "group2/M00/03/31/wKjIKllZu_aATEW5AAAQQrXw7Mo069.jpg",
                "group2/M00/03/31/wKjIKFlZu_eAG6MEAAAW7FRmPsk769.jpg").contains(imageSpiderCommon.getRandomPic(1)));
    }
}
