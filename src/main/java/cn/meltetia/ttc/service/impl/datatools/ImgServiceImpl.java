/*
 * Turns short text into 300×300 PNG images stored on FastDFS, and loads spreadsheet rows into the
 * database and the Elasticsearch index. drawPicture paints the background, drawKeyword draws the
 * centred text, and uploadImg stores the PNG bytes and returns the file id. resolverExcel and
 * updatePhoto put that id into logo or photo fields of matching database rows, then patch the same
 * field in the indexed document with a partial update. resolverExcel2 inserts a connection, a
 * requirement link and a resource for each row, and indexes the whole batch only at the end. Apart
 * from the Spring-injected mappers and services, the class holds no state between calls.
 */
package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.common.ElasticSearchUtil;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.common.SearchFilterModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.csource.fastdfs.StorageClient1;
import org.csource.fastdfs.StorageServer;
import org.csource.fastdfs.TrackerClient;
import org.csource.fastdfs.TrackerServer;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.common.xcontent.XContentFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.data.elasticsearch.core.query.UpdateQuery;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

import sun.font.FontDesignMetrics;

@Service
public class ImgServiceImpl {
    private static final Logger log = LoggerFactory.getLogger(ImgServiceImpl.class);

    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private ResouceChoiceServiceImpl resouceChoiceService;
    @Autowired
    private ElasticSearchUtil elasticSearchUtil;
    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;
    @Autowired
    private SearchServiceImpl searchService;
    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
    @Autowired
    private CompanyTechrequirementLkMapper companyTechrequirementLkMapper;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private ResourceRepository resourceRepository;

    /**
     * Returns the FastDFS file id of the rendered PNG, or null if encoding or upload fails.
     * uploadImg also returns null on its own failures, so callers get null from either path. The
     * restype value picks the palette and the font size: "6" gives white text on blue, and "8"
     * gives black 100-point text on light grey.
     */
    public String drawPicture(String keyword, String restype) {
        //一共300*300的像素
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // A TYPE_INT_RGB image has no alpha channel. The SRC composite below makes each paint
        // replace the pixels rather than blend with them.
        Graphics2D g2d = img.createGraphics();

        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 1f));

        //设置背景颜色 # 6a88ff
        if ("6".equals(restype))
            g2d.setColor(new Color(0x6a, 0x88, 0xff));
        else if ("8".equals(restype))
            g2d.setColor(new Color(245, 245, 245));

        // fillRect paints with the colour chosen by restype above, not with this background,
        // because setBackground only affects clearRect. For any restype other than "6" or "8", the
        // fill uses whatever colour the context already holds.
        g2d.setBackground(new Color(0x6a, 0x88, 0xff));
        g2d.fillRect(0, 0, img.getWidth(), img.getHeight());


        // drawKeyword disposes g2d when it finishes, so nothing may be drawn with this context
        // after this call.
        drawKeyword(g2d, keyword, restype);

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The PNG is encoded in memory and then wrapped as a MultipartFile, so that uploadImg
            // can read its bytes without a temporary file.
            ImageIO.write(img, "png", out);
            //封装
            MultipartFile multipartFile = new MockMultipartFile("pic1.jpg", out.toByteArray());
            String url = uploadImg(multipartFile);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Centres the keyword outline both horizontally and vertically on the 300×300 canvas. It then
     * strokes and fills the outline, and disposes the graphics context.
     */
    private void drawKeyword(Graphics2D g2d, String keyword, String restype) {
        Font font;
        // Calling equals on restype means a null restype throws a NullPointerException here.
        // drawPicture's own colour checks tolerate null.
        if (restype.equals("8"))
            font = new Font("宋体", Font.BOLD, 100); //字体及字体格式
        else
            font = new Font("宋体 ", Font.BOLD, 56);

        FontMetrics fm = g2d.getFontMetrics(font);
        int testWith = fm.stringWidth(keyword);
        // Horizontal centring: for a string 120 pixels wide, the x offset is (300 − 120) / 2 = 90.
        // Text wider than 300 pixels gets a negative x and is clipped on both sides.
        int widthX = (300 - testWith) / 2;
        //获取文本高度
        int descent = fm.getDescent();
        int ascent = fm.getAscent();
        // The baseline puts the midpoint between the ascent and the descent at the centre of the
        // canvas. For example, with ascent 52 and descent 12, the baseline is (300 + 52 − 12) / 2
        // = 170, so the glyphs span 118 to 182, centred on 150.
        int height = (300 + ascent - descent) / 2;
        FontRenderContext frc = g2d.getFontRenderContext();
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        TextLayout t1 = new TextLayout(keyword, font, frc);   //建立字体图形对象

        // The glyph outline is translated to the computed origin, so it can be both stroked and
        // filled as a shape instead of being drawn as text.
        Shape sha = t1.getOutline(AffineTransform.getTranslateInstance(widthX, height));
        // The 4-pixel stroke widens each glyph by about 2 pixels on every side, which makes the
        // text look bolder than the font alone.
        g2d.setStroke(new BasicStroke(4f));
        if ("6".equals(restype)) {
            g2d.setColor(Color.white);
            g2d.draw(sha);
            g2d.setColor(Color.white);
        } else if ("8".equals(restype)) {
            g2d.setColor(Color.BLACK);
            g2d.draw(sha);
            g2d.setColor(Color.BLACK);
        }

        // The fill uses the last colour set. For a restype other than "6" or "8", that is the
        // colour left over from drawPicture.
        g2d.fill(sha);

        g2d.dispose();  //图形上下文使用完毕，将它销毁
    }


    /**
     * Wraps content greedily, character by character, into lines no wider than contentWidth. It
     * then draws each line centred within that width, starting at (x, y), one font height apart.
     */
    private void writefont(Font font, String content, Integer contentWidth, Integer contentHeight, Graphics2D graphics,
                           int x, int y, Color color) {
        int rowWidth = 0;
        String lineString = "";
        List<String> contentLineList = new ArrayList<>();
        List<Integer> contentLineWidth = new ArrayList<>();
        FontDesignMetrics metrics = FontDesignMetrics.getMetrics(font);
        int fontHeight = metrics.getHeight();

        for (int i = 0; i < content.length(); i++) {
            int tempWidth = rowWidth;
            rowWidth = rowWidth + metrics.charWidth(content.charAt(i));
            // Adding the current character went past the limit, so the line is closed at its
            // previous width (tempWidth) and this character starts the next one. For example, with
            // a limit of 100 and characters 30 pixels wide, the 4th character gives 120. The line
            // of 3 characters is closed at width 90, and the new line starts at 30.
            if (rowWidth > contentWidth) {
                contentLineList.add(lineString);
                contentLineWidth.add(tempWidth);
                rowWidth = metrics.charWidth(content.charAt(i));
                lineString = content.charAt(i) + "";
            } else {
                lineString = lineString + content.charAt(i);
            }

            // The last line is flushed on the final character. An empty content string therefore
            // produces no lines and draws nothing.
            if (i == content.length() - 1) {
                contentLineList.add(lineString);
                contentLineWidth.add(rowWidth);
            }
        }
        graphics.setFont(font);
        graphics.setColor(color);
        for (int i = 0; i < contentLineList.size(); i++) {
            // 除2，实现居中
            graphics.drawString(contentLineList.get(i), (contentWidth - contentLineWidth.get(i)) / 2 + x,
                    fontHeight + i * fontHeight + y);
        }
    }

    /**
     * Connects to a tracker, asks it for a storage server, and uploads the raw bytes. It returns
     * the combined file id from upload_file1, or null after printing the stack trace of any
     * failure.
     */
    public String uploadImg(MultipartFile multipartFile) {

        // Both variables are declared outside the try block so the finally block can close them.
        // Either may still be null if the connection or the storage lookup failed.
        TrackerServer trackerServer = null;
        StorageServer storeStorage = null;
        try {
            //创建客户端
            TrackerClient trackerClient = new TrackerClient();
            //获取服务端连接
            trackerServer = trackerClient.getConnection();
            //创建存储服务端
            storeStorage = trackerClient.getStoreStorage(trackerServer);
            //创建存储客户端
            StorageClient1 storageClient1 = new StorageClient1(trackerServer,storeStorage);
            //原文件的名字
            String originalFilename = multipartFile.getOriginalFilename();
            //原文件名后追加png
            String name = originalFilename + "png";
            //完成文件上传
            String url = storageClient1.upload_file1(multipartFile.getBytes(),name,null);
            //返回
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both connections are closed whether the upload succeeded or threw. Each close has
            // its own catch, so a failure closing the storage server still lets the tracker
            // connection close.
            if (storeStorage != null) {
                try {
                    storeStorage.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (trackerServer != null) {
                try {
                    trackerServer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Transactional
    public void resolverExcel(String filePath) throws Exception {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new Exception("文件不存在!");
        }
        //获取传入文件流
        ArrayList<Map<String, String>> list = new ArrayList<>();
        try (InputStream in = new FileInputStream(file);
             XSSFWorkbook sheets = new XSSFWorkbook(in)) {//取第二个工作表
            // Only the second worksheet is read. Row 0 of that sheet supplies the keys for every
            // data row.
            XSSFSheet sheetAt = sheets.getSheetAt(1);
            //第一行为表头
            XSSFRow titleRow = sheetAt.getRow(0);
            // The bound is the last row index; rows missing in between are skipped below.
            for (int i = 1; i <= sheetAt.getLastRowNum(); i++) {
                // 遍历每一行记录(不包括title那行)
                // 获取Sheet表中从第二行开始的数据
                // 由于geTRow(0)为表头数据，因此，获取从第二行开始的数据
                XSSFRow row = sheetAt.getRow(i);
                if (row == null) {
                    continue;
                }
                Map<String, String> map = new LinkedHashMap<>();
                for (int index = 0; index < row.getLastCellNum(); index++) {
                    // The header cell comes from the same column index. A missing header cell
                    // becomes the key "" through getString, and later columns with no header
                    // overwrite that entry.
                    XSSFCell titleCell = titleRow.getCell(index);
                    XSSFCell cell = row.getCell(index);
                    if (cell == null) {
                        continue;
                    }
                    // Forcing STRING type turns numeric data cells into text before they are read.
                    // Cells that end up empty are left out of the map, and rows with no values are
                    // dropped entirely.
                    cell.setCellType(CellType.STRING);
                    if (!cell.getStringCellValue().equals("")) {
                        map.put(getString(titleCell), getString(cell));
                    }
                }
                if (!map.isEmpty()) {
                    list.add(map);
                }
            }
        }
        // Every row whose keyword column is not "有" gets a keyword logo. That logo is written into
        // the first resource, the first connection and the first organisation whose title or name
        // equals the row's name column.
        list.forEach(l->{
            if(!"有".equals(l.get("keyword"))){
                List<Resourcelibrary> resourcelibraries = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title",l.get("name")).eq("comefrom","320117400").eq("restype",6));
                List<Connectioninfo> connectioninfos = connectioninfoMapper.selectList(new EntityWrapper<Connectioninfo>().eq("title",l.get("name")).eq("node",320117400));
                List<OrganizationInfo> organizationInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name",l.get("name")));
                // The logo is rendered and uploaded before the code checks whether any record
                // matched. A row that matches nothing still uploads an image.
                String logo = drawPicture(l.get("keyword"),"6");
                 System.out.println(logo);
                if (CollectionUtils.isNotEmpty(resourcelibraries)) {
                    resourcelibraries.get(0).setLogo(logo);
                    resourcelibraryMapper.updateById(resourcelibraries.get(0));
                    //判断是否需要同步更新索引库
                    ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(resourcelibraries.get(0).getId());
                    // The index document is patched only when the resource is found in the index
                    // and its unique value is not "0".
                    if (elasticSearchTTCModel != null && !"0".equals(elasticSearchTTCModel.getUnique())) {
                        // 更新对象
                        UpdateQuery updateQuery = new UpdateQuery();
                        updateQuery.setId(elasticSearchTTCModel.getSnowflakeID());
                        updateQuery.setIndexName(elasticSearchUtil.getES_INDEXNAME());
                        updateQuery.setType(elasticSearchUtil.getES_TYPENAME());
                        // Because of the upsert flag, a document missing from the index is created
                        // from this partial document instead of the update failing.
                        updateQuery.setDoUpsert(true);
                        updateQuery.setClazz(elasticSearchTTCModel.getClass());

                        try {
                            // refresh(true) makes the new logo visible to searches at once.
                            // retryOnConflict(5) retries the partial update up to five times if
                            // the document changes concurrently.
                            updateQuery.setUpdateRequest(new UpdateRequest().doc(XContentFactory.jsonBuilder().startObject()
                                    .field("logo", logo).endObject()).refresh(true).retryOnConflict(5));
                            elasticsearchTemplate.update(updateQuery);
                        } catch (IOException e) {
                            throw new RuntimeException("根据关键字创建logo时，修改索引库数据时异常");
                        }
                    }
                }
                // The connection and organisation lookups use only the name, plus the node for
                // connections. When several rows match, only the first one gets the logo.
                if (CollectionUtils.isNotEmpty(connectioninfos)) {
                    connectioninfos.get(0).setOrglogo(logo);
                    connectioninfoMapper.updateById(connectioninfos.get(0));
                }
                if (CollectionUtils.isNotEmpty(organizationInfos)) {
                    organizationInfos.get(0).setLogo(logo);
                    organizationInfoMapper.updateById(organizationInfos.get(0));
                }
            }
        });
    }

    /**
     * 单元格转位String类型
     */
    private static String getString(XSSFCell xssfCell) {
        // A null cell yields "" instead of throwing, which lets callers pass the result of getCell
        // directly. A numeric cell is returned in double form, for example 12 becomes "12.0".
        if (xssfCell == null) {
            return "";
        }
        if (xssfCell.getCellTypeEnum() == CellType.NUMERIC) {
            return String.valueOf(xssfCell.getNumericCellValue());
        } else if (xssfCell.getCellTypeEnum() == CellType.BOOLEAN) {
            return String.valueOf(xssfCell.getBooleanCellValue());
        }
        return xssfCell.getStringCellValue();
    }

    // 修改专家库专家头像
    public ResultModel updatePhoto() {
        // Gives every expert found by the filter that has no logo an image of the first character
        // of its title. It then writes that image to the resource, the index and the matching
        // talent link. The status code is set only after the whole loop completes.
        ResultModel resultModel = new ResultModel<>();
        SearchFilterModel searchFilterModel = new SearchFilterModel();
        searchFilterModel.setFilterModuleId(8);
        searchFilterModel.setFiltergroupid("1994");

        // Reads only the first page of at most 2000 hits. Experts beyond that number are not
        // visited in a single call.
        Page<ElasticSearchTTCModel> resourcelist = searchService.getResourcelist(searchFilterModel, 0, 2000, new HashSet<>(), "0", 0);
        List<ElasticSearchTTCModel> content = resourcelist.getContent();
        System.out.println("专家库专家数量：-------------》" + content.size());
        for (ElasticSearchTTCModel model : content) {
            // The index model's unique value is used as the resource primary key.
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(model.getUnique());
            // Only resources with a null or empty logo are processed, so running this again skips
            // experts that were already handled.
            if (StringUtils.isEmpty(resourcelibrary.getLogo())) {
                // The title is trimmed before its first character is taken. A blank title makes
                // substring(0, 1) throw, which ends the run partway, with earlier experts already
                // updated.
                String logo = drawPicture(resourcelibrary.getTitle().trim().substring(0, 1), resourcelibrary.getRestype().toString());
                resourcelibrary.setLogo(logo);
                resourcelibraryMapper.updateById(resourcelibrary);
                model.setLogo(logo);
                // The same partial logo update as in resolverExcel, addressed by the model's
                // snowflake id.
                UpdateQuery updateQuery = new UpdateQuery();
                updateQuery.setId(model.getSnowflakeID());
                updateQuery.setIndexName(elasticSearchUtil.getES_INDEXNAME());
                updateQuery.setType(elasticSearchUtil.getES_TYPENAME());
                updateQuery.setDoUpsert(true);
                updateQuery.setClazz(model.getClass());
                try {
                    updateQuery.setUpdateRequest(new UpdateRequest().doc(XContentFactory.jsonBuilder().startObject()
                            .field("logo", logo).endObject()).refresh(true).retryOnConflict(5));
                    elasticsearchTemplate.update(updateQuery);
                } catch (IOException e) {
                    throw new RuntimeException("根据专家姓氏生成头像时，修改索引库数据时异常");
                }

                // The talent link is matched by the resource's owning company id and its exact
                // title. Only the first match gets the new photo.
                List<CompanyHighleveltalentsLk> lists = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>().eq("companyid", resourcelibrary.getOid()).eq("name", resourcelibrary.getTitle()));
                if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(lists)) {
                    CompanyHighleveltalentsLk companyHighleveltalentsLk = lists.get(0);
                    companyHighleveltalentsLk.setPhoto(logo);
                    companyHighleveltalentsLkMapper.updateById(companyHighleveltalentsLk);
                }
            }
        }
        resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);
        return resultModel;
    }

        /**
         * @description: 导入excel需求数据
         */
        @Transactional
        public void resolverExcel2(String filePath) {
            //获取文件、工作簿
            try (FileInputStream file = new FileInputStream(filePath);
                 XSSFWorkbook workbook = new XSSFWorkbook(file)) {
                //获取工作表
                XSSFSheet sheet = workbook.getSheetAt(1);
                // One map per sheet row from the iteration below, keyed by header text. Unlike
                // resolverExcel, a row with no filled cells is still kept as an empty map and
                // imported with null fields.
                List<Map<String,String>> allDate = new ArrayList<>();
                // Index models collect here and are saved together after the loop.
                List<ElasticSearchTTCModel> indexModels = new ArrayList<>();
                //获取第一行标题单元格
                    XSSFRow head = sheet.getRow(0);
                    // The row iterator visits only rows that exist in the sheet, so gaps between
                    // rows are skipped without a null check.
                    for (Row row:sheet){
                        //获取每一行记录
                        Map<String,String> oneRow = new HashMap<>();
                        //第一行直接跳过
                        if(row.getRowNum() == 0){
                            continue;
                        }
                        // Each row number is logged before its cells are read, so the last number
                        // logged points to the row that failed.
                        log.info("出错行数：{}",row.getRowNum());
                        for (int i=0;i<row.getLastCellNum();i++){
                            // A filled cell needs a text header in its column. A missing header
                            // cell, or a header holding a number, throws, and the whole import is
                            // rolled back.
                            if (row.getCell(i) == null) {
                                continue;
                            }
                            //cell默认格式为String格式
                            row.getCell(i).setCellType(CellType.STRING);
                            oneRow.put(head.getCell(i).getStringCellValue(),row.getCell(i).getStringCellValue());
                        }
                        allDate.add(oneRow);
                    }
                    log.info("allDate size:{}",allDate.size());
                    //遍历数据信息
                    for(Map<String,String> map :allDate){
                        String orgname = map.get("所属单位");
                        String category = map.get("所属行业");
                        String title = map.get("需求名称");
                        String contactor = map.get("联系人");
                        String tel = map.get("联系方式");
                        // Column lookups return null for any header absent from the row. The two
                        // values passed to the switch methods are defaulted to "", because
                        // switching on a null String throws a NullPointerException.
                        String capitalScale = map.get("投入预算(万元)");
                        //无合作方式时给默认值
                        String cooperationmodel = map.get("合作方式")!=null?map.get("合作方式"):"";
                        String cooperateuniversity = map.get("拟合作院校");
                        String cooperateexperts = map.get("拟合作专家");
                        String content = map.get("需求简介");
                        //无需求类型时给默认值
                        String techtype = map.get("需求类型") != null ? map.get("需求类型") : "";
                        //生成一个连接
                        Connectioninfo connectioninfo = new Connectioninfo();
                        connectioninfo.setTitle(orgname);
                        connectioninfo.setCreator(3002L);
                        connectioninfo.setUpdater(3002L);
                        connectioninfo.setTemplettype(4);
                        connectioninfo.setNode("320117400");
                        connectioninfo.setPagecode(1000027L);
                        // The connection is inserted first, so its generated id is available when
                        // the requirement is linked through setConnid below.
                        connectioninfoMapper.insert(connectioninfo);
                        //保存技术需求--------------
                        CompanyTechrequirementLk tech = new CompanyTechrequirementLk();
                        // The owning company is looked up by the exact organisation name. If
                        // nothing matches, the requirement's company id and the resource's oid are
                        // left unset.
                        List<Resourcelibrary> resources = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("comefrom", "320117400").eq("title",orgname));
                        if(CollectionUtils.isNotEmpty(resources))
                            tech.setCompanyid(resources.get(0).getOid());
                        tech.setLinktype(30030);
                        tech.setTechrequirementname(title);
                        tech.setTechtype(getTechTypeCode(techtype));
                        // Float.valueOf throws on a non-numeric budget, which fails the whole
                        // import. A blank budget becomes 0.
                        tech.setCapitalScale(StringUtils.isNotBlank(capitalScale) ? Float.valueOf(capitalScale) : 0);
                        tech.setCooperationmodel(StringUtils.isNotBlank(cooperationmodel) ? getCooperationType(cooperationmodel) : "");
                        tech.setCooperateuniversity(cooperateuniversity);
                        tech.setCooperateexperts(cooperateexperts);
                        tech.setTechrequirementdetail(content);
                        tech.setIsenabled(1);
                        tech.setIssave(1);
                        tech.setCreator(3002L);
                        tech.setUpdater(3002L);
                        tech.setSourcetype(1);
                        tech.setConnid(connectioninfo.getId());
                        companyTechrequirementLkMapper.insert(tech);
                        //保存resourcelibrary-----------------
                        Resourcelibrary resourcelibrary = new Resourcelibrary();
                        resourcelibrary.setComefrom("320117400");
                        resourcelibrary.setTitle(title);
                        resourcelibrary.setRestype(1);
                        resourcelibrary.setTechtype(getTechTypeCode(techtype));
                        resourcelibrary.setContent(content);
                        if(resources.size()>0)
                        resourcelibrary.setOid(resources.get(0).getOid());
                        resourcelibrary.setCapitalScale(StringUtils.isNotBlank(capitalScale) ? Float.valueOf(capitalScale) : 0);
                        resourcelibrary.setOpenlevel(1);
                        resourcelibrary.setCooperateuniversity(cooperateuniversity);
                        resourcelibrary.setCooperateexperts(cooperateexperts);
                        resourcelibrary.setCooperationmodel(getCooperationType(cooperationmodel));
                        resourcelibrary.setFixtype(1);
                        resourcelibrary.setIsenabled(1);
                        resourcelibrary.setContactor(contactor);
                        resourcelibrary.setTel(tel);
                        // The snowflake id is set before the insert, so the inserted row and its
                        // index model share the same id.
                        SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
                        long snowid = idWorker.nextId();
                        resourcelibrary.setSnowflakeid(snowid);
                        resourcelibraryMapper.insert(resourcelibrary);
                        // The conversion runs after the insert, so the index model is built from
                        // the resource as stored.
                        ElasticSearchTTCModel elasticSearchTTCModel = dataEntryResource.transferToElasticSearch(resourcelibrary, "1994", "320117400");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // A blank timestamp gets a fixed default. Parsing and then formatting in
                        // the same pattern yields the same text.
                        if (StringUtils.isBlank(elasticSearchTTCModel.getTimestamp())) {
                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = dateFormat.parse("2019-01-10 00:00:00");
                            elasticSearchTTCModel.setTimestamp(simpleDateFormat.format(date));
                        }
                        if (StringUtils.isBlank(elasticSearchTTCModel.getPublishTime())) {
                            elasticSearchTTCModel.setPublishTime(simpleDateFormat.format(new Date()));
                        }

                        if (elasticSearchTTCModel.getUpdateTime() == null) {
                            try {
                                // Formatting and then reparsing drops the milliseconds, so, for
                                // example, 12:00:00.750 becomes 12:00:00.000.
                                elasticSearchTTCModel.setUpdateTime(simpleDateFormat.parse(simpleDateFormat.format(new Date())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        //注册日期格式转化
                        if (resourcelibrary.getRegistrationdate() != null) {
                            elasticSearchTTCModel.setRegistrationdate(simpleDateFormat.format(resourcelibrary.getRegistrationdate()));
                        }
                        indexModels.add(elasticSearchTTCModel);
                        log.info("需求导入成功,需求名称：{},所属企业：{}",title,orgname);
                    }
                    // Indexed only once every row is in the database, so a failed row, which rolls
                    // the database back, leaves no index entries behind.
                    resourceRepository.save(indexModels);
            }catch (Exception e){
                // Every failure is rethrown unchecked, so the @Transactional proxy rolls back all
                // rows inserted so far.
                throw new RuntimeException(e);
            }
        }

    /**
     * @description: 返回技术类型
     */
    private Integer getTechTypeCode(String techType){
        //技术需求 5350; 人才需求 5351; 合作需求 5352; 投融资需求 5353; 其他 5354
        switch (techType){
            // Labels must match exactly. Surrounding spaces or a different wording fall through to
            // null.
            case "技术需求":
                return 5350;
            case "人才需求":
                return 5351;
            case "合作需求":
                return 5352;
            case "投融资需求":
                return 5353;
            case "其他":
                return 5354;
        }
        // An unknown label or "" yields null, and a null argument throws before any case is
        // checked.
        return null;
    }

    /**
     * Maps a cooperation label to its code, returning "" for any label not listed, including "". A
     * null argument throws a NullPointerException in the switch.
     */
    public String getCooperationType(String cooperction){
        switch (cooperction){
            case "技术开发": return "7801";
            case "技术服务": return "7802";
            case "技术转让": return "7803";
            case "技术入股": return "7804";
            case "技术咨询": return "7805";
            case "其他": return "7806";
        }
        return "";
    }



}
