/*
 * Stand-in for OkGo (com.lzy.okgo), which is not served, under the shrunk names the app imports
 * (f.x.a.b_2 is OkGo, f.x.a.f.d_2 its FileCallback, f.x.a.m.f_2 its Response): a small downloader over
 * OkHttp. h(url) makes a GET request; F(callback) runs it off the main thread, writes the body to the
 * callback's file and reports on the main thread. The URL goes through the network layer's setting
 * (RetrofitManager.serverUrl), so with the stand-in server set it is fetched from there.
 */
package f.x.a;

import android.os.Handler;
import android.os.Looper;

import com.zaltavia.frame.api.RetrofitManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import f.x.a.f.d_2;
import f.x.a.m.f_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class b_2 {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private b_2() {
    }

    /** A GET request of the url. */
    public static <T> GetRequest<T> h(String url) {
        return new GetRequest<>(url);
    }

    public static final class GetRequest<T> {
        private final String url;

        GetRequest(String url) {
            this.url = url;
        }

        /** Downloads the url into the callback's file; c on success, b on failure, both on the main thread. */
        public void F(d_2 callback) {
            Handler main = new Handler(Looper.getMainLooper());
            okhttp3.Request request = new okhttp3.Request.Builder().url(RetrofitManager.serverUrl(url)).build();
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.b(new f_2<>(null, e)));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    File file = new File(callback.destFileDir, callback.destFileName);
                    try (Response r = response; InputStream in = r.body().byteStream()) {
                        if (!r.isSuccessful()) {
                            throw new IOException("HTTP " + r.code());
                        }
                        file.getParentFile().mkdirs();
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        main.post(() -> callback.c(new f_2<>(file, null)));
                    } catch (IOException e) {
                        main.post(() -> callback.b(new f_2<>(null, e)));
                    }
                }
            });
        }
    }
}
