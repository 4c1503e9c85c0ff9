package com.dalvitor.app.lly.net;

import com.dalvitor.common.net.http.HttpFactory;

public class Constant {
    /**
     * Base address of the football news and scores API.
     */
    public static final String zu_qiu = HttpFactory.BASE_URL + "zq/";
}
