/*
 * Checks RealinfoActivity's two ways in. An "id" extra has its document content fetched and loaded
 * as data into wv_realinfo; a "title" and "path" pair loads the path as a URL under that title.
 * The last test opens each asset page the screens link to and checks that its first byte is '<',
 * so a missing or renamed asset fails here rather than in a web view.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class RealinfoActivityTest {

    /** By "id" the document's content from the server shows. */
    @Test
    public void showsTheDocumentOfItsId() {
        TestSupport.startBackend();
        // The id is the first entry the backend lists for pid 3131, and the expected content is
        // fetched from det for that id, so the test follows whatever the backend serves.
        String id = TestSupport.post("gaokaoriyu/document/lists?pid=3131&size=20").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String content = TestSupport.post("gaokaoriyu/document/det?id=" + id).getAsJsonObject("data").get("content").getAsString();
        RealinfoActivity activity = Robolectric.buildActivity(RealinfoActivity.class, new Intent().putExtra("id", id)).setup().get();
        WebView page = activity.findViewById(R.id.wv_realinfo);
        // The content is loaded by loadDataWithBaseURL after the request returns, so the test
        // waits for that call before comparing its data.
        TestSupport.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals(content, shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    /** By "title" and "path" the page of the path shows under the title, as the 2021 analysis opens. */
    @Test
    public void showsThePageOfItsPath() {
        RealinfoActivity activity = Robolectric.buildActivity(RealinfoActivity.class, new Intent()
                .putExtra("title", "2021年高考日语考试真题解析").putExtra("path", "file:///android_asset/2021.html")).setup().get();
        assertEquals("file:///android_asset/2021.html", shadowOf((WebView) activity.findViewById(R.id.wv_realinfo)).getLastLoadedUrl());
        assertEquals("2021年高考日语考试真题解析", activity.getTitleView().getText().toString());
    }

    /** Every asset page that the home and course screens open is in the app. */
    @Test
    public void theAssetPagesThatTheScreensOpenAreShipped() throws IOException {
        String[] pages = {"课程介绍1.html", "课程介绍2.html", "课程介绍3.html", "高考日语经典教材.html", "2018真题解析.html",
                "2019真题解析.html", "2020年高考日语试题和答案解析.html", "2021.html"};
        for (String page : pages) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page)) {
                // Reading one byte shows that the file opens and starts like HTML; a missing asset
                // makes open throw IOException, which fails the test. The page name is the
                // assertion message.
                assertEquals(page, '<', in.read());
            }
        }
    }
}
