-- Dictionary rows the jobs read, loaded at every start (INSERT IGNORE: explicit ids, reruns add nothing).

-- core: one 'tablecode' typeentry per table; itemvalue is the table's module code (codes the services
-- name for a table keep that code, the others are numbered from 30200)
INSERT IGNORE INTO typeentry (id, typename, itemkey, itemvalue, isactive, parentid, tcname) VALUES
(1, 'tablecode', 'activity_info', 30200, 1, 0, 'activity_info'),
(2, 'tablecode', 'activity_record', 30201, 1, 0, 'activity_record'),
(3, 'tablecode', 'activity_setting_item', 30202, 1, 0, 'activity_setting_item'),
(4, 'tablecode', 'activity_setting_user', 30203, 1, 0, 'activity_setting_user'),
(5, 'tablecode', 'admap', 30204, 1, 0, 'admap'),
(6, 'tablecode', 'advertise_detailpage', 30205, 1, 0, 'advertise_detailpage'),
(7, 'tablecode', 'appcommenttag', 30206, 1, 0, 'appcommenttag'),
(8, 'tablecode', 'appkey', 30207, 1, 0, 'appkey'),
(9, 'tablecode', 'appversion_setting', 30208, 1, 0, 'appversion_setting'),
(10, 'tablecode', 'autho_group_lk', 30209, 1, 0, 'autho_group_lk'),
(11, 'tablecode', 'category', 30210, 1, 0, 'category'),
(12, 'tablecode', 'click_record', 30211, 1, 0, 'click_record'),
(13, 'tablecode', 'cloudauthority', 30212, 1, 0, 'cloudauthority'),
(14, 'tablecode', 'cloudauthoritygroup', 30213, 1, 0, 'cloudauthoritygroup'),
(15, 'tablecode', 'cloudauthoritygroupuser', 30214, 1, 0, 'cloudauthoritygroupuser'),
(16, 'tablecode', 'company', 30215, 1, 0, 'company'),
(17, 'tablecode', 'company_abut_lk', 30109, 1, 0, 'company_abut_lk'),
(18, 'tablecode', 'company_abutment_status', 30217, 1, 0, 'company_abutment_status'),
(19, 'tablecode', 'company_declareproject_lk', 30218, 1, 0, 'company_declareproject_lk'),
(20, 'tablecode', 'company_eyas', 30219, 1, 0, 'company_eyas'),
(21, 'tablecode', 'company_feidi', 30220, 1, 0, 'company_feidi'),
(22, 'tablecode', 'company_highleveltalents_lk', 30221, 1, 0, 'company_highleveltalents_lk'),
(23, 'tablecode', 'company_hignendproduct_lk', 30222, 1, 0, 'company_hignendproduct_lk'),
(24, 'tablecode', 'company_intellectualproperty_lk', 30013, 1, 0, 'company_intellectualproperty_lk'),
(25, 'tablecode', 'company_iur_lk', 30223, 1, 0, 'company_iur_lk'),
(26, 'tablecode', 'company_kunitakainfo', 30224, 1, 0, 'company_kunitakainfo'),
(27, 'tablecode', 'company_lab_lk', 30225, 1, 0, 'company_lab_lk'),
(28, 'tablecode', 'company_municipal_research', 30226, 1, 0, 'company_municipal_research'),
(29, 'tablecode', 'company_new_product', 30227, 1, 0, 'company_new_product'),
(30, 'tablecode', 'company_node_lk', 30228, 1, 0, 'company_node_lk'),
(31, 'tablecode', 'company_patent_info', 30229, 1, 0, 'company_patent_info'),
(32, 'tablecode', 'company_product_lk', 30230, 1, 0, 'company_product_lk'),
(33, 'tablecode', 'company_project_lk', 30231, 1, 0, 'company_project_lk'),
(34, 'tablecode', 'company_provincial', 30232, 1, 0, 'company_provincial'),
(35, 'tablecode', 'company_provincial_emphasis', 30233, 1, 0, 'company_provincial_emphasis'),
(36, 'tablecode', 'company_provincial_highandnew', 30234, 1, 0, 'company_provincial_highandnew'),
(37, 'tablecode', 'company_provincial_science_small', 30235, 1, 0, 'company_provincial_science_small'),
(38, 'tablecode', 'company_researchfinding_lk', 30057, 1, 0, 'company_researchfinding_lk'),
(39, 'tablecode', 'company_specialty_lk', 30236, 1, 0, 'company_specialty_lk'),
(40, 'tablecode', 'company_staff_info', 30237, 1, 0, 'company_staff_info'),
(41, 'tablecode', 'company_techrequirement_lk', 30017, 1, 0, 'company_techrequirement_lk'),
(42, 'tablecode', 'company_transformation_lk', 30238, 1, 0, 'company_transformation_lk'),
(43, 'tablecode', 'company_year_multipleoptions_lk', 30239, 1, 0, 'company_year_multipleoptions_lk'),
(44, 'tablecode', 'conclasscloudauthority', 30240, 1, 0, 'conclasscloudauthority'),
(45, 'tablecode', 'coninfo_classification', 30241, 1, 0, 'coninfo_classification'),
(46, 'tablecode', 'conn_org_lk', 30242, 1, 0, 'conn_org_lk'),
(47, 'tablecode', 'connectioninfo', 30003, 1, 0, 'connectioninfo'),
(48, 'tablecode', 'connectionotherinfo', 3760, 1, 0, 'connectionotherinfo'),
(49, 'tablecode', 'conninfoclassrelation', 30244, 1, 0, 'conninfoclassrelation'),
(50, 'tablecode', 'constant_code', 30245, 1, 0, 'constant_code'),
(51, 'tablecode', 'demand_reward', 30132, 1, 0, 'demand_reward'),
(52, 'tablecode', 'epidemic_service', 30246, 1, 0, 'epidemic_service'),
(53, 'tablecode', 'high_org_inspection', 30247, 1, 0, 'high_org_inspection'),
(54, 'tablecode', 'history_record', 30216, 1, 0, 'history_record'),
(55, 'tablecode', 'im_client', 30248, 1, 0, 'im_client'),
(56, 'tablecode', 'im_message', 30249, 1, 0, 'im_message'),
(57, 'tablecode', 'im_topic', 30250, 1, 0, 'im_topic'),
(58, 'tablecode', 'im_user_topic', 30251, 1, 0, 'im_user_topic'),
(59, 'tablecode', 'import_analyse', 30252, 1, 0, 'import_analyse'),
(60, 'tablecode', 'import_info', 30253, 1, 0, 'import_info'),
(61, 'tablecode', 'info_comment', 30254, 1, 0, 'info_comment'),
(62, 'tablecode', 'info_comment_item', 30255, 1, 0, 'info_comment_item'),
(63, 'tablecode', 'info_score', 30256, 1, 0, 'info_score'),
(64, 'tablecode', 'innovation_reward', 30257, 1, 0, 'innovation_reward'),
(65, 'tablecode', 'inspection_eyas_org', 30258, 1, 0, 'inspection_eyas_org'),
(66, 'tablecode', 'inspection_feidi', 30259, 1, 0, 'inspection_feidi'),
(67, 'tablecode', 'inspection_municipal', 30260, 1, 0, 'inspection_municipal'),
(68, 'tablecode', 'inspection_property', 30261, 1, 0, 'inspection_property'),
(69, 'tablecode', 'inspection_provincial_enterprise', 30262, 1, 0, 'inspection_provincial_enterprise'),
(70, 'tablecode', 'inspection_provincial_research', 30263, 1, 0, 'inspection_provincial_research'),
(71, 'tablecode', 'inspection_provincial_science_small', 30264, 1, 0, 'inspection_provincial_science_small'),
(72, 'tablecode', 'label_intelligent_common_info', 30265, 1, 0, 'label_intelligent_common_info'),
(73, 'tablecode', 'label_intelligent_connection', 30266, 1, 0, 'label_intelligent_connection'),
(74, 'tablecode', 'label_intelligent_custom_info', 30267, 1, 0, 'label_intelligent_custom_info'),
(75, 'tablecode', 'menus_setting', 30268, 1, 0, 'menus_setting'),
(76, 'tablecode', 'node', 30269, 1, 0, 'node'),
(77, 'tablecode', 'node_appkey_lk', 30270, 1, 0, 'node_appkey_lk'),
(78, 'tablecode', 'node_classification_lk', 30271, 1, 0, 'node_classification_lk'),
(79, 'tablecode', 'noderelation', 30272, 1, 0, 'noderelation'),
(80, 'tablecode', 'notify', 30273, 1, 0, 'notify'),
(81, 'tablecode', 'operation_record', 30274, 1, 0, 'operation_record'),
(82, 'tablecode', 'org_contractmoney_lk', 30275, 1, 0, 'org_contractmoney_lk'),
(83, 'tablecode', 'org_high_technical', 30276, 1, 0, 'org_high_technical'),
(84, 'tablecode', 'org_institute', 30277, 1, 0, 'org_institute'),
(85, 'tablecode', 'org_newly_technical', 30278, 1, 0, 'org_newly_technical'),
(86, 'tablecode', 'org_research_center', 30279, 1, 0, 'org_research_center'),
(87, 'tablecode', 'org_stats_code', 30280, 1, 0, 'org_stats_code'),
(88, 'tablecode', 'org_stats_data', 30281, 1, 0, 'org_stats_data'),
(89, 'tablecode', 'organization_company_lk', 30282, 1, 0, 'organization_company_lk'),
(90, 'tablecode', 'organization_info', 30030, 1, 0, 'organization_info'),
(91, 'tablecode', 'page_setting', 30283, 1, 0, 'page_setting'),
(92, 'tablecode', 'policy_info', 30284, 1, 0, 'policy_info'),
(93, 'tablecode', 'policy_setting', 30285, 1, 0, 'policy_setting'),
(94, 'tablecode', 'regions', 30286, 1, 0, 'regions'),
(95, 'tablecode', 'res_dt_lk', 30287, 1, 0, 'res_dt_lk'),
(96, 'tablecode', 'res_quality_lk', 30288, 1, 0, 'res_quality_lk'),
(97, 'tablecode', 'res_type_lk', 30289, 1, 0, 'res_type_lk'),
(98, 'tablecode', 'rescloudauthority', 30290, 1, 0, 'rescloudauthority'),
(99, 'tablecode', 'research_cost', 30291, 1, 0, 'research_cost'),
(100, 'tablecode', 'resource_choice', 30292, 1, 0, 'resource_choice'),
(101, 'tablecode', 'resource_choice_more', 30293, 1, 0, 'resource_choice_more'),
(102, 'tablecode', 'resource_library_user_conn', 30294, 1, 0, 'resource_library_user_conn'),
(103, 'tablecode', 'resource_sort', 30295, 1, 0, 'resource_sort'),
(104, 'tablecode', 'resource_sort_lk', 30296, 1, 0, 'resource_sort_lk'),
(105, 'tablecode', 'resourceclassrelation', 30297, 1, 0, 'resourceclassrelation'),
(106, 'tablecode', 'resourcelibrary', 30001, 1, 0, 'resourcelibrary'),
(107, 'tablecode', 'resourcelibrary_query', 30298, 1, 0, 'resourcelibrary_query'),
(108, 'tablecode', 'self_assessment_report_new', 30299, 1, 0, 'self_assessment_report_new'),
(109, 'tablecode', 'signup', 30300, 1, 0, 'signup'),
(110, 'tablecode', 'sms', 30301, 1, 0, 'sms'),
(111, 'tablecode', 'snowflake', 30302, 1, 0, 'snowflake'),
(112, 'tablecode', 'statistical_center', 30303, 1, 0, 'statistical_center'),
(113, 'tablecode', 'statistics_item', 30304, 1, 0, 'statistics_item'),
(114, 'tablecode', 'statistics_item_lk', 30305, 1, 0, 'statistics_item_lk'),
(115, 'tablecode', 'subsidies_list', 30306, 1, 0, 'subsidies_list'),
(116, 'tablecode', 'sys_function_operate_lk', 30307, 1, 0, 'sys_function_operate_lk'),
(117, 'tablecode', 'sys_functions', 30308, 1, 0, 'sys_functions'),
(118, 'tablecode', 'sys_member_setup', 30309, 1, 0, 'sys_member_setup'),
(119, 'tablecode', 'sys_message', 30310, 1, 0, 'sys_message'),
(120, 'tablecode', 'sys_message_type', 30311, 1, 0, 'sys_message_type'),
(121, 'tablecode', 'sys_message_viewer', 30312, 1, 0, 'sys_message_viewer'),
(122, 'tablecode', 'sys_operate', 30313, 1, 0, 'sys_operate'),
(123, 'tablecode', 'sys_page', 30314, 1, 0, 'sys_page'),
(124, 'tablecode', 'sys_page_node_lk', 30315, 1, 0, 'sys_page_node_lk'),
(125, 'tablecode', 'sys_page_section_lk', 30316, 1, 0, 'sys_page_section_lk'),
(126, 'tablecode', 'sys_protocol', 30317, 1, 0, 'sys_protocol'),
(127, 'tablecode', 'sys_protocol_node_lk', 30318, 1, 0, 'sys_protocol_node_lk'),
(128, 'tablecode', 'sys_pushvalue_setup', 30319, 1, 0, 'sys_pushvalue_setup'),
(129, 'tablecode', 'sys_resource_page_lk', 30320, 1, 0, 'sys_resource_page_lk'),
(130, 'tablecode', 'sys_respage_section_lk', 30321, 1, 0, 'sys_respage_section_lk'),
(131, 'tablecode', 'sys_role', 30322, 1, 0, 'sys_role'),
(132, 'tablecode', 'sys_role_function_lk', 30323, 1, 0, 'sys_role_function_lk'),
(133, 'tablecode', 'sys_role_page_lk', 30324, 1, 0, 'sys_role_page_lk'),
(134, 'tablecode', 'sys_section', 30325, 1, 0, 'sys_section'),
(135, 'tablecode', 'sys_timetask', 30326, 1, 0, 'sys_timetask'),
(136, 'tablecode', 'sys_user_authority_function', 30327, 1, 0, 'sys_user_authority_function'),
(137, 'tablecode', 'sys_user_role_lk', 30328, 1, 0, 'sys_user_role_lk'),
(138, 'tablecode', 'sys_user_third_lk', 30329, 1, 0, 'sys_user_third_lk'),
(139, 'tablecode', 'sys_users', 30043, 1, 0, 'sys_users'),
(140, 'tablecode', 'sys_users_consume_record', 30330, 1, 0, 'sys_users_consume_record'),
(141, 'tablecode', 'sys_users_currency', 30331, 1, 0, 'sys_users_currency'),
(142, 'tablecode', 'sys_users_info', 30332, 1, 0, 'sys_users_info'),
(143, 'tablecode', 'sys_users_nodes', 30333, 1, 0, 'sys_users_nodes'),
(144, 'tablecode', 'sys_users_protocol_lk', 30334, 1, 0, 'sys_users_protocol_lk'),
(145, 'tablecode', 'sys_users_pushvalue', 30335, 1, 0, 'sys_users_pushvalue'),
(146, 'tablecode', 'sys_users_review_auth', 30336, 1, 0, 'sys_users_review_auth'),
(147, 'tablecode', 'sys_users_sign', 30337, 1, 0, 'sys_users_sign'),
(148, 'tablecode', 'sys_users_task_info', 30094, 1, 0, 'sys_users_task_info'),
(149, 'tablecode', 'sys_users_task_record', 30339, 1, 0, 'sys_users_task_record'),
(150, 'tablecode', 'sys_users_task_white', 30340, 1, 0, 'sys_users_task_white'),
(151, 'tablecode', 'system_picture', 30341, 1, 0, 'system_picture'),
(152, 'tablecode', 'technical_contract', 30133, 1, 0, 'technical_contract'),
(153, 'tablecode', 'technical_union', 30342, 1, 0, 'technical_union'),
(154, 'tablecode', 'track_log', 30343, 1, 0, 'track_log'),
(155, 'tablecode', 'typeentry', 30344, 1, 0, 'typeentry'),
(156, 'tablecode', 'union_org_lk', 30345, 1, 0, 'union_org_lk'),
(157, 'tablecode', 'upload', 30346, 1, 0, 'upload'),
(158, 'tablecode', 'wechat_account', 30347, 1, 0, 'wechat_account'),
(159, 'tablecode', 'wechat_account_node', 30348, 1, 0, 'wechat_account_node'),
(160, 'tablecode', 'wechat_account_user', 30349, 1, 0, 'wechat_account_user'),
(161, 'tablecode', 'wechat_template_info', 30350, 1, 0, 'wechat_template_info'),
(162, 'tablecode', 'year_multipleoptions_setup', 30351, 1, 0, 'year_multipleoptions_setup');

-- WeChat messages on activity events: one template per event code (5902 activity cancelled, 5903 sign-up,
-- 5905 sign-up cancelled, 5906 sign-up removed); tpl_id is the official account's template id, url's
-- ACTIVITYID is replaced by the activity id
INSERT IGNORE INTO wechat_template_info (id, code, tpl_id, url) VALUES
(7001, 5902, 'YOUR_TEMPLATE_ID_5902', 'http://127.0.0.1:8080/activity/detail?id=ACTIVITYID'),
(7002, 5903, 'YOUR_TEMPLATE_ID_5903', 'http://127.0.0.1:8080/activity/detail?id=ACTIVITYID'),
(7003, 5905, 'YOUR_TEMPLATE_ID_5905', 'http://127.0.0.1:8080/activity/detail?id=ACTIVITYID'),
(7004, 5906, 'YOUR_TEMPLATE_ID_5906', 'http://127.0.0.1:8080/activity/detail?id=ACTIVITYID');

-- resource detail page (ResourceServiceImpl): columns shown on the detail page (typeentry
-- 'columncode', parentid = the table's tablecode, itemvalue = tablecode * 100 + n) and the layout of
-- page 1000001 in page template node '0' (a node whose pagetemplet is '0' uses it): for demands
-- (pagetype = restype 1) and companies (pagetype 6) the resourcelibrary section (restype = rescode)
-- with its name and intro units, for companies the section of their products, and for the user-task
-- page (pagetype 35) the task section, whose first unit must be the project name
INSERT IGNORE INTO typeentry (id, typename, itemkey, itemvalue, isactive, parentid, tcname, ispublic) VALUES
(10000, 'columncode', 'title', 3000101, 1, 30001, 'title', 1),
(10001, 'columncode', 'content', 3000102, 1, 30001, 'content', 1),
(10002, 'columncode', 'productname', 3023001, 1, 30230, 'productname', 1),
(10003, 'columncode', 'projectname', 3009401, 1, 30094, 'projectname', 1),
(10004, 'columncode', 'taskstatus', 3009402, 1, 30094, 'taskstatus', 1);
INSERT IGNORE INTO page_setting (id, node, pagecode, parentpagecode, pagetype, restype, resinnertype, resparenttype,
  rescode, isexist, title, dictionarytype, hasurl, allnode, toggle, sort, isenabled) VALUES
(10000, '0', 1000001, 0, 1, 30001, 0, 30001, 30001, 1, '需求详情', 0, 0, 1, 0, 1, 1),
(10001, '0', 1000001, 0, 1, 30001, 0, 30001, 3000101, 1, '需求名称', 0, 0, 1, 0, 1, 1),
(10002, '0', 1000001, 0, 1, 30001, 0, 30001, 3000102, 1, '需求简介', 0, 0, 1, 0, 2, 1),
(10003, '0', 1000001, 0, 6, 30001, 0, 30001, 30001, 1, '企业详情', 0, 0, 1, 0, 1, 1),
(10004, '0', 1000001, 0, 6, 30001, 0, 30001, 3000101, 1, '企业名称', 0, 0, 1, 0, 1, 1),
(10005, '0', 1000001, 0, 6, 30001, 0, 30001, 3000102, 1, '企业简介', 0, 0, 1, 0, 2, 1),
(10006, '0', 1000001, 0, 6, 30230, 0, 30001, 30230, 1, '企业产品', 0, 0, 1, 0, 2, 1),
(10007, '0', 1000001, 0, 6, 30230, 0, 30001, 3023001, 1, '产品名称', 0, 0, 1, 0, 1, 1),
(10008, '0', 1000001, 0, 35, 30094, 0, 30001, 30094, 1, '我的任务', 0, 0, 1, 0, 1, 1),
(10009, '0', 1000001, 0, 35, 30094, 0, 30001, 3009401, 1, '项目名称', 0, 0, 1, 0, 1, 1),
(10010, '0', 1000001, 0, 35, 30094, 0, 30001, 3009402, 1, '最新对接状态', 0, 0, 1, 0, 2, 1);

-- permissions and points (AuthorityServiceImpl / PushIntegralServiceImpl): the function types a
-- permission can grant (typeentry 'trace_type', itemvalue = the click type of the action, as in
-- Util.getTraceLogMessage), and the points a daily sign-in (item 2643) earns, with no cap
INSERT IGNORE INTO typeentry (id, typename, itemkey, itemvalue, isactive, parentid, tcname) VALUES
(6500, 'trace_type', '点赞', 2615, 1, 0, 'trace_type'),
(6501, 'trace_type', '关注', 2617, 1, 0, 'trace_type'),
(6502, 'trace_type', '收藏', 2619, 1, 0, 'trace_type'),
(6503, 'trace_type', '分享', 2628, 1, 0, 'trace_type');
INSERT IGNORE INTO sys_member_setup (id, item, itemname, pushitemintegral, pushtoplimit, isenabled) VALUES
(6500, 2643, '每日签到', 5, 0, 1);

-- accounts (UserServiceImpl): the role every registered user gets (inituser links roleid 1;
-- sys_role has no key, so the row is added only when missing), and the cooperation models of a
-- technical contract (typeentry 'cooperationmodel', the codes ImgServiceImpl.getCooperationType gives)
INSERT INTO sys_role (roleid, rolename, isenabled, roletype, parentid)
SELECT 1, '普通用户', 1, 0, 0 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM sys_role WHERE roleid = 1);
INSERT IGNORE INTO typeentry (id, typename, itemkey, itemvalue, isactive, parentid, tcname) VALUES
(6000, 'cooperationmodel', '技术开发', 7801, 1, 0, 'cooperationmodel'),
(6001, 'cooperationmodel', '技术服务', 7802, 1, 0, 'cooperationmodel'),
(6002, 'cooperationmodel', '技术转让', 7803, 1, 0, 'cooperationmodel'),
(6003, 'cooperationmodel', '技术入股', 7804, 1, 0, 'cooperationmodel'),
(6004, 'cooperationmodel', '技术咨询', 7805, 1, 0, 'cooperationmodel'),
(6005, 'cooperationmodel', '其他', 7806, 1, 0, 'cooperationmodel');

-- organisations (OrganizationInfoServiceImpl): the R&D institution levels an organisation's
-- rdinstitutiontype names (typeentry 'rdinstitutiontype', the codes InterviewDataEntryServiceImpl maps)
INSERT IGNORE INTO typeentry (id, typename, itemkey, itemvalue, isactive, parentid, tcname) VALUES
(13000, 'rdinstitutiontype', '国家级', 10201, 1, 0, 'rdinstitutiontype'),
(13001, 'rdinstitutiontype', '省级', 10202, 1, 0, 'rdinstitutiontype'),
(13002, 'rdinstitutiontype', '市级', 10203, 1, 0, 'rdinstitutiontype'),
(13003, 'rdinstitutiontype', '区级', 10204, 1, 0, 'rdinstitutiontype');

-- park inspection (OrganizationInfoServiceImpl.inspectDetail): the fields a detail shows for
-- each inspection restype (1 eyas, 2 provincial science small, 3 municipal, 4 provincial research,
-- 5 provincial enterprise, 6 feidi), with their meaning and group; the basic fields all six tables have
INSERT IGNORE INTO inspection_property (id, info, property, restype, `group`) VALUES
(13010, '机构名称', 'orgname', 1, '基本信息'),
(13011, '统一社会信用代码', 'orgcode', 1, '基本信息'),
(13012, '注册地址', 'registeraddress', 1, '基本信息'),
(13013, '注册时间', 'registerdate', 1, '基本信息'),
(13014, '联系人', 'contract', 1, '基本信息'),
(13015, '联系电话', 'contracttel', 1, '基本信息'),
(13016, '申报时间', 'declaredate', 1, '基本信息'),
(13017, '所属行业', 'category', 1, '基本信息'),
(13018, '机构名称', 'orgname', 2, '基本信息'),
(13019, '统一社会信用代码', 'orgcode', 2, '基本信息'),
(13020, '注册地址', 'registeraddress', 2, '基本信息'),
(13021, '注册时间', 'registerdate', 2, '基本信息'),
(13022, '联系人', 'contract', 2, '基本信息'),
(13023, '联系电话', 'contracttel', 2, '基本信息'),
(13024, '申报时间', 'declaredate', 2, '基本信息'),
(13025, '所属行业', 'category', 2, '基本信息'),
(13026, '机构名称', 'orgname', 3, '基本信息'),
(13027, '统一社会信用代码', 'orgcode', 3, '基本信息'),
(13028, '注册地址', 'registeraddress', 3, '基本信息'),
(13029, '注册时间', 'registerdate', 3, '基本信息'),
(13030, '联系人', 'contract', 3, '基本信息'),
(13031, '联系电话', 'contracttel', 3, '基本信息'),
(13032, '申报时间', 'declaredate', 3, '基本信息'),
(13033, '所属行业', 'category', 3, '基本信息'),
(13034, '机构名称', 'orgname', 4, '基本信息'),
(13035, '统一社会信用代码', 'orgcode', 4, '基本信息'),
(13036, '注册地址', 'registeraddress', 4, '基本信息'),
(13037, '注册时间', 'registerdate', 4, '基本信息'),
(13038, '联系人', 'contract', 4, '基本信息'),
(13039, '联系电话', 'contracttel', 4, '基本信息'),
(13040, '申报时间', 'declaredate', 4, '基本信息'),
(13041, '所属行业', 'category', 4, '基本信息'),
(13042, '机构名称', 'orgname', 5, '基本信息'),
(13043, '统一社会信用代码', 'orgcode', 5, '基本信息'),
(13044, '注册地址', 'registeraddress', 5, '基本信息'),
(13045, '注册时间', 'registerdate', 5, '基本信息'),
(13046, '联系人', 'contract', 5, '基本信息'),
(13047, '联系电话', 'contracttel', 5, '基本信息'),
(13048, '申报时间', 'declaredate', 5, '基本信息'),
(13049, '所属行业', 'category', 5, '基本信息'),
(13050, '机构名称', 'orgname', 6, '基本信息'),
(13051, '统一社会信用代码', 'orgcode', 6, '基本信息'),
(13052, '注册地址', 'registeraddress', 6, '基本信息'),
(13053, '注册时间', 'registerdate', 6, '基本信息'),
(13054, '联系人', 'contract', 6, '基本信息'),
(13055, '联系电话', 'contracttel', 6, '基本信息'),
(13056, '申报时间', 'declaredate', 6, '基本信息'),
(13057, '所属行业', 'category', 6, '基本信息');

-- interviews (InterviewDataEntryServiceImpl): the classifications whose counts a union entry
-- (templettype 18, resources of restype 43) and a mentor entry (templettype 20, restype 44) raise
INSERT IGNORE INTO coninfo_classification (id, `name`, moduleid, parentid, `level`, infocount, `status`) VALUES
(11500, '联盟库', 43, 0, 1, 0, 1),
(11501, '导师库', 44, 0, 1, 0, 1);

-- Word/Excel company import (FileImportServiceImpl): the account every imported row is credited to
INSERT IGNORE INTO sys_users (userid, loginname, username, mobile, isenabled) VALUES
(13000, 'dataimport', '数据导入', '10000000001', 1);

-- tasks and demands (SysUsersTaskInfoServiceImpl): the task statuses, open types and task types a
-- task list names through Constant.itemvalueMap (5300 created, 5301 applied, 5302 accepted, 5303 finished,
-- 5305 cancelled; 5310 public, 5311 private; 5350-5354 as ImgServiceImpl.getTechTypeCode names them), and the
-- points for publishing (item 2662) and joining (2663) a task, with no cap
INSERT IGNORE INTO typeentry (id, typename, itemkey, itemvalue, isactive, parentid, tcname) VALUES
(14000, 'taskstatus', '已创建', 5300, 1, 0, 'taskstatus'),
(14001, 'taskstatus', '已申请', 5301, 1, 0, 'taskstatus'),
(14002, 'taskstatus', '已接单', 5302, 1, 0, 'taskstatus'),
(14003, 'taskstatus', '已完成', 5303, 1, 0, 'taskstatus'),
(14004, 'taskstatus', '已取消', 5305, 1, 0, 'taskstatus'),
(14005, 'opentype', '公开', 5310, 1, 0, 'opentype'),
(14006, 'opentype', '私密', 5311, 1, 0, 'opentype'),
(14007, 'tasktype', '技术需求', 5350, 1, 0, 'tasktype'),
(14008, 'tasktype', '人才需求', 5351, 1, 0, 'tasktype'),
(14009, 'tasktype', '合作需求', 5352, 1, 0, 'tasktype'),
(14010, 'tasktype', '投融资需求', 5353, 1, 0, 'tasktype'),
(14011, 'tasktype', '其他', 5354, 1, 0, 'tasktype');
-- the private fields of a published demand (typeentry 'columncode' under resourcelibrary's tablecode 30001,
-- ispublic 0): each resource gets a permission for them, and joining a task grants them to the joiner
INSERT IGNORE INTO typeentry (id, typename, itemkey, itemvalue, isactive, parentid, tcname, ispublic) VALUES
(14020, 'columncode', '联系人', 35002, 1, 30001, 'contactor', 0),
(14021, 'columncode', '联系电话', 35003, 1, 30001, 'tel', 0),
(14022, 'columncode', '联系邮箱', 35013, 1, 30001, 'email', 0);
INSERT IGNORE INTO sys_member_setup (id, item, itemname, pushitemintegral, pushtoplimit, isenabled) VALUES
(14000, 2662, '发布任务', 10, 0, 1),
(14001, 2663, '参与任务', 5, 0, 1);

-- configured import (ImportAnalyseDetailMethodImpl.addExcelIntoResource): coded Excel columns are
-- looked up by name in typeentry; the academic degrees (the codes EntryServiceImpl.academicdegreeNameToType gives)
INSERT IGNORE INTO typeentry (id, typename, itemkey, itemvalue, isactive, parentid, tcname) VALUES
(13060, 'academicdegree', '高中', 6701, 1, 0, 'academicdegree'),
(13061, 'academicdegree', '中专', 6702, 1, 0, 'academicdegree'),
(13062, 'academicdegree', '大专', 6703, 1, 0, 'academicdegree'),
(13063, 'academicdegree', '学士', 6704, 1, 0, 'academicdegree'),
(13064, 'academicdegree', '硕士', 6705, 1, 0, 'academicdegree'),
(13065, 'academicdegree', '博士', 6706, 1, 0, 'academicdegree'),
(13066, 'academicdegree', '博士后', 6707, 1, 0, 'academicdegree'),
(13067, 'academicdegree', '其他', 6708, 1, 0, 'academicdegree'),
(13068, 'academicdegree', '初中', 6709, 1, 0, 'academicdegree');

-- IM (IMTopicServiceImpl.initIM): the system topic every user is subscribed to (topic id 1, type 6201);
-- its name is under the "IMS/System" prefix that getUserSubscribe folds into "IMS/System/#"
INSERT IGNORE INTO im_topic (id, topicname, isactive, Remark) VALUES (1, 'IMS/System', 1, '');

-- resource library (DataEntryResourceImpl.getYear): the tax years (setuptype 6612) whose last three by
-- sort are the three-years-ago, two-years-ago and last-year slots of a company's revenue rows
INSERT IGNORE INTO year_multipleoptions_setup (id, setupname, setuptype, setupstyle, isactive, sort) VALUES
(11000, '2023', 6612, 2, 1, 1),
(11001, '2024', 6612, 2, 1, 2),
(11002, '2025', 6612, 2, 1, 3);

-- system messages (SystemMessageServiceImpl): the message types a message list names (mtype = the
-- message's type: 2614 comment, 2615 like, 2617 follow); url lists the pages a message leads to, by the page
-- the comment or like was given on (resource, visit, visit history, task/demand, activity)
INSERT IGNORE INTO sys_message_type (id, mtype, title, content, url, isenabled) VALUES
(10500, 2614, '评论', '有人评论了你的信息', '/resource/detail,/interview/detail,/interview/history,/task/detail,/activity/detail', 1),
(10501, 2615, '点赞', '有人点赞了你的信息', '/resource/detail,/interview/detail,/interview/history,/task/detail,/activity/detail', 1),
(10502, 2617, '关注', '有人关注了你', '/user/home', 1);

-- research cost (SysUsersTaskInfoServiceImpl.writeResearchCost/updateWriteResearchCost): the layout of
-- the research-cost form (page_setting 6994, column show: a JSON list of CreateResearchCost, one per research_cost
-- field, titled as the export names them)
INSERT IGNORE INTO page_setting (id, title, `show`) VALUES
(6994, '研发后补助', '[{"title":"企业名称","type":"companySelect","fuzzyQuery":"true","needed":"true","saveKey":"orgid"},{"title":"社会统一信用代码","type":"input","needed":"true","saveKey":"orgCode"},{"title":"申报人姓名","type":"input","needed":"true","saveKey":"applicantName"},{"title":"联系电话","type":"input","needed":"true","saveKey":"applicantContact"},{"title":"近一年企业研发费","type":"input","needed":"true","saveKey":"pastOneResearchMoney"},{"title":"近两年企业研发费","type":"input","needed":"true","saveKey":"pastTwoResearchMoney"},{"title":"近三年企业研发费","type":"input","needed":"true","saveKey":"pastThreeResearchMoney"},{"title":"拟补助金额","type":"input","needed":"true","saveKey":"estimateSubsidyMoney"}]');

-- Excel batch entry (EntryServiceImpl.configYear): the years of the Lishui company sheet's yearly
-- columns (2018-2020 实际完成销售收入/上缴税收 under setuptype 6602, 研发投入 under 6601)
INSERT IGNORE INTO year_multipleoptions_setup (id, setupname, setuptype, setupstyle, isactive, sort) VALUES
(12500, '2018年实际', 6602, 2, 1, 1),
(12501, '2019年实际', 6602, 2, 1, 2),
(12502, '2020年实际', 6602, 2, 1, 3),
(12503, '2018年实际', 6601, 2, 1, 1),
(12504, '2019年实际', 6601, 2, 1, 2),
(12505, '2020年实际', 6601, 2, 1, 3);

-- detail pages of the other resource kinds (ResourceServiceImpl.getResourceDetail/getAllResourceDetail) and
-- the organisation form (InfoPageServiceImpl.getSingleInfoPageByOrgName): the name column of each table those pages
-- read (typeentry 'columncode', itemvalue = tablecode * 100 + n), organization_info's name and the contact,
-- number and address the form fills; then in page 1000001 of template node '0' the resourcelibrary section with its
-- name and intro units for achievements (2), universities (7), talents (8), finance (39), platforms (40) and unions
-- (43), and for each table their builders read a section with its name unit
INSERT IGNORE INTO typeentry (id, typename, itemkey, itemvalue, isactive, parentid, tcname, ispublic) VALUES
(18000, 'columncode', 'specialtyname', 3023601, 1, 30236, 'specialtyname', 1),
(18001, 'columncode', 'lab_name', 3022501, 1, 30225, 'lab_name', 1),
(18002, 'columncode', 'researchfindingname', 3005701, 1, 30057, 'researchfindingname', 1),
(18003, 'columncode', 'cooperateschool', 3022301, 1, 30223, 'cooperateschool', 1),
(18004, 'columncode', 'name', 3022101, 1, 30221, 'name', 1),
(18005, 'columncode', 'intellectualpropertyname', 3001301, 1, 30013, 'intellectualpropertyname', 1),
(18006, 'columncode', 'projectname', 3023101, 1, 30231, 'projectname', 1),
(18007, 'columncode', 'name', 3003001, 1, 30030, 'name', 1),
(18008, 'columncode', 'contact', 3003002, 1, 30030, 'contact', 1),
(18009, 'columncode', 'contactnum', 3003003, 1, 30030, 'contactnum', 1),
(18010, 'columncode', 'detailaddress', 3003004, 1, 30030, 'detailaddress', 1);
INSERT IGNORE INTO page_setting (id, node, pagecode, parentpagecode, pagetype, restype, resinnertype, resparenttype,
  rescode, isexist, title, dictionarytype, hasurl, allnode, toggle, sort, isenabled) VALUES
(18000, '0', 1000001, 0, 2, 30001, 0, 30001, 30001, 1, '成果详情', 0, 0, 1, 0, 1, 1),
(18001, '0', 1000001, 0, 2, 30001, 0, 30001, 3000101, 1, '成果名称', 0, 0, 1, 0, 1, 1),
(18002, '0', 1000001, 0, 2, 30001, 0, 30001, 3000102, 1, '成果简介', 0, 0, 1, 0, 2, 1),
(18003, '0', 1000001, 0, 7, 30001, 0, 30001, 30001, 1, '高校详情', 0, 0, 1, 0, 1, 1),
(18004, '0', 1000001, 0, 7, 30001, 0, 30001, 3000101, 1, '高校名称', 0, 0, 1, 0, 1, 1),
(18005, '0', 1000001, 0, 7, 30001, 0, 30001, 3000102, 1, '高校简介', 0, 0, 1, 0, 2, 1),
(18006, '0', 1000001, 0, 7, 30236, 0, 30001, 30236, 1, '学科专业', 0, 0, 1, 0, 2, 1),
(18007, '0', 1000001, 0, 7, 30236, 0, 30001, 3023601, 1, '专业名称', 0, 0, 1, 0, 1, 1),
(18008, '0', 1000001, 0, 7, 30225, 0, 30001, 30225, 1, '实验室', 0, 0, 1, 0, 3, 1),
(18009, '0', 1000001, 0, 7, 30225, 0, 30001, 3022501, 1, '实验室名称', 0, 0, 1, 0, 1, 1),
(18010, '0', 1000001, 0, 7, 30057, 0, 30001, 30057, 1, '科研成果', 0, 0, 1, 0, 4, 1),
(18011, '0', 1000001, 0, 7, 30057, 0, 30001, 3005701, 1, '成果名称', 0, 0, 1, 0, 1, 1),
(18012, '0', 1000001, 0, 7, 30223, 0, 30001, 30223, 1, '产学研合作', 0, 0, 1, 0, 5, 1),
(18013, '0', 1000001, 0, 7, 30223, 0, 30001, 3022301, 1, '合作院校', 0, 0, 1, 0, 1, 1),
(18014, '0', 1000001, 0, 7, 30221, 0, 30001, 30221, 1, '高层次人才', 0, 0, 1, 0, 6, 1),
(18015, '0', 1000001, 0, 7, 30221, 0, 30001, 3022101, 1, '姓名', 0, 0, 1, 0, 1, 1),
(18016, '0', 1000001, 0, 8, 30001, 0, 30001, 30001, 1, '人才详情', 0, 0, 1, 0, 1, 1),
(18017, '0', 1000001, 0, 8, 30001, 0, 30001, 3000101, 1, '人才名称', 0, 0, 1, 0, 1, 1),
(18018, '0', 1000001, 0, 8, 30001, 0, 30001, 3000102, 1, '人才简介', 0, 0, 1, 0, 2, 1),
(18019, '0', 1000001, 0, 8, 30057, 0, 30001, 30057, 1, '科研成果', 0, 0, 1, 0, 2, 1),
(18020, '0', 1000001, 0, 8, 30057, 0, 30001, 3005701, 1, '成果名称', 0, 0, 1, 0, 1, 1),
(18021, '0', 1000001, 0, 8, 30013, 0, 30001, 30013, 1, '知识产权', 0, 0, 1, 0, 3, 1),
(18022, '0', 1000001, 0, 8, 30013, 0, 30001, 3001301, 1, '知识产权名称', 0, 0, 1, 0, 1, 1),
(18023, '0', 1000001, 0, 39, 30001, 0, 30001, 30001, 1, '金融详情', 0, 0, 1, 0, 1, 1),
(18024, '0', 1000001, 0, 39, 30001, 0, 30001, 3000101, 1, '金融名称', 0, 0, 1, 0, 1, 1),
(18025, '0', 1000001, 0, 39, 30001, 0, 30001, 3000102, 1, '金融简介', 0, 0, 1, 0, 2, 1),
(18026, '0', 1000001, 0, 39, 30230, 0, 30001, 30230, 1, '金融产品', 0, 0, 1, 0, 2, 1),
(18027, '0', 1000001, 0, 39, 30230, 0, 30001, 3023001, 1, '产品名称', 0, 0, 1, 0, 1, 1),
(18028, '0', 1000001, 0, 39, 30231, 0, 30001, 30231, 1, '项目', 0, 0, 1, 0, 3, 1),
(18029, '0', 1000001, 0, 39, 30231, 0, 30001, 3023101, 1, '项目名称', 0, 0, 1, 0, 1, 1),
(18030, '0', 1000001, 0, 40, 30001, 0, 30001, 30001, 1, '平台详情', 0, 0, 1, 0, 1, 1),
(18031, '0', 1000001, 0, 40, 30001, 0, 30001, 3000101, 1, '平台名称', 0, 0, 1, 0, 1, 1),
(18032, '0', 1000001, 0, 40, 30001, 0, 30001, 3000102, 1, '平台简介', 0, 0, 1, 0, 2, 1),
(18033, '0', 1000001, 0, 40, 30230, 0, 30001, 30230, 1, '平台产品', 0, 0, 1, 0, 2, 1),
(18034, '0', 1000001, 0, 40, 30230, 0, 30001, 3023001, 1, '产品名称', 0, 0, 1, 0, 1, 1),
(18035, '0', 1000001, 0, 40, 30231, 0, 30001, 30231, 1, '项目', 0, 0, 1, 0, 3, 1),
(18036, '0', 1000001, 0, 40, 30231, 0, 30001, 3023101, 1, '项目名称', 0, 0, 1, 0, 1, 1),
(18037, '0', 1000001, 0, 43, 30001, 0, 30001, 30001, 1, '联盟详情', 0, 0, 1, 0, 1, 1),
(18038, '0', 1000001, 0, 43, 30001, 0, 30001, 3000101, 1, '联盟名称', 0, 0, 1, 0, 1, 1),
(18039, '0', 1000001, 0, 43, 30001, 0, 30001, 3000102, 1, '联盟简介', 0, 0, 1, 0, 2, 1),
(18040, '0', 1000001, 0, 43, 30030, 0, 30001, 30030, 1, '入驻企业', 0, 0, 1, 0, 2, 1),
(18041, '0', 1000001, 0, 43, 30030, 0, 30001, 3003001, 1, '企业名称', 0, 0, 1, 0, 1, 1);
