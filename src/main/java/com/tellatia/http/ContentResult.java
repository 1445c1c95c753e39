package com.tellatia.http;

/**
 * 201 处理成功，带返回内容(JSONObject / JSONArray / String ...，原样保存)
 */
public class ContentResult extends HttpResult {

    private final Object content;

    public ContentResult(Object content) {
        super(201);
        this.content = content;
    }

    public Object getContent() {
        return content;
    }
}
