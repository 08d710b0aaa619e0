/*
 * Records user sign-ins and awards points for them: an entity with a nonzero id is updated, any
 * other is inserted and the user is credited through the push-integral service, while lookups
 * return a user's rows whose createtime contains today's date.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUsersSignMapper;
import cn.meltetia.ttc.entity.SysUsersSign;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.mybaits.ISysUsersSignService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户签到表 服务实现类
 * </p>
 *
 */
@Service
public class SysUsersSignServiceImpl extends ServiceImpl<SysUsersSignMapper, SysUsersSign> implements ISysUsersSignService {
    @Autowired
    private SysUsersSignMapper sysUsersSignMapper;
    @Autowired
    private PushIntegralServiceImpl pushIntegralService;
    @Override
    public SysUsersSign insertOrUpdateUserSignIn(SysUsersSign sysUsersSign) {
        // A null or zero id both count as a new sign-in; only the insert branch credits points, so
        // updating an existing row adds none.
        if (sysUsersSign.getId()!=null&& sysUsersSign.getId()!=0){
            sysUsersSignMapper.updateById(sysUsersSign);
        }else {
            sysUsersSignMapper.insert(sysUsersSign);
          pushIntegralService.addPushIntegralBynormal(sysUsersSign.getUserid(),2643,0f);//操作积分
        }
        return sysUsersSign;
    }

    @Override
    public List<SysUsersSign> getUserSignInByUserid(long userid) {
        // Today is formatted in the server's default time zone, so a sign-in just past midnight
        // elsewhere may fall on another day.
        String nowTime = new SimpleDateFormat( "yyyy-MM-dd").format(new Date());
        List<SysUsersSign> sysUsersSignList;
        // LIKE matches any createtime containing the yyyy-MM-dd text; an empty list means no
        // sign-in today.
        sysUsersSignList=sysUsersSignMapper.selectList(new EntityWrapper().eq("userid",userid).like("createtime",nowTime));
        return sysUsersSignList;
    }
}
