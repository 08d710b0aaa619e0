/*
 * Creates the two Jedis pools that RedisTypeHelper injects, a plain pool and a sharded one, both
 * pointed at the same redis.host and redis.port with default pool settings.
 */
package cn.meltetia.ttc.config;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisShardInfo;
import redis.clients.jedis.ShardedJedisPool;

/**
 * The two pools that RedisTypeHelper injects, both on redis.host and redis.port.
 */
@Configuration
public class RedisConfig {

    /**
     * Spring injects these before either bean method runs, so both pools see the same address. An
     * unresolved placeholder stops startup.
     */
    @Value("${redis.host}")
    private String host;
    @Value("${redis.port}")
    private int port;

    /**
     * Spring calls close when the context shuts down, which releases the pool's connections.
     */
    @Bean(destroyMethod = "close")
    public JedisPool jedisPool() {
        return new JedisPool(new JedisPoolConfig(), host, port);
    }

    @Bean(destroyMethod = "close")
    public ShardedJedisPool shardedJedisPool() {
        // The shard list has one entry, so every key the sharded pool hashes lands on the same
        // server as the plain pool.
        return new ShardedJedisPool(new JedisPoolConfig(), Collections.singletonList(new JedisShardInfo(host, port)));
    }
}
