/*
 * Exercises the multipurpose account form, whose mode comes from the Intent flags it is started
 * with: 1 registers, 2 resets a forgotten password and 4 links an account. Each test starts signed
 * out. submit fills in the mobile and waits until the send-code control is disabled, as a sign the
 * code went out. It then fetches the code the backend issued and presses submit. Results are
 * checked on the screen, in the local user store, and by signing in on the backend with the new
 * password. The random mobile, "137" plus eight zero-padded digits, is always 11 digits: nextInt
 * returning 42 gives 13700000042.
 */
package com.telbevan.college.view.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanretor.baselibrary.http.HttpManager;
import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.DbUserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Interceptor;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /** A mobile that this run has not registered yet. */
    private final String mobile = String.format("137%08d", new Random().nextInt(100_000_000));

    /**
     * Signing out first means every mode starts with no user; the link test signs in on its own.
     */
    @Before
    public void setUp() {
        TestSupport.signOut();
    }

    /**
     * The mode travels as the Intent's flags value, not as an extra.
     */
    private RegisterActivity start(int mode) {
        return Robolectric.buildActivity(RegisterActivity.class, new Intent().setFlags(mode)).setup().get();
    }

    /** Types the mobile, has the code sent, types it (or another) and the password, and submits. */
    private void submit(RegisterActivity activity, String phone, String code, String pwd, String reply) {
        activity.editPhone.setText(phone);
        activity.tvGetCode.performClick();
        // The control is disabled once the send succeeds, so only then does a code exist to look
        // up.
        TestSupport.waitUntil(() -> !activity.tvGetCode.isEnabled());
        // A null code means the one actually sent to that mobile. Any other value is typed as
        // given, for the wrong-code case.
        activity.editCode.setText(code == null ? TestSupport.smsCode(phone) : code);
        activity.editPwd.setText(pwd);
        activity.btnLogin.performClick();
        // Stops on the expected toast or on the screen closing, whichever comes first.
        // Registration passes "" because it ends by closing.
        TestSupport.waitUntil(() -> reply.equals(ShadowToast.getTextOfLatestToast()) || activity.isFinishing());
    }

    /** Register: with the code sent, the user is stored and signed in, and the screen closes. */
    @Test
    public void registerSignsTheUserInAndCloses() {
        RegisterActivity activity = start(1);
        assertEquals("注册", activity.getTitleView().getText().toString());
        submit(activity, mobile, null, "secret12", "");
        assertTrue(activity.isFinishing());
        assertEquals(mobile, DbUserInfoUtils.getInstance(activity).getUserInfo().getMobile());
        // Signing in on the backend with the same password returns code 1 only if the account was
        // really created with it.
        assertEquals(1, TestSupport.post("facetf/user/login?username=" + mobile + "&password=secret12").get("code").getAsInt());
    }

    /** The password goes in the request's body, not in its URL. */
    @Test
    public void thePasswordStaysOutOfTheUrl() {
        List<String> urls = new ArrayList<>();
        // Records every request URL passing through the HTTP client, and passes each request on
        // unchanged.
        Interceptor spy = chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        };
        List<Interceptor> interceptors = HttpManager.getHttpClientNoCacheBuilder().interceptors();
        interceptors.add(spy);
        try {
            submit(start(1), mobile, null, "secret12", "");
        } finally {
            // Removing the spy in finally keeps it out of the shared builder for the tests that
            // follow, even when submit fails.
            interceptors.remove(spy);
        }
        // Proves the register request was captured, so the next check cannot pass on an empty
        // list.
        assertTrue(urls.toString(), urls.toString().contains("facetf/user/register"));
        assertFalse(urls.toString(), urls.toString().contains("secret12"));
    }

    /** Forgot password sets a new one for a registered mobile, and refuses an unknown one. */
    @Test
    public void forgotPasswordSetsANewPasswordOfARegisteredMobile() {
        // The mobile is registered directly on the backend so the reset has an account to work on.
        TestSupport.post("facetf/user/register?mobile=" + mobile + "&password=secret12&nationcode=%2B86");
        RegisterActivity activity = start(2);
        assertEquals("忘记密码", activity.getTitleView().getText().toString());
        assertEquals(View.GONE, activity.allThreeLogin.getVisibility());
        submit(activity, mobile, null, "newpass34", "密码已重置");
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The new password now signs in, so the reset reached the server.
        assertEquals(1, TestSupport.post("facetf/user/login?username=" + mobile + "&password=newpass34").get("code").getAsInt());

        RegisterActivity unknown = start(2);
        // A mobile never registered gets the refusal toast, and the screen stays open.
        submit(unknown, "13700000099", null, "newpass34", "该手机号未注册");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());
    }

    /** An empty or malformed mobile, or a wrong code, stops the form with its message. */
    @Test
    public void badInputStopsWithItsMessage() {
        RegisterActivity activity = start(1);
        // With no mobile typed, submit stops before any request.
        activity.btnLogin.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        activity.editPhone.setText("12345");
        activity.tvGetCode.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A five-digit mobile is refused before sending, so the control stays enabled and no
        // countdown starts.
        assertTrue(activity.tvGetCode.isEnabled());

        // A wrong code is refused, and the form stays open.
        submit(activity, mobile, "0000", "secret12", "验证码错误");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** WeChat login finds no authorised platform; the agreement link opens its page. */
    @Test
    public void thirdPartyLoginIsUnauthorisedAndTheAgreementOpens() {
        RegisterActivity activity = start(1);
        activity.ivWeixin.performClick();
        // Settling lets the authorisation attempt fail and post its toast.
        TestSupport.settle();
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());

        Spanned text = (Spanned) activity.tvAgreement.getText();
        // The agreement text carries a clickable span, and clicking the first one must start the
        // agreement page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(activity.tvAgreement);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.service.example/member/displayagreement?ishide=1", page.getStringExtra("path"));
    }

    /** Link account (4) links the signed-in login to an account by its name and password. */
    @Test
    public void linkAccountLinksByNameAndPassword() {
        // The account to link is registered first, then a different user signs in to link it.
        TestSupport.post("facetf/user/register?mobile=" + mobile + "&password=secret12&nationcode=%2B86");
        TestSupport.signIn("13700000031");
        RegisterActivity activity = start(4);
        assertEquals("关联账号", activity.getTitleView().getText().toString());
        // Link mode hides the mobile field and takes an account name instead.
        assertFalse(activity.editPhone.isShown());
        activity.editAccount.setText(mobile);
        activity.editPwd.setText("secret12");
        activity.btnLogin.performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        // Linking closes the screen without starting another one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
