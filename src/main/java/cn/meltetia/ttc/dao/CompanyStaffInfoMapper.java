/*
 * Supplies the generic BaseMapper operations for CompanyStaffInfo and declares nothing further.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyStaffInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyStaffInfoMapper extends BaseMapper<CompanyStaffInfo> {

}
