package com.weldeto.petrochemical.net.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses the reply body with Gson into T: the given class, or else the type argument that the
 * anonymous subclass names, e.g. BaseResult&lt;List&lt;MsgInfo&gt;&gt;.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // A reply outside 2xx becomes an HttpException, which MyCallBack reports with its code.
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpException("服务端响应异常,HttpCode=" + response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        T data = new Gson().fromJson(body.charStream(), clazz != null ? clazz : findType());
        response.close();
        return data;
    }

    /**
     * Walks up from the anonymous subclass to the first superclass whose type argument is concrete.
     */
    private Type findType() {
        Class<?> c = getClass();
        while (c != JsonCallback.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(argument instanceof TypeVariable)) {
                    return argument;
                }
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
