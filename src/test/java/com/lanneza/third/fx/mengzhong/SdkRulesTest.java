/*
 * Tests the rules the jobs rely on: the pay guard, a login started from the init callback, orders
 * the publisher refuses in either flow, fees that are not whole yuan, HTTP errors, numeric
 * meta-data, and exceptions crossing the SDK proxy. payWith waits out the one-second pay guard
 * before each pay, so several pays in one test are not dropped.
 */
package com.lanneza.third.fx.mengzhong;

import android.widget.EditText;

import com.torritor.fx.sdk.FWxSDK;
import com.torritor.fx.sdk.core.api.EntityCallback;
import com.torritor.fx.sdk.core.api.Resp;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.utils.AppUtil;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths that the jobs rest on. */
public class SdkRulesTest extends AppHarness {

    /**
     * fen is the amount typed into edit_money; the helper returns once any "demo:" toast has
     * appeared.
     */
    private void payWith(String fen) {
        ((EditText) main.findViewById(R.id.edit_money)).setText(fen);
        settle(Duration.ofMillis(1100));
        tap(R.id.btn_pay);
        await(() -> toast().startsWith("demo:"));
    }

    @Test
    public void secondPayWithinOneSecondIsIgnored() {
        login();
        tap(R.id.btn_pay);
        tap(R.id.btn_pay);
        await(() -> toast().startsWith("demo:"));
        // The two taps are about 10 ms apart. The ^ requires the message to start with
        // fxCreateOrderNew, and only one such line appears.
        assertEquals(1, count("^fxCreateOrderNew", "fx-core-AbsFxController"));
    }

    @Test
    public void loginFromTheInitCallbackReachesTheChannel() {
        MengZhongGamePlugins plugin = new MengZhongGamePlugins();
        // MZImp.init calls onInitSuccess at once, so login runs inside init and its dialog is
        // already showing on the next line.
        plugin.init(main, new FxInitConfig(), () -> plugin.login(main));
        assertEquals("盟重账号登录", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void orderThatThePublisherRefusesFailsThePayInBothFlows() {
        login();
        // In the new flow a fee of 0 is refused by the publisher, and the toast shows the
        // publisher's message.
        payWith("0");
        assertEquals("demo:total_fee 错误", toast());

        System.setProperty("standin.accessVersion", "1");
        // Switching flows needs a fresh login, hence the logout after the property change.
        FWxSDK.getInstance().logout(false);
        login();
        payWith("0");
        assertTrue(toast(), toast().startsWith("demo:发行支付异常："));
    }

    @Test
    public void feeThatIsNoWholeYuanFailsThePay() {
        login();
        // 650 fen is 6.5 yuan, not a whole yuan, so the pay fails before reaching the channel:
        // MZImp logs no "pay: " line.
        payWith("650");
        assertEquals("demo:支付失败", toast());
        assertFalse(log("pay: ", "MZImp"));
    }

    @Test
    public void httpErrorGoesToOnFailure() {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The server answers 404 for this call, and EntityCallback routes that to onFailure as an
        // HttpException instead of onResponse.
        AppUtil.makeRetrofit("https://wxfxapi.sdkvendor.example/").create(MainActivity.AccessToken.class)
                .accessVerify("1001", "code", "127.0.0.1", "", "27", "0", "sign")
                .enqueue(new EntityCallback<Resp<MainActivity.AccessToken.AccountTokenMessageNew>>() {
                    @Override
                    public void onResponse(Call<Resp<MainActivity.AccessToken.AccountTokenMessageNew>> call,
                                           Resp<MainActivity.AccessToken.AccountTokenMessageNew> body) {
                        failure.set(new AssertionError("answered"));
                    }

                    @Override
                    public void onFailure(Call<Resp<MainActivity.AccessToken.AccountTokenMessageNew>> call, Throwable t) {
                        failure.set(t);
                    }
                });
        // makeRetrofit posts callbacks to the main looper, so await is needed to run it until the
        // callback fires.
        await(() -> failure.get() != null);
        assertEquals(404, ((HttpException) failure.get()).code());
    }

    @Test
    public void metaDataStoredAsNumberIsReadAsText() {
        // The number stored in meta-data comes back as "1001" through String.valueOf; a missing
        // key gives the default.
        assertEquals("1001", AppUtil.getMetaData(RuntimeEnvironment.getApplication(), "WX_FX_GAME_ID", "none"));
        assertEquals("none", AppUtil.getMetaData(RuntimeEnvironment.getApplication(), "NO_SUCH_KEY", "none"));
    }

    @Test(expected = NullPointerException.class)
    public void sdkProxyRethrowsThePlugInsOwnException() {
        // The plug-in's NullPointerException for a null RoleMessage reaches the caller through
        // FWxSDK unchanged.
        FWxSDK.getInstance().reportedData(Report.CREATE_ROLE, null);
    }
}
