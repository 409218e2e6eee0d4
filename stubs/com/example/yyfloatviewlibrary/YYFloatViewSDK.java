// Stand-in for the vendor library com.example.yyfloatviewlibrary (not served by any registry):
// overlay windows (TYPE_APPLICATION_OVERLAY) kept by tag, built with a fluent builder.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class YYFloatViewSDK {
    private static final YYFloatViewSDK sInstance = new YYFloatViewSDK();

    private final Map<String, YYFloatView> mFloatViews = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private YYFloatViewSDK() {
    }

    public static YYFloatViewSDK getInstance() {
        return sInstance;
    }

    public Builder getBulider(Context context) {
        return new Builder(context);
    }

    /** The view registered under the tag (also while hidden), or null when there is none. */
    public View getView(String tag) {
        YYFloatView floatView = find(tag);
        return floatView == null ? null : floatView.getView();
    }

    public void show(String tag) {
        change(tag, null, true);
    }

    /** Takes the window off the screen and keeps it under its tag; unknown tags are ignored. */
    public void hide(final String tag) {
        onMain(new Runnable() {
            @Override
            public void run() {
                YYFloatView floatView = find(tag);
                if (floatView != null) {
                    floatView.hide();
                }
            }
        });
    }

    public void destroy(final String tag) {
        final YYFloatView floatView;
        synchronized (mFloatViews) {
            floatView = mFloatViews.remove(tag);
        }
        if (floatView != null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    floatView.hide();
                }
            });
        }
    }

    public void showCenter(String tag, final int centerX, final int centerY) {
        change(tag, new Change() {
            @Override
            public void apply(YYFloatView floatView) {
                floatView.moveCenter(centerX, centerY);
            }
        }, true);
    }

    public void updateView(String tag, final View view) {
        change(tag, new Change() {
            @Override
            public void apply(YYFloatView floatView) {
                floatView.setContent(view);
            }
        }, true);
    }

    public void updateSizeAndshow(String tag, final int width, final int height) {
        change(tag, new Change() {
            @Override
            public void apply(YYFloatView floatView) {
                floatView.setSize(width, height);
            }
        }, false);
    }

    public void updateAlphaAndshow(String tag, final float alpha) {
        change(tag, new Change() {
            @Override
            public void apply(YYFloatView floatView) {
                floatView.setAlpha(alpha);
            }
        }, false);
    }

    private interface Change {
        void apply(YYFloatView floatView);
    }

    /**
     * On the main thread: applies the change (if any) to the window under the tag and, with show,
     * shows it; without, a shown window is redrawn with the change and a hidden one stays hidden.
     */
    private void change(final String tag, final Change change, final boolean show) {
        onMain(new Runnable() {
            @Override
            public void run() {
                YYFloatView floatView = find(tag);
                if (floatView != null) {
                    if (change != null) {
                        change.apply(floatView);
                    }
                    if (show) {
                        floatView.show();
                    }
                }
            }
        });
    }

    private YYFloatView find(String tag) {
        synchronized (mFloatViews) {
            return mFloatViews.get(tag);
        }
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public class Builder {
        private final Context mContext;
        private String mTag;
        private int mStartX, mStartY, mCenterX, mCenterY, mWidth, mHeight;
        private YYFloatView.FloatType mFloatType;
        private View mView;
        private int mShowDuration = -1;
        private YYFloatView.OnMoveListener mOnMoveListener;
        private YYFloatView.OnViewClickListener mOnViewClickListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setStartX(int startX) {
            mStartX = startX;
            return this;
        }

        public Builder setStartY(int startY) {
            mStartY = startY;
            return this;
        }

        public Builder setCenterX(int centerX) {
            mCenterX = centerX;
            return this;
        }

        public Builder setCenterY(int centerY) {
            mCenterY = centerY;
            return this;
        }

        /** -1 fills the screen, 0 wraps the content, larger values are pixels. */
        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setFloatType(YYFloatView.FloatType floatType) {
            mFloatType = floatType;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        /** Milliseconds before the window hides itself again; -1 keeps it until hidden. */
        public Builder setShowDuration(int showDuration) {
            mShowDuration = showDuration;
            return this;
        }

        public Builder setOnMoveListener(YYFloatView.OnMoveListener onMoveListener) {
            mOnMoveListener = onMoveListener;
            return this;
        }

        public Builder setOnViewClickListener(YYFloatView.OnViewClickListener onViewClickListener) {
            mOnViewClickListener = onViewClickListener;
            return this;
        }

        /** Registers the window under its tag (replacing an older one) and shows it. */
        public YYFloatView build() {
            final YYFloatView floatView = new YYFloatView(mContext, mTag, mStartX, mStartY, mCenterX, mCenterY,
                    mWidth, mHeight, mFloatType, mView, mShowDuration, mOnMoveListener, mOnViewClickListener);
            final YYFloatView old;
            synchronized (mFloatViews) {
                old = mFloatViews.put(mTag, floatView);
            }
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (old != null) {
                        old.hide();
                    }
                    floatView.show();
                }
            });
            return floatView;
        }
    }
}
