package com.zenranor.cjtask.data;

import static com.zenranor.cjtask.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.AnnouncesResult;
import com.zenranor.cjtask.entity.AppConfigResult;
import com.zenranor.cjtask.entity.AppVersionResult;
import com.zenranor.cjtask.entity.BannersResult;
import com.zenranor.cjtask.entity.BaseResult;
import com.zenranor.cjtask.entity.BroadCastResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cjserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {

    @Test
    public void configVersionBootsAndHomeContent() {
        TestSupport.server();
        HttpData http = HttpData.getInstance();
        AppConfigResult config = call(o -> http.getAppConfig(o));
        assertEquals("金币", config.getData().getApp_config().getMoney_name());

        AppVersionResult.VersionBean version = TestSupport.<AppVersionResult>call(o -> http.getAppVersion(o)).getData().getVersion();
        assertEquals(1, version.getVersion_code());
        assertTrue(version.getLink().startsWith("http://127.0.0.1:18080/"));
        ApiServer.state().version.addProperty("version_code", 2);
        assertEquals(2, TestSupport.<AppVersionResult>call(o -> http.getAppVersion(o)).getData().getVersion().getVersion_code());

        assertEquals(200, TestSupport.<BaseResult>call(o -> http.postStart(o)).getCode());
        assertEquals(1, ApiServer.state().boots);

        List<BannersResult.BannerImageBean> images = TestSupport.<BannersResult>call(o -> http.getBanners(o))
                .getData().getBanners().get(0).getImages();
        assertEquals("link", images.get(0).getType());
        assertTrue(images.get(0).getTo().startsWith("http://127.0.0.1:18080/"));
        assertEquals("internal", images.get(1).getType());
        assertTrue(images.get(1).getValue().endsWith(".png"));

        AnnouncesResult announces = call(o -> http.getAnnounces(o));
        assertEquals(200, announces.code);
        assertEquals(2, announces.getData().getAnnounces().size());
        BroadCastResult broadcasts = call(o -> http.getBroadCasts(o));
        assertEquals(4, broadcasts.getData().getBroadcasts().size());
        assertTrue(broadcasts.getData().getBroadcasts().get(0).getImg().endsWith(".png"));
    }
}
