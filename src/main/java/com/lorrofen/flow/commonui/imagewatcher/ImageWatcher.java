package com.lorrofen.flow.commonui.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of a list of pictures: one page per picture, loaded through the Loader, with
 * the loading view of the LoadingViewProvider while it loads and the view of the ViewProvider on
 * top. A tap closes it; a long press reports the picture to the OnPictureActionListener.
 */
public class ImageWatcher extends FrameLayout {

    /** Loads the picture at uri and reports to the callback. */
    public interface Loader {
        void loadImage(Context context, Uri uri, LoadCallback callback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    /** An extra view laid over the viewer, told when the viewer shows and hides. */
    public interface ViewProvider {
        View createView(Context context);

        void onPreviewShown(View view);

        void onPreviewHidden(View view);
    }

    /** The view shown on a page while its picture loads. */
    public interface LoadingViewProvider {
        View createLoadingView(Context context);

        void onLoadingStart(View view);

        void onLoadingStop(View view);
    }

    /** Told when a picture is long-pressed, with its page index. */
    public interface OnPictureActionListener {
        void onPictureAction(ImageView target, Uri uri, int idx);
    }

    private final ViewPager viewPager;
    private Loader loader;
    private LoadingViewProvider loadingViewProvider;
    private OnPictureActionListener onPictureActionListener;
    private ViewProvider viewProvider;
    private View providedView;
    private final List<Uri> uris = new ArrayList<>();

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PicturePagerAdapter());
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setLoadingViewProvider(LoadingViewProvider loadingViewProvider) {
        this.loadingViewProvider = loadingViewProvider;
    }

    public void setOnPictureActionListener(OnPictureActionListener onPictureActionListener) {
        this.onPictureActionListener = onPictureActionListener;
    }

    public void setViewProvider(ViewProvider viewProvider) {
        if (providedView != null) {
            removeView(providedView);
            providedView = null;
        }
        this.viewProvider = viewProvider;
        if (viewProvider != null) {
            providedView = viewProvider.createView(getContext());
            addView(providedView);
        }
    }

    /** Shows the pictures, starting at the one whose view was tapped. */
    public void show(ImageView clicked, SparseArray<ImageView> imageViews, List<Uri> urls) {
        uris.clear();
        uris.addAll(urls);
        viewPager.getAdapter().notifyDataSetChanged();
        int index = imageViews.indexOfValue(clicked);
        viewPager.setCurrentItem(index < 0 ? 0 : imageViews.keyAt(index), false);
        setVisibility(VISIBLE);
        if (viewProvider != null) {
            viewProvider.onPreviewShown(providedView);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void dismiss() {
        setVisibility(GONE);
        if (viewProvider != null) {
            viewProvider.onPreviewHidden(providedView);
        }
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final View loadingView = loadingViewProvider == null ? null : loadingViewProvider.createLoadingView(context);
            if (loadingView != null) {
                page.addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            final Uri uri = uris.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onPictureActionListener != null) {
                        onPictureActionListener.onPictureAction(imageView, uri, position);
                    }
                    return true;
                }
            });
            if (loader != null) {
                loader.loadImage(context, uri, new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        imageView.setImageDrawable(resource);
                        stopLoading(loadingView);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                        if (loadingView != null) {
                            loadingViewProvider.onLoadingStart(loadingView);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                        stopLoading(loadingView);
                    }
                });
            }
            container.addView(page);
            return page;
        }

        private void stopLoading(View loadingView) {
            if (loadingView != null) {
                loadingViewProvider.onLoadingStop(loadingView);
                loadingView.setVisibility(GONE);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
