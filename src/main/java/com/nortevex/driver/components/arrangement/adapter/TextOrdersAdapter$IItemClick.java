package com.nortevex.driver.components.arrangement.adapter;

/**
 * Callbacks for the edit and delete buttons. Each gets the adapter position that was bound to that
 * row.
 */
public interface TextOrdersAdapter$IItemClick {
    void onEditClick(int position);
    void onDeleteClick(int position);
}
