/*
 * Drives the chat module against the chat engine and the backend. The chat tab fragment connects
 * the signed-in user with a token from the server. The tests then cover the conversation list,
 * chat screens opened through the conversation URI, the group and user cards, and
 * RongCloudService's group API with its request signature. One RongIMClient is used by every test,
 * so it is disconnected before each test. Some tests seed history by connecting as another user
 * and then sign in as zhangwei. The helpers host the tab, resolve the chat screen from the started
 * intent and flatten list rows into text.
 */
package com.fenritor.pdairport.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenritor.module.im.R;
import com.fenritor.module.im.RongCloudService;
import com.fenritor.module.im.ui.ConversationActivity;
import com.fenritor.module.im.ui.ImGroupInfoActivity;
import com.fenritor.module.im.ui.ImUserInfoActivity;
import com.fenritor.pdairport.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ImApi;
import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The chat tab, conversations, group and user cards, and the chat server API (jobs a-f of issue 10). */
public class ChatTest extends AppTest {

    /**
     * This is the same singleton in every test instance, so any connection or user left by one
     * test reaches the next unless it is reset.
     */
    private final RongIMClient chat = RongIMClient.getInstance();

    @Before
    public void startDisconnected() {
        // The chat engine stand-in lives for the whole test run, as the vendor's server would.
        chat.disconnect();
    }

    // ---- a. connect ----

    @Test
    public void chatTabConnectsTheSignedInUserWithATokenFromTheServer() {
        loginAs("zhangwei");
        hostChatTab();
        // The tab connects asynchronously after it is added. The connected id 10001 is zhangwei's
        // chat id.
        await(() -> chat.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        assertEquals("10001", chat.getCurrentUserId());
        // chatTokens holds user ids as values, so this proves the server issued a token for 10001.
        assertTrue(backend.api(ImApi.class).chatTokens.containsValue("10001"));
    }

    @Test
    public void chatTabWithoutSignInConnectsNobody() {
        hostChatTab();
        await(() -> true);
        assertNull(chat.getCurrentUserId());
        // No sign-in means no token was ever requested.
        assertTrue(backend.api(ImApi.class).chatTokens.isEmpty());
    }

    // ---- b. conversation list ----

    @Test
    public void conversationListShowsNewestFirstAndTapOpensTheChat() {
        // Seeds history as 10002: first a private message to 10001, then a group message. The
        // group message is newer, so the group is expected first.
        chat.connect("lina-device", "10002", null);
        chat.sendMessage(Conversation.ConversationType.PRIVATE, "10001", "排班表发了");
        chat.addGroupMembers("g-ops", Arrays.asList("10001", "10002"));
        chat.sendMessage(Conversation.ConversationType.GROUP, "g-ops", "今晚值班");
        // Disconnects so that the tab can connect as the signed-in user.
        chat.disconnect();
        loginAs("zhangwei");
        ListView list = conversations(hostChatTab());
        // Rows flatten to title|last message, with the group above the private chat.
        await(() -> list.getCount() >= 2 && row(list, 0).equals("运行保障值班群|今晚值班")
                && row(list, 1).equals("李娜|排班表发了"));

        // Position 1 is the private chat. Clicking it makes the app start the conversation URI,
        // which openChat resolves.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ConversationActivity chatScreen = openChat();
        // The URI carries the conversation type, the target id and the percent-encoded title.
        assertEquals("rong://com.fenritor.pdairport/conversation/private?targetId=10002&title=%E6%9D%8E%E5%A8%9C",
                chatScreen.getIntent().getDataString());
        assertEquals("和 李娜 的会话", chatScreen.getTitle().toString());

        // tapping the other side's name in the chat opens their card
        ListView messages = chatScreen.findViewById(R.id.container).findViewWithTag("rc_messages");
        // A one-element array lets the lambda store the matched row for use after the wait.
        View[] lina = new View[1];
        await(() -> {
            for (int i = 0; i < messages.getCount(); i++) {
                View row = messages.getAdapter().getView(i, null, messages);
                // A message row flattens to sender label|text. Child 0 of the matched row is what
                // opens the sender's card.
                if (texts(row).equals("李娜：|排班表发了")) lina[0] = row;
            }
            return lina[0] != null;
        });
        ((ViewGroup) lina[0]).getChildAt(0).performClick();
        assertEquals("10002", open(ImUserInfoActivity.class).getIntent().getStringExtra("userId"));
    }

    // ---- c. chat ----

    @Test
    public void privateChatSendsIntoTheConversationAndTheListAndMenuOpensUserCard() {
        loginAs("zhangwei");
        ListView list = conversations(connectedChatTab());
        // Starts the chat directly through RongIM instead of from the list, with the title given
        // up front.
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(),
                Conversation.ConversationType.PRIVATE, "10002", "李娜");
        ConversationActivity chatScreen = openChat();
        assertEquals("和 李娜 的会话", chatScreen.getTitle().toString());

        View root = chatScreen.findViewById(R.id.container);
        ((EditText) root.findViewWithTag("rc_input")).setText("收到，马上处理");
        root.findViewWithTag("rc_send").performClick();
        ListView messages = root.findViewWithTag("rc_messages");
        // The sent message must appear last in the chat. The conversation in the tab's list must
        // also move to the top with that message as its preview.
        await(() -> messages.getCount() > 0
                && row(messages, messages.getCount() - 1).equals("张伟：|收到，马上处理"));
        await(() -> list.getCount() > 0 && row(list, 0).equals("李娜|收到，马上处理"));

        // In a private chat, the 查看 action-bar item opens the other user's card.
        clickMenu(chatScreen, "查看");
        assertEquals("10002", open(ImUserInfoActivity.class).getIntent().getStringExtra("userId"));
    }

    @Test
    public void groupChatIsTitledWithTheGroupNameAndMenuOpensGroupCard() {
        loginAs("zhangwei");
        connectedChatTab();
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(),
                Conversation.ConversationType.GROUP, "g-ops", null);
        ConversationActivity chatScreen = openChat();
        await(() -> chatScreen.getTitle().toString().equals("运行保障值班群"));
        TextView members = chatScreen.findViewById(R.id.container).findViewWithTag("rc_members");
        // The member line joins names with 、 in member order.
        await(() -> members.getText().toString().equals("群成员：张伟、李娜"));

        clickMenu(chatScreen, "查看");
        assertEquals("g-ops", open(ImGroupInfoActivity.class).getIntent().getStringExtra("groupId"));
    }

    // ---- d. group card ----

    @Test
    public void groupCardListsTheMembersAndTapOpensUserCard() {
        loginAs("zhangwei");
        // Started from a plain activity, the way the app's screens start it.
        ImGroupInfoActivity.start(screen(), "g-ops");
        ImGroupInfoActivity card = open(ImGroupInfoActivity.class);
        ListView members = card.findViewById(R.id.lv_group_members);
        // The members adapter is set once the group has loaded, which is why the test waits for
        // it.
        await(() -> members.getAdapter() != null);
        assertEquals("运行保障值班群", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Arrays.asList("张伟", "李娜"), items(members));

        // Position 1 in the member list is 李娜, whose id is 10002.
        members.performItemClick(members.getAdapter().getView(1, null, members), 1, 1);
        assertEquals("10002", open(ImUserInfoActivity.class).getIntent().getStringExtra("userId"));
    }

    // ---- e. user card ----

    @Test
    public void userCardShowsTheUserAndStartsChatVideoCallAndDialer() {
        loginAs("zhangwei");
        // Started from a connected tab, so that sending a message and starting a video call have a
        // current user.
        ImUserInfoActivity.start(connectedChatTab(), "10002");
        ImUserInfoActivity card = open(ImUserInfoActivity.class);
        TextView mobile = card.findViewById(R.id.tv_mobile);
        await(() -> mobile.getText().length() > 0);
        assertEquals("李娜", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800000002", mobile.getText().toString());

        card.findViewById(R.id.btn_send_message).performClick();
        assertEquals("和 李娜 的会话", openChat().getTitle().toString());

        // Compared with the count taken before, so calls started by earlier tests do not affect
        // the check.
        int callsBefore = RongCallKit.getStartedCalls().size();
        card.findViewById(R.id.btn_start_video).performClick();
        List<RongCallKit.StartedCall> calls = RongCallKit.getStartedCalls();
        assertEquals(callsBefore + 1, calls.size());
        // The newest call must come from the signed-in user to the card's user as a video call.
        RongCallKit.StartedCall call = calls.get(calls.size() - 1);
        assertEquals("10001", call.callerId);
        assertEquals("10002", call.targetId);
        assertEquals(RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO, call.mediaType);

        mobile.performClick();
        // ACTION_DIAL only opens the dialer with the number filled in from a tel: URI. It does not
        // place the call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000002"), dial.getData());
    }

    @Test
    public void userCardOfAnUnknownUserSaysLoadingFailed() {
        loginAs("zhangwei");
        // 99999 is unknown to the backend, and the failure shows only as a toast, which the test
        // awaits.
        ImUserInfoActivity.start(screen(), "99999");
        open(ImUserInfoActivity.class);
        await(() -> "加载用户信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- f. groups through the chat server API ----

    @Test
    public void createdGroupIsStoredWithItsMembersAndShownOnItsCard() throws Exception {
        List<String> userIds = Arrays.asList("10001", "10002");
        // The group id is derived from the member list. createGroup must return 200 and store the
        // name and the members in order.
        String groupId = RongCloudService.INSTANCE.generateGroupId(userIds);
        // try-with-resources closes the response body after the code is read.
        try (Response response = RongCloudService.INSTANCE.createGroup(userIds, groupId, "跑道巡查群").execute()) {
            assertEquals(200, response.code());
        }
        JsonObject stored = backend.api(ImApi.class).group(groupId);
        assertEquals("跑道巡查群", stored.get("groupName").getAsString());
        assertEquals("[\"10001\",\"10002\"]", stored.get("users").toString());

        // The card then loads the stored group and lists both members by name.
        loginAs("zhangwei");
        ImGroupInfoActivity.start(screen(), groupId);
        ImGroupInfoActivity card = open(ImGroupInfoActivity.class);
        ListView members = card.findViewById(R.id.lv_group_members);
        await(() -> members.getAdapter() != null);
        assertEquals("跑道巡查群", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Arrays.asList("张伟", "李娜"), items(members));
    }

    @Test
    public void serverApiCallWithABadSignatureIsRefused() throws Exception {
        List<String> userIds = Arrays.asList("10001", "10002");
        String groupId = RongCloudService.INSTANCE.generateGroupId(userIds);
        // request() builds the signed request without sending it, so its headers can be copied.
        Request signed = RongCloudService.INSTANCE.createGroup(userIds, groupId, "跑道巡查群").request();
        // Only the secret part of the SHA-1 input differs from the real signature, while the nonce
        // and timestamp are kept. The call must be refused with 401 and must store no group.
        Request forged = signed.newBuilder().header("RC-Signature",
                sha1("another-secret" + signed.header("RC-Nonce") + signed.header("RC-Timestamp"))).build();
        try (Response response = new OkHttpClient().newCall(forged).execute()) {
            assertEquals(401, response.code());
        }
        assertNull(backend.api(ImApi.class).group(groupId));
    }

    // ---- helpers ----

    /** A screen of the app's, to start the cards from as its screens do. */
    private static FragmentActivity screen() {
        // setup moves the activity through create, start and resume, so fragments can be added and
        // its views exist.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A screen hosting the chat tab, as the app would host ImTabFragment. */
    private FragmentActivity hostChatTab() {
        FragmentActivity host = screen();
        // commitNow adds the fragment synchronously, so its views exist when this returns.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ImTabFragment()).commitNow();
        return host;
    }

    private FragmentActivity connectedChatTab() {
        FragmentActivity host = hostChatTab();
        // Waits for the connection that the hosted tab starts.
        await(() -> chat.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return host;
    }

    private static ListView conversations(Activity host) {
        // fragment_container is in the app's R, which is written out in full because the imported
        // R belongs to the chat module.
        return host.findViewById(com.fenritor.pdairport.R.id.fragment_container).findViewWithTag("rc_conversations");
    }

    /** The chat screen the app opened with RongIM's conversation URI, resolved through the manifest. */
    private static ConversationActivity openChat() {
        // Takes the next started intent and resolves it through the package manager. This checks
        // that the manifest maps the URI to ConversationActivity before launching that activity
        // with the same intent.
        Intent intent = nextStarted();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent, target);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);
        return launch(ConversationActivity.class, intent);
    }

    /** Taps the action-bar item shown with that title. */
    private static void clickMenu(Activity activity, String title) {
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, title,
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION | View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        assertFalse(found.isEmpty());
        // Clicks the first view that matches.
        found.get(0).performClick();
    }

    /** A list row's texts joined with "|". */
    private static String row(ListView list, int position) {
        // Builds a fresh view for the position from the adapter, so the row need not be on screen.
        return texts(list.getAdapter().getView(position, null, list));
    }

    /**
     * Recursive. A TextView gives its text, and a ViewGroup joins its children's results with | in
     * child order. Any other view gives an empty string. A row holding the texts 李娜 and 排班表发了
     * gives 李娜|排班表发了.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> parts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) parts.add(texts(((ViewGroup) view).getChildAt(i)));
        }
        return String.join("|", parts);
    }

    private static List<Object> items(ListView list) {
        List<Object> out = new ArrayList<>();
        // The cast requires an ArrayAdapter. The raw items are returned and compared with the
        // expected names.
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getItem(i));
        return out;
    }

    private static String sha1(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Each byte becomes two lowercase hex digits, so a SHA-1 digest gives 40 characters.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
