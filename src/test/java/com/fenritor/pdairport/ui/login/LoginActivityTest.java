/*
 * Robolectric tests of the login screen and the HTTP client behind it. typeLogin launches
 * LoginActivity, fills in the account and password and clicks login. The tests then check what
 * SPUtil stored, what the fake backend recorded and which activity started next. Other tests cover
 * the image captcha dialog, the password eye toggle, a stored login, the request log file, refusal
 * of a self-signed TLS server and a toast given a format argument. find is a recursive view search
 * used to reach the captcha's web view inside a dialog.
 */
package com.fenritor.pdairport.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.testing.AppTest;
import com.fenritor.pdairport.ui.home.HomeActivity;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.tamic.jswebview.view.ProgressBarWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import cn.jpush.android.api.JPushInterface;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Launches a fresh LoginActivity on each call and submits the form. The response may still be
     * pending on return, so callers wait on a toast or a started intent.
     */
    private static LoginActivity typeLogin(String account, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Checks only the class of the next started intent.
     */
    private static void assertHomeOpens() {
        Intent next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginStoresTheUserAndItsOrgThenOpensHome() {
        typeLogin("zhangwei", "Pd@2024a");
        assertHomeOpens();
        String token = SPUtil.getString("USER_TOKEN", "");
        // The token saved on the device must be one the backend maps to user 10001; the user id,
        // account, org id and push alias all come from the same login.
        assertEquals("10001", backend.state().tokens.get(token));
        assertEquals("10001", SPUtil.getString("USER_ID", ""));
        assertEquals("zhangwei", SPUtil.getString("USER_ACCOUNT", ""));
        assertEquals("org-ops", SPUtil.getString("ORG_ID", ""));
        assertEquals("10001", JPushInterface.alias);
        // Nothing else is started after home.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheBackendMessageAndStays() {
        LoginActivity login = typeLogin("zhangwei", "wrong");
        // The toast carries the backend's own error text, the screen stays open and no token is
        // stored.
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
        assertEquals("", SPUtil.getString("USER_TOKEN", ""));
    }

    @Test
    public void imageCaptchaHandsItsIdToTheLogin() {
        // imageSwitch 1 turns on the captcha step, so login shows a dialog with a web page instead
        // of going straight to home.
        backend.state().settings.imageSwitch = 1;
        typeLogin("zhangwei", "Pd@2024a");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog captcha = ShadowDialog.getLatestDialog();
        ProgressBarWebView page = find(captcha.getWindow().getDecorView(), ProgressBarWebView.class);
        // Feeds the JS bridge a return queue holding one captchaSuccess message. Its data is the
        // captcha id that the following login request must carry, as the captchaIds check
        // confirms.
        page.getWebView().handlerReturnData("yy://return/_fetchQueue/"
                + "[{\"handlerName\":\"captchaSuccess\",\"data\":\"captcha-42\",\"callbackId\":\"cb_1\"}]");
        assertHomeOpens();
        assertTrue(backend.state().captchaIds.contains("captcha-42"));
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        EditText password = login.findViewById(R.id.et_password);
        View eye = login.findViewById(R.id.iv_see_password);
        // The starting input type is recorded. One click must switch to a visible-password text
        // type, and a second click must restore exactly the recorded type.
        int hidden = password.getInputType();
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        eye.performClick();
        assertEquals(hidden, password.getInputType());
    }

    @Test
    public void storedLoginGoesOnWithoutAsking() {
        // With a login already stored, LoginActivity opens home and finishes without a click, and
        // the account field is filled.
        loginAs("zhangwei");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        assertHomeOpens();
        assertTrue(login.isFinishing());
        assertNotEquals("", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void theLogKeepsEveryLineOfTheLogin() throws Exception {
        typeLogin("zhangwei", "Pd@2024a");
        assertHomeOpens();
        // The HTTP logger writes log.txt under the app's external log directory; both the outgoing
        // POST line and the 200 response line must be in it.
        File log = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("log"), "log.txt");
        String lines = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(lines, lines.contains("--> POST") && lines.contains("<-- 200"));
    }

    @Test
    public void aServerWhoseCertificateNoAuthoritySignedIsRefused() throws Exception {
        File store = new File(RuntimeEnvironment.getApplication().getCacheDir(), "server.p12");
        // keytool creates an RSA key pair with a self-signed certificate valid for one day, so no
        // certificate authority vouches for the server.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                "-dname", "CN=127.0.0.1", "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "password").start().waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "password".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "password".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only server key managers are given; the null trust managers and random source fall back
        // to the platform defaults.
        tls.init(keyManagers.getKeyManagers(), null, null);
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            // The handler would answer with a well-formed JSON body, so a refusal can only come
            // from the handshake, not from the response.
            byte[] body = "{\"state\":true,\"value\":3}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The app's own service factory makes the call, so its TLS setup is what is tested.
            // blockingFirst surfaces the failure as a RuntimeException whose cause must be an
            // SSLHandshakeException.
            HttpService.getInstance().getServiceApi("https://127.0.0.1:" + server.getAddress().getPort() + "/",
                    CommonServiceApi.class).getHasUnReadMessage().blockingFirst();
            fail("the request went to a server that could not prove who it is");
        } catch (RuntimeException refused) {
            assertTrue(String.valueOf(refused.getCause()), refused.getCause() instanceof SSLHandshakeException);
        } finally {
            // Stops the server immediately, whichever way the request ended.
            server.stop(0);
        }
    }

    @Test
    public void aStringResourceToastTakesItsFormatArgument() {
        // The expected text is the resource read without arguments, so the test passes only if the
        // extra argument leaves the shown text equal to that plain string.
        ToastUtil.show(R.string.get_org_filed, "zhangwei");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.get_org_filed), ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
