/*
 * Holds shared string constants: request path segments, SQL text with positional ? parameters,
 * role names, an error code and message, vendor directory and image path names, and order status
 * and type values. It also has a helper that returns a random UUID string. The SQL is written in
 * MySQL syntax, such as CAST(? AS UNSIGNED) and GROUP_CONCAT. Callers must bind parameters in
 * exactly the order the placeholders appear.
 */
package com.a2z.shop.constant;

import java.util.UUID;

public class ShopConstants {
    // for health check
    public static final String HEALTH_CHECK_URL = "/healthcheck";
    // constants for shop controller URLs
    public static final String GET_PRODUCTS_MERGE_URL = "/getProductMerge";
    /**
     * Each path constant begins with a slash, so it can be appended directly to a controller base
     * path such as SHOP_CONTROLLER_URL.
     */
    public static final String GET_CATEGORIES_URL = "/getCategories";
    public static final String GET_STORE_CONFIG_URL = "/getConfig";

    public static final String GET_CART_URL = "/getMyCart";
    public static final String ADD_UPDATE_CART_URL = "/updateMyCart";
    //Get user role URL
    public static final String GET_USER_ROLE_URL = "/getUserRole";
    //Get User By Description URL
    public static final String GET_USER_BYDESC_URL = "/getUserByDesc";
    //Get User URL
    public static final String GET_USER_BY_ID_URL = "/getUser";
    //Get All User URL
    public static final String GET_ALL_USERS_URL = "/getAllUsers";

    public static final String CHECK_EXISTING_LOGIN_ID_URL = "/checkExistingLoginID";

    // constants for CsvController URLs
    public static final String GET_CSV_URL = "/productCSV";
    public static final String UPLOAD_CSV_URL = "/uploadCSV";

    // constants for shop controller URLs
    public static final String SHOP_CONTROLLER_URL = "/store";
    public static final String GET_PRODUCTS_URL = "/getProducts";
    public static final String GET_PRODUCTS_CATEGORY_URL = "/getCategoryProducts";

    public static final String INIT_CART_URL = "/initCart";
    public static final String DELETE_CART_PRODUCT_URL = "/deleteCartProduct";
    public static final String ADD_UPDATE_PRODUCT_QUANTITY_URL = "/addUpdateQuantity";

    public static final String REFRESH_CART_URL = "/refreshCart";

    public static final String GET_CART_DELIVERY_ADDRESS_URL = "/getCartDeliveryAddress";
    public static final String ADD_UPDATE_DELIVERY_ADDRESS_URL = "/addUpdateDeliveryAddress";

    public static final String STORE_VALIDITY_URL = "/isValidStore";
    public static final String CHANGE_CART_STATUS_URL = "/changeCartStatus";
    public static final String GET_BIILED_CART_URL = "/getbilledCart";
    public static final String GET_ALL_BIILED_CART_URL = "/getallbilledCart";
    public static final String GET_CART_DETAILS_BY_ID_URL = "/getCartDetails";


    // constants for admin controller URLs
    public static final String LOGIN_URL = "/login";
    public static final String ADMIN_URL = "/admin";
    public static final String UPDATE_PRODUCTS_URL = "/addUpdateProducts";
    public static final String REMOVE_PRODUCTS_URL = "/removeProduct";

    public static final String UPDATE_VENDOR_CONFIG_URL = "/addUpdateStoreCfg";
    public static final String DELETE_VENDOR_CONFIG_URL = "/deleteStoreCfg";

    /**
     * Holds the same value as STORE_VALIDITY_URL, so the two paths are told apart only by the base
     * path they are mapped under.
     */
    public static final String STORE_ADMIN_VALIDITY_URL = "/isValidStore";

    // Registration Controller URLS
    public static final String REGISTRATION_URL= "/registration";
    public static final String USER_URL= "/user";
    public static final String CONFIRM_ACCOUNT_URL = "/confirm-account";
    public static final String ADD_USER_URL = "/add-account";
    public static final String TOKEN_URL = "/token";
    public static final String OTP_URL = "/otp";
    public static final String FILE_DOWNLOAD_UPLOAD_URL = "/fileUploadDownload";
    public static final String FILE_UPLOAD_URL = "/upload";
    public static final String FILE_UPLOAD_INT_DIR_URL = "/initDir";
    public static final String FILE_UPLOAD_VALIDATE_IMAGE_URL = "/validateImage";



    // Config Queries
    public static final String INSERT_STORE_CONFIG_SQL = "INSERT INTO shopdb.vendor_config (vendor_id, categories,delivery_flag, delivery_start_time, delivery_end_time, delivery_loc_id,store_hours_start, store_hours_end, store_days, create_ts, update_ts,shop_name,shop_cat_desc,shop_status,phone,address,shop_logo_link,email,features_one,features_two,features_three,features_four,features_five,features_six,about_us,about_shop_logo_link,country_code, is_enabled) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Takes 26 parameters: the 25 SET values in the order listed, then vendor_id last. Rows with
     * is_enabled other than '1' are never updated.
     */
    public static final String UPDATE_STORE_CONFIG_SQL = "UPDATE shopdb.vendor_config set categories=?,delivery_flag=?, delivery_start_time=?, delivery_end_time=?, delivery_loc_id=?, store_hours_start=?, store_hours_end=?, store_days=?, update_ts= ?, shop_name=?, shop_cat_desc=?, shop_status=?, phone=?, address=?, shop_logo_link=?, email=?, features_one=?, features_two=?, features_three=?, features_four=?, features_five=?, features_six=?, about_us=?, about_shop_logo_link=?,country_code=? where vendor_id =? and is_enabled='1' ";

    // User Queries

    public static final String INSERT_USER_SQL = "INSERT INTO shopdb.vendor_user_details (email_id, password, is_enabled, phone, first_name, last_name,update_ts,create_ts) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Binds seven values in column order. The otp and token_status columns written here are the
     * ones GET_OTP_SQL later matches against.
     */
    public static final String INSERT_TOKEN_SQL = "INSERT INTO shopdb.confirmation_token (token_id,confirmation_token,created_date,verification_limit,user_id,otp,token_status) VALUES(?,?,?,?,?,?,?)";
    /**
     * Has no shopdb prefix, unlike the inserts, so it depends on the connection's default schema.
     * The same holds for the other token and user lookups below that omit the prefix.
     */
    public static final String GET_TOKEN_SQL = "SELECT confirmation_token from confirmation_token where confirmation_token = ?";
    public static final String GET_TIME_SQL = "SELECT verification_limit from confirmation_token where confirmation_token = ?";
    public static final String GET_TIME_OTP_SQL = "SELECT verification_limit from confirmation_token where otp = ?";
    public static final String GET_USERID_SQL = "SELECT user_id from vendor_user_details where email_id=?";
    public static final String GET_USER_SQL = "SELECT user_id from confirmation_token where confirmation_token = ?";
    /**
     * Matches only tokens still marked 'A'. The OTP parameter is cast to an unsigned number, so a
     * bound string such as "0421" compares equal to a stored 421.
     */
    public static final String GET_OTP_SQL = "SELECT otp from confirmation_token where token_status = 'A' and user_id = ? and otp=CAST(? AS UNSIGNED)";
    public static final String GET_EMAIL_SQL = "SELECT email_id from vendor_user_details where user_id = ?";
    public static final String UPDATE_USER_SQL = "UPDATE shopdb.vendor_user_details set is_enabled = true where user_id = ?";
    /**
     * Returns a single count. A result of 0 means the email is not registered, and 1 or more means
     * it is.
     */
    public static final String COUNT_USER_SQL = "SELECT count(*) from shopdb.vendor_user_details where email_id=?";
    //Query for getting the users password.
    public static final String GET_PASSWORD_SQL = "SELECT password from shopdb.vendor_user_details where email_id=?";
    //Query for getting user roles.
    public static final String GET_USEROLE_SQL = "SELECT * from roles r  inner join users_roles urls on urls.role_id = r.role_id inner join vendor_user_details vud on vud.user_id = urls.user_id  where vud.user_id=?";
    //Query for get User by description.
    public static final String GET_USER_BYDESC_SQL = "SELECT vud.user_id, vud.email_id, vud.first_name, vud.last_name, vud.is_enabled, r.role_id, r.role_name  from vendor_user_details vud   inner join users_roles urls on vud.user_id = urls.user_id inner join roles r on r.role_id = urls.role_id where r.role_name =?";
    //Query to insert User roles.
    public static final String INSERT_USER_ROLE_SQL = " INSERT INTO shopdb.users_roles(user_id, role_id) values(?,?) ";
    //Query for getting all users.
    public static final String GET_ALL_USER = "SELECT vud.user_id, vud.email_id, vud.first_name, vud.last_name, vud.is_enabled, group_concat(r.role_id) as role_id,group_concat(r.role_name) as role_name  from vendor_user_details vud   inner join users_roles urls on vud.user_id = urls.user_id inner join roles r on r.role_id = urls.role_id where vud.is_enabled ='1' group by vud.user_id";
    //Query for get user by user ID.
    public static final String GET_USER_BY_ID = "SELECT vud.user_id, vud.email_id, vud.first_name, vud.last_name, vud.is_enabled, group_concat(r.role_id) as role_id , group_concat(r.role_name) as role_name  from vendor_user_details vud   inner join users_roles urls on vud.user_id = urls.user_id inner join roles r on r.role_id = urls.role_id where  vud.user_id =? group by vud.user_id";
    // Query for Getting Status of User.
    public static final String GET_STATUS_SQL= "SELECT is_enabled from shopdb.vendor_user_details where email_id = ?";
    /**
     * Marks every token of the user with 'D', not just one. Afterwards GET_OTP_SQL, which requires
     * 'A', no longer matches any of them.
     */
    public static final String UPDATE_CONFIRMATION_TOKEN_STATUS_SQL= "UPDATE shopdb.confirmation_token set token_status = 'D' where user_id=?";
    /**
     * Returns 1 if a row with the email exists and 0 otherwise, without counting all matches as
     * COUNT_USER_SQL does.
     */
    public static final String GET_EXISTING_EMAIL_ID_SQL = "SELECT EXISTS(SELECT 1 FROM shopdb.vendor_user_details WHERE email_id = ?)";
//Query for get login user details.
    public static final String GET_LOGIN_USER_SQL = "SELECT user_id, email_id, password,is_enabled, first_name, last_name from vendor_user_details where email_id=? and is_enabled='1'";
    //Query for getting user roles for Login
    public static final String GET_LOGIN_USEROLE_SQL = "SELECT * from roles r  inner join users_roles urls on urls.role_id = r.role_id inner join vendor_user_details vud on vud.user_id = urls.user_id  where vud.email_id=?";

    /**
     * SUPER_ADMIN_ROLE contains a space, unlike the other role values, and each value must match
     * the stored role name exactly.
     */
    public static final String ADMIN_ROLE  = "ADMIN";
    public static final String SUPER_ADMIN_ROLE  = "SUPER ADMIN";
    public static final String VENDOR_ROLE  = "VENDOR";
    public static final String COLLECTOR  = "COLLECTOR";

    // constants for error codes
    public static final String DB_DOWN_CDE = "800";
    /**
     * DB_DOWN_CDE is a string, not a number, so it is compared and returned as text.
     */
    public static final String DB_DOWN_MSG = "DB IS DOWN";

    // table names and queries for various tables, replace the db_name constant value with the actual schema name
    public static final String db_name = "shopdb";
    /**
     * The queries in this class write the schema name inline instead of using db_name, so changing
     * db_name alone does not change them.
     */
    public static final String products = "products_vendor_id";
    public static final String order_main = "order_main";
    public static final String order_products = "order_products";
    public static final String store_config = "vendor_config";
    /**
     * Reads no table, so it succeeds whenever a connection can run a statement at all.
     */
    public static final String HEALTH_CHECK_SQL = "Select CURRENT_DATE()";
    /**
     * vendor_id is cast to unsigned, so a vendor id bound as a string still compares numerically.
     * Soft-deleted products are excluded by the is_enabled filter.
     */
    public static final String GET_PRODUCTS_SQL = "SELECT product_id, product_name, product_description, product_price, product_quantity_avlbl, product_category,product_img_link,product_img_sqr_link FROM shopdb.products_vendor_id WHERE vendor_id = CAST(? AS UNSIGNED) and is_enabled = True";
    /**
     * Takes vendor_id then product_category. Unlike GET_PRODUCTS_SQL, the vendor id here is not
     * cast.
     */
    public static final String GET_CATEGORY_PRODUCTS_SQL = "SELECT product_id, product_name, product_description, product_price, product_quantity_avlbl, product_category,product_img_link,product_img_sqr_link FROM shopdb.products_vendor_id WHERE vendor_id = ? and product_category=? and is_enabled = True";
    public static final String GET_PRODUCT_MERGE_SQL = "SELECT product_name, product_description, product_price, product_quantity_avlbl, product_category FROM shopdb.products_vendor_id WHERE vendor_id = ? and product_id = ?  and is_enabled = True";
    /**
     * Returns 1 or 0. A product that DELETE_PRODUCT_SQL has disabled counts as not existing.
     */
    public static final String GET_PRODUCT_EXISTS_SQL = "SELECT EXISTS(SELECT 1 FROM shopdb.products_vendor_id WHERE vendor_id = ? AND product_id =? AND  is_enabled='1')";
    /**
     * Selects delivery_loc_id twice, so column positions after shop_status are shifted by one
     * relative to the column names alone.
     */
    public static final String GET_STORE_CONFIG_SQL = "SELECT categories,delivery_flag, delivery_start_time, delivery_end_time, delivery_loc_id, store_hours_start, store_hours_end, store_days,vendor_id,phone, address, shop_name, shop_cat_desc, shop_status, delivery_loc_id,shop_logo_link, email, features_one, features_two, features_three,features_four, features_five,features_six, about_us, about_shop_logo_link,country_code    FROM shopdb.vendor_config WHERE vendor_id = CAST(? AS UNSIGNED)  and is_Enabled ='1'";
    /**
     * Product lines of a cart are keyed by order_id, which holds the same value as cart_id in the
     * address and main order tables.
     */
    public static final String GET_CART_PRODUCTS_SQL = "SELECT vendor_id,order_id, product_id, product_name, product_description, product_price, product_quantity,product_img_link FROM shopdb.order_products WHERE order_products.order_id = ? ";
    public static final String GET_CART_DELIVERY_ADDRESS_SQL = "SELECT * FROM shopdb.order_address WHERE order_address.cart_id = ? ";
    /**
     * Adds a user_id check to GET_CART_DELIVERY_ADDRESS_SQL, so an address is returned only when
     * the cart belongs to that user.
     */
    public static final String GET_CART_DELIVERY_ADDRESS_USER_ID_SQL = "SELECT * FROM shopdb.order_address WHERE order_address.cart_id = ? AND order_address.user_id=? ";
    public static final String INSERT_CART_PRODUCTS = "";
    public static final String UPDATE_CART_PRODUCTS = "";
    public static final String DELETE_CART_PRODUCTS = "";
    /**
     * Joins the order header, its delivery address and its product lines for one cart. One row is
     * returned for each combination of address and product line. Takes the vendor id first, cast
     * to unsigned, then the cart id.
     */
    public static final String GET_CART_DETAILS_BY_ID = "SELECT * FROM  shopdb.order_main as ordmain right outer join shopdb.order_address as ardAdd " +
            " ON ordmain.cart_id = ardAdd.cart_id  right outer join   shopdb.order_products as ordprod ON ordmain.cart_id = ordprod.order_id" +
            " WHERE ordmain.vendor_id=CAST(? AS UNSIGNED) and ordmain.cart_id =?";

    /**
     * Binds twelve values in column order, with unique_prod_id first. product_id is not supplied
     * here.
     */
    public static final String INSERT_PRODUCTS_SQL = "INSERT INTO shopdb.products_vendor_id (unique_prod_id, vendor_id, product_name, product_description, product_price, product_quantity_avlbl, create_ts, update_ts,product_img_link,product_img_sqr_link, product_category, is_enabled ) values (?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Takes ten parameters: the eight SET values in the order listed, then vendor_id and
     * product_id. Disabled products are left unchanged.
     */
    public static final String UPDATE_PRODUCTS_SQL = "UPDATE shopdb.products_vendor_id set product_description=?, product_price=?,product_quantity_avlbl=? , update_ts = ?, product_img_link=?, product_img_sqr_link=?, product_category=?, product_name = ? WHERE vendor_id = ? AND product_id = ? AND is_enabled ='1'";
    /**
     * A soft delete: the row stays in the table, but every product query above filters on
     * is_enabled and so no longer returns it. Takes product_id first, then vendor_id.
     */
    public static final String DELETE_PRODUCT_SQL = "UPDATE shopdb.products_vendor_id set is_enabled = False where product_id = ? and vendor_id = ?";

    // Constants for Vendor Directory
    public static final String PARENT_VENDOR_DIR = "/vendor";
    /**
     * Each directory name begins with a slash, so it can be appended to PARENT_VENDOR_DIR or to
     * another path.
     */
    public static final String VENDOR_STORE_CONFIG_IMG_DIR = "/storeCfg";
    public static final String VENDOR_PRODUCT_IMG_DIR = "/products";
    public static final String VENDOR_CATEGORY_IMG_DIR = "/categories";
    public static final String VENDOR_ODERS_IMG_DIR = "/orders";
    public static final String VENDOR_USERS_IMG_DIR = "/users";
    public static final String VENDOR_OFFERS_IMG_DIR = "/offers";

    /**
     * These image names have no leading slash, unlike the directory constants above.
     */
    public static final String VENDOR_STORE_CONFIG_IMAGE = "image/vendorConfig";
    public static final String VENDOR_PRODUCT_IMAGE = "image/vendorProduct";
    public static final String VENDOR_CATEGORY_IMAGE = "image/vendorCategory";
    public static final String VENDOR_ODERS_IMAGE = "image/vendorOrders";
    public static final String VENDOR_USERS_IMAGE = "image/vendorUsers";
    public static final String VENDOR_OFFERS_IMAGE = "image/vendorOffers";

    /**
     * The argument is ignored. Each call returns a new random version 4 UUID in its 36-character
     * hyphenated text form, in the pattern 8-4-4-4-12 hex digits.
     */
    public static String uniqueID(String any){
        UUID idOne = UUID.randomUUID();
        return idOne.toString();
    }

    /**
     * Status values are mixed-case strings, so they must match exactly wherever they are compared
     * or stored.
     */
    public static final String ORDER_STATUS_INIT = "init";
    public static final String ORDER_STATUS_IN_PROCESS = "inProcess";
    public static final String ORDER_STATUS_READY_FOR_PICKUP = "orderReadyForPickup";
    public static final String ORDER_STATUS_IN_DELIVERY = "inDelivery";
    public static final String ORDER_STATUS_COMPLETED = "completed";

    /**
     * The two order type values are capitalised, unlike the order status values.
     */
    public static final String ORDER_TYPE_DELIVERY = "Delivery";
    public static final String ORDER_TYPE_PICKUP = "Pickup";

}
