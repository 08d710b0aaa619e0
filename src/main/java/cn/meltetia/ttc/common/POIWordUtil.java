/*
 * Static helpers that turn text taken from Word documents and spreadsheet cells into typed values:
 * checkbox answers into true, false or null, Chinese, dotted and dashed dates into java.sql.Date,
 * money and count strings into numbers, category text into fixed numeric codes, and POI cells into
 * strings. removeChn is the shared cleaner: formatDate, formatMoney, formatMoneyFloat and
 * processfirst run text through it before parsing, and it strips Chinese characters, a trailing
 * dotted part and anything from a bracket onward. None of the methods keep state; they read only
 * the specialText and REGEX_CHINESE constants.
 */
package cn.meltetia.ttc.common;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;

public class POIWordUtil {

    // 特殊符号
    public static final String[] specialText = {"■","☑","□"};

    private static int getIndexOfString(String indexString,String fullString) {

        return fullString.indexOf(indexString);

    }

    public static void main(String[] args) {
        // Both symbols are the hollow box, first at index 0 and last at index 2, so getBA takes
        // its "0" branch and this prints 0.
        String money="\u25A1 \u25A1";
        System.out.println(POIWordUtil.getBA(money));
    }

    /**
     * 获取是否的答案,方式很简单,就是获取选项框里面什么符号
     * 1.从头开始遍历，如果最先遇到特殊符号的值是 ■，全选
     * 2.如果最先遇到的是□，全不选
     * 3.遇到"是"，选是
     * 4.遇到 "否"，选否
     * @param textString
     * @return
     */
    public static Object getBA(String textString) {
        int before = -1;
        int after = -1;
        boolean returnCode = true;
        // Exact whole-word answers are settled before any symbol search, so "是" gives true and "否"
        // gives false without looking for boxes.
        if (textString.equals("国税") || textString.equals("查账征收") || textString.equals("是")) {
            return true;
        }
        if (textString.equals("地税") || textString.equals("核定征收") || textString.equals("否")) {
            return false;
        }
        // Symbols are tried in specialText order, so a filled box or check mark decides the answer
        // before the hollow box is examined; for example "■是 □否" gives true because ■ is at index
        // 0, and "□是 ■否" gives false because ■ is found later.
        for (String text : specialText) {
            before = POIWordUtil.getIndexOfString(text, textString);
            after = textString.lastIndexOf(text);
            switch(text) {
                case "■":
                case "☑":
                    // A filled mark at the very start means the first option is chosen; one found
                    // further on means a later option is chosen.
                    if(before==0){
                        return true;
                    }
                    if(before>0){
                        return false;
                    }
                    break;
                case "□":
                    if(before==0&&after==0){
                        return false;
                    }
                    if(before<=0&&after<=0){
                        if(before!=0){
                            break;
                        }
                        return null;
                    }
                    // A hollow box at the start with another hollow box later returns the string
                    // "0" rather than a Boolean, so callers must handle three kinds of result.
                    if(before==0&&after>0){
                        return "0";
                    }
                    return true;
            }
        }
        // These values belong to the last symbol tried, the hollow box, so text with no symbol at
        // all ends here as null.
        if (before<0 && after<0){
            return null;
        }
        return returnCode;
    }
    public static Date formatDate(String time) throws ParseException{
        if("".equals(time)){
            return null;
        }
        // Text made only of Chinese characters, such as "无", becomes empty after removeChn and is
        // treated like an empty string.
        if("".equals(POIWordUtil.removeChn(time))){
            return null;
        }
        String year="";
        String month="01";
        String day="01";
        // Chinese form: "2014年3月" gives year 2014 and month 3, and with no 日 the day is everything
        // after 月, here empty, later defaulting to 01.
        if(time.indexOf("年")!=-1){
            year=time.substring(0,time.indexOf("年"));
            if(time.indexOf("月")!=-1){
                month=time.substring(time.indexOf("年")+1,time.indexOf("月"));
                if(time.indexOf("日")!=-1){
                    day=time.substring(time.indexOf("月")+1,time.indexOf("日"));
                }else{
                    day=time.substring(time.indexOf("月")+1);
                }
            }
        }else{
        	//2014-12-23格式和2016.07.08格式的都在这里处理
        	// 年
        	int firstindex = time.indexOf(".");
        	// Text with no dot, such as "2014-12-23", is taken whole as the year, giving
        	// "2014-12-23-01-01"; SimpleDateFormat.parse(String) stops once the pattern is
        	// matched, so this still yields 2014-12-23.
        	if(firstindex==-1){
        		year = time;
        	}else{
        		// 月
        		int lastindex = time.lastIndexOf(".");
                year=time.substring(0,firstindex);
                // Two dots split year, month and day, as in "2016.07.08"; a single dot as in
                // "2016.07" gives only a month, and the day defaults to 01.
                if(lastindex!=firstindex){
                    month=time.substring(firstindex+1,lastindex);
                    day=time.substring(lastindex+1);
                    // 日
                }else{
                	month=time.substring(lastindex+1);
                }
        	}

        }
        month= month.equals("")?"01":month;
        day=day.equals("")?"01":day;

        time=year+"-"+month+"-"+day;

        // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
        // failing, for example month 13 becomes January of the next year.
        return new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(time).getTime());
    }

    public static Integer formatMoney(String money){
        money=money.replace(",","");

        // Both branches are identical, so the 万 marker only gets removed with the other Chinese
        // characters: "1,234.5万" becomes "1234.5" and then 1234, with the fraction cut off by the
        // int cast.
        if(money.indexOf("万")==-1){
        	return (int) Double.parseDouble(POIWordUtil.removeChn(money).trim());
        }else{
        	return (int) Double.parseDouble(POIWordUtil.removeChn(money).trim());
        }
    }

    public static Float formatMoneyFloat(String money){
        money=money.replace(",","");
        money=money.replace(" ","");
        // Commas and spaces go first, so "1 234.5元" parses as 1234.5.
        return Float.parseFloat(POIWordUtil.removeChn(money).trim());
    }

    public static Integer formatCount(String count){
        count=count.replace(",","");
        // A count may be written as a sum, so "3+4" gives 7 and "1,000" gives 1000; any part that
        // is not a plain integer throws NumberFormatException.
        String[] newcount=count.split("\\+");
        Integer newcountint=0;
        for(String s:newcount) {
            newcountint += Integer.parseInt(s);
        }
        // A zero sum sends the whole comma-stripped text to parseInt; for "0" that gives 0, while
        // "0+0" throws NumberFormatException because of the plus sign.
        if(newcountint==0){
            return Integer.parseInt(count);
        }
        return newcountint;
    }

    /**
     * @param oldString 输入要处理的字符串
     * @return
     */
    public static String removeChn(String oldString) {
        Pattern pat = null;
        Matcher mat = null;
        /** 去除中文*/
        pat = Pattern.compile(REGEX_CHINESE);
        mat = pat.matcher(oldString);
        oldString = mat.replaceAll("");
        /**有多个.时去除最后一个.及之后的内容*/
        int findex=oldString.indexOf(".");
        int lindex=oldString.lastIndexOf(".");
        // With several dots only the part before the last one is kept, so "1.2.3" becomes "1.2"; a
        // single dot is left alone.
        if(findex!=lindex){
            oldString=oldString.substring(0,lindex);
        }
        /**去除括号及之后的内容*/
        if(oldString.indexOf("(")!=-1){
            oldString=oldString.substring(0,oldString.indexOf("("));
        }
        if(oldString.indexOf("（")!=-1){
            oldString=oldString.substring(0,oldString.indexOf("（"));
        }

        return oldString;
    }
    /**
     * 处理空值以及“无”、“-”、“/”等表示无的值
     * @param oldstr
     * @param ifnumber 是否是数字类型，如果是数字类型字符串无元素则赋值为0，其它为空
     * @return
     */
    public static String processfirst(String oldstr,boolean ifnumber){
        // Only exact placeholders are replaced here; text that merely contains one, such as "无数据",
        // passes through this switch unchanged.
        switch (oldstr){
            case "":
                if(ifnumber){
                    oldstr = "0";
                }
                break;
            case "无":
            case"-":
            case"/":
            case"∕":
                if(ifnumber){
                    oldstr = "0";
                }else{
                    oldstr = "";
                }
                break;
        }
        // Numeric text is cleaned once more, so "约5" becomes "5", and anything that cleans down to
        // empty becomes "0"; a null input fails at the switch with a NullPointerException.
        if(ifnumber){
            oldstr=POIWordUtil.removeChn(oldstr.trim());
            if("".equals(oldstr)){
               oldstr = "0";
            }
        }
        return oldstr;
    }

    /**
     * The range covers the common CJK ideographs, so Chinese punctuation such as full-width
     * brackets is not removed by this pattern.
     */
    private static final String REGEX_CHINESE = "[\u4e00-\u9fa5]";// 中文正则


    public static boolean updateFileName(File readfile) {
        // The base name is cut at its first dot and "_do.docx" is appended in the same directory,
        // so "a.b.doc" becomes "a_do.docx"; a name without a dot throws
        // StringIndexOutOfBoundsException, and renameTo reports failure as false.
        String newFileName = readfile.getParent()+ "/" + readfile.getName().substring(0,readfile.getName().indexOf("."))+"_do.docx";
        return readfile.renameTo(new File(newFileName));
    }


    public static Integer processInteltype(String inteltype){
        // The checks run top to bottom and the first substring found wins, so text holding both 发明
        // and 外观 gets 10802; text matching none gives 0.
        if(inteltype.indexOf("发明")!=-1) {
            return 10802;
        }else if(inteltype.indexOf("实用")!=-1){
                return 10801;
        }else if(inteltype.indexOf("植物")!=-1){
                return 10803;
        }else if(inteltype.indexOf("农作物")!=-1){
                return 10804;
        }else if(inteltype.indexOf("新药")!=-1){
                return 10805;
        }else if(inteltype.indexOf("中药")!=-1){
                return 10806;
        }else if(inteltype.indexOf("集成")!=-1){
                return 10807;
        }else if(inteltype.indexOf("外观")!=-1){
                return 10808;
        }else if(inteltype.indexOf("软件")!=-1){
                return 10809;
        }
        return 0;
    }

    public static Integer processInteltypeLishui(String intelType){
	    // Here only the full terms are matched, unlike processInteltype, which accepts shorter
	    // fragments; unmatched text gives 0.
	    if(intelType.contains("发明专利")){
	        return 10802;
        }else if(intelType.contains("实用新型")){
	        return 10801; // 实用
        }else if(intelType.contains("外观设计")){
	        return 10808; // "外观"
        }else if(intelType.contains("PCT")){
	        return 10810;
        }
	    return 0;
    }

    public static Integer processIntelgettype(String intelgettype){
        if(intelgettype.indexOf("自主")!=-1){
            return 10901;
        }else if(intelgettype.indexOf("让")!=-1){
            return 10902;
        }else if(intelgettype.indexOf("独")!=-1){
            return 10902;
        }
        return 0;
    }

    /**
     * 根据地址获取对应在线监测网点编码
     * @param addressname
     * @return
     */
    public static String processnode(String addressname){
        // Matching is by substring in this fixed order, and any address naming none of the four
        // places gets the string "noaddress".
        if(addressname.indexOf("永阳")!=-1) {
            return "320117002";
        }else if(addressname.indexOf("和凤")!=-1) {
            return "320117003";
        }else if(addressname.indexOf("开发区")!=-1) {
            return "320117004";
        }else if(addressname.indexOf("东屏")!=-1) {
            return "320117005";
        }else{
            return "noaddress";
        }

    }

    /**
     * 根据地址获取对应区域编码
     * @param addressname
     * @return
     */
    public static Long processregion(String addressname){
        // The same four place names as processnode, tested in the same order; an unmatched address
        // falls back to 320124L rather than to a marker value.
        if(addressname.indexOf("永阳")!=-1) {
            return 320117100L;
        }else if(addressname.indexOf("和凤")!=-1) {
            return 320117107L;
        }else if(addressname.indexOf("开发区")!=-1) {
            return 320117400L;
        }else if(addressname.indexOf("东屏")!=-1) {
            return 320117102L;
        }else{
            return 320124L;
        }

    }

    public static Long processCompanytype(String companytype){
        // Order matters because the checks stop at the first hit: text holding both 国有 and 有限 gets
        // 8501L, and 有限 is only reached when none of the earlier words appear; no match gives
        // 8510L.
        if(companytype.indexOf("国有")!=-1) {
            return 8501L;
        }else if(companytype.indexOf("集体")!=-1) {
            return 8502L;
        }else if(companytype.indexOf("私营")!=-1) {
            return 8503L;
        }else if(companytype.indexOf("股份制")!=-1) {
            return 8504L;
        }else if(companytype.indexOf("联营")!=-1) {
            return 8505L;
        }else if(companytype.indexOf("外商")!=-1) {
            return 8506L;
        }else if(companytype.indexOf("港澳")!=-1) {
            return 8507L;
        }else if(companytype.indexOf("股份合作")!=-1) {
            return 8508L;
        }else if(companytype.indexOf("有限")!=-1) {
            return 8509L;
        }else{
            return 8510L;
        }

    }

    /**
     * 获取年份或者月份
     * @param datestr
     * @param datetype 年份year或者月份month
     * @return
     */
    public static String getYearMonth(String datestr,String datetype){
        //获取年的index
        int yearindex = datestr.indexOf("年");
        //获取月的index
        int monthindex = datestr.indexOf("月");

        // Without 年, text with neither - nor . is returned as is. Other text must parse as
        // yyyy.MM.dd when it holds a dot, else as yyyy-MM-dd; when that fails the input comes back
        // unchanged.
        if(-1==yearindex){
            try {
                if(datestr.indexOf("-")==-1 && datestr.indexOf(".")==-1){
                    return datestr;
                }
                Date date = new SimpleDateFormat(datestr.indexOf(".") == -1 ? "yyyy-MM-dd" : "yyyy.MM.dd").parse(datestr);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                switch (datetype){
                    case "month":
                        // Calendar.MONTH counts from zero, hence the +1: "2020-03-15" gives "3"
                        // for month and "2020" for year.
                        datestr = calendar.get(Calendar.MONTH)+1+"";
                        break;
                    case "year":
                        datestr = calendar.get(Calendar.YEAR)+"";
                        break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return datestr;
        }
        // With 年 present the month is the text between 年 and 月, so "2019年 5月" gives "5"; asking
        // for the month when 月 is absent makes substring throw, and any datetype other than year
        // or month returns the input unchanged.
        switch (datetype){
            case "month":
                datestr = datestr.substring(yearindex+1,monthindex).trim();
                break;
            case "year":
                datestr = datestr.substring(0,yearindex).trim();
                break;
        }
        return datestr;

    }

    /**
     * 根据行业代码xy获取企业学历信息
     * @param xyValue
     * @return
     */
    public static Integer getstatsCode(String xyValue){
        // Codes ending in 2 from 62 to 442 map in steps of one, so 62 gives 102, 72 gives 103 and
        // 442 gives 140; any other code, including one not ending in 2, stays at 100.
        Integer datacode=100;
        switch (xyValue){
            case "62":
                datacode=102;
                break;
            case "72":
                datacode=103;
                break;
            case "82":
                datacode=104;
                break;
            case "92":
                datacode=105;
                break;
            case "102":
                datacode=106;
                break;
            case "112":
                datacode=107;
                break;
            case "122":
                datacode=108;
                break;
            case "132":
                datacode=109;
                break;
            case "142":
                datacode=110;
                break;
            case "152":
                datacode=111;
                break;
            case "162":
                datacode=112;
                break;
            case "172":
                datacode=113;
                break;
            case "182":
                datacode=114;
                break;
            case "192":
                datacode=115;
                break;
            case "202":
                datacode=116;
                break;
            case "212":
                datacode=117;
                break;
            case "222":
                datacode=118;
                break;
            case "232":
                datacode=119;
                break;
            case "242":
                datacode=120;
                break;
            case "252":
                datacode=121;
                break;
            case "262":
                datacode=122;
                break;
            case "272":
                datacode=123;
                break;
            case "282":
                datacode=124;
                break;
            case "292":
                datacode=125;
                break;
            case "302":
                datacode=126;
                break;
            case "312":
                datacode=127;
                break;
            case "322":
                datacode=128;
                break;
            case "332":
                datacode=129;
                break;
            case "342":
                datacode=130;
                break;
            case "352":
                datacode=131;
                break;
            case "362":
                datacode=132;
                break;
            case "372":
                datacode=133;
                break;
            case "382":
                datacode=134;
                break;
            case "392":
                datacode=135;
                break;
            case "402":
                datacode=136;
                break;
            case "412":
                datacode=137;
                break;
            case "422":
                datacode=138;
                break;
            case "432":
                datacode=139;
                break;
            case "442":
                datacode=140;
                break;
        }
        return datacode;

    }

    /**
     * 计算同比增长率
     * @param newvalue
     * @param oldValue
     * @return
     */
    public static Float getChangeRate(Double newvalue, Double oldValue){
        // A missing value or a zero base returns 0 instead of dividing, so a rise from 0 to 50
        // also reads as 0.
        if (null == newvalue || null == oldValue){
            return 0.0f;
        }
        if (oldValue == 0){
            return 0.0f;
        }
        Double gwrate = ((newvalue - oldValue)/oldValue)*100;
        Float rates = 0.0f;
        // A fall is forced negative even when the base is negative: old -100 and new -150 give 50
        // from the formula, which becomes -50.
        if (newvalue - oldValue < 0){
            Float newV = Float.parseFloat(new DecimalFormat("#.##").format((newvalue - oldValue)/oldValue*100));
            if (newV > 0 ){
                rates = -newV;
            }else {
                rates = newV;
            }

        }else {
            // "#.##" keeps at most two decimals, so new 123.456 over old 100 gives 23.46, and 120
            // over 100 gives 20.
            rates = Float.parseFloat(new DecimalFormat("#.##").format((newvalue - oldValue)/oldValue*100));
        }
        return rates;
    }

    public static String getCellStringvalue(Cell cell) {
        String value = "";
        switch (cell.getCellType()) {
            case Cell.CELL_TYPE_STRING:
                value = cell.getRichStringCellValue().getString();
                break;
            case Cell.CELL_TYPE_NUMERIC:
                if (DateUtil.isCellDateFormatted(cell)) {
                    value = new SimpleDateFormat("yyyy-MM-dd").format(cell.getDateCellValue());
                } else if (cell.getCellStyle().getDataFormat() == 58 || cell.getCellStyle().getDataFormat() == 57) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = DateUtil.getJavaDate(cell.getNumericCellValue());
                    value = sdf.format(date);
                } else {
                    double valuee = cell.getNumericCellValue();
                    CellStyle style = cell.getCellStyle();
                    DecimalFormat format = new DecimalFormat("#.##");
                    String temp = style.getDataFormatString();
                    if (temp.equals("General")) {
                        format.applyPattern("#.##");
                    }
                    // Plain numbers keep at most two decimals with no trailing zeros, so 3.14159
                    // gives "3.14" and 5.0 gives "5".
                    value = format.format(valuee);
                    if (value.equals("0.0")) {
                        value = "0";
                    }

                }
                break;
            case Cell.CELL_TYPE_FORMULA:
                // Formula cells return the formula text itself, such as "SUM(A1:A3)", not its
                // computed value.
                value = cell.getCellFormula();
                break;
            case Cell.CELL_TYPE_BOOLEAN:
                value = cell.getBooleanCellValue() + "";
                break;
            // Blank, error and any other cell types give an empty string.
            default:
                value = "";
                break;
        }
        return value;
    }
}
