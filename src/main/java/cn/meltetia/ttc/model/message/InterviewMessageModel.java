/*
 * Fills in the message model for types 2615, 2646 and 2647. It attaches the related info item's id
 * and title. For 2615 only, it also builds a JSON-style postscript, a resultmark and a jump URL,
 * chosen by the page label stored on the matching click record. Each recognised label selects one
 * segment of the message type's comma-separated URL and the entity lookups that feed the
 * postscript. Results are written into messageModel and its own type model; nothing is returned.
 */
package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.common.SpringContextHelper;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ActivityInfoMapper;
import cn.meltetia.ttc.dao.ActivityRecordMapper;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.entity.SysPage;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.SysMessageModel;
import cn.meltetia.ttc.model.information.BaseInfoModel;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.SysUsersTaskInfoServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 
 * 
 * @ClassName: InterviewMessageModel
 * @Description: 点赞类消息（2615/2646/2647），按点赞所在页面组装跳转参数
 * 
 */
@Component
public class InterviewMessageModel implements MessageModel {

	/**
	 * The dependencies are resolved once, at class initialisation, through SpringContextHelper and
	 * shared by all instances. MessageModelHelper creates this class with new on every call, so no
	 * field injection would run.
	 */
	private static CommonServiceImpl commonService = (CommonServiceImpl) SpringContextHelper
			.getBean(CommonServiceImpl.class);
	private static ConnectioninfoMapper connectioninfoMapper = (ConnectioninfoMapper) SpringContextHelper
			.getBean(ConnectioninfoMapper.class);
	private static ResourcelibraryMapper resourcelibraryMapper = (ResourcelibraryMapper) SpringContextHelper
			.getBean(ResourcelibraryMapper.class);
	private static ClickRecordMapper clickRecordMapper = (ClickRecordMapper) SpringContextHelper
			.getBean(ClickRecordMapper.class);
	private static SysUsersMapper sysUsersMapper = (SysUsersMapper) SpringContextHelper
			.getBean(SysUsersMapper.class);
	private static SysPageMapper sysPageMapper = (SysPageMapper) SpringContextHelper.getBean(SysPageMapper.class);
	private static SysUsersTaskInfoMapper sysUsersTaskInfoMapper = (SysUsersTaskInfoMapper) SpringContextHelper
			.getBean(SysUsersTaskInfoMapper.class);
	private static SysUsersTaskInfoServiceImpl sysUsersTaskInfoService = (SysUsersTaskInfoServiceImpl) SpringContextHelper
			.getBean(SysUsersTaskInfoServiceImpl.class);
	private static ActivityInfoMapper activityInfoMapper = (ActivityInfoMapper) SpringContextHelper
			.getBean(ActivityInfoMapper.class);
	private static ActivityRecordMapper activityRecordMapper = (ActivityRecordMapper) SpringContextHelper
			.getBean(ActivityRecordMapper.class);

	@Override
	public void getMessageModelInfo(SysMessageModel messageModel, SysMessageType msgTypeModel, SysMessage sysMessage) {

		// Only the types MessageModelHelper routes here are handled; any other type leaves
		// messageModel untouched. getType() is unboxed, so a null type throws.
		if (messageModel.getType().intValue() == 2615
				|| messageModel.getType().intValue() == 2646
				|| messageModel.getType().intValue() == 2647) {
			// Looks up the info item by target id and module type. If none is found, infoid and
			// infoname keep their previous values and processing goes on.
			BaseInfoModel infoModel = commonService.getInfoModelByInfoId(messageModel.getTargetid(),
					messageModel.getModuleType());
			if (infoModel != null) {
				messageModel.setInfoid(infoModel.getInfoid());
				messageModel.setInfoname(infoModel.getTitle());
			}
			// Types 2646 and 2647 stop after the info fields; only 2615 gets a postscript and URL.
			if (messageModel.getType().intValue() == 2615) {
				// Finds the creator's click on this target whose clicktype equals the message
				// type. Only the first record is used, and its content holds the page label.
				@SuppressWarnings("unchecked")
				List<ClickRecord> clickRecordList = clickRecordMapper.selectList(new EntityWrapper<ClickRecord>().eq(
						"clicktype", messageModel.getType()).eq("targetid", messageModel.getTargetid()).eq("userid",
						messageModel.getCreator()));
				// With no click record, or with null content, the postscript, resultmark and URL
				// stay unset.
				if (clickRecordList.size() > 0) {
					if (clickRecordList.get(0).getContent() != null) {
						// 点赞所在页面决定跳转地址（msgTypeModel 的 url 以逗号分隔）
						switch (clickRecordList.get(0).getContent()) {
						// Both recourceid and resid carry the message's target id. Numbers are
						// appended unquoted, while text goes through escapeJava and is then
						// quoted. For example, target 15 with restype 3 gives
						// {"recourceid":15,"resid":15,"recourcetype":3,...}.
						case "资源详情页":
							StringBuilder resourceParams = new StringBuilder();
							resourceParams.append("{");
							resourceParams.append("\"recourceid\":" + sysMessage.getTargetid() + ",");
							resourceParams.append("\"resid\":" + sysMessage.getTargetid() + ",");
							Resourcelibrary res = resourcelibraryMapper.selectById(sysMessage.getTargetid());
							resourceParams.append("\"recourcetype\":" + res.getRestype() + ",");
							resourceParams.append("\"node\":\"" + StringEscapeUtils.escapeJava(res.getComefrom()) + "\",");
							resourceParams.append("\"title\":\"" + StringEscapeUtils.escapeJava(res.getTitle()) + "\"");
							resourceParams.append("}");
							messageModel.setPostscript(resourceParams.toString());
							messageModel.setResultmark("有人点赞了" + res.getTitle());
							// The message type's URL is a comma-separated list, and this page
							// takes segment 0, so "a,b,c,d" yields "a". The value is written to
							// messageModel's own type model, not to the msgTypeModel argument.
							messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[0]);
							break;

						// The connection row is read by the message's target id. Its templettype
						// is also the key for the SysPage row, whose orgtype and funid shape the
						// rest of the postscript.
						case "走访详情页":
							StringBuilder connParams = new StringBuilder();
							connParams.append("{");
							connParams.append("\"recourceid\":" + sysMessage.getTargetid() + ",");
							connParams.append("\"resid\":" + sysMessage.getTargetid() + ",");
							Connectioninfo conn = connectioninfoMapper.selectById(sysMessage.getTargetid());
							SysPage sysPage = sysPageMapper.selectById(conn.getTemplettype());
							connParams.append("\"pagecode\":" + conn.getPagecode() + ",");
							connParams.append("\"node\":" + conn.getNode() + ",");
							connParams.append("\"title\":\"" + StringEscapeUtils.escapeJava(conn.getTitle()) + "\",");
							connParams.append("\"orgtype\":" + sysPage.getOrgtype() + ",");
	
							// A page with funid 2 adds "comfrom":"typein" just before the closing
							// field.
							if (sysPage.getFunid() == 2) {
								connParams.append("\"comfrom\":\"typein\",");
							}
							// templettype closes the object, so it has no trailing comma; every
							// earlier append ends with one.
							connParams.append("\"templettype\":" + conn.getTemplettype() + "");
							connParams.append("}");
							messageModel.setPostscript(connParams.toString());
							messageModel.setResultmark("有人点赞了" + conn.getTitle());
							messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[1]);
							break;
	
						// Builds the same parameters as the previous case and differs only in
						// using URL segment 2.
						case "走访历史详情页":
							StringBuilder historyParams = new StringBuilder();
							historyParams.append("{");
							historyParams.append("\"recourceid\":" + sysMessage.getTargetid() + ",");
							historyParams.append("\"resid\":" + sysMessage.getTargetid() + ",");
							Connectioninfo historyConn = connectioninfoMapper.selectById(sysMessage.getTargetid());
							SysPage historySysPage = sysPageMapper.selectById(historyConn.getTemplettype());
							historyParams.append("\"pagecode\":" + historyConn.getPagecode() + ",");
							historyParams.append("\"node\":" + historyConn.getNode() + ",");
							historyParams.append("\"title\":\"" + StringEscapeUtils.escapeJava(historyConn.getTitle()) + "\",");
							historyParams.append("\"orgtype\":" + historySysPage.getOrgtype() + ",");
	
							if (historySysPage.getFunid() == 2) {
								historyParams.append("\"comfrom\":\"typein\",");
							}
							historyParams.append("\"templettype\":" + historyConn.getTemplettype() + "");
							historyParams.append("}");
							messageModel.setPostscript(historyParams.toString());
							messageModel.setResultmark("有人点赞了" + historyConn.getTitle());
							messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[2]);
							break;
	
						// The resource found by target id leads through its otherid to a task
						// record.
						case "需求详情页":
							Resourcelibrary resource = resourcelibraryMapper.selectById(sysMessage.getTargetid());
							SysUsersTaskInfo sysUsersTaskInfo = sysUsersTaskInfoMapper.selectById(resource.getOtherid());
							// Without a task the case ends early, leaving postscript, resultmark
							// and URL as they were.
							if (sysUsersTaskInfo == null) {
								break;
							}
							// The result of getIfcanJoin, given the task and the receiver id,
							// replaces the task for every field below.
							sysUsersTaskInfo = sysUsersTaskInfoService.getIfcanJoin(sysUsersTaskInfo,
									messageModel.getReciverid());
	
							StringBuilder demandParams = new StringBuilder();
							demandParams.append("{");
							demandParams.append("\"actions\":\"" + StringEscapeUtils.escapeJava(sysUsersTaskInfo.getActions()) + "\",");
							demandParams.append("\"comefrom\":\"mymessage\",");
							demandParams.append("\"node\":\"" + StringEscapeUtils.escapeJava(sysUsersTaskInfo.getNode()) + "\",");
							demandParams.append("\"resid\":" + resource.getId() + ",");
							demandParams.append("\"restype\":" + resource.getRestype() + ",");
							demandParams.append("\"taskstatus\":" + sysUsersTaskInfo.getTaskstatus() + ",");
							demandParams.append("\"title\":\"" + StringEscapeUtils.escapeJava(resource.getTitle()) + "\",");
							demandParams.append("\"taskid\":" + sysUsersTaskInfo.getId() + ",");
	
							// opentowho holds comma-separated user ids. Only enabled users among
							// them are fetched and serialised with Util.listToJson, and the key is
							// left out when the value is blank.
							if (!StringUtils.isBlank(sysUsersTaskInfo.getOpentowho())) {
								Object[] docvalues = sysUsersTaskInfo.getOpentowho().split(",");
	
								List<SysUsers> sysUsersList = sysUsersMapper.selectList(new EntityWrapper<SysUsers>().eq(
										"isenabled", 1).in("userid", docvalues));
	
								demandParams.append("\"opentowho\":" + Util.listToJson(sysUsersList) + ",");
							}

							demandParams.append("\"opentype\":" + sysUsersTaskInfo.getOpentype() + "");
							demandParams.append("}");
							messageModel.setPostscript(demandParams.toString());
							messageModel.setResultmark("有人点赞了" + resource.getTitle());
							messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[3]);
							break;
	
						// The activity is reached through the first activity record whose otherid
						// is the message's target id and whose action is ACTIVITYACTION_5900. Only
						// the activity's name and id go into the postscript.
						case "活动详情页":
							@SuppressWarnings("unchecked")
							List<ActivityRecord>  recordList = activityRecordMapper.selectList(new EntityWrapper<ActivityRecord>().eq(
									"otherid", messageModel.getTargetid()).eq("action", Constant.ACTIVITYACTION_5900));
							ActivityInfo activityInfo = activityInfoMapper.selectById(recordList.get(0).getActivityid());
							StringBuilder activityParams = new StringBuilder();
							activityParams.append("{");
							activityParams.append("\"title\":\"" + StringEscapeUtils.escapeJava(activityInfo.getName()) + "\",");
							activityParams.append("\"activityid\":" + activityInfo.getId() + "");
							activityParams.append("}");
							messageModel.setPostscript(activityParams.toString());
							messageModel.setResultmark("有人点赞了" + activityInfo.getName());
							// Uses segment 3, the same segment as the demand detail case.
							messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[3]);
							break;
						// Any other page label only sets URL segment 0; postscript and resultmark
						// are left untouched.
						default:
							messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[0]);
							break;
						}
					}
				}
			}
		}
	}
}
