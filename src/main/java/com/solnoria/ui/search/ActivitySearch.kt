/*
 * Hosts the search screen by inflating a layout with a container and placing a FragmentSearch into
 * it.
 */
package com.solnoria.ui.search

import android.os.Bundle

import androidx.fragment.app.commitNow

import com.solnoria.R

import androidx.appcompat.app.AppCompatActivity

class ActivitySearch : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity_layout)

        // Only on first creation, because on recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.commitNow {
                replace(R.id.container, FragmentSearch())
            }
        }
    }
}
