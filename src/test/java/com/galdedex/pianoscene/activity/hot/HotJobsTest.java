/*
 * Drives the hot-articles tab of the main screen through Robolectric and checks each screen
 * against the article list read straight from the server API. Each test starts from the state that
 * setUp builds: a fresh logged-in user, the main activity on the hot tab, and the overlay guide
 * already marked as seen. The tests open detail and relay screens by tapping rows, then take the
 * started activity from WzhTestUtil.startNext. They compare counters and texts with later server
 * reads. The private helpers handle finding the shown list, laying views out, scrolling rows into
 * view and matching text.
 */
package com.galdedex.pianoscene.activity.hot;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galdedex.pianoscene.WzhTestUtil.text;
import static com.galdedex.pianoscene.WzhTestUtil.pullToRefresh;

/** J37 browse articles (list and grid), J38 read, praise and comment an article, J39 relay an article into the feed. */
@RunWith(RobolectricTestRunner.class)
public class HotJobsTest {
    /**
     * The user logged in by setUp, whose id and token let article() read per-user fields such as
     * isPraise.
     */
    private UserModel mUser;
    private MainActivity mMain;

    /**
     * Sets isNewGuide to false before building MainActivity so that the overlay guide popup does
     * not cover the tabs; StartJobsTest shows this is the flag the guide clears once it finishes.
     * The settle after setup lets startup work run before the hot tab is tapped.
     */
    @Before
    public void setUp() {
        WzhTestUtil.reset();
        mUser = WzhTestUtil.loginNewUser("读者");
        WzhSpUtil.putSp("isNewGuide", false);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        WzhTestUtil.settle(100);
        WzhTestUtil.click(mMain.findViewById(R.id.tv_main_hot));
    }

    @Test
    public void browseArticlesInListRefreshLoadMoreAndGrid() {
        JsonArray articles = articles();
        // The tests below rely on exactly 12 articles: a first page of 10 and a second, last page
        // of 2.
        assertEquals(12, articles.size());
        AbsListView list = shownList(R.id.lv_base, 10);
        // The list header names the current month; Calendar.MONTH counts from zero, so in March it
        // gives 2 and the text is "3月新资讯".
        assertTrue(WzhTestUtil.texts(mMain).contains((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月新资讯"));
        assertTrue(shows(row(list, 1), title(articles, 0)));

        // scrolling to the footer loads the next page, which is the last
        scrollToEnd(list);
        // The adapter counts the header row, all 12 articles and the footer, so it holds 14 once
        // the second page is in; the articles fill positions 1 to 12.
        WzhTestUtil.idleUntil(() -> list.getAdapter().getCount() == 1 + 12 + 1, 5000);
        assertTrue(shows(row(list, 12), title(articles, 11)));
        assertTrue(shows(row(list, 13), "没有更多了"));

        // pulled down at the top, the list goes back to the first page
        row(list, 0);
        pullToRefresh(mMain.findViewById(R.id.srl_base));
        // After the refresh, only the first page remains: one header, 10 articles and the footer
        // make 12.
        WzhTestUtil.idleUntil(() -> list.getAdapter().getCount() == 1 + 10 + 1, 5000);

        // the grid shows the same articles; a tap opens the article
        WzhTestUtil.click(mMain.findViewById(R.id.iv_hot_yl));
        // The grid has no header rows, so in clickRow its item 1 is adapter position 1.
        AbsListView grid = shownList(R.id.gv_hot_content, 10);
        clickRow(grid, 1, title(articles, 1));
        Activity detail = WzhTestUtil.startNext();
        assertEquals(HotDetailActivity.class, detail.getClass());
        assertEquals(title(articles, 1), ((TextView) detail.findViewById(R.id.tv_hd_detail_title)).getText().toString());
    }

    @Test
    public void readPraiseUnpraiseAndCommentArticle() {
        JsonArray articles = articles();
        int i = 0;
        // Picks the first article with no comments, so that the popup opens on its empty state and
        // the comment sent later becomes the only one; the loop needs at least one such article.
        while (articles.get(i).getAsJsonObject().get("commentNum").getAsInt() != 0) {
            i++;
        }
        JsonObject article = articles.get(i).getAsJsonObject();
        String id = article.get("id").getAsString();
        HotDetailActivity detail = openFromList(i, title(articles, i));
        assertEquals(article.get("writerName").getAsString(), text(detail, R.id.tv_hd_name));
        // The detail page loads the body through loadDataWithBaseURL, so the shadow's last loaded
        // data must contain the article's content field.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_hd_content)).getLastLoadDataWithBaseURL().data
                .contains(article.get("content").getAsString()));

        // praise and unpraise: count and the server's record follow
        int praises = article.get("praiseNum").getAsInt();
        WzhTestUtil.click(detail.findViewById(R.id.tv_hd_praise));
        WzhTestUtil.idleUntil(() -> text(detail, R.id.tv_hd_praise).equals(String.valueOf(praises + 1)), 5000);
        assertTrue(detail.findViewById(R.id.tv_hd_praise).isSelected());
        // article(id) reads again with this user's id and token, so isPraise reflects this user's
        // praise on the server.
        assertEquals("1", article(id).get("isPraise").getAsString());
        WzhTestUtil.click(detail.findViewById(R.id.tv_hd_praise));
        WzhTestUtil.idleUntil(() -> text(detail, R.id.tv_hd_praise).equals(String.valueOf(praises)), 5000);
        assertFalse(detail.findViewById(R.id.tv_hd_praise).isSelected());
        assertEquals("0", article(id).get("isPraise").getAsString());

        // the first comment shows at once in the popup (finding 37) and reaches the server
        WzhTestUtil.click(detail.findViewById(R.id.tv_hd_comment));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        // The pause lets the popup finish loading comments before its empty-state text is checked.
        WzhTestUtil.settle(200);
        assertTrue(pop.findViewById(R.id.tv_head_dd_no_comment).isShown());
        ((EditText) pop.findViewById(R.id.et_pop_hot_content)).setText("写得真好");
        WzhTestUtil.click(pop.findViewById(R.id.btn_pop_hot_send));
        WzhTestUtil.idleUntil(() -> "已评论".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A layout pass is needed before the new comment's row exists as a child view that shows()
        // can find.
        layout(pop);
        assertTrue(shows(pop, "写得真好"));
        assertFalse(pop.findViewById(R.id.tv_head_dd_no_comment).isShown());
        // Both counters read 1 because the article started with zero comments, which also makes
        // the new comment element 0 of the server list.
        assertEquals("1", text(pop, R.id.tv_pop_hot_comment));
        assertEquals("1", text(detail, R.id.tv_hd_comment));
        JsonArray comments = WzhTestUtil.post("commentApiController/getCommentList", "type", "2", "objectId", id).getAsJsonArray();
        assertEquals("写得真好", comments.get(0).getAsJsonObject().get("content").getAsString());
        WzhTestUtil.click(pop.findViewById(R.id.tv_pop_hot_close));
        assertFalse(popup.isShowing());
    }

    @Test
    public void relayArticleShowsInExploreFeed() {
        JsonArray articles = articles();
        String title = title(articles, 2);
        HotDetailActivity detail = openFromList(2, title);
        int relays = Integer.parseInt(text(detail, R.id.tv_hd_relay));
        WzhTestUtil.click(detail.findViewById(R.id.tv_hd_relay));
        Activity relay = WzhTestUtil.startNext();
        assertEquals(PublishArticleActivity.class, relay.getClass());
        assertEquals(title, text(relay, R.id.tv_pa_name));
        ((EditText) relay.findViewById(R.id.et_pa_content)).setText("推荐一读");
        WzhTestUtil.click(relay.findViewById(R.id.tv_base_right));
        // The relay screen finishes itself only after the relay succeeds.
        WzhTestUtil.idleUntil(relay::isFinishing, 5000);
        assertEquals("已转发", ShadowToast.getTextOfLatestToast());
        // The detail page raises its relay count in place, without a reload.
        assertEquals(String.valueOf(relays + 1), text(detail, R.id.tv_hd_relay));

        // the Explore tab's feed shows the relay with the article; tapping the article opens it
        WzhTestUtil.click(detail.findViewById(R.id.iv_hot_back));
        assertTrue(detail.isFinishing());
        WzhTestUtil.click(mMain.findViewById(R.id.tv_main_explore));
        ViewPager pages = mMain.findViewById(R.id.vp_fe_content);
        // The false argument jumps straight to the first page without a smooth scroll, so the
        // page's left edge matches scrollX at once.
        pages.setCurrentItem(0, false);
        // A one-element array lets the lambda below store the list it finds.
        AbsListView[] feed = new AbsListView[1];
        WzhTestUtil.idleUntil(() -> {
            layout(pages);
            for (int i = 0; i < pages.getChildCount() && feed[0] == null; i++) {
                // ViewPager children are not kept in page order, so the shown page is the child
                // whose left edge equals the pager's scroll offset.
                if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                    feed[0] = find(pages.getChildAt(i), R.id.lv_base);
                }
            }
            // More than one adapter row means the feed holds at least one entry besides a lone
            // header or footer.
            return feed[0] != null && feed[0].getAdapter().getCount() > 1;
        }, 5000);
        // Position headers(feed) is the first item below the headers, which must be the relay just
        // posted.
        View post = row(feed[0], headers(feed[0]));
        assertTrue(shows(post, "推荐一读"));
        assertTrue(shows(post, title));
        WzhTestUtil.click(post.findViewById(R.id.ll_item_pc_diary));
        Activity opened = WzhTestUtil.startNext();
        assertEquals(HotDetailActivity.class, opened.getClass());
        assertEquals(title, text(opened, R.id.tv_hd_detail_title));
    }

    @Test
    public void emptyCommentAndEmptyRelayAreRefused_noCommentTextReloads() {
        JsonArray articles = articles();
        // Index 9 is the last article on the first page of 10, so openFromList can reach it
        // without loading more.
        int i = 9;
        String id = articles.get(i).getAsJsonObject().get("id").getAsString();
        int comments = articles.get(i).getAsJsonObject().get("commentNum").getAsInt();
        int relays = articles.get(i).getAsJsonObject().get("turnNum").getAsInt();
        HotDetailActivity detail = openFromList(i, title(articles, i));
        WzhTestUtil.click(detail.findViewById(R.id.tv_hd_comment));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_pop_hot_content)).setText("   ");
        WzhTestUtil.click(pop.findViewById(R.id.btn_pop_hot_send));
        WzhTestUtil.settle(200);
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        assertEquals(comments, article(id).get("commentNum").getAsInt());

        // a comment made elsewhere shows after tapping the "no comment" text
        assertTrue(pop.findViewById(R.id.tv_head_dd_no_comment).isShown());
        // This comment is added through the API rather than the popup, so the popup keeps its
        // empty state until the no-comment text is tapped and the list reloads.
        WzhTestUtil.post("commentApiController/addComment", "userId", mUser.getId(), "tokenName", MainApp.getToken(),
                "type", "2", "objectId", id, "content", "别处的评论");
        WzhTestUtil.click(pop.findViewById(R.id.tv_head_dd_no_comment));
        WzhTestUtil.idleUntil(() -> {
            layout(pop);
            return shows(pop, "别处的评论");
        }, 5000);

        WzhTestUtil.click(detail.findViewById(R.id.tv_hd_relay));
        Activity relay = WzhTestUtil.startNext();
        // Sending with the content box untouched is refused; the screen stays open and turnNum is
        // unchanged.
        WzhTestUtil.click(relay.findViewById(R.id.tv_base_right));
        WzhTestUtil.settle(200);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(relay.isFinishing());
        assertEquals(relays, article(id).get("turnNum").getAsInt());
    }

    // ---- helpers ----

    private JsonArray articles() {
        // A page size of 100 fetches every article in a single request, with no user attached.
        return WzhTestUtil.post("articleApiController/getArticleList", "page", "0", "pageSize", "100").getAsJsonArray();
    }

    private JsonObject article(String id) {
        // Unlike articles(), this read passes the user's id and token so per-user fields come
        // back; if the id is absent, the test fails with an AssertionError.
        JsonArray all = WzhTestUtil.post("articleApiController/getArticleList", "userId", mUser.getId(),
                "tokenName", MainApp.getToken(), "page", "0", "pageSize", "100").getAsJsonArray();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                return all.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no article " + id);
    }

    private static String title(JsonArray articles, int i) {
        return articles.get(i).getAsJsonObject().get("title").getAsString();
    }

    private HotDetailActivity openFromList(int i, String title) {
        AbsListView list = shownList(R.id.lv_base, 10);
        clickRow(list, i, title);
        return (HotDetailActivity) WzhTestUtil.startNext();
    }

    /** The shown list or grid with the id, once it holds at least min rows. */
    private AbsListView shownList(int id, int min) {
        // The search is repeated until the wait succeeds, because the list is created and filled
        // asynchronously after a tab switch or reload.
        AbsListView[] found = new AbsListView[1];
        WzhTestUtil.idleUntil(() -> {
            layout(mMain.getWindow().getDecorView());
            found[0] = find(mMain.getWindow().getDecorView(), id);
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getCount() >= min;
        }, 5000);
        return found[0];
    }

    private static AbsListView find(View view, int id) {
        // Hidden subtrees are skipped, because several tabs use the same list id and only the
        // visible one must match.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id && view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The laid-out row at the adapter position (headers counted), scrolled into view. */
    private static View row(AbsListView list, int position) {
        // setSelection scrolls the position into view, and the layout then creates its child;
        // children are indexed from the first visible row, so position 12 with first visible 8 is
        // child 4.
        list.setSelection(position);
        layout(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the row of the i-th item below the headers, checking that it shows the text. */
    private static void clickRow(AbsListView list, int i, String text) {
        // For a ListView with one header, item 1 is adapter position 2; the assertion fails with
        // the expected text if the row shows something else.
        int position = headers(list) + i;
        View row = row(list, position);
        assertTrue(text, shows(row, text));
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        // The idle lets the click's posted work, such as starting the next activity, run before
        // the caller goes on.
        WzhTestUtil.idle();
    }

    private static int headers(AbsListView list) {
        // Only a ListView counts headers here; any other AbsListView, such as the grid, is taken
        // to have none.
        return list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
    }

    private static void scrollToEnd(AbsListView list) {
        // Selecting the last adapter position brings the footer into view, which triggers loading
        // the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        layout(list);
        WzhTestUtil.idle();
    }

    private static void layout(View view) {
        View root = view.getRootView();
        // The root is measured at its current size, or at 480 by 800 if it has not been sized yet,
        // so that lists lay out rows for their current data.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Whether a shown TextView under the view shows the text. */
    private static boolean shows(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so matching stops there; matching is
        // exact equality of text, not containment.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
