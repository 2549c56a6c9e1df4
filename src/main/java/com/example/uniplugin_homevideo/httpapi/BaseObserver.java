/*
 * Adapts RxJava's Observer for BaseResponse-wrapped replies into three callbacks for subclasses. A
 * non-null code sends the data and the code to onSuccess, and a null code goes to onFailure. Any
 * stream error becomes onError(String) with one fixed message.
 */
package com.example.uniplugin_homevideo.httpapi;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
        Log.e(TAG,"onSubscribe: ");
    }

    @Override
    public void onNext(BaseResponse<T> t) {
        Log.e(TAG, "onNext: " + t.toString());
        if (t.getCode() != null) {
            onSuccess(t.getData(), t.getCode());
        } else {
            // Reached only when the code is null, so both arguments passed here are null.
            onFailure(null, t.getCode());
        }

    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "Throwable: " + e.getMessage());
        String msg = "数据请求操时！";
        // The message is the same for every Throwable, whatever its type.
        onError(msg);
    }

    @Override
    public void onComplete() {

    }


    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(T response, Integer code);

    protected abstract void onFailure(Throwable e, Integer code);
}
