/*
 * Shows a topic-content search result as a single title, and opens TopicDetailActivity with the
 * programme url when the row is clicked. setData caches that url in a field that onClick reads. As
 * a result, a click always uses the most recently bound programme.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.ui.activities.TopicDetailActivity;

public class SearchResultTopicconHolder extends BaseSearchReultHolder<FProgram> implements View.OnClickListener {
    @BindView(R.id.item_search_result_top_content_title)
    protected CustomFontTextView title;

    private String topicUrl;

    public SearchResultTopicconHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(FProgram program) {

        // A null or empty programme title is shown as an empty string.
        title.setText(!TextUtils.isEmpty(program.getProgrammeTitle()) ? program.getProgrammeTitle() : "");
        topicUrl = program.getProgrammeUrl();
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // The url is passed as it is, including null if the programme had none.
        intent.putExtra("ex_url",topicUrl);
        context.startActivity(intent);
    }
}
