/*
 * Tests RuleUtil.findTableRule, which turns flat keys under
 * mybatis.encrypt.tables.<table>.columns.<column> into ColumnRule entries grouped by table in the
 * caller's map. It also tests RemoteConfigToolKit, which is expected to skip a service that throws
 * and return the next one's rules.
 */
package com.lanvenia.encrypt.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.lanvenia.encrypt.entity.ColumnRule;
import com.lanvenia.encrypt.entity.TableRule;
import com.lanvenia.encrypt.helper.RemoteConfigToolKit;
import com.lanvenia.encrypt.service.ReadRemoteConfigService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.origin.OriginTrackedValue;

class RuleReadingTest {

    @Test
    void propertiesBuildColumnRulesAndOtherKeysAreIgnored() {
        Map<String, Map<String, ColumnRule>> waitBuildMap = new HashMap<>();
        // Values may come wrapped in OriginTrackedValue or as plain strings, and both split-char
        // and splitChar set the same field.
        RuleUtil.findTableRule("mybatis.encrypt.tables.customer.columns.phone.encryptor", OriginTrackedValue.of("true"), waitBuildMap);
        RuleUtil.findTableRule("mybatis.encrypt.tables.customer.columns.phone.split-char", OriginTrackedValue.of(3), waitBuildMap);
        RuleUtil.findTableRule("mybatis.encrypt.tables.customer.columns.card_no.splitChar", "6", waitBuildMap);
        // An unknown column property and a key outside tables add nothing, and card_no, given only
        // a split char, keeps encryptor false.
        RuleUtil.findTableRule("mybatis.encrypt.tables.customer.columns.name.comment", "x", waitBuildMap);
        RuleUtil.findTableRule("mybatis.encrypt.encrypt-key", "abc", waitBuildMap);
        assertThat(waitBuildMap).containsOnlyKeys("customer");
        assertThat(waitBuildMap.get("customer")).containsOnlyKeys("phone", "card_no");
        assertThat(waitBuildMap.get("customer").get("phone").getEncryptor()).isTrue();
        assertThat(waitBuildMap.get("customer").get("phone").getSplitChar()).isEqualTo(3);
        assertThat(waitBuildMap.get("customer").get("card_no").getEncryptor()).isFalse();
        assertThat(waitBuildMap.get("customer").get("card_no").getSplitChar()).isEqualTo(6);
    }

    @Test
    void aThrowingRemoteConfigServiceIsSkipped() {
        Map<String, TableRule> rules = Collections.singletonMap("orders", new TableRule());
        // Listed first, so the working service is reached only if the toolkit moves past this
        // exception; execute gets null because neither lambda reads the environment.
        ReadRemoteConfigService failing = env -> {
            throw new IllegalStateException("config server down");
        };
        ReadRemoteConfigService working = env -> rules;
        assertThat(new RemoteConfigToolKit(Arrays.asList(failing, working)).execute(null)).isEqualTo(rules);
    }
}
