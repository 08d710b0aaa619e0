package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.common.POIWordUtil;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.common.imports.ExcelParse;
import cn.meltetia.ttc.dao.CategoryMapper;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.dao.CompanyMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.dao.ImportAnalyseMapper;
import cn.meltetia.ttc.dao.OrganizationCompanyLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.Category;
import cn.meltetia.ttc.entity.Company;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.ImportAnalyse;
import cn.meltetia.ttc.entity.ImportInfo;
import cn.meltetia.ttc.entity.OrganizationCompanyLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.hwpf.usermodel.Table;
import org.apache.poi.hwpf.usermodel.TableCell;
import org.apache.poi.hwpf.usermodel.TableIterator;
import org.apache.poi.hwpf.usermodel.TableRow;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 导入解析服务
 **/
@Service
public class ImportAnalyseDetailMethodImpl {
    @Autowired
    private TypeentryMapper typeentryMapper;
    @Autowired
    private CategoryMapper categoryMapper;
    @Autowired
    private ImportAnalyseServiceImpl importAnalyseService;
    @Autowired
    private ImportAnalyseMapper importAnalyseMapper;

    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private OrganizationCompanyLkMapper organizationCompanyLkMapper;

    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;
    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;
    @Autowired
    private CompanyIurLkMapper companyIurLkMapper;
    @Autowired
    private CompanyTechrequirementLkMapper companyTechrequirementLkMapper;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private SearchServiceImpl searchService;

    /**
     * 解析Excel表格并插入resource中
     *
     * @param fileName                     文件名
     * @param in                           文件流
     * @param info                         导入信息
     * @param m                            创建map
     * @param importid                     导入id
     */
    public void addExcelIntoResource(String fileName, InputStream in, ImportInfo info, Map m,
                                                               Integer importid) {
        ExcelParse parse = new ExcelParse();
        try {
            //导入excel文件获取对象
            parse.loadExcel(fileName, in);
            int row = 1;
            int column = 0;
            List<ImportAnalyse> analyseList = new ArrayList<>();
            //按导入id查询导入解析信息
            analyseList = importAnalyseService.selectList(new EntityWrapper().eq("importid", importid)
                    .orderBy("y_value", true));
            int minrow = 1;
            row = parse.getRealRowCount(1) + 1; //获取excel 文件的真实行数
            column = analyseList.get(analyseList.size() - 1).getYValue();
            //方向为0时从第一个解析字段所在行开始读取
            if (info.getDirection() == 0) {
                minrow = analyseList.get(0).getXValue();
            }
            Map<Integer, Map> objectMap = new HashedMap();
            Map<String, Object> entityMap = new HashMap<>();
            for (int i = minrow; i <= row; i++) {
                if (info.getDirection() == 0) {
                    entityMap = new HashMap<>();
                    m.clear();
                }
                for (ImportAnalyse analyse : analyseList) {
                    Class entity = null;
                    Object entityInstance = null;
                    //将一行的所有解析放到m中(还与x,y有关系)
                    m.put(analyse.getXValue() + "," + analyse.getYValue(), analyse);
                    // 根据维度方向走不同的逻辑 0x 1y 两种
                    try {
                        //获取的tablename是没有变成小骆驼的
                        entity = Class.forName("cn.meltetia.ttc.entity." + importAnalyseService.getClassName(analyse.getTableClassname()));
                        //根据xy判断是创建对象还是 复用以前创建的来赋值
                        if (info.getDirection() == 0) {
                            entityInstance = entity.newInstance();
                        } else {
                            if (entityMap.containsKey(analyse.getTableClassname())) {
                                entityInstance = entityMap.get(analyse.getTableClassname());
                            } else {
                                entityInstance = entity.newInstance();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    entityMap.put(analyse.getTableClassname(), entityInstance);
                }
                for (int j = 1; j <= column; j++) {
                    //横向一行一行的取值
                    ImportAnalyse importAnalyse = null;
                    if (info.getDirection() == 0) {
                        importAnalyse = (ImportAnalyse) m.get(minrow + "," + j);
                    } else {
                        importAnalyse = (ImportAnalyse) m.get(i + "," + j);
                    }
                    if (null != importAnalyse) {
                        String tableName = importAnalyse.getTableClassname();
                        Class entity = Class.forName("cn.meltetia.ttc.entity." + importAnalyseService.getClassName(tableName));
                        Object entityInstance = entity.newInstance();
                        if (entityMap.containsKey(importAnalyse.getTableClassname())) {
                            entityInstance = entityMap.get(importAnalyse.getTableClassname());
                        }
                        //通过反射给对象赋值
                        Method setFieldCount = Util.getSetMethod(entity, importAnalyse.getColumnClassname());
                        String colunmnType = Util.getGetMethod(entity, importAnalyse.getColumnClassname()).getGenericReturnType().getTypeName();
                        String value = parse.readExcelByRowAndCell(1, i, j);
                        List<Category> categoryList = null;
                        List<Typeentry> typeentryList = null;
                        Object[] docvalues = {"academicdegree", "cooperationmodel", "education", "entryprisetype", "id_type", "orgtype", "positionaltitles", "proficiency", "techtype"};
                        if (importAnalyse.getColumnClassname().equals("categoryid")) {
                            categoryList = categoryMapper.selectList(new EntityWrapper().eq("name", value));
                        } else if (importAnalyse.getColumnClassname().endsWith("type") || Arrays.binarySearch(docvalues, importAnalyse.getColumnClassname()) >= 0) {
                            typeentryList = Arrays.binarySearch(docvalues, importAnalyse.getColumnClassname()) >= 0
                                    ? typeentryMapper.selectList(new EntityWrapper().eq("itemkey", value).eq("typename", importAnalyse.getColumnClassname()))
                                    : typeentryMapper.selectList(new EntityWrapper().eq("itemkey", value).in("typename", docvalues));
                        }
                        switch (colunmnType) {
                            case "java.lang.Integer":
                                //Integer 1是有， 0是无
                                int intvalue = 0;
                                if (CollectionUtils.isNotEmpty(categoryList)) {
                                    intvalue = Integer.parseInt(categoryList.get(0).getCode());

                                } else if (CollectionUtils.isNotEmpty(typeentryList)) {
                                    intvalue = typeentryList.get(0).getItemvalue();

                                }
                                Object b = POIWordUtil.getBA(value);
                                if (b != null && (Boolean) b) {
                                    setFieldCount.invoke(entityInstance, 1);
                                } else if (b == null && value.matches("\\d+")) {
                                    setFieldCount.invoke(entityInstance, Integer.parseInt(value));
                                } else {
                                    setFieldCount.invoke(entityInstance, intvalue);
                                }
                                break;
                            case "java.lang.Float": {
                                float value2;
                                if (StringUtils.isBlank(value)) {
                                    value2 = Float.parseFloat("0.0");
                                    setFieldCount.invoke(entityInstance, value2);
                                    break;
                                }
                                value2 = Float.parseFloat(value);
                                setFieldCount.invoke(entityInstance, value2);
                                break;
                            }
                            case "java.lang.String":
                                if (CollectionUtils.isNotEmpty(categoryList)) {
                                    setFieldCount.invoke(entityInstance, categoryList.get(0).getCode() + "");
                                } else if (CollectionUtils.isNotEmpty(typeentryList)) {
                                    setFieldCount.invoke(entityInstance, typeentryList.get(0).getItemvalue() + "");
                                } else {
                                    setFieldCount.invoke(entityInstance, value);
                                }
                                break;
                            case "java.lang.Long": {
                                Long value2;
                                if (StringUtils.isBlank(value)) {
                                    value2 = Long.parseLong("0");
                                    setFieldCount.invoke(entityInstance, value2);
                                    break;
                                }
                                value2 = Long.parseLong(value);
                                setFieldCount.invoke(entityInstance, value2);
                                break;
                            }
                            case "java.util.Date":
                                Date date = null;
                                if (null != value && value.indexOf("年") != -1) {
                                    date = new SimpleDateFormat("yyyy").parse(value.substring(0, 4));
                                } else {
                                    date = new Date();
                                }
                                setFieldCount.invoke(entityInstance, date);
                                break;

                            default:
                                if (CollectionUtils.isNotEmpty(categoryList)) {
                                    setFieldCount.invoke(entityInstance, categoryList.get(0).getCode());
                                } else if (CollectionUtils.isNotEmpty(typeentryList)) {
                                    setFieldCount.invoke(entityInstance, typeentryList.get(0).getItemvalue());
                                } else {
                                    setFieldCount.invoke(entityInstance, value);
                                }
                                break;

                        }
                    }
                } // xy 0 的解析在此
                if (info.getDirection() == 0) {
                    objectMap.put(i, entityMap);
                }
            }
            //存入数据库
            System.out.println("kaishi");
            if (info.getDirection() == 0) {
                Map<Integer, ConnectioninfoModel> connMap = new HashedMap();
                objectMap.forEach((k, v) -> {
                    v.forEach((k1, v1) -> {
                        if ("organization_info".equals(k1)) {
                            connMap.put(k, importAnalyseService.insertOrg((Object) v1,
                                    info.getNode(), info.getCreator()));
                        }
                    });
                });
                objectMap.forEach((k, v) -> {
                    v.forEach((k1, v1) -> {
                        if (!"organization_info".equals(k1)) {
                            importAnalyseService.insertOthers(k1 + "", (Object) v1,
                                    connMap.get(k), info.getNode(), info.getCreator());
                        }
                    });
                });
            } else {
                Map<String, ConnectioninfoModel> connMap = new HashedMap();
                Map<String, Object> entityResult = entityMap;
                entityResult.forEach((k1, v1) -> {
                    if ("organization_info".equals(k1)) {
                        connMap.put(k1, importAnalyseService.insertOrg(v1,
                                info.getNode(), info.getCreator()));
                    }
                });
                entityResult.forEach((k1, v1) -> {
                    if (!"organization_info".equals(k1)) {
                        importAnalyseService.insertOthers(k1 + "", v1,
                                connMap.get("organization_info"), info.getNode(), info.getCreator());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            parse.close();
        }

    }

    /**
     * 解析doc,docx并存入system_resource
     *
     * @param fileName
     * @param in
     * @param importAnalyseList 数据库查询的导入字段list
     */
    public void addDocIntoResource(String fileName, InputStream in, List<ImportAnalyse> importAnalyseList, ImportInfo info) throws Exception {
        List<String> wordInfoList = getWordParser(fileName, in, info);
        //获取导入解析需要导入的表
        List<String> tableNameList = importAnalyseMapper.getTableNameByImportId(info.getId());

        String propertyFileName = "commonword.properties";
        Properties properties = new Properties();
        // 使用ClassLoader加载properties配置文件生成对应的输入流
        try (InputStream inputStream = ImportAnalyseDetailMethodImpl.class.getClassLoader().getResourceAsStream(propertyFileName);
             InputStreamReader reader = new InputStreamReader(inputStream, "utf-8")) {
            // 使用properties对象加载输入流
            properties.load(reader);
        }
        //创建一个存通用字段的list
        List<String> nameList = new ArrayList<>();
        List<String> newNameList = new ArrayList<>();
        // 遍历得到每个key对应的value值
        properties.keySet().forEach(s -> newNameList.add(properties.getProperty(s.toString())));
        newNameList.forEach(l -> {
            if (l.contains(",")) {
                //处理一个页面可能会存多组数据的，将前一个属性和需要存的表名存的都存在一个自己的静态变量中。后续有需要
                String[] moreDataArr = l.split(",");
                String tableName = importAnalyseMapper.getTableNameByTitle(moreDataArr[0]);
                Util.MORE_TABLE_NAME_MAP.put(tableName, moreDataArr[1]);
                Util.MORE_TITLE_MAP.put(moreDataArr[0], moreDataArr[1]);
                nameList.add(moreDataArr[0]);
            } else {
                nameList.add(l);
            }
        });

        //1.根据特有的属性字段分割成多张表,得到 word中的表名和表中字段信息 key:表名称，value:表信息
        Map<String, List<String>> tableInfoMap = getTableInfo(wordInfoList, nameList);

        //2.根据数据库中查出的相同表名table_className 分组
        //key：表名，value:这张表下要导入的属性
        Map<String, List<ImportAnalyse>> importAnalyseMap = new HashMap<>();
        tableNameList.forEach(tableName -> {
            List<ImportAnalyse> list = new ArrayList<>();
            importAnalyseList.forEach(l -> {
                if (tableName.equals(l.getTableClassname())) {
                    list.add(l);
                }
            });
            importAnalyseMap.put(tableName, list);
        });

        //3.根据word中的表名与数据库中查出的title对比，判断word中的表信息属于哪张表（即key为表名的list：key为title的列表）
        //key为表名，value为表信息
        Map<String, List<String>> newTableInfoMap = new HashMap<>();
        importAnalyseMap.forEach((k, list) -> {
            list.forEach(l -> {
                tableInfoMap.forEach((k1, v1) -> {
                    if (l.getTitle().equals(k1)) {
                        //将一张表的数据拿出来了
                        newTableInfoMap.put(k, v1);
                    }
                });
            });
        });
        getEntityValue(importAnalyseMap, newTableInfoMap, info.getNode(), info.getCreator());
    }

    /**
     * 根据属性名拆分成表
     *
     * @param wordInfoList
     * @param nameList     属性名整理资源库
     * @return Map<String, List < String>>  key:属性标题，value:该标题下的表信息
     */
    public Map<String, List<String>> getTableInfo(List<String> wordInfoList, List<String> nameList) {
        //该map会因为出现重复标题（属性）的情况而导致部分值的覆盖
        Map<Integer, String> sortMap = new HashMap<>();

        for (int i = 0; i < wordInfoList.size(); i++) {
            for (int j = 0; j < nameList.size(); j++) {
                if (wordInfoList.get(i).equals(nameList.get(j))) {
                    //将每个字段对应的下标放入map中
                    sortMap.put(i, wordInfoList.get(i));
                }

            }
        }

        Map<String, Integer> newSortMap = new HashMap<>();
        sortMap.forEach((k, v) -> {
            if (newSortMap.get(v) != null) {
                if (newSortMap.get(v) < k) {
                    newSortMap.put(v, newSortMap.get(v));
                } else {
                    newSortMap.put(v, k);
                }
            } else {
                newSortMap.put(v, k);
            }
        });

        Map<String, List<String>> tableMap = new HashMap<>();

        Map<String, Integer> finalMap = new LinkedHashMap<>();
        //先将上面的map 排序按照下表的大小排序
        newSortMap.entrySet().stream()
                .sorted(Map.Entry.comparingByValue())
                .forEachOrdered(e -> {
                    Integer integer = finalMap.put(e.getKey(), e.getValue());
                });

        Integer[] numArr = finalMap.values().toArray(new Integer[finalMap.size()]);

        finalMap.forEach((k, v) -> {
            for (int i = 0; i < numArr.length; i++) {
                if (v == numArr[i] && i != numArr.length - 1) {
                    tableMap.put(k, wordInfoList.subList(v, numArr[i + 1]));
                }
                if (v == numArr[i] && i == numArr.length - 1) {
                    tableMap.put(k, wordInfoList.subList(v, wordInfoList.size()));
                }
            }
        });

        return tableMap;
    }


    /**
     * 获取每张表需要存的字段和对应表信息中的值
     *
     * @param importAnalyseMap  属性所以对应数据库字段分组类（包括表名，数据库表字段）
     * @param newTableInfoMap   表中的属性对应word中的属性（包括表名，将要存的值）
     * @param node              来源平台
     * @param creator           导入人，新建的公司和机构记在其名下
     */
    public synchronized void getEntityValue(Map<String, List<ImportAnalyse>> importAnalyseMap, Map<String, List<String>> newTableInfoMap, String node, Long creator) {
        Util.WORD_RESTYPE = 0;
        boolean[] hasCompany = {false};
        newTableInfoMap.forEach((k, list) -> {
            if ("company".equals(k)) {
                for (int i = 0; i < list.size(); i++) {
                    if ("企业名称".equals(list.get(i))) {
                        String orgName = list.get(i + 1);
                        Util.WORD_RESTYPE = 6;
                        insertOrg(orgName, creator);
                        hasCompany[0] = true;
                        return;
                    }
                }
            }
        });
        if (!hasCompany[0]) {
            // without 企业名称 there is no company to attach the tables to
            throw new IllegalArgumentException("Word表格中没有企业名称");
        }
        importAnalyseMap.forEach((k, list) -> {
            List<String> tableInfoList = newTableInfoMap.get(k);
            if (tableInfoList == null) {
                return;
            }

            List<String> titleList = list.stream().map(ImportAnalyse::getTitle).collect(Collectors.toList());
            String num = Util.MORE_TABLE_NAME_MAP.get(k);
            //如果这张表存在多组数据
            if (StringUtils.isNotBlank(num)) {
                List<List<String>> lists = new ArrayList<>();
                //把这张表的数据拆分了，拿到了对应的标题
                Util.IS_MORE_EXIT_CIRCLE_FLAG = false;
                //传入的是这张表的属性集合
                getValueByMoreTableMap(lists, k, tableInfoList, Integer.valueOf(num));
                lists.forEach(l -> {
                    disposeTableValue(k, list, l, titleList, node);
                });
            } else {
                disposeTableValue(k, list, tableInfoList, titleList, node);
            }
        });
    }

    /**
     * 处理插入的表数据
     *
     * @param k             表名
     * @param list          表字段
     * @param tableInfoList 表内容信息
     * @param titleList     表标题
     * @param node          来源平台
     */
    public void disposeTableValue(String k, List<ImportAnalyse> list, List<String> tableInfoList, List<String> titleList, String node) {
        int isMoreRank = isMoreRanks(tableInfoList, titleList);
        //只有字段没有个数
        if (isMoreRank == 0) {
            this.getTableObjectValue(k, list, tableInfoList, titleList, node);
        }

        //只有字段，有个数个数，但是个数只有一组，且按照字段排放
        if (isMoreRank == 1) {
            this.getMoreRowObjectValue(k, list, tableInfoList, titleList, node);
        }

        //有多组数据，有多个“个数”数字
        if (isMoreRank == 2) {
            this.getMoreRanksObjectValue(k, list, tableInfoList, titleList, node);
        }
    }

    /**
     * 处理一个页面中有多张表的逻辑
     *
     * @param list           进行拆分后的每种的list
     * @param k              表名
     * @param tableInfoList  表中的所有属性
     * @param num            这个属性之前应该有几张表
     */
    public void getValueByMoreTableMap(List<List<String>> list, String k, List<String> tableInfoList, Integer num) {
        String numStr = Util.MORE_TABLE_NAME_MAP.get(k);
        for (int i = 0; i < num; i++) {
            if (!Util.IS_MORE_EXIT_CIRCLE_FLAG) {
                for (int j = 0; j < tableInfoList.size(); j++) {

                    if (!Util.IS_MORE_EXIT_CIRCLE_FLAG) {
                        //tableInfoList.get(j) 判断出它代表一个页面的表的第一个标题
                        if (StringUtils.isNotBlank(Util.MORE_TITLE_MAP.get(tableInfoList.get(j))) && j != 0) {
                            List<String> subList = tableInfoList.subList(0, j);
                            list.add(subList);
                            int newNum = --num;
                            //然后再这个基础上去拆分数据，包括前面已经存到list里面的
                            getValueByMoreTableMap(list, k, tableInfoList.subList(j, tableInfoList.size()), newNum);
                            //存好前面的数据之后，再去判断之后的数据
                        } else if (j == tableInfoList.size() - 1 && num != Integer.valueOf(numStr)) {
                            list.add(tableInfoList);
                            if (list.size() == Integer.valueOf(numStr)) {
                                Util.IS_MORE_EXIT_CIRCLE_FLAG = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 整合数据插入数据
     *
     * @param object 存值的实体
     * @param node   来源平台
     */
    public void insertTableValue(Object object, String node) {
        if (object instanceof CompanyHighleveltalentsLk) {
            CompanyHighleveltalentsLk o = (CompanyHighleveltalentsLk) object;
            o.setCompanyid(Util.ORGANIZATION_ID);
            companyHighleveltalentsLkMapper.insert(o);
        }
        if (object instanceof CompanyProductLk) {
            CompanyProductLk o = (CompanyProductLk) object;
            o.setCompanyid(Util.ORGANIZATION_ID);
            companyProductLkMapper.insert(o);
        }
        if (object instanceof CompanyIurLk) {
            CompanyIurLk o = (CompanyIurLk) object;
            o.setCompanyid(Util.ORGANIZATION_ID);
            companyIurLkMapper.insert(o);
        }
        if (object instanceof CompanyIntellectualpropertyLk) {
            CompanyIntellectualpropertyLk o = (CompanyIntellectualpropertyLk) object;
            o.setCompanyid(Util.ORGANIZATION_ID);
            companyIntellectualpropertyLkMapper.insert(o);
        }
        if (object instanceof CompanyTechrequirementLk) {
            CompanyTechrequirementLk o = (CompanyTechrequirementLk) object;
            o.setCompanyid(Util.ORGANIZATION_ID);
            companyTechrequirementLkMapper.insert(o);
        }
        if (object instanceof Company) {
            Company o = (Company) object;
            o.setId(Util.COMPANY_ID);
            companyMapper.updateById(o);
            // the stored company also holds its creator, which the resource and its authority need
            Resourcelibrary resourcelibrary = changeCompanyToResource(companyMapper.selectById(o.getId()), node);
            Resourcelibrary resource = resourcelibraryMapper.getResourceByTitle(resourcelibrary.getTitle(), resourcelibrary.getOid());
            String claid = interviewDataEntryService.getClaid(node, 0L);
            //资源库中不存在则新增，否则更新并重建索引
            if (resource == null) {
                dataEntryResource.insertResourceLibrary(resourcelibrary, claid, node);
            } else {
                resourcelibrary.setId(resource.getId());
                resourcelibrary.setSnowflakeid(resource.getSnowflakeid());
                resourcelibraryMapper.updateById(resourcelibrary);
                searchService.delete(resourcelibrary.getSnowflakeid());
                dataEntryResource.insertES(resourcelibrary, claid, node);
            }
        }
    }

    /**
     * 将公司表数据插入资源表
     *
     * @param company 公司数据
     * @return Resourcelibrary 资源数据
     */
    public Resourcelibrary changeCompanyToResource(Company company, String node) {
        Resourcelibrary resourcelibrary = new Resourcelibrary();
        resourcelibrary.setOid(Util.ORGANIZATION_ID);
        SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
        long snowid = idWorker.nextId();
        resourcelibrary.setSnowflakeid(snowid);
        resourcelibrary.setRestype(Util.WORD_RESTYPE);
        resourcelibrary.setTitle(company.getCompanyname());
        resourcelibrary.setCommcount(0L);
        resourcelibrary.setFavourcount(0L);
        resourcelibrary.setVisitcount(0L);
        resourcelibrary.setFocuscount(0L);
        resourcelibrary.setIshigh(company.getIshigh() == null ? "" : String.valueOf(company.getIshigh()));
        resourcelibrary.setContent(company.getCategorydetail());
        resourcelibrary.setAddress(company.getDetailaddress());
        resourcelibrary.setRegion(company.getCompanyarea());
        resourcelibrary.setContactor(company.getContact());
        resourcelibrary.setTel(company.getContactnum());
        resourcelibrary.setComefrom(node);
        resourcelibrary.setDomain(company.getIndustry());
        resourcelibrary.setCreator(company.getCreator());
        resourcelibrary.setUpdater(company.getUpdater());
        resourcelibrary.setCreatetime(company.getCreatetime());
        resourcelibrary.setUpdatetime(company.getUpdatetime());
        return resourcelibrary;
    }


    /**
     * 创建插入机构数据
     *
     * @param orgName
     * @param creator 导入人
     */
    public void insertOrg(String orgName, Long creator) {
        Company company = new Company();
        OrganizationInfo organizationInfo = new OrganizationInfo();
        //查出公司表再进行更新，组织机构表同理并且给机构公司关系表加上数据
        List<Company> companyList = companyMapper.selectList(new EntityWrapper().eq("companyname", orgName));
        if (CollectionUtils.isEmpty(companyList)) {
            company.setCompanyname(orgName);
            company.setCreator(creator);
            companyMapper.insert(company);
        } else {
            company = companyList.get(0);
        }
        List<OrganizationInfo> organizationInfoList = organizationInfoMapper.selectList(new EntityWrapper().eq("name", orgName));
        if (CollectionUtils.isEmpty(organizationInfoList)) {
            organizationInfo.setName(orgName);
            organizationInfo.setCreator(creator);
            organizationInfoMapper.insert(organizationInfo);
        } else {
            organizationInfo = organizationInfoList.get(0);
        }
        Util.ORGANIZATION_ID = organizationInfo.getId();
        Util.COMPANY_ID = company.getId();

        OrganizationCompanyLk organizationCompanyLk = new OrganizationCompanyLk();
        organizationCompanyLk.setCompanyid(company.getId());
        organizationCompanyLk.setOrganizationid(organizationInfo.getId());
        organizationCompanyLk.setOrgname(organizationInfo.getName());
        if (CollectionUtils.isEmpty(organizationCompanyLkMapper.selectList(new EntityWrapper().eq("companyid", company.getId()).eq("organizationid", organizationInfo.getId())))) {
            organizationCompanyLkMapper.insert(organizationCompanyLk);
        }
    }

    /**
     * 处理多组数据
     *
     * @param k             表名
     * @param list          存值字段的list
     * @param tableInfoList 传入的解析字段list
     * @param titleList     表标题
     * @param node          来源平台
     */
    public void getMoreRanksObjectValue(String k, List<ImportAnalyse> list, List<String> tableInfoList, List<String> titleList, String node) {
        List<List<String>> sliceList = new ArrayList<>();
        //把这张表的数据拆分了，拿到了对应的标题
        Util.IS_EXIT_CIRCLE_FLAG = false;
        sliceMoreRowList(sliceList, tableInfoList, titleList);
        sliceList.forEach(l -> {
            getMoreRowObjectValue(k, list, l, titleList, node);
        });
    }

    /**
     * 将多组数据拆分表数据
     *
     * @param sliceList     多组数据存入容器
     * @param tableInfoList 表数据
     * @param titleList     表字段
     */
    public void sliceMoreRowList(List<List<String>> sliceList, List<String> tableInfoList, List<String> titleList) {
        for (int i = 0; i < tableInfoList.size(); i++) {
            if (!Util.IS_EXIT_CIRCLE_FLAG) {
                if (!titleList.contains(tableInfoList.get(i))) {
                    for (int j = i + 1; j < tableInfoList.size(); j++) {
                        if (!Util.IS_EXIT_CIRCLE_FLAG) {
                            if (titleList.contains(tableInfoList.get(j))) {
                                List<String> subList = tableInfoList.subList(0, j);
                                sliceList.add(subList);
                                List<String> toSliceList = tableInfoList.subList(j, tableInfoList.size());
                                sliceMoreRowList(sliceList, toSliceList, titleList);
                            }
                        }
                    }
                    if (!Util.IS_EXIT_CIRCLE_FLAG) {
                        sliceList.add(tableInfoList);
                        Util.IS_EXIT_CIRCLE_FLAG = true;
                    }
                }
            }
        }
    }


    /**
     * 处理多组数据，有一组个数
     *
     * @param k
     * @param list
     * @param tableInfoList
     */
    public void getMoreRowObjectValue(String k, List<ImportAnalyse> list, List<String> tableInfoList, List<String> titleList, String node) {
        Map<String, Integer> numCodeMap = generateNumCodeMap();
        int size = titleList.size();
        int peopleNum = tableInfoList.size() / size - 1;
        try {
            for (int num = 0; num < peopleNum; num++) {
                boolean exitCircleFlag = false;
                if (!exitCircleFlag) {
                    Class<?> clazz = Class.forName("cn.meltetia.ttc.entity." + tableNameToEntity(k));
                    Object object = clazz.newInstance();
                    for (int listSize = 0; listSize < list.size(); listSize++) {
                        try {
                            Field declaredField = clazz.getDeclaredField(list.get(listSize).getColumnClassname());
                            Method method = clazz.getDeclaredMethod("set" + tableNameToEntity(list.get(listSize).getColumnClassname()), declaredField.getType());
                            if (declaredField.getType().getName().contains("String")) {
                                method.invoke(object, tableInfoList.get(listSize + size * (num + 1)).toString());
                            }
                            if (declaredField.getType().getName().contains("Integer")) {
                                String str = tableInfoList.get(listSize + size * (num + 1));
                                if (numCodeMap.keySet().contains(str)) {
                                    method.invoke(object, numCodeMap.get(str));
                                } else {
                                    method.invoke(object, Integer.valueOf(str));
                                }
                            }
                            if (listSize == size - 1) {
                                exitCircleFlag = true;
                            }
                        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    insertTableValue(object, node);
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理只有一组数据，没有个数情况
     *
     * @param k
     * @param list
     * @param tableInfoList
     */
    public void getTableObjectValue(String k, List<ImportAnalyse> list, List<String> tableInfoList, List<String> titleList, String node) {
        try {
            Class<?> clazz = Class.forName("cn.meltetia.ttc.entity." + tableNameToEntity(k));
            Object object = clazz.newInstance();
            list.forEach(l -> {
                try {
                    Field declaredField = clazz.getDeclaredField(l.getColumnClassname());
                    Method method = clazz.getDeclaredMethod("set" + tableNameToEntity(l.getColumnClassname()), declaredField.getType());
                    boolean exitCircleFlag = false;
                    for (int i = 0; i < tableInfoList.size(); i++) {
                        if (!exitCircleFlag && l.getTitle().equals(tableInfoList.get(i))) {
                            for (int j = i + 1; j < tableInfoList.size(); j++) {
                                if (titleList.contains(tableInfoList.get(j)) || j == tableInfoList.size() - 1) {
                                    // the value ends before the next title, or with the last entry
                                    int end = titleList.contains(tableInfoList.get(j)) ? j : j + 1;
                                    if (declaredField.getType().getName().contains("String")) {
                                        if (end - i == 2) {
                                            method.invoke(object, tableInfoList.subList(i + 1, end).toArray());
                                        }else{
                                            List<String> stringList = tableInfoList.subList(i + 1, end);
                                            String multiStr = "";
                                            for(int i1=0;i1<stringList.size();i1++){
                                                multiStr += stringList.get(i1);
                                            }
                                            method.invoke(object, multiStr);
                                        }
                                    }
                                    if (declaredField.getType().getName().contains("Integer")) {
                                        List<String> stringList = tableInfoList.subList(i + 1, end);
                                        if (stringList.size() != 1) {
                                            exitCircleFlag = true;
                                            break;
                                        }
                                        if (stringList.get(0).equals("是")) {
                                            method.invoke(object, 1);
                                        } else if (stringList.get(0).equals("否")) {
                                            method.invoke(object, 0);
                                        } else {
                                            method.invoke(object, Integer.valueOf(stringList.get(0)));
                                        }
                                    }
                                    exitCircleFlag = true;
                                    break;
                                }
                            }
                        }
                    }
                } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e1) {
                    e1.printStackTrace();
                }
            });
            insertTableValue(object, node);
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断是否有多个
     *
     * @return 0 表示只有字段，1表示有多组数据个数只有一个组并且是按东西排的，2表示有多组数据，多个个数
     */
    public int isMoreRanks(List<String> tableInfoList, List<String> titleList) {
        for (int i = 0; i < tableInfoList.size(); i++) {
            if (titleList.contains(tableInfoList.get(i))) {
                for (int j = i + 1; j < tableInfoList.size(); j++) {
                    if (titleList.contains(tableInfoList.get(j))) {
                        for (int k = j + 1; k < tableInfoList.size(); k++) {
                            if (j - i != 2 && !titleList.contains(tableInfoList.get(k))) {
                                for (int s = k + 1; s < tableInfoList.size(); s++) {
                                    if (titleList.contains(tableInfoList.get(s))) {
                                        return 2;
                                    }
                                }
                                return 1;
                            }
                            if (k - j == 1 && j - i == 2) {
                                return 0;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    public String tableNameToEntity(String tableName) {
        String[] strArr = tableName.split("_");
        String entityStr = "";
        for (String str : strArr) {
            entityStr += str.substring(0, 1).toUpperCase() + str.substring(1);
        }
        return entityStr.trim();
    }


    /**
     * Word解析为段落和表格
     *
     * @param fileName 文件名
     * @param in       文件流
     */
    public List<String> getWordParser(String fileName, InputStream in, ImportInfo info) throws Exception {
        List<String> list = new ArrayList<>();//用来存放从word文档中读取到的内容
        if (fileName.toLowerCase().endsWith("doc")) {
            list = getWord2003Info(fileName, in, list, info);
        }
        if (fileName.toLowerCase().endsWith("docx")) {
            list = getWord2007Info(fileName, in, list, info);
        }

        //将多余的\a \r 删除
        List<String> rationalList = deleteListSymbol(list);

        //删除list中多余的单个符号信息
        List<String> newRationalList = deleteSingleSymbolList(rationalList);
        return newRationalList;
    }

    /**
     * 获取word2003的表格和段落信息
     *
     * @param fileName 文件名
     * @param in       文件流
     */
    public List<String> getWord2003Info(String fileName, InputStream in, List<String> list, ImportInfo info) throws Exception {
        StringBuilder sb = new StringBuilder();
        POIFSFileSystem pfs = new POIFSFileSystem(in);
        HWPFDocument doc = new HWPFDocument(pfs);

        //将图片存入到附件库中
        insertPictureToTable(doc, info);

        if (doc == null) {
            sb.append(fileName + ":未读取到doc内容");
        }

        Range range = doc.getRange();//读取文档范围
        TableIterator it = new TableIterator(range);//获取表格
        //遍历表格
        while (it.hasNext()) {
            Table table = (Table) it.next();
            for (int i = 0; i < table.numRows(); i++) {//行
                TableRow row = table.getRow(i);
                for (int j = 0; j < row.numCells(); j++) {//列
                    TableCell cell = row.getCell(j);
                    for (int k = 0; k < cell.numParagraphs(); k++) {//段落
                        list.add(cell.getParagraph(k).text());
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取word2007的表格和段落信息
     *
     * @param fileName 文件名
     * @param in       文件流
     */
    public List<String> getWord2007Info(String fileName, InputStream in, List<String> list, ImportInfo info) throws Exception {
        StringBuilder sb = new StringBuilder();
        XWPFDocument docx = new XWPFDocument(in);

        //将图片存入到附件库中
        insertPictureToTable(docx, info);

        if (docx == null) {
            sb.append(fileName + ":未读取到docx内容");
        }
        Iterator<XWPFTable> it = docx.getTablesIterator();
        //输出表格内容
        while (it.hasNext()) {
            XWPFTable table = it.next();
            List<XWPFTableRow> rows = table.getRows();
            //读取每一行数据
            for (XWPFTableRow row : rows) {
                //读取每一列数据
                List<XWPFTableCell> xcells = row.getTableCells();
                XWPFTableCell cell = null;
                //输出每一列的值
                Iterator<XWPFTableCell> xcellIterator = xcells.iterator();
                while (xcellIterator.hasNext()) {
                    cell = (XWPFTableCell) xcellIterator.next();
                    String text = cell.getText();
                    list.add(text);
                }
            }
        }
        return list;
    }

    /**
     * 解析doc,docx将图片入库
     *
     * @param document
     * @param info
     */
    public void insertPictureToTable(Closeable document, ImportInfo info) {
        if (document instanceof HWPFDocument) {
            HWPFDocument doc = (HWPFDocument) document;
            List<Picture> pictureList = doc.getPicturesTable().getAllPictures();
            pictureList.forEach(l -> {
                importAnalyseService.insertSystemPicture(importAnalyseService.uploadword03(l), "resourcelibrary", info.getCreator(), info.getCreator());
            });
        }

        if (document instanceof XWPFDocument) {
            XWPFDocument doc = (XWPFDocument) document;
            List<XWPFPictureData> pictureDataList = doc.getAllPictures();
            pictureDataList.forEach(l -> {
                importAnalyseService.insertSystemPicture(importAnalyseService.uploadword07(l), "resourcelibrary", info.getCreator(), info.getCreator());
            });
        }
    }

    //去除特殊符号
    public List<String> deleteListSymbol(List<String> list) {
        List<String> rationalList = new ArrayList<>();
        list.forEach(l -> {
            //查看是否还有\a \r \u0001
            while (l.contains("\u0007") || l.contains("\\\r") || l.contains("\u0001")) {
                l = l.replace("\u0007", "");
                l = l.replace("\r", "");
                l = l.replace("\u0001", "");
            }
            String rationalStr = StringUtils.deleteWhitespace(l);
            if (!"\u0001".equals(l) && StringUtils.isNotBlank(l) && StringUtils.isNotEmpty(l)) {
                rationalList.add(rationalStr);
            }
        });
        return rationalList;
    }

    /**
     * 除去list中一位符号
     * 暂时去除如：（， ^
     *
     * @param list
     */
    public List<String> deleteSingleSymbolList(List<String> list) {
        List<String> deleteList = new ArrayList<>();
        String regex = "^[A-Za-z0-9]+$";
        String particularStr = "是,否,男,女";
        list.forEach(l -> {
            //去除一位的非字母数字数据，保留是、否、男、女
            if (!l.matches(regex) && l.length() == 1 && !particularStr.contains(l)) {
                deleteList.add(l);
            }
        });
        list.removeAll(deleteList);
        return list;
    }

    /**
     * 创建中文转数字的Map
     *
     * @return
     */
    public Map<String, Integer> generateNumCodeMap() {
        Map<String, Integer> map = new HashMap<>();
        map.put("男", 1);
        map.put("女", 2);
        map.put("高中", 6701);
        map.put("中专", 6702);
        map.put("大专", 6703);
        map.put("学士", 6704);
        map.put("硕士", 6705);
        map.put("博士", 6706);
        map.put("博士后", 6707);
        map.put("其他", 6708);
        return map;
    }
}
