/*
 * Reassigns organization ids on resource records from signup data. For each signup, every
 * Resourcelibrary row whose title equals the signup's principal gets an oid derived from the
 * signup's university id. Each such row is then saved with all of its columns.
 */
package cn.meltetia.ttc.service.impl;

import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SignupMapper;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.Signup;
import cn.meltetia.ttc.service.mybaits.ISignupService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SignupServiceImpl extends ServiceImpl<SignupMapper, Signup> implements ISignupService {

	@Autowired
	private SignupMapper signupMapper;
	
	@Autowired
	private ResourcelibraryMapper resourcelibraryMapper;
	
	@Override
	public void signdeal() {
		// An empty wrapper loads every signup row, so the whole table is processed in one pass.
		List<Signup> lists = signupMapper.selectList(new EntityWrapper<Signup>());
		for(Signup s:lists){
			// The probe entity's non-null title becomes the condition, so every resource with that
			// exact title is updated, and a principal that matches no title updates nothing.
			List<Resourcelibrary> list = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>(new Resourcelibrary().setTitle(s.getPrincipal())));
			for(Resourcelibrary r:list){
				// University ids up to 12 are offset by 658 and larger ids by 657. For example, 5
				// becomes 663 and 20 becomes 677.
				if(s.getUniversityid()<=12){
					r.setOid((long)(s.getUniversityid()+658));
				}else{
					r.setOid((long)(s.getUniversityid()+657));
				}
				// Writes every column of the loaded row back, not only oid.
				resourcelibraryMapper.updateAllColumnById(r);
			}
		}
	}

}
