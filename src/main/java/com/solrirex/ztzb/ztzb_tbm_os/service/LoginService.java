/*
 * Wraps the login-related server calls: the constructor loads endpoint settings from a raw
 * properties resource, and each method builds a URL from the BaseURL entry, sends it through
 * HttpUtil and maps the JSON reply to an entity with Gson. login fills a GET template and yields
 * null unless the reply's status is true. The other three methods POST the caller's JSONObject to
 * fixed paths and return a blank entity rather than null when the request or parsing fails.
 */
package com.solrirex.ztzb.ztzb_tbm_os.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.LoginInfoEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SecurityPwdResultEntity;
import com.solrirex.ztzb.ztzb_tbm_os.interfaces.IService;
import com.solrirex.ztzb.ztzb_tbm_os.util.HttpUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 登录
 */
public class
LoginService implements IService {
    private final static String TAG = "登录服务";
    /**
     * Filled once in the constructor and read by every method; all URLs start from its BaseURL
     * entry.
     */
    private Properties urlProp = new Properties();

    public LoginService(Context ctx) {
        try {
            // An IOException is only printed, leaving the properties empty, so later getProperty
            // calls return null and the concatenated URL starts with the text "null".
            urlProp.load(ctx.getResources().openRawResource(R.raw.api));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String url(String key) {
        // No separator is added between the two parts, so the stored BaseURL and path must join as
        // they are.
        return urlProp.getProperty("BaseURL")+urlProp.getProperty(key);
    }

    /**
     * 用户登录
     * @param username
     * @param password
     * @throws Exception
     */
    public LoginInfoEntity login(String username, String password) throws Exception {
        String url = url("LoginURL");
        // Each value is UTF-8 URL-encoded before substitution, so a space becomes "+" and "&"
        // becomes "%26", keeping the query string intact.
        url = url.replace("%1", URLEncoder.encode(username, "UTF-8"))
                .replace("%2", URLEncoder.encode(password, "UTF-8"));
        // Logs the template with its placeholders still in place, not the filled URL.
        Log.d(TAG, url("LoginURL"));
        String response = HttpUtil.getRequest(url);
        if(response!= null) {
            Log.e("yoiyuoiu",response);
            Gson gson = new Gson();
            LoginInfoEntity loginInfoEntity = gson.fromJson(response, LoginInfoEntity.class);
            // A false status is returned as null, the same as no response, so callers cannot tell
            // the two apart.
            if(loginInfoEntity.isStatus()) {
                return loginInfoEntity;
            }
        }
        return null;
    }

    /**
     * 重置安全密码
     */
    public SecurityPwdResultEntity ResetPwd(JSONObject json) throws Exception {
        //接口地址
        String url =urlProp.getProperty("BaseURL")+"ApiLogin/ResetPwd";
        //需要返回的实体类
        SecurityPwdResultEntity entity=new SecurityPwdResultEntity();
        String str = null;
        Log.d(TAG, url);
        try {
            // Only IOException is caught here; str then stays null and the blank entity is
            // returned.
            str = HttpUtil.JsonPostRequest(url,json);//发送post请求
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(str!= null) {
            try {
                // If parsing throws, the blank entity created above is kept, so this method never
                // returns null.
                entity = new Gson().fromJson(str, SecurityPwdResultEntity.class);//将接口返回的json转为实体类
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        return entity;
    }

    /**
     * 第一次修改安全密码
     */
    public SecurityPwdResultEntity ModifyInitPwd(JSONObject json) throws Exception {
        //接口地址
        String url =urlProp.getProperty("BaseURL")+"ApiLogin/ModifyInitPwd";
        //需要返回的实体类
        SecurityPwdResultEntity entity=new SecurityPwdResultEntity();
        Log.d(TAG, url);
        String str =null;
        try {
            str =HttpUtil.JsonPostRequest(url,json);//发送post请求
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(str!= null) {
            try {
                entity = new Gson().fromJson(str, SecurityPwdResultEntity.class);//将接口返回的json转为实体类
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        return entity;
    }

    /**
     * 第一次设置安全问题
     */
    public SecurityPwdResultEntity SetQ1(JSONObject json) throws Exception {
        //接口地址
        String url =urlProp.getProperty("BaseURL")+"ApiLogin/SetQ1";
        //需要返回的实体类
        SecurityPwdResultEntity entity=new SecurityPwdResultEntity();

        String str =null;
        try {
            // Same post-and-parse pattern as ResetPwd, without logging the URL.
            str = HttpUtil.JsonPostRequest(url,json);//发送post请求
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(str!= null) {
            try {
                entity = new Gson().fromJson(str, SecurityPwdResultEntity.class);//将接口返回的json转为实体类
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return entity;
    }
}
