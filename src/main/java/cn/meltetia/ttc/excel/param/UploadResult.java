/*
 * Describes one uploaded file record returned to callers, with identifiers, type, timestamps,
 * uploader, an edit flag and text about repeated or missing entries.
 */
package cn.meltetia.ttc.excel.param;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Every field is an object type, so a field that is never set stays null; errorRemarks is a
 * Boolean, while repeatInfo and unExistInfo hold text.
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UploadResult{
	/**
	 * 文件编号
	 */
	private String reqId;
	
	/**
	 * 文件名称
	 */
	private String fileName;
	
	/**
	 * 文件类型
	 */
	private String fileType;
	
	/**
	 * 需求编号
	 */
	private String nodeId;
	
	/**
	 * 上传时间
	 */
	private Date createtime;
	
	/**
	 * 修改时间
	 */
	private Date updatetime;
	
	/**
	 * 上传人
	 */
	private Long creator;
	
	/**
	 * 是否可修改
	 */
	private Boolean isEdited;
	
	/**
	 * 错误备注
	 */
	private Boolean errorRemarks;
	
	/**
	 * 重复信息
	 */
	private String repeatInfo;
	
	/**
	 * 不存在信息
	 */
	private String unExistInfo;

}
