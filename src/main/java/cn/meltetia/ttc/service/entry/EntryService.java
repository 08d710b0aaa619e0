/*
 * Declares the data-entry workflow: listing the entry types of a module, downloading and uploading
 * files described by an UploadParam, paging upload records and fetching their details. Each data
 * category also has its own edit method, which takes a list of parsed rows and returns an int.
 */
package cn.meltetia.ttc.service.entry;

import cn.meltetia.ttc.excel.param.EntryType;
import cn.meltetia.ttc.excel.param.UploadParam;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

public interface EntryService {

    List<EntryType> typeList(String moduleId, String entryType);
    
    void download(UploadParam param,HttpServletRequest request,HttpServletResponse response) throws IOException;
    
    /**
     * Callers must handle two checked exceptions here, UnsupportedEncodingException and
     * ParseException.
     */
    ResultModel uploading(MultipartFile[] files,UploadParam param) throws UnsupportedEncodingException, ParseException;

    ResultModel getUploadListsByParam(UploadParam param,PageModel pageModel);
    
    List details(UploadParam param);
    
    int editBasicInfo(List<Object> objectList, String uid) throws ParseException;
    
    int editTax(List<Object> objectList, String uid);

    int editPatent(List<Object> objectList, String uid) throws ParseException;

    /**
     * This edit method takes no uid, unlike the other edit methods.
     */
    int editCollegeUniversResult(List<Object> objectList);

    int editFinancial(List<Object> objectList, String uid);

    int editPersonnel(List<Object> objectList, String uid);

    int editExpert(List<Object> objectList, String uid);

    int editPolicy(List<Object> objectList, String uid);

    int editPlatformInfo(List<Object> objectList, String uid);

}
