package model

import androidx.fragment.app.Fragment

/** One page of a tab pager: its key, the tab title and the fragment it shows. */
data class TabItem(val key: String, val title: String, val fragment: Fragment?)
