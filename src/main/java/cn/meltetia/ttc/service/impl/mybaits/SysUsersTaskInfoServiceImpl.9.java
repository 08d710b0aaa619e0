package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.common.utils.UrlFilesToZip;
import cn.meltetia.ttc.config.properties.PushProperties;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.ResearchCostMapper;
import cn.meltetia.ttc.dao.StatisticalCenterMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.entity.ResearchCost;
import cn.meltetia.ttc.entity.StatisticalCenter;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.excel.researchcost.ResearchCostDataModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.organization.BarValueModel;
import cn.meltetia.ttc.model.researchcost.CreateResearchCost;
import cn.meltetia.ttc.model.researchcost.ExportResearchCostParam;
import cn.meltetia.ttc.model.researchcost.PicParam;
import cn.meltetia.ttc.model.researchcost.SelStatus;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskInfoService;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysUsersTaskInfoServiceImpl extends ServiceImpl<SysUsersTaskInfoMapper, SysUsersTaskInfo> implements ISysUsersTaskInfoService {

    @Autowired
    private SystemPictureMapper systemPictureMapper;

    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private DemandRewardMapper demandRewardMapper;

    @Autowired
    private PageSettingMapper pageSettingMapper;

    @Autowired
    private StatisticalCenterMapper statisticalCenterMapper;

    @Autowired
    private PushProperties pushProperties;

    @Autowired
    private ResearchCostMapper researchCostMapper;

    public Map<String, Object> resMap(List<Integer> editIds, List models) {
        Map<String, Object> map = new HashMap<>();
        boolean hasZero = editIds.stream().anyMatch(d -> d.equals(0));

        if (hasZero) {
            map.put("code", "0");
            map.put("data", null);
        } else {
            map.put("code", "1");
            map.put("data", models);
        }
        return map;
    }

    @Override
    public List<SystemPicture> getCheckTechnicalResearchPicList(PicParam picParam) {
        Long moduleid = 0L;
        if (picParam.getRestType().longValue() == 2) {
            moduleid = 30133L;
        } else if (picParam.getRestType().longValue() == 1611726857) {
            moduleid = 30138L;
        }
        List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper()
                .eq("infoid", picParam.getSubsidiesId())
                .eq("moduleid", moduleid)
                .eq("isenabled", 1));

        return pictureList;
    }

    @Override
    public void getSubsidiesByZip(List<String> urls, HttpServletRequest request, HttpServletResponse response) {
        System.err.println("urls:" + JSON.toJSONString(urls));
        ResultModel resultModel = new ResultModel<>();

        try {

            String zipFileName = URLEncoder.encode("pinzhen", "UTF-8");

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bos);

            //通过输入流逐个读取文件写入压缩包
            UrlFilesToZip urlFilesToZip = new UrlFilesToZip();
            int idx = 1;
            for (String oneFile : urls) {
                String zipEntryName = StringUtils.substringAfterLast(oneFile, ".");
                zip.putNextEntry(new ZipEntry("profile" + idx + "." + zipEntryName));
                System.err.println("profile" + idx + "." + zipEntryName);
                byte[] bytes = urlFilesToZip.getImageFromURL(oneFile);
                zip.write(bytes, 0, bytes.length);
                zip.closeEntry();
                idx++;
            }

            //刷新此输出流并强制写出所有缓冲的输出字节
            zip.flush();
            zip.close();

            final String ZIP = ".zip";
            response.setContentType("application/octet-stream; charset=utf-8");

            if (request.getHeader("User-Agent").toLowerCase().indexOf("firefox") > 0) {
                System.out.println("fireFox");
                response.setHeader("Content-Disposition", "attachment;filename=" +
                        new String((zipFileName + ZIP).getBytes("UTF-8"), "ISO8859-1"));
            } else if (request.getHeader("User-Agent").toUpperCase().indexOf("MSIE") > 0) {
                System.out.println("IE");
                response.setHeader("Content-Disposition", "attachment;filename=" +
                        URLEncoder.encode(zipFileName, "UTF-8") + ZIP);
            } else {
                // 谷歌 （chrome）
                System.out.println("chrome");
                response.addHeader("Content-Disposition",
                        "attachment;filename=" + zipFileName + ZIP);
            }

            //刷新此输出流并强制写出所有缓冲的输出字节
            response.flushBuffer();
            // 将压缩包内容写入响应
            OutputStream os = response.getOutputStream();
            os.write(bos.toByteArray());
            os.close();
        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData(e.toString());
        }
    }

    @Override
    public ResultModel exportResearchCostByStatus(ExportResearchCostParam exportResearchCostParam) throws IOException {
        ResultModel resultModel = new ResultModel<>();
        String userName = interviewDataEntryService.selUserName(exportResearchCostParam.getUserId());
        List<DemandReward> selRewardList = demandRewardMapper.selectList(new EntityWrapper()
                .in(true, "id", exportResearchCostParam.getDemandIds()));
        System.out.println("selRewardList:" + JSON.toJSONString(selRewardList));
        if (CollectionUtils.isNotEmpty(selRewardList)) {
            List<ResearchCostDataModel> researchCostDataModels = new ArrayList<>();
            for (DemandReward demandReward : selRewardList) {
                ResearchCost selResearchCost = researchCostMapper.selectById(demandReward.getResearchCostId());
                ResearchCostDataModel researchCostDataModel = new ResearchCostDataModel<>();
                BeanUtils.copyProperties(selResearchCost, researchCostDataModel);
                OrganizationInfo selOrgInfo = organizationInfoMapper.selectById(demandReward.getOrgid());
                researchCostDataModel.setOrgName(selOrgInfo != null ? selOrgInfo.getName() : "");
                researchCostDataModel.setDemandstatus(statusExchange(demandReward.getDemandstatus()));
                researchCostDataModels.add(researchCostDataModel);
            }
            System.out.println("researchCostDataModels:" + JSON.toJSONString(researchCostDataModels));
            if (CollectionUtils.isNotEmpty(researchCostDataModels)) {
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);
                resultModel.setData(toWriteResearchCostData(researchCostDataModels, userName));
                return resultModel;
            }
        }
        resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
        resultModel.setData(null);
        resultModel.setMessage("研发后补助信息导出功能出现异常");
        return resultModel;
    }

    @Override
    public List<SelStatus> getResearchCostStatus() {
        List<SelStatus> selStatuses = new ArrayList<>();
        selStatuses.add(SelStatus.builder().statusKey("1").statusValue("待共享").build());
        selStatuses.add(SelStatus.builder().statusKey("0").statusValue("待初审").build());
        selStatuses.add(SelStatus.builder().statusKey("-1").statusValue("审核失败").build());
        selStatuses.add(SelStatus.builder().statusKey("9").statusValue("兑付完成").build());
        selStatuses.add(SelStatus.builder().statusKey("8").statusValue("待予以兑付").build());
        selStatuses.add(SelStatus.builder().statusKey("-2").statusValue("退回").build());
        return selStatuses;
    }

    public String statusExchange(Integer demandStatus) {
        String status = "";
        switch (demandStatus) {
            case -2:
                status = "退回";
                break;
            case -1:
                status = "审核失败";
                break;
            case 0:
                status = "待初审";
                break;
            case 1:
                status = "待共享";
                break;
            case 8:
                status = "待予以兑付";
                break;
            case 9:
                status = "兑付完成";
                break;
            default:
                status = "";
        }
        return status;
    }

    public SystemPicture toWriteResearchCostData(List<ResearchCostDataModel> researchCostDataModels, String userName) throws IOException {
        // 用时间戳避免文件重名
        Long time = new Date().getTime();
        // 析出文件路径
        String path = this.pushProperties.getDir().getExcl() + "_" + time + ".xls";
        ExcelWriter excelWriter = null;
        try {
            System.err.println("start write！filepath:" + path);
            // Excel文件所在路径，名字
            excelWriter = EasyExcel.write(path, ResearchCostDataModel.class).build();
            WriteSheet writeSheet = EasyExcel.writerSheet("研发后补助信息").build();
            excelWriter.write(researchCostDataModels, writeSheet);
            System.err.println("end write！");
        } catch (Exception e) {
            System.out.println("研发后补助信息导出失败" + e.getMessage());
        } finally {
            if (excelWriter != null) {
                excelWriter.finish();
            }
        }
        return interviewDataEntryService.backSystemPicture(path, userName);
    }

    @Override
    public String writeResearchCost() {
        PageSetting pageSetting = pageSettingMapper.selectById(6994);
        return pageSetting.getShow();
    }

    @Override
    public ResultModel updateWriteResearchCost(String param) {
        System.err.println("param:" + param);
        PageSetting pageSetting = pageSettingMapper.selectById(6994);
        pageSetting.setShow(param);
        int updateId = pageSettingMapper.updateById(pageSetting);
        ResultModel resultModel = new ResultModel<>();
        try {
            if (updateId > 0) {
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);
                resultModel.setData(param);
                resultModel.setMessage("更新成功");
                return resultModel;
            } else {
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                resultModel.setData("更新失败");
                return resultModel;
            }
        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData(e.toString());
            return resultModel;
        }
    }

    public static void main(String[] args) {
        LocalDate today = LocalDate.now();
        System.err.println(today.getYear());
        LocalDate tomorrow = today.plus(1, ChronoUnit.YEARS);
        System.err.println(tomorrow.getYear());

        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime time = LocalDateTime.now();
        String localTime = df.format(time);
        LocalDateTime ldt = LocalDateTime.parse("2020-12-28 17:07:05", df);
        System.out.println("LocalDateTime转成String类型的时间：" + localTime);
        System.out.println("String类型的时间转成LocalDateTime：" + ldt);
        LocalDateTime now = LocalDateTime.now();
        now.plusYears(1);
        LocalDateTime years1 = ldt.minusYears(1);
        LocalDateTime years2 = ldt.minusYears(2);
        LocalDateTime years3 = ldt.minusYears(3);
        System.err.println(years1);
        System.err.println(years2);
        System.err.println(years3);


        CreateResearchCost createResearchCost1 = CreateResearchCost.builder()
                .title("企业名称")
                .placeholder("请选择企业名称")
                .fuzzyQuery("true")
                .content("内容")
                .type("companySelect")
                .needed("true")
                .saveKey("buyorgid")
                .build();
        CreateResearchCost createResearchCost2 = CreateResearchCost.builder()
                .title("企业名称2")
                .placeholder("请选择企业名称2")
                .fuzzyQuery("true2")
                .content("内容2")
                .type("companySelect2")
                .needed("true2")
                .saveKey("buyorgid2")
                .build();
        CreateResearchCost createResearchCost3 = CreateResearchCost.builder()
                .title("企业名称3")
                .placeholder("请选择企业名称3")
                .fuzzyQuery("true3")
                .content("内容3")
                .type("companySelect3")
                .needed("true3")
                .saveKey("buyorgid3")
                .build();
        List<CreateResearchCost> createResearchCosts = new ArrayList<>();
        createResearchCosts.add(createResearchCost1);
        createResearchCosts.add(createResearchCost2);
        createResearchCosts.add(createResearchCost3);
        System.err.println(JSON.toJSONString(createResearchCosts));

        String param = "[{\"content\":\"内容\",\"fuzzyQuery\":\"true\",\"needed\":\"true\",\"placeholder\":\"请选择企业名称\",\"saveKey\":\"buyorgid\",\"title\":\"企业名称\",\"type\":\"companySelect\"},{\"content\":\"内容2\",\"fuzzyQuery\":\"true2\",\"needed\":\"true2\",\"placeholder\":\"请选择企业名称2\",\"saveKey\":\"buyorgid2\",\"title\":\"企业名称2\",\"type\":\"companySelect2\"},{\"content\":\"内容3\",\"fuzzyQuery\":\"true3\",\"needed\":\"true3\",\"placeholder\":\"请选择企业名称3\",\"saveKey\":\"buyorgid3\",\"title\":\"企业名称3\",\"type\":\"companySelect3\"}]\n";
        List<CreateResearchCost> datas = JSONArray.parseArray(param, CreateResearchCost.class);
        System.out.println(JSON.toJSONString(datas));
    }

    @Override
    public void statisticalTime(List<BarValueModel> barValueModelList,
                                String editInfo,
                                StatisticalCenter statisticalCenter,
                                String node,
                                ResultModel resultModel) {
        List<BarValueModel> barValueModelList1 = JSONArray.parseArray(editInfo, BarValueModel.class);
        System.out.println("缓存数据：" + JSON.toJSONString(barValueModelList1));
        System.out.println("实时统计：" + JSON.toJSONString(barValueModelList));
        try {
            if (!barValueModelList1.toString().equals(barValueModelList.toString())) {
                System.out.println("数据不相同,更新统计截至时间");
                String new_EditInfo = JSON.toJSONString(barValueModelList);
                String date = Util.dateFormat2(new Date());
                Integer integer = statisticalCenterMapper.updateById(statisticalCenter.setEditInfo(new_EditInfo)
                        .setUpdateTime(date));
                System.out.println("是否更新成功：" + integer);
                if ("320117400".equals(node)) {
                    resultModel.setOtherObj("数据统计截至 " + date);
                }
            } else {
                if (statisticalCenter != null && "320117400".equals(node)) {
                    resultModel.setOtherObj("数据统计截至 " + statisticalCenter.getUpdateTime());
                }
            }
        } catch (Exception e) {
            System.err.println("暂无统计数据，无编辑日期");
        }
    }
}
