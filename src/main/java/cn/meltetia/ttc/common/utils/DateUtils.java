package cn.meltetia.ttc.common.utils;

import cn.meltetia.ttc.common.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text helpers for the Excel entry: cells are "yyyy-MM-dd", record times "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String EXCEL_DATE_PATTERN = "yyyy/MM/dd";

    /**
     * Parses a "yyyy-MM-dd" cell, the format the templates ask for and dateToString writes back.
     */
    public static Date stringToDate(String str) throws ParseException {
        return new SimpleDateFormat(DATE_PATTERN).parse(str.trim());
    }

    /**
     * Parses a date cell as EasyExcel hands it over: a date-formatted cell reads as "yyyy/M/d",
     * typed text as "yyyy-MM-dd".
     */
    public static Date stringToDate1(String str) throws ParseException {
        String text = str.trim();
        if (text.contains("/")) {
            return new SimpleDateFormat(EXCEL_DATE_PATTERN).parse(text);
        }
        return new SimpleDateFormat(DATE_PATTERN).parse(text);
    }

    /**
     * Formats a date as "yyyy-MM-dd"; null gives "".
     */
    public static String dateToString(Date date) {
        return Util.dateFormat3(date);
    }

    /**
     * Time elapsed since startTime (epoch milliseconds), e.g. "1523ms".
     */
    public static String excTime(long startTime) {
        return (System.currentTimeMillis() - startTime) + "ms";
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String now() {
        return Util.dateFormat2(new Date());
    }
}
