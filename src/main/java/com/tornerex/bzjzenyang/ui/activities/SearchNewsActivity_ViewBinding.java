/*
 * Binds SearchNewsActivity's annotated fields to views inside a root view and routes clicks on the
 * voice and cancel buttons to speakClick. unbind undoes both and may run only once. Each lookup
 * goes through a required-view helper, so a missing id or wrong view type fails at bind time, with
 * the field name in the message, instead of leaving a null field. The one-argument constructor
 * uses the window's decor view as root, so the content view must be set first.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.widget.MyStellarMap;
import com.tornerex.bzjzenyang.ui.widget.RecyclerViewEx;
import com.tornerex.bzjzenyang.ui.widget.VoiceLongPressView;

public class SearchNewsActivity_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and cleared in unbind. Null means the bindings are already cleared.
     */
    private SearchNewsActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View voiceSearchView;
    private View searchCancelView;

    @UiThread
    public SearchNewsActivity_ViewBinding(SearchNewsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source)
    {
        this.target = target;

        View view;
        target.search_note = Utils.findRequiredViewAsType(source, R.id.search_notes_layout, "field 'search_note'", LinearLayout.class);
        target.search_news = Utils.findRequiredViewAsType(source, R.id.search_news_layout, "field 'search_news'", LinearLayout.class);
        target.newsListView = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsListView'", RecyclerViewEx.class);
        target.search_ct = Utils.findRequiredViewAsType(source, R.id.search_key_ct, "field 'search_ct'", CustomFontEditText.class);
        target.searchNotes = Utils.findRequiredViewAsType(source, R.id.search_notes, "field 'searchNotes'", CustomFontTextView.class);
        target.searchStatusTxt = Utils.findRequiredViewAsType(source, R.id.search_status_txt, "field 'searchStatusTxt'", CustomFontTextView.class);
        target.stellarMap = Utils.findRequiredViewAsType(source, R.id.stellar_map, "field 'stellarMap'", MyStellarMap.class);
        target.voiceBg = Utils.findRequiredViewAsType(source, R.id.voice_bg, "field 'voiceBg'", ImageView.class);
        // The voice button is looked up once, cast into voiceLongPress, and also given the click
        // handler.
        view = Utils.findRequiredView(source, R.id.voice_search, "field 'voiceLongPress' and method 'speakClick'");
        target.voiceLongPress = Utils.castView(view, R.id.voice_search, "field 'voiceLongPress'", VoiceLongPressView.class);
        voiceSearchView = view;
        // The debouncing listener ignores repeated taps in quick succession, then forwards the
        // click to speakClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.speakClick(clickedView);
            }
        });
        // The cancel button has no field. It is looked up only for its click handler.
        view = Utils.findRequiredView(source, R.id.search_cancel, "method 'speakClick'");
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.speakClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SearchNewsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_note = null;
        target.search_news = null;
        target.newsListView = null;
        target.search_ct = null;
        target.searchNotes = null;
        target.searchStatusTxt = null;
        target.stellarMap = null;
        target.voiceBg = null;
        target.voiceLongPress = null;

        // Listeners are removed so the views no longer reference the activity.
        voiceSearchView.setOnClickListener(null);
        voiceSearchView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
    }
}
