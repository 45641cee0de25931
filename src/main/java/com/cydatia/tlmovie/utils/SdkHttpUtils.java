/*
 * Thin wrappers that send xUtils GET and POST requests; both return at once and report through the
 * given callback.
 */
package com.cydatia.tlmovie.utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @description: 网络请求工具
 */
public class SdkHttpUtils {


    public static void post(RequestParams entity, Callback.CommonCallback<String> callback){
        x.http().post(entity, callback);
    }


    public static void get(RequestParams entity, Callback.CommonCallback<String> callback){


        x.http().get(entity, callback);
    }
}
