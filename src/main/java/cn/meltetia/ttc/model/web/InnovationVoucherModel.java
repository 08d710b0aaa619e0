/*
 * Groups one enterprise's demand rewards and innovation voucher rewards with its name and
 * organization code.
 */
package cn.meltetia.ttc.model.web;

import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.InnovationReward;
import lombok.Data;

import java.util.List;

/**
 * Both lists stay null until set, because nothing here initializes them.
 */
@Data
public class InnovationVoucherModel {

    /** 企业所有需求对应的奖金信息 */
    private List<DemandReward> demandRewardList;

    /** 企业所有创新券的信息 */
    private List<InnovationReward> innovationRewardList;

    /** 企业 名称 */
    private String orgName;

    /** 机构代码 */
    private String orgCode;

}
