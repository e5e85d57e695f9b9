package com.norvania.mobilegamehelper.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.norvania.mobilegamehelper.TestSupport;
import com.norvania.mobilegamehelper.model.GameItem;
import com.norvania.mobilegamehelper.model.LoginResult;
import com.norvania.mobilegamehelper.util.SharedPrefs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session and the request path: ApiRequests, RequestTask and its callback against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest extends TestSupport {

    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    /** The first request shakes hands and keeps the server's key; the next reuses the session; a forgotten one is recovered once. */
    @Test
    public void sessionIsMadeReusedAndRecovered() throws Exception {
        Field cached = SessionIdManager.class.getDeclaredField("cachedSession");
        cached.setAccessible(true);
        cached.set(SessionIdManager.getInstance(), null); // as at the app's start

        Recorder<List<GameItem>> games = new Recorder<List<GameItem>>() { };
        ApiRequests.getPagedList(context, 0, 20, games);
        TestSupport.runUntil(games::ended);
        assertEquals(Arrays.asList("success", "end"), games.calls);
        assertEquals(20, games.data.size());
        assertEquals("星海远征", games.data.get(0).name);
        assertEquals(server.publicKey(), SharedPrefs.getStringPref(context, "com.norvania.gamehelper.public_key", null));
        byte[] session = SessionIdManager.getInstance().getSession(context);

        Recorder<List<GameItem>> more = new Recorder<List<GameItem>>() { };
        ApiRequests.getPagedList(context, 20, 20, more);
        TestSupport.runUntil(more::ended);
        assertEquals(5, more.data.size());
        assertArrayEquals(session, SessionIdManager.getInstance().getSession(context));

        server.forgetSessions();
        Recorder<LoginResult> feedback = new Recorder<LoginResult>() { };
        ApiRequests.sendFeedback(context, "很好用", feedback);
        TestSupport.runUntil(feedback::ended);
        assertEquals(Arrays.asList("success", "end"), feedback.calls);
        assertEquals("success", feedback.data.message);
        assertEquals(Arrays.asList("很好用"), server.feedback());
        assertFalse(Arrays.equals(session, SessionIdManager.getInstance().getSession(context)));
    }

    /** A request errno reaches the error callback as its StatusCode, then the end hook; unknown codes are UNKOWN. */
    @Test
    public void errnoGoesToErrorCallbackThenEnd() throws Exception {
        LoginResult user = new LoginResult();
        user.account = "player01";
        user.password = PacketCrypto.hashString("wrong-password");
        Recorder<LoginResult> login = new Recorder<LoginResult>() { };
        ApiRequests.loginUser(context, user, login);
        TestSupport.runUntil(login::ended);
        assertEquals(Arrays.asList("error", "end"), login.calls);
        assertEquals(StatusCode.INVALID_LOGIN_PASSWORD, login.status);
        assertEquals(StatusCode.UNKOWN, StatusCode.fromCode(4242));
    }

    /** Records the calls the request makes, in order. */
    private abstract static class Recorder<T> extends TypedCallback<T> {
        final List<String> calls = new ArrayList<>();
        T data;
        StatusCode status;

        @Override
        public void onSuccess(T successObj, ServerResponse serverResponse) {
            data = successObj;
            calls.add("success");
        }

        @Override
        public void onError(T successObj, ServerResponse serverResponse, StatusCode statusCode) {
            status = statusCode;
            calls.add("error");
        }

        @Override
        public void onFinish(EncryptedRequest request, ServerResponse serverResponse) {
            calls.add("end");
        }

        boolean ended() {
            return calls.contains("end");
        }
    }
}
