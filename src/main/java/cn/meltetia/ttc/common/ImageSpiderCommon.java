/*
 * Stores uploaded files in FastDFS and caches the resulting paths in the Redis hash "SHA", keyed
 * by a hex digest of the file bytes. The constructor sets process-wide FastDFS client settings and
 * opens one tracker connection and picks one storage server. The upload methods then reuse these
 * under a lock on this object. getImagePath is the main entry: it looks the digest up in Redis
 * and, for a new image, uploads a 0.15-scale thumbnail, a 0.6-scale preview and the original,
 * returning them with the size as one comma-separated string. getRandomPic separately picks a
 * fixed stored path for a numeric type.
 */
package cn.meltetia.ttc.common;

import cn.meltetia.ttc.model.common.FdfsTrackerHelper;
import cn.meltetia.ttc.service.impl.redis.RedisTypeHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;

import net.coobird.thumbnailator.Thumbnails;

import org.csource.common.MyException;
import org.csource.common.NameValuePair;
import org.csource.fastdfs.ClientGlobal;
import org.csource.fastdfs.StorageClient;
import org.csource.fastdfs.StorageServer;
import org.csource.fastdfs.TrackerClient;
import org.csource.fastdfs.TrackerGroup;
import org.csource.fastdfs.TrackerServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Repository;
import org.springframework.web.multipart.MultipartFile;

import redis.clients.jedis.JedisCommands;
import redis.clients.util.Pool;

@Repository
@Component
public class ImageSpiderCommon {
    private final static Logger log = LoggerFactory.getLogger(ImageSpiderCommon.class);

    /**
     * Replaced by a new client on every upload, always inside synchronized (this), so one upload
     * cannot swap it while another is using it.
     */
    private StorageClient storageClient;
    /**
     * Set once by the constructor and shared by all uploads, together with storageServer; both
     * stay null if the tracker connection fails.
     */
    private TrackerServer trackerServer;
    private StorageServer storageServer;
    /**
     * Injected by field after the constructor has run, so it is usable from getImagePath but not
     * during construction.
     */
    @Autowired
    private RedisTypeHelper redisTypeHelper;

    /**
     * Configures the static ClientGlobal, which affects every FastDFS client in the JVM, then
     * connects to the tracker whose host and port come from FdfsTrackerHelper. An IOException here
     * is only printed; trackerServer and storageServer stay null and the bean is still created.
     */
    public ImageSpiderCommon() {
        if (storageClient == null) {
            ClientGlobal.setG_connect_timeout(200000);
            ClientGlobal.setG_network_timeout(300000);
            ClientGlobal.setG_anti_steal_token(false);
            ClientGlobal.setG_charset("utf-8");
            ClientGlobal.setG_secret_key(null);
            ClientGlobal.setG_tracker_http_port(9000);
            FdfsTrackerHelper fdfsTrackerHelper = new FdfsTrackerHelper();
            String host = fdfsTrackerHelper.getTrackerHost();
            String port = fdfsTrackerHelper.getTrackerPort();
            InetSocketAddress[] inetSocketAddresses = new InetSocketAddress[1];
            // The port arrives as text, so a non-numeric value makes Integer.valueOf throw
            // NumberFormatException and bean creation fails.
            inetSocketAddresses[0] = new InetSocketAddress(host, Integer.valueOf(port));
            ClientGlobal.setG_tracker_group(new TrackerGroup(inetSocketAddresses));
            TrackerClient tracker = new TrackerClient();
            try {
                trackerServer = tracker.getConnection();
                // Asks the tracker for a storage server to write to; this one choice is reused for
                // the bean's lifetime.
                storageServer = tracker.getStoreStorage(trackerServer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Rebuilds the name from the text before the first dot plus the last extension, without any
     * "?" suffix. For example, "a.b.jpg?x=1" becomes "a.jpg". A name without a dot keeps
     * its whole name and gets an empty extension: "photo" becomes "photo.".
     */
    public String thumbailator1(MultipartFile file) throws IOException, IIOException {
        String fileName = file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf(".") + 1);
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf('?'));
        }
        fileName = file.getOriginalFilename().contains(".") ? file.getOriginalFilename().substring(0, file.getOriginalFilename().indexOf(".")) + "." + fileName : fileName + ".";
        String fileExtName = "";
        if (fileName.contains(".")) {
            fileExtName = fileName.substring(fileName.lastIndexOf(".") + 1);
        } else {
            return fileExtName;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(file.getBytes());
        BufferedImage originalImage = ImageIO.read(in);
        // The scale applies to both sides, so a 1000x800 image becomes 600x480.
        BufferedImage thumbnail = Thumbnails.of(originalImage).scale(0.6f)
                .outputQuality(1f).asBufferedImage();
        // Re-encodes in the format named by the extension, so the stored bytes differ from the
        // uploaded bytes.
        byte[] imageBytes = imageToBytes(thumbnail, fileExtName);
        // The recorded length is the re-encoded size, not the original file size.
        return uploadFile(imageBytes, fileExtName, imageBytes.length, fileName);

    }

    /**
     * Same naming and upload path as thumbailator1, but shrinks to 0.15 of each side with output
     * quality 0.25, so 1000x800 becomes 150x120. getImagePath stores this result as the first and
     * smallest item.
     */
    public String thumbailator2(MultipartFile file) throws IOException, IIOException {
        String fileName = file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf(".") + 1);
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf('?'));
        }
        fileName = file.getOriginalFilename().contains(".") ? file.getOriginalFilename().substring(0, file.getOriginalFilename().indexOf(".")) + "." + fileName : fileName + ".";
        String fileExtName = "";
        if (fileName.contains(".")) {
            fileExtName = fileName.substring(fileName.lastIndexOf(".") + 1);
        } else {
            return fileExtName;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(file.getBytes());
        BufferedImage originalImage = ImageIO.read(in);
        BufferedImage thumbnail = Thumbnails.of(originalImage).scale(0.15f)
                .outputQuality(0.25f).asBufferedImage();
        byte[] imageBytes = imageToBytes(thumbnail, fileExtName);
        return uploadFile(imageBytes, fileExtName, imageBytes.length, fileName);
    }

    /**
     * The extension, lower-cased, is used as the ImageIO format name. If no writer exists for it,
     * or the write fails, an unchecked exception is thrown.
     */
    public static byte[] imageToBytes(BufferedImage bImage, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(bImage, format.toLowerCase(), out)) {
                throw new IllegalArgumentException("No image writer for format: " + format);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Wrapping in an unchecked exception lets callers use this method without declaring
            // IOException.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Returns "small,medium,original,size" for the upload, reusing the Redis entry when content
     * with the same digest was seen before. Redis errors are logged, and the finally block then
     * uploads all three versions without caching them.
     */
    public StringBuffer getImagePath(MultipartFile file) throws IOException {

        // Same name rebuild as the thumbnail methods; fileName is used below only to pick the
        // extension.
        String fileName = file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf(".") + 1);
        System.out.println("fileName:" + fileName);
        if (fileName.contains("?")) {
            System.out.println("fileName.contains(\"?\")");
            fileName = fileName.substring(0, fileName.indexOf('?'));
        }
        fileName = file.getOriginalFilename().contains(".") ? file.getOriginalFilename().substring(0, file.getOriginalFilename().indexOf(".")) + "." + fileName : fileName + ".";
        System.out.println("after fileName:" + fileName);
        StringBuffer res = new StringBuffer();

        //check redis sha1 hash
        String fileHash = null;
        if (null != file) {
            log.info("file.getButes() : {}", file.getBytes());
            MessageDigest messagedigest;
            try {
                // A fresh MessageDigest per call, built from the shared instance's algorithm name,
                // keeps concurrent requests from mixing digest state in one object.
                messagedigest = MessageDigest.getInstance(EncryptUtil.messagedigest.getAlgorithm());
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            messagedigest.update(file.getBytes());
            // The hex digest becomes the field name in the "SHA" hash, so identical bytes map to
            // the same entry whatever the file name.
            fileHash = EncryptUtil.bufferToHex(messagedigest.digest());
        }
        log.info("--------------------------------------------------------------");

        Pool jedispool = redisTypeHelper.getRedisPool();
        // The pooled connection must go back to the pool exactly once; the catch and finally
        // blocks below share that duty through the jedis variable.
        JedisCommands jedis = (JedisCommands) jedispool.getResource();
        try {
            if (jedis.hexists("SHA", fileHash)) {
                String result = jedis.hget("SHA", fileHash);
                log.info("r {}, redis data :{}", fileHash, result);
                String splitTmp[] = result.split(",");
                List<String> list = new ArrayList<>(splitTmp.length);
                for (String pp : result.split(",")) {
                    list.add(pp.trim());
                }
                // list keeps blank items while split drops them. For "a,,c", list holds "" and
                // split has 2 items. A trailing "a,b," yields only two items in both, because
                // String.split discards trailing empty strings.
                String[] split = result.split(",");
                split = removeEmptyVal(split);
                System.out.println("split size:" + split.length);

                // An entry with two or three non-empty items and no blank item gets a fresh original
                // upload and its size appended. For example, "a,b" becomes "a,b,<new path>,<size>".
                if (!list.contains("") && (split.length == 2 || split.length == 3)) {
                    String fileName_three = uploadFile(file);
                    String source_size = Util.getsize(file.getBytes().length);
                    result = result + "," + fileName_three + "," + source_size;

                }
                // This runs only when the branch above did not. When it does, result is
                // replaced entirely by four new items.
                if (list.contains("") || split.length == 5) {
                    String fileName_one = thumbailator2(file);
                    String fileName_two = thumbailator1(file);
                    String fileName_three = uploadFile(file);
                    String source_size = Util.getsize(file.getBytes().length);
                    result = fileName_one + "," + fileName_two + "," + fileName_three + "," + source_size;

                }
                // Written back even when neither branch changed it; for example, a four-item entry
                // with no blanks is stored and returned unchanged.
                jedis.hset("SHA", fileHash, result);
                res.append(result);
            } else {
                String fileExtName = "";
                // fileName always contains a dot here, so this is the text after its last dot,
                // which is empty for a name like "photo.".
                fileExtName = fileName.substring(fileName.lastIndexOf(".") + 1);

                // Only the listed image extensions match, ignoring case, so "JPG" is an image
                // and "gig" goes to the non-image branch.
                if (fileExtName.matches("(?i)jpg|jpeg|png|bmp|gif")) {
                    String fileName_one = thumbailator2(file);
                    String fileName_two = thumbailator1(file);
                    String fileName_three = uploadFile(file);
                    String source_size = Util.getsize(file.getBytes().length);
                    jedis.hset("SHA", fileHash, fileName_one + "," + fileName_two + "," + fileName_three + "," + source_size);
                    res.append(fileName_one + "," + fileName_two + "," + fileName_three + "," + source_size);
                } else {
                    // A non-image is uploaded once and its path repeated three times, so the entry
                    // keeps the same four-item shape as an image entry.
                    String fileName_one = uploadFile(file);
                    String source_size = Util.getsize(file.getBytes().length);
                    jedis.hset("SHA", fileHash, fileName_one + "," + fileName_one + "," + fileName_one + "," + source_size);
                    res.append(fileName_one + "," + fileName_one + "," + fileName_one + "," + source_size);
                }
            }
        } catch (Exception e) {
            // Any failure in the block lands here, including a failed upload. The connection is
            // returned as broken and jedis is cleared so that finally does not return it a second
            // time.
            log.info("获取jedis线程异常");
            jedispool.returnBrokenResource(jedis);
            jedis = null;
            e.printStackTrace();
        } finally {
            if (jedispool != null && jedis != null) {
                jedispool.returnResource(jedis);
            }
            jedis = null;
            // An empty result means the Redis path failed before appending, so all three versions
            // are uploaded and returned without writing to Redis. An exception thrown here
            // propagates to the caller.
            if (res.length() == 0) {
                String fileName_one = thumbailator2(file);
                String fileName_two = thumbailator1(file);
                String fileName_three = uploadFile(file);
                String source_size = Util.getsize(file.getBytes().length);
                res.append(fileName_one + "," + fileName_two + "," + fileName_three + "," + source_size);
            }
        }
        log.info("res:{}", res);
        return res;
    }


    /**
     * Trims every item, then removes null and empty ones. Each remove call drops one occurrence,
     * so the loops repeat until none remain; for example, [" a", "", "b "] becomes ["a", "b"].
     */
    public String[] removeEmptyVal(String[] split) {
        List<String> list = new ArrayList<>(split.length);
        for (String pp : split) {
            list.add(pp.trim());
        }
        while (list.remove(null)) {
        }
        while (list.remove("")) {
        }
        split = list.toArray(new String[list.size()]);
        return split;
    }

    /**
     * Returns one of three fixed stored paths for types 1 to 7. Math.random() is in [0, 1), so the
     * index is 0, 1 or 2. Any other type leaves pic null, and reading its length throws
     * NullPointerException.
     */
    public String getRandomPic(int type) {
        String picture;
        String[] pic = null;
        if (type == 5) {
            pic = new String[]{
                    "group2/M00/04/A2/wKjIKVlZtRSAPYxOAAAZv1lB6mw564.jpg",
                    "group2/M00/03/31/wKjIKllZu_OAZD8lAAAaZbzzg-I661.jpg",
                    "group2/M00/03/31/wKjIKFlZu_OAZdIcAAAYfCZTbGM633.jpg"
            };

        } else if (type == 4) {

            pic = new String[]{
                    "group2/M00/04/A3/wKjIKVlZu_OAamSpAAAWVweLpek192.jpg",
                    "group2/M00/03/31/wKjIKllZu_OATc3uAAAU8gM0Hfg750.jpg",
                    "group2/M00/03/31/wKjIKFlZu_OABQHDAAAPW_NHwFc802.jpg"
            };
        } else if (type == 3) {

            pic = new String[]{
                    "group2/M00/04/A3/wKjIKVlZu_SAVD7xAAAi3w1oT78358.jpg",
                    "group2/M00/03/31/wKjIKllZu_SAck5hAAAqnz79C2Y074.jpg",
                    "group2/M00/03/31/wKjIKFlZu_SAdA_dAAASonma1aI773.jpg"
            };
        } else if (type == 6) {
            pic = new String[]{
                    "group2/M00/04/A3/wKjIKVlZu_SAaj0qAAAiNFWw6No929.jpg",
                    "group2/M00/03/31/wKjIKllZu_SAEcPbAAAgi4ypp1Q981.jpg",
                    "group2/M00/03/31/wKjIKFlZu_WAWPXwAAASzGNrlV0683.jpg"
            };
        } else if (type == 7) {
            pic = new String[]{
                    "group2/M00/04/A3/wKjIKVlZu_WAUeowAAAU22h-Gd0442.jpg",
                    "group2/M00/03/31/wKjIKllZu_WASFKjAAAWLw7Ksi8291.jpg",
                    "group2/M00/03/31/wKjIKFlZu_WAaM6sAAAUWP16Ri0717.jpg"
            };
        } else if (type == 2) {
            pic = new String[]{
                    "group2/M00/04/A3/wKjIKVlZu_WAD0WfAAARIUPOPnk837.jpg",
                    "group2/M00/03/31/wKjIKllZu_aAGYllAAAYtSTzbAw854.jpg",
                    "group2/M00/03/31/wKjIKFlZu_aAD6BvAAAWu9gRjQM402.jpg"
            };
        } else if (type == 1) {
            pic = new String[]{
                    "group2/M00/04/A3/wKjIKVlZu_aAKZpVAAAV7HP3dow907.jpg",
                    "group2/M00/03/31/wKjIKllZu_aATEW5AAAQQrXw7Mo069.jpg",
                    "group2/M00/03/31/wKjIKFlZu_eAG6MEAAAW7FRmPsk769.jpg"
            };
        }
        int index = (int) (Math.random() * pic.length);
        picture = pic[index];
        return picture;
    }


    /**
     * Returns "group/remote path". Upload errors are thrown as IOException. A new StorageClient
     * is built on each call from the shared tracker and storage servers.
     */
    public String uploadFile(MultipartFile file) throws IOException {
        String fileName = file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf(".") + 1);
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf('?'));
        }
        fileName = file.getOriginalFilename().contains(".") ? file.getOriginalFilename().substring(0, file.getOriginalFilename().indexOf(".")) + "." + fileName : fileName + ".";
        String fileExtName = "";
        if (fileName.contains(".")) {
            fileExtName = fileName.substring(fileName.lastIndexOf(".") + 1);
        } else {
            return fileExtName;
        }
        // Metadata stored with the file: the rebuilt name, its extension and the upload's byte
        // size.
        NameValuePair[] metaList = null;
        String res = "";
        try {
            metaList = new NameValuePair[3];
            metaList[0] = new NameValuePair("fileName", fileName);
            metaList[1] = new NameValuePair("fileExtName", fileExtName);
            metaList[2] = new NameValuePair("fileLength", String.valueOf(file.getSize()));
            String[] path;
            // The lock covers both creating and using the client because the shared storageClient
            // field is reassigned on each call. It also serializes uploads over the one tracker
            // and storage connection.
            synchronized (this) {
                storageClient = new StorageClient(trackerServer, storageServer);
                path = storageClient.upload_file(file.getBytes(), fileExtName, metaList);
            }
            // upload_file returns the group name and the remote file name, joined here as
            // group/remote path.
            res = path[0] + "/" + path[1];
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (MyException e) {
            e.printStackTrace();
            throw new IOException(e);
        }
        return res;
    }


    /**
     * Every exception is caught here and rethrown as an IOException.
     */
    public String uploadFile(byte[] fileBuff, String fileExtName, long fileLength, String fileName) throws IOException {
        String res = "";
        try {
            // fileLength comes from the caller; the thumbnail methods pass the re-encoded byte
            // count.
            NameValuePair[] metaList = new NameValuePair[3];
            metaList[0] = new NameValuePair("fileName", fileName);
            metaList[1] = new NameValuePair("fileExtName", fileExtName);
            metaList[2] = new NameValuePair("fileLength", String.valueOf(fileLength));
            String[] path;
            // Same lock as the other overload, so uploads through both methods serialize on this
            // object.
            synchronized (this) {
                storageClient = new StorageClient(trackerServer, storageServer);
                path = storageClient.upload_file(fileBuff, fileExtName, metaList);
            }
            res = path[0] + "/" + path[1];
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
        return res;
    }


    /**
     * Writes the upload's bytes to a file named by its original filename, resolved against the
     * working directory. createNewFile's result is ignored and FileOutputStream truncates, so an
     * existing file of that name is overwritten.
     */
    private static File convertFile(MultipartFile file) throws IOException {
        File convertFile = new File(file.getOriginalFilename());
        convertFile.createNewFile();
        FileOutputStream fos = new FileOutputStream(convertFile);
        fos.write(file.getBytes());
        fos.close();
        return convertFile;
    }

}
