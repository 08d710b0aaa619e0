/*
 * Stores each user's instant-messaging data (a push client id, topics, user-to-topic subscriptions
 * and messages) through four mappers, and joins it with user data from UserServiceImpl for chat
 * lists, paged messages and contact groups. getClientid is the entry point that calls initIM when
 * a user has no client id yet. initIM creates the client id, a personal topic and a system
 * subscription. Client ids and message ids come from a SnowflakeIdWorker built from two static
 * numbers. setMachineID loads those numbers once per class by host address, so it must run before
 * any worker is built.
 */
package cn.meltetia.ttc.service.impl.im;

import cn.meltetia.ttc.common.PinYinUtil;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ImClientMapper;
import cn.meltetia.ttc.dao.ImMessageMapper;
import cn.meltetia.ttc.dao.ImTopicMapper;
import cn.meltetia.ttc.dao.ImUserTopicMapper;
import cn.meltetia.ttc.entity.ImClient;
import cn.meltetia.ttc.entity.ImMessage;
import cn.meltetia.ttc.entity.ImTopic;
import cn.meltetia.ttc.entity.ImUserTopic;
import cn.meltetia.ttc.entity.Snowflake;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.IMRelationModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.im.IMMessageModel;
import cn.meltetia.ttc.model.im.IMUserTopicModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class IMTopicServiceImpl{
	private final static Logger LOGGER = LogManager.getLogger(IMTopicServiceImpl.class);
	@Autowired
	private ImTopicMapper imTopicMapper;
	@Autowired
	private ImUserTopicMapper imUserTopicMapper;
	@Autowired
	private ImClientMapper imClientMapper;
	@Autowired
	private ImMessageMapper imMessageMapper;
	@Autowired
	private UserServiceImpl userService;
	/**
	 * Shared by all instances and null until setMachineID first fills them from this host's
	 * snowflake row; each SnowflakeIdWorker is built from these two values.
	 */
	private static Integer SNOWFLAKE_GROUPNUM;
	private static Integer SNOWFLAKE_NUM;
	@Autowired
	private SnowflakeServiceImpl  snowflakeServiceImpl;
	/**
	 * Asks SnowflakeServiceImpl for the row matching this host's address, which registers one if
	 * none exists, and only when either number is still null, so the lookup happens at most once
	 * after it succeeds.
	 */
	private void setMachineID() throws UnknownHostException {
		if(SNOWFLAKE_GROUPNUM ==null || SNOWFLAKE_NUM==null) {
			String ipaddress = Util.getAddress();
			Snowflake model =snowflakeServiceImpl.getSnowflakeModel(ipaddress);
			SNOWFLAKE_GROUPNUM =model.getGroupnum();
			SNOWFLAKE_NUM =model.getNum();
		}
	}
	/**
	 * Does no work: the machine numbers are loaded lazily by setMachineID on the first id request,
	 * not at construction.
	 */
	public IMTopicServiceImpl()  throws UnknownHostException{

	}
	
    /**
     * Returns the stored client id, creating the user's default IM records through initIM first
     * when no client id is found, then reading the row back.
     */
    public  String getClientid(long userid){
    	ImClient imClient = new ImClient();
    	imClient.setUserid(userid);
    	imClient=(ImClient)imClientMapper.selectOne(imClient);
    	// A missing row is turned into an empty string so that one check covers both "no row" and
    	// "empty id".
    	String  clientid = imClient!=null? imClient.getClientid(): "";
    	if(clientid.equals("")) {
    		 initIM(userid);
    		 ImClient query = new ImClient();
    		 query.setUserid(userid);
    		 // Re-queries instead of reusing a local value because initIM generates the id
    		 // internally and returns nothing.
    		 clientid = ((ImClient)imClientMapper.selectOne(query)).getClientid();
    	}
    	return clientid;
    }
    public List<IMUserTopicModel> getuserTopic(long userid) {
    	List<IMUserTopicModel> list = imUserTopicMapper.getuserTopicByuserid(userid);
    	return list;
    }
    /**
     * Inserts three rows for a new user without checking for existing ones: client id "PUSH_" plus
     * a snowflake id, a topic named "IMS/User_" plus the user id, and a subscription of type
     * IM_TOPIC_TYPE_6201 to topic 1. For user 42 the topic is "IMS/User_42".
     */
    public void initIM(long userid) {
    	try {
    		// If the host address cannot be resolved the error is only printed, and the method
    		// carries on with whatever values the static fields already hold.
    		setMachineID();
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
    	//挂载一个默认clientiid
    	 ImClient clientmodel = new ImClient();
         SnowflakeIdWorker idWorker = new SnowflakeIdWorker(SNOWFLAKE_GROUPNUM, SNOWFLAKE_NUM);
         long snowid = idWorker.nextId();
    	 clientmodel.setUserid(userid);
         clientmodel.setClientid("PUSH_"+snowid);
         imClientMapper.insert(clientmodel);
         LOGGER.info("用户userid:"+userid+"已生成默认clientid:"+"PUSH_"+snowid);
         //挂载一个默认topic
         String topic="IMS/User_"+userid;
         ImTopic topicmodel = new ImTopic();
         topicmodel.setTopicname(topic);
         topicmodel.setRemark("");
         imTopicMapper.insert(topicmodel);
         // The topic id logged here is whatever the insert wrote back into the entity.
         LOGGER.info("用户userid:"+userid+"已生成默认topic:"+topicmodel+",topicid为:"+topicmodel.getId());
         //用户订阅系统topic
         ImUserTopic usertopicmodel=new ImUserTopic();
         usertopicmodel.setUserid(userid);
         usertopicmodel.setType(Constant.IM_TOPIC_TYPE_6201);
         usertopicmodel.setReciverid(0L);
         // Every user's system subscription points at the fixed topic id 1 with receiver 0, rather
         // than at the topic inserted above.
         usertopicmodel.setTopicid(1L);
         usertopicmodel.setRemark("");
         imUserTopicMapper.insert(usertopicmodel);
         LOGGER.info("用户userid:"+userid+"已订阅系统topic,生成记录id为:"+usertopicmodel.getId());

    }
    /**
     * Sets isactive on the user's subscription of this type and receiver; returns the row count.
     */
    public Integer subuserTopic(long userid,int type,long reciverid,int isactive) {
    		ImUserTopic imUserTopic = new ImUserTopic();
    		EntityWrapper<ImUserTopic> ew = new EntityWrapper<>();
    		// All three conditions must match, and every matching row gets the new isactive; the
    		// return value is the number of rows changed.
    		ew.eq("userid",userid);
    		ew.eq("type", type);
    		ew.eq("reciverid", reciverid);
    		imUserTopic.setIsactive(isactive);
    		return imUserTopicMapper.update(imUserTopic, ew);
    }
    /**
     * Creates or reactivates a subscription and returns a map with "result" (the last insert or
     * update count) and "topic" (the subscription joined with the receiver's user info). For type
     * IM_TOPIC_TYPE_6202 with user 5 and receiver 9, it inserts topics "IMS/User_5/Inbox/User_9"
     * and "IMS/User_9/Inbox/User_5", plus a subscription for each side. Because the method is
     * transactional, a failure anywhere, including the read-back, undoes every insert.
     */
    @Transactional(rollbackFor = { Exception.class })
    public Map<String,Object> subuserTopic(long userid,int type,long reciverid) {
    	int result =0;
    	ImUserTopic topicModel = new ImUserTopic();
    	topicModel.setUserid(userid);
    	topicModel.setType(type);
    	topicModel.setReciverid(reciverid);
    	topicModel= (ImUserTopic)imUserTopicMapper.selectOne(topicModel);
    	if(topicModel==null) {
    		String topic3=getTopicName(userid, type, reciverid);
            ImTopic topicmodel = new ImTopic();
            topicmodel.setTopicname(topic3);
            topicmodel.setRemark("");
            imTopicMapper.insert(topicmodel);
    		ImUserTopic tempModel = new ImUserTopic();
    		tempModel.setUserid(userid);
    		tempModel.setType(type);
    		tempModel.setTopicid(topicmodel.getId());
    		tempModel.setReciverid(reciverid);
    		tempModel.setRemark("");
    		result = imUserTopicMapper.insert(tempModel);
    		// The receiver's mirror topic and subscription are inserted without checking whether
    		// they already exist; this branch runs only when the caller's own row was missing.
    		if(type==Constant.IM_TOPIC_TYPE_6202) {
    			String topic_2=getTopicName(reciverid, type, userid);
                ImTopic topicmodel_2 = new ImTopic();
                topicmodel_2.setTopicname(topic_2);
                topicmodel_2.setRemark("");
                imTopicMapper.insert(topicmodel_2);
        		ImUserTopic tempModel_2 = new ImUserTopic();
        		tempModel_2.setUserid(reciverid);
        		tempModel_2.setType(type);
        		tempModel_2.setTopicid(topicmodel_2.getId());
        		tempModel_2.setReciverid(userid);
        		tempModel_2.setRemark("");
        		// Overwrites the count from the first insert, so "result" reports only the mirror
        		// insert for private chats.
        		result = imUserTopicMapper.insert(tempModel_2); 		
    		}
    	}
    	else {
    		// An existing subscription is only switched back to active; its topic row is left as
    		// it is.
    		topicModel.setIsactive(1);
    		result = imUserTopicMapper.updateById(topicModel);
    	}
    	Map<String, Object> map = new HashMap<String, Object>();
    	map.put("result", result);
        // Read back through the mapper's joined query so the returned model carries the topic
        // data, and its receiver id drives the user lookup below.
        IMUserTopicModel imUserTopicModel = imUserTopicMapper.getuserTopic(userid, type, reciverid);
        //set reciverUser
        UserModel reciver =userService.getUserBaseInfo(imUserTopicModel.getReciverid());
        imUserTopicModel.setUserModel(reciver);
       
        map.put("topic", imUserTopicModel);
    	return map;
    }
    /**
     * Overwrites any message id and time the caller set: the id becomes a new snowflake id and the
     * time becomes the current time. Returns the insert count.
     */
    public Integer insertUserMessage(ImMessage  model) {
    	try {
    		setMachineID();
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
    	SnowflakeIdWorker idWorker = new SnowflakeIdWorker(SNOWFLAKE_GROUPNUM, SNOWFLAKE_NUM);
        long snowid = idWorker.nextId();
    	model.setMessageid(snowid);
    	model.setMessagetime(new Date());
    	return imMessageMapper.insert(model);
    }
    /**
     * Fetches one page of messages between the two users for this type, starting from snowflakeid,
     * and adds the sender's user info to each message. Messages the requesting user sent get
     * ismaster 1 and the rest get 2. The page is then sorted by message time, oldest first, so the
     * last element is the newest message, which getUserChatlist relies on.
     */
    public List<IMMessageModel> getUserMessage(long userid,long reciverid,int type,long snowflakeid,PageModel pageModel) {
    	List<IMMessageModel> messagelist = new ArrayList<>();
    	Page<IMMessageModel> page = new Page<IMMessageModel>(pageModel.getStartIndex(), pageModel.getPageSize());
    	page.setRecords(imMessageMapper.getUserMessage(page,userid,reciverid,type,snowflakeid));
    	if(page.getRecords()!=null) {
    		messagelist=page.getRecords();
    		messagelist.forEach((m)->{
    			UserModel user=userService.getUserBaseInfo(m.getUserid());
    			m.setUserModel(user);
    			m.setIsmaster(m.getUserid()==userid?1:2);
    		});
    		messagelist.sort(Comparator.comparing(ImMessage::getMessagetime));
    	}
    	
    	return messagelist;
    }
    /**
     * Builds the topic name for a subscription: type 6202 with user 5 and receiver 9 gives
     * "IMS/User_5/Inbox/User_9", and type 6203 with receiver 3 gives "IMS/Group_3". Any other type
     * gives an empty string.
     */
    public String getTopicName(long userid,int type,long reciverid) {
    	String topic = "";
    	if(type==Constant.IM_TOPIC_TYPE_6202) {
            topic="IMS/User_"+userid+"/Inbox"+"/User_"+reciverid;
    	}
    	else if(type==Constant.IM_TOPIC_TYPE_6203) {
            topic="IMS/Group_"+reciverid;
    	}
    	return topic;
    }
    /**
     * Replaces the user's own topics and any "IMS/System" topics with the two wildcard entries
     * from sysUserSubscribe, which cover them. For user 7, a topic "IMS/User_7/Inbox/User_9" is
     * dropped and "IMS/User_7/#" is added.
     */
    public List<IMUserTopicModel> getUserSubscribe(int userid) {
    	List<IMUserTopicModel> topiclist =imUserTopicMapper.getuserTopicByuserid(userid);
    	topiclist.removeIf(t -> (t.getTopicname().startsWith("IMS/User_"+userid) || t.getTopicname().startsWith("IMS/System")));
    	topiclist.addAll(sysUserSubscribe(userid));
    	return topiclist;
    }
    /**
     * The returned models carry only a topic name; every other field is left unset.
     */
    public  List<IMUserTopicModel>  sysUserSubscribe(int userid){
    	List<IMUserTopicModel> topiclist= new ArrayList<IMUserTopicModel>();
    	IMUserTopicModel model_1 = new IMUserTopicModel();
    	model_1.setTopicname("IMS/User_"+userid+"/#");
    	topiclist.add(model_1);
    	IMUserTopicModel model_2 = new IMUserTopicModel();
    	model_2.setTopicname("IMS/System/#");
    	topiclist.add(model_2);
    	return topiclist;
    }
    /**
     * Loads the subscription for this user, type and receiver, copies its fields into a model
     * through Util.fatherToChild, then fills topicname from the matching ImTopic row.
     */
    public IMUserTopicModel getTopic(long userid,int type,long reciverid){
    	 ImUserTopic imUserTopic= new ImUserTopic();
  		 imUserTopic.setUserid(userid);
  		 imUserTopic.setType(type);
  		 imUserTopic.setReciverid(reciverid);
  		 imUserTopic = (ImUserTopic)imUserTopicMapper.selectOne(imUserTopic);
  		 IMUserTopicModel imUserTopicModel = new IMUserTopicModel();
  		 Util.fatherToChild(imUserTopic, imUserTopicModel);
  		 ImTopic imTopic = imTopicMapper.selectById(imUserTopicModel.getTopicid());
  		 imUserTopicModel.setTopicname(imTopic.getTopicname());
    	return imUserTopicModel;
    }
    /**
     * Builds the user's conversation list. For each conversation it loads the first page of
     * messages (snowflakeid 0), the time of the newest message, the receiver's info and a focus
     * flag. Conversations with no messages are dropped, and the rest are sorted newest first.
     */
    public List<IMUserTopicModel> getUserChatlist(int userid,PageModel pageModel){
    	List<IMUserTopicModel> topiclist= imUserTopicMapper.getUserChatlist(userid);
    	if(topiclist!=null) {
    		topiclist.forEach(t->{
    			List<IMMessageModel> messagelist=getUserMessage(t.getUserid(),t.getReciverid(),t.getType(),0l,pageModel);
    			t.setMessagelist(messagelist);
    			if(messagelist.size()>0) {
    				// The list is sorted oldest first, so the last element holds the latest time.
    				t.setLastmessagetime(messagelist.get(messagelist.size()-1).getMessagetime());
    			}
    			UserModel reciver =userService.getUserBaseInfo(t.getReciverid());
	    		t.setUserModel(reciver);
	    		// Non-private topic types always get 2. A private chat gets 1 only when the user
	    		// follows the receiver.
	    		t.setIsfocus(t.getType().equals(Constant.IM_TOPIC_TYPE_6202)==false?2:(userService.isFocusOn(t.getUserid(), t.getReciverid())?1:2));
    		});
    		//remove message is none
    		topiclist=topiclist.stream().filter(t->t.getMessagelist().size()>0).collect(Collectors.toList());
    		topiclist.sort(Comparator.comparing(IMUserTopicModel::getLastmessagetime).reversed());
    	}
    	return topiclist;
    }
    /**
     * Looks up the subscription by topic and user and copies it into a model with
     * Util.fatherToChild.
     */
    public IMUserTopicModel getUserTopicByTopicid(long topicid,long userid) {
    	 IMUserTopicModel imUserTopicModel= new IMUserTopicModel();
    	 ImUserTopic imUserTopic= new ImUserTopic();
    	 imUserTopic.setTopicid(topicid);
    	 imUserTopic.setUserid(userid);
    	 imUserTopic = (ImUserTopic)imUserTopicMapper.selectOne(imUserTopic);
    	 Util.fatherToChild(imUserTopic, imUserTopicModel);
    	 return imUserTopicModel;
    }
    /**
     * Groups contacts by the initial of their name. Types 0 and 1 use the user's focus list of
     * that type. Type 2 uses private-chat partners who are in neither focus list. Any other type
     * yields an empty list. Any exception, including a null type failing on equals, is printed,
     * and the groups built so far are still returned sorted.
     */
    public List<IMRelationModel> getUserFocusList(long userid,Integer type){
    	List<IMRelationModel> relationlist = new ArrayList<IMRelationModel>();
    	try {
			if(type.equals(0) || type.equals(1)) {
				List<UserModel> list = userService.getUserFocus(userid,type,2617);
		    	list.forEach(l->{
		    		if(l.getUsername()!=null && l.getUsername().length()>0) {
		    			// Only the first character decides the group: an English or Chinese letter
		    			// goes to its short pinyin, and anything else, such as "!abc", goes to
		    			// "#".
		    			String firstchar=l.getUsername().substring(0, 1);
			    		if(Util.isEnglish(firstchar) || Util.isChinese(firstchar)) {
			    			l.setUserNamePinYin(PinYinUtil.changeToGetShortPinYin(firstchar));
			    		}
			    		else {
			    			l.setUserNamePinYin("#");
			    		}
			    		
		    		}
		    		else {
		    			// A user without a name is shown by mobile number and always placed in the
		    			// "#" group.
		    			l.setUsername(l.getMobile());
		    			l.setUserNamePinYin("#");
		    		}
		    		
		    	});
		    	
		    	// groupingBy yields a HashMap with no defined key order, so the groups are ordered
		    	// only by the final sort.
		    	Map<String,List<UserModel>> userMapper= list.stream().collect(Collectors.groupingBy(UserModel::getUserNamePinYin));
		    	userMapper.forEach((k, v) -> {
		        	IMRelationModel model = new IMRelationModel();
		        	model.setUserUpper(k);
		        	model.setUserlist(v);
		        	model.setType(type);
		    		relationlist.add(model);
		    	});
			}
			else if(type.equals(2)) {
				List<IMUserTopicModel> topiclist = imUserTopicMapper.getUserChatlist(userid);
				List<UserModel> chatuserlist = new ArrayList<>();
				topiclist.forEach(t->{
					// Only private-chat conversations contribute a partner, looked up by the
					// receiver id.
					if(t.getType().equals(Constant.IM_TOPIC_TYPE_6202)) {
						UserModel user =userService.getUserBaseInfo(t.getReciverid());
						chatuserlist.add(user);
					}
				});
				List<UserModel> focuslist = userService.getUserFocus(userid,0,2617);
		    	focuslist.addAll(userService.getUserFocus(userid,1,2617));
		    	// Collects the ids from both focus lists so that partners already shown under
		    	// types 0 and 1 are left out. With chats with users 7 and 8 and a focus on 7, only
		    	// 8 remains.
		    	Set<Long> focususer= focuslist.stream().map(SysUsers::getUserid).collect(Collectors.toSet()); 
		    	List<UserModel> userlist =chatuserlist.stream().filter(u->focususer.contains(u.getUserid())==false).collect(Collectors.toList());
		    	userlist.forEach((l)->{
		    		if(l.getUsername()!=null && l.getUsername().length()>0) {
		    			String firstchar=l.getUsername().substring(0, 1);
			    		if(Util.isEnglish(firstchar) ||Util.isChinese(firstchar)) {
			    			l.setUserNamePinYin(PinYinUtil.changeToGetShortPinYin(firstchar));
			    		}
			    		else {
			    			l.setUserNamePinYin("#");
			    		}
			    		
		    		}
		    		else {
		    			l.setUsername(l.getMobile());
		    			l.setUserNamePinYin("#");
		    		}
		    		
		    	});
		    	
		    	Map<String,List<UserModel>> userMapper= userlist.stream().collect(Collectors.groupingBy(UserModel::getUserNamePinYin));
		    	userMapper.forEach((k, v) -> {
		        	IMRelationModel model = new IMRelationModel();
		        	model.setUserUpper(k);
		        	model.setUserlist(v);
		        	model.setType(2);
		    		relationlist.add(model);
		    	});
		    	
		    		
		    	
			}
	    	

    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    	// Orders the groups by IMRelationModel's natural ordering, since the grouping map provides
    	// none.
    	Collections.sort(relationlist);
    	return relationlist;
    }
    
    
    
}
