package com.zaltavia.frame.api.http;

import com.zaltavia.frame.api.dto.RespDTO;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxAdapter {

    /** Runs the call on an io thread and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Turns an answer whose code is not 200 into an error that carries the server's message. */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return upstream -> upstream.map(value -> {
            if (value instanceof RespDTO && ((RespDTO<?>) value).code != 200) {
                RespDTO<?> resp = (RespDTO<?>) value;
                throw new ApiException(resp.code, resp.msg);
            }
            return value;
        });
    }

    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
