/*
 * Checks that RedisHelper stores, reads and deletes values under the active Spring profile name
 * prepended to the key, by comparing its answers with raw Jedis reads.
 */
package cn.meltetia.ttc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cn.meltetia.ttc.ContextTest;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class RedisHelperTest extends ContextTest {

    @Autowired
    private RedisHelper redisHelper;
    @Autowired
    private JedisPool jedisPool;
    @Value("${spring.profiles.active}")
    private String profile;

    @Test
    public void valuesAreSetReadAndDeletedUnderTheProfilePrefix() {
        // nanoTime keeps the key unused by earlier runs, since Redis data outlives a run.
        String key = "i13:" + System.nanoTime();
        assertNull(redisHelper.get(key));
        redisHelper.set(key, "v1");
        assertEquals("v1", redisHelper.get(key));
        try (Jedis jedis = jedisPool.getResource()) {
            assertEquals("v1", jedis.get(profile + key));
            // The bare key must stay empty, showing the helper writes only under the prefix.
            assertNull(jedis.get(key));
        }
        redisHelper.del(key);
        assertNull(redisHelper.get(key));
        try (Jedis jedis = jedisPool.getResource()) {
            assertFalse(jedis.exists(profile + key));
        }
    }
}
