package com.mivefen.app.constant;

public class Api {

    /** The shop's home page. */
    public static String HOME = "https://shop.example/";

    /**
     * Every order request goes here; the module and action fields in the body choose the
     * operation.
     */
    public static String GET_ORDER = "https://shop.example/api.php";

}
