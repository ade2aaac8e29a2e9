/*
 * Builds push-report JSON strings and holds the fields of an outgoing message. buildPayload
 * assembles a message id, SDK version, platform, values from helper calls, and nested app and
 * gather nodes stamped with the current time in seconds. addTimestamp then adds timeNow, and
 * withOpenInfo records the trigger time and open details in gather, each working on the string
 * form. These methods catch JSONException themselves rather than throwing it. Instances are plain
 * holders whose setTextMessage fills the type, text, one receiver and subject.
 */
package com.tellerio.push.payload;

import android.content.Context;
import android.text.TextUtils;

import com.cocos.CCPush;
import com.cocos.push.service.d.e;
import com.cocos.push.service.d.g;
import com.cocos.push.service.f;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushPayload {

    private String appId;
    private String sign;
    private String title;
    private com.cocos.a msgType;
    private String body;
    private String subject;
    private String remark = "";
    private String message;
    private com.cocos.b target;

    private JSONArray receivers;

    private JSONObject extras;

    /**
     * 目标平台，目前是 android
     */
    private String platform = "android";

    public PushPayload() {
        sign = "";
    }

    /**
     * This public entry point always writes operid 1 into the app node.
     */
    public static String buildPayload(Context context, String msgId) {
        return buildPayload(context, msgId, 1);
    }

    /**
     * @param operId 写入 app 节点的 operid
     * @return 构建的消息体 json 字符串
     */
    private static String buildPayload(Context context, String msgId, final int operId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("dvid", f.b(context));
            payload.put("ckid", f.a(context));
            payload.put("msgid", msgId);

            payload.put("ver", CCPush.getSDKVersion());
            payload.put("platform", "android");

            // The puts run in the initializer of an anonymous JSONObject subclass, which reads the
            // final operId parameter.
            payload.put("app", new JSONObject() {
                {
                    put("operid", operId);
                    put("receive", currentTimeSeconds());
                    put("isOfflineMsg", 1);
                }
            });

            // Unlike app, gather always gets operid 1. The two nodes read the clock separately, so
            // their receive times can differ by a second.
            payload.put("gather", new JSONObject() {
                {
                    put("operid", 1);
                    put("receive", currentTimeSeconds());
                    put("isOfflineMsg", 1);
                }
            });

            payload.put("osv", f.d());
            payload.put("dtn", f.e());
            payload.put("sr", f.h(context));

            payload.put("brand", f.f());
            payload.put("sim", f.n(context));

            payload.put("net", e.a().b());

        } catch (JSONException e) {
            // A JSONException only prints a stack trace, and the keys already put are still
            // serialized and returned.
            e.printStackTrace();
        }

        return payload.toString();
    }

    /**
     * Returns null for null or empty input. If the string is not valid JSON, the input is returned
     * unchanged without timeNow.
     */
    public static String addTimestamp(String payload) {
        if (!TextUtils.isEmpty(payload)) {
            try {
                JSONObject jsonObject = new JSONObject(payload);
                jsonObject.put("timeNow", currentTimeSeconds());
                payload = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            payload = null;
        }
        return payload;
    }

    /**
     * Only an existing gather node is amended: openApp true writes openType app, false writes
     * browser, and a null openTarget becomes an empty string. Null or empty input gives null.
     */
    public static String withOpenInfo(String payload, boolean openApp, String openTarget) {

        if (!TextUtils.isEmpty(payload)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(payload);
                JSONObject gather = jsonObject.optJSONObject("gather");
                if (gather != null) {
                    gather.put("trigger", currentTimeSeconds());
                    gather.put("openType", openApp ? "app" : "browser");
                    gather.put("openTarget", openTarget == null ? "" : openTarget);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 解析失败时保留原始内容
            if (jsonObject != null) {
                // If parsing succeeded but a put failed, the object is still serialized with the
                // fields set before the failure.
                payload = jsonObject.toString();
            }
        } else {
            payload = null;
        }
        return payload;
    }

    /**
     * Integer division drops the milliseconds, so 12345678 ms becomes the string 12345.
     */
    private static String currentTimeSeconds() {
        return System.currentTimeMillis() / 1000 + "";
    }

    /**
     * Wraps the single target in a one-element receiver list and stores title as subject, leaving
     * the title field unchanged.
     */
    public void setTextMessage(String text, String target, String title) {

        this.msgType = com.cocos.a.TYPE_TEXT;
        this.message = text;

        List<String> receivers = new ArrayList<String>();
        receivers.add(target);
        this.setReceivers(receivers);

        this.target = com.cocos.b.TYPE_ACCOUNT;

        this.subject = title;
    }

    public void setReceivers(List<String> receivers) {
        // An empty list only logs and returns, keeping any earlier receivers.
        if (receivers.size() == 0) {
            g.c("接受者列表为空...");
            return;
        }

        this.receivers = new JSONArray(receivers);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public com.cocos.a getMsgType() {
        return msgType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubject() {
        return subject;
    }

    public String getRemark() {
        return remark;
    }

    public String getMessage() {
        return message;
    }

    public com.cocos.b getTarget() {
        return target;
    }

    public JSONArray getReceivers() {
        return receivers;
    }

    /**
     * Created on first access so callers can add extras without a null check. Later calls return
     * the same object.
     */
    public JSONObject getExtras() {
        if (this.extras == null) {
            this.extras = new JSONObject();
        }
        return this.extras;
    }

    public String getBody() {
        return body;
    }

    public String getPlatform() {
        return platform;
    }

}
