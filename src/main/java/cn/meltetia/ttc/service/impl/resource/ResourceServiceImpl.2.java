package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryQueryMapper;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.ResourcelibraryQuery;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.ResourcePageModel;
import cn.meltetia.ttc.service.IResourceService;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImpl implements IResourceService {
	private static final Logger log = LoggerFactory.getLogger(ResourceServiceImpl.class);
	@Autowired
	private NodeClassificationLkMapper nodeClassificationLkMapper;
	@Autowired
	private ConinfoClassificationMapper coninfoClassificationMapper;
	@Autowired
	private SysUsersInfoServiceImpl sysUsersInfoService;
	@Autowired
	private ResourcelibraryQueryMapper resourcelibraryQueryMapper;

	public  List<? extends Object> splitContentForList( String content, String key) {
		
		//如果有工业
		int showValue = 0;
		List<Integer> showAddressList = new ArrayList<Integer>();
		if(StringUtils.isNotBlank(content) && content.contains(key)) {
			showValue = StringUtils.countMatches(content, key);
			int showAddress = 0;
			for(int i = 0;i<showValue;i++) {
				// Searching resumes one past the previous start, so overlapping matches are
				// recorded too; the count from countMatches limits how many starts are taken.
				int index = content.indexOf(key, showAddress);
				showAddress = index + 1;
				if(index == -1) {
					break;
				}else {
					showAddressList.add(index);
				}
			}
		}
		List<String> splitList = new ArrayList<String>();
		
		// The loop runs only when at least two start positions were found.
		for(int i = 0;i<showAddressList.size()-1;i++) {
			if(showAddressList.size() == 1 && showAddressList.get(i) == 0) {
				splitList.add(Util.CONTENT_INDUSTRY_FLAG+key);
				splitList.add(content.substring(key.length(), content.length()));
			}else if(showAddressList.size() == 1 && showAddressList.get(i)+key.length() == content.length()) {
				splitList.add(content.substring(0, content.length()-key.length()));
				splitList.add(Util.CONTENT_INDUSTRY_FLAG+key);
			}else if(showAddressList.size() == 1) {
				splitList.add(content.substring(0, showAddressList.get(i)));
				splitList.add(Util.CONTENT_INDUSTRY_FLAG+key);
				splitList.add(content.substring(showAddressList.get(i)+key.length()+1, content.length()));
			}else{
				for(int j = i+1;j<showAddressList.size();j++) {
					// Labelled segments carry the Util.CONTENT_INDUSTRY_FLAG prefix in front of
					// the key.
					splitList.add(content.substring(showAddressList.get(i)+key.length()+1, showAddressList.get(i+1)));
					splitList.add(Util.CONTENT_INDUSTRY_FLAG+key);
				}
			}
		}
		
		return splitList;
	}
	//递归，拆分
	public void recursiveSplitContent(List<String> splitLabelList,String content,String labelName) {
		for(int i = 0;i<content.length();i++) {
			if(labelName.charAt(0) == content.charAt(i)) {
				int charIndex = 1;
				for(int j = i+1;j<content.length() && labelName.charAt(charIndex++) == content.charAt(j);j++) {
					if(charIndex >= labelName.length()) {
						if(i == 0) { //刚好是头
							if(Util.DO_RECURSIVE_METHOD)
								splitLabelList.add(Util.CONTENT_INDUSTRY_FLAG+content.substring(0, labelName.length()));
							//不刚好是结尾
							if(labelName.length()!=content.length()) {
								// Splits the rest after a label at the head; break stops this
								// level's scan because the recursive call handles the remainder.
								recursiveSplitContent(splitLabelList,content.substring(i+labelName.length(),content.length()),labelName);
								break;
							}
							
						}else {
							if(Util.DO_RECURSIVE_METHOD) {
								splitLabelList.add(content.substring(0, i));
								splitLabelList.add(Util.CONTENT_INDUSTRY_FLAG+content.substring(i, i+labelName.length()));
							}
							//不刚好是结尾
							if((i+labelName.length())<content.length()) {
								// Splits the rest after a label found inside the text; the text
								// before it has already been added.
								recursiveSplitContent(splitLabelList,content.substring(i+labelName.length(),content.length()),labelName);
								break;
							}
						}
					}
				}
			}
		}
		if(!content.contains(labelName) && Util.DO_RECURSIVE_METHOD) {
			splitLabelList.add(content);
			// Items are added only while Util.DO_RECURSIVE_METHOD is true, and this tail add
			// clears the static flag, so the caller has to set it true again before each top-level
			// split.
			Util.DO_RECURSIVE_METHOD = false;
		}
	}
 
	/**
	 * 按资源、用户、节点、页码和类型组成的键查询已缓存的查询结果
	 */
	private ResourcelibraryQuery getResourcelibraryQuery(long resourceid,
			long userid,
			String node,
			Integer pagecode,
			Integer innertype){
		 ResourcelibraryQuery rq = new ResourcelibraryQuery();
		 // resourceid and userid are both long, so they are added as numbers before the string
		 // concatenation starts: 12, 3, "n1", 2, 5 gives "15n125", the same key as 10, 5, "n1", 2,
		 // 5. A null pagecode or innertype appears as "null".
		 rq.setKey((resourceid+userid+node+pagecode+innertype));
		 rq = resourcelibraryQueryMapper.selectOne(rq);
		 if(rq == null) {
			 return null;
		 } 
		 return rq;
	 }
	
	private void saveResourcelibraryQuery(ResourcelibraryQuery rq,InfoPageModel infoPageModel) {
		// A record with an id is updated in place; otherwise it is inserted, with lasttime in
		// epoch milliseconds.
		if(null != rq && null != rq.getId()) {
			rq.setLasttime(System.currentTimeMillis());
			rq.setValue(Util.toJson(infoPageModel));
			resourcelibraryQueryMapper.updateById(rq);
		}else {
			rq.setLasttime(System.currentTimeMillis());
			rq.setValue(Util.toJson(infoPageModel));
			resourcelibraryQueryMapper.insert(rq);
		}
		
	}
	
	/**
	 * 根据节点获取产业分类列表
	 *
	 */
	public List<ConinfoClassification> getConClaidByNode(String node, String keyword, long userid) {
		log.info("node:{},keyword:{},userid:{}",node, keyword, userid);
		List<ConinfoClassification> list = new ArrayList<ConinfoClassification>();
		NodeClassificationLk nodeClassificationLk = new NodeClassificationLk();
		nodeClassificationLk.setNode(node);
		// Only active node links are considered.
		nodeClassificationLk.setIsactive(1);
		nodeClassificationLk = nodeClassificationLkMapper.selectOne(nodeClassificationLk);
		
		// A missing link, or a claid of null or 0, leaves the list empty. keyword must be non-null
		// only when a claid is present, and it is trimmed and wrapped in % for a contains match.
		if(nodeClassificationLk != null && nodeClassificationLk.getClaid() != null && nodeClassificationLk.getClaid() != 0) {
			list = coninfoClassificationMapper.getClaidList(nodeClassificationLk.getClaid(), "%"+keyword.trim()+"%");
		}
		
		boolean manager = sysUsersInfoService.judgeUserNodeManager(userid, node, 0);
		if(manager) {
			// by5 is set to "true" on every returned item when the user manages the node.
			for (ConinfoClassification classification : list) {
				classification.setBy5("true");
			}
		}
		return list;
	}

	@Override
	public NodeClassificationLk getClaidByNode(String node) {
		NodeClassificationLk nodeClassificationLk = new NodeClassificationLk();
		nodeClassificationLk.setNode(node);
		nodeClassificationLk.setIsactive(1);
		nodeClassificationLk = nodeClassificationLkMapper.selectOne(nodeClassificationLk);
		return nodeClassificationLk;
	}


	/**
	 * 
	 * 资源库，获取当前节点 响应的个行业静态库 信息（行业资源）
	 * 
	 */
	@Override
	public InfoPageModel getAllResourceDetail(InfoPageModel pageModel,
			ResourcePageModel resourcePageModel,
			Map<Integer,List<AuthoritySetupModel>> typecodemap, 
			long userid, String node,Integer pagecode, 
			Integer innertype, 
			boolean isUseThreadFlag, Long... oid) {
		
		/*
		 * 资源库获取静态库信息
		 */
		if(resourcePageModel.getRestype()==6) {
			System.err.println("企业库***");
			getOrgResource(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
			
		} 
		
		if(resourcePageModel.getRestype()==7) {
			getUniversityResource(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		
		if(resourcePageModel.getRestype()==8) {
			getTalentResource(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		if(resourcePageModel.getRestype()==35) {
			getUserTaskInfoResource(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		
		if(resourcePageModel.getRestype()==43) {
			getWuJingTechnicalInfo(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		// Types 39 and 40 use the same loader. Any other restype leaves pageModel as passed in.
		if(resourcePageModel.getRestype()==39) {
			getFinancialProduct(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		if(resourcePageModel.getRestype()==40) {
			getFinancialProduct(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		
		// typecodemap is attached for every restype, matched or not.
		pageModel.setTypecodemap(typecodemap);
		return pageModel;
	}
	
}
