/*
 * Holds one access-log entry: who accessed what, from where and when, as thirteen fields that may
 * each be null. Records are made through the nested builder, because the all-fields constructor is
 * package-private. The builder keeps its own copies of the same fields and passes them all to that
 * constructor in a single call. Once built, every field can still be read or replaced through the
 * getters and setters, so a record stays mutable and is not tied to its builder.
 */
package cn.meltetia.ttc.model.LogRecord;

import java.util.Date;

public class LogRecord {
    /**
     * This is a boxed Boolean with three states: true, false, or null when it was never set.
     * Callers that unbox it must handle null.
     */
    private Boolean isHighestAuth;//是否最高权限访问
    private String accessContent;//访问内容
    private String operateType;//操作类型
    private String moduleType;//功能模块
    /**
     * This is a boxed Long, so it stays null when the builder never set it.
     */
    private Long userId; // 用户id
    private String userName; // 用户姓名
    private String userComefrom; //用户来源
    private String targetId;//目标id
    private String tarComefrom;//目标来源
    private String accessFrom; //访问来源
    private String accessIp;//访问ip
    private String accessMac;//访问mac
    /**
     * The Date is stored as the given reference, so a caller that later changes that same Date
     * object also changes this record's time.
     */
    private Date accessTime;//访问时间

    /**
     * This constructor is package-private, so code outside the package creates records only
     * through builder(). The argument order must match the call in build(). Most parameters are
     * Strings, so swapping two of them would still compile and would silently put values in the
     * wrong fields.
     */
    LogRecord(Boolean isHighestAuth, String accessContent, String operateType, String moduleType, Long userId, String userName, String userComefrom, String targetId, String tarComefrom, String accessFrom, String accessIp, String accessMac, Date accessTime) {
        this.isHighestAuth = isHighestAuth;
        this.accessContent = accessContent;
        this.operateType = operateType;
        this.moduleType = moduleType;
        this.userId = userId;
        this.userName = userName;
        this.userComefrom = userComefrom;
        this.targetId = targetId;
        this.tarComefrom = tarComefrom;
        this.accessFrom = accessFrom;
        this.accessIp = accessIp;
        this.accessMac = accessMac;
        this.accessTime = accessTime;
    }

    /**
     * Each call returns a new builder with every field null, so builders are never shared between
     * callers.
     */
    public static LogRecordBuilder builder() {
        return new LogRecordBuilder();
    }

    /**
     * The getter keeps the "is" prefix from the field name and returns the boxed value, which can
     * be null.
     */
    public Boolean getIsHighestAuth() {
        return this.isHighestAuth;
    }

    public String getAccessContent() {
        return this.accessContent;
    }

    public String getOperateType() {
        return this.operateType;
    }

    public String getModuleType() {
        return this.moduleType;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserComefrom() {
        return this.userComefrom;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public String getTarComefrom() {
        return this.tarComefrom;
    }

    public String getAccessFrom() {
        return this.accessFrom;
    }

    public String getAccessIp() {
        return this.accessIp;
    }

    public String getAccessMac() {
        return this.accessMac;
    }

    public Date getAccessTime() {
        return this.accessTime;
    }

    /**
     * None of the setters check their argument, so null is accepted for every field after
     * construction.
     */
    public void setIsHighestAuth(Boolean isHighestAuth) {
        this.isHighestAuth = isHighestAuth;
    }

    public void setAccessContent(String accessContent) {
        this.accessContent = accessContent;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserComefrom(String userComefrom) {
        this.userComefrom = userComefrom;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTarComefrom(String tarComefrom) {
        this.tarComefrom = tarComefrom;
    }

    public void setAccessFrom(String accessFrom) {
        this.accessFrom = accessFrom;
    }

    public void setAccessIp(String accessIp) {
        this.accessIp = accessIp;
    }

    public void setAccessMac(String accessMac) {
        this.accessMac = accessMac;
    }

    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }

    /**
     * Each method stores one value and returns the same builder, so calls can be chained in any
     * order. If a value is set twice, the last one wins. Fields that are never set stay null in
     * the built record.
     */
    public static class LogRecordBuilder {
        private Boolean isHighestAuth;
        private String accessContent;
        private String operateType;
        private String moduleType;
        private Long userId;
        private String userName;
        private String userComefrom;
        private String targetId;
        private String tarComefrom;
        private String accessFrom;
        private String accessIp;
        private String accessMac;
        private Date accessTime;

        /**
         * This constructor is package-private, so outside code gets builders from
         * LogRecord.builder().
         */
        LogRecordBuilder() {
        }

        public LogRecordBuilder isHighestAuth(Boolean isHighestAuth) {
            this.isHighestAuth = isHighestAuth;
            return this;
        }

        public LogRecordBuilder accessContent(String accessContent) {
            this.accessContent = accessContent;
            return this;
        }

        public LogRecordBuilder operateType(String operateType) {
            this.operateType = operateType;
            return this;
        }

        public LogRecordBuilder moduleType(String moduleType) {
            this.moduleType = moduleType;
            return this;
        }

        public LogRecordBuilder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public LogRecordBuilder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public LogRecordBuilder userComefrom(String userComefrom) {
            this.userComefrom = userComefrom;
            return this;
        }

        public LogRecordBuilder targetId(String targetId) {
            this.targetId = targetId;
            return this;
        }

        public LogRecordBuilder tarComefrom(String tarComefrom) {
            this.tarComefrom = tarComefrom;
            return this;
        }

        public LogRecordBuilder accessFrom(String accessFrom) {
            this.accessFrom = accessFrom;
            return this;
        }

        public LogRecordBuilder accessIp(String accessIp) {
            this.accessIp = accessIp;
            return this;
        }

        public LogRecordBuilder accessMac(String accessMac) {
            this.accessMac = accessMac;
            return this;
        }

        public LogRecordBuilder accessTime(Date accessTime) {
            this.accessTime = accessTime;
            return this;
        }

        /**
         * Each call creates a new LogRecord from the builder's current values, so one builder can
         * produce several records. Changing the builder afterwards does not affect records already
         * built, but a shared Date is still the same object.
         */
        public LogRecord build() {
            return new LogRecord(this.isHighestAuth, this.accessContent, this.operateType, this.moduleType, this.userId, this.userName, this.userComefrom, this.targetId, this.tarComefrom, this.accessFrom, this.accessIp, this.accessMac, this.accessTime);
        }

        /**
         * Shows the builder's pending values, not a built record; fields that were never set print
         * as null.
         */
        @Override
        public String toString() {
            return "LogRecord.LogRecordBuilder(isHighestAuth=" + this.isHighestAuth + ", accessContent=" + this.accessContent + ", operateType=" + this.operateType + ", moduleType=" + this.moduleType + ", userId=" + this.userId + ", userName=" + this.userName + ", userComefrom=" + this.userComefrom + ", targetId=" + this.targetId + ", tarComefrom=" + this.tarComefrom + ", accessFrom=" + this.accessFrom + ", accessIp=" + this.accessIp + ", accessMac=" + this.accessMac + ", accessTime=" + this.accessTime + ")";
        }
    }
}
