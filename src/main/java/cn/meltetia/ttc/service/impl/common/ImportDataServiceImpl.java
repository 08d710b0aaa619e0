/*
 * Registers a Spring service bean that declares no fields or methods.
 */
package cn.meltetia.ttc.service.impl.common;

import org.springframework.stereotype.Service;

@Service
public class ImportDataServiceImpl {
}
