/*
 * Describes one spreadsheet row of research cost data; EasyExcel matches each field to a column
 * through its ExcelProperty header and sizes that column with ColumnWidth.
 */
package cn.meltetia.ttc.excel.researchcost;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;

/**
 * The Lombok builder and constructors let rows be built in code before a sheet is written.
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ResearchCostDataModel<T>  {

    /**
     * ColumnWidth counts in character widths, so 15 fits about fifteen characters.
     */
    @ColumnWidth(15)
    @ExcelProperty(value = "企业名称")
    private String orgName;

    @ColumnWidth(30)
    @ExcelProperty(value = "社会统一信用代码")
    private String orgCode;

    @ColumnWidth(20)
    @ExcelProperty(value = "申报人姓名")
    private String applicantName;

    @ColumnWidth(15)
    @ExcelProperty(value = "联系电话")
    private String applicantContact;

    /**
     * The two-part header puts 近三年企业研发费 in a top cell shared by the three yearly columns, each
     * labelled in the row beneath.
     */
    @ColumnWidth(15)
    @ExcelProperty(value = {"近三年企业研发费", "近一年"})
    private Double pastOneResearchMoney;

    @ColumnWidth(15)
    @ExcelProperty(value = {"近三年企业研发费", "近两年"})
    private Double pastTwoResearchMoney;

    @ColumnWidth(15)
    @ExcelProperty(value = {"近三年企业研发费", "近三年"})
    private Double pastThreeResearchMoney;

    /**
     * This amount is a String and is written as text, unlike the three Double yearly amounts.
     */
    @ColumnWidth(20)
    @ExcelProperty(value = "拟补助金额")
    private String estimateSubsidyMoney;

    @ColumnWidth(15)
    @ExcelProperty(value = "申报时间")
    private Date createtime;

    @ColumnWidth(15)
    @ExcelProperty(value = "审核状态")
    private String demandstatus;

}
