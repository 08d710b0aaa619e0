package cn.meltetia.ttc.exception;

/**
 * An unchecked exception that carries an error code beside its message.
 */
public class BaseException extends RuntimeException {

    private final int code;

    public BaseException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
