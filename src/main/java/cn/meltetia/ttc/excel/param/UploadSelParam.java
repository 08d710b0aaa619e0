/*
 * Holds the filters for listing uploads by file name, node id and user id, plus the page.
 */
package cn.meltetia.ttc.excel.param;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * currPage is an int, so it is 0 when never set.
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UploadSelParam{
	/**
	 * 文件名称
	 */
	private String fileName;
	
	/**
	 * 需求类型
	 */
	private String nodeId;
	
	/**
	 * 作者编号，即用户id
	 */
	private String uId;
	
	/**
	 * 分页页数
	 */
	private int currPage;
	
	
}
