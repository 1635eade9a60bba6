/*
 * Describes one row in search results or history, which callers display and may remove when
 * isDeletable is true.
 */
package com.solnoria.search

interface SearchResultItem {
    val name: String
    val address: String?
    val isDeletable: Boolean
}
