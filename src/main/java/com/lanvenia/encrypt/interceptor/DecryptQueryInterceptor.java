/*
 * Runs after MyBatis maps a result set. For each non-null element of a List result whose class
 * DecryptToolKit marks for decryption, it reads every registered field through its getter. When
 * the column rule's encryptor flag is TRUE and the value is a String, it decrypts the value and
 * writes it back with the setter. Any other result, element, flag or value type passes through
 * untouched. Any exception from decryption or reflection propagates out of the query.
 */
package com.lanvenia.encrypt.interceptor;

import cn.hutool.extra.spring.SpringUtil;

import com.lanvenia.encrypt.entity.FieldInfo;
import com.lanvenia.encrypt.helper.DecryptToolKit;
import com.lanvenia.encrypt.util.EncryptUtil;

import java.lang.reflect.Field;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.executor.resultset.ResultSetHandler;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;

/**
 * 解密拦截器：查询结果中的加密字段解密后返回
 */
@Intercepts({@Signature(type = ResultSetHandler.class, method = "handleResultSets", args = {Statement.class})})
public class DecryptQueryInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // Results are changed in place after the default handler has built them.
        Object result = invocation.proceed();
        if (!(result instanceof List)) {
            return result;
        }
        // DecryptToolKit 在 SqlSessionFactory 之后创建，查询时再获取
        DecryptToolKit toolKit = SpringUtil.getBean(DecryptToolKit.class);
        for (Object each : (List<?>) result) {
            if (null == each || !toolKit.isNeedDecrypt(each.getClass())) {
                continue;
            }
            for (Map.Entry<Field, FieldInfo> entry : toolKit.getDecryptField(each.getClass()).entrySet()) {
                FieldInfo fieldInfo = entry.getValue();
                Object value = fieldInfo.getInvokeGet().invoke(each);
                if (Boolean.TRUE.equals(fieldInfo.getRule().getEncryptor()) && value instanceof String) {
                    String decrypted = EncryptUtil.decrypt(fieldInfo.getEncryptType(), fieldInfo.getEncryptKey(), (String) value);
                    toolKit.getInvokeSetMethod(each.getClass(), entry.getKey()).invoke(each, decrypted);
                }
            }
        }
        return result;
    }
}
