/*
 * Adjusts counters on classifications and looks up resource-to-classification relations, through
 * two MyBatis-Plus mappers injected by Spring. The counter update reads a classification by id,
 * adds a delta to the counter named by a field string, writes the row back, then repeats the same
 * step for each ancestor.
 */
package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.Resourceclassrelation;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassificationServiceImpl {
	
	@Autowired
	private ConinfoClassificationMapper coninfoClassificationMapper;
	@Autowired
	private ResourceclassrelationMapper resourceclassrelationMapper;
	
	/**
	 * A negative number decrements the counter. An unknown field name changes no counter, but the
	 * row is still written back and the parent is still visited.
	 */
	public void upsertClassClick(long claid,int number,String fieldname) {
		try {
			ConinfoClassification coninfoClassification=coninfoClassificationMapper.selectById(claid);
			if(coninfoClassification!=null) {
				if(fieldname.equals("visitcount")) {
					coninfoClassification.setVisitcount(coninfoClassification.getVisitcount() + number);
				}else if(fieldname.equals("commcount")) {
					coninfoClassification.setCommcount(coninfoClassification.getCommcount() + number);
				}else if(fieldname.equals("favourcount")) {
					coninfoClassification.setFavourcount(coninfoClassification.getFavourcount() + number);
				}else if(fieldname.equals("focuscount")) {
					coninfoClassification.setFocuscount(coninfoClassification.getFocuscount() + number);
				}else if(fieldname.equals("infocount")) {
					coninfoClassification.setInfocount(coninfoClassification.getInfocount() + number);
				}
				coninfoClassificationMapper.updateById(coninfoClassification);
				// propagate the same count change up to the parent classification
				if(coninfoClassification.getParentid()!=0) {
					// The walk ends at a parent id of 0 or at a missing row; for example, a row 7
					// whose parent is 3, whose parent is 0, updates 7 and then 3.
					this.upsertClassClick(coninfoClassification.getParentid(), number, fieldname);
				}
			}
		}catch(Exception e) {
			// Failures, such as a null fieldname, are printed and swallowed, so callers get no
			// signal.
			e.printStackTrace();
		}
		
		
	}
	
	public List<Resourceclassrelation> getConinfoClassificationByResidAndType(long resid,int type){
		// Both conditions must match, since the wrapper combines them with AND.
		List<Resourceclassrelation> list = resourceclassrelationMapper.selectList(new EntityWrapper<Resourceclassrelation>().eq("resid", resid).eq("restype", type));
		return list;
		
	}

	
	

}
