/*
 * Live search hook that refilters the app list each time the search box text changes, keeping
 * whichever filter is currently selected.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrodex.game.MainActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchTextWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The filter is passed through unchanged and only the query text is new, so the two
        // criteria combine. String.valueOf turns a null editable into the text "null".
        this.activity.applyFilters(this.activity.currentFilter, String.valueOf(editable));
    }

    /**
     * The other two callbacks stay empty, so filtering runs once per edit, after the change is
     * applied.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
