package com.lorrofen.flow.commonui.framework.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorrofen.flow.commonui.R;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;

/**
 * Screen with a title bar over the fragment container. The bar shows getTitleText(); its left
 * button goes back. Pages that draw their own header return false from useTitle() and the bar
 * stays hidden.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    protected CustomTitleBarItem titleBar;

    /**
     * The same title bar as {@link #titleBar}, under the name some pages read it by.
     */
    protected CustomTitleBarItem headerView;

    @Override
    protected View createContentView(FrameLayout container) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        titleBar = new CustomTitleBarItem(this, null);
        headerView = titleBar;
        titleBar.setTitle(getTitleText());
        titleBar.setLeftButtonDrawable(R.drawable.icon_common_back);
        titleBar.getBottomLine().setVisibility(shouldShowTitleBottomLine() ? View.VISIBLE : View.GONE);
        titleBar.setCustomTitleBarItemListener(new CustomTitleBarItem.TitleBarActionListener() {
            @Override
            public void onPrimaryAction() {
                onBackPressed();
            }

            @Override
            public void onSecondaryAction() {
            }
        });
        titleBar.setVisibility(useTitle() ? View.VISIBLE : View.GONE);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A page layout of its own sits in the container, under the fragments put there.
        if (getLayoutId() != 0) {
            LayoutInflater.from(this).inflate(getLayoutId(), container, true);
        }
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    public CustomTitleBarItem getTitleBar() {
        return titleBar;
    }

    /**
     * The text of the title bar. Pages give it under one of three names (getTitleText,
     * getToolbarTitle or getPageTitle); each default asks the next.
     */
    protected String getTitleText() {
        return getToolbarTitle();
    }

    protected String getToolbarTitle() {
        return getPageTitle();
    }

    protected String getPageTitle() {
        return null;
    }

    public boolean useTitle() {
        return true;
    }

    protected boolean shouldShowTitleBottomLine() {
        return true;
    }

    /**
     * A layout of the page's own, shown in the content area; 0 for none.
     */
    protected int getLayoutId() {
        return 0;
    }
}
