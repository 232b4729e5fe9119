/*
 * Holds only constants. HOST is fixed when the class is first loaded, and the paths are kept apart
 * from it.
 */
package com.obsalia.weiyaozhang.http;

/**
 * Server address and request paths. The host is read from the "weiyaozhang.host" setting.
 */
public class APP {

    /**
     * Read once from the JVM system properties at class initialization, so changing the property
     * later has no effect; the default applies when it is unset.
     */
    public static final String HOST = System.getProperty("weiyaozhang.host", "http://127.0.0.1:8080");

    public static final String UPLOAD = "/upload";
    public static final String CART = "/cart";
    /**
     * CART and CARTLIST share a value, as do EDITCART and DELCART, so the string alone does not
     * show which constant a caller used.
     */
    public static final String CARTLIST = "/cart";
    public static final String EDITCART = "/cart/";
    public static final String DELCART = "/cart/";
    public static final String CLASSIFY = "/classify";
    public static final String GOODS = "/goods";
    public static final String BANNER = "/banner";
    public static final String ADDRESS = "/address";
    public static final String LOGIN = "/auth/login";
    public static final String REGISTER = "/auth/register";
    public static final String SMS = "/auth/sms";
}
