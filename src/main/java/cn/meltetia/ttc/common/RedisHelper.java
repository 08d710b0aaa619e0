package cn.meltetia.ttc.common;

import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.service.impl.redis.RedisTypeHelper;

import java.util.function.Function;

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
		return withResource(jedis -> {
			String newKey = getNewKey(key);
			String value = ((JedisCommands) jedis).get(newKey);
			log.info("newkey:{},value:{}",newKey,value);
			return value;
		});
	}
	
	/**
	 * 设置缓存的数据
	 * @param key 缓存的key
	 * @param value 缓存的value
	 */
	public void set(String key, String value) {
		withResource(jedis -> {
			String newKey = getNewKey(key);
			return ((JedisCommands) jedis).set(newKey, value);
		});
	}
	
	
	/**
	 * 删除缓存的数据
	 * @param key 缓存的key
	 */
	public void del(String key) {
		String newKey = getNewKey(key);
		// Type "1" means the pool hands out plain Jedis, and any other type is treated as sharded,
		// so the cast must match the configured type.
		if("1".equals(Util.REDIS_TYPE_MAP.get(Constant.REDIS_TYPE))) {			
			withResource(jedis -> ((Jedis) jedis).del(new String[]{newKey}));
		}else {
			withResource(jedis -> ((ShardedJedis) jedis).del(newKey));
		}
		
	}
	
	/**
	 * Borrows one connection from the pool for the command and hands it back before returning;
	 * a connection whose command threw goes back as broken.
	 */
	private <T> T withResource(Function<Object, T> command) {
		Pool jedispool = redisTypeHelper.getRedisPool();
		Object jedis = jedispool.getResource();
		try {
			return command.apply(jedis);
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
	 * 获取加上环境前缀后的key
	 * @param key 缓存的key
	 */
	public String getNewKey(String key) {
		// No separator is added: a prefix "dev" and key "user:1" give "devuser:1". get, set and
		// del all build keys here, so they address the same entry.
		return this.elasticSearchUtil.SPRING_ACTIVE()+key;
	}

}
