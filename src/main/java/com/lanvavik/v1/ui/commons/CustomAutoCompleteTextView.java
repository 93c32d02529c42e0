/*
 * Auto-complete field whose suggestion items are string-keyed HashMaps. Picking one fills the text
 * with the item's "description" entry, and any other item type fails the cast.
 */
package com.lanvavik.v1.ui.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;

public class CustomAutoCompleteTextView extends AutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        HashMap<String, Object> hm = (HashMap<String, Object>) selectedItem;
        return (CharSequence) hm.get("description");
    }

}
