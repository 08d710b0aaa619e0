/*
 * Writes classification and relation rows through the mappers, calls the classification service,
 * then reads the rows back to check the counters and the per-type lookup.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.Resourceclassrelation;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/** Classification counters raised up the parent chain, and a resource's classification links by type. */
@Transactional
public class ClassificationServiceImplTest extends ContextTest {

    @Autowired private ClassificationServiceImpl classificationService;
    @Autowired private ConinfoClassificationMapper coninfoClassificationMapper;
    @Autowired private ResourceclassrelationMapper resourceclassrelationMapper;

    /** A classification as an administrator adds it: no counts given. */
    private long classification(long parentid) {
        ConinfoClassification c = new ConinfoClassification();
        // The id is set by hand from System.nanoTime so each call gets its own row; the counters
        // are left unset.
        c.setId(System.nanoTime());
        c.setParentid(parentid);
        coninfoClassificationMapper.insert(c);
        return c.getId();
    }

    @Test
    public void aCountRisesOnTheClassificationAndEveryAncestor() {
        long top = classification(0L);
        long middle = classification(top);
        long leaf = classification(middle);

        // Worked result: 2 visits on the leaf reach the leaf, middle and top, giving 2 each. 1
        // info on middle reaches middle and top only. An unknown column name and the missing id -1
        // change nothing. Hence "2:0", "2:1", "2:1".
        classificationService.upsertClassClick(leaf, 2, "visitcount");
        classificationService.upsertClassClick(middle, 1, "infocount");
        classificationService.upsertClassClick(leaf, 1, "nosuchcount");
        classificationService.upsertClassClick(-1L, 1, "visitcount");

        assertEquals(Arrays.asList("2:0", "2:1", "2:1"), Arrays.asList(leaf, middle, top).stream()
                .map(coninfoClassificationMapper::selectById)
                .map(c -> c.getVisitcount() + ":" + c.getInfocount()).collect(Collectors.toList()));
    }

    @Test
    public void aResourcesLinksAreFoundByItsType() {
        long resid = System.nanoTime();
        // Creates two links of type 1 and one of type 6, each with claid equal to its type, so the
        // type-6 result can be checked by claid. A type with no links gives an empty list.
        for (int restype : new int[]{1, 1, 6}) {
            Resourceclassrelation relation = new Resourceclassrelation();
            relation.setResid(resid);
            relation.setRestype(restype);
            relation.setClaid((long) restype);
            resourceclassrelationMapper.insert(relation);
        }
        assertEquals(2, classificationService.getConinfoClassificationByResidAndType(resid, 1).size());
        assertEquals(Long.valueOf(6), classificationService.getConinfoClassificationByResidAndType(resid, 6).get(0).getClaid());
        assertEquals(0, classificationService.getConinfoClassificationByResidAndType(resid, 2).size());
    }
}
