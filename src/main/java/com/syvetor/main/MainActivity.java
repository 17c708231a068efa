/*
 * Forwards each lifecycle step and activity result to the main business service fetched in
 * onCreate, each time after the framework's own handling. Only on a fresh start does it show the
 * splash and run the privacy flow; that flow finishes the activity on state 2 and starts the ad
 * check on completion.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garnotix.zrlh.R;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.main.view.SplashScreen;

import unnamed.AdShowController;
import unnamed.LaunchParams;
import unnamed.PrivacyPolicyManager;
import unnamed.TabRouteInfo;

/**
 * The launcher screen: it hands its lifecycle to the main business service, which fills it with the main fragment.
 * At launch it lays the splash over itself while the privacy policy is asked for and then the start ad is decided;
 * refusing the policy ends it.
 */
public class MainActivity extends AppCompatActivity {

    private IMainBusinessService mainService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the main fragment is placed into its
        // main_container.
        setContentView(R.layout.activity_main);
        mainService = ComponentManager.getInstance().getBizService();
        // Init receives the intent and runs before the created callback.
        mainService.onMainActivityInit(this, getIntent());
        mainService.onMainActivityCreated(this, savedInstanceState);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of that change possibly being lost.
        mainService.loadMainFragment(this, new TabRouteInfo(), fragment -> getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_container, fragment)
                .commitAllowingStateLoss());
        // A restored activity skips the splash and the policy, so they run once per fresh launch
        // and not after recreation.
        if (savedInstanceState == null) {
            SplashScreen.show(this);
            PrivacyPolicyManager.getInstance().showPolicyIfNeeded(this, new LaunchParams() {
                @Override
                public void setState(int state) {
                    // Any other state is ignored here.
                    if (state == 2) {
                        finish();
                    }
                }

                @Override
                public void complete() {
                    AdShowController.getInstance().checkAndLoad();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainService.onMainActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainService.onMainActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainService.onMainActivityDestroyed(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mainService.onMainActivityResult(requestCode, resultCode, data);
    }
}
