/*
 * An empty Spring service bean with no members.
 */
package cn.meltetia.ttc.service.impl.label;

import org.springframework.stereotype.Service;

@Service
public class LabelFactoryPatternService {
}
