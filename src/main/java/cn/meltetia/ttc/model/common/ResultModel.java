package cn.meltetia.ttc.model.common;

import cn.meltetia.ttc.entity.SysUsers;

import lombok.Data;

import java.util.List;

/**
 * The result envelope the services hand back: status code, message, payload and paging.
 */
@Data
public class ResultModel<T> {

    /**
     * Starts as success (3350): callers set a code only when something fails, and readers such as
     * ThirdServiceImpl take an untouched code as success.
     */
    private Integer code = Constant.INTERFACE_STATUS_CODE_3350;
    private String message;
    private T data;
    private PageModel page;
    /** Extra payload beside data, e.g. a name list or a generated text. */
    private Object otherObj;
    /** A second list beside data, e.g. the categories shown on a first page. */
    private List arrayList;
    private String info;
    private SysUsers user;
    /** HTTP status of the response that carries this result, set by GlobalExceptionHandler. */
    private int httpStatus;
}
