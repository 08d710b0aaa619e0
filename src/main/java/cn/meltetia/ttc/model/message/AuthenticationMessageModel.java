/*
 * Adds details to authentication messages of type 2645. It turns the message's result code into a
 * status name and loads the user info named by the target id. It then resolves that info's apply
 * type code into a name. From these it sets the postscript, the result mark and the apply type
 * name on the message model, with both code-to-name lookups going through the common service's
 * type entries.
 */
package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.common.SpringContextHelper;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.SysMessageModel;
import cn.meltetia.ttc.model.user.SysUsersInfoModel;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 认证消息附加模型
 */
@Component
public class AuthenticationMessageModel implements MessageModel {
	/**
	 * Both collaborators are fetched from the Spring context once, at class initialisation, and
	 * shared by all instances.
	 */
	private static CommonServiceImpl commonService = SpringContextHelper.getBean(CommonServiceImpl.class);
	private static SysUsersInfoMapper sysUsersInfoMapper = SpringContextHelper.getBean(SysUsersInfoMapper.class);
	
	@Override
	public void getMessageModelInfo(SysMessageModel messageModel,
			SysMessageType msgTypeModel,SysMessage sysMessage) {

		//认证消息
		if( messageModel.getType().intValue() == 2645){
			SysUsersInfo userInfo = sysUsersInfoMapper.selectById(messageModel.getTargetid());

			SysUsersInfoModel usersInfoModel = new SysUsersInfoModel();
			Typeentry resulttypeentry = commonService.getTypeEntryByItemValue(messageModel.getResult());
			if(resulttypeentry!=null){
				messageModel.setAuthenstatusname(resulttypeentry.getItemkey());
			}
			if(userInfo!=null){
				Util.fatherToChild(userInfo, usersInfoModel);
				Typeentry applytypeypeentry = commonService.getTypeEntryByItemValue(usersInfoModel.getApplytype());
						
				if(applytypeypeentry!=null){
					usersInfoModel.setApplytypename(applytypeypeentry.getItemkey());
				}
				
				StringBuilder parastrsa = new StringBuilder();
				parastrsa.append("{");
				// The postscript carries the raw apply type code, not its resolved name.
				parastrsa.append("\"code\":\""+jsonString(userInfo.getApplytype())+"\"");
				parastrsa.append("}");
				messageModel.setPostscript(parastrsa.toString());
				
				// The result mark is written only when the result code resolved. With an apply
				// type name of Teacher and an item key of Passed, it becomes TeacherPassed, joined
				// without a space.
				if(resulttypeentry!=null){
					if(StringUtils.isNotBlank(resulttypeentry.getItemkey())){
						messageModel.setResultmark(usersInfoModel.getApplytypename()+""+resulttypeentry.getItemkey());
					}else{
						messageModel.setResultmark(usersInfoModel.getApplytypename());
					}
				}
			}
			// This runs even when no user info was found, and in that case it copies the fresh
			// model's unset apply type name.
			messageModel.setApplytypename(usersInfoModel.getApplytypename());
		}
		
	}

	private static String jsonString(Object value) {
		return StringEscapeUtils.escapeJava(String.valueOf(value));
	}

}
