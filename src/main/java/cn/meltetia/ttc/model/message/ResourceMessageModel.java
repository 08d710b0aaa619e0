/*
 * MessageModelHelper returns this model for type 2682; getMessageModelInfo has an empty body, so
 * the message model, type and message pass through unchanged.
 */
package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.model.common.SysMessageModel;

/**
 * 
 * 
 * @ClassName: ResourceMessageModel
 * @Description: 资源发布消息
 * 
 */
public class ResourceMessageModel implements MessageModel{
	
	@Override
	public void getMessageModelInfo(SysMessageModel messageModel, SysMessageType msgTypeModel, SysMessage sysMessage) {
	}

}
