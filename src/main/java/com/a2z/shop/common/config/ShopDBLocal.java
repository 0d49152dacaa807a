/*
 * Builds the connection pool for the local profile from dataSource.* properties injected by
 * @Value. getDataSource creates a BasicDataSource with the URL, user name, password and the pool
 * sizes and wait time inherited from ShopDBConfig. It then passes the pool through the inherited
 * validateDataSourceProps before returning it.
 */
package com.a2z.shop.common.config;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

/**
 * @Class Shop application DB configuration file for local profile.
 * DB configuration value will be read from this package maintained property files.
 */

@Configuration
@Profile("local")
public class ShopDBLocal extends ShopDBConfig{
    private static final Logger logger = LoggerFactory.getLogger(ShopDBLocal.class);

    @Value("${dataSource.userName}")
    private String userName;

    @Value("${dataSource.password}")
    private String password;

    @Value("${dataSource.jdbcUrl}")
    private String jdbcUrl;

    @Value("${dataSource.driverClassName}")
    private String driverClassName;

    private BasicDataSource getBasicDataSource(){
        logger.info("Local DS Creation....");
        BasicDataSource ds = new BasicDataSource();

        ds.setUrl(jdbcUrl);
        ds.setUsername(userName);
        ds.setPassword(password);
        // The pool opens minPoolSize connections at first and never holds more than maxPoolSize at
        // once. With settings of 2 and 10, it starts with 2 connections and grows to at most 10.
        // maxWaitTime is how many milliseconds a borrower waits for a free connection when all are
        // busy.
        ds.setInitialSize(minPoolSize);
        ds.setMaxWaitMillis(maxWaitTime);
        ds.setMaxTotal(maxPoolSize);


        return ds;
    }

    /**
     * for local environment
     */
    @Override
    public DataSource getDataSource() throws Exception {
        BasicDataSource dataSource = getBasicDataSource();
        validateDataSourceProps(dataSource);
        return  dataSource;
    }

}
