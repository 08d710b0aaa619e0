package cn.meltetia.ttc.model.common;

import cn.meltetia.ttc.entity.ConstantCode;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.entity.Typeentry;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Codes and process-wide values shared by the services.
 */
public class Constant {

    /** This machine's snowflake group and number, set at start by MyApplicationInit. */
    public static Integer SNOWFLAKE_GROUPNUM;
    public static Integer SNOWFLAKE_NUM;

    /** Interface status codes: 3350 success, 3351 failure. */
    public static final int INTERFACE_STATUS_CODE_3350 = 3350;
    public static final int INTERFACE_STATUS_CODE_3351 = 3351;

    /** Third-party login types: 2501 WeChat app, 2503 WeChat web, 2504 account and password given during a third-party login. */
    public static final int THIRD_TYPE_ID_2501 = 2501;
    public static final int THIRD_TYPE_ID_2503 = 2503;
    public static final int THIRD_TYPE_ID_2504 = 2504;

    /** Enabled flag. */
    public static final int ENABLE_TYPE_1 = 1;

    /** Organization type 10104 (incubator). */
    public static final int UNITTYPE_10104 = 10104;

    /** Attachment types of activity pictures: 4912 activity, 4913 activity record. */
    public static final int DOC_TYPE_4912 = 4912;
    public static final int DOC_TYPE_4913 = 4913;

    /** IM topic types. */
    public static final int IM_TOPIC_TYPE_6201 = 6201;
    public static final int IM_TOPIC_TYPE_6202 = 6202;
    public static final int IM_TOPIC_TYPE_6203 = 6203;

    /** Activity actions. */
    public static final Integer ACTIVITYACTION_5900 = 5900;
    public static final Integer ACTIVITYACTION_5902 = 5902;
    public static final Integer ACTIVITYACTION_5903 = 5903;
    public static final Integer ACTIVITYACTION_5904 = 5904;
    public static final Integer ACTIVITYACTION_5905 = 5905;

    /** Task states. */
    public static final Integer USERS_TASKTYPE_5300 = 5300;
    public static final Integer USERS_TASKTYPE_5301 = 5301;
    public static final Integer USERS_TASKTYPE_5302 = 5302;
    public static final Integer USERS_TASKTYPE_5303 = 5303;
    public static final Integer USERS_TASKTYPE_5305 = 5305;

    /** Task open type: 5310 public. */
    public static final Integer USERS_TASKSHOW_5310 = 5310;

    /** Task record actions. */
    public static final Integer USERS_TASKACTION_5320 = 5320;
    public static final Integer USERS_TASKACTION_5321 = 5321;
    public static final Integer USERS_TASKACTION_5322 = 5322;
    public static final Integer USERS_TASKACTION_5324 = 5324;
    public static final Integer USERS_TASKACTION_5325 = 5325;

    /** Setup types of the yearly multiple-option rows (year_multipleoptions_setup.setuptype). */
    public static final Integer YEAR_MULTIPLEOPTIONS_SETUP_6601 = 6601;
    public static final Integer YEAR_MULTIPLEOPTIONS_SETUP_6602 = 6602;
    public static final Integer YEAR_MULTIPLEOPTIONS_SETUP_6603 = 6603;
    public static final Integer YEAR_MULTIPLEOPTIONS_SETUP_6604 = 6604;
    public static final Integer YEAR_MULTIPLEOPTIONS_SETUP_6605 = 6605;
    public static final Integer YEAR_MULTIPLEOPTIONS_SETUP_6606 = 6606;
    public static final Integer YEAR_MULTIPLEOPTIONS_SETUP_6607 = 6607;
    public static final Integer YEAR_MULTIPLEOPTIONS_SETUP_6608 = 6608;
    public static final Integer YEAR_MULTIPLEOPTIONS_SETUP_6609 = 6609;
    public static final Integer YEAR_MULTIPLEOPTIONS_SETUP_6612 = 6612;

    /** typeentry.typename of the rows that describe a table and of those that describe a column. */
    public static final String TYPEENTRY_REMARK_TABLECODE = "tablecode";
    public static final String TYPEENTRY_REMARK_COLUMNCODE = "columncode";

    /** Slot flags (productflag, financialflag, taxflag) and field selectors of the Excel entry. */
    public static final String TYPE_ONE = "1";
    public static final String TYPE_SECD = "2";
    public static final String TYPE_THIRD = "3";
    public static final String TYPE_FORTH = "4";
    public static final String TYPE_FIFTH = "5";
    public static final String TYPE_SIXTH = "6";
    /** Flags of the extra financial products A, B and C. */
    public static final String TYPE_A = "A";
    public static final String TYPE_B = "B";
    public static final String TYPE_C = "C";

    /** Home-page menu titles and the notice shown under each. */
    public static final String INDEX_INTERVIEW = "走访";
    public static final String INDEX_INTERVIEW_NOTICE = "走访企业，记录企业信息与需求";
    public static final String INDEX_INPUT = "录入";
    public static final String INDEX_INPUT_NOTICE = "录入企业、成果、人才等资源信息";
    public static final String INDEX_BROKER = "技术经纪人";
    public static final String INDEX_BROKER_NOTICE = "技术经纪人为供需双方提供对接服务";
    public static final String INDEX_TASK = "任务";
    public static final String INDEX_TASK_NOTICE = "发布与接取任务，跟进对接进度";
    public static final String INDEX_ACTIVITY = "活动";
    public static final String INDEX_ACTIVITY_NOTICE = "发布活动，报名参与活动";
    public static final String INDEX_REPORT = "报告";
    public static final String INDEX_REPORT_NOTICE = "查看统计分析报告";

    /** Key of the Redis deployment type in Util.REDIS_TYPE_MAP. */
    public static final String REDIS_TYPE = "redis_type";

    /** Cached WeChat access token and the time it expires. */
    public static String accessToken;
    public static Date tokenDate;

    /** Dictionary caches. */
    public static Map<String, List<Typeentry>> typenametcnameMap = new HashMap<>();
    public static Map<String, Typeentry> parentidtcnameMap = new HashMap<>();
    public static Map<Integer, Typeentry> itemvalueMap = new HashMap<>();
    public static Map<String, ConstantCode> constantCodeMap = new HashMap<>();
    public static Map<String, List<Rescloudauthority>> rescloudauthorityMap = new HashMap<>();
}
