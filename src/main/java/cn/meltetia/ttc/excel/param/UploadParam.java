/*
 * Holds the parameters of an upload request: template key, request and product identifiers, user,
 * file identity and page.
 */
package cn.meltetia.ttc.excel.param;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok generates accessors, a builder and both constructors; currPage is a primitive int, so it
 * is 0 when never set.
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UploadParam{
	/**
	 * 模板标识
	 */
	private String fileType;
	
	/**
	 * 需求编号
	 */
	private String nodeId;
	
	/**
	 * 产品编号
	 */
	private String node;
	
	/**
	 * 用户编号
	 */
	private String uId;
	
	/**
	 * 文件编号
	 */
	private String fileId;
	
	/**
	 * 文件名称
	 */
	private String fileName;
	
	/**
	 * 分页页数
	 */
	private int currPage;
	
}
