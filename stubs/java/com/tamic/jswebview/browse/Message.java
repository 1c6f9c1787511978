/* Stand-in for JsWebView (com.tamic.jswebview; not served by any registry here): only the members pdairport calls. */
package com.tamic.jswebview.browse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One bridge message, as JSON: a call {handlerName, data, callbackId} or an answer {responseId, responseData}.
 */
public class Message {
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    String callbackId;
    String responseId;
    String responseData;
    String data;
    String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getData() {
        return data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CALLBACK_ID, callbackId);
            json.put(RESPONSE_ID, responseId);
            json.put(RESPONSE_DATA, responseData);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** Reads a JSON array of messages, as the page hands over its queue. */
    static List<Message> toArrayList(String jsonArray) {
        List<Message> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Message m = new Message();
                m.callbackId = optString(json, CALLBACK_ID);
                m.responseId = optString(json, RESPONSE_ID);
                m.responseData = optString(json, RESPONSE_DATA);
                m.data = optString(json, DATA);
                m.handlerName = optString(json, HANDLER_NAME);
                list.add(m);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a bridge message queue: " + jsonArray, e);
        }
        return list;
    }

    /** A missing or null member is null; an object or array member is kept as its JSON text. */
    private static String optString(JSONObject json, String name) {
        return json.isNull(name) ? null : String.valueOf(json.opt(name));
    }
}
