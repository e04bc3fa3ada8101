/*
 * Merges table encryption rules from every registered ReadRemoteConfigService into one map keyed
 * by table name.
 */
package com.lanvenia.encrypt.helper;

import cn.hutool.core.collection.CollUtil;

import com.lanvenia.encrypt.entity.TableRule;
import com.lanvenia.encrypt.service.ReadRemoteConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.core.env.Environment;

@Slf4j
public class RemoteConfigToolKit {

    /**
     * 配置读取扩展，可以多种实现类
     */
    private final List<ReadRemoteConfigService> configList;

    public RemoteConfigToolKit(List<ReadRemoteConfigService> serviceList) {
        this.configList = serviceList;
    }

    /**
     * 循环执行远程配置获取表含有加解密字段
     *
     * @param env Environment
     * @return 远程配置表加解密规则
     */
    public Map<String, TableRule> execute(Environment env) {
        Map<String, TableRule> resultMap = new HashMap<>();
        // A null or empty service list yields an empty map.
        if (CollUtil.isNotEmpty(configList)) {
            // Services run in list order, and a later service's rule for the same table replaces
            // an earlier one.
            for (ReadRemoteConfigService srv : configList) {
                if (null == srv) {
                    continue;
                }
                // Any exception, including a null result failing in putAll, is logged and that
                // service skipped, so one failing source does not stop the rest.
                try {
                    resultMap.putAll(srv.getCfg(env));
                } catch (Exception e) {
                    log.error("", e);
                }
            }
        }
        return resultMap;
    }

}
