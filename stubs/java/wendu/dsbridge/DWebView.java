// Stand-in for DSBridge v3 (com.github.wendux:DSBridge-Android, the app's fork), which the registry does not
// serve: a WebView that bridges the page's dsBridge.js and native objects. Pages call
// _dsbridge.call("namespace.method", '{"data":..,"_dscbstub":"cb"}'); the method of the object added under
// that namespace (annotated @JavascriptInterface, taking (Object) or (Object, CompletionHandler)) is run with
// the argument parsed by fastjson, and its answer goes back as {"code":0,"data":..}, or later to window[cb].
// Native code calls the page's handlers through window._handleMessageFromNative (queued until the page's
// bridge says _dsb.dsinit); the page answers through _dsb.returnValue({id, data, complete}).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import wendu.dsbridge.param.ImagesParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes page calls through Bridge.call to the objects kept by namespace. Native calls go out as
 * scripts that are held until dsinit, and their answers are matched to callbacks by call id.
 * Unlike DSBridge's own DWebView, it offers no removeJavascriptObject, no hasJavascriptMethod and
 * no close-window listener.
 */
public class DWebView extends WebView {
    private final Map<String, Object> objects = new ConcurrentHashMap<>();
    private final Map<Integer, OnReturnValue<String>> waiting = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> queued = new ArrayList<>();
    private int nextCallId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        // Only JavaScript is switched on here; DSBridge's own init also turns on DOM storage,
        // appends " _dsbridge" to the user agent and installs its own chrome client for page
        // dialogs.
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
        addJavascriptObject(new InnerApi(), "_dsb");
    }

    /** Makes the @JavascriptInterface methods of object callable from the page as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /** Calls the page's handler method with args; handler hears its answer. */
    public synchronized void callHandler(String method, Object[] args, OnReturnValue<String> handler) {
        int id = ++nextCallId;
        if (handler != null) waiting.put(id, handler);
        JSONObject call = new JSONObject();
        call.put("method", method);
        call.put("callbackId", id);
        call.put("data", JSON.toJSONString(args == null ? new Object[0] : args));
        String script = "window._handleMessageFromNative(" + call.toJSONString() + ")";
        if (queued != null) queued.add(script);
        else runScript(script);
    }

    public void callHandlerImg(String method, ImagesParam param, OnReturnValue<String> handler) {
        callHandler(method, new Object[]{param}, handler);
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) pageChanging();
        super.loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        pageChanging();
        super.postUrl(url, postData);
    }

    @Override
    public void reload() {
        pageChanging();
        super.reload();
    }

    /** A new page must set its bridge up again before it can be called. */
    private synchronized void pageChanging() {
        if (queued == null) queued = new ArrayList<>();
    }

    private synchronized void pageReady() {
        List<String> scripts = queued;
        queued = null;
        if (scripts != null) for (String s : scripts) runScript(s);
    }

    private void runScript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) evaluateJavascript(script, null);
        else mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private static Method find(Object target, String name, boolean async) {
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
            Class<?>[] p = m.getParameterTypes();
            if (async ? p.length == 2 && p[1] == CompletionHandler.class : p.length == 1) {
                m.setAccessible(true);
                return m;
            }
        }
        return null;
    }

    /** The object the page's dsBridge.js talks to. */
    public class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            JSONObject ret = new JSONObject();
            ret.put("code", -1);
            Object target = objects.get(namespace);
            JSONObject arg = null;
            try {
                arg = JSON.parseObject(argStr);
            } catch (RuntimeException ignored) {
                // a malformed argument is passed on as null
            }
            Object data = arg == null ? null : arg.get("data");
            String callback = arg == null ? null : arg.getString("_dscbstub");
            Method async = target == null ? null : find(target, name, true);
            Method sync = target == null ? null : find(target, name, false);
            try {
                if (async != null && (callback != null || sync == null)) {
                    async.invoke(target, data, new Completion<>(callback));
                    ret.put("code", 0);
                } else if (sync != null) {
                    Object value = sync.invoke(target, data);
                    ret.put("code", 0);
                    ret.put("data", value);
                    if (callback != null) new Completion<>(callback).complete(value);
                } else {
                    ret.put("data", "no native method " + methodName);
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                ret.put("data", String.valueOf(cause));
            }
            return ret.toJSONString();
        }
    }

    /** The bridge's own methods, called by dsBridge.js under the "_dsb" namespace. */
    public class InnerApi {
        /**
         * Only dsinit and returnValue exist here; DSBridge's _dsb object also offers
         * hasNativeMethod, closePage and disableJavascriptDialogBlock, which this stub answers
         * with code -1 as unknown methods.
         */
        @JavascriptInterface
        public void dsinit(Object arg) {
            pageReady();
        }

        @JavascriptInterface
        public void returnValue(Object arg) {
            if (!(arg instanceof JSONObject)) return;
            JSONObject answer = (JSONObject) arg;
            int id = answer.getIntValue("id");
            boolean done = !answer.containsKey("complete") || answer.getBooleanValue("complete");
            OnReturnValue<String> handler = done ? waiting.remove(id) : waiting.get(id);
            if (handler == null) return;
            Object value = answer.get("data");
            String text = value == null || value instanceof String ? (String) value : JSON.toJSONString(value);
            mainHandler.post(() -> handler.onValue(text));
        }
    }

    /** Sends an asynchronous answer to the page's callback function. */
    private class Completion<T> implements CompletionHandler<T> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(T retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(T value) {
            send(value, false);
        }

        @Override
        public void fail(int code, String message) {
            JSONObject error = new JSONObject();
            error.put("code", code);
            error.put("message", message);
            send(error, true);
        }

        private void send(Object value, boolean done) {
            if (callback == null) return;
            String fn = "window[" + JSON.toJSONString(callback) + "]";
            String data = JSON.toJSONString(JSON.toJSONString(value));
            runScript("try{" + fn + "(JSON.parse(" + data + "));" + (done ? "delete " + fn + ";" : "") + "}catch(e){}");
        }
    }
}
