/*
 * Reuses ActivityInfo under a model-package name and adds no fields.
 */
package cn.meltetia.ttc.model.datatools.activity;

import cn.meltetia.ttc.entity.ActivityInfo;

public class ActivityModel extends ActivityInfo {
}
