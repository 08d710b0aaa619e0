package cn.meltetia.ttc.common;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Static helpers shared by the services.
 */
public class Util {

    /**
     * The address of this machine, the key of its snowflake row.
     */
    public static String getAddress() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostAddress();
    }
}
