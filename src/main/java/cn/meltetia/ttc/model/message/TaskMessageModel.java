/*
 * Builds a JSON-style postscript for type 2662 messages. It draws on the task named by the
 * message's target id, the first resource whose otherid is that task, and the enabled users the
 * task is opened to. The task is first passed through getIfcanJoin for the receiver, and the
 * returned record supplies every task field. Dependencies are static SpringContextHelper lookups
 * shared by all instances. Only the postscript is set; resultmark and URL stay as they were.
 */
package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.common.SpringContextHelper;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.model.common.SysMessageModel;
import cn.meltetia.ttc.service.impl.mybaits.SysUsersTaskInfoServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 
 * 
 * @ClassName: TaskMessageModel
 * @Description: 任务消息
 * 
 */
@Component
public class TaskMessageModel implements MessageModel{

	private static ResourcelibraryMapper resourcelibraryMapper = (ResourcelibraryMapper) SpringContextHelper
			.getBean(ResourcelibraryMapper.class);
	private static SysUsersMapper sysUsersMapper = (SysUsersMapper) SpringContextHelper
			.getBean(SysUsersMapper.class);
	private static SysUsersTaskInfoMapper sysUsersTaskInfoMapper = (SysUsersTaskInfoMapper) SpringContextHelper
			.getBean(SysUsersTaskInfoMapper.class);
	private static SysUsersTaskInfoServiceImpl sysUsersTaskInfoService = (SysUsersTaskInfoServiceImpl) SpringContextHelper
			.getBean(SysUsersTaskInfoServiceImpl.class);
	
	@Override
	public void getMessageModelInfo(SysMessageModel messageModel, SysMessageType msgTypeModel, SysMessage sysMessage) {
		
		// Any other type is ignored; MessageModelHelper routes only 2662 here.
		if (messageModel.getType().intValue() == 2662) {
			SysUsersTaskInfo sysUsersTaskInfo = sysUsersTaskInfoMapper.selectById(messageModel.getTargetid());
			// An unknown task id ends the method with the postscript unset.
			if (sysUsersTaskInfo == null) {
				return;
			}
			sysUsersTaskInfo = sysUsersTaskInfoService.getIfcanJoin(sysUsersTaskInfo,messageModel.getReciverid());
			// When no resource has otherid equal to the task id, this unpopulated entity is kept.
			// resid, restype and title then come from it; otherwise only the first match is used.
			Resourcelibrary res = new Resourcelibrary(); 
			@SuppressWarnings("unchecked")
			List<Resourcelibrary> resourcelibraryList= resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("otherid",sysUsersTaskInfo.getId()));
			if (resourcelibraryList!=null && resourcelibraryList.size()!=0) {
				res = resourcelibraryList.get(0);
			}
			StringBuilder taskParams = new StringBuilder();
			taskParams.append("{");
			taskParams.append("\"actions\":\"" + StringEscapeUtils.escapeJava(sysUsersTaskInfo.getActions()) + "\",");
			taskParams.append("\"comefrom\":\"mymessage\",");
			taskParams.append("\"node\":\"" + StringEscapeUtils.escapeJava(sysUsersTaskInfo.getNode()) + "\",");
			taskParams.append("\"resid\":" + res.getId() + ",");
			taskParams.append("\"restype\":" + res.getRestype() + ",");
			taskParams.append("\"taskstatus\":" + sysUsersTaskInfo.getTaskstatus() + ",");
			taskParams.append("\"title\":\"" + StringEscapeUtils.escapeJava(res.getTitle()) + "\",");
			taskParams.append("\"taskid\":" + sysUsersTaskInfo.getId() + ",");

			// A blank opentowho leaves the key out. Otherwise the ids select enabled users: for
			// example, "7,9" queries userid in (7, 9) with isenabled 1, and Util.listToJson
			// renders the list.
			if (!StringUtils.isBlank(sysUsersTaskInfo.getOpentowho())) {
				Object[] docvalues = sysUsersTaskInfo.getOpentowho().split(",");

				List<SysUsers> sysUsersList = sysUsersMapper.selectList(new EntityWrapper<SysUsers>().eq(
						"isenabled", 1).in("userid", docvalues));

				taskParams.append("\"opentowho\":" + Util.listToJson(sysUsersList) + ",");
			}

			// opentype is the closing field and the only one without a trailing comma.
			taskParams.append("\"opentype\":" + sysUsersTaskInfo.getOpentype() + "");
			taskParams.append("}");
			messageModel.setPostscript(taskParams.toString());
			
		}
	}

}
