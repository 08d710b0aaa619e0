/*
 * MessageModelHelper returns this model for type 2683; its getMessageModelInfo does nothing, so
 * all arguments pass through unchanged.
 */
package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.model.common.SysMessageModel;

public class PublishTaskMessageModel implements MessageModel {


	@Override
	public void getMessageModelInfo(SysMessageModel messageModel, SysMessageType msgTypeModel, SysMessage sysMessage) {
	
	}
}
