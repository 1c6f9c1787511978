/*
 * Base activity that shows an up arrow in the action bar and, when a subclass returns a title
 * action, adds one always-visible menu item that runs it.
 */
package com.fenritor.module.im.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.fenritor.module.im.R

open class ImBaseActivity : AppCompatActivity {

    constructor()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    companion object {
        const val ACTION_ID = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    open fun provideTitleAction(): (() -> Unit)? = null

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The item with ACTION_ID exists only when this returns non-null at menu creation; the
        // action is fetched again on selection.
        return if (provideTitleAction() == null) {
            super.onCreateOptionsMenu(menu)
        } else {

            menu?.add(Menu.NONE, ACTION_ID, 0, "查看")?.apply {
                setIcon(R.drawable.ic_baseline_more_horiz_24)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // After the action runs, control still falls through to super, which decides the return
        // value.
        if (item.itemId == ACTION_ID) {
            provideTitleAction()?.invoke()
        }
        return super.onOptionsItemSelected(item)
    }
}
