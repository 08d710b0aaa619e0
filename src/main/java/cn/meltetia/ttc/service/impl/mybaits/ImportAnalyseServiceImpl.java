/*
 * Parses uploaded Word and Excel files into company records and stores the pictures inside them on
 * a FastDFS storage server. ImportDocx reads the import's ImportInfo and its ImportAnalyse rows,
 * then passes each file by extension to ImportAnalyseDetailMethod. The static text helpers, the
 * picture upload methods and the organization and linked-record insert methods are public building
 * blocks for that import. The constructor sets process-wide FastDFS ClientGlobal settings and
 * opens one tracker and storage connection, which both synchronized upload methods share.
 * Snowflake ids depend on machine numbers cached in static Constant fields, which are filled on
 * first use.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.config.SpringContextUtil;
import cn.meltetia.ttc.dao.ImportAnalyseMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.ImportAnalyse;
import cn.meltetia.ttc.entity.ImportInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Snowflake;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.FdfsTrackerHelper;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.im.SnowflakeServiceImpl;
import cn.meltetia.ttc.service.impl.label.LabelCommonService;
import cn.meltetia.ttc.service.mybaits.IImportAnalyseService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.csource.common.MyException;
import org.csource.common.NameValuePair;
import org.csource.fastdfs.ClientGlobal;
import org.csource.fastdfs.StorageClient;
import org.csource.fastdfs.StorageServer;
import org.csource.fastdfs.TrackerClient;
import org.csource.fastdfs.TrackerGroup;
import org.csource.fastdfs.TrackerServer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ImportAnalyseServiceImpl extends ServiceImpl<ImportAnalyseMapper, ImportAnalyse> implements IImportAnalyseService {
    /**
     * The bean injects itself, so the selectList call in ImportDocx goes through the
     * Spring-managed bean rather than directly through this.
     */
    @Autowired
    private ImportAnalyseServiceImpl importAnalyseService;
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private SystemPictureMapper systemPictureMapper;
    @Autowired
    private ImportInfoServiceImpl importInfoService;
    @Autowired
    private ResourcelibraryServiceImpl resourcelibraryService;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private SnowflakeServiceImpl snowflakeServiceImpl;
    @Autowired
    private CompanyTechrequirementLkServiceImpl companyTechrequirementLkService;
    @Autowired
    private LabelCommonService labelCommonService;
    @Autowired
    private ImportAnalyseDetailMethodImpl importAnalyseDetailMethod;
    @Autowired
    private FdfsTrackerHelper fdfsTrackerHelper;

    /**
     * Opened once in the constructor and shared by every upload. If the constructor's connection
     * attempt fails, these stay null.
     */
    private TrackerServer trackerServer ;
    private StorageServer storageServer ;
    /**
     * Replaced with a new StorageClient on each upload, which is why both upload methods are
     * synchronized on this bean.
     */
    private StorageClient storageClient ;

    /**
     * Fills the static Snowflake group and machine numbers only while either one is still null, so
     * the lookup keyed by this host's address normally happens once per JVM.
     */
    private void setMachineID() throws UnknownHostException {
        if (Constant.SNOWFLAKE_GROUPNUM == null || Constant.SNOWFLAKE_NUM == null) {
            String ipaddress = Util.getAddress();
            Snowflake model = snowflakeServiceImpl.getSnowflakeModel(ipaddress);
            Constant.SNOWFLAKE_GROUPNUM = model.getGroupnum();
            Constant.SNOWFLAKE_NUM = model.getNum();
        }

    }

    /**
     * Runs at bean creation, before any upload. The ClientGlobal setters are static, so these
     * timeouts, charset, token and tracker settings apply to every FastDFS client in the JVM, not
     * only to this bean.
     */
    public ImportAnalyseServiceImpl() {
        if (storageClient == null) {
            ClientGlobal.setG_connect_timeout(200000);
            ClientGlobal.setG_network_timeout(300000);
            ClientGlobal.setG_anti_steal_token(false);
            ClientGlobal.setG_charset("utf-8");
            ClientGlobal.setG_secret_key(null);
            ClientGlobal.setG_tracker_http_port(9000);

            // Exactly one tracker address is registered.
            InetSocketAddress[] tracker_servers = new InetSocketAddress[1];
            // A local helper is built here because the injected fdfsTrackerHelper field is still
            // null: Spring sets @Autowired fields only after the constructor returns.
            FdfsTrackerHelper fdfsTrackerHelper=new FdfsTrackerHelper();
            String host=fdfsTrackerHelper.getTrackerHost();
            String port=fdfsTrackerHelper.getTrackerPort();
            // The port arrives as a string. A non-numeric value throws NumberFormatException, and
            // bean creation fails.
            tracker_servers[0] = new InetSocketAddress(host, Integer.valueOf(port).intValue());
            ClientGlobal.setG_tracker_group(new TrackerGroup(tracker_servers));
            TrackerClient tracker = new TrackerClient();
            try {
                // An IOException is only printed, which leaves trackerServer and storageServer
                // null. The upload methods still build their StorageClient from them.
                trackerServer = tracker.getConnection();
                storageServer = tracker.getStoreStorage(trackerServer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 上传doc,docx,xls,xlsx文件并解析入库
     */

    public ResultModel ImportDocx(MultipartFile[] files, Integer importid) {
        StringBuilder sb = new StringBuilder();
        ResultModel resultModel = new ResultModel();
        Map m = new HashMap();
        // The ImportInfo and the ImportAnalyse rows for importid are read once and reused for
        // every file. The same map m is passed to each Excel file in the batch.
        ImportInfo info = importInfoService.selectOne(new EntityWrapper<ImportInfo>().eq("id", importid));
        List<ImportAnalyse> moduleList = importAnalyseService.selectList(new EntityWrapper<ImportAnalyse>().eq("importid", importid));
        // Files are handled in array order. A file with an unsupported extension ends the call at
        // once with code 3351, so later files are skipped while earlier ones have already been
        // imported.
        for (int i = 0; i < files.length; i++) {
            String fileName = files[i].getOriginalFilename();
            // try-with-resources closes each file's stream after its handler returns or throws.
            try (InputStream in = files[i].getInputStream()) {
                // The extension test ignores case and checks only how the name ends. For example,
                // "Report.DOCX" and "report.doc" both take the Word path.
                if (fileName.toLowerCase().endsWith("docx") || fileName.toLowerCase().endsWith("doc")) {
                    importAnalyseDetailMethod.addDocIntoResource(fileName,in,moduleList,info);
                }else if(fileName.toLowerCase().endsWith("xlsx")||fileName.toLowerCase().endsWith("xls")){
                    importAnalyseDetailMethod.addExcelIntoResource(fileName,in,info,m,importid);
                }else{
                    sb.append("上传类型错误!");
                    resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                    resultModel.setMessage(fileName+":"+"上传类型错误!");
                    return resultModel;

                }
                System.out.println(sb);

            } catch (Exception e) {
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                resultModel.setMessage(e.toString());
                e.printStackTrace();
            }

        }
        // If nothing failed, the model is returned as constructed, with no code or message set
        // here.
        return resultModel;
    }

    /**
     * Looks a value up by field-name suffix. It scans only fields declared on the object's own
     * class, because getDeclaredFields excludes inherited ones, and it returns the first whose
     * name ends with key. For example, key "name" matches "orgname" as well as "name". It returns
     * "" when nothing matches, so that case looks the same as a field holding "". A null obj
     * throws NullPointerException.
     */
    public static Object getValueByKey(Object obj, String key) {
        Class userCla = (Class) obj.getClass(); /* 得到类对象 */
        Field[] fs = userCla.getDeclaredFields(); /* 得到属性集合 */
        for (int i = 0; i < fs.length; i++) {
            Field f = fs[i];
            // setAccessible lets private fields be read as well.
            f.setAccessible(true); /* 设置些属性是可以访问的 */
            try {
                if (f.getName().endsWith(key)) {
                    System.out.println("单个对象的某个键的值==反射==" + f.get(obj));
                    return f.get(obj);
                }

            } catch (IllegalArgumentException e) {
                // A field that can't be read is skipped, and the scan continues with the next one.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * Converts a snake_case table name to an entity class name one character at a time. The first
     * character is upper-cased, each underscore is dropped, and the character after it is
     * upper-cased. For example, "company_lab_lk" gives "CompanyLabLk", and a trailing underscore
     * simply disappears.
     */
    public static String getClassName(String tableName) {
        // split("") yields one element per character.
        String[] arr = tableName.split("");
        String str = "";
        arr[0] = arr[0].toUpperCase();
        for (int i = 0; i < arr.length; i++) {
            if (!arr[i].equals("_")) {
                if (i > 0 && arr[i - 1].equals("_")) {
                    arr[i] = arr[i].toUpperCase();
                }
                str += arr[i];
            }
        }
        return str;
    }

    /**
     * Parses checkbox text in which "■" marks checked options and "□" marks unchecked ones.
     * Everything before the first "■" is dropped, and from each checked segment only the part
     * before any "□" is kept; the parts are joined with commas. Trace: "A■x□y■z" becomes "x□y■z",
     * then ["x□y","z"], then "x," + "z" = "x,z".
     */
    public static String checkBoxResolution(String text) {
        String texts = "";
        // If there is no "■", indexOf returns -1, and substring(0) keeps the whole text.
        String docxText = text.substring(text.indexOf("■") + 1);
        String[] arr = docxText.split("■");
        String s="";
        for (int g = 0; g < arr.length; g++) {
            if (arr[g].indexOf("□") != -1) {

                // A segment is kept only if splitting it on "□" leaves more than one piece.
                // Because split drops trailing empty strings, "x□" gives a single piece and is
                // skipped.
                if (arr[g].split("□").length > 1) {
                    // The last segment gets no trailing comma; every earlier kept segment gets
                    // one.
                    if (arr.length - 1 == g) {
                        texts += arr[g].split("□")[0].trim();
                    } else {
                        s=arr[g].split("□")[0].trim()+",";
                        texts += s;
                    }
                }

            } else {
                if (arr.length - 1 == g) {
                    texts += arr[g].trim();
                } else {
                    texts += arr[g].trim() + ",";
                }

            }
        }
        return texts;
    }


    /**
     * Returns one string per .docx paragraph, in document order. Newlines and tabs are removed and
     * exactly one "\n" is appended, so an empty paragraph becomes "\n".
     */
    public static List<String> getContext07(XWPFDocument docx) {
        List<String> context = new ArrayList<String>();
        List<XWPFParagraph> paras = docx.getParagraphs();
        for (XWPFParagraph para : paras) {
            String text = para.getText().replaceAll("\\n", "").replaceAll("\\t", "") + "\n";
            context.add(text);
        }
        return context;
    }

    /**
     * Stores a picture from a .doc file in FastDFS and returns "group/remotePath", joined from the
     * two strings that upload_file returns. The name is rebuilt from the text before the first dot
     * plus the extension after the last dot, cut at any "?". For example, "a.b.jpg?v=2" becomes
     * "a.jpg". The suggested name must contain a dot, or substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public synchronized String uploadword03(Picture picture) {
        String fileName = picture.suggestFullFileName().substring(picture.suggestFullFileName().lastIndexOf(".") + 1);
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf('?'));//去掉多余的参数
        }
        fileName = picture.suggestFullFileName().substring(0, picture.suggestFullFileName().indexOf(".")) + "." + fileName;
        String fileExtName = "";
        if (fileName.contains(".")) {
            fileExtName = fileName.substring(fileName.lastIndexOf(".") + 1);
            String res="";
            try {
                // The rebuilt name, the extension and the byte size are stored as metadata with
                // the file.
                NameValuePair[] metaList = new NameValuePair[3];
                metaList[0] = new NameValuePair("fileName", fileName);
                metaList[1] = new NameValuePair("fileExtName", fileExtName);
                metaList[2] = new NameValuePair("fileLength", String.valueOf(picture.getSize()));
                // Both upload methods are synchronized on this bean, so no other upload reassigns
                // this field between its creation and its use.
                storageClient = new StorageClient(trackerServer, storageServer);
                String[] path = storageClient.upload_file(picture.getContent(), fileExtName, metaList);
                //返回路径，连接group与文件路径
               res = path[0] + "/" + path[1];

            } catch (IOException e) {
                e.printStackTrace();
                // IO and FastDFS errors are rethrown unchecked as IllegalStateException, so the
                // caller sees the failure instead of an empty path.
                throw new IllegalStateException(e);
            } catch (MyException e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
            return res;
        }
        return fileExtName;
    }

    /**
     * Follows the same naming and upload steps as uploadword03, but for a .docx picture, using
     * getFileName and the raw bytes from getData. For example, "image1.png" stays "image1.png",
     * and the method returns "group/remotePath".
     */
    public synchronized String uploadword07(XWPFPictureData picture) {
        String fileName = picture.getFileName().substring(picture.getFileName().lastIndexOf(".") + 1);
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf('?'));//去掉多余的参数
        }
        fileName = picture.getFileName().substring(0, picture.getFileName().indexOf(".")) + "." + fileName;
        String fileExtName = "";
        if (fileName.contains(".")) {
            fileExtName = fileName.substring(fileName.lastIndexOf(".") + 1);
            String res="";
            try {
                NameValuePair[] metaList = new NameValuePair[3];
                metaList[0] = new NameValuePair("fileName", fileName);
                metaList[1] = new NameValuePair("fileExtName", fileExtName);
                // As in uploadword03, the fileLength entry here is the picture's size.
                metaList[2] = new NameValuePair("fileLength", String.valueOf(picture.getData().length));
                storageClient = new StorageClient(trackerServer, storageServer);
                String[] path = storageClient.upload_file(picture.getData(), fileExtName, metaList);
                //返回路径，连接group与文件路径
                res = path[0] + "/" + path[1];

            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            } catch (MyException e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
            return res;
        }
        return fileExtName;
    }

    /**
     * Records an image path as a SystemPicture row. The same path goes into the photo, original
     * and source names, infoid links the row to record id, and userid is both creator and updater.
     * The moduleid is the item value of the type entry found for tablename under
     * TYPEENTRY_REMARK_TABLECODE.
     */
    public void insertSystemPicture(String images, String tablename, long userid, long id) {
        Typeentry conntypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename);
        SystemPicture piclist = new SystemPicture();
        if(piclist.getId()==null||piclist.getId().longValue()==0L){
            piclist.setPhotoName(images);
            piclist.setOriginalName(images);
            piclist.setSourceName(images);
            piclist.setCreator(userid);
            piclist.setUpdater(userid);
            piclist.setInfoid(id);
            piclist.setModuleid(conntypeentry.getItemvalue());
            systemPictureMapper.insert(piclist);
        }

    }

    /**
     * obj must be an OrganizationInfo, or the cast throws ClassCastException. The organization is
     * wrapped in a ConnectioninfoModel with the user id, template type 13 and the organization
     * name as title, then saved through insertOrUpdate. The method returns the model that call
     * gives back, and insertOthers reads getId() and getOrganizationInfo().getId() from a model of
     * this kind.
     */
    public ConnectioninfoModel insertOrg(Object obj, String node, Long userId) {
        ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();
        OrganizationInfo org = (OrganizationInfo) obj;
        org.setOrgtype(10104L);
        connectioninfoModel.setOrganizationInfo(org);
        UserModel userModel = new UserModel();
        userModel.setUserid(userId);
        connectioninfoModel.setUserModel(userModel);
        connectioninfoModel.setTemplettype(13);
        connectioninfoModel.setTitle(org.getName());
        connectioninfoModel = interviewDataEntryService.insertOrUpdate(connectioninfoModel, node, 1000003L, "");
        return connectioninfoModel;
    }

    /**
     * Saves one linked record for an organization, chosen by table name. Each named case casts obj
     * to that table's entity, so a mismatch throws ClassCastException. It then links the entity to
     * the connection id and to the organization id from connectioninfoModel, stamps userId as
     * creator and updater, and calls the matching insertOrUpdate overload. Any other table name
     * goes to the reflective default branch.
     */
    public void insertOthers(String tablename, Object obj, ConnectioninfoModel connectioninfoModel, String node, Long userId) {
        switch (tablename) {
            case "company_techrequirement_lk":
                CompanyTechrequirementLk companyTechrequirementLk = (CompanyTechrequirementLk) obj;
                if (null != connectioninfoModel) {
                    companyTechrequirementLk.setConnid(connectioninfoModel.getId());
                }
                companyTechrequirementLk.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companyTechrequirementLk.setCreator(userId);
                companyTechrequirementLk.setUpdater(userId);
                // This overload takes node, as do the cases for intellectual property, high-level
                // talents, research findings, specialties and labs.
                companyTechrequirementLk = interviewDataEntryService.insertOrUpdate(companyTechrequirementLk, node);
                break;
            case "company_intellectualproperty_lk":
                CompanyIntellectualpropertyLk companyIntellectualpropertyLk = (CompanyIntellectualpropertyLk) obj;
                if (null != connectioninfoModel) {
                    companyIntellectualpropertyLk.setConnid(connectioninfoModel.getId());
                }
                companyIntellectualpropertyLk.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companyIntellectualpropertyLk.setCreator(userId);
                companyIntellectualpropertyLk.setUpdater(userId);
                companyIntellectualpropertyLk = interviewDataEntryService.insertOrUpdate(companyIntellectualpropertyLk, node);
                break;
            case "company_product_lk":
                CompanyProductLk companyProductLk = (CompanyProductLk) obj;
                if (null != connectioninfoModel) {
                    companyProductLk.setConnid(connectioninfoModel.getId());
                }
                companyProductLk.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companyProductLk.setCreator(userId);
                companyProductLk.setUpdater(userId);
                // The product, iur, high-end product and yearly-options cases call an overload
                // that takes no node.
                companyProductLk = interviewDataEntryService.insertOrUpdate(companyProductLk);
                break;
            case "company_iur_lk":
                CompanyIurLk companyIurLk = (CompanyIurLk) obj;
                if (null != connectioninfoModel) {
                    companyIurLk.setConnid(connectioninfoModel.getId());
                }
                companyIurLk.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companyIurLk.setCreator(userId);
                companyIurLk.setUpdater(userId);
                companyIurLk = interviewDataEntryService.insertOrUpdate(companyIurLk);
                break;
            case "company_hignendproduct_lk":
                CompanyHignendproductLk companyHignendproductLk = (CompanyHignendproductLk) obj;
                if (null != connectioninfoModel) {
                    companyHignendproductLk.setConnid(connectioninfoModel.getId());
                }
                companyHignendproductLk.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companyHignendproductLk.setCreator(userId);
                companyHignendproductLk.setUpdater(userId);
                companyHignendproductLk = interviewDataEntryService.insertOrUpdate(companyHignendproductLk);
                break;
            case "company_year_multipleoptions_lk":
                CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk = (CompanyYearMultipleoptionsLk) obj;
                if (null != connectioninfoModel) {
                    companyYearMultipleoptionsLk.setConnid(connectioninfoModel.getId());
                }
                companyYearMultipleoptionsLk.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companyYearMultipleoptionsLk.setCreator(userId);
                companyYearMultipleoptionsLk.setUpdater(userId);
                companyYearMultipleoptionsLk = interviewDataEntryService.insertOrUpdate(companyYearMultipleoptionsLk);
                break;
            case "company_highleveltalents_lk":
                CompanyHighleveltalentsLk companyHighleveltalentsLk = (CompanyHighleveltalentsLk) obj;
                if (null != connectioninfoModel) {
                    companyHighleveltalentsLk.setConnid(connectioninfoModel.getId());
                }
                companyHighleveltalentsLk.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companyHighleveltalentsLk.setCreator(userId);
                companyHighleveltalentsLk.setUpdater(userId);
                companyHighleveltalentsLk = interviewDataEntryService.insertOrUpdate(companyHighleveltalentsLk, node);
                break;
            case "company_staff_info":
                CompanyStaffInfo companyStaffInfo = (CompanyStaffInfo) obj;
                if (null != connectioninfoModel) {
                    companyStaffInfo.setConnid(connectioninfoModel.getId());
                }
                companyStaffInfo.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companyStaffInfo.setCreator(userId);
                // CompanyStaffInfo names its updater setter setUpdator.
                companyStaffInfo.setUpdator(userId);
                // This overload takes the user id instead of node.
                companyStaffInfo = interviewDataEntryService.insertOrUpdate(companyStaffInfo, userId.longValue());
                break;
            case "company_researchfinding_lk":
                CompanyResearchfindingLk companyResearchfindingLk = (CompanyResearchfindingLk) obj;
                if (null != connectioninfoModel) {
                    companyResearchfindingLk.setConnid(connectioninfoModel.getId());
                }
                companyResearchfindingLk.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companyResearchfindingLk.setCreator(userId);
                companyResearchfindingLk.setUpdater(userId);
                companyResearchfindingLk = interviewDataEntryService.insertOrUpdate(companyResearchfindingLk, node);
                break;
            case "company_specialty_lk":
                CompanySpecialtyLk companySpecialtyLk = (CompanySpecialtyLk) obj;
                if (null != connectioninfoModel) {
                    companySpecialtyLk.setConnid(connectioninfoModel.getId());
                }
                companySpecialtyLk.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companySpecialtyLk.setCreator(userId);
                companySpecialtyLk.setUpdater(userId);
                companySpecialtyLk = interviewDataEntryService.insertOrUpdate(companySpecialtyLk, node);
                break;
            case "company_lab_lk":
                CompanyLabLk companyLabLk = (CompanyLabLk) obj;
                if (null != connectioninfoModel) {
                    companyLabLk.setConnid(connectioninfoModel.getId());
                }
                companyLabLk.setCompanyid(connectioninfoModel.getOrganizationInfo().getId());
                companyLabLk.setCreator(userId);
                companyLabLk.setUpdater(userId);
                companyLabLk = interviewDataEntryService.insertOrUpdate(companyLabLk, node);
                break;
            default:
                // 其他表通过反射设置创建人、更新人，并调用对应Mapper的insert
                try {
                    // Other tables are handled by reflection. The entity class comes from
                    // getClassName, so a table such as "import_info" maps to
                    // cn.meltetia.ttc.entity.ImportInfo. Any failure here, such as a missing class,
                    // setter or mapper bean, is printed and swallowed, and nothing is inserted.
                    Class entity = Class.forName("cn.meltetia.ttc.entity." + getClassName(tablename));
                    // Util.getSetMethod resolves setters for the creator and updater properties.
                    // They are invoked with a Long, so the entity's setters have to accept that
                    // type.
                    Method setCreator = Util.getSetMethod(entity, "creator");
                    Method setUpdater = Util.getSetMethod(entity, "updater");
                    setCreator.invoke(obj, userId);
                    setUpdater.invoke(obj, userId);
                    // The mapper bean is found by name: the table name converted by
                    // Util.underline2Camel, followed by "Mapper".
                    Object beanMapper = SpringContextUtil.getBean(Util.underline2Camel(tablename) + "Mapper");
                    Class mapper = beanMapper.getClass();
                    // getMethod finds only a public insert method with an Object parameter on the
                    // bean's runtime class.
                    Method insert = mapper.getMethod("insert", Object.class);
                    insert.invoke(beanMapper, obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }


    /**
     * Returns a new Snowflake id. setMachineID runs first so that the static group and machine
     * numbers are set. If it throws UnknownHostException, the exception is only printed, and a
     * still-null constant then makes intValue() throw NullPointerException.
     */
    public Long getSnowFlakeId(){
        try {
            setMachineID();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // A new SnowflakeIdWorker is built on every call instead of one kept across calls.
        SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
        long snowid = idWorker.nextId();
        return snowid;
    }
}
