package cn.meltetia.ttc.model.common;

import lombok.Data;

/**
 * Holder for the linked demand-table information of a user or a page; no caller fills it yet.
 */
@Data
public class CommonModel {
}
