package com.zenranor.cjtask.data;

import static com.zenranor.cjtask.TestSupport.call;
import static org.junit.Assert.assertEquals;

import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BalanceResult;
import com.zenranor.cjtask.entity.BecomeVipResult;
import com.zenranor.cjtask.entity.CodeResult;
import com.zenranor.cjtask.entity.MyIncomesResult;
import com.zenranor.cjtask.entity.RegisterResult;
import com.zenranor.cjtask.entity.TiXianCountResult;
import com.zenranor.cjtask.entity.TiXianDetailResult;
import com.zenranor.cjtask.entity.TiXianJiLuDetailResult;
import com.zenranor.cjtask.entity.TiXianResult;
import com.zenranor.cjtask.entity.UpgradeRewardResult;
import com.zenranor.cjtask.entity.YaoQingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cjserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Test
    public void withdrawMovesMoneyOutOfTheBalance() {
        TestSupport.login();
        HttpData http = HttpData.getInstance();
        BalanceResult balance = call(o -> http.getBalanceDetail(o));
        assertEquals("25.50", balance.getData().getUserAmount());
        assertEquals("10.00", balance.getData().getPullMoneySuccess());
        assertEquals("0.00", balance.getData().getPullMoneyWait());
        TiXianCountResult options = call(o -> http.getTiXianCounts(o));
        assertEquals("50", options.getData().getAmount_options().get(3).getAmount());

        TiXianResult refused = call(o -> http.startTiXian(o, "xm@example.com", "小明", "50", "alipay"));
        assertEquals(400, refused.getCode());
        assertEquals("余额不足", refused.getMessage());
        assertEquals(200, TestSupport.<TiXianResult>call(o -> http.startTiXian(o, "xm@example.com", "小明", "10", "alipay")).getCode());

        balance = call(o -> http.getBalanceDetail(o));
        assertEquals("15.50", balance.getData().getUserAmount());
        assertEquals("10.00", balance.getData().getPullMoneyWait());
        TiXianJiLuDetailResult records = call(o -> http.getTiXianJiLuDetail(o, "1", "100"));
        assertEquals(3, records.getData().getUserBalanceHistories().size());
        assertEquals(1, records.getData().getUserBalanceHistories().get(0).getStatus());
        assertEquals("10.00", records.getData().getUserBalanceHistories().get(0).getMoney());
        TiXianDetailResult incomes = call(o -> http.getTiXianDetail(o, "income", "1", "100"));
        assertEquals(4, incomes.getData().getUserBalanceHistories().size());
        assertEquals("0.80", incomes.getData().getUserBalanceHistories().get(0).getAmount());
        MyIncomesResult mine = call(o -> http.getIncomes(o));
        assertEquals("15.50", mine.getData().getBalance());
        assertEquals("4.50", mine.getData().getTotal_income());
    }

    @Test
    public void invitesGradesAndUpgradeReward() {
        TestSupport.login();
        HttpData http = HttpData.getInstance();
        YaoQingResult invites = call(o -> http.getYaoQingList(o));
        assertEquals(2, invites.getData().getInvite_total());
        assertEquals("0.70", invites.getData().getInvitee_earnings_total());
        assertEquals("小红", invites.getData().getAccepts().get(0).getUsername());
        assertEquals("0.70", invites.getData().getAccepts().get(0).getInvite_earnings_total());

        // 用邀请码注册的新用户算作邀请
        String tel = "13900000010";
        TestSupport.<CodeResult>call(o -> http.sendCode(o, tel));
        String code = ApiServer.smsCode(tel);
        assertEquals(200, TestSupport.<RegisterResult>call(o -> http.sendRegister(o, tel, "pw", "pw", "CJ1001", code)).getCode());
        invites = call(o -> http.getYaoQingList(o));
        assertEquals(3, invites.getData().getInvite_total());

        BecomeVipResult vip = call(o -> http.getBecomeVip(o));
        BecomeVipResult.GradesBean bronze = vip.getData().getGrades().get(1);
        assertEquals(100, bronze.getScore());
        assertEquals("invite", bronze.getConditions().get(0).getType());
        assertEquals(3, bronze.getConditions().get(0).getFinish_total());
        assertEquals(1, bronze.getConditions().get(1).getFinish_total());

        UpgradeRewardResult reward = call(o -> http.getUpgradeReward(o));
        assertEquals("0.70", reward.getData().getInvitee_earnings_total());
        assertEquals("2.00", reward.getData().getGrade_rewards().get(0).getInvitee_reach_award_me());
    }
}
