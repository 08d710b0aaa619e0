package cn.meltetia.ttc.common;

import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import javax.servlet.http.HttpServletRequest;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the services, and the process-wide values they pass around.
 */
public class Util {

    // ---------------------------------------------------------------- process-wide values

    /** Address of the latest client seen (set by IndexServiceImpl.getIndex and getIpAddr). */
    public static String IP;
    /** MAC address written into track logs. */
    public static String MAC;
    /** Node (comefrom) of the user who logged in last. */
    public static String USER_COMEFROM;
    /** Id of the user who logged in last. */
    public static Long USER_ID;
    /** WeChat open id of the template message being sent, kept per thread until it is read. */
    public static final ThreadLocal<String> USER_OPEN_ID = new ThreadLocal<>();
    /** Version of the calling app, e.g. "5.3.2"; a current client (5.3.2) until a caller sets it. */
    public static String APP_VERSION = "5.3.2";
    /** Organization type of the organization being shown (10104 incubator, 10105 accelerator). */
    public static int ORGTYPE;

    /** Redis deployment type by key: "1" is a single node, anything else is sharded. */
    public static Map<String, String> REDIS_TYPE_MAP = new HashMap<>();

    static {
        // This machine runs one Redis node.
        REDIS_TYPE_MAP.put(Constant.REDIS_TYPE, "1");
    }

    /** Set when a common (generic) table import is running. */
    public static boolean IS_COMMON_IMPORT_PROGRAM;
    /** Set when an import finds an organization that already exists. */
    public static boolean IS_HAS_SAME_ORG;
    /** Set while a resource is being added through the info page. */
    public static boolean IS_RESOURCE_ADD_FLAG;
    /** Loop-exit flags of the Word import. */
    public static boolean IS_EXIT_CIRCLE_FLAG;
    public static boolean IS_MORE_EXIT_CIRCLE_FLAG;
    /** Whether recursiveSplitContent may still add pieces. */
    public static boolean DO_RECURSIVE_METHOD;

    /** Word import: ids of the organization and company being imported, and the restype of its resource. */
    public static Long ORGANIZATION_ID;
    public static Long COMPANY_ID;
    public static int WORD_RESTYPE;
    /** Word import: tables and titles that hold several groups of data, with the number of items per group. */
    public static Map<String, String> MORE_TABLE_NAME_MAP = new HashMap<>();
    public static Map<String, String> MORE_TITLE_MAP = new HashMap<>();

    /** Prefix marking a label segment in split intro content. */
    public static final String CONTENT_INDUSTRY_FLAG = "#industry#";
    /** label_intelligent_connection.by2 of labels found in content, shown as blue labels. */
    public static final String SHOW_BLUE_LABEL = "blue_label";
    /** Label given to members of the Wujin science and technology union. */
    public static final String WUJING_UNION_LABEL = "武进区科技创新创业联盟入驻企业";

    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");
    private static final Pattern TAX_NUM = Pattern.compile("^[0-9]+(\\.[0-9]+)?$");
    private static final Pattern INT_NUMBER = Pattern.compile("^[1-9][0-9]*$");
    private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");
    private static final Pattern PHONE = Pattern.compile("^(0[0-9]{2,3}-?)?[1-9][0-9]{6,7}(-[0-9]{1,6})?$");
    private static final Pattern LETTER_DIGIT = Pattern.compile("^[a-zA-Z0-9]+$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern ENGLISH = Pattern.compile("^[a-zA-Z]+$");
    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9][0-9]{5}(18|19|20)[0-9]{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])[0-9]{3}[0-9Xx]$");
    private static final Pattern ID_CARD_15 = Pattern.compile(
            "^[1-9][0-9]{7}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])[0-9]{3}$");
    private static final Pattern IMAGE_EXT = Pattern.compile("^(jpg|jpeg|png|bmp|gif)$", Pattern.CASE_INSENSITIVE);

    // ---------------------------------------------------------------- machine and request

    /**
     * The address of this machine, the key of its snowflake row.
     */
    public static String getAddress() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostAddress();
    }

    /**
     * The client address: the first of x-forwarded-for, Proxy-Client-IP, WL-Proxy-Client-IP that is
     * set and not "unknown", else the socket address. It is also kept in IP.
     */
    public static String getIpAddr(HttpServletRequest request) {
        String ip = request.getHeader("x-forwarded-for");
        if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getHeader("Proxy-Client-IP");
        }
        if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getHeader("WL-Proxy-Client-IP");
        }
        if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getRemoteAddr();
        }
        // A proxy chain gives "client, proxy1, proxy2": the client comes first.
        if (ip != null && ip.contains(",")) {
            ip = ip.substring(0, ip.indexOf(',')).trim();
        }
        IP = ip;
        return ip;
    }

    /**
     * The stored form of a password: its MD5 digest (UTF-8) in Base64, 24 characters.
     */
    public static String getEncryptPwd(String password) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(password.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 not available", e);
        }
    }

    /**
     * Compares dotted version numbers part by part, a missing part counting as 0, so 1.2.10 is
     * newer than 1.2.9. Negative, zero or positive as a is older than, equal to or newer than b.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- JSON

    public static String toJson(Object object) {
        return JSON.toJSONString(object, SerializerFeature.DisableCircularReferenceDetect);
    }

    public static String listToJson(List<?> list) {
        return JSON.toJSONString(list, SerializerFeature.DisableCircularReferenceDetect);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Parses a JSON array into a modifiable list, e.g. fromJson2List(text, SystemPicture[].class).
     * Empty text or "null" gives an empty list.
     */
    public static <T> List<T> fromJson2List(String json, Class<T[]> clazz) {
        T[] array = JSON.parseObject(json, clazz);
        if (array == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(array));
    }

    // ---------------------------------------------------------------- bean copy and reflection

    /**
     * Copies every property value of parent into the same-named, type-compatible field of child
     * (usually a subclass of parent's class). Static fields are skipped.
     */
    public static void fatherToChild(Object parent, Object child) {
        Class<?> parentClass = parent.getClass();
        while (isOwnClass(parentClass)) {
            for (Field source : parentClass.getDeclaredFields()) {
                if (Modifier.isStatic(source.getModifiers())) {
                    continue;
                }
                Field target = findField(child.getClass(), source.getName());
                if (target == null || Modifier.isStatic(target.getModifiers()) || Modifier.isFinal(target.getModifiers())
                        || !wrap(target.getType()).isAssignableFrom(wrap(source.getType()))) {
                    continue;
                }
                try {
                    source.setAccessible(true);
                    target.setAccessible(true);
                    Object value = source.get(parent);
                    if (value == null && target.getType().isPrimitive()) {
                        continue;
                    }
                    target.set(child, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot copy field " + source.getName(), e);
                }
            }
            parentClass = parentClass.getSuperclass();
        }
    }

    private static Field findField(Class<?> clazz, String name) {
        while (isOwnClass(clazz)) {
            try {
                return clazz.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /** Classes whose fields may be copied: not JDK classes. */
    private static boolean isOwnClass(Class<?> clazz) {
        return clazz != null && clazz != Object.class && !clazz.getName().startsWith("java.");
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return Void.class;
    }

    /**
     * "activity_info" gives "activityInfo".
     */
    public static String underline2Camel(String line) {
        return underline2Camel(line, true);
    }

    /**
     * Underscore name to camel case: small camel ("activityInfo", a field or bean name) when
     * smallCamel is true, big camel ("ActivityInfo", a class or accessor suffix) otherwise.
     */
    public static String underline2Camel(String line, boolean smallCamel) {
        if (line == null || line.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String word : line.split("_")) {
            if (word.isEmpty()) {
                continue;
            }
            if (sb.length() == 0 && smallCamel) {
                sb.append(Character.toLowerCase(word.charAt(0)));
            } else {
                sb.append(Character.toUpperCase(word.charAt(0)));
            }
            sb.append(word.substring(1));
        }
        return sb.toString();
    }

    /**
     * Upper-cases the first length characters: upperHeadChar("name", 1) gives "Name".
     */
    public static String upperHeadChar(String in, int length) {
        if (in == null || in.length() <= length) {
            return in == null ? null : in.toUpperCase();
        }
        return in.substring(0, length).toUpperCase() + in.substring(length);
    }

    /**
     * The setter of fieldName declared on clazz itself, or null.
     */
    public static Method getSetMethod(Class clazz, String fieldName) {
        return findDeclaredMethod(clazz, "set" + upperHeadChar(fieldName, 1), 1);
    }

    /**
     * The getter of fieldName declared on clazz itself, or null.
     */
    public static Method getGetMethod(Class clazz, String fieldName) {
        return findDeclaredMethod(clazz, "get" + upperHeadChar(fieldName, 1), 0);
    }

    /**
     * The setter of fieldName declared on the nearest superclass of clazz that has one, or null.
     */
    public static Method getParentSetMethod(Class clazz, String fieldName) {
        Class<?> parent = clazz.getSuperclass();
        while (parent != null && parent != Object.class) {
            Method method = getSetMethod(parent, fieldName);
            if (method != null) {
                return method;
            }
            parent = parent.getSuperclass();
        }
        return null;
    }

    private static Method findDeclaredMethod(Class<?> clazz, String name, int paramCount) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == paramCount && !method.isBridge()) {
                return method;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- dates

    /**
     * "yyyy-MM-dd HH:mm:ss"; null gives "".
     */
    public static String dateFormat2(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * "yyyy-MM-dd"; null gives "".
     */
    public static String dateFormat3(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Turns a date in Date.toString() form ("Wed Mar 06 10:15:30 CST 2019") into "yyyy-MM-dd". Text
     * in any other form is returned unchanged.
     */
    public static String dateFormat14(String date) {
        if (date == null) {
            return null;
        }
        String[] parts = date.trim().split("\\s+");
        if (parts.length != 6) {
            return date;
        }
        // The zone name is the one Date.toString() printed for this JVM's zone, and short names
        // such as "CST" are ambiguous, so the calendar fields are read as they stand.
        String local = parts[0] + " " + parts[1] + " " + parts[2] + " " + parts[3] + " " + parts[5];
        try {
            Date parsed = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US).parse(local);
            return new SimpleDateFormat("yyyy-MM-dd").format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    // ---------------------------------------------------------------- validation

    /**
     * A real calendar date written "yyyy-MM-dd".
     */
    public static boolean isDate(String str) {
        if (str == null) {
            return false;
        }
        String text = str.trim();
        if (!text.matches("^[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(text, position) != null && position.getIndex() == text.length();
    }

    /** Digits only. */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /** An amount: a whole number or a decimal. */
    public static boolean isTaxNum(String str) {
        return str != null && TAX_NUM.matcher(str.trim()).matches();
    }

    /** A positive whole number without leading zero. */
    public static boolean isIntNumber(String str) {
        return str != null && INT_NUMBER.matcher(str.trim()).matches();
    }

    /** A mobile number (11 digits starting with 1) or a fixed-line number, area code optional. */
    public static boolean isTelephone(String str) {
        if (str == null) {
            return false;
        }
        String text = str.trim();
        return MOBILE.matcher(text).matches() || PHONE.matcher(text).matches();
    }

    /** Letters and digits only. */
    public static boolean isLetterDigit(String str) {
        return str != null && LETTER_DIGIT.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /** Chinese characters only. */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).matches();
    }

    /** Latin letters only. */
    public static boolean isEnglish(String str) {
        return str != null && ENGLISH.matcher(str).matches();
    }

    /** The form of a resident identity card number: 18 characters (last may be X) or the old 15 digits. */
    public static boolean verForm(String cardno) {
        if (cardno == null) {
            return false;
        }
        String text = cardno.trim();
        return ID_CARD_18.matcher(text).matches() || ID_CARD_15.matcher(text).matches();
    }

    /** Whether the text is at most length characters long. */
    public static boolean toLength(String str, int length) {
        return str == null || str.length() <= length;
    }

    // ---------------------------------------------------------------- codes to text

    /** Message for a click action (like, follow, collect, share and their undo codes). */
    public static String getTraceLogMessage(Integer clicktype) {
        if (clicktype == null) {
            return "";
        }
        switch (clicktype) {
            case 2615:
                return "点赞成功";
            case 2616:
                return "取消点赞成功";
            case 2617:
                return "关注成功";
            case 2618:
                return "取消关注成功";
            case 2619:
                return "收藏成功";
            case 2620:
                return "取消收藏成功";
            case 2628:
                return "分享成功";
            default:
                return "";
        }
    }

    /**
     * Name of a permission's ispublic value: 0 private, 1 visible to the listed users, 2 public,
     * 3 hidden from the listed users.
     */
    public static String getAuthorityMessage(Integer ispublic) {
        if (ispublic == null) {
            return "";
        }
        switch (ispublic) {
            case 0:
                return "私有";
            case 1:
                return "部分可见";
            case 2:
                return "公开";
            case 3:
                return "部分不可见";
            default:
                return "";
        }
    }

    /**
     * autho_group_lk.typecode for a permission's ispublic: 0 (private) lists white-list entries
     * 26001, 3 lists black-list entries 26002, and 1 lists normal entries 26000.
     */
    public static int transferTypecode(int ispublic) {
        if (ispublic == 0) {
            return 26001;
        } else if (ispublic == 3) {
            return 26002;
        }
        return 26000;
    }

    /** Name of a show code: 2602 editable, 2603 visible but not editable, 2600 hidden. */
    public static String transferShowcode(Integer showcode) {
        if (showcode == null) {
            return "";
        }
        switch (showcode) {
            case 2602:
                return "可编辑";
            case 2603:
                return "可见但不可编辑";
            case 2600:
                return "不可见";
            default:
                return "";
        }
    }

    /**
     * system_picture.doctype of an uploaded file by its extension: 2901 for pictures, 2902 for any
     * other attachment.
     */
    public static Integer getAttachmentType(String fileExtName) {
        if (fileExtName != null && IMAGE_EXT.matcher(fileExtName.trim()).matches()) {
            return 2901;
        }
        return 2902;
    }

    /**
     * The identifier of a resource made of its type and id, e.g. ("6", "15") gives "6_15".
     */
    public static String initResourceTypeAndIdBuilder(String restype, String id) {
        return new StringBuilder().append(restype).append('_').append(id).toString();
    }

    /**
     * A byte count in readable form: "512B", "1.50KB", "2.25MB", "1.00GB".
     */
    public static String getsize(int size) {
        if (size < 1024) {
            return size + "B";
        }
        double value = size / 1024.0;
        if (value < 1024) {
            return String.format(Locale.ROOT, "%.2fKB", value);
        }
        value = value / 1024.0;
        if (value < 1024) {
            return String.format(Locale.ROOT, "%.2fMB", value);
        }
        return String.format(Locale.ROOT, "%.2fGB", value / 1024.0);
    }

    /**
     * Fills empty intro units ("简介") of the page with "" so later steps read text, not null.
     */
    public static void setIntroInfo(InfoPageModel infoPageModel) {
        if (infoPageModel == null || infoPageModel.getInfoSectionList() == null) {
            return;
        }
        for (InfoSectionModel section : infoPageModel.getInfoSectionList()) {
            if (section == null || section.getUnitlist() == null) {
                continue;
            }
            for (Object unit : section.getUnitlist()) {
                InfoUnitModel infoUnit = (InfoUnitModel) unit;
                if (infoUnit.getTitle() != null && infoUnit.getTitle().contains("简介") && infoUnit.getContent() == null) {
                    infoUnit.setContent("");
                }
            }
        }
    }
}
