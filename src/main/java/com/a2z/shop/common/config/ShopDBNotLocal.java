package com.a2z.shop.common.config;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

/**
 * @Class Shop application DB configuration file for every profile except local and cloud.
 * DB configuration value will be read from this package maintained property files.
 */

@Configuration
@Profile("!local & !cloud")
public class ShopDBNotLocal extends ShopDBConfig{
    private static final Logger logger = LoggerFactory.getLogger(ShopDBNotLocal.class);

    @Value("${dataSource.userName}")
    private String userName;

    @Value("${dataSource.password}")
    private String password;

    @Value("${dataSource.jdbcUrl}")
    private String jdbcUrl;

    @Value("${dataSource.driverClassName}")
    private String driverClassName;

    /**
     * This builds the same pool as ShopDBLocal; the cloud profile is left to ShopDBCloudConfig.
     */
    private BasicDataSource getBasicDataSource(){
        logger.info("Local DS Creation....");
        BasicDataSource ds = new BasicDataSource();

        // No driver class is set here either, so the JDBC URL alone must identify a driver on the
        // classpath.
        ds.setUrl(jdbcUrl);
        ds.setUsername(userName);
        ds.setPassword(password);
        ds.setInitialSize(minPoolSize);
        ds.setMaxWaitMillis(maxWaitTime);
        ds.setMaxTotal(maxPoolSize);


        return ds;
    }

    /**
     * for non-local environments
     */
    @Override
    public DataSource getDataSource() throws Exception {

        // Builds the pool and validates it before handing it back, so invalid settings stop
        // startup.
        BasicDataSource dataSource = getBasicDataSource();
        validateDataSourceProps(dataSource);
        return  dataSource;
    }

}
