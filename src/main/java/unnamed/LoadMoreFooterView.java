/*
 * Supplies the layout and the loading, failed and end view ids for the adapter library's load-more
 * footer. On every bind, convert resets the three texts to decoded defaults and overrides them
 * with any non-empty caller text. It then lets the base class switch the views by load state.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.basis.R;

public class LoadMoreFooterView extends LoadMoreView {
    private String noMoreText;
    private String failPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        holder.setText(R.id.loading_text, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.setText(R.id.tv_fail_prompt, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.setText(R.id.tv_no_more_data, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(noMoreText)) {
            holder.setText(R.id.tv_no_more_data, noMoreText);
        }


        if (!TextUtils.isEmpty(failPrompt)) {
            // The fail prompt gets a decoded suffix appended; when failPrompt is null or empty the
            // default set above stays.
            holder.setText(R.id.tv_fail_prompt, failPrompt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        super.convert(holder);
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

    /**
     * Takes effect at the next convert; nothing is redrawn here.
     */
    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }

    public void setFailPrompt(String failPrompt) {
        this.failPrompt = failPrompt;
    }
}
