/*
 * Keeps HTTP cookies in a SharedPreferences file named "cookies", one preference per name=value
 * pair taken from Set-Cookie headers. attachCookies sends every stored entry back as one cookie
 * header on a POST request. getCookie and putCookie read and write the same file under a
 * UserInfoKey constant's name, so those values are sent with the cookies too.
 */
package com.tellatia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

public class CookieStore
{

    private SharedPreferences prefs;

    public CookieStore(Context context)
    {
        prefs = context.getSharedPreferences("cookies", Context.MODE_MULTI_PROCESS);
    }

    public String getCookie(UserInfoKey key, String defaultValue)
    {
        return prefs.getString(key.name(), defaultValue);
    }

    /**
     * Each Set-Cookie header is split on ';', so attributes such as Path or Expires become
     * preferences of their own. Splitting at the first '=' keeps any later '=' in the value:
     * "sid=a=b; Path=/" stores sid as "a=b" and Path as "/". An entry with no '=' is stored with
     * an empty value.
     */
    public void saveCookies(HttpResponse response)
    {
        Header[] cookies = response.getHeaders("Set-Cookie");
        cookies.toString();
        if (null != cookies)
        {
            //有多个cookie键值对
            for (int i = 0; i < cookies.length; i++)
            {
                String[] entries = cookies[i].getValue().split(";");
                for (int j = 0; j < entries.length; j++)
                {
                    String entry = entries[j];
                    String[] keyValue = entry.split("=", 2);
                    String key = keyValue[0].trim();
                    String value = "";
                    if (keyValue.length > 1)
                    {
                        value = keyValue[1].trim();
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(key, value);
                    editor.commit();
                }

            }
        }
    }

    /**
     * Joins every stored preference as key=value followed by ';', so {sid:"x"} produces "sid=x;".
     * The order is whatever order the preference map iterates in.
     */
    public void attachCookies(HttpPost request)
    {
        //取出所有cookie值
        StringBuilder builder = new StringBuilder();
        Set<? extends Map.Entry<String, ?>> entries = prefs.getAll().entrySet();
        for (Map.Entry<String, ?> entry : entries)
        {
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            builder.append(key).append("=").append(value).append(";");
        }
        request.addHeader("cookie", builder.toString());
    }

    public void putCookie(UserInfoKey key, String value)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key.name(), value);
        editor.commit();
    }

}
