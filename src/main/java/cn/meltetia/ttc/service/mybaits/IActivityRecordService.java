package cn.meltetia.ttc.service.mybaits;

/**
 * Service implemented by ActivityRecordServiceImpl.
 */
public interface IActivityRecordService {
}
