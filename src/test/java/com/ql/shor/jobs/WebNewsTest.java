package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_jpush.QLiveJPushReceiver;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveNewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.NotificationMessage;

/** A news article opened from its push, with its related news and the comment box. */
@RunWith(RobolectricTestRunner.class)
public class WebNewsTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
        WebPagesTest.siteDomainOfAnEarlierStart();
    }

    /** A person taps the news push: the receiver opens home, which opens the article. */
    static void tapPush(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        new QLiveJPushReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
    }

    @Test
    public void newsPushOpensTheArticleItsRelatedNewsAndTheCommentBox() {
        WebPagesTest.startToHome();
        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        tapPush("{\"action\":\"news\",\"data\":{\"news_id\":\"301\",\"fr\":\"football\"}}");
        QLiveNewsDetailActivity news = App.waitForScreen(QLiveNewsDetailActivity.class);
        RecyclerView related = news.findViewById(R.id.rv_related);
        App.waitFor("the related news", () -> related.getAdapter().getItemCount() > 0);
        App.show(news);
        assertTrue(App.texts(news).contains("曼城主场力克阿森纳 登顶积分榜"));
        String time = ((android.widget.TextView) news.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        String body = shadowOf((WebView) news.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("<body><p>本轮焦点战中，曼城凭借下半场的进球2比1战胜阿森纳。</p></body>"));
        // the related list holds the other football news
        assertEquals(1, related.getAdapter().getItemCount());
        assertTrue(App.texts(related).contains("国家德比3比3战平 皇马巴萨各取一分"));

        // the comment box: send is off until there is text; sending closes the box
        App.click(news, R.id.tv_comment);
        Dialog box = ShadowDialog.getLatestDialog();
        EditText input = box.findViewById(R.id.et_input);
        assertFalse(box.findViewById(R.id.tv_send).isEnabled());
        input.setText("好球");
        assertTrue(box.findViewById(R.id.tv_send).isEnabled());
        App.leaveAndReturn(news); // what was typed stays
        assertEquals("好球", input.getText().toString());
        box.findViewById(R.id.tv_send).performClick();
        App.idle();
        assertFalse(box.isShowing());

        // a related item opens its own article
        related.measure(0, 0);
        related.layout(0, 0, 1000, 2000);
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        QLiveNewsDetailActivity next = App.waitForScreen(QLiveNewsDetailActivity.class);
        assertTrue(App.texts(next).contains("国家德比3比3战平 皇马巴萨各取一分"));
    }

    @Test
    public void aGuestIsAskedToLogInAndAMissingArticleOpensNothing() {
        WebPagesTest.startToHome();
        tapPush("{\"action\":\"news\",\"data\":{\"news_id\":\"301\",\"fr\":\"football\"}}");
        App.waitForScreen(QLiveHomeActivity.class);
        App.waitFor("the login hint", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        tapPush("{\"action\":\"news\",\"data\":{\"news_id\":\"999\",\"fr\":\"football\"}}");
        App.waitForScreen(QLiveHomeActivity.class);
        for (int i = 0; i < 40; i++) App.idle();
        assertNull(App.follow());
    }
}
