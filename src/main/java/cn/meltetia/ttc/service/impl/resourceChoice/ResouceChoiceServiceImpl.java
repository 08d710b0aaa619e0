/*
 * Builds three independent helpers for resource lists and searches, sharing only the injected
 * mappers and repository. getDefaultSort reads a module's first usable row from resource_sort and
 * returns it as "column,order". getResourceByResourceId looks a resource up in the search index by
 * its database id and returns a placeholder when it is absent. filterSearchFilterModel turns
 * comma-separated label values into the enabled ResourceChoice rows of a node and module. It
 * writes each choice's value into the named SearchFilterModel property and returns the choices
 * that carry enough data to become index filters.
 */
package cn.meltetia.ttc.service.impl.resourceChoice;

import cn.meltetia.ttc.dao.ResourceChoiceMapper;
import cn.meltetia.ttc.dao.ResourceSortMapper;
import cn.meltetia.ttc.entity.ResourceChoice;
import cn.meltetia.ttc.entity.ResourceSort;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.SearchFilterModel;
import cn.meltetia.ttc.repository.ResourceRepository;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Resource list helpers: the default sort of a module, the search filters chosen by label, and
 * the search-index document of a resource.
 */
@Service
public class ResouceChoiceServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(ResouceChoiceServiceImpl.class);

    @Autowired
    private ResourceSortMapper resourceSortMapper;
    @Autowired
    private ResourceChoiceMapper resourceChoiceMapper;
    @Autowired
    private ResourceRepository resourceRepository;

    /**
     * 获取模块资源列表的默认排序，格式为 "字段,顺序"（供ElasticSearchServiceImpl.getSortBuild使用）
     * 取resource_sort中该模块的第一条排序设置；没有设置时返回空串，即按timestamp降序
     * @param moduleid
     * @return
     */
    public String getDefaultSort(String moduleid) {
        // Rows come in id order, so the earliest configured row wins; column is quoted with
        // backquotes because it is an SQL reserved word.
        List<ResourceSort> sortList = resourceSortMapper.selectList(new EntityWrapper<ResourceSort>()
                .setSqlSelect("id", "restype", "`column`", "sort")
                .eq("restype", moduleid)
                .orderBy("id", true));
        // Rows with a blank column are skipped, so a later row can still supply the sort: rows (1,
        // blank) and (2, "by4", " ASC ") give "by4,asc".
        for (ResourceSort resourceSort : sortList) {
            if (StringUtils.isNotBlank(resourceSort.getColumn())) {
                // A blank sort direction falls back to descending; any other text is passed on
                // trimmed and lower-cased, without being checked.
                String order = StringUtils.isBlank(resourceSort.getSort()) ? "desc" : resourceSort.getSort().trim().toLowerCase();
                return resourceSort.getColumn().trim() + "," + order;
            }
        }
        return "";
    }

    /**
     * 根据资源库id（es中的unique）获取es中的资源；不存在时返回id为0、unique为"0"的空对象（调用方据此跳过）
     * @param id
     * @return
     */
    public ElasticSearchTTCModel getResourceByResourceId(Long id) {
        // A null id skips the index lookup and goes straight to the placeholder; the id is turned
        // into text because unique is stored as a string.
        ElasticSearchTTCModel model = id == null ? null : resourceRepository.queryByUnique(String.valueOf(id));
        if (model == null) {
            model = new ElasticSearchTTCModel();
            model.setId(0L);
            model.setUnique("0");
        }
        return model;
    }

    /**
     * 根据选中的标签（逗号分隔）取该节点、该模块下的可选属性，作为es的筛选条件返回；
     * 属性设置了filtermodelproperty时，同时把选值写入filterModel的该属性
     * @param filterModel
     * @param labelName
     * @param node
     * @return
     */
    public Set<ResourceChoice> filterSearchFilterModel(SearchFilterModel filterModel, String labelName, String node) {
        Set<ResourceChoice> choiceSet = new HashSet<>();
        if (StringUtils.isBlank(labelName)) {
            return choiceSet;
        }
        // Splits on both the ASCII and the full-width comma, trims each part and drops blanks and
        // repeats, so "a，b, a," becomes [a, b].
        List<String> labels = Arrays.stream(labelName.split("[,，]"))
                .map(String::trim).filter(StringUtils::isNotBlank).distinct().collect(Collectors.toList());
        // Input made only of commas and spaces stops here, so the query below never gets an empty
        // IN list.
        if (labels.isEmpty()) {
            return choiceSet;
        }
        List<ResourceChoice> choiceList = resourceChoiceMapper.selectList(new EntityWrapper<ResourceChoice>()
                .eq("node", node)
                .eq("restype", String.valueOf(filterModel.getFilterModuleId()))
                .eq("isenabled", "1")
                .in("value", labels));
        BeanWrapper filterWrapper = new BeanWrapperImpl(filterModel);
        for (ResourceChoice choice : choiceList) {
            if (StringUtils.isNotBlank(choice.getFiltermodelproperty())) {
                String property = choice.getFiltermodelproperty().trim();
                // Property names that the filter model lacks or cannot write are skipped without a
                // log entry.
                if (filterWrapper.isWritableProperty(property)) {
                    try {
                        filterWrapper.setPropertyValue(property, choice.getValue());
                    } catch (Exception e) {
                        // A value that cannot be converted to the property's type is logged, and
                        // the remaining choices are still processed.
                        log.warn("choice {} cannot set {} to {}", choice.getId(), property, choice.getValue(), e);
                    }
                }
            }
            // A choice can both set a filter property and be returned; it is returned only when
            // its index field, type and value are all present.
            if (StringUtils.isNotBlank(choice.getPropertytoes()) && StringUtils.isNotBlank(choice.getType())
                    && choice.getValue() != null) {
                choiceSet.add(choice);
            }
        }
        return choiceSet;
    }
}
