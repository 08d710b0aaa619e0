/*
 * Adds details to comment messages of type 2614 so a client can open the item that was commented
 * on. It first records the info id and title found for the comment. It then loads the comment by
 * the message's target id and switches on its content type. Each recognised content type loads its
 * own entity, writes a JSON postscript, sets a result mark naming the item's title, and picks one
 * entry from the message type's comma-separated URL list. Unknown content types only pick the
 * first URL entry.
 */
package cn.meltetia.ttc.model.message;

import cn.meltetia.ttc.common.SpringContextHelper;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ActivityInfoMapper;
import cn.meltetia.ttc.dao.ActivityRecordMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.InfoCommentMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.InfoComment;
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
 * 评论消息附加模型
 */
@Component
public class CommentMessageModel implements MessageModel {
	/**
	 * All mappers and services are fetched from the Spring context once, when the class is
	 * initialised, and shared by every instance.
	 */
	private static CommonServiceImpl commonService = SpringContextHelper.getBean(CommonServiceImpl.class);
	private static ConnectioninfoMapper connectioninfoMapper = SpringContextHelper.getBean(ConnectioninfoMapper.class);
	private static ResourcelibraryMapper resourcelibraryMapper=SpringContextHelper.getBean(ResourcelibraryMapper.class);
	private static InfoCommentMapper commentMapper = SpringContextHelper.getBean(InfoCommentMapper.class);
	private static SysUsersMapper sysUsersMapper = SpringContextHelper.getBean(SysUsersMapper.class);
	private static SysPageMapper sysPageMapper = SpringContextHelper.getBean(SysPageMapper.class);
	private static SysUsersTaskInfoMapper sysUsersTaskInfoMapper = SpringContextHelper.getBean(SysUsersTaskInfoMapper.class);
	private static SysUsersTaskInfoServiceImpl sysUsersTaskInfoService = SpringContextHelper.getBean(SysUsersTaskInfoServiceImpl.class);
	private static ActivityInfoMapper activityInfoMapper = SpringContextHelper.getBean(ActivityInfoMapper.class);
	private static ActivityRecordMapper activityRecordMapper = SpringContextHelper.getBean(ActivityRecordMapper.class);
	
	@Override
	public void getMessageModelInfo(SysMessageModel messageModel,
			SysMessageType msgTypeModel,SysMessage sysMessage) {
		
		//评论消息
		if( messageModel.getType().intValue() == 2614){
			// When the common service returns null for this comment id and module type, the info
			// id and name stay as they were.
			BaseInfoModel infoModel = commonService.getInfoModelByCommentId(messageModel.getTargetid(),messageModel.getModuleType());
			if(infoModel!=null){
				messageModel.setInfoid(infoModel.getInfoid());
				messageModel.setInfoname(infoModel.getTitle());
			}
			

			// Only the first returned row is used. If no row comes back or it has no content type,
			// nothing further happens, and the postscript and URL stay untouched.
			List<InfoComment> commentList = commentMapper.selectList(new EntityWrapper<InfoComment>().eq("id", messageModel.getTargetid()));
			if((commentList.size()>0)&&commentList.get(0).getContenttype()!=null){
				StringBuilder parastrs;
				StringBuilder parastr;
				StringBuilder parastra;
				StringBuilder parastrss;
				StringBuilder parastrsa;
				// Each case appends numbers as bare JSON values and text through jsonString inside
				// quotes. It leaves the last field without a trailing comma so the object stays
				// well formed.
				switch (commentList.get(0).getContenttype()) {
				case "资源详情页":
					parastrs = new StringBuilder();
					parastrs.append("{");
					Resourcelibrary res = resourcelibraryMapper.selectById(commentList.get(0).getInfoid());
					// Both id keys carry the same value, the comment's info id, and the resource's
					// origin is sent under the node key.
					parastrs.append("\"recourceid\":"+commentList.get(0).getInfoid()+",");
					parastrs.append("\"resid\":"+commentList.get(0).getInfoid()+",");
					parastrs.append("\"recourcetype\":"+res.getRestype()+",");
					parastrs.append("\"node\":\""+jsonString(res.getComefrom())+"\",");
					parastrs.append("\"title\":\""+jsonString(res.getTitle())+"\"");
					parastrs.append("}");
					messageModel.setPostscript(parastrs.toString());
					messageModel.setResultmark("有人评论了"+res.getTitle());
					// The URL is read from the msgTypeModel argument but written to the message
					// model's own type model. For a URL list a,b,c,d,e this case keeps a.
					messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[0]);
					
					
					break;
				case "走访详情页":
					parastr = new StringBuilder();
					parastr.append("{");
					Connectioninfo conn = connectioninfoMapper.selectById(commentList.get(0).getInfoid());
					// The record's template type doubles as the page id, and that page supplies
					// the org type and function id.
					SysPage sysPage = sysPageMapper.selectById(conn.getTemplettype());
					parastr.append("\"recourceid\":"+conn.getId()+",");
					parastr.append("\"resid\":"+conn.getId()+",");
					parastr.append("\"pagecode\":"+conn.getPagecode()+",");
					parastr.append("\"node\":"+conn.getNode()+",");
					parastr.append("\"title\":\""+jsonString(conn.getTitle())+"\",");
					parastr.append("\"orgtype\":"+sysPage.getOrgtype()+",");
					// The comfrom field is emitted only for pages whose function id is 2. It is
					// placed before templettype so every comma is followed by another field.
					if(sysPage.getFunid() == 2){
						parastr.append("\"comfrom\":\"typein\",");
					}
					parastr.append("\"templettype\":"+conn.getTemplettype()+"");
					parastr.append("}");
					messageModel.setPostscript(parastr.toString());
					messageModel.setResultmark("有人评论了"+conn.getTitle());
					messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[1]);
					
					break;
				case "走访历史详情页":
					parastra = new StringBuilder();
					parastra.append("{");
					// This builds the same payload as the previous case from the same kind of
					// record; only the chosen URL entry differs.
					Connectioninfo conns = connectioninfoMapper.selectById(commentList.get(0).getInfoid());
					SysPage sysPages = sysPageMapper.selectById(conns.getTemplettype());
					parastra.append("\"recourceid\":"+conns.getId()+",");
					parastra.append("\"resid\":"+conns.getId()+",");
					parastra.append("\"pagecode\":"+conns.getPagecode()+",");
					parastra.append("\"node\":"+conns.getNode()+",");
					parastra.append("\"title\":\""+jsonString(conns.getTitle())+"\",");
					parastra.append("\"orgtype\":"+sysPages.getOrgtype()+",");
					if(sysPages.getFunid() == 2){
						parastra.append("\"comfrom\":\"typein\",");
					}
					parastra.append("\"templettype\":"+conns.getTemplettype()+"");
					parastra.append("}");
					messageModel.setPostscript(parastra.toString());
					messageModel.setResultmark("有人评论了"+conns.getTitle());
					messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[2]);
					
					break;
				case "任务详情页":
					Resourcelibrary ress = resourcelibraryMapper.selectById(commentList.get(0).getInfoid());
					// The resource's other id names the task. When no task row exists, the case
					// stops here with no postscript, result mark or URL change.
					SysUsersTaskInfo sysUsersTaskInfo = sysUsersTaskInfoMapper.selectById(ress.getOtherid());
					if (sysUsersTaskInfo == null) {
						break;
					}
					// The task is re-evaluated for the message's receiver, and the returned object
					// supplies the actions, node, status, id and open settings written below.
					sysUsersTaskInfo = sysUsersTaskInfoService.getIfcanJoin(sysUsersTaskInfo, messageModel.getReciverid());
					parastrss = new StringBuilder();
					parastrss.append("{");
					parastrss.append("\"actions\":\""+jsonString(sysUsersTaskInfo.getActions())+"\",");
					parastrss.append("\"comefrom\":\"mymessage\",");
					parastrss.append("\"node\":\""+jsonString(sysUsersTaskInfo.getNode())+"\",");
					parastrss.append("\"resid\":"+ress.getId()+",");
					parastrss.append("\"restype\":"+ress.getRestype()+",");
					parastrss.append("\"taskstatus\":"+sysUsersTaskInfo.getTaskstatus()+",");
					parastrss.append("\"title\":\""+jsonString(ress.getTitle())+"\",");
					parastrss.append("\"taskid\":"+sysUsersTaskInfo.getId()+",");
					if(!StringUtils.isBlank(sysUsersTaskInfo.getOpentowho())){
						// Open-to-who holds comma-separated user ids. For 3,7, the enabled users
						// with ids 3 and 7 are loaded and embedded through Util.listToJson. The
						// field is left out entirely when the value is blank.
						Object[] docvalues = sysUsersTaskInfo.getOpentowho().split(",");
						List<SysUsers> sysUsersList = sysUsersMapper.selectList(new EntityWrapper<SysUsers>().eq("isenabled", 1).in("userid", docvalues));
						parastrss.append("\"opentowho\":" + Util.listToJson(sysUsersList) + ",");
					}
					// opentype is written last and without a comma, so the object closes correctly
					// whether or not opentowho was added.
					parastrss.append("\"opentype\":"+sysUsersTaskInfo.getOpentype()+"");
					parastrss.append("}");
					messageModel.setPostscript(parastrss.toString());
					messageModel.setResultmark("有人评论了"+ress.getTitle());
					messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[3]);
					
					break;
				case "活动详情页":
					// Here the target id is the comment id. The first record matching it with the
					// activity action constant gives the activity to load.
					List<ActivityRecord> recordList = activityRecordMapper.selectList(new EntityWrapper<ActivityRecord>()
							.eq("otherid", messageModel.getTargetid()).eq("action", Constant.ACTIVITYACTION_5900));
					//获取活动
					ActivityInfo activityInfo = activityInfoMapper.selectById(recordList.get(0).getActivityid());
					parastrsa = new StringBuilder();
					parastrsa.append("{");
					parastrsa.append("\"title\":\""+jsonString(activityInfo.getName())+"\",");
					parastrsa.append("\"activityid\":"+activityInfo.getId()+"");
					parastrsa.append("}");
					messageModel.setPostscript(parastrsa.toString());
					messageModel.setResultmark("有人评论了"+activityInfo.getName());
					// The fifth entry is the highest index any case reads, so activity comments
					// need at least five comma-separated URL values.
					messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[4]);
					
					break;
				
				default:
					// Unknown content types get no postscript or result mark, only the first URL
					// entry.
					messageModel.getMsgTypeModel().setUrl(msgTypeModel.getUrl().split(",")[0]);
					break;
				}
			}
		}
	}

	/**
	 * Escapes quotes, backslashes and control characters for use inside a JSON string. Null
	 * becomes the text null, so a missing title is sent as that word.
	 */
	private static String jsonString(Object value) {
		return StringEscapeUtils.escapeJava(String.valueOf(value));
	}
	
}
