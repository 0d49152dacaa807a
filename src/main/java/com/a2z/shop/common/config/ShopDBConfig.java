package com.a2z.shop.common.config;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.util.StringUtils;

/**
 * @Class Base of the Shop application DB configurations; the subclass of the active profile
 * supplies the DataSource bean.
 */
public abstract class ShopDBConfig {

    @Value("${dataSource.minPoolSize}")
    protected int minPoolSize;

    @Value("${dataSource.maxPoolSize}")
    protected int maxPoolSize;

    @Value("${dataSource.maxWaitTime}")
    protected long maxWaitTime;

    /**
     * Exactly one subclass should be active for a profile; the tests check for a single
     * ShopDBConfig bean.
     */
    @Bean
    public abstract DataSource getDataSource() throws Exception;

    /**
     * Stops startup when the pool has no JDBC URL or user name.
     */
    protected void validateDataSourceProps(BasicDataSource dataSource) throws Exception {
        // hasText treats null, empty and whitespace-only values as missing, so a blank setting
        // stops startup with a message naming it.
        if (!StringUtils.hasText(dataSource.getUrl())) {
            throw new Exception("dataSource.jdbcUrl is not set");
        }
        if (!StringUtils.hasText(dataSource.getUsername())) {
            throw new Exception("dataSource.userName is not set");
        }
    }

}
