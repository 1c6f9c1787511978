/* Stand-in for the RongCloud IM SDK (IMKit; an outside service, not served by any registry here): only the members pdairport calls. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The connected user's conversations, newest first, built in code: each row shows the other
 * side's name (from the user / group info providers) and the newest message; tapping a row opens
 * that conversation. Views carry tags for lookup: rc_conversations, rc_empty.
 */
public class ConversationListFragment extends Fragment {

    private final List<Conversation> shown = new ArrayList<>();
    private final Runnable onChange = this::refresh;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);
        ListView list = new ListView(context);
        list.setTag("rc_conversations");
        adapter = new ConversationAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation conversation = shown.get(position);
            RongIM.getInstance().startConversation(requireContext(),
                    conversation.getConversationType(), conversation.getTargetId(),
                    titleOf(conversation));
        });
        TextView empty = new TextView(context);
        empty.setTag("rc_empty");
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RongIMClient.getInstance().addChangeListener(onChange);
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(onChange);
        super.onDestroyView();
    }

    private void refresh() {
        shown.clear();
        shown.addAll(RongIMClient.getInstance().getConversationList());
        adapter.notifyDataSetChanged();
    }

    private static String titleOf(Conversation conversation) {
        String targetId = conversation.getTargetId();
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            if (group != null) name = group.getName();
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (user != null) name = user.getName();
        }
        return name != null ? name : targetId;
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Conversation getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Conversation conversation = getItem(position);
            Message latest = conversation.getLatestMessage();
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setText(titleOf(conversation));
            TextView text = new TextView(context);
            text.setSingleLine(true);
            text.setText(latest == null ? "" : latest.getText());
            row.addView(title);
            row.addView(text);
            return row;
        }
    }
}
