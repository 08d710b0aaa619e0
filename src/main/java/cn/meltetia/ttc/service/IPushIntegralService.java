/*
 * Declares push-point operations for a user id: granting and deducting amounts, each returning a
 * long, and creating a point record from a PushIntegralModel.
 */
package cn.meltetia.ttc.service;

import cn.meltetia.ttc.model.pushintegral.PushIntegralModel;

public interface	IPushIntegralService{

	//向积分表中赠送积分
    public long additionPushIntegral(long userId, int additionIntegral);

  //扣减用户积分
    public long subtractionPushIntegral(long userId, int subtractionIntegral);

    //创建积分
    public long createPushIntegral(PushIntegralModel userModel);
}
