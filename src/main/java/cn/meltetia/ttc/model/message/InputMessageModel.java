/*
 * Implements MessageModel with an empty getMessageModelInfo, leaving any message model passed to
 * it unchanged.
 */
package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.model.common.SysMessageModel;

/**
 * 录入消息附加模型
 */
public class InputMessageModel implements MessageModel {

	@Override
	public void getMessageModelInfo(SysMessageModel messageModel,
			SysMessageType msgTypeModel,SysMessage sysMessage) {
		
	}

}
