/*
 * Main map screen that hosts a map fragment and a point-list fragment inside a sliding-up panel,
 * and relays between them and a MainPresenter. Events from the map, the panel and clicks go to the
 * presenter. Presenter commands are routed back to the fragment they concern or to the panel
 * itself. Injection happens before the layout is set, the presenter is attached and initialized in
 * onCreate, and the Google API client follows onStart and onStop.
 */
package com.lanvavik.v1.ui.main;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lanvavik.v1.R;
import com.lanvavik.v1.ui.base.BaseActivity;
import com.lanvavik.v1.ui.map.WiFiMapProMapInteractionView;
import com.lanvavik.v1.ui.pointpanel.PointPanelInteractionView;
import com.lanvavik.v1.utils.NavigationUtils;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainView, MainInteractionListeners, SlidingUpPanelLayout.PanelSlideListener {

    @Inject
    MainPresenter presenter;

    @Inject
    Resources resources;

    @Inject
    NavigationUtils navigationUtils;

    @BindView(R.id.sliding_up_panel_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    @BindView(R.id.map_fragment_container)
    View mapFragmentContainer;

    @BindView(R.id.download_offline)
    ImageView downloadOffline;

    @BindView(R.id.point_panel_fragment_container)
    View pointPanelFragmentContainer;

    private WiFiMapProMapInteractionView wiFiMapProMapInteractionView;
    private PointPanelInteractionView pointPanelInteractionView;

    // Last stable panel state, used to avoid notifying the presenter twice for the same state
    private SlidingUpPanelLayout.PanelState previousStableState = null;

    @Override
    public void injectDependencies() {
        // Called from BaseActivity.onCreate before the layout is set, so presenter, resources and
        // navigationUtils are ready once views are bound; the module receives this activity.
        DaggerMainComponent.builder()
                .mainModule(new MainModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_maps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachViews(this, emptyView);
        initializeSlidingUpPanel();
        // Fragments are looked up after super.onCreate has inflated the layout. Either may be
        // null, which is why every forwarding method below checks first.
        wiFiMapProMapInteractionView = (WiFiMapProMapInteractionView)
                getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        pointPanelInteractionView = (PointPanelInteractionView)
                getSupportFragmentManager().findFragmentById(R.id.point_panel_fragment);
        // Runs only after both fragments are looked up, so commands the presenter issues here can
        // reach them.
        presenter.initialize();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void initializeSlidingUpPanel() {
        slidingUpPanelLayout.addPanelSlideListener(this);
        // Posted to the panel so the work runs after the view has been laid out, when heights such
        // as the one updateAnchorPoint reads are no longer zero.
        slidingUpPanelLayout.post(new MainActivityRunnable(this));
    }

    void updateAnchorPoint() {
        // The anchor is the fixed panel height as a fraction of the container height. For example,
        // 300 px in a 1200 px container gives 0.25. A zero container height would give infinity,
        // so this must run after layout.
        slidingUpPanelLayout.setAnchorPoint((float) resources.getDimensionPixelSize(R.dimen.sliding_panel_height) / pointPanelFragmentContainer.getHeight());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with resetGoogleApiClient in onStop, so the client exists only between start and
        // stop.
        presenter.initGoogleApiClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so location services are tried again each time
        // the screen returns.
        presenter.tryToConnectToGeolocationServices();
    }

    @Override
    protected void onStop() {
        presenter.resetGoogleApiClient();
        super.onStop();
    }

    @OnClick(R.id.top_layout_container)
    void onTopLayoutClick() {
        presenter.onSearchBoxClick();
    }

    @OnClick(R.id.download_offline)
    void onDownloadOfflineClick() {
        // Opens the store listing for the package named by the pro_version_package_name string
        // resource.
        navigationUtils.openAppOnPlayStore(this, getString(R.string.pro_version_package_name));
    }

    @Override
    public void onMapClick() {
        presenter.onMapClick();
    }

    @Override
    public void onCameraMoved(double latitude, double longitude, double zoom) {
        presenter.onCameraMoved(latitude, longitude, zoom);
    }

    /**
     * Intermediate slide offsets are ignored; only settled states reported to onPanelStateChanged
     * matter.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Only the three settled states are handled; any other state falls through and leaves
        // previousStableState unchanged.
        switch (newState) {
            case COLLAPSED:
                onPanelStateChangedToCollapsed(newState);
                break;
            case ANCHORED:
                onPanelStateChangedToAnchored(newState);
                break;
            case EXPANDED:
                onPanelStateChangedToExpanded(newState);
                break;
        }
    }

    private void onPanelStateChangedToCollapsed(SlidingUpPanelLayout.PanelState panelState) {
        // Notifies on the first settled state and whenever it differs from the last one. For
        // example, COLLAPSED followed by a drag that settles in COLLAPSED again notifies only
        // once.
        boolean notifyPresenter = previousStableState == null || previousStableState != panelState;
        previousStableState = panelState;
        if (notifyPresenter) {
            presenter.onPanelStateChangedToCollapsed();
        }
    }

    private void onPanelStateChangedToAnchored(SlidingUpPanelLayout.PanelState panelState) {
        // Same rule as the collapsed case; previousStableState is shared by all three handlers.
        boolean notifyPresenter = previousStableState == null || previousStableState != panelState;
        previousStableState = panelState;
        if (notifyPresenter) {
            presenter.onPanelStateChangedToAnchored();
        }
    }

    private void onPanelStateChangedToExpanded(SlidingUpPanelLayout.PanelState panelState) {
        // Same rule again, so moving from ANCHORED to EXPANDED notifies but a repeated EXPANDED
        // does not.
        boolean notifyPresenter = previousStableState == null || previousStableState != panelState;
        previousStableState = panelState;
        if (notifyPresenter) {
            presenter.onPanelStateChangedToExpanded();
        }
    }

    @Override
    public void onPointMarkerClick(int pointId) {
        presenter.onPointMarkerClick(pointId);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setMapSelectedPoint() {
        // When no map fragment was found, the command is dropped.
        if (wiFiMapProMapInteractionView != null) wiFiMapProMapInteractionView.setMapSelectedPoint();
    }

    @Override
    public void setMapSelectedPoint(int selectedPoint) {
        if (wiFiMapProMapInteractionView != null) wiFiMapProMapInteractionView.setMapSelectedPoint(selectedPoint);
    }

    @Override
    public void setPanelPointsSelectedPoint() {
        if (pointPanelInteractionView != null) pointPanelInteractionView.setPanelPointsSelectedPoint();
    }

    @Override
    public void setPanelPointsSelectedPoint(int selectedPoint) {
        if (pointPanelInteractionView != null) pointPanelInteractionView.setPanelPointsSelectedPoint(selectedPoint);
    }

    @Override
    public void onPointSelected(int pointId) {
        presenter.onPointSelected(pointId);
    }

    @Override
    public void setPanelPointExpanded(int selectedPoint) {
        if (pointPanelInteractionView != null) pointPanelInteractionView.setPanelPointExpanded(selectedPoint);
    }

    @Override
    public void setPanelPointAnchored(int selectedPoint) {
        if (pointPanelInteractionView != null) pointPanelInteractionView.setPanelPointAnchored(selectedPoint);
    }

    @Override
    public void setPanelPointCollapsed() {
        if (pointPanelInteractionView != null) pointPanelInteractionView.setPanelPointCollapsed();
    }

    @Override
    public void collapsed() {
        // The resulting state change comes back through onPanelStateChanged, where the repeat
        // check keeps the presenter from hearing a state it already has.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public void anchor() {
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    }

    @Override
    public void setLocation(double latitude, double longitude, double accuracy) {
        if (wiFiMapProMapInteractionView != null) wiFiMapProMapInteractionView.setLocation(latitude, longitude, accuracy);
    }

    @Override
    public void updateMapPoints(boolean snapSelectedPoint) {
        if (wiFiMapProMapInteractionView != null) wiFiMapProMapInteractionView.updateMapPoints(snapSelectedPoint);
    }

    @Override
    public void updatePanelPoints() {
        if (pointPanelInteractionView != null) pointPanelInteractionView.updatePanelPoints();
    }

    @Override
    public void downloadOffline() {
        if (wiFiMapProMapInteractionView != null) wiFiMapProMapInteractionView.downloadOffline();
    }
}
