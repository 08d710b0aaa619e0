/*
 * Builds advertisement detail-page models with their pictures, and checks whether a web client's
 * version is behind any version flagged for web update. getDetailPage resolves the table name to a
 * link type through CommonServiceImpl and loads the detail pages for that link id and type. For
 * each page it then resolves that page's own table name to a module value and fetches the matching
 * pictures. checkUpdatesForWeb scans the app version settings whose webupdatestatus is 1.
 */
package cn.meltetia.ttc.service.impl.common;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.AdvertiseDetailpageMapper;
import cn.meltetia.ttc.dao.AppversionSettingMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.AdvertiseDetailpage;
import cn.meltetia.ttc.entity.AppversionSetting;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.AdvertiseDetailPageModel;
import cn.meltetia.ttc.model.common.Constant;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdvertiseServiceImpl {

    @Autowired
    private AdvertiseDetailpageMapper advertiseDetailpageMapper;

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private SystemPictureMapper systemPictureMapper;

    @Autowired
    private AppversionSettingMapper appversionSettingMapper;

    /**
     * 获取广告详情页
     * @param linkid
     * @param tablename
     * @return
     */
    public List<AdvertiseDetailPageModel> getDetailPage(long linkid,String tablename){
        // 在typeentry查找linktype的值
        Typeentry linkTypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,tablename);
        List<AdvertiseDetailPageModel> pageModellist = new ArrayList<AdvertiseDetailPageModel>();
        // Rows match on both linkid and the item value resolved from the tablename argument. The
        // lookup result is dereferenced directly, so the table name must exist under the
        // table-code remark.
        List<AdvertiseDetailpage> advertiseDetailpagelist = advertiseDetailpageMapper.selectList(new EntityWrapper<AdvertiseDetailpage>().eq("linkid",linkid).eq("linktype",linkTypeentry.getItemvalue()));
        if (advertiseDetailpagelist != null && advertiseDetailpagelist.size() > 0) {
            advertiseDetailpagelist.forEach(a->{
                AdvertiseDetailPageModel pageModel = new AdvertiseDetailPageModel();
                // Copies the entity's fields into the model before its tablename is read, so the
                // picture module comes from each row and not from the tablename argument.
                Util.fatherToChild(a, pageModel);
                // 查询typeentry表 得到tableName对应的模块值
                Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,pageModel.getTablename());
                // A picture belongs to the row when infoid equals the detail page's id and
                // moduleid equals that module value.
                List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>().eq("infoid", a.getId()).eq("moduleid", typeentry.getItemvalue()));
                pageModel.setSystemPictureList(pictureList);
                pageModellist.add(pageModel);
            });
        }
        // Empty, never null, when no detail pages match.
        return pageModellist;
    }

    /**
     * Web是否需要更新
     * @param verno
     * @return
     */
    public boolean checkUpdatesForWeb(String verno) {

        List<AppversionSetting> settingList = appversionSettingMapper.selectList(new EntityWrapper<AppversionSetting>().eq("webupdatestatus", 1));
        boolean hasNew = false;
        for (AppversionSetting l : settingList) {
            String newVersion = l.getVersion();
            // Returns true at the first enabled setting whose version Util.compareVersion ranks
            // above verno. With no such setting, including no enabled rows at all, the result
            // stays false.
            if (Util.compareVersion(newVersion, verno) > 0) {
                hasNew = true;
                break;
            }
        }
        return hasNew;
    }
}
