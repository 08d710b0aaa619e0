package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.model.common.SysMessageModel;

import org.springframework.stereotype.Component;

/**
 * 
 * 
 * @ClassName: MessageModel
 * @Description: 消息基类
 * 
 */
@Component
public interface MessageModel {

	/**
	 * 
	 * 
	 * @Title: getMessageModelInfo
	 * @Description: 初始化消息模型
	 */
	public void getMessageModelInfo(SysMessageModel messageModel, SysMessageType msgTypeModel, SysMessage sysMessage);
}
