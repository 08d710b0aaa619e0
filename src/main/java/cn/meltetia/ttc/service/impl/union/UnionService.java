/*
 * Serves organization lookups. unionList returns every technical union row, because the wrapper
 * carries no conditions. unionOtherOrgList returns the organizations the mapper finds for a given
 * organization name, keeping only those that have a name.
 */
package cn.meltetia.ttc.service.impl.union;

import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.TechnicalUnionMapper;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.TechnicalUnion;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UnionService {

	@Autowired
	private TechnicalUnionMapper technicalUnionMapper;
	
	@Autowired
	private OrganizationInfoMapper organizationInfoMapper;
	
	public List<TechnicalUnion> unionList(){
		List<TechnicalUnion> technicalUnionList = technicalUnionMapper.selectList(new EntityWrapper<TechnicalUnion>());
    	return technicalUnionList;
	}
	
	public List<OrganizationInfo> unionOtherOrgList(String orgname){
		List<OrganizationInfo> infoList = organizationInfoMapper.getViceOrgByOrgname(orgname);

        // Entries whose name is null or empty are dropped, and the rest keep their order.
        List<OrganizationInfo> list = infoList.stream().filter(l -> StringUtils.isNotEmpty(l.getName())).collect(Collectors.toList());

        return list;
	}
}
