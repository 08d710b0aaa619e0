package cn.meltetia.ttc;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the service layer: builds the context over cn.meltetia.ttc and the MyBatis-Plus mappers
 * in cn.meltetia.ttc.dao.
 */
@SpringBootApplication
@MapperScan("cn.meltetia.ttc.dao")
public class TtcApplication {

    public static void main(String[] args) {
        SpringApplication.run(TtcApplication.class, args);
    }
}
