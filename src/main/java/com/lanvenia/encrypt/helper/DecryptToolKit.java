/*
 * Builds, once at construction, a per-entity cache of which MyBatis-Plus table entities carry
 * encrypted columns and, for each such column, its reflective getter and setter plus its rule,
 * encryption type and key. Table rules come from remote config services merged with Spring
 * property sources, and are matched against MyBatis-Plus table metadata first by table name, then
 * by column name. The lookup methods only read the two finished maps, so the cache reflects the
 * tables registered and the configuration present when the object was created.
 */
package com.lanvenia.encrypt.helper;

import static com.lanvenia.encrypt.constant.EncryptConstant.PROPERTIES_ENCRYPT_KEY_KEY;
import static com.lanvenia.encrypt.constant.EncryptConstant.PROPERTIES_ENCRYPT_TYPE_KEY;
import static com.lanvenia.encrypt.constant.EncryptConstant.PROPERTIES_TABLE_RULE_KEY;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.lanvenia.encrypt.entity.ColumnRule;
import com.lanvenia.encrypt.entity.FieldInfo;
import com.lanvenia.encrypt.entity.TableRule;
import com.lanvenia.encrypt.enums.EncryptType;
import com.lanvenia.encrypt.util.RuleUtil;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.core.env.Environment;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.PropertySource;
import org.springframework.core.env.StandardEnvironment;

/**
 * 工具类
 */
@Slf4j
public class DecryptToolKit {

    /**
     * 需要解密的对象属性缓存
     * <pre>
     *      Key 对象
     *      Value 属性及基本信息
     * </pre>
     */
    public final Map<Class<?>, Map<Field, FieldInfo>> DECRYPT_FIELD;

    /**
     * 需要解密的表缓存
     * <pre>
     *      Key 对象
     *      Value 是否需要解密
     * </pre>
     */
    public final Map<Class<?>, Boolean> DECRYPT_TABLE;

    /**
     * Reads Spring beans through SpringUtil and MyBatis-Plus table metadata during construction,
     * so tables registered afterwards never enter the cache.
     */
    public DecryptToolKit() {
        List<TableInfo> tableInfos = TableInfoHelper.getTableInfos();
        int tableSize = tableInfos.size();
        Map<String, TableRule> tableRuleMap = getTableRule();
        // Type and key are read once and copied into every FieldInfo; an absent property leaves
        // them null.
        EncryptType encryptType = getEncryptType();
        String encryptKey = getEncryptKey();
        // Sized by table count, an upper bound, since tables without rules are skipped.
        Map<Class<?>, Boolean> decryptTableMap = new HashMap<>(tableSize);
        Map<Class<?>, Map<Field, FieldInfo>> classMethodMap = new HashMap<>(tableSize);
        for (TableInfo tableInfo : tableInfos) {
            String tableName = tableInfo.getTableName();
            // 获取当前表的加密规则
            TableRule tableRule = tableRuleMap.get(tableName);
            // Tables without a rule get no entry in either map, so isNeedDecrypt reports false for
            // them through its default.
            if (null == tableRule) {
                continue;
            }
            // 根据规则找到需要加密的 column
            Map<String, ColumnRule> columnRuleMap = tableRule.getColumns();
            // 当前 table 对应的 Entity 类型
            Class<?> entityType = tableInfo.getEntityType();
            // 字段集合
            List<TableFieldInfo> fieldList = tableInfo.getFieldList();
            // 需要加密的字段
            Map<Field, FieldInfo> methodMap = new HashMap<>(fieldList.size());
            // 是否需要解密
            Boolean isDecrypt = Boolean.FALSE;
            // 字段集合循环赋值
            for (TableFieldInfo fieldInfo : fieldList) {
                // 数据库字段
                String column = fieldInfo.getColumn();
                // 规则字段不为空，说明需要加密
                ColumnRule columnRule = columnRuleMap.get(column);
                // Columns match by database column name, and presence in the rule map alone marks
                // a column; the rule's encryptor flag is not read here. For a field named phone,
                // the accessors are looked up by the names getPhone and setPhone.
                if (null == columnRule) {
                    continue;
                }
                // 表示需要加密
                isDecrypt = Boolean.TRUE;
                // 解析对象属性
                Field field = fieldInfo.getField();
                // 字段名称、即属性名称
                String fieldName = field.getName();
                // 计算获取方法
                String getMethod = StrUtil.upperFirstAndAddPre(fieldName, "get");
                // 获取 get 方法
                Method invokeGet = ReflectUtil.getMethodByName(entityType, getMethod);
                // 计算设置方法
                String setMethod = StrUtil.upperFirstAndAddPre(fieldName, "set");
                // 获取 set 方法
                Method invokeSet = ReflectUtil.getMethodByName(entityType, setMethod);
                // 添加到集合中
                methodMap.put(field, FieldInfo.builder()
                        .name(fieldName)
                        .column(column)
                        .invokeGet(invokeGet)
                        .invokeSet(invokeSet)
                        .tableName(tableName)
                        .tableEntityType(entityType)
                        .rule(columnRule)
                        .encryptType(encryptType)
                        .encryptKey(encryptKey)
                        .build());
            }
            // 设置当前表是否需要解密
            decryptTableMap.put(entityType, isDecrypt);
            // 将当前表需要解密的对象方法放入缓存map
            if (CollUtil.isNotEmpty(methodMap)) {
                // Only entities with at least one matched column get field entries; a table with a
                // rule but no matching column is recorded as false above and stays absent here.
                classMethodMap.put(entityType, methodMap);
            }

        }
        // Both maps are built fully in locals and assigned once; no method of this class modifies
        // them afterwards.
        this.DECRYPT_TABLE = decryptTableMap;
        this.DECRYPT_FIELD = classMethodMap;
    }

    /**
     * 获取 clz 对应的是否需要解密的标志
     *
     * @param clz 对象
     * @return 是否需要解密
     */
    public boolean isNeedDecrypt(Class<?> clz) {
        // Lookup is by exact Class key, so an unseen class, including a subclass of an entity,
        // falls back to false.
        return DECRYPT_TABLE.getOrDefault(clz, Boolean.FALSE);
    }

    /**
     * 获取需要解密的对象属性 Map
     *
     * @param clz 表实体类型
     * @return 需要解密的对象属性
     */
    public Map<Field, FieldInfo> getDecryptField(Class<?> clz) {
        // Returns null, not an empty map, for a class with no matched columns.
        return DECRYPT_FIELD.get(clz);
    }

    /**
     * 获取对象设置方法
     *
     * @param clz   对象
     * @param field 属性
     * @return Method
     */
    public Method getInvokeSetMethod(Class<?> clz, Field field) {
        Map<Field, FieldInfo> fieldMethodMap = getDecryptField(clz);
        // Hutool Assert throws IllegalArgumentException, with clz formatted into the message, when
        // the class has no field map.
        Assert.notEmpty(fieldMethodMap, "未找到 {} 对象！", clz);
        FieldInfo fieldInfo = fieldMethodMap.get(field);
        // Fails the same way when the field is not one of that class's encrypted fields.
        Assert.notNull(fieldInfo, "{} 未找到 {} 的设置方法！", clz, field.getName());
        return fieldInfo.getInvokeSet();
    }

    /**
     * 获取加密类型
     *
     * @return EncryptType
     */
    private EncryptType getEncryptType() {
        // Spring converts the property text to the enum by constant name, for example SM4; an
        // absent property yields null.
        return getEnv().getProperty(PROPERTIES_ENCRYPT_TYPE_KEY, EncryptType.class);
    }

    /**
     * 获取密钥
     *
     * @return String
     */
    private String getEncryptKey() {
        return getEnv().getProperty(PROPERTIES_ENCRYPT_KEY_KEY, String.class);
    }

    /**
     * 获取表加解密规则
     *
     * @return Map<String, TableRule>
     */
    private Map<String, TableRule> getTableRule() {
        // Remote rules go in first, so a table also found in property sources is replaced whole by
        // the local rule below, not merged column by column.
        Map<String, TableRule> resultMap = new HashMap<>();
        Environment environment = getEnv();
        // 获取远程配置
        resultMap.putAll(getRemoteConfig().execute(environment));
        // 组装表加解密信息
        Map<String, Map<String, ColumnRule>> waitBuildMap = new HashMap<>();

        // Only a StandardEnvironment exposes the property sources scanned here; any other
        // Environment leaves waitBuildMap empty and goes to the single-property fallback.
        if (environment instanceof StandardEnvironment) {
            StandardEnvironment env = (StandardEnvironment) environment;
            MutablePropertySources propertySources = env.getPropertySources();
            for (PropertySource<?> source : propertySources) {
                // Sources named systemProperties and systemEnvironment are skipped, so rules set
                // there are not read.
                String name = source.getName();
                // 过滤掉系统配置信息
                if (StrUtil.equalsAny(name, "systemProperties", "systemEnvironment")) {
                    continue;
                }
                // 获取配置文件中的规则
                Object sourceObject = source.getSource();
                // Only Map-backed sources are scanned; each key and value is passed to RuleUtil
                // with waitBuildMap, whose entries are read below as table name to column rules.
                if (sourceObject instanceof Map) {
                    Map<String, Object> sourceMap = (Map<String, Object>) sourceObject;
                    // 构建加解密对象信息
                    for (Map.Entry<String, Object> entry : sourceMap.entrySet()) {
                        RuleUtil.findTableRule(entry.getKey(), entry.getValue(), waitBuildMap);
                    }
                }
            }
        }

        // The mybatis.encrypt.tables map property is bound only when the scan found nothing, so
        // the two property forms are never combined.
        if (CollUtil.isNotEmpty(waitBuildMap)) {
            for (Map.Entry<String, Map<String, ColumnRule>> entry : waitBuildMap.entrySet()) {
                // 表名
                String table = entry.getKey();
                // 字段 + 加解密规则
                Map<String, ColumnRule> columnRuleMap = entry.getValue();
                // 封装返回
                resultMap.put(table, new TableRule(columnRuleMap));
            }
            log.debug("---> [读取配置] 构造结果：{}", resultMap);
        } else {
            // 配置文件中未读取到加解密配置
            resultMap.putAll(environment.getProperty(PROPERTIES_TABLE_RULE_KEY, Map.class, Collections.emptyMap()));
        }
        return resultMap;
    }

    /**
     * 获取远程配置工具类
     *
     * @return RemoteConfigToolKit
     */
    private RemoteConfigToolKit getRemoteConfig() {
        // Looked up through SpringUtil on every call instead of being kept in a field.
        return SpringUtil.getBean(RemoteConfigToolKit.class);
    }

    /**
     * 获取 Environment
     *
     * @return Environment
     */
    private Environment getEnv() {
        return SpringUtil.getBean(Environment.class);
    }

}
