// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central): parameters go into a form, a multipart body
// (with files), or a JSON/string body given by upJson/upString.
package com.lzy.okgo.request.base;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Unlike OkGo's BodyRequest, this stub has no upBytes, upFile, upRequestBody or URL splicing of
 * the parameters.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private String content;
    private MediaType mediaType;
    private boolean isMultipart;

    public BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) { this.isMultipart = isMultipart; return (R) this; }

    public R upJson(String json) {
        content = json;
        mediaType = MediaType.parse("application/json;charset=utf-8");
        return (R) this;
    }

    public R upJson(org.json.JSONObject json) { return upJson(json.toString()); }

    public R upString(String string) {
        content = string;
        mediaType = MediaType.parse("text/plain;charset=utf-8");
        return (R) this;
    }

    public R params(String key, File file) { params.put(key, file); return (R) this; }

    public R addFileParams(String key, List<File> files) { params.putFileParams(key, files); return (R) this; }

    private RequestBody body() {
        if (content != null) return RequestBody.create(mediaType, content);
        if (!isMultipart && params.fileParamsMap.isEmpty()) return formBody();
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) b.addFormDataPart(e.getKey(), v);
        }
        for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
            for (File f : e.getValue()) {
                // Every file part is sent as application/octet-stream; OkGo uses a content type
                // guessed from the file name.
                b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
        }
        return b.build();
    }

    @Override
    public okhttp3.Request generateRequest() {
        return requestBuilder(baseUrl).method(getMethod().name(), body()).build();
    }
}
