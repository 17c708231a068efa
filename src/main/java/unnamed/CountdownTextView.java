/*
 * Shows a countdown value in the wrapped TextView and hides the view once the value drops below
 * zero, timing each update.
 */
package unnamed;

import android.widget.TextView;

public class CountdownTextView extends TextViewHolder {
    public CountdownTextView(TextView textView) {
        super(textView);
    }

    @Override
    public void updateCountdown(int second) {
        long begin_ = System.currentTimeMillis();
        TextView textView = getView();
        if (textView != null){
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), second));
        }
        // A negative second still gets its text set above before the view is hidden; the hide call
        // runs even when getView returned null.
        if (second < 0) {
            ViewUtils.hide(textView);
        }
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456201L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
