package cn.meltetia.ttc.common;

import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.service.impl.redis.RedisTypeHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCommands;
import redis.clients.jedis.ShardedJedis;
import redis.clients.util.Pool;

@Component
public class RedisHelper {
	
	private static final Logger log = LoggerFactory.getLogger(RedisHelper.class);
	
	@Autowired
	private ElasticSearchUtil elasticSearchUtil;
	@Autowired
	private RedisTypeHelper redisTypeHelper;
	
	
	/**
	 * 获取缓存的数据，key前面增加namespace
	 * @param key 缓存的key
	 * @return
	 */
	public String get(String key) {
		// Falls back to a new RedisTypeHelper when none has been injected.
		if(redisTypeHelper==null) {
			redisTypeHelper= new RedisTypeHelper();			
		}
		Pool jedispool = redisTypeHelper.getRedisPool();
		// Each call borrows one connection from the pool and hands it back before returning.
		JedisCommands jedis = (JedisCommands) jedispool.getResource();
		try {
			String newKey = getNewKey(key);
			String value = jedis.get(newKey);
			log.info("newkey:{},value:{}",newKey,value);
			return value;
		} catch (RuntimeException e) {
			jedispool.returnBrokenResource(jedis);
			jedis = null;
			throw e;
		} finally {
			if (jedis != null) {
				jedispool.returnResource(jedis);
			}
		}
	}
	
	/**
	 * 设置缓存的数据
	 * @param key 缓存的key
	 * @param value 缓存的value
	 */
	public void set(String key, String value) {
		Pool jedispool = redisTypeHelper.getRedisPool();
		JedisCommands jedis = (JedisCommands) jedispool.getResource();
		try {
			String newKey = getNewKey(key);
			jedis.set(newKey, value);
		} catch (RuntimeException e) {
			jedispool.returnBrokenResource(jedis);
			jedis = null;
			throw e;
		} finally {
			if (jedis != null) {
				jedispool.returnResource(jedis);
			}
		}
	}
	
	
	/**
	 * 删除缓存的数据
	 * @param key 缓存的key
	 */
	public void del(String key) {
		Pool jedispool = redisTypeHelper.getRedisPool();
		String newKey = getNewKey(key);
		// Type "1" means the pool hands out plain Jedis, and any other type is treated as sharded,
		// so the cast must match the configured type.
		if("1".equals(Util.REDIS_TYPE_MAP.get(Constant.REDIS_TYPE))) {			
			Jedis jedis =(Jedis)jedispool.getResource();
			try {
				jedis.del(new String[]{newKey});
			} catch (RuntimeException e) {
				jedispool.returnBrokenResource(jedis);
				jedis = null;
				throw e;
			} finally {
				if (jedis != null) {
					jedispool.returnResource(jedis);
				}
			}
		}else {
			ShardedJedis jedis =(ShardedJedis) jedispool.getResource();
			try {
				jedis.del(newKey);
			} catch (RuntimeException e) {
				jedispool.returnBrokenResource(jedis);
				jedis = null;
				throw e;
			} finally {
				if (jedis != null) {
					jedispool.returnResource(jedis);
				}
			}
		}
		
	}
	
	/**
	 * 获取加上环境前缀后的key
	 * @param key 缓存的key
	 */
	public String getNewKey(String key) {
		// No separator is added: a prefix "dev" and key "user:1" give "devuser:1". get, set and
		// del all build keys here, so they address the same entry.
		return this.elasticSearchUtil.SPRING_ACTIVE()+key;
	}

}
