/*
 * Fills in the postscript of activity messages. When the message type equals the activity action
 * constant, it loads the activity named by the message's target id and stores a one-field JSON
 * object that points to it.
 */
package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.common.SpringContextHelper;
import cn.meltetia.ttc.dao.ActivityInfoMapper;
import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.SysMessageModel;

import org.springframework.stereotype.Component;

/**
 * 活动消息附加模型
 */
@Component
public class ActivityMessageModel implements MessageModel {
	/**
	 * Looked up from the Spring context once, when the class is initialised, and shared by every
	 * instance.
	 */
	private static ActivityInfoMapper activityInfoMapper = SpringContextHelper.getBean(ActivityInfoMapper.class);
	
	@Override
	public void getMessageModelInfo(SysMessageModel messageModel,
			SysMessageType msgTypeModel,SysMessage sysMessage) {
		
		if (messageModel.getType().intValue() == Constant.ACTIVITYACTION_5900.intValue()) {
			ActivityInfo activityInfo = activityInfoMapper.selectById(messageModel.getTargetid());
			StringBuilder parastrs = new StringBuilder();
			parastrs.append("{");
			parastrs.append("\"activityid\":"+activityInfo.getId()+"");
			parastrs.append("}");
			// Only the numeric id is written, and it is not quoted, so id 12 gives
			// {"activityid":12}.
			messageModel.setPostscript(parastrs.toString());
		}
	}
	
}
