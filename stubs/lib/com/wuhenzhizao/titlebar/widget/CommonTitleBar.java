// Stand-in for the CommonTitleBar library, which no registry serves: a bar with a left back button.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class CommonTitleBar extends RelativeLayout {
    private ImageButton mLeftImageButton;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub always adds the button, while the library picks the left view from its own
        // attrs.
        mLeftImageButton = new ImageButton(context);
        mLeftImageButton.setImageResource(android.R.drawable.ic_media_previous);
        mLeftImageButton.setContentDescription("返回");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(mLeftImageButton, lp);
    }

    public ImageButton getLeftImageButton() {
        return mLeftImageButton;
    }
}
