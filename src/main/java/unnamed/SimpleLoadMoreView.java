/*
 * Supplies the layout and the loading, failed and ended view ids that the load-more base class
 * switches between, and lets callers override the no-more-data and failure texts. convert writes
 * any non-empty override into the holder before passing the binding on to the superclass.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

public class SimpleLoadMoreView extends LoadMoreFooterView {
    /**
     * 没有更多数据提示文案
     */
    private String noMoreDataText;
    /**
     * 加载失败提示文案
     */
    private String failPromptText;

    @Override
    public int getLayoutId() {
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void setNoMoreText(String text) {
        this.noMoreDataText = text;
    }

    @Override
    public void setFailPrompt(String text) {
        this.failPromptText = text;
    }

    /**
     * Stored texts take effect only at the next bind. A null or empty text leaves whatever the
     * layout already shows, and the failure text gets a fixed suffix appended.
     */
    @Override
    public void convert(BaseViewHolder holder) {
        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText);
        }
        if (!TextUtils.isEmpty(failPromptText)) {
            holder.setText(R.id.tv_fail_prompt, failPromptText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.convert(holder);
    }
}
