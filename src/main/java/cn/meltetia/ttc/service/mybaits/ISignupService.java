package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.Signup;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over Signup (MyBatis-Plus IService), implemented by SignupServiceImpl.
 */
public interface ISignupService extends IService<Signup> {
    void signdeal();
}
