/*
 * Shows a one-line search result that points to articles containing the search term. The term is
 * drawn in the main red colour inside an otherwise black sentence. Clicking the row does not start
 * any screen itself. It only hands the click to the base class's internalClick listener with the
 * row's position.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.Titles;

public class SearchResultArticletiHolder extends  BaseSearchReultHolder<Titles> implements View.OnClickListener  {

    @BindView(R.id.item_search_result_article_title_title)
    protected CustomFontTextView title;

    public SearchResultArticletiHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Titles data) {
        // The base colour is reset on every bind, and the span below recolours only the term.
        title.setTextColor(context.getResources().getColor(R.color.colorBlack22));
        String tString = data.getTitle();
        if(!TextUtils.isEmpty(tString)) {
            String s = "含"+tString+"的文章";
            SpannableString spannableStringBuilder = new SpannableString(s);
            // Highlight the keyword between the one-char prefix and the three-char suffix
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorRedMain));
            // For a two-character term, the built string has length 6, so the span runs from index
            // 1 to 3 and covers exactly the term. EXCLUSIVE_EXCLUSIVE keeps any text inserted at
            // either edge uncoloured.
            spannableStringBuilder.setSpan(foregroundColorSpan,1,spannableStringBuilder.length()-3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableStringBuilder);
        }
    }

    @Override
    public void onClick(View v) {

        // If no listener is set, the click is ignored.
        if(internalClick != null) {
            internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
        }
    }

}
