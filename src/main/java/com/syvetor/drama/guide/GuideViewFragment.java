/*
 * Shows a guide overlay as a fragment: on the first onStart the holder from setDramaHolderBUIDone
 * is bound to the layout's GuideView and, if enabled, an animated highlight is placed over the
 * holder's target view. Back presses and mask clicks report to the callback given to newInstance
 * and then go through removeMySelf, which marks the guide as shown, stops the highlight and
 * removes the fragment.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.drama.view.LightAnimatorView;

import unnamed.MainFragmentSubscriber;
import unnamed.ResultCallback2;
import unnamed.SensorsTracker2;
import unnamed.StringDecoder;

public class GuideViewFragment extends LayoutBaseFragment {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private MainFragmentSubscriber mDramaHolderBUIDone;
    private GuideView guideView;
    private boolean isShowing;
    private ResultCallback2<Boolean> clickLookMoreRunnable;
    private boolean enableBackPressed = true;
    private boolean enableDismissByClickTheMask = true;
    private LightAnimatorView lightAnimatorView = null;
    private boolean enableLightAnimator = true;

    /**
     * Returns the view's on-screen [x, y] only once it has a positive width and height; a view not
     * yet laid out (for example 0 by 0) yields null, which makes addLightAnimatorView skip the
     * highlight.
     */
    private int[] getTargetViewPosition(View targetView) {
        int[] positions = new int[2];
        if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            targetView.getLocationOnScreen(positions);
            return positions;
        }
        return null;
    }

    public static GuideViewFragment newInstance(ResultCallback2<Boolean> clickLookMoreRunnable) {
        GuideViewFragment fragment = new GuideViewFragment();
        fragment.clickLookMoreRunnable = clickLookMoreRunnable;
        return fragment;
    }

    private void removeMySelf() {
        UserUtil.INSTANCE.setNewUserGuideShown(true);
        stopLightAnimator();
        // commitNowAllowingStateLoss removes the fragment synchronously and still runs if the host
        // state has already been saved.
        getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    private void showGuideView() {
        // With no holder nothing is shown, and because onStart has already set isShowing, showing
        // is not retried later, so the holder must be set before the first onStart.
        if (mDramaHolderBUIDone == null) {
            return;
        }
        guideView.bindDramaHolder(mDramaHolderBUIDone);
        if (enableLightAnimator) {
            View targetView = mDramaHolderBUIDone.targetView;
            if (targetView != null) {
                addLightAnimatorView(targetView, getTargetViewPosition(targetView));
                startLightAnimator();
            }
        }
        guideView.show();
        SensorsTracker2.reportAppForeground();
    }

    private void startLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.setVisibility(View.VISIBLE);
            lightAnimatorView.startLightAnimation();
        }
    }

    private void stopLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.stopLightAnimation();
        }
    }

    public void addLightAnimatorView(View targetView, int[] positions) {
        if (positions == null) {
            return;
        }
        // The highlight view is created once and reused on later calls.
        if (lightAnimatorView == null) {
            lightAnimatorView = new LightAnimatorView(getContext());
        }
        // The highlight takes the target's size and uses its screen coordinates directly as top
        // and left margins inside the fragment's root view.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(targetView.getWidth(), targetView.getHeight());
        layoutParams.topMargin = positions[1];
        layoutParams.leftMargin = positions[0];
        ViewParent viewParent = lightAnimatorView.getParent();
        // A View can have only one parent, so any earlier attachment is removed before it is added
        // again.
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeViewInLayout(lightAnimatorView);
        }
        View view = getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(lightAnimatorView, layoutParams);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are always consumed; when disabled they do nothing, otherwise they report
        // true and close the guide.
        if (!enableBackPressed) {
            return true;
        }
        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLightAnimator();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isShowing makes the guide show once per fragment instance even though onStart runs again
        // after each stop.
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        guideView.setOnMaskClickListener(isClickedInteractionWidget -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(isClickedInteractionWidget);
            }
            // With mask dismissal enabled every mask click closes the guide; with it disabled a
            // click reporting true (the interaction widget) keeps it open and one reporting false
            // still removes it.
            if (enableDismissByClickTheMask) {
                removeMySelf();
            } else if (!isClickedInteractionWidget) {
                removeMySelf();
            }
        });
    }

    public void setDramaHolderBUIDone(MainFragmentSubscriber dramaHolderBUIDone) {
        // Only the first non-null holder is kept; later calls are ignored.
        if (mDramaHolderBUIDone == null) {
            this.mDramaHolderBUIDone = dramaHolderBUIDone;
        }
    }

    public void setEnableBackPressed(boolean enableBackPressed) {
        this.enableBackPressed = enableBackPressed;
    }

    public void setEnableDismissByClickTheMask(boolean enableDismissByClickTheMask) {
        this.enableDismissByClickTheMask = enableDismissByClickTheMask;
    }
}
