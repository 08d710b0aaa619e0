/*
 * Signals a spreadsheet header problem; every constructor uses ErrorCode.ERROR's code, and ERROR's
 * message too unless a message is given.
 */
package cn.meltetia.ttc.exception;

public class ExcelHeadException extends BaseException {

    public ExcelHeadException() {
        this(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
    }

    public ExcelHeadException(String msg) {
        this(ErrorCode.ERROR.getCode(), msg);
    }

    public ExcelHeadException(int code, String msg) {
        super(code, msg);
    }

}
