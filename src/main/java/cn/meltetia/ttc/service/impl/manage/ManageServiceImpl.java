/*
 * Saves and loads ad map records and advertise detail-page records through two MyBatis-Plus
 * mappers. For both types, an id that is null or 0 marks a new record to insert, and any other id
 * marks an existing row to update by id. Both lookups return an empty new object, never null, when
 * the argument or its id is null or 0.
 */
package cn.meltetia.ttc.service.impl.manage;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.AdmapMapper;
import cn.meltetia.ttc.dao.AdvertiseDetailpageMapper;
import cn.meltetia.ttc.entity.Admap;
import cn.meltetia.ttc.entity.AdvertiseDetailpage;
import cn.meltetia.ttc.model.common.AdvertiseDetailPageModel;

import com.baomidou.mybatisplus.toolkit.IdWorker;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ManageServiceImpl {

    @Autowired
    private AdmapMapper admapMapper;

    @Autowired
    private AdvertiseDetailpageMapper advertiseDetailpageMapper;

    /**
     * Returns the same instance it was given, not a copy reloaded from the database, so a caller
     * sees only what the mapper call left on that object.
     */
    public Admap insertOrUpdate(Admap model) {
        if (model.getId() != null && model.getId() != 0) {
            this.admapMapper.updateById(model);
        } else {
            this.admapMapper.insert(model);
        }
        return model;
    }

    /**
     * With a real id the mapper's result is returned as is, so a missing row gives null rather
     * than the empty Admap.
     */
    public Admap getAdmapById(Admap model) {
        Admap returnmodel = new Admap();
        if (model != null && model.getId() != null && model.getId() != 0) {
            returnmodel = this.admapMapper.selectById(model.getId());
        }
        return returnmodel;
    }

    /**
     * The model is passed straight to the detail-page mapper, which works on AdvertiseDetailpage,
     * so its subclass fields beyond that entity are not written.
     */
    public AdvertiseDetailPageModel insertOrUpdate(AdvertiseDetailPageModel model) {
        if (model.getId() != null && model.getId() != 0) {
            this.advertiseDetailpageMapper.updateById(model);
        } else {
            // MyBatis-Plus assigns ids only to the mapper's own entity class, not to this subclass
            model.setId(IdWorker.getId());
            this.advertiseDetailpageMapper.insert(model);
        }
        return model;
    }

    /**
     * The row is copied into a new AdvertiseDetailPageModel by Util.fatherToChild, so callers
     * always get the model type even though the mapper returns the entity.
     */
    public AdvertiseDetailPageModel getAdvertiseDetailById(AdvertiseDetailPageModel model) {
        AdvertiseDetailPageModel returnmodel = new AdvertiseDetailPageModel();
        AdvertiseDetailpage advertiseDetailpage = new AdvertiseDetailpage();
        if (model != null && model.getId() != null && model.getId() != 0) {
            advertiseDetailpage = this.advertiseDetailpageMapper.selectById(model.getId());
            Util.fatherToChild(advertiseDetailpage, returnmodel);
        }
        return returnmodel;
    }
}
