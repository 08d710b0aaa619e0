/*
 * Declares an empty service contract that carries a Spring @Service annotation.
 */
package cn.meltetia.ttc.service;

import org.springframework.stereotype.Service;

@Service
public interface ICommonService {

}
