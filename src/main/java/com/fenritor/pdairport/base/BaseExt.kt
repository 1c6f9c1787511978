/*
 * Sets the text of the activity's tv_title view when that view exists.
 */
package com.fenritor.pdairport.base

import android.widget.TextView
import com.fenritor.pdairport.R

fun BaseActivity.setBlueBgTitle(title:String){
    findViewById<TextView>(R.id.tv_title)?.text=title
}
