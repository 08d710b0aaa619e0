/*
 * Checks how getSnowflakeModel hands out numbers to host addresses, where a number is read as
 * groupnum * 32 + num, so each group holds num 0 to 31. A new address must get the number one
 * above the previous one, and a known address must get its stored row back. A group filled at num
 * 31 must roll over to the next group at num 0. Hosts registering at the same time must still get
 * distinct numbers. Rows come from random UUID addresses, so tests do not clash on addresses.
 */
package cn.meltetia.ttc.service.impl.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.SnowflakeMapper;
import cn.meltetia.ttc.entity.Snowflake;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class SnowflakeServiceImplTest extends ContextTest {

    @Autowired
    private SnowflakeServiceImpl snowflakeService;
    @Autowired
    private SnowflakeMapper snowflakeMapper;

    @Test
    public void newAddressesTakeTheNextNumbersAndAKnownAddressKeepsItsRow() {
        Snowflake first = snowflakeService.getSnowflakeModel(UUID.randomUUID().toString());
        Snowflake second = snowflakeService.getSnowflakeModel(UUID.randomUUID().toString());
        // Both rows are folded into one number, for example group 2 num 5 gives 2 * 32 + 5 = 69.
        assertNotEquals(first.getGroupnum() * 32 + first.getNum(), second.getGroupnum() * 32 + second.getNum());
        // The second address must get exactly the next number, so 69 is followed by 70, and group
        // 2 num 31 (95) is followed by group 3 num 0 (96).
        assertEquals(first.getGroupnum() * 32 + first.getNum() + 1, second.getGroupnum() * 32 + second.getNum());

        // Asking again with the first address must reuse its row, not take a new number.
        Snowflake again = snowflakeService.getSnowflakeModel(first.getIpaddress());
        assertEquals(first.getId(), again.getId());
        assertEquals(first.getNum(), again.getNum());
    }

    @Test
    public void aFullGroupStartsTheNextGroupAtZero() {
        // Plants a row above whatever group is highest now, so the next allocation must start from
        // this planted full group.
        Snowflake last = snowflakeMapper.getlastSnowflake();
        // With an empty table the planted group is 0; if the last row is in group 4, group 5 is
        // planted and the new address must land in group 6 at num 0.
        int group = last == null ? 0 : last.getGroupnum() + 1;
        snowflakeMapper.insert(new Snowflake().setIpaddress(UUID.randomUUID().toString()).setGroupnum(group).setNum(31));

        Snowflake next = snowflakeService.getSnowflakeModel(UUID.randomUUID().toString());
        assertEquals(Integer.valueOf(group + 1), next.getGroupnum());
        assertEquals(Integer.valueOf(0), next.getNum());
    }

    @Test
    public void hostsRegisteringAtTheSameTimeTakeDifferentNumbers() throws Exception {
        // Eight calls on four threads make several registrations overlap; these threads do not
        // share the test method's thread-bound transaction.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Snowflake>> hosts = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            hosts.add(pool.submit(() -> snowflakeService.getSnowflakeModel(UUID.randomUUID().toString())));
        }
        Set<Integer> numbers = new HashSet<>();
        for (Future<Snowflake> host : hosts) {
            // Future.get blocks until that call ends and rethrows its failure wrapped in
            // ExecutionException, which fails the test.
            numbers.add(host.get().getGroupnum() * 32 + host.get().getNum());
        }
        pool.shutdown();
        // Eight distinct folded numbers mean no two concurrent hosts were given the same group and
        // num.
        assertEquals(8, numbers.size());
    }
}
