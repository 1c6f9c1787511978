package com.fenritor.module.im.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenritor.module.im.ImModule;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * Builds the chat tab's conversation list. Getting it also connects the signed-in user to chat,
 * since the list is where chat is first used.
 */
public class ConversationListFactory {

    public static Fragment getDefault(Context context) {
        ImModule.connect(context);
        return new ConversationListFragment();
    }
}
