/*
 * Adds details to follow messages of type 2617. It loads the user who created the message, puts
 * that user's escaped name in a JSON postscript, and copies the message type's content into the
 * result mark.
 */
package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.common.SpringContextHelper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.model.common.SysMessageModel;

import org.apache.commons.lang.StringEscapeUtils;
import org.springframework.stereotype.Component;

/**
 * 关注消息附加模型
 */
@Component
public class AttentionMessageModel implements MessageModel {
	private static SysUsersMapper sysUsersMapper = SpringContextHelper.getBean(SysUsersMapper.class);
	
	@Override
	public void getMessageModelInfo(SysMessageModel messageModel,
			SysMessageType msgTypeModel,SysMessage sysMessage) {
		//关注消息
		if( messageModel.getType().intValue() == 2617){
			SysUsers user = sysUsersMapper.selectById(messageModel.getCreator());
			messageModel.setPostscript("{\"creator\":\""+jsonString(user.getUsername())+"\"}");
			messageModel.setResultmark(msgTypeModel.getContent());
		}
	}

	/**
	 * Escapes quotes, backslashes and control characters so the text can sit inside a JSON string.
	 * A null value becomes the text null.
	 */
	private static String jsonString(Object value) {
		return StringEscapeUtils.escapeJava(String.valueOf(value));
	}

}
