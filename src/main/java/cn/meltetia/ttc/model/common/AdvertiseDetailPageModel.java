package cn.meltetia.ttc.model.common;

import cn.meltetia.ttc.entity.AdvertiseDetailpage;
import cn.meltetia.ttc.entity.SystemPicture;

import com.baomidou.mybatisplus.annotations.TableField;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * An advertise detail page with its pictures; saved through the AdvertiseDetailpage mapper.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdvertiseDetailPageModel extends AdvertiseDetailpage {
    @TableField(exist = false)
    private List<SystemPicture> systemPictureList;
}
