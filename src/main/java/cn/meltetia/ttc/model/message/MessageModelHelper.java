/*
 * Maps a message's numeric type to the MessageModel implementation that fills it in, testing fixed
 * codes in order. Every call returns a new instance, so the returned object carries no state from
 * one message to the next. Types 2615, 2646 and 2647 share InterviewMessageModel.
 */
package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.SysMessageModel;

import org.springframework.stereotype.Component;

/**
 * 
 * 
 * @ClassName: MessageModelHelper
 * @Description: 消息实例化辅助类
 * 
 */
@Component
public class MessageModelHelper {

	/**
	 * 
	 * 
	 * @Title: getDiffMessageModel
	 * @Description: 按消息类型返回对应的消息模型，未知类型返回 null
	 */
	public MessageModel getDiffMessageModel(SysMessageModel messageModel) {
		// getType() is unboxed in each comparison, so a null type throws before any branch can
		// match.
		if (messageModel.getType().intValue() == Constant.ACTIVITYACTION_5900.intValue()) {
			return new ActivityMessageModel();
		}else if (messageModel.getType().intValue() == 2617) {
			return new AttentionMessageModel();
		}else if (messageModel.getType().intValue() == 2645) {
			return new AuthenticationMessageModel();
		}else if (messageModel.getType().intValue() == 2614) {
			return new CommentMessageModel();
		}else if (messageModel.getType().intValue() == 2615
				||messageModel.getType().intValue() == 2646
				||messageModel.getType().intValue() == 2647) {
			return new InterviewMessageModel();
		}else if (messageModel.getType().intValue() == 2662) {
			return new TaskMessageModel();
		}else if (messageModel.getType().intValue() == 2681) {//信息录入
			return new InputMessageModel();
		}
		else if (messageModel.getType().intValue() == 2682) {//资源发布
			return new ResourceMessageModel();
		}else if (messageModel.getType().intValue() == 2683) {//任务发布
			return new PublishTaskMessageModel();
		}else if (messageModel.getType().intValue() == 2684) {//任务领取
			return new ReceiveTaskMessageModel();
		} else if (messageModel.getType().intValue() == 2685) {//对接
			return new AbutMessageModel();
		} else {
			// Unmatched types give null, so callers must check before calling getMessageModelInfo.
			return null;
		}
	}
}
