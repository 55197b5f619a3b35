/*
 * Builds a GET or POST request from a URL and a parameter map and returns the whole response body
 * as bytes. The inherited mapToList fills the parameter list, and its result picks the method. The
 * private getBytes then runs the request on the inherited httpClient and copies the entity into
 * memory. Any failure aborts a request that was already built and rethrows the same exception.
 */
package com.evrilor.mividor.android.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpRequestBytes extends HttpRequest {

    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;

    /**
     * 通过Http协议以GET或POST方式将请求发送至服务端获取字节数据
     */
    public static byte[] getBytes(String url, Map<String, String> params)
            throws Exception {
        // Declared outside the try so the catch can abort a request that was built before a later
        // step failed.
        HttpUriRequest httpUriRequest = null;
        try {
            /*
             * 参数列表
             */
            ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();

            /*
             * http请求方式
             */
            boolean flag = mapToList(url, params, list);

            if (flag) {
                /*
                 * 这里以HttpGet方式请求
                 */
                httpUriRequest = getHttpGet(url, list);
            } else {
                httpUriRequest = getHttpPost(url, list);
            }

            /*
             * 发送请求
             */
            return getBytes(httpUriRequest);
        } catch (Exception e) {
            if (httpUriRequest != null) {
                // 中断链接请求
                httpUriRequest.abort();
            }

            throw e;
        }
    }

    /**
     * 执行请求并读取返回实体的字节数据
     */
    private static final byte[] getBytes(HttpUriRequest httpUriRequest)
            throws ClientProtocolException, IOException {
        HttpEntity httpEntity = null;
        ByteArrayOutputStream baos = null;

        try {
            /*
             * 发送请求
             */
            HttpResponse httpResponse = httpClient.execute(httpUriRequest);

            /*
             * 得到返回流
             */
            httpEntity = httpResponse.getEntity();
            baos = new ByteArrayOutputStream();

            // The whole body is held in memory, so the returned array is as large as the response.
            httpEntity.writeTo(baos);

            byte[] byteStyleReturn = baos.toByteArray();

            baos.flush();

            return byteStyleReturn;
        } finally {
            if (baos != null) {
                baos.close();
            }

            // Runs on success and on failure, so the entity's content is consumed and its stream
            // released either way.
            if (httpEntity != null) {
                /*
                 * 关闭HttpEntity
                 */
                httpEntity.consumeContent();
            }
        }
    }
}
