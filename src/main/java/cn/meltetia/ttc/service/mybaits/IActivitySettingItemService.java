package cn.meltetia.ttc.service.mybaits;

/**
 * Service implemented by ActivitySettingItemServiceImpl.
 */
public interface IActivitySettingItemService {
}
