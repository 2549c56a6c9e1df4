/*
 * Drives the Retrofit service from ApiHelper against a local MockWebServer and checks three
 * things. Each BaseObserver branch is reached by the matching reply, each listed endpoint sends
 * its fields in form, query or multipart shape, and RxExceptionUtil turns each kind of failure
 * into its text. setUp points ApiHelper.baseUrl at the server before building the helper and
 * fetching the service. Each test then queues replies in the order its calls are made and reads
 * the recorded requests back in that order, collecting results as strings in got for one
 * comparison.
 */
package com.example.uniplugin_homevideo.httpapi;

import android.content.Context;

import com.example.uniplugin_homevideo.R;
import com.example.uniplugin_homevideo.module.Video;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {
    /**
     * A fresh server per test instance, since JUnit builds a new instance for each test, so queued
     * replies and recorded requests stay within one test.
     */
    MockWebServer server = new MockWebServer();
    RetrofitApiService api;
    /**
     * Each observer callback and each recorded request appends one line here, so entry order is
     * the order in which the calls completed.
     */
    List<String> got = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        server.start();
        // Set before ApiHelper is constructed and the service fetched, so requests made through
        // api reach the mock server root.
        ApiHelper.baseUrl = server.url("/").toString();
        new ApiHelper();
        api = ApiHelper.getApiService();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /**
     * A new observer per call that records which branch fired; the success line holds the code
     * plus the first video's id and title.
     */
    BaseObserver<List<Video>> observer() {
        return new BaseObserver<List<Video>>() {
            protected void onError(String msg) {
                got.add("error " + msg);
            }

            protected void onSuccess(List<Video> videos, Integer code) {
                got.add(code + " " + videos.get(0).getId() + " " + videos.get(0).getMovieTitle());
            }

            protected void onFailure(Throwable e, Integer code) {
                got.add("failure " + code);
            }
        };
    }

    @Test
    public void getNextMovieReachesTheObserversBranches() throws Exception {
        // A full envelope with code 200 and one video, which the success branch records as "200 7
        // t7".
        String body = "{\"code\":200,\"data\":[{\"Id\":7,\"MovieTitle\":\"t7\"}],\"msg\":\"ok\"}";
        server.enqueue(new MockResponse().setBody(body));
        // No code field, so onFailure receives a null code and records "failure null".
        server.enqueue(new MockResponse().setBody("{\"data\":[]}"));
        // A bare 500 reply ends in onError with the error text shown in the expected list.
        server.enqueue(new MockResponse().setResponseCode(500));
        // The assertion right after the loop relies on each call having finished by the time
        // subscribe returns.
        for (int i = 0; i < 3; i++) {
            api.getNextMovie(1, 2).subscribe(observer());
        }
        assertEquals("[200 7 t7, failure null, error 数据请求操时！]", got.toString());
        // Only the first request is checked: the two arguments go out as the query fields
        // from_type and page.
        assertEquals("/getNextMovie?from_type=1&page=2", server.takeRequest().getPath());
        // LogInterceptor read the body and handed it on to the converter
        assertTrue(ShadowLog.getLogsForTag("LogInterceptor").toString().contains(body));
    }

    @Test
    public void otherCallsSendTheirFormAndQueryFields() throws Exception {
        // The value holds a space so the expected bodies show its form encoding, d%201.
        Map<String, Object> m = Collections.<String, Object>singletonMap("did", "d 1");
        List<io.reactivex.Observable<BaseResponse<DevRes>>> calls = new ArrayList<>();
        Collections.addAll(calls, api.accreditTimeUpdate(m), api.editDeviceByDid(m), api.feedbackNoImg(m),
                api.updateDevicePwd(m), api.updateMobileAlert(m), api.giveZan(1, 7, "tk"), api.removeZan(2, 7, null),
                api.feedback(m, MultipartBody.Part.createFormData("img", "a.png", okhttp3.RequestBody.create(null, "PNG"))));
        // One reply is queued right before each call is blocked on, so each call takes its own
        // reply and takeRequest returns that call's request.
        for (io.reactivex.Observable<BaseResponse<DevRes>> call : calls) {
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{}}"));
            assertEquals(200, (int) call.blockingFirst().getCode());
            RecordedRequest r = server.takeRequest();
            String b = r.getBody().readUtf8();
            // multipart: only the part goes in the body
            got.add(r.getMethod() + " " + r.getPath() + " " + (b.contains("a.png") ? "part " + !b.contains("did") : b));
        }
        // Form calls carry their fields in the body; removeZan's null token leaves token out
        // entirely; feedback sends did in the query string and only the image part in the body.
        assertEquals("[POST /appDevice/accreditTimeUpdate did=d%201, POST /device/editDeviceByDid did=d%201,"
                + " POST /app/feedbackNoImg did=d%201, POST /appDevice/updateDevicePwd did=d%201,"
                + " POST /device/updateMobileAlert did=d%201, POST /giveZan module_type=1&resource_id=7&token=tk,"
                + " POST /removeZan module_type=2&resource_id=7, POST /app/feedback?did=d%201 part true]", got.toString());
    }

    @Test
    public void exceptionsMapToTheirTexts() {
        Context c = RuntimeEnvironment.getApplication();
        Object[][] cases = {
                {new UnknownHostException(), R.string.ret_network_unavailable},
                {new SocketTimeoutException(), R.string.ret_req_timeout},
                {new JSONException("x"), R.string.ret_parsing_error},
                {new IOException(), R.string.ret_req_error},
                {http(503), R.string.ret_server_error},
                {http(404), R.string.ret_not_request},
                {http(302), R.string.ret_redirected},
        };
        for (Object[] k : cases) {
            assertEquals(c.getString((Integer) k[1]), RxExceptionUtil.exceptionHandler(c, (Throwable) k[0]));
        }
        // 600 matches none of the cases above and yields the HTTP message, which http() sets to
        // "m" plus the code.
        assertEquals("m600", RxExceptionUtil.exceptionHandler(c, http(600)));
    }

    /**
     * Wraps an error Retrofit response around a raw OkHttp response with the given status and
     * message, the shape RxExceptionUtil receives for HTTP failures.
     */
    static HttpException http(int code) {
        Response raw = new Response.Builder().code(code).message("m" + code).protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://127.0.0.1/").build()).build();
        return new HttpException(retrofit2.Response.error(ResponseBody.create(null, ""), raw));
    }
}
