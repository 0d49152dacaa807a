/*
 * Builds the connection pool for the cloud profile from the credentials of a named user-provided
 * service in the VCAP_SERVICES environment variable. getDataSource calls getCloudDataSource, which
 * reads those credentials and creates a BasicDataSource sized by the pool settings inherited from
 * ShopDBConfig. getDataSource then passes the pool to the inherited validateDataSourceProps before
 * returning it.
 */
package com.a2z.shop.common.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

/**
 * @Class Shop application DB configuration file for cloud profile.
 */

@Configuration
@Profile("cloud")
public class ShopDBCloudConfig extends ShopDBConfig{
    private static final Logger logger = LoggerFactory.getLogger(ShopDBCloudConfig.class);

    /**
     * Must equal the name field of one user-provided service entry, otherwise getCloudDataSource
     * fails.
     */
    @Value("${dataSource.name}")
    private String dataSourceName;


    /**
     * Builds a pool from the credentials of the user-provided service named dataSourceName in the
     * VCAP_SERVICES environment variable.
     */
    public BasicDataSource getCloudDataSource() throws  Exception{
        logger.info(" --- Creating datasource for cloud Profile");

        String VCAP_SERVICES_PARAM = "VCAP_SERVICES";
        String USER_PROVIDED_PARAM = "user-provided";
        String CREDENTIALS_PARAM = "credentials";
        BasicDataSource ds = null;

        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode credentials = null;
            // The loop has no break, so if several user-provided services share the name, the
            // credentials of the last one win.
            for (JsonNode service : mapper.readTree(System.getenv(VCAP_SERVICES_PARAM)).path(USER_PROVIDED_PARAM)) {
                if (dataSourceName.equals(service.path("name").asText())) {
                    credentials = service.path(CREDENTIALS_PARAM);
                }
            }
            // path never returns null, so credentials stays null only when no service name
            // matched.
            if (credentials == null) {
                throw new IllegalStateException("No " + USER_PROVIDED_PARAM + " service named " + dataSourceName);
            }

            ds = new BasicDataSource();
            // textValue yields null for a missing or non-text field, so an absent key leaves that
            // pool setting null instead of failing here.
            ds.setDriverClassName(credentials.path("driverClassName").textValue());
            ds.setUrl(credentials.path("url").textValue());
            ds.setUsername(credentials.path("userName").textValue());
            ds.setPassword(credentials.path("password").textValue());
            ds.setInitialSize(minPoolSize);
            ds.setMaxWaitMillis(maxWaitTime);
            ds.setMaxTotal(maxPoolSize);

            return ds;

        } catch (Exception e) {
            // Every failure in the try block, including the missing-service case, reaches the
            // caller as a new Exception that carries only this fixed message.
            logger.error("Error creating datasource");
            throw new Exception("Error creating datasource");
        }

    }

    /**
     * for cloud environment
     */
    @Override
    public DataSource getDataSource() throws  Exception {
        BasicDataSource dataSource = getCloudDataSource();
        validateDataSourceProps(dataSource);
        return  dataSource;
    }




}
