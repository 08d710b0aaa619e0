package cn.meltetia.ttc.service.mybaits;

/**
 * Service implemented by ActivitySettingUserServiceImpl.
 */
public interface IActivitySettingUserService {
}
