/*
 * Keeps a row of search tags, newest first, with at most ten tags once addTag trims them. The tags
 * list is the model and tagViews holds the matching views in the same order. setTags replaces the
 * whole model and rebuilds every view. addTag edits the model at once but posts its view changes
 * with View.post, so the layout is updated later on the UI thread. Each TagTextView sends its tag
 * to the listener that was current when the view was built.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DimenResolver;
import unnamed.StringDecoder;

public class SearchFlowLayout extends FlowLayout {


    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tag texts, newest at index 0. A copy-on-write list lets the loop in addTag iterate
     * without a concurrent-modification error while the list changes.
     */
    private List<String> tags = new CopyOnWriteArrayList<>();
    /**
     * Views in the same index order as tags and as the layout's children, so index n of each
     * refers to the same tag.
     */
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();


    private OnTagClickListener tagClickListener;

    /**
     * Inserting at index 0 in both lists mirrors tags.add(0, ...) in addTag and keeps the newest
     * tag first on screen.
     */
    private void addTagView(String tag) {
        TagTextView tagTextView = new TagTextView(getContext(), tag, getTagClickListener());
        tagViews.add(0, tagTextView);
        addView(tagTextView, 0);
    }

    /**
     * Drops every existing view and builds one per tag in list order, so each view picks up the
     * listener set at this moment.
     */
    private void rebuildTagViews() {
        tagViews.clear();
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagTextView tagTextView = new TagTextView(getContext(), tags.get(i), getTagClickListener());
            tagViews.add(tagTextView);
            addView(tagTextView);
        }
    }

    private void removeTagView(TagTextView tagView) {
        removeView(tagView);
    }

    public OnTagClickListener getTagClickListener() {
        return tagClickListener;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * A null list is ignored and the current tags stay. Otherwise the contents are copied into the
     * model, and the views are rebuilt in a posted task on the UI thread.
     */
    public void setTags(List<String> flowLayoutTagList) {
        if (flowLayoutTagList == null) {
            return;
        }
        tags.clear();
        tags.addAll(flowLayoutTagList);
        post(() -> rebuildTagViews());
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * 如果label不为空，内容不重复，则addTag成功，如果内容重复，则addTag失败
     */
    public boolean addTag(String flowLayoutTag) {
        // Rejects null, empty and whitespace-only text.
        if (TextUtils.isEmpty(flowLayoutTag) || flowLayoutTag.trim().length() == 0) {
            return false;
        }
        // Duplicates are found with exact equals, so "abc" and " abc" or "ABC" all count as
        // different tags.
        for (String tag : tags) {
            if (flowLayoutTag.equals(tag)) {
                return false;
            }
        }
        int tagCount = tags.size();
        // At the cap the oldest tag, the last one, is dropped before the insert. For example, with
        // 10 tags, removing index 9 leaves 9, and adding at 0 brings the count back to 10.
        if (tagCount >= 10) {
            tags.remove(tagCount - 1);
            // The view is removed only if tagViews has at least tagCount entries, which keeps
            // remove(tagCount - 1) inside the list's bounds.
            TagTextView oldTagView = tagCount <= tagViews.size() ? tagViews.remove(tagCount - 1) : null;
            if (oldTagView != null) {
                post(() -> removeTagView(oldTagView));
            }
        }
        // The model changes right away, so getTags reflects it before the posted view insert has
        // run.
        tags.add(0, flowLayoutTag);
        post(() -> addTagView(flowLayoutTag));
        return true;
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public static class TagTextView extends AppCompatTextView {

        public TagTextView(@NonNull Context context) {
            super(context);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, String flowLayoutTag,
                           OnTagClickListener tagClickListener) {
            super(context);
            bind(flowLayoutTag, tagClickListener);
        }

        private void applyStyle() {
            this.setTextColor(Color.parseColor(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})));
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            this.setGravity(Gravity.CENTER);
            this.setPadding(DimenResolver.getDimenPx(R.dimen.gz_dp_8), DimenResolver.getDimenPx(R.dimen.gz_dp_4), DimenResolver.getDimenPx(R.dimen.gz_dp_8), DimenResolver.getDimenPx(R.dimen.gz_dp_4));
            this.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }


        /**
         * With a null listener the view gets no click handler. The click first notifies the
         * listener, then reports the click to the Sensors Data auto-track helper.
         */
        private void bind(String flowLayoutTag, OnTagClickListener flowLayoutTagClickListener) {
            applyStyle();
            if (flowLayoutTagClickListener != null) {
                setOnClickListener(v -> {
                    flowLayoutTagClickListener.onTagClick(flowLayoutTag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (flowLayoutTag != null) {
                this.setText(flowLayoutTag);
            }
        }
    }
}
