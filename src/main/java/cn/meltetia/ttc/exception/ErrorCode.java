/*
 * Lists the error cases, each with an int code and a message; both are fixed when the enum loads
 * and are read through the two getters.
 */
package cn.meltetia.ttc.exception;

/**
 * Error codes with their messages; the codes follow the matching HTTP statuses.
 */
public enum ErrorCode {
    /**
     * Declaration order does not follow code order, so compare by name or getCode rather than by
     * ordinal.
     */
    ERROR(500, "系统错误"),
    ACCOUNT_EXPIRED(401, "账号已过期"),
    ACCESS_DENIED(403, "没有访问权限"),
    BAD_REQUEST(400, "请求参数错误"),
    NOT_FOUND(404, "请求的资源不存在"),
    METHOD_NOT_ALLOWED(405, "不支持该请求方法"),
    MEDIA_TYPE_NOT_ACCEPTABLE(406, "不支持该媒体类型");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
