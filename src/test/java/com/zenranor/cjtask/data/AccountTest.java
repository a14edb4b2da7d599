package com.zenranor.cjtask.data;

import static com.zenranor.cjtask.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.CodeResult;
import com.zenranor.cjtask.entity.LoginResult;
import com.zenranor.cjtask.entity.RegisterResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cjserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void signUpWithSmsCodeThenLogIn() {
        TestSupport.server();
        HttpData http = HttpData.getInstance();
        String tel = "13900000009";
        assertEquals(200, TestSupport.<CodeResult>call(o -> http.sendCode(o, tel)).getCode());
        String code = ApiServer.smsCode(tel);
        assertEquals(6, code.length());
        String wrong = code.equals("000000") ? "111111" : "000000";

        RegisterResult bad = call(o -> http.sendRegister(o, tel, "pw1234", "pw1234", "", wrong));
        assertEquals(400, bad.getCode());
        assertEquals(400, TestSupport.<RegisterResult>call(o -> http.sendRegister(o, tel, "pw1234", "other", "", code)).getCode());
        RegisterResult ok = call(o -> http.sendRegister(o, tel, "pw1234", "pw1234", "", code));
        assertEquals(200, ok.getCode());
        assertFalse(ok.getData().getToken().isEmpty());
        // 已注册的手机号不能再注册
        TestSupport.<CodeResult>call(o -> http.sendCode(o, TestSupport.TEL));
        String code1 = ApiServer.smsCode(TestSupport.TEL);
        assertEquals(400, TestSupport.<RegisterResult>call(o -> http.sendRegister(o, TestSupport.TEL, "x", "x", "", code1)).getCode());

        assertEquals(400, TestSupport.<LoginResult>call(o -> http.sendLogin(o, tel, "wrong")).getCode());
        LoginResult login = call(o -> http.sendLogin(o, tel, "pw1234"));
        assertEquals(200, login.getCode());
        assertEquals(4, login.getData().getUser().getId());
        assertFalse(login.getData().getTokens().getToken().isEmpty());
    }

    @Test
    public void resetThenLogInWithTheNewPassword() {
        TestSupport.server();
        HttpData http = HttpData.getInstance();
        String tel = TestSupport.TEL;
        TestSupport.<CodeResult>call(o -> http.sendResetCode(o, tel));
        String code = ApiServer.smsCode(tel);
        assertEquals(400, TestSupport.<RegisterResult>call(o -> http.sendReset(o, tel, "newpw", "newpw", code + "9")).getCode());
        RegisterResult reset = call(o -> http.sendReset(o, tel, "newpw", "newpw", code));
        assertEquals(200, reset.getCode());
        assertNotNull(reset.getData().getToken());

        assertEquals(400, TestSupport.<LoginResult>call(o -> http.sendLogin(o, tel, TestSupport.PWD)).getCode());
        assertEquals(200, TestSupport.<LoginResult>call(o -> http.sendLogin(o, tel, "newpw")).getCode());
    }
}
