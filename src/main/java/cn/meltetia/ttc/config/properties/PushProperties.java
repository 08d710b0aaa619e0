package cn.meltetia.ttc.config.properties;

import java.io.File;

import lombok.Data;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The "push.*" settings: upload/export folders (push.dir.excl, push.dir.export) and the base URL of
 * stored files (push.url.base). Paths are joined by plain concatenation, so folders end with "/".
 */
@Data
@Component
@ConfigurationProperties(prefix = "push")
public class PushProperties implements InitializingBean {

    private Dir dir = new Dir();

    private Url url = new Url();

    /**
     * Creates the two folders once the settings are bound, so that uploads and exports can be
     * written on a fresh machine.
     */
    @Override
    public void afterPropertiesSet() {
        if (dir.getExcl() != null) {
            new File(dir.getExcl()).mkdirs();
        }
        if (dir.getExport() != null) {
            new File(dir.getExport()).mkdirs();
        }
    }

    @Data
    public static class Dir {
        /** Folder for uploaded Excel files and generated exports. */
        private String excl;
        /** Folder holding the download templates. */
        private String export;
    }

    @Data
    public static class Url {
        /** Prefix put before stored file paths to make them fetchable URLs. */
        private String base;
    }
}
