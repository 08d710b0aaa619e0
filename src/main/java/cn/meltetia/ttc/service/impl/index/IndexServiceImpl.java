/*
 * Assembles the data for an app home page: rolling ads, the user's messages, a four-column grid of
 * menu buttons and the user's applytype 4801 record. getIndex drives the flow, passing getAdList's
 * result to dealWjAdmap, and trims or restyles menus by client type and the app version in
 * Util.APP_VERSION. The caller's address is written to the static Util.IP, which every request
 * shares.
 */
package cn.meltetia.ttc.service.impl.index;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.AdmapMapper;
import cn.meltetia.ttc.dao.MenusSettingMapper;
import cn.meltetia.ttc.entity.Admap;
import cn.meltetia.ttc.entity.MenusSetting;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.service.impl.common.SystemMessageServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IndexServiceImpl{

	@Autowired
	private AdmapMapper admapMapper;
	@Autowired
	private SystemMessageServiceImpl messageService;
	@Autowired
	private MenusSettingMapper menusSettingMapper;
	@Autowired
	private SysUsersInfoServiceImpl sysUsersInfoService;

	/**
	 * 获取首页滚动广告列表
	 * @param clienttype
	 * @param node
	 * @param moduletype
	 * @return
	 */
	public List<Admap> getAdList(int clienttype,String node,int moduletype){
		// The query pins clienttype to 1 and filters on the given moduletype and node, isactive =
		// 1, and a deadlinetime at or after now, so expired ads drop out.
		List<Admap> list = admapMapper.selectList(new EntityWrapper()
				.eq("clienttype", 1)
				.eq("moduletype", moduletype)
				.eq("node", node)
				.eq("isactive",1)
				.ge("deadlinetime", new Date()));// 当前日期应该小于deadlinetime
		return list;
	}

	public Map<String,Object> getIndex(HttpServletRequest request, int clienttype, String node, Long userid, int moduletype){
		// Each header is tried in turn, and a missing, empty or "unknown" value falls through to
		// the next; the socket peer address is the last resort.
		String ip = request.getHeader("x-forwarded-for");
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("Proxy-Client-IP");
		}
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("WL-Proxy-Client-IP");
		}
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getRemoteAddr();
		}
		// A static field, so it holds whichever request set it last.
		Util.IP = ip;
		Map<String, Object> map = new HashMap<String, Object>();
		List<Admap> oldAdlist = getAdList(clienttype, node, moduletype);
		List<Admap> adlist =	dealWjAdmap(oldAdlist, clienttype, node);
		map.put("adlist", adlist);

		ResultModel resultModel = new ResultModel<>();
		// A null or zero userid skips the lookup; messagelist then gets an empty string, as it
		// does when the lookup throws, so the key is always present.
		if (null != userid && userid != 0) {
			try {
				resultModel = messageService.getMyMessage(userid, 1, 2, 0);
				map.put("messagelist", resultModel.getData());
			} catch (Exception e) {
				System.out.println("抛出的异常是："+e);
				map.put("messagelist", "");
			}
		}else {
			map.put("messagelist", "");
		}

		List<MenusSetting> list = menusSettingMapper.selectList(new EntityWrapper()
				.eq("node", node)
				.eq("restype", moduletype)
				.eq("isenabled", 1)
				.orderBy("sort", true));
		/**
		 * 一行4个按钮
		 */

		List<MenusSetting> menusSettingList = new ArrayList<MenusSetting>();
		// Only clienttype 1 on version 5.2.2 hides the three titled menus; every other case leaves
		// menusSettingList empty here.
		if (clienttype == 1 && "5.2.2".equals(Util.APP_VERSION)){

			for (MenusSetting l:list){
				// 去除技术经纪人,需求功能和活动
				if (!"技术经纪人".equals(l.getTitle()) && !"需求".equals(l.getTitle()) && !"活动".equals(l.getTitle())){
					menusSettingList.add(l);
				}
			}
		}

		// An empty list means either no filtering happened or every menu was removed, and both
		// cases fall back to the full query result.
		if (CollectionUtils.isEmpty(menusSettingList)){
			menusSettingList = list;
		}
		List<MenusSetting> newmenusSettingList = new ArrayList<MenusSetting>();
		for(MenusSetting menu : menusSettingList) {
			// The report menu is kept only when the user manages the node; for 5.2.2 on clienttype
			// 1 its icon becomes the local image path.
			if("report".equals(menu.getTitlecode())) {//报告模块需要根据user判断
				if(sysUsersInfoService.judgeUserNodeManager(userid, node,0)) {
					//5.2.2加图标
					if (clienttype == 1 && "5.2.2".equals(Util.APP_VERSION)){

						menu.setIcon("./img/2018/"+menu.getLocalicon());
						newmenusSettingList.add(menu);
					}else{

						newmenusSettingList.add(menu);
					}
				}
			} else if(menu.getTitle().equals("通知公告")){
				newmenusSettingList.add(menu);
			}else {
				newmenusSettingList.add(menu);
			}
		}
		newmenusSettingList.forEach(l->{
			if(Constant.INDEX_INTERVIEW.equals(l.getTitle())) {
				l.setNoticeContent(Constant.INDEX_INTERVIEW_NOTICE);
			}
			if(Constant.INDEX_INPUT.equals(l.getTitle())) {
				l.setNoticeContent(Constant.INDEX_INPUT_NOTICE);
			}
			if(Constant.INDEX_BROKER.equals(l.getTitle())) {
				l.setNoticeContent(Constant.INDEX_BROKER_NOTICE);
			}
			if(Constant.INDEX_TASK.equals(l.getTitle())) {
				l.setNoticeContent(Constant.INDEX_TASK_NOTICE);
			}
			if(Constant.INDEX_ACTIVITY.equals(l.getTitle())) {
				l.setNoticeContent(Constant.INDEX_ACTIVITY_NOTICE);
			}
			if(Constant.INDEX_REPORT.equals(l.getTitle())) {
				l.setNoticeContent(Constant.INDEX_REPORT_NOTICE);
			}
		});
		// Rows are the menu count divided by four, rounded up: 10 menus give minus 2 and
		// (10-2)/4+1 = 3 rows, and 0 menus give an empty array.
		int minus = newmenusSettingList.size()%4;
		int buttonRow = 0;
		if (minus != 0) {
			buttonRow = (newmenusSettingList.size()-minus)/4+1;
		}	else {
			buttonRow = newmenusSettingList.size()/4;
		}
		MenusSetting[][] arr=new MenusSetting[buttonRow][4];
		for (int i = 0; i < buttonRow; i++) {
			for (int j = 0; j < 4; j++) {
				// Cells past the list end stay null, so with 10 menus arr[2][2] and arr[2][3] are
				// null.
				if (newmenusSettingList.size() > (i*4+j)) {
					arr[i][j]=newmenusSettingList.get(i * 4 +j);
				}
			}
		}
		map.put("menulist", arr);
		SysUsersInfo sysUsersInfo =	sysUsersInfoService.selectOne(new EntityWrapper<SysUsersInfo>().eq("userid",userid).eq("usercomefrom",node).eq("applytype",4801));

		map.put("sysUsersInfo", sysUsersInfo);
		return map;
	}

	//将版本号 例：5.2.0 转为纯数字
	public int changeVersionToNm(String appVersion){
		// Joins the dot-separated parts, so "5.2.0" becomes "520" and then 520; a non-numeric part
		// makes Integer.valueOf throw NumberFormatException.
		String versionStr = "";
		String [] stringArr = appVersion.split("\\.");
		for (int i = 0;i < stringArr.length; i++){
			versionStr +=stringArr[i];
		}
		Integer value = Integer.valueOf(versionStr);
		return value;
	}

	public List<Admap> dealWjAdmap(List<Admap> oldAdlist, int clienttype,String node){
		//以下为调整广告展示逻辑
		List<Admap> adlist = new ArrayList<>();
		List<Admap> newAdlist = new ArrayList<>();
		// Two passes put the "优先排序" ads first and the rest after, each group keeping the query
		// order.
		oldAdlist.forEach(l->{
			// remark字段作为广告优先展示字段
			if ("优先排序".equals(l.getRemark())){
				adlist.add(l);
			}
		});
		oldAdlist.forEach(l->{
			// remark字段作为广告优先展示字段
			if (!"优先排序".equals(l.getRemark())){
				adlist.add(l);
			}
		});

		// 版本号低于532且clienttype为1时不展示优先排序的广告
		if (Util.compareVersion(Util.APP_VERSION, "5.3.2") < 0 && clienttype == 1){
			// On clienttype 1 below version 5.3.2 the priority ads are dropped again.
			adlist.forEach(l->{
				if ("优先排序".equals(l.getRemark())){
				}else {
					newAdlist.add(l);
				}
			});
		}else {
			adlist.forEach(l->{
				newAdlist.add(l);
			});
		}

		return  newAdlist;

	}


	public List<MenusSetting> inspectList(String node,Integer restype){
		// The same menu query as getIndex but without the isenabled filter, so disabled menus come
		// back too.
		List<MenusSetting> list = menusSettingMapper.selectList(new EntityWrapper()
				.eq("node", node)
				.eq("restype", restype)
				.orderBy("sort", true));
		return list;
	}

}
