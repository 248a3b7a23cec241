-- 报告交互代码字典 / 参数配置 / 字典数据; applied at every start, tables and seed rows created once
create table if not exists t_library_code (
  id              bigint(20)    not null auto_increment comment '主键',
  report_type     varchar(64)   default null comment '报告类型',
  library_code    varchar(128)  not null comment '报告字典编码',
  englist_content text          comment '英文字典内容',
  chinese_content text          comment '中文字典内容',
  thai_content    text          comment '泰文字典内容',
  icon            varchar(255)  default null comment '图标',
  dict_type       varchar(8)    default null comment '字典类型',
  create_time     datetime      default null comment '创建时间',
  update_time     datetime      default null comment '更新时间',
  primary key (id),
  key idx_library_code (library_code)
) engine=innodb default charset=utf8mb4 comment='报告交互代码字典';

create table if not exists sys_config (
  config_id     int(5)        not null auto_increment comment '参数主键',
  config_key    varchar(100)  not null comment '参数键名',
  config_value  varchar(500)  default null comment '参数键值',
  primary key (config_id),
  unique key uk_config_key (config_key)
) engine=innodb default charset=utf8mb4 comment='参数配置表';

insert ignore into sys_config (config_key, config_value) values
  ('MailMode', 'JavaMail'),
  ('MailServerHost', '127.0.0.1'),
  ('MailServerPort', '3025'),
  ('MailUserName', 'mailuser'),
  ('MailPassword', 'YOUR_MAIL_PASSWORD'),
  ('FromAddress', 'mailuser@localhost'),
  ('RushMailRemoteUrl', 'http://127.0.0.1:8025/');

create table if not exists sys_dict_data (
  dict_code           bigint(20)    not null auto_increment comment '字典编码',
  dict_sort           int(4)        default 0 comment '字典排序',
  dict_label          varchar(100)  default '' comment '字典标签',
  dict_value          varchar(100)  default '' comment '字典键值',
  dict_type           varchar(100)  default '' comment '字典类型',
  css_class           varchar(100)  default null comment '样式属性',
  chinese             varchar(100)  default null comment '中文',
  english             varchar(100)  default null comment '英文',
  thai                varchar(100)  default null comment '泰文',
  international_code  varchar(100)  default null comment '国际化编码',
  primary key (dict_code),
  unique key uk_dict_type_value (dict_type, dict_value)
) engine=innodb default charset=utf8mb4 comment='字典数据表';

insert ignore into sys_dict_data (dict_sort, dict_label, dict_value, dict_type, css_class, chinese, english, thai, international_code) values
  (1, '中文', 'Chinese', 'lang_type', 'zh_CN', '中文', 'Chinese', null, 'dict.lang_type.chinese'),
  (2, 'English', 'English', 'lang_type', 'en_US', '英文', 'English', null, 'dict.lang_type.english'),
  (3, 'ไทย', 'Thai', 'lang_type', 'th_TH', '泰文', 'Thai', 'ไทย', 'dict.lang_type.thai');
