/*
 * Posts the share-configuration request through the app's Retrofit setup and checks that the
 * answer depends on the saved app id. App id 7 gets code 200 with the share card link; app id 8
 * gets 404.
 */
package share.api;

import static org.junit.Assert.assertEquals;

import com.zaltavia.core.AppTestCase;
import com.zaltavia.frame.api.RetrofitManager;
import com.zaltavia.frame.api.dto.RespDTO;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_invitation.data.ShareContentData;
import com.zaltavia.utils.coder.MD5Coder;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShareConfigApiTest extends AppTestCase {

    private static RespDTO<ShareContentData> postShareConfig() {
        // The same params string is the body and, followed by its length, the MD5 input for the
        // signature argument; blockingFirst waits for the single answer.
        String params = RetrofitManager.getInstance().getParams(null);
        RequestBody body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params);
        return RetrofitManager.getInstance().getmRetrofit().create(ShareConfigApi.class)
                .postShareConfig(MD5Coder.encode(params + params.length()), body).blockingFirst();
    }

    @Test
    public void answersTheAppsShareSettings() {
        TokenManager.INSTANCE.saveAppId("7");
        RespDTO<ShareContentData> answer = postShareConfig();
        assertEquals(200, answer.code);
        assertEquals("https://share.host.example/card", answer.data.getBusData().getWechat_detail().getLink());

        TokenManager.INSTANCE.saveAppId("8");
        assertEquals(404, postShareConfig().code);
    }
}
