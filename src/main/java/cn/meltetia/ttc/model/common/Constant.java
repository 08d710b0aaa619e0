package cn.meltetia.ttc.model.common;

/**
 * Codes and process-wide values shared by the services.
 */
public class Constant {

    /** This machine's snowflake group and number, set at start by MyApplicationInit. */
    public static Integer SNOWFLAKE_GROUPNUM;
    public static Integer SNOWFLAKE_NUM;
}
