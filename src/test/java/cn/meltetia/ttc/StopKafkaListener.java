package cn.meltetia.ttc;

import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Stops the embedded Kafka broker once all tests have run, before the JVM's exit hooks delete its
 * folders under it (a broker that outlives them halts the JVM with a failing status).
 */
public class StopKafkaListener extends RunListener {

    @Override
    public void testRunFinished(Result result) {
        ContextTest.KAFKA.after();
    }
}
