/*
 * Stores system messages, records which users have viewed them, and assembles a user's messages
 * either grouped by message type or paged. Read state comes from viewer rows:
 * getSysMessageViewByUserid looks for a row keyed by user, message id and the link type resolved
 * from the message's table name, and getSysMessagedetail creates that row through
 * insertSysMessageView. The list methods copy each entity into a model with Util.fatherToChild,
 * attach the creator's base info from UserServiceImpl and set isread from the viewer lookup. They
 * then fill the info id and name according to the numeric message type.
 */
package cn.meltetia.ttc.service.impl.common;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysMessageTypeMapper;
import cn.meltetia.ttc.dao.SysMessageViewerMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.entity.SysMessageViewer;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.common.SysMessageModel;
import cn.meltetia.ttc.model.common.SysMessageTypeModel;
import cn.meltetia.ttc.model.information.BaseInfoModel;
import cn.meltetia.ttc.model.message.MessageModel;
import cn.meltetia.ttc.model.message.MessageModelHelper;
import cn.meltetia.ttc.model.user.SysUsersInfoModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemMessageServiceImpl {

    @Autowired
    private SysMessageMapper sysMessageMapper;

    @Autowired
    private UserServiceImpl userService;

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private SysMessageViewerMapper sysMessageViewerMapper;

    @Autowired
    private SysMessageTypeMapper sysMessageTypeMapper;

    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;

    /**
     * 消息的添加接口
     * @param sysMessage
     * @param userid
     * @param reciverid
     * @return
     */
    public SysMessage insertSysMessage(SysMessage sysMessage, long userid, long reciverid) {
        // Creator and updater both become the sending user. The same instance is inserted and then
        // returned to the caller.
        sysMessage.setCreator(userid);
        sysMessage.setUpdater(userid);
        sysMessage.setReciverid(reciverid);
        sysMessageMapper.insert(sysMessage);
        return sysMessage;
    }


    /**
     * 消息类型列表，附带每个类型的最新消息及其阅读状态
     * @param userid
     * @return
     */
    public ResultModel getMessageTypeList(long userid){
        ResultModel resultModel = new ResultModel();
        // 查询启用的消息类型
        List<SysMessageType> messagetypelist = sysMessageTypeMapper.selectList(new EntityWrapper<SysMessageType>().eq("isenabled", 1));
        List<SysMessageTypeModel> messagetypeModellist = new ArrayList<SysMessageTypeModel>();
        // Produces one model per enabled type, in the order the mapper returns them. A type with
        // no messages still appears, just without a message model.
        messagetypelist.forEach(m->{
            SysMessageTypeModel messageTypeModel = new SysMessageTypeModel();
            Util.fatherToChild(m, messageTypeModel);
            // 查询该分类最新的消息
            SysMessage message = sysMessageMapper.getNewestSysMessageByMtype(m.getMtype());
            if(message != null){
                SysMessageModel messageModel = new SysMessageModel();
                Util.fatherToChild(message, messageModel);
                //查询对应的用户信息
                UserModel userModel = userService.getUserBaseInfo(messageModel.getCreator());
                messageModel.setUserModel(userModel);
                SysMessageViewer sysMessageViewer = getSysMessageViewByUserid(messageModel,userid);
                messageModel.setIsread(sysMessageViewer != null ? 1 : 0);
                // 评论消息的targetid是评论ID，需要重新获取对应信息的ID和标题
                if(messageModel.getType().intValue() == 2614){
                    BaseInfoModel infoModel = commonService.getInfoModelByCommentId(messageModel.getTargetid(),messageModel.getModuleType());
                    if(infoModel != null){
                        messageModel.setInfoid(infoModel.getInfoid());
                        messageModel.setInfoname(infoModel.getTitle());
                    }
                }else{
                    messageModel.setInfoid(messageModel.getTargetid());
                    messageModel.setInfoname(messageModel.getTargetname());
                    // 这里添加信息的url
                    messageModel.setInfourl(messageTypeModel.getUrl());
                }
                // 用于判断消息分类阅读状态
                messageTypeModel.setSysMessageModel(messageModel);
            }
            messagetypeModellist.add(messageTypeModel);
        });
        resultModel.setData(messagetypeModellist);
        return resultModel;
    }

    /**
     *  得到我的个人消息列表（分页），并加入来源匹配的全员消息
     * @param userid
     * @param pagenum
     * @param pageSize
     * @param mtype
     * @return
     */
    public ResultModel getMyMessage(long userid,int pagenum,int pageSize,int mtype){
        ResultModel resultModel = new ResultModel();

            // Page numbers go straight into the MyBatis-Plus Page. Records and total come from two
            // separate mapper queries, both filtered by recipient and mtype.
            Page<SysMessage> page = new Page<>(pagenum,pageSize);
            page.setRecords(sysMessageMapper.getSysMessageByReciverid(page,userid,mtype));
            page.setTotal(sysMessageMapper.getSysMessageByReciveridCount(userid,mtype));
            List<SysMessage> messagelist = page.getRecords();
            List<SysMessageModel> messageModelList = new ArrayList<SysMessageModel>();
            // 获取用户信息，用其来源匹配全员消息
            UserModel userBaseInfo = userService.getUserBaseInfo(userid);

            // Whole-audience messages are loaded unpaged and without an mtype filter. They are
            // appended to the page's own record list only when pagenum is 1, only when created by
            // someone else and only when tarcomefrom equals the user's comefrom. Page one can
            // therefore hold more than pageSize entries, while the total still counts only the
            // recipient's own messages.
            List<SysMessage> sysMessageList = sysMessageMapper.selectList(new EntityWrapper<SysMessage>().eq("iswholemessage", 1));
            sysMessageList.forEach(l->{
                // 在不是自己发出的信息中进行匹配，只加在第一页
                if(pagenum == 1 && l.getCreator().intValue() != userBaseInfo.getUserid().intValue()){
                    if(l.getTarcomefrom().equals(userBaseInfo.getComefrom())){
                        messagelist.add(l);
                    }
                }
            });
            messagelist.forEach(m->{
                SysMessageModel messageModel = new SysMessageModel();
                Util.fatherToChild(m, messageModel);
                //查询对应的用户信息
                UserModel userModel = userService.getUserBaseInfo(m.getCreator());
                messageModel.setUserModel(userModel);
                SysMessageViewer sysMessageViewer = getSysMessageViewByUserid(m,userid);
                messageModel.setIsread(sysMessageViewer != null ? 1 : 0);
                SysMessageType msgTypeModel = getSysMessageTypeByMtype(m.getType());
                if(msgTypeModel != null){
                    messageModel.setMsgTypeModel(msgTypeModel);
                }
                // 按消息类型补全消息内容
                MessageModel diffMessageModel = new MessageModelHelper().getDiffMessageModel(messageModel);
                if(diffMessageModel != null){
                    diffMessageModel.getMessageModelInfo(messageModel,msgTypeModel,m);
                }
                messageModelList.add(messageModel);
            });
        // 只保留resultmark不为空的消息
        List<SysMessageModel> newMessageModelList = new ArrayList<SysMessageModel>();
        // Messages whose resultmark is still blank after enrichment are dropped. The returned list
        // can therefore be shorter than the page, while the page totals stay unchanged.
        messageModelList.forEach(l->{
            if(StringUtils.isNotBlank(l.getResultmark())){
                newMessageModelList.add(l);
            }
        });
        resultModel.setData(newMessageModelList);
        PageModel pageModel = new PageModel();
        pageModel.setTotalCount((int)page.getTotal());
        pageModel.setTotalPage((int)page.getPages());
        pageModel.setCurrentPage(pagenum);
        resultModel.setPage(pageModel);
        return resultModel;
    }

    /**
     *  得到我的个人的所有消息列表-按类型分组
     * @param userid
     * @return
     */
    public ResultModel getAllMsgTypeAndMessageList(long userid){
        ResultModel resultModel = new ResultModel();
        // 查询启用的消息类型
        List<SysMessageType> messagetypelist = sysMessageTypeMapper.selectList(new EntityWrapper<SysMessageType>().eq("isenabled", 1));
        List<SysMessageTypeModel> messagetypeModellist = new ArrayList<SysMessageTypeModel>();
        messagetypelist.forEach(m->{
            SysMessageTypeModel messageTypeModel = new SysMessageTypeModel();
            Util.fatherToChild(m, messageTypeModel);
            // 查询该分类最新的消息
            SysMessage message = sysMessageMapper.getNewestSysMessageByMtype(m.getMtype());
            // A type whose newest message is null gets neither a message list nor an isread value
            // here.
            if(message != null){
                SysMessageModel messageModel = new SysMessageModel();
                Util.fatherToChild(message, messageModel);
                // 查询该用户该分类是否有未读的消息
                messageTypeModel.setIsread(1);
                List<SysMessageModel> messageModelList = getAllMyMessageByMtype(userid,m.getMtype());
                if(messageModelList != null && messageModelList.size() > 0){
                    for (SysMessageModel s : messageModelList) {
                        if(s.getIsread() == 0){
                            messageTypeModel.setIsread(0);
                            break;
                        }
                    }
                }
                messageTypeModel.setSysMessageModelList(messageModelList);
            }
            messagetypeModellist.add(messageTypeModel);
        });
        resultModel.setData(messagetypeModellist);
        return resultModel;
    }


    /**
     * 查询用户在分类mtype下的所有消息
     * @param userid
     * @param mtype
     * @return
     */
    public List<SysMessageModel> getAllMyMessageByMtype(long userid,int mtype){
        List<SysMessage> messageList = new ArrayList<SysMessage>();
        // The initial empty list is replaced by the mapper result. A null or empty result yields
        // an empty model list.
        messageList = sysMessageMapper.getAllSysMessageByReciverid(userid,mtype);
        List<SysMessageModel> messageModelList = new ArrayList<SysMessageModel>();
        if(messageList != null && messageList.size() > 0){
            messageList.forEach(m->{
                SysMessageModel messageModel = new SysMessageModel();
                Util.fatherToChild(m, messageModel);
                //查询对应的用户信息
                UserModel userModel = userService.getUserBaseInfo(m.getCreator());
                messageModel.setUserModel(userModel);
                SysMessageViewer sysMessageViewer = getSysMessageViewByUserid(m,userid);
                messageModel.setIsread(sysMessageViewer != null ? 1 : 0);
                // 获取消息类型
                SysMessageType msgTypeModel = getSysMessageTypeByMtype(m.getType());
                if(msgTypeModel != null){
                    messageModel.setMsgTypeModel(msgTypeModel);
                }
                // 评论消息的targetid是评论ID，需要重新获取对应信息的ID和标题
                if(messageModel.getType().intValue() == 2614){
                    BaseInfoModel infoModel = commonService.getInfoModelByCommentId(messageModel.getTargetid(),messageModel.getModuleType());
                    if(infoModel != null){
                        messageModel.setInfoid(infoModel.getInfoid());
                        messageModel.setInfoname(infoModel.getTitle());
                    }
                }else if(messageModel.getType().intValue() == 2615
                        || messageModel.getType().intValue() == 2646
                        || messageModel.getType().intValue() == 2647
                ){
                    BaseInfoModel infoModel = commonService.getInfoModelByInfoId(messageModel.getTargetid(),messageModel.getModuleType());
                    if(infoModel != null){
                        messageModel.setInfoid(infoModel.getInfoid());
                        messageModel.setInfoname(infoModel.getTitle());
                    }
                }else if(messageModel.getType().intValue() == 2645){
                    // targetid对应用户申请信息的id
                    SysUsersInfo userInfo = sysUsersInfoMapper.selectById(messageModel.getTargetid());
                    SysUsersInfoModel usersInfoModel = new SysUsersInfoModel();
                    if(userInfo != null){
                        Util.fatherToChild(userInfo, usersInfoModel);
                        // 根据usersInfoModel查询typeentry
                        Typeentry applytypeypeentry = commonService.getTypeEntryByItemValue(usersInfoModel.getApplytype());
                        if(applytypeypeentry != null){
                            messageModel.getUserModel().setUsername(applytypeypeentry.getItemkey());
                        }
                    }
                    // 根据审批结果设置显示名称
                    Typeentry resulttypeentry = commonService.getTypeEntryByItemValue(messageModel.getResult());
                    if(resulttypeentry != null){
                        messageModel.setInfoname(resulttypeentry.getItemkey());
                    }
                    messageModel.setApplytypename(usersInfoModel.getApplytypename());
                }
                messageModelList.add(messageModel);
            });
        }
        return messageModelList;
    }

    /**
     * 根据查看消息用户id以及查看消息id查询对应的消息
     * @param userid
     * @param msgid
     * @return
     */
    public SysMessageModel getSysMessagedetail(long userid,long msgid){
        SysMessage sysMessage = sysMessageMapper.selectById(msgid);
        // Returns null for an unknown id before any view record is written.
        if(sysMessage == null){
            return null;
        }
        // 记录该用户已查看此消息
        insertSysMessageView(sysMessage,userid);
        SysMessageModel model = new SysMessageModel();
        Util.fatherToChild(sysMessage, model);
        UserModel userModel = userService.getUserBaseInfo(model.getCreator());
        model.setUserModel(userModel);
        return model;
    }

    /**
     * 更新系统消息
     * @param message
     * @return
     */
    public ResultModel updateSysMessage(SysMessage message){
        ResultModel model = new ResultModel();
        // 判空
        if(null == message.getId()){
            model.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            return model;
        }
        sysMessageMapper.updateById(message);
        return model;
    }

    /**
     * 添加消息查看记录
     * @param object 带有getId和getTablename方法的消息对象
     * @param userid
     * @return
     */
    public SysMessageViewer insertSysMessageView(Object object , long userid){
        SysMessageViewer sysMessageViewer = new SysMessageViewer();
        try {
            Class objectClass = object.getClass();
            // Reflection lets any object with public getId and getTablename methods be recorded.
            // The id must be positive (for example 0 or null writes nothing).
            Method getId = objectClass.getMethod("getId");
            Object id = getId.invoke(object);
            if(id != null && Long.parseLong(id.toString()) > 0){
                // 获取Typeentry
                Method getTablename = objectClass.getMethod("getTablename");
                Object tablename = getTablename.invoke(object);
                // The table name maps to a typeentry item value used as linktype.
                // getSysMessageViewByUserid searches on the same key.
                Typeentry tabletypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,tablename.toString());
                sysMessageViewer.setUserid(userid);
                sysMessageViewer.setLinkid(Long.parseLong(id.toString()));
                sysMessageViewer.setLinktype(tabletypeentry.getItemvalue());
                // 已有查看记录则不重复添加
                SysMessageViewer searchViewer = getSysMessageViewByUserid(object,userid);
                if(searchViewer == null){
                    // 重置
                    sysMessageViewer = new SysMessageViewer();
                    sysMessageViewer.setUserid(userid);
                    sysMessageViewer.setLinkid(Long.parseLong(id.toString()));
                    sysMessageViewer.setLinktype(tabletypeentry.getItemvalue());
                    // 表示已经被阅读过
                    sysMessageViewer.setStatus(1);
                    sysMessageViewer.setUpdater(userid);
                    sysMessageViewerMapper.insert(sysMessageViewer);
                }
            }
        } catch (NoSuchMethodException e) {
            // Reflection failures are printed, and the method returns the partly filled or empty
            // viewer instead of throwing.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return sysMessageViewer;
    }

    /**
     * 查询用户对该消息的查看记录
     * @param object 带有getId和getTablename方法的消息对象
     * @param userid
     * @return
     */
    public SysMessageViewer getSysMessageViewByUserid(Object object , long userid){
        // Starts as an empty viewer. When the id is null or not positive, or reflection fails,
        // this empty object is returned rather than a query result.
        SysMessageViewer sysMessageViewer = new SysMessageViewer();
        try {
            Class objectClass = object.getClass();
            // 获取消息ID
            Method getId = objectClass.getMethod("getId");
            Object id = getId.invoke(object);
            if(id != null && Long.parseLong(id.toString()) > 0){
                // 获取Typeentry
                Method getTablename = objectClass.getMethod("getTablename");
                Object tablename = getTablename.invoke(object);
                Typeentry tabletypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,tablename.toString());
                sysMessageViewer.setUserid(userid);
                sysMessageViewer.setStatus(1);
                sysMessageViewer.setLinkid(Long.parseLong(id.toString()));
                sysMessageViewer.setLinktype(tabletypeentry.getItemvalue());
                // The probe sets userid, status 1, linkid and linktype. selectOne replaces it with
                // the matching row, or with null when there is none, which callers read as unread.
                sysMessageViewer = sysMessageViewerMapper.selectOne(sysMessageViewer);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return sysMessageViewer;
    }

    /**
     * 根据messagetype查询messagetypemodel
     * @param mtype
     * @return
     */
    public SysMessageType getSysMessageTypeByMtype(int mtype){
        SysMessageType msgTypeModel = new SysMessageType();
        // The probe carries only mtype as its query condition. The result is null when no type
        // matches, and callers check for that before attaching it.
        msgTypeModel.setMtype(mtype);
        msgTypeModel = sysMessageTypeMapper.selectOne(msgTypeModel);
        return msgTypeModel;
    }

}
