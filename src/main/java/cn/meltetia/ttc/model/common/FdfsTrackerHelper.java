package cn.meltetia.ttc.model.common;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * The FastDFS tracker address, from fdfs.tracker.host and fdfs.tracker.port. Some callers build it
 * with new, so the values live in statics; the bean is a BeanFactoryPostProcessor so that Spring
 * creates it, and stores the settings, before any ordinary bean's constructor runs.
 */
@Component
public class FdfsTrackerHelper implements BeanFactoryPostProcessor, EnvironmentAware {

    private static final String DEFAULT_HOST = "127.0.0.1";
    private static final String DEFAULT_PORT = "22122";

    private static String trackerHost = DEFAULT_HOST;
    private static String trackerPort = DEFAULT_PORT;

    @Override
    public void setEnvironment(Environment environment) {
        trackerHost = environment.getProperty("fdfs.tracker.host", DEFAULT_HOST);
        trackerPort = environment.getProperty("fdfs.tracker.port", DEFAULT_PORT);
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
    }

    public String getTrackerHost() {
        return trackerHost;
    }

    public String getTrackerPort() {
        return trackerPort;
    }
}
