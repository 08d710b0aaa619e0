-- MariaDB schema: one table per entity (MyBatis-Plus db-column-underline names), created at every start.

-- cn.meltetia.ttc.entity.ActivityInfo (ActivityInfoMapper)
CREATE TABLE IF NOT EXISTS activity_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  `name` TEXT,
  orgname TEXT,
  `type` INT,
  begintime DATETIME,
  endtime DATETIME,
  dealtime DATETIME,
  addr TEXT,
  addrdetail TEXT,
  minpeople INT,
  people INT,
  cost DOUBLE,
  `status` INT DEFAULT 5300,
  content TEXT,
  setting_items TEXT,
  remark TEXT,
  isenabled INT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ActivityRecord (ActivityRecordMapper)
CREATE TABLE IF NOT EXISTS activity_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  activityid BIGINT,
  `linktype` INT,
  otherid BIGINT,
  `action` INT,
  actionname TEXT,
  `status` INT,
  issys INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ActivitySettingItem (ActivitySettingItemMapper)
CREATE TABLE IF NOT EXISTS activity_setting_item (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `linktype` INT,
  `text` TEXT,
  savekey TEXT,
  isfixed TEXT,
  isneed TEXT,
  `type` TEXT,
  selectkey TEXT,
  fuzzyquery TEXT,
  node TEXT,
  orgtype TEXT,
  pagetitle TEXT,
  pagecode TEXT,
  pageid INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ActivitySettingUser (ActivitySettingUserMapper)
CREATE TABLE IF NOT EXISTS activity_setting_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  activityid BIGINT,
  userid BIGINT,
  itemid BIGINT,
  otherid TEXT,
  `linktype` INT,
  itemvalue TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Admap (AdmapMapper)
CREATE TABLE IF NOT EXISTS admap (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  clienttype INT,
  moduletype INT,
  linkid BIGINT,
  doctype INT,
  title TEXT,
  localicon TEXT,
  photo_name TEXT,
  original_name TEXT,
  source_name TEXT,
  source_size TEXT,
  isactive INT,
  createtime DATETIME,
  deadlinetime DATETIME,
  node TEXT,
  linkurl TEXT,
  content TEXT,
  remark TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.AdvertiseDetailpage (AdvertiseDetailpageMapper)
CREATE TABLE IF NOT EXISTS advertise_detailpage (
  id BIGINT NOT NULL PRIMARY KEY,
  title TEXT,
  content TEXT,
  isenabled INT,
  createtime DATETIME,
  creator INT,
  updatetime DATETIME,
  updater INT,
  linkid BIGINT,
  `linktype` INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Appcommenttag (AppcommenttagMapper)
CREATE TABLE IF NOT EXISTS appcommenttag (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Appkey (AppkeyMapper)
CREATE TABLE IF NOT EXISTS appkey (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  pushappid TEXT,
  pushappsecret TEXT,
  by1 TEXT,
  by2 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.AppversionSetting (AppversionSettingMapper)
CREATE TABLE IF NOT EXISTS appversion_setting (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  version TEXT,
  `type` INT,
  devicetype INT,
  `status` INT,
  webupdatestatus INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.AuthoGroupLk (AuthoGroupLkMapper)
CREATE TABLE IF NOT EXISTS autho_group_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  cid BIGINT,
  gid BIGINT DEFAULT 0,
  userid BIGINT DEFAULT 0,
  typecode INT,
  deadtime DATETIME,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Category (CategoryMapper)
CREATE TABLE IF NOT EXISTS category (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  code TEXT,
  `name` TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ClickRecord (ClickRecordMapper)
CREATE TABLE IF NOT EXISTS click_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  targetid BIGINT,
  moduleid INT,
  clicktype INT,
  `status` INT,
  content TEXT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Cloudauthority (CloudauthorityMapper)
CREATE TABLE IF NOT EXISTS cloudauthority (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  comefrom TEXT,
  authname TEXT,
  istemplate INT,
  ispublic INT,
  isenabled INT,
  remark TEXT,
  pushvalue DOUBLE DEFAULT 0,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Cloudauthoritygroup (CloudauthoritygroupMapper)
CREATE TABLE IF NOT EXISTS cloudauthoritygroup (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  comefrom TEXT,
  ccomefrom TEXT,
  parentid BIGINT,
  istemplate INT,
  authname TEXT,
  authstatus INT,
  ispublic INT,
  remark TEXT,
  pushvaluededuct BIGINT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  typecode INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Cloudauthoritygroupuser (CloudauthoritygroupuserMapper)
CREATE TABLE IF NOT EXISTS cloudauthoritygroupuser (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  gid BIGINT,
  gcomefrom TEXT,
  userid BIGINT,
  usercomefrom TEXT,
  iscreator INT,
  remark TEXT,
  sort INT,
  isenabled INT,
  entrytime DATETIME,
  deadtime DATETIME,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Company (CompanyMapper)
CREATE TABLE IF NOT EXISTS company (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyname TEXT,
  areaid INT,
  province TEXT,
  city TEXT,
  district TEXT,
  companyarea TEXT,
  detailaddress TEXT,
  approved TEXT,
  industry TEXT,
  contact TEXT,
  contactnum TEXT,
  orgcode TEXT,
  categoryid TEXT,
  categoryid1 INT,
  categoryid2 INT,
  categorydetail TEXT,
  peopleengaged_num INT,
  rdinstitutiontype INT,
  develop_num INT,
  rdinverstment16 TEXT,
  rdinverstment17 TEXT,
  saleincome16 TEXT,
  saleincome17 TEXT,
  netprofit16 TEXT,
  netprofit17 TEXT,
  turnovertaxes16 TEXT,
  turnovertaxes17 TEXT,
  invention_patent_num INT,
  effective_patent_num INT,
  isiso INT,
  e_name TEXT,
  e_title TEXT,
  e_phone TEXT,
  d_name TEXT,
  d_title TEXT,
  d_phone TEXT,
  c_title TEXT,
  cooperateschool TEXT,
  cooperatedetail TEXT,
  companydetail TEXT,
  expertrequest TEXT,
  otherrequest TEXT,
  isenabled INT,
  issave INT,
  createtime DATETIME,
  updatetime DATETIME,
  `type` INT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  by4 TEXT,
  by5 TEXT,
  logo TEXT,
  ishigh INT,
  isauth INT,
  creator BIGINT,
  updater BIGINT,
  remark BLOB
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyAbutLk (CompanyAbutLkMapper)
CREATE TABLE IF NOT EXISTS company_abut_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  title TEXT,
  content TEXT,
  remark TEXT,
  taskid BIGINT,
  otherid BIGINT,
  isenabled INT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  labelname TEXT,
  jointtime DATETIME,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  sourcetype INT,
  connid BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyAbutmentStatus (CompanyAbutmentStatusMapper)
CREATE TABLE IF NOT EXISTS company_abutment_status (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  companyid BIGINT,
  `linktype` INT,
  abutmentid BIGINT,
  abutmentype INT,
  `status` TEXT,
  connid BIGINT,
  content TEXT,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME,
  isenabled INT DEFAULT 1
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyDeclareprojectLk (CompanyDeclareprojectLkMapper)
CREATE TABLE IF NOT EXISTS company_declareproject_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  projectname TEXT,
  projectdescription TEXT,
  projectsuggest TEXT,
  prostatus BIGINT,
  isenabled INT DEFAULT 1,
  issave INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  sourcetype INT,
  connid BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyEyas (CompanyEyasMapper)
CREATE TABLE IF NOT EXISTS company_eyas (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  iseyas INT,
  recognizedate DATETIME,
  node TEXT,
  createtime DATETIME,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyFeidi (CompanyFeidiMapper)
CREATE TABLE IF NOT EXISTS company_feidi (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  isfeidi INT,
  feidipeoplecount INT,
  feidiarea DOUBLE,
  node TEXT,
  createtime DATETIME,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyHighleveltalentsLk (CompanyHighleveltalentsLkMapper)
CREATE TABLE IF NOT EXISTS company_highleveltalents_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  oid BIGINT,
  connid BIGINT,
  `linktype` INT,
  restype TEXT,
  `name` TEXT,
  cardno TEXT,
  sex INT,
  birthday TEXT,
  birthplace TEXT,
  nationality TEXT,
  nation TEXT,
  politicallandscape TEXT,
  `position` TEXT,
  positionaltitles TEXT,
  academicdegree INT,
  education INT,
  schoolname TEXT,
  academy TEXT,
  `domain` TEXT,
  category TEXT,
  tel TEXT,
  email TEXT,
  communicate_address TEXT,
  about TEXT,
  photo TEXT,
  responsible TEXT,
  talentidentificationlevel TEXT,
  talentslabelname TEXT,
  isabrod INT,
  abroad_state TEXT,
  isfulltime INT,
  entry_time DATETIME,
  dimission_time DATETIME,
  ishaspatent INT,
  isenabled INT DEFAULT 1,
  issave INT,
  sourcetype INT,
  req_id TEXT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyHignendproductLk (CompanyHignendproductLkMapper)
CREATE TABLE IF NOT EXISTS company_hignendproduct_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  productname TEXT,
  productdescription TEXT,
  libequipment TEXT,
  isenabled INT DEFAULT 1,
  issave INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  sourcetype INT,
  connid BIGINT,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk (CompanyIntellectualpropertyLkMapper)
CREATE TABLE IF NOT EXISTS company_intellectualproperty_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  intelno TEXT,
  inteltype INT,
  intelacquisitionmode INT,
  intellectualpropertyname TEXT,
  applyperson TEXT,
  applicationnumber TEXT,
  licensenumber TEXT,
  applydate DATETIME,
  licensedate DATETIME,
  issave INT,
  `type` INT,
  linkid INT,
  isenabled INT DEFAULT 1,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  sourcetype INT,
  connid BIGINT,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyIurLk (CompanyIurLkMapper)
CREATE TABLE IF NOT EXISTS company_iur_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  cooperateschool TEXT,
  cooperatedetail TEXT,
  yid INT,
  productyear TEXT,
  productname TEXT,
  `type` INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  isenabled INT DEFAULT 1,
  issave INT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  by4 TEXT,
  sourcetype INT,
  connid BIGINT,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyKunitakainfo (CompanyKunitakainfoMapper)
CREATE TABLE IF NOT EXISTS company_kunitakainfo (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  iskunitaka INT,
  highenterprisecode TEXT,
  highandnewcode TEXT,
  node TEXT,
  createtime DATETIME,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyLabLk (CompanyLabLkMapper)
CREATE TABLE IF NOT EXISTS company_lab_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  connid BIGINT,
  univ_name TEXT,
  lab_name TEXT,
  `level` INT,
  `scale` INT,
  `domain` TEXT,
  context TEXT,
  issave INT,
  isenabled INT DEFAULT 1,
  remark TEXT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyMunicipalResearch (CompanyMunicipalResearchMapper)
CREATE TABLE IF NOT EXISTS company_municipal_research (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  ismunicipalresearch INT,
  recognizedate DATETIME,
  researchname TEXT,
  node TEXT,
  createtime DATETIME,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyNewProduct (CompanyNewProductMapper)
CREATE TABLE IF NOT EXISTS company_new_product (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  by1 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyNodeLk (CompanyNodeLkMapper)
CREATE TABLE IF NOT EXISTS company_node_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  comefrom TEXT,
  isenabled INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  serialnum INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyPatentInfo (CompanyPatentInfoMapper)
CREATE TABLE IF NOT EXISTS company_patent_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  patentcount INT,
  patentforutilitycount INT,
  patentforsoftwarecount INT,
  node TEXT,
  isenabled INT,
  createtime DATETIME,
  reqid TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyProductLk (CompanyProductLkMapper)
CREATE TABLE IF NOT EXISTS company_product_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  productname TEXT,
  productdescription TEXT,
  libequipment TEXT,
  isenabled INT DEFAULT 1,
  issave INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  sourcetype INT,
  connid BIGINT,
  keywords TEXT,
  loanrate TEXT,
  ratenote TEXT,
  bankintroduction TEXT,
  req_id TEXT,
  financialflag TEXT,
  `position` TEXT,
  productflag TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyProjectLk (CompanyProjectLkMapper)
CREATE TABLE IF NOT EXISTS company_project_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  companyid BIGINT,
  `linktype` INT,
  connid BIGINT,
  projectname TEXT,
  projectdetail TEXT,
  mount DOUBLE,
  cooperationmodel TEXT,
  starttime DATETIME,
  endtime DATETIME,
  demander TEXT,
  achievementside TEXT,
  isenabled INT DEFAULT 1,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatertime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyProvincial (CompanyProvincialMapper)
CREATE TABLE IF NOT EXISTS company_provincial (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  isprovincialenterprise INT,
  recognizedate DATETIME,
  provincialname TEXT,
  node TEXT,
  createtime DATETIME,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyProvincialEmphasis (CompanyProvincialEmphasisMapper)
CREATE TABLE IF NOT EXISTS company_provincial_emphasis (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  isemphasis INT,
  recognizedate DATETIME,
  emphasisname TEXT,
  node TEXT,
  createtime DATETIME,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyProvincialHighandnew (CompanyProvincialHighandnewMapper)
CREATE TABLE IF NOT EXISTS company_provincial_highandnew (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  isprovincialhighandnew INT,
  recognizedate DATETIME,
  highandnewname TEXT,
  node TEXT,
  createtime DATETIME,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyProvincialScienceSmall (CompanyProvincialScienceSmallMapper)
CREATE TABLE IF NOT EXISTS company_provincial_science_small (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  isprovincesciencesmall INT,
  recognitiondate DATETIME,
  node TEXT,
  createtime DATETIME,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyResearchfindingLk (CompanyResearchfindingLkMapper)
CREATE TABLE IF NOT EXISTS company_researchfinding_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  connid BIGINT,
  researchfindingname TEXT,
  researchcategory1 TEXT,
  researchcategory2 TEXT,
  researchcategory3 TEXT,
  categoryname TEXT,
  `domain` TEXT,
  researchmember TEXT,
  summary TEXT,
  proficiency TEXT,
  cooperationmodel TEXT,
  researchdetail TEXT,
  isintellectualproperty INT,
  contactor TEXT,
  tel TEXT,
  email TEXT,
  imgname TEXT,
  sourcetype INT,
  issave INT,
  isenabled INT DEFAULT 1,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  achievementlabelname TEXT,
  req_id TEXT,
  intellectualpropertylicensenum TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanySpecialtyLk (CompanySpecialtyLkMapper)
CREATE TABLE IF NOT EXISTS company_specialty_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  connid BIGINT,
  specialtyname TEXT,
  `level` INT,
  content TEXT,
  issave INT,
  isenabled INT DEFAULT 1,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyStaffInfo (CompanyStaffInfoMapper)
CREATE TABLE IF NOT EXISTS company_staff_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgname TEXT,
  `linktype` INT,
  companyid BIGINT,
  connid BIGINT,
  orgworkerstotalcount INT,
  orgworkersoncount INT,
  orgworkersparttimecount INT,
  orgworkerstemporarycount INT,
  orgworkersforeigncount INT,
  orgworkersreturncount INT,
  orgworkersthousandtalentscount INT,
  orgtechnicalpersonneltotalcount INT,
  orgtechnicalpersonneloncount INT,
  orgtechnicalpersonnelparttimecount INT,
  orgtechnicalpersonneltemporarycount INT,
  orgtechnicalpersonnelforeigncount INT,
  orgtechnicalpersonnelreturncount INT,
  orgtechnicalpersonnelthousandtalentscount INT,
  orgallpersonneldoctorcount INT,
  orgallpersonnelmastercount INT,
  orgallpersonnelundergraduatecount INT,
  orgallpersonneljuniorcollegecount INT,
  orgallpersonnelseniorcount INT,
  orgallpersonnelintermediatecount INT,
  orgallpersonnelprimarycount INT,
  orgallpersonnelmiddleandseniorcount INT,
  orgallpersonnellowerthirtycount INT,
  orgallpersonnellowerfortycount INT,
  orgallpersonnellowerfiftycount INT,
  orgallpersonnelupperfiftycount INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updator BIGINT,
  isenabled INT DEFAULT 1
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyTechrequirementLk (CompanyTechrequirementLkMapper)
CREATE TABLE IF NOT EXISTS company_techrequirement_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  techrequirementname TEXT,
  techtype INT,
  capital_scale DOUBLE,
  cooperationmodel TEXT,
  cooperateuniversity TEXT,
  cooperateexperts TEXT,
  techrequirementdetail TEXT,
  techrequirementsolution TEXT,
  equipment TEXT,
  techrequirementtag TEXT,
  tecstatus INT,
  isenabled INT DEFAULT 1,
  issave INT,
  createtime DATETIME,
  creator BIGINT,
  remark TEXT,
  updatetime DATETIME,
  updater BIGINT,
  cooperationmodelname TEXT,
  sourcetype INT,
  connid BIGINT,
  demandlabelname TEXT,
  `position` TEXT,
  isstaysigncontract TEXT,
  expectsigncontractdate TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyTransformationLk (CompanyTransformationLkMapper)
CREATE TABLE IF NOT EXISTS company_transformation_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  sourcetype INT,
  connid BIGINT,
  projectname TEXT,
  projectdetail TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  isenabled INT,
  issave INT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  by4 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk (CompanyYearMultipleoptionsLkMapper)
CREATE TABLE IF NOT EXISTS company_year_multipleoptions_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  companyid BIGINT,
  `linktype` INT,
  yid BIGINT,
  yvalue1 TEXT,
  yvalue2 TEXT,
  yvalue3 TEXT,
  yvalue4 TEXT,
  yvalue5 TEXT,
  yvalue6 TEXT,
  yvalue7 TEXT,
  isenabled INT,
  issave INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  sourcetype INT,
  connid BIGINT,
  taxflag TEXT,
  req_id TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Conclasscloudauthority (ConclasscloudauthorityMapper)
CREATE TABLE IF NOT EXISTS conclasscloudauthority (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  claid BIGINT,
  cid BIGINT,
  ccomefrom TEXT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ConinfoClassification (ConinfoClassificationMapper)
CREATE TABLE IF NOT EXISTS coninfo_classification (
  id BIGINT NOT NULL PRIMARY KEY,
  templettype INT,
  `name` TEXT,
  `status` INT,
  isCloud INT,
  moduleid INT,
  `type` INT,
  fixtype INT,
  content TEXT,
  titlecode TEXT,
  favourcount INT DEFAULT 0,
  visitcount INT DEFAULT 0,
  commcount INT DEFAULT 0,
  parentid BIGINT,
  `level` INT,
  infocount INT DEFAULT 0,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  by1 INT,
  by2 INT,
  by3 TEXT,
  by4 TEXT,
  by5 TEXT,
  focuscount INT DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ConnOrgLk (ConnOrgLkMapper)
CREATE TABLE IF NOT EXISTS conn_org_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  connid BIGINT,
  orgid BIGINT,
  createtime DATETIME,
  updatetime DATETIME,
  creator BIGINT,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Connectioninfo (ConnectioninfoMapper)
CREATE TABLE IF NOT EXISTS connectioninfo (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  conntime DATETIME,
  title TEXT,
  content TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  `status` INT,
  flag INT,
  defaultFlag INT,
  remark TEXT,
  favourcount BIGINT DEFAULT 0,
  visitcount BIGINT DEFAULT 0,
  commcount BIGINT DEFAULT 0,
  focuscount BIGINT DEFAULT 0,
  isenabled INT,
  scoretotal DOUBLE,
  templettype INT,
  orgname TEXT,
  orgcontent TEXT,
  orglogo TEXT,
  orgcontact TEXT,
  orgcontactnum TEXT,
  categoryid TEXT,
  categoryname TEXT,
  orggradecode INT,
  ishigh INT,
  node TEXT,
  pagecode BIGINT,
  companyplabelname TEXT,
  isresourcelibrarydata INT,
  by1 INT,
  by2 TEXT,
  legalrepresentativename TEXT,
  registeraddress TEXT,
  workcount INT,
  patentcount INT,
  patentforutilitycount INT,
  assetssituation INT,
  factoryarea DOUBLE,
  ninthtax DOUBLE,
  landarea DOUBLE,
  orgid BIGINT,
  totalcount DOUBLE,
  ishighorginspect TEXT,
  declaredate DATETIME,
  detailaddress TEXT,
  org_has_tech_requirement TEXT,
  org_classes_type TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Connectionotherinfo (ConnectionotherinfoMapper)
CREATE TABLE IF NOT EXISTS connectionotherinfo (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  connid BIGINT,
  companyid BIGINT,
  orgname TEXT,
  interviewcontact TEXT,
  interviewcontactposition TEXT,
  interviewallcontact TEXT,
  interviewdetail TEXT,
  interviewtime DATETIME,
  isenabled INT,
  imagelists TEXT,
  createtime DATETIME,
  nodeid TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Conninfoclassrelation (ConninfoclassrelationMapper)
CREATE TABLE IF NOT EXISTS conninfoclassrelation (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  infoid BIGINT,
  claid BIGINT,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ConstantCode (ConstantCodeMapper)
CREATE TABLE IF NOT EXISTS constant_code (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  code TEXT,
  `name` TEXT,
  parentcode TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.DemandReward (DemandRewardMapper)
CREATE TABLE IF NOT EXISTS demand_reward (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  resid BIGINT,
  node TEXT,
  restype INT,
  username TEXT,
  orgid BIGINT,
  demandname TEXT,
  contactor TEXT,
  tel TEXT,
  autorewardmoney TEXT,
  rewardmoney TEXT,
  `year` TEXT,
  orguser TEXT,
  orgtel TEXT,
  creator BIGINT,
  technicalcontractid INT,
  research_cost_id INT,
  createtime DATETIME,
  demandcontent TEXT,
  demandstatus INT,
  refusereason TEXT,
  by1 TEXT,
  by2 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.EpidemicService (EpidemicServiceMapper)
CREATE TABLE IF NOT EXISTS epidemic_service (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  demandcollect0 TEXT,
  demandcollect1 TEXT,
  demandcollect2 TEXT,
  govservicedemand8 TEXT,
  introduction TEXT,
  `status` INT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.HighOrgInspection (HighOrgInspectionMapper)
CREATE TABLE IF NOT EXISTS high_org_inspection (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  orgname TEXT,
  registerdate TEXT,
  contract TEXT,
  contractid BIGINT,
  contracttel TEXT,
  orgcode TEXT,
  category TEXT,
  workercount INT,
  technicalcount INT,
  technicalinworkerrate DOUBLE,
  oneintellectualcount INT,
  twointellectualcount INT,
  patentcount INT,
  practicalpatentcount INT,
  appearancepatentcount INT,
  obtainway TEXT,
  technicaladvanced DOUBLE,
  coresupport DOUBLE,
  isparticipatestandard TEXT,
  convertnumber DOUBLE,
  convertaverage DOUBLE,
  establishaccountsystem DOUBLE,
  universityindustrycooperation DOUBLE,
  buildinnovationplatform DOUBLE,
  establishrewardsystem DOUBLE,
  connid BIGINT,
  netassetgrowth DOUBLE,
  salegrowth DOUBLE,
  researchmoneytotal DOUBLE,
  chinaresearchmoneytotal DOUBLE,
  saletotal DOUBLE,
  researchmoneyrate DOUBLE,
  deveplopinsale DOUBLE,
  techincomeinfeetotal DOUBLE,
  intellectureintechincome DOUBLE,
  techincome DOUBLE,
  intellecturescore DOUBLE,
  technicaltransformscore DOUBLE,
  managemenglevelscore DOUBLE,
  enterprisegrowthscore DOUBLE,
  declaredate DATETIME,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.HistoryRecord (HistoryRecordMapper)
CREATE TABLE IF NOT EXISTS history_record (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `linktype` INT,
  updater TEXT,
  update_time TEXT,
  task_name TEXT,
  version_num TEXT,
  task_instruction TEXT,
  handle_scheme TEXT,
  file_address TEXT,
  test_isexecute INT,
  test_executetime TEXT,
  test_executor TEXT,
  official_isexecute INT,
  official_executetime TEXT,
  official_executor TEXT,
  creator INT,
  isenable INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ImClient (ImClientMapper)
CREATE TABLE IF NOT EXISTS im_client (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  clientid TEXT,
  createtime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ImMessage (ImMessageMapper)
CREATE TABLE IF NOT EXISTS im_message (
  messageid BIGINT,
  message TEXT,
  messagetime DATETIME,
  messagetype INT,
  `type` INT,
  userid BIGINT,
  reciverid BIGINT,
  topicid BIGINT,
  isactive INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ImTopic (ImTopicMapper)
CREATE TABLE IF NOT EXISTS im_topic (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  topicname TEXT,
  isactive INT,
  Remark TEXT,
  createtime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ImUserTopic (ImUserTopicMapper)
CREATE TABLE IF NOT EXISTS im_user_topic (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  `type` INT,
  reciverid BIGINT,
  topicid BIGINT,
  isactive INT,
  remark TEXT,
  createtime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ImportAnalyse (ImportAnalyseMapper)
CREATE TABLE IF NOT EXISTS import_analyse (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  importid BIGINT,
  parentid BIGINT,
  restype INT,
  orgtype BIGINT,
  isforeign INT,
  value_type INT,
  table_classname TEXT,
  column_classname TEXT,
  ismark INT,
  title TEXT,
  x_value INT,
  y_value INT,
  needed INT,
  isenabled INT,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME,
  table_index INT,
  `value` TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ImportInfo (ImportInfoMapper)
CREATE TABLE IF NOT EXISTS import_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  direction INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InfoComment (InfoCommentMapper)
CREATE TABLE IF NOT EXISTS info_comment (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  infoid BIGINT,
  infotype INT,
  parentid BIGINT,
  contenttype TEXT,
  content TEXT,
  favourcount BIGINT DEFAULT 0,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InfoCommentItem (InfoCommentItemMapper)
CREATE TABLE IF NOT EXISTS info_comment_item (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  itemname TEXT,
  content TEXT,
  itemrate DOUBLE,
  commenttype INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InfoScore (InfoScoreMapper)
CREATE TABLE IF NOT EXISTS info_score (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  infoid BIGINT,
  infotype INT,
  commentpoint DOUBLE,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InnovationReward (InnovationRewardMapper)
CREATE TABLE IF NOT EXISTS innovation_reward (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgname TEXT,
  orgid BIGINT,
  `year` TEXT,
  reward DOUBLE,
  remark TEXT,
  by1 TEXT,
  by2 TEXT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InspectionEyasOrg (InspectionEyasOrgMapper)
CREATE TABLE IF NOT EXISTS inspection_eyas_org (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  orgname TEXT,
  registeraddress TEXT,
  registerdate DATETIME,
  contract TEXT,
  contracttel TEXT,
  orgcode TEXT,
  declaredate DATETIME,
  category TEXT,
  lastyearworkercount INT,
  technicalcount INT,
  thisyearworkercount INT,
  technicalinworkerrate DOUBLE,
  oneintellectualcount INT,
  twointellectualcount INT,
  patentcount INT,
  practicalpatentcount INT,
  appearancepatentcount INT,
  obtainway TEXT,
  technicaladvanced TEXT,
  coresupport TEXT,
  isresearchexpenditurealoneaccounts TEXT,
  lastyearsaletotal DOUBLE,
  lastyearresearchtotal DOUBLE,
  researchdividesalerate DOUBLE,
  issixyearshaswellgrowth TEXT,
  ishasillegalbehaviorinlastyear TEXT,
  creator INT,
  createtime DATETIME,
  inconformity TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InspectionFeidi (InspectionFeidiMapper)
CREATE TABLE IF NOT EXISTS inspection_feidi (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  orgname TEXT,
  ishaslegalpersonstatus TEXT,
  registeraddress TEXT,
  registerdate DATETIME,
  contract TEXT,
  contracttel TEXT,
  orgcode TEXT,
  declaredate DATETIME,
  category TEXT,
  ishasfeidiresearchcenter TEXT,
  feidiname TEXT,
  feidiaddress TEXT,
  isratioofshareholdhalf TEXT,
  feidicode TEXT,
  istargetclear TEXT,
  thisyearworkercount INT,
  technicalcount INT,
  technicalinworkerrate DOUBLE,
  intermediateprofessionaltitleorabove INT,
  masterdegreecandidate INT,
  undergraduateandnohasintermediate INT,
  workleasthalfyear TEXT,
  worktimeuptwoyear TEXT,
  lastyearoneintellectualcount INT,
  lastyeartwointellectualcount INT,
  threeyearoneintellectualcount INT,
  threeyeartwointellectualcount INT,
  innovatecount INT,
  abovecountylevel INT,
  inorginnovatecount INT,
  lastyearsaletotal DOUBLE,
  lastyearresearchtotal DOUBLE,
  researchinsalerate DOUBLE,
  lastyearavgpay DOUBLE,
  researcharea DOUBLE,
  researchtotal DOUBLE,
  ishasindependentstatus TEXT,
  nohaspromise TEXT,
  inconformity TEXT,
  creator INT,
  createtime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InspectionMunicipal (InspectionMunicipalMapper)
CREATE TABLE IF NOT EXISTS inspection_municipal (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  orgname TEXT,
  registeraddress TEXT,
  registerdate DATETIME,
  contract TEXT,
  contracttel TEXT,
  orgcode TEXT,
  declaredate DATETIME,
  category TEXT,
  orgtype TEXT,
  issoftwareenterprise TEXT,
  workercount INT,
  technicalcount INT,
  technicalinworkerrate DOUBLE,
  technologicalinnovationproject INT,
  cityabovescientificproject INT,
  selfdependentproject INT,
  intellectualpropertycount INT,
  patentcount INT,
  integratedcircuitcount INT,
  newpatentcount INT,
  appearancepatentcount INT,
  patentforsoftwarecount INT,
  awardcount INT,
  lastyearsaletotal DOUBLE,
  lastyearresearchtotal DOUBLE,
  lastyearselfraisedtotal DOUBLE,
  researchinsalerate DOUBLE,
  isoneselfaccounts TEXT,
  issaneresearchsystem TEXT,
  researchsitearea DOUBLE,
  researchequipmenttotal DOUBLE,
  isunitecentre TEXT,
  unitecentretotal DOUBLE,
  facilityinunitecentrerate DOUBLE,
  ishasillegalbehaviorinthreeyear TEXT,
  inconformity TEXT,
  creator INT,
  createtime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InspectionProperty (InspectionPropertyMapper)
CREATE TABLE IF NOT EXISTS inspection_property (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  info TEXT,
  property TEXT,
  `type` INT,
  restype INT,
  ismust INT,
  selectionvalue TEXT,
  `group` TEXT,
  isshow TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InspectionProvincialEnterprise (InspectionProvincialEnterpriseMapper)
CREATE TABLE IF NOT EXISTS inspection_provincial_enterprise (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  orgname TEXT,
  registeraddress TEXT,
  registerdate DATETIME,
  contract TEXT,
  contracttel TEXT,
  orgcode TEXT,
  declaredate DATETIME,
  category TEXT,
  issoftwareenterprise TEXT,
  thisyearworkercount INT,
  technicalcount INT,
  technicalinworkerrate DOUBLE,
  bachelororaboveeducation INT,
  bachelorintechrate DOUBLE,
  ishasmunicipalresearchcenter TEXT,
  oneintellectualcount INT,
  twointellectualcount INT,
  obtainway TEXT,
  lastyearsaletotal DOUBLE,
  lastyearresearchtotal DOUBLE,
  researchinsalerate DOUBLE,
  sitearea DOUBLE,
  researchtotal DOUBLE,
  ishasillegalbehaviorinlastyear TEXT,
  creator INT,
  createtime DATETIME,
  inconformity TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InspectionProvincialResearch (InspectionProvincialResearchMapper)
CREATE TABLE IF NOT EXISTS inspection_provincial_research (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  orgname TEXT,
  registeraddress TEXT,
  registerdate DATETIME,
  contract TEXT,
  contracttel TEXT,
  orgcode TEXT,
  declaredate DATETIME,
  category TEXT,
  issoftwareenterprise TEXT,
  thisyearworkercount INT,
  technicalcount INT,
  technicalinworkerrate DOUBLE,
  bachelororaboveeducation INT,
  bachelorintechrate DOUBLE,
  ishasmunicipalresearchcenter TEXT,
  threeyearchangeachievement INT,
  oneintellectualcount INT,
  twointellectualcount INT,
  patentcount INT,
  practicalpatentcount INT,
  appearancepatentcount INT,
  patentforsoftwarecount INT,
  obtainway TEXT,
  lastyearsaletotal DOUBLE,
  lastyearresearchtotal DOUBLE,
  researchinsalerate DOUBLE,
  sitearea DOUBLE,
  researchtotal DOUBLE,
  sharetotal DOUBLE,
  shareinresearchrate DOUBLE,
  isfullmanagesystem TEXT,
  ishasillegalbehaviorinlastyear TEXT,
  creator INT,
  createtime DATETIME,
  inconformity TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.InspectionProvincialScienceSmall (InspectionProvincialScienceSmallMapper)
CREATE TABLE IF NOT EXISTS inspection_provincial_science_small (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  orgname TEXT,
  registeraddress TEXT,
  registerdate DATETIME,
  contract TEXT,
  contracttel TEXT,
  orgcode TEXT,
  declaredate DATETIME,
  category TEXT,
  workercount INT,
  technicalcount INT,
  technicalinworkerrate DOUBLE,
  intellectualpropertycount INT,
  patentcount INT,
  standardcount INT,
  brandcount INT,
  affirmscienceachievement TEXT,
  other TEXT,
  obtainway TEXT,
  ishasproprietarytechnology TEXT,
  continuecarryoutcapacity TEXT,
  lastyearsale DOUBLE,
  lastyearresearch DOUBLE,
  isindependentmanagement TEXT,
  islastyearshasincident TEXT,
  creator INT,
  createtime DATETIME,
  inconformity TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.LabelIntelligentCommonInfo (LabelIntelligentCommonInfoMapper)
CREATE TABLE IF NOT EXISTS label_intelligent_common_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  code TEXT,
  node BIGINT,
  `name` TEXT,
  parentid BIGINT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  by4 TEXT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.LabelIntelligentConnection (LabelIntelligentConnectionMapper)
CREATE TABLE IF NOT EXISTS label_intelligent_connection (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node BIGINT,
  `linktype` INT,
  infoid INT,
  firstlabelid INT,
  firstlabelname TEXT,
  secondlabelid INT,
  secondlabelname TEXT,
  labelid INT,
  labelname TEXT,
  isenable INT,
  `backup` TEXT,
  labeltype INT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  by4 TEXT,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.LabelIntelligentCustomInfo (LabelIntelligentCustomInfoMapper)
CREATE TABLE IF NOT EXISTS label_intelligent_custom_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  code TEXT,
  node BIGINT,
  `name` TEXT,
  parentid BIGINT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  by4 TEXT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.MenusSetting (MenusSettingMapper)
CREATE TABLE IF NOT EXISTS menus_setting (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  parentid BIGINT,
  title TEXT,
  titlecode TEXT,
  restype INT,
  icon TEXT,
  localicon TEXT,
  sort INT,
  hasurl INT,
  url TEXT,
  isenabled INT,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Node (NodeMapper)
CREATE TABLE IF NOT EXISTS node (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  `name` TEXT,
  orgid BIGINT,
  pagetemplet TEXT,
  regionid TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.NodeAppkeyLk (NodeAppkeyLkMapper)
CREATE TABLE IF NOT EXISTS node_appkey_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  appkeyid TEXT,
  by1 TEXT,
  by2 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.NodeClassificationLk (NodeClassificationLkMapper)
CREATE TABLE IF NOT EXISTS node_classification_lk (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  claid INT,
  `type` INT,
  isactive INT,
  createtime DATETIME,
  updatetime DATETIME,
  by1 INT,
  by2 INT,
  by3 TEXT,
  by4 TEXT,
  by5 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Noderelation (NoderelationMapper)
CREATE TABLE IF NOT EXISTS noderelation (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  parentid TEXT,
  isenabled INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Notify (NotifyMapper)
CREATE TABLE IF NOT EXISTS notify (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  reciver BIGINT,
  title TEXT,
  context TEXT,
  comefrom TEXT,
  remark TEXT,
  issave INT,
  isenabled INT,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  by4 TEXT,
  by5 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.OperationRecord (OperationRecordMapper)
CREATE TABLE IF NOT EXISTS operation_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  moduleid INT,
  targetid BIGINT,
  tarcomefrom TEXT,
  parentid BIGINT,
  parentuserid BIGINT,
  operate_type INT,
  isenabled INT,
  storetype INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  content TEXT,
  tagid INT,
  favourcount BIGINT,
  visitcount BIGINT,
  commcount BIGINT,
  `source` TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.OrgContractmoneyLk (OrgContractmoneyLkMapper)
CREATE TABLE IF NOT EXISTS org_contractmoney_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  money DOUBLE,
  `year` TEXT,
  by1 TEXT,
  by2 TEXT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.OrgHighTechnical (OrgHighTechnicalMapper)
CREATE TABLE IF NOT EXISTS org_high_technical (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  by1 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.OrgInstitute (OrgInstituteMapper)
CREATE TABLE IF NOT EXISTS org_institute (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  by1 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.OrgNewlyTechnical (OrgNewlyTechnicalMapper)
CREATE TABLE IF NOT EXISTS org_newly_technical (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  by1 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.OrgResearchCenter (OrgResearchCenterMapper)
CREATE TABLE IF NOT EXISTS org_research_center (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  by1 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.OrgStatsCode (OrgStatsCodeMapper)
CREATE TABLE IF NOT EXISTS org_stats_code (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  dataname TEXT,
  datacode INT,
  datakind INT,
  datatypename TEXT,
  untit TEXT,
  createtime DATETIME,
  creator INT,
  updatetime DATETIME,
  updater INT,
  node TEXT,
  `type` INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.OrgStatsData (OrgStatsDataMapper)
CREATE TABLE IF NOT EXISTS org_stats_data (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  nodeid BIGINT,
  `linktype` INT,
  connid BIGINT,
  orgid BIGINT,
  dataparmcode INT,
  datatype INT,
  datatimeyear TEXT,
  datatimemonth TEXT,
  datavalue DOUBLE,
  refervalue DOUBLE,
  rate DOUBLE,
  datausername TEXT,
  datauserphone TEXT,
  datacreatetime DATETIME,
  datastate INT DEFAULT 0,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.OrganizationCompanyLk (OrganizationCompanyLkMapper)
CREATE TABLE IF NOT EXISTS organization_company_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  organizationid BIGINT,
  orgname TEXT,
  companyid BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.OrganizationInfo (OrganizationInfoMapper)
CREATE TABLE IF NOT EXISTS organization_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `name` TEXT,
  about TEXT,
  orgtype BIGINT,
  regionid BIGINT,
  operateorg BIGINT,
  detailaddress TEXT,
  district TEXT,
  contact TEXT,
  contactnum TEXT,
  contactpostion TEXT,
  financialcontact TEXT,
  financialcontactphone TEXT,
  financial_contactemail TEXT,
  technology_contactemail TEXT,
  technologycontact TEXT,
  technologycontactphone TEXT,
  orgcode TEXT,
  taxcode TEXT,
  categoryid TEXT,
  categoryname TEXT,
  peopleengaged_num INT,
  rdinstitutiontype INT,
  develop_num INT,
  website TEXT,
  authtime DATETIME,
  isauth INT,
  email TEXT,
  fax TEXT,
  logo TEXT,
  ishigh INT,
  registrationdate DATETIME,
  registrationtype BIGINT,
  registrationcapital BIGINT,
  hasinlibrary INT,
  orgscale TEXT,
  taxamount DOUBLE,
  competenttaxauthorities INT,
  expropriationmethod INT,
  mailaddress TEXT,
  postalcode TEXT,
  legalrepresentativename TEXT,
  legalrepresentativetel TEXT,
  cardno TEXT,
  contactemail TEXT,
  servicemediatorname TEXT,
  serviceintermediaryname TEXT,
  serviceintermediarytel TEXT,
  hasregulationorg INT DEFAULT 0,
  highidentificationdate DATETIME,
  hascooperation INT,
  threestationsname TEXT,
  otherhonor TEXT,
  techcategorycode TEXT,
  intellectualpropertyone INT,
  intellectualpropertytwo INT,
  workercount INT,
  technicalpersonnelcount INT,
  developmentcost DOUBLE,
  developmentinchinacost DOUBLE,
  developmentforbasecost DOUBLE,
  lastyeartotalincome DOUBLE,
  hasillegalactivities INT,
  patentcount INT,
  patentfornationalcount INT,
  patentfornewplantcount INT,
  patentforcropcount INT,
  patentfornewdrugcount INT,
  patentfortraditionalmedicinecount INT,
  patentforintegratedcircuitcount INT,
  patentforutilitycount INT,
  patentfordesigncount INT,
  patentforsoftwarecount INT,
  hastransformation INT,
  hasthreestations INT,
  hastechregister INT,
  cooperation TEXT,
  cooperation1 TEXT,
  remark TEXT,
  isrecinvest INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updator BIGINT,
  isenabled INT,
  ninthtax DOUBLE,
  assetssituation INT,
  factoryarea DOUBLE,
  landarea DOUBLE,
  classes_type TEXT,
  has_tech_requirement TEXT,
  req_id TEXT,
  institutioncode TEXT,
  formername TEXT,
  companytype TEXT,
  rdinstitutionname TEXT,
  managestatus TEXT,
  practicalcapital DOUBLE,
  taxpayercode TEXT,
  registercode TEXT,
  registeroffice TEXT,
  operatingperiod DATETIME,
  administrativedivision TEXT,
  approvaltime DATETIME,
  businessscope TEXT,
  sciencecontact TEXT,
  sciencecontactphone TEXT,
  townplatform TEXT,
  iskunitaka INT DEFAULT 0,
  highenterprisecode TEXT,
  highandnewcode TEXT,
  highdomain TEXT,
  isprovincialemphasisenterprise INT DEFAULT 0,
  emphasisdate DATETIME,
  emphasisname TEXT,
  isprovincialenterprise INT DEFAULT 0,
  provincialdate DATETIME,
  provincialname TEXT,
  ishighandnewenterprise INT DEFAULT 0,
  highandnewdate DATETIME,
  highandnewname TEXT,
  isprovincesciencesmall INT DEFAULT 0,
  provincesciencesmalldate DATETIME,
  iseyasenterprise INT DEFAULT 0,
  eyasdate DATETIME,
  ismunicipalresearch INT DEFAULT 0,
  municipalresearchdate DATETIME,
  municipalresearchname TEXT,
  isfeidienterprise INT DEFAULT 0,
  feidipeoplecount INT,
  feidiarea DOUBLE,
  researchdirector TEXT,
  researchdirectorphone TEXT,
  threeyearsrevenue DOUBLE,
  threeyeardeductexpenses DOUBLE,
  twoyearrevenue DOUBLE,
  twoyeardeductexpenses DOUBLE,
  lastyearrevenue DOUBLE,
  lastyeardeductexpenses DOUBLE,
  orgtype_sign INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.PageSetting (PageSettingMapper)
CREATE TABLE IF NOT EXISTS page_setting (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  pagecode BIGINT,
  parentpagecode BIGINT,
  restype BIGINT,
  resinnertype BIGINT,
  resparenttype BIGINT,
  rescode BIGINT,
  isexist INT,
  title TEXT,
  `dictionary` TEXT,
  fathermodel TEXT,
  fathercolumnname TEXT,
  ismain INT,
  dictionarytype INT,
  defaultvalue TEXT,
  sort INT,
  `type` TEXT,
  placeholder TEXT,
  maxlength INT,
  authoritysetup INT,
  `input` INT,
  needed INT,
  selectaction INT,
  toggle INT,
  togglecontent INT,
  logoimg INT,
  addimg INT,
  imglength INT,
  selectimg INT,
  selectorgname INT,
  textarea INT,
  isenabled INT,
  node TEXT,
  hasurl INT,
  pagetype BIGINT,
  allnode INT,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME,
  `show` TEXT,
  hidden TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.PolicyInfo (PolicyInfoMapper)
CREATE TABLE IF NOT EXISTS policy_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  title TEXT,
  keywords TEXT,
  policynumber TEXT,
  policy_level TEXT,
  `type` TEXT,
  content TEXT,
  url TEXT,
  `name` TEXT,
  tel TEXT,
  remark TEXT,
  req_id TEXT,
  by1 TEXT,
  by2 TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.PolicySetting (PolicySettingMapper)
CREATE TABLE IF NOT EXISTS policy_setting (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgtype TEXT,
  subsidy TEXT,
  subsidyrate TEXT,
  `type` TEXT,
  policyid BIGINT,
  by1 TEXT,
  by2 TEXT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Regions (RegionsMapper)
CREATE TABLE IF NOT EXISTS regions (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  areaname TEXT,
  parentid TEXT,
  `level` INT,
  createtime DATETIME,
  creator INT,
  updatetime DATETIME,
  updater INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ResDtLk (ResDtLkMapper)
CREATE TABLE IF NOT EXISTS res_dt_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  linkid BIGINT,
  linkcode INT,
  connid BIGINT,
  resid BIGINT,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME,
  isenabled INT DEFAULT 1
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ResQualityLk (ResQualityLkMapper)
CREATE TABLE IF NOT EXISTS res_quality_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  quality TEXT,
  info TEXT,
  by1 TEXT,
  qualityflag TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ResTypeLk (ResTypeLkMapper)
CREATE TABLE IF NOT EXISTS res_type_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  resid BIGINT,
  `type` BIGINT,
  isenabled INT DEFAULT 1,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Rescloudauthority (RescloudauthorityMapper)
CREATE TABLE IF NOT EXISTS rescloudauthority (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  resid BIGINT,
  restype BIGINT,
  rescode BIGINT,
  cid BIGINT,
  ccomefrom TEXT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ResearchCost (ResearchCostMapper)
CREATE TABLE IF NOT EXISTS research_cost (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  org_code TEXT,
  applicant_name TEXT,
  applicant_contact TEXT,
  past_one_research_money DOUBLE,
  past_two_research_money DOUBLE,
  past_three_research_money DOUBLE,
  estimate_subsidy_money TEXT,
  by2 TEXT,
  by3 TEXT,
  by4 TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ResourceChoice (ResourceChoiceMapper)
CREATE TABLE IF NOT EXISTS resource_choice (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  restype TEXT,
  `type` TEXT,
  `value` TEXT,
  info TEXT,
  propertytoes TEXT,
  filtermodelproperty TEXT,
  isenabled TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ResourceChoiceMore (ResourceChoiceMoreMapper)
CREATE TABLE IF NOT EXISTS resource_choice_more (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  restype TEXT,
  `type` TEXT,
  `value` TEXT,
  info TEXT,
  propertytoes TEXT,
  filtermodelproperty TEXT,
  isenabled TEXT,
  choicetype TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ResourceLibraryUserConn (ResourceLibraryUserConnMapper)
CREATE TABLE IF NOT EXISTS resource_library_user_conn (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  resourcelibraryid BIGINT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ResourceSort (ResourceSortMapper)
CREATE TABLE IF NOT EXISTS resource_sort (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  restype TEXT,
  info TEXT,
  sort TEXT,
  `column` TEXT,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME,
  by1 TEXT,
  by2 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ResourceSortLk (ResourceSortLkMapper)
CREATE TABLE IF NOT EXISTS resource_sort_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  resourceid BIGINT,
  by3 INT,
  by4 INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Resourceclassrelation (ResourceclassrelationMapper)
CREATE TABLE IF NOT EXISTS resourceclassrelation (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  resid BIGINT,
  rescomefrom TEXT,
  restype INT,
  claid BIGINT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Resourcelibrary (ResourcelibraryMapper)
CREATE TABLE IF NOT EXISTS resourcelibrary (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  snowflakeid BIGINT,
  title TEXT,
  summary TEXT,
  content TEXT,
  restype INT,
  comefrom TEXT,
  oid BIGINT,
  otherid BIGINT,
  attachedorg BIGINT,
  code TEXT,
  url TEXT,
  address TEXT,
  region TEXT,
  contactor TEXT,
  tel TEXT,
  email TEXT,
  contactemail TEXT,
  logo TEXT,
  category TEXT,
  `domain` TEXT,
  tag TEXT,
  remark TEXT,
  req_id TEXT,
  isenabled INT,
  openlevel INT,
  fixtype INT,
  techtype INT,
  tasktype INT,
  capital_scale DOUBLE,
  cooperationmodel TEXT,
  cooperateuniversity TEXT,
  cooperateexperts TEXT,
  star_type INT,
  factoryarea DOUBLE,
  affiliatedorg TEXT,
  ishigh TEXT,
  isrecinvest INT,
  isipr INT,
  institutioncode TEXT,
  proficiency INT,
  positionaltitles TEXT,
  `rank` TEXT,
  cardno TEXT,
  sex INT,
  birthday TEXT,
  academicdegree INT,
  education INT,
  politicallandscape TEXT,
  formername TEXT,
  orgscale TEXT,
  peoplenum INT,
  registrationdate DATETIME,
  registrationtype BIGINT,
  registrationcapital BIGINT,
  register_code TEXT,
  register_office TEXT,
  setuptime DATETIME,
  operating_period DATETIME,
  approvaltime DATETIME,
  administrative_division TEXT,
  business_scope TEXT,
  manage_status TEXT,
  practical_capital DOUBLE,
  taxpayer_code TEXT,
  taxcode TEXT,
  taxamount DOUBLE,
  competenttaxauthorities INT,
  expropriationmethod INT,
  legalrepresentativename TEXT,
  legalrepresentativetel TEXT,
  fax_no TEXT,
  mailaddress TEXT,
  postalcode TEXT,
  science_contact TEXT,
  science_contactphone TEXT,
  technology_contact TEXT,
  technology_contactphone TEXT,
  technology_contactemail TEXT,
  financial_contact TEXT,
  financial_contactphone TEXT,
  financial_contactemail TEXT,
  town_platform TEXT,
  servicemediatorname TEXT,
  serviceintermediaryname TEXT,
  serviceintermediarytel TEXT,
  highidentificationdate DATETIME,
  highidentificationyear TEXT,
  feidipeoplecount INT,
  feidiarea DOUBLE,
  threeyearsrevenue DOUBLE,
  threeyeardeductexpenses DOUBLE,
  twoyearrevenue DOUBLE,
  twoyeardeductexpenses DOUBLE,
  lastyearrevenue DOUBLE,
  lastyeardeductexpenses DOUBLE,
  lastyeartotalincome DOUBLE,
  developmentcost DOUBLE,
  developmentinchinacost DOUBLE,
  developmentforbasecost DOUBLE,
  patentcount INT,
  patentfornationalcount INT,
  patentfornewplantcount INT,
  patentforcropcount INT,
  patentfornewdrugcount INT,
  patentfortraditionalmedicinecount INT,
  patentforintegratedcircuitcount INT,
  patentforutilitycount INT,
  patentfordesigncount INT,
  patentforsoftwarecount INT,
  hasinlibrary INT,
  hasregulationorg INT,
  hascooperation INT,
  hasillegalactivities INT,
  hastransformation INT,
  hasthreestations INT,
  intellectualpropertyone INT,
  intellectualpropertytwo INT,
  workercount INT,
  technicalpersonnelcount INT,
  threestationsname TEXT,
  otherhonor TEXT,
  techcategorycode TEXT,
  cooperation TEXT,
  cooperation1 TEXT,
  starttime DATETIME,
  endtime DATETIME,
  demander TEXT,
  achievementside TEXT,
  isstaysigncontract TEXT,
  expectsigncontractdate TEXT,
  commcount BIGINT DEFAULT 0,
  favourcount BIGINT DEFAULT 0,
  visitcount BIGINT DEFAULT 0,
  focuscount BIGINT DEFAULT 0,
  scoretotal DOUBLE,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.ResourcelibraryQuery (ResourcelibraryQueryMapper)
CREATE TABLE IF NOT EXISTS resourcelibrary_query (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `key` TEXT,
  `value` TEXT,
  lasttime BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SelfAssessmentReportNew (SelfAssessmentReportNewMapper)
CREATE TABLE IF NOT EXISTS self_assessment_report_new (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orgid BIGINT,
  totalscore DOUBLE,
  connid BIGINT,
  orgname TEXT,
  intellecturescore DOUBLE,
  techtransscore DOUBLE,
  developmanagscore DOUBLE,
  orggrowthscore DOUBLE,
  techadvancementscore DOUBLE,
  coresupportscore DOUBLE,
  intellecturenumscore DOUBLE,
  intellectureobtainwayscore DOUBLE,
  standardsettingscore DOUBLE,
  organizationalmanagementscore DOUBLE,
  developinstitutescore DOUBLE,
  achievetransrewardscore DOUBLE,
  talentperformancesystemscore DOUBLE,
  netassetsgrowthscore DOUBLE,
  salescore DOUBLE,
  advantage TEXT,
  drawback TEXT,
  by1 TEXT,
  by2 TEXT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Signup (SignupMapper)
CREATE TABLE IF NOT EXISTS signup (
  signupid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid INT,
  pic TEXT,
  universityid INT,
  principal TEXT,
  contacknum TEXT,
  specialty TEXT,
  education TEXT,
  title TEXT,
  idcard TEXT,
  roleid INT,
  address TEXT,
  email TEXT,
  introducation TEXT,
  issave INT,
  isactive INT,
  createtime DATETIME,
  updatetime DATETIME,
  secondarycollege TEXT,
  category1 TEXT,
  category2 TEXT,
  category3 TEXT,
  research TEXT,
  cooperateenterprise TEXT,
  enterpriseaddress TEXT,
  `type` INT,
  projectname TEXT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Sms (SmsMapper)
CREATE TABLE IF NOT EXISTS sms (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  smsid INT,
  resid BIGINT,
  resname TEXT,
  resrole TEXT,
  username TEXT,
  usertel TEXT,
  userrole TEXT,
  templateid TEXT,
  message TEXT,
  `status` TEXT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Snowflake (SnowflakeMapper)
CREATE TABLE IF NOT EXISTS snowflake (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  ipaddress TEXT,
  groupnum INT,
  num INT,
  isactive INT,
  mac TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.StatisticalCenter (StatisticalCenterMapper)
CREATE TABLE IF NOT EXISTS statistical_center (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  restype TEXT,
  indexname TEXT,
  indexid BIGINT,
  fatherindexid BIGINT,
  tcname TEXT,
  field TEXT,
  edit_info TEXT,
  update_time TEXT,
  realtime_info TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.StatisticsItem (StatisticsItemMapper)
CREATE TABLE IF NOT EXISTS statistics_item (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  statisticsid BIGINT,
  `name` TEXT,
  `value` TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.StatisticsItemLk (StatisticsItemLkMapper)
CREATE TABLE IF NOT EXISTS statistics_item_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  itemid BIGINT,
  itemlkname TEXT,
  itemlkvalue TEXT,
  by1 TEXT,
  by2 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SubsidiesList (SubsidiesListMapper)
CREATE TABLE IF NOT EXISTS subsidies_list (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  org_name TEXT,
  org_code TEXT,
  node TEXT,
  upload_id BIGINT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysFunctionOperateLk (SysFunctionOperateLkMapper)
CREATE TABLE IF NOT EXISTS sys_function_operate_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  funid BIGINT,
  operateid BIGINT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysFunctions (SysFunctionsMapper)
CREATE TABLE IF NOT EXISTS sys_functions (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  funcode TEXT,
  funname TEXT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysMemberSetup (SysMemberSetupMapper)
CREATE TABLE IF NOT EXISTS sys_member_setup (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  memberid INT,
  tasktype INT,
  pushtype INT,
  item INT,
  itemname TEXT,
  itemvalue INT,
  itemcontent TEXT,
  kind INT,
  effectivedays DOUBLE,
  toplimit INT,
  pushitemintegral INT,
  pushkind INT,
  pusheffectivedays DOUBLE,
  pushtoplimit INT,
  logo TEXT,
  url TEXT,
  urlname TEXT,
  isenabled INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysMessage (SysMessageMapper)
CREATE TABLE IF NOT EXISTS sys_message (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `type` INT,
  module_type INT,
  creator BIGINT,
  applyinfo TEXT,
  createtime DATETIME,
  targetid BIGINT,
  targetname TEXT,
  tarcomefrom TEXT,
  postscript TEXT,
  handlers BIGINT,
  `result` INT,
  resultmark TEXT,
  iswholemessage INT,
  resourceid BIGINT,
  connid BIGINT,
  by1 TEXT,
  by2 TEXT,
  updatetime DATETIME,
  updater BIGINT,
  reciverid BIGINT,
  isenabled INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysMessageType (SysMessageTypeMapper)
CREATE TABLE IF NOT EXISTS sys_message_type (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mtype INT,
  title TEXT,
  content TEXT,
  logo TEXT,
  url TEXT,
  urlname TEXT,
  csstype INT,
  headtype INT,
  isenabled INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysMessageViewer (SysMessageViewerMapper)
CREATE TABLE IF NOT EXISTS sys_message_viewer (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  linkid BIGINT,
  `linktype` INT,
  userid BIGINT,
  createtime DATETIME,
  creator BIGINT,
  isenabled INT,
  `status` INT,
  ismessage INT,
  updater BIGINT,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysOperate (SysOperateMapper)
CREATE TABLE IF NOT EXISTS sys_operate (
  id BIGINT NOT NULL PRIMARY KEY,
  operatetype INT,
  operatename TEXT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysPage (SysPageMapper)
CREATE TABLE IF NOT EXISTS sys_page (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  pagename TEXT,
  funid INT,
  orgtype INT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysPageNodeLk (SysPageNodeLkMapper)
CREATE TABLE IF NOT EXISTS sys_page_node_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  funid BIGINT,
  pageid BIGINT,
  creator BIGINT,
  createtime DATETIME,
  updater BIGINT,
  updatetime DATETIME,
  isenabled INT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysPageSectionLk (SysPageSectionLkMapper)
CREATE TABLE IF NOT EXISTS sys_page_section_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  pageid BIGINT,
  secid BIGINT,
  otherpagename TEXT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysProtocol (SysProtocolMapper)
CREATE TABLE IF NOT EXISTS sys_protocol (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  ptype INT,
  content TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysProtocolNodeLk (SysProtocolNodeLkMapper)
CREATE TABLE IF NOT EXISTS sys_protocol_node_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  pid BIGINT,
  isenabled INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  by1 INT,
  by2 INT,
  by3 TEXT,
  by4 TEXT,
  by5 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysPushvalueSetup (SysPushvalueSetupMapper)
CREATE TABLE IF NOT EXISTS sys_pushvalue_setup (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  pushtype INT,
  item INT,
  itemname TEXT,
  itemvalue INT,
  itemcontent TEXT,
  kind INT,
  effectivedays DOUBLE,
  toplimit INT,
  isactive INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysResourcePageLk (SysResourcePageLkMapper)
CREATE TABLE IF NOT EXISTS sys_resource_page_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node TEXT,
  resourceid INT,
  pageid INT,
  isenable INT,
  creator INT,
  updater INT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysRespageSectionLk (SysRespageSectionLkMapper)
CREATE TABLE IF NOT EXISTS sys_respage_section_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysRole (SysRoleMapper)
CREATE TABLE IF NOT EXISTS sys_role (
  roleid BIGINT,
  rolename TEXT,
  isenabled INT,
  remark TEXT,
  roletype INT,
  parentid BIGINT,
  isuniversal INT,
  rolecode TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysRoleFunctionLk (SysRoleFunctionLkMapper)
CREATE TABLE IF NOT EXISTS sys_role_function_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  roleid BIGINT,
  funcode BIGINT,
  authtype BIGINT,
  node TEXT,
  authlevel INT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysRolePageLk (SysRolePageLkMapper)
CREATE TABLE IF NOT EXISTS sys_role_page_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  roleid BIGINT,
  lkid BIGINT,
  pagecode TEXT,
  comefrom TEXT,
  isenabled INT,
  fixtype INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysSection (SysSectionMapper)
CREATE TABLE IF NOT EXISTS sys_section (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  seccode TEXT,
  secname TEXT,
  lktablecode TEXT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysTimetask (SysTimetaskMapper)
CREATE TABLE IF NOT EXISTS sys_timetask (
  id BIGINT NOT NULL PRIMARY KEY,
  cron TEXT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUserAuthorityFunction (SysUserAuthorityFunctionMapper)
CREATE TABLE IF NOT EXISTS sys_user_authority_function (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  cid BIGINT,
  functioncode INT,
  typecode INT,
  remark TEXT,
  pushvaluededuct BIGINT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUserRoleLk (SysUserRoleLkMapper)
CREATE TABLE IF NOT EXISTS sys_user_role_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  roleid BIGINT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUserThirdLk (SysUserThirdLkMapper)
CREATE TABLE IF NOT EXISTS sys_user_third_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  openid TEXT,
  unionid TEXT,
  `type` INT,
  remark TEXT,
  isactive INT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsers (SysUsersMapper)
CREATE TABLE IF NOT EXISTS sys_users (
  userid BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  loginname TEXT,
  `password` TEXT,
  username TEXT,
  mobile TEXT,
  photo TEXT,
  intro TEXT,
  `data` TEXT,
  region TEXT,
  regionname TEXT,
  linkman TEXT,
  contactnumber TEXT,
  sex INT,
  education TEXT,
  categoryid TEXT,
  categorydetail TEXT,
  qq TEXT,
  weixin TEXT,
  isenabled INT,
  scoretotal DOUBLE,
  remark TEXT,
  commcount BIGINT DEFAULT 0,
  favourcount BIGINT DEFAULT 0,
  focuscount BIGINT DEFAULT 0,
  visitcount BIGINT DEFAULT 0,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  comefrom TEXT,
  login_error_num INT,
  lock_time TEXT,
  send_sms_status TEXT,
  check_sms_code TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersConsumeRecord (SysUsersConsumeRecordMapper)
CREATE TABLE IF NOT EXISTS sys_users_consume_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  usercomefrom TEXT,
  itemid BIGINT,
  infoid BIGINT,
  infocomefrom TEXT,
  moduleid INT,
  pushintegral DOUBLE,
  kind INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  aid BIGINT,
  deadtime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersCurrency (SysUsersCurrencyMapper)
CREATE TABLE IF NOT EXISTS sys_users_currency (
  id BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  usercomefrom TEXT,
  rechargecurrency DOUBLE,
  bindingcurrency DOUBLE,
  isactive INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersInfo (SysUsersInfoMapper)
CREATE TABLE IF NOT EXISTS sys_users_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  username TEXT,
  applyname TEXT,
  applytype INT,
  authenstatus INT,
  usercomefrom TEXT,
  orgid BIGINT,
  ifleader INT,
  tel TEXT,
  cardno TEXT,
  linkmancardno TEXT,
  detailaddress TEXT,
  categoryid TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersNodes (SysUsersNodesMapper)
CREATE TABLE IF NOT EXISTS sys_users_nodes (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  node TEXT,
  sort BIGINT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  by4 TEXT,
  by5 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersProtocolLk (SysUsersProtocolLkMapper)
CREATE TABLE IF NOT EXISTS sys_users_protocol_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  pid BIGINT,
  isenabled INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT,
  remark TEXT,
  by1 INT,
  by2 INT,
  by3 TEXT,
  by4 TEXT,
  by5 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersPushvalue (SysUsersPushvalueMapper)
CREATE TABLE IF NOT EXISTS sys_users_pushvalue (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  pushvalue DOUBLE DEFAULT 0,
  pushintegral DOUBLE DEFAULT 0,
  isactive INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersReviewAuth (SysUsersReviewAuthMapper)
CREATE TABLE IF NOT EXISTS sys_users_review_auth (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid INT,
  nodeid TEXT,
  usercomefrom TEXT,
  `type` INT,
  isactive INT,
  createtime DATETIME,
  by1 INT,
  by2 INT,
  by3 TEXT,
  by4 TEXT,
  by5 TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersSign (SysUsersSignMapper)
CREATE TABLE IF NOT EXISTS sys_users_sign (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid BIGINT,
  usercomefrom TEXT,
  signindate DATETIME,
  isactive INT,
  createtime DATETIME,
  creator BIGINT,
  creatorcomefrom TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersTaskInfo (SysUsersTaskInfoMapper)
CREATE TABLE IF NOT EXISTS sys_users_task_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `linktype` INT,
  connid BIGINT,
  node TEXT,
  companyid BIGINT,
  tasktype INT,
  projectname TEXT,
  capital_scale DOUBLE,
  pushvalue INT,
  cooperationmodel TEXT,
  taskintroduction TEXT,
  opentype INT,
  opentowho TEXT,
  taskstatus INT,
  contactor TEXT,
  tel TEXT,
  remark TEXT,
  isenabled INT DEFAULT 1,
  permissionvalue TEXT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME,
  labelname TEXT,
  tonglucheckstatus INT DEFAULT 0,
  refusereason TEXT,
  checkuserid TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersTaskRecord (SysUsersTaskRecordMapper)
CREATE TABLE IF NOT EXISTS sys_users_task_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `linktype` INT,
  taskid BIGINT,
  title TEXT,
  content TEXT,
  `action` INT,
  taskstatus INT,
  remark TEXT,
  isenabled INT,
  issys INT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SysUsersTaskWhite (SysUsersTaskWhiteMapper)
CREATE TABLE IF NOT EXISTS sys_users_task_white (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  taskid BIGINT,
  userid BIGINT,
  isenabled INT DEFAULT 1,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.SystemPicture (SystemPictureMapper)
CREATE TABLE IF NOT EXISTS system_picture (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  infoid BIGINT,
  moduleid INT,
  doctype INT,
  title TEXT,
  photo_name TEXT,
  original_name TEXT,
  source_name TEXT,
  source_size TEXT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.TechnicalContract (TechnicalContractMapper)
CREATE TABLE IF NOT EXISTS technical_contract (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  resid BIGINT,
  buyorgid BIGINT,
  buyorgname TEXT,
  sellorgname TEXT,
  projectname TEXT,
  projectcontent TEXT,
  cooperationmodel INT,
  contractamount DOUBLE,
  technologyturnover DOUBLE,
  actualamountpaid DOUBLE,
  buycontactor TEXT,
  buytel TEXT,
  sellcontactor TEXT,
  selltel TEXT,
  broker TEXT,
  brokertel TEXT,
  by1 TEXT,
  by2 TEXT,
  by3 TEXT,
  orgtype TEXT,
  actualamountpaidexcepttax TEXT,
  invoicenumber TEXT,
  invoicecode TEXT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME,
  rewardmoney TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.TechnicalUnion (TechnicalUnionMapper)
CREATE TABLE IF NOT EXISTS technical_union (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `name` TEXT,
  content TEXT,
  org BIGINT,
  viceorg TEXT,
  tel TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.TrackLog (TrackLogMapper)
CREATE TABLE IF NOT EXISTS track_log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  methodname TEXT,
  url TEXT,
  tracktype INT,
  module_type INT,
  userid BIGINT,
  usercomefrom TEXT,
  targetid TEXT,
  tarcomefrom TEXT,
  trackfrom INT,
  ip TEXT,
  mac TEXT,
  createtime DATETIME,
  creator BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Typeentry (TypeentryMapper)
CREATE TABLE IF NOT EXISTS typeentry (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  typename TEXT,
  typenameshow TEXT,
  itemkey TEXT,
  itemvalue INT,
  isactive INT,
  parentid INT,
  remark TEXT,
  tcname TEXT,
  sequece INT,
  createtime DATETIME,
  creator INT,
  updatetime DATETIME,
  updater INT,
  issetup INT,
  ispublic INT,
  funid TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.UnionOrgLk (UnionOrgLkMapper)
CREATE TABLE IF NOT EXISTS union_org_lk (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  unionorg BIGINT,
  otherorg BIGINT,
  by1 TEXT,
  by2 TEXT,
  creator BIGINT,
  updater BIGINT,
  createtime DATETIME,
  updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.Upload (UploadMapper)
CREATE TABLE IF NOT EXISTS upload (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node_id TEXT,
  req_id TEXT,
  file_name TEXT,
  file_size TEXT,
  file_type TEXT,
  exc_time TEXT,
  `operator` TEXT,
  operator_id TEXT,
  operate_time TEXT,
  operate_ip TEXT,
  remarks TEXT,
  repeat_info TEXT,
  un_exist_info TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updator BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.WechatAccount (WechatAccountMapper)
CREATE TABLE IF NOT EXISTS wechat_account (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.WechatAccountNode (WechatAccountNodeMapper)
CREATE TABLE IF NOT EXISTS wechat_account_node (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  wechatid BIGINT,
  nodeid TEXT,
  isenabled INT,
  remark TEXT,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.WechatAccountUser (WechatAccountUserMapper)
CREATE TABLE IF NOT EXISTS wechat_account_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  createtime DATETIME,
  creator BIGINT,
  updatetime DATETIME,
  updater BIGINT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.WechatTemplateInfo (WechatTemplateInfoMapper)
CREATE TABLE IF NOT EXISTS wechat_template_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  code INT,
  tpl_id TEXT,
  url TEXT
) DEFAULT CHARSET=utf8mb4;

-- cn.meltetia.ttc.entity.YearMultipleoptionsSetup (YearMultipleoptionsSetupMapper)
CREATE TABLE IF NOT EXISTS year_multipleoptions_setup (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  setupname TEXT,
  setuptype INT,
  setupstyle INT,
  isactive INT,
  sort INT,
  createtime DATETIME,
  creator INT,
  updatetime DATETIME,
  updater INT
) DEFAULT CHARSET=utf8mb4;

