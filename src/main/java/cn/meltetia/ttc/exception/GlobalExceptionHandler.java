/*
 * Turns an exception thrown from a Spring web handler into a ResultModel response body. exception
 * passes it to resolveException, which picks an ErrorCode by looking for known names in the
 * exception's class name. buildBody then prints the stack trace and fills in the code, the message
 * and the HTTP status. The status chosen is always 200, so clients tell failures apart only by the
 * code in the body.
 */
package cn.meltetia.ttc.exception;

import cn.meltetia.ttc.model.common.ResultModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);
    /**
     * 全局异常处理,无论是哪个类抛出的异常都会由这个方法处理
     */
    @ExceptionHandler(Exception.class)
    public static ResultModel exception(Exception ex,
                                                        HttpServletRequest request, HttpServletResponse response) {
        ResultModel resultModel = resolveException(ex, request.getRequestURI());
        // Copies the status chosen in resolveException onto the servlet response; with the current
        // branches that status is always 200 OK.
        response.setStatus(resultModel.getHttpStatus());
        return resultModel;
    }

    /**
     * 按异常类名映射错误码：
     * BAD_REQUEST：HttpMessageNotReadableException、TypeMismatchException、MissingServletRequestParameterException
     * NOT_FOUND：NoHandlerFoundException
     * METHOD_NOT_ALLOWED：HttpRequestMethodNotSupportedException
     * MEDIA_TYPE_NOT_ACCEPTABLE：HttpMediaTypeNotAcceptableException
     *
     * @param ex 异常
     * @param path 请求路径
     * @return 错误结果
     */
    public static ResultModel resolveException(
            Exception ex, String path) {
        ErrorCode code = ErrorCode.ERROR;
        // Fixed at 200 for every branch; only the code in the body changes.
        int httpStatus = HttpStatus.OK.value();
        String className = ex.getClass().getName();
        // The checks run in order and the first substring match wins. Matching uses the fully
        // qualified name, so a class such as MethodArgumentTypeMismatchException also contains
        // TypeMismatchException and maps to BAD_REQUEST. Any exception that matches nothing keeps
        // ERROR.
        if(className.contains("ExcelHeadException")){
            code = ErrorCode.ERROR;
            System.out.println(code);
        }else if (className.contains("AccountExpiredException")) {
            code = ErrorCode.ACCOUNT_EXPIRED;
        } else if (className.contains("AccessDeniedException")) {
            code = ErrorCode.ACCESS_DENIED;
        } else if (className.contains("HttpMessageNotReadableException")
                || className.contains("TypeMismatchException")
                || className.contains("MissingServletRequestParameterException")) {
            code = ErrorCode.BAD_REQUEST;
        } else if (className.contains("NoHandlerFoundException")) {
            code = ErrorCode.NOT_FOUND;
        } else if (className.contains("HttpRequestMethodNotSupportedException")) {
            code = ErrorCode.METHOD_NOT_ALLOWED;
        } else if (className.contains("HttpMediaTypeNotAcceptableException")) {
            code = ErrorCode.MEDIA_TYPE_NOT_ACCEPTABLE;
        }

        return buildBody(ex, code, path, httpStatus);
    }

    private static ResultModel buildBody(
            Exception exception, ErrorCode resultCode, String path, int httpStatus) {
        exception.printStackTrace();
        // Falls back to ERROR when a null code is passed, so the body always carries a code.
        if (resultCode == null) {
            resultCode = ErrorCode.ERROR;
        }
        ResultModel resultModel = new ResultModel();
        resultModel.setCode(resultCode.getCode());
        // The message is taken straight from the exception and is null when the exception was
        // created without one.
        resultModel.setMessage(exception.getMessage());
        resultModel.setHttpStatus(httpStatus);
        return resultModel;
    }
}
