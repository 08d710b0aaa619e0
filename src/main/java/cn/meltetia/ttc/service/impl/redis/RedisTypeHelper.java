/*
 * Chooses the Jedis connection pool that callers get. When the configured Redis type value is "1",
 * it returns the single-node JedisPool, building one from the redis.host and redis.port properties
 * if none was injected. Any other value returns the sharded pool.
 */
package cn.meltetia.ttc.service.impl.redis;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.model.common.Constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Repository;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.ShardedJedisPool;
import redis.clients.util.Pool;

/**
 * 获取redis类型的操作帮助类
 */

@Repository
@Component
public class RedisTypeHelper {
    private static final Logger log = LoggerFactory.getLogger(RedisTypeHelper.class);
    @Autowired
    private JedisPool jedisPool;

    @Autowired
    private ShardedJedisPool shardedJedisPool;


    /**
     * Held as Object and turned into strings only when a pool has to be built.
     */
    @Value("${redis.host}")
    private Object host;
    @Value("${redis.port}")
    private Object port;

    public Pool getRedisPool() {
        log.info("--------------------------------------获取连接池------------------------------------------");
        if ("1".equals(Util.REDIS_TYPE_MAP.get(Constant.REDIS_TYPE))) {
            log.info("-----单机-----");
            // The new pool is stored in the field, so later calls reuse it. The port must parse as
            // an integer, or Integer.valueOf throws NumberFormatException.
            if (jedisPool == null) {
                String host1 = String.valueOf(host);
                Integer port1 = Integer.valueOf(String.valueOf(port));
                log.info("null redis host:{},port:{}", host1, port1);
                jedisPool = new JedisPool(host1, port1);
            }
            log.info("redis host:{},port:{}", host, port);
            return jedisPool;
        } else {
            log.info("-----集群-----");
            return shardedJedisPool;
        }
    }
}
