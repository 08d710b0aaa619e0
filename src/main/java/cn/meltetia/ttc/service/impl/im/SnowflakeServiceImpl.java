package cn.meltetia.ttc.service.impl.im;

import cn.meltetia.ttc.dao.SnowflakeMapper;
import cn.meltetia.ttc.entity.Snowflake;

import com.alibaba.fastjson.JSON;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SnowflakeServiceImpl {
	private static final Logger log = LoggerFactory.getLogger(SnowflakeServiceImpl.class);

	@Autowired
	private SnowflakeMapper snowflakeMapper;
	/**
	 * Returns the existing row for this address, or inserts a new one numbered after the row
	 * returned by getlastSnowflake. That read locks the rows until the insert commits, so two
	 * hosts starting together do not take the same numbers.
	 */
	@Transactional
	public Snowflake getSnowflakeModel(String ipaddress) { 
			Snowflake model = new Snowflake();
			model.setIpaddress(ipaddress);
			model=(Snowflake)snowflakeMapper.selectOne(model);
			if(model==null) {
					model = new Snowflake();
					Snowflake lastModel =snowflakeMapper.getlastSnowflake();
					log.info("lastModel:{}",JSON.toJSONString(lastModel));
					// The first host ever registered gets group 0, num 0.
					if(lastModel==null) {
						log.info("-----------1--------------");
						model.setGroupnum(0);
						model.setNum(0);
						model.setIpaddress(ipaddress);
						model.setIsactive(1);
						model.setMac("");
						snowflakeMapper.insert(model);
					}
					else {
						log.info("-----------2--------------");
						// num runs from 0 to 31 within a group. For example, last (3,7) becomes
						// (3,8), and last (3,31) becomes (4,0).
						if(lastModel.getNum()<31) {
							log.info("-----------3--------------");

							model.setGroupnum(lastModel.getGroupnum());
							model.setNum(lastModel.getNum()+1);
							model.setIpaddress(ipaddress);
							model.setIsactive(1);
							model.setMac("");
							snowflakeMapper.insert(model);
						}
						else {
							log.info("-----------4--------------");
							model.setGroupnum(lastModel.getGroupnum()+1);
							model.setNum(0);
							model.setIpaddress(ipaddress);
							model.setIsactive(1);
							model.setMac("");
							snowflakeMapper.insert(model);
						}
					}
			}
			return model;
	}
	
}
