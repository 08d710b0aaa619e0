/*
 * Runs once after the Spring application starts, first fixing this node's snowflake group and
 * machine numbers, then loading the dictionary caches into static fields of Constant. setMachineID
 * leaves any preset pair alone; otherwise it looks up a Snowflake record by this host's address
 * through SnowflakeServiceImpl and copies its group number and machine number into Constant.
 * loadCache reads the typeentry, constant_code and rescloudauthority tables through their mappers
 * and builds every map locally before assigning it. cacheAuthority is the static helper that files
 * one authority row under its key, so other code can add rows to a map of the same shape.
 */
package cn.meltetia.ttc.common;

import cn.meltetia.ttc.dao.ConstantCodeMapper;
import cn.meltetia.ttc.dao.RescloudauthorityMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.ConstantCode;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.entity.Snowflake;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.service.impl.im.SnowflakeServiceImpl;

import com.alibaba.fastjson.JSON;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

/**
 * 项目启动完成后自动执行,获取雪花算法机器参数
 *
 */
@Component
public class MyApplicationInit implements ApplicationRunner {

	private static final Logger log = LoggerFactory.getLogger(MyApplicationInit.class);

	/**
	 * Supplies the Snowflake record that matches this host's address; setMachineID uses only its
	 * group number and machine number.
	 */
	@Autowired
	private SnowflakeServiceImpl snowflakeServiceImpl;
	@Autowired
	private TypeentryMapper typeentryMapper;
	@Autowired
	private ConstantCodeMapper constantCodeMapper;
	@Autowired
	private RescloudauthorityMapper rescloudauthorityMapper;
    /**
     * 初始化数据
     */
	@Override
    public void run(ApplicationArguments args) throws Exception {
		// 设置本机雪花算法机器号
		setMachineID();
		// 加载字典缓存
		loadCache();
    }

    /**
     * Fills the dictionary caches in Constant that the services read: typeentry by typename+tcname,
     * by parentid+tcname and by itemvalue; constant_code by code; rescloudauthority by
     * resid+restype+rescode. Each call replaces the caches with the rows now in the tables.
     */
    public void loadCache() {
		// Keys join the two fields as plain strings with no separator, so typename "A" with tcname
		// "B" is filed under "AB"; each key holds every matching row in table order.
		Map<String, List<Typeentry>> typenametcname = new HashMap<>();
		// Unlike the list map above, this one keeps one row per key, and a later row with the same
		// parentid+tcname replaces an earlier one.
		Map<String, Typeentry> parentidtcname = new HashMap<>();
		Map<Integer, Typeentry> itemvalue = new HashMap<>();
		for (Typeentry t : typeentryMapper.selectList(null)) {
			typenametcname.computeIfAbsent(t.getTypename() + t.getTcname(), k -> new ArrayList<>()).add(t);
			parentidtcname.put(t.getParentid() + t.getTcname(), t);
			// Rows without an itemvalue are left out of this map, and a repeated itemvalue keeps
			// the last row read.
			if (t.getItemvalue() != null) {
				itemvalue.put(t.getItemvalue(), t);
			}
		}
		Map<String, ConstantCode> constantCode = new HashMap<>();
		for (ConstantCode c : constantCodeMapper.selectList(null)) {
			constantCode.put(c.getCode(), c);
		}
		Map<String, List<Rescloudauthority>> rescloudauthority = new HashMap<>();
		for (Rescloudauthority r : rescloudauthorityMapper.selectList(null)) {
			cacheAuthority(rescloudauthority, r);
		}
		// The static fields are assigned only after all maps are fully built, so readers see
		// either the old maps or the complete new ones, never a half-filled map.
		Constant.typenametcnameMap = typenametcname;
		Constant.parentidtcnameMap = parentidtcname;
		Constant.itemvalueMap = itemvalue;
		Constant.constantCodeMap = constantCode;
		Constant.rescloudauthorityMap = rescloudauthority;
		// The typeentry figure is the size of the itemvalue map, so it counts distinct non-null
		// itemvalues rather than every row read.
		log.info("cache loaded: {} typeentry, {} constant_code", itemvalue.size(), constantCode.size());
    }
    
    /**
     * Adds a rescloudauthority row to a rescloudauthority cache under its resid+restype+rescode key.
     */
    public static synchronized void cacheAuthority(Map<String, List<Rescloudauthority>> cache, Rescloudauthority r) {
		// The empty strings force string concatenation whatever the field types are, so numeric
		// ids are joined as text, for example resid 5, restype 2, rescode "x" give "52x".
		cache.computeIfAbsent(r.getResid() + "" + r.getRestype() + "" + r.getRescode(), k -> new ArrayList<>()).add(r);
    }

    /**
     * 设置本机机器编号
     */
    private void setMachineID() throws UnknownHostException {
    	
    	log.info("---------------有没有ip--------------------");
    	log.info("SNOWFLAKE_GROUPNUM:{},SNOWFLAKE_NUM:{}",Constant.SNOWFLAKE_GROUPNUM,Constant.SNOWFLAKE_NUM);
    	
    	// Either value being unset triggers the lookup, and both are then overwritten together
    	// from the same record.
    	if(Constant.SNOWFLAKE_GROUPNUM==null || Constant.SNOWFLAKE_NUM==null) {
    		
    		log.info("------------hhhh----------");
    		String ipaddress = Util.getAddress();
    		if(StringUtils.isEmpty(ipaddress) || null==ipaddress) {
	    		log.info("ipaddress is null...");
	    	}
    		log.info("ip:{}",ipaddress);
	    	Snowflake model = snowflakeServiceImpl.getSnowflakeModel(ipaddress);
	    	if (model!=null) {
				log.info("model is not null");
			}
	    	log.info("model:{}",JSON.toJSONString(model));
	    	// Group number and machine number both come from the one record found for this host's
	    	// address.
	    	Constant.SNOWFLAKE_GROUPNUM = model.getGroupnum();
	    	Constant.SNOWFLAKE_NUM=model.getNum();
    	}
    	
    }
	

}
