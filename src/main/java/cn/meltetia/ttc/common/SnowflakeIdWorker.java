package cn.meltetia.ttc.common;

/**
 * Snowflake id generator: 41 bits of milliseconds since 2018-01-01, 5 bits group, 5 bits machine,
 * 12 bits sequence. The clock state is shared by all instances in the JVM, so workers created one
 * after another still hand out unique, increasing ids.
 */
public class SnowflakeIdWorker {

    /** 2018-01-01T00:00:00Z. */
    private static final long EPOCH = 1514764800000L;

    private static final long GROUP_BITS = 5L;
    private static final long MACHINE_BITS = 5L;
    private static final long SEQUENCE_BITS = 12L;

    private static final long MAX_GROUP = ~(-1L << GROUP_BITS);
    private static final long MAX_MACHINE = ~(-1L << MACHINE_BITS);
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    private static final long MACHINE_SHIFT = SEQUENCE_BITS;
    private static final long GROUP_SHIFT = SEQUENCE_BITS + MACHINE_BITS;
    private static final long TIMESTAMP_SHIFT = SEQUENCE_BITS + MACHINE_BITS + GROUP_BITS;

    private static final Object LOCK = new Object();
    private static long lastTimestamp = -1L;
    private static long sequence = 0L;

    private final long groupnum;
    private final long num;

    /**
     * @param groupnum group (data centre) number, 0..31
     * @param num      machine number within the group, 0..31
     */
    public SnowflakeIdWorker(int groupnum, int num) {
        if (groupnum < 0 || groupnum > MAX_GROUP) {
            throw new IllegalArgumentException("groupnum must be between 0 and " + MAX_GROUP);
        }
        if (num < 0 || num > MAX_MACHINE) {
            throw new IllegalArgumentException("num must be between 0 and " + MAX_MACHINE);
        }
        this.groupnum = groupnum;
        this.num = num;
    }

    public long nextId() {
        synchronized (LOCK) {
            long timestamp = System.currentTimeMillis();
            // A clock that went back keeps counting on the last millisecond.
            if (timestamp < lastTimestamp) {
                timestamp = lastTimestamp;
            }
            if (timestamp == lastTimestamp) {
                sequence = (sequence + 1) & SEQUENCE_MASK;
                if (sequence == 0) {
                    timestamp = waitNextMillis(lastTimestamp);
                }
            } else {
                sequence = 0L;
            }
            lastTimestamp = timestamp;
            return ((timestamp - EPOCH) << TIMESTAMP_SHIFT)
                    | (groupnum << GROUP_SHIFT)
                    | (num << MACHINE_SHIFT)
                    | sequence;
        }
    }

    private static long waitNextMillis(long last) {
        long timestamp = System.currentTimeMillis();
        while (timestamp <= last) {
            timestamp = System.currentTimeMillis();
        }
        return timestamp;
    }
}
