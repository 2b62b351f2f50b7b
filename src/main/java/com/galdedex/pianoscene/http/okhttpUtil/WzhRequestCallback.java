/*
 * Callback base that captures its subclass's type argument, so a response can be parsed into that
 * type. Results are then handed to onResponse, and failures are signaled through onError.
 */
package com.galdedex.pianoscene.http.okhttpUtil;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调, mType 为子类的泛型参数(如 List<DynamicModel>), 交给 Gson 解析 resultData
 */
public abstract class WzhRequestCallback<T> {

    public Type mType;

    public WzhRequestCallback() {
        Type superclass = getClass().getGenericSuperclass();
        // An anonymous subclass such as new WzhRequestCallback<RoomModel>() {...} gives RoomModel.
        // A subclass whose superclass is not parameterized gets String.class.
        mType = superclass instanceof ParameterizedType ?
                $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]) : String.class;
    }

    public abstract void onResponse(T t);

    public abstract void onError();
}
