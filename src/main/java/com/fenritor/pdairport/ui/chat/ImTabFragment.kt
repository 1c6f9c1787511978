/*
 * Hosts the default conversation list inside this tab: once the view exists, it swaps that list
 * into the layout's container through the child fragment manager.
 */
package com.fenritor.pdairport.ui.chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fenritor.module.im.ui.ConversationListFactory
import com.fenritor.pdairport.R

class ImTabFragment : Fragment(R.layout.fragment_tab_im) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val chat = ConversationListFactory.getDefault(requireContext())
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, chat)
            .commit()
    }

}
